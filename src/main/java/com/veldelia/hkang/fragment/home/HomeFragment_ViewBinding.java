/*
 * Connects HomeFragment's view fields and its search click handler to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each required view by id and stores
 * it in the matching fragment field, then gives the search view a debounced listener that calls
 * onViewClicked. After unbind, the fragment's view fields are null and the search view has no
 * listener.
 */
package com.veldelia.hkang.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.view.UnSlideGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvSearchView;

  /**
   * findRequiredViewAsType throws if an id is missing or has the wrong view type, naming the field
   * in the message, so the layout and the fields must agree.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.sGridView = Utils.findRequiredViewAsType(source, R.id.sGridView, "field 'sGridView'", XGridView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", XGridView.class);
    target.GGoods = Utils.findRequiredViewAsType(source, R.id.gv, "field 'GGoods'", UnSlideGridView.class);
    target.sList = Utils.findRequiredViewAsType(source, R.id.sList, "field 'sList'", XListView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mPics = Utils.findRequiredViewAsType(source, R.id.mPics, "field 'mPics'", XListView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.mBanner = null;
    target.sGridView = null;
    target.mVideoView = null;
    target.GGoods = null;
    target.sList = null;
    target.sRefreshLayout = null;
    target.mScrollView = null;
    target.mPics = null;

    // Removing the listener stops the search view from keeping a reference to the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
