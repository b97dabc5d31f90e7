/*
 * Binds AppDoctorFragment's nine view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor assigns each field through ButterKnife's required
 * lookup, which throws if a view is missing or has the wrong type. unbind nulls the same nine
 * fields.
 */
package com.veldelia.hkang.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.R;
import com.veldelia.hkang.view.ScrollerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppDoctorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind sees that and throws.
   */
  private AppDoctorFragment target;

  public AppDoctorFragment_ViewBinding(AppDoctorFragment target, View source) {
    this.target = target;

    // The quoted field name only serves the error message when the view is missing or cannot be
    // cast.
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.sRecycler = Utils.findRequiredViewAsType(source, R.id.sRecycler, "field 'sRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.mImg1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.mImg2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.mImg3, "field 'mImg3'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ScrollerViewPager.class);
  }

  @Override
  public void unbind() {
    AppDoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as spent. The fields are then nulled so the
    // fragment holds no views.
    this.target = null;

    target.sToolbar = null;
    target.mBanner = null;
    target.mTabLayout = null;
    target.sRecycler = null;
    target.mRefresh = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mPager = null;
  }
}
