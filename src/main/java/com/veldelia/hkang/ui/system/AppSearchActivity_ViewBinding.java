/*
 * Binds AppSearchActivity's view fields and routes clicks on tvSearch, ivBack and iv_del to
 * onViewClicked; unbind nulls the fields and removes those listeners. The three clickable views
 * are kept in their own fields because ivBack and iv_del have no field in the activity, yet unbind
 * still needs them to detach listeners.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppSearchActivity_ViewBinding implements Unbinder {
  private AppSearchActivity target;

  private View tvSearchView;

  private View ivBackView;

  private View ivDelView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public AppSearchActivity_ViewBinding(AppSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSearchActivity_ViewBinding(final AppSearchActivity target, View source) {
    this.target = target;

    View view;
    target.llHistroy = Utils.findRequiredViewAsType(source, R.id.ll_histroy, "field 'llHistroy'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // tvSearch is both a field and a click target, so the view is found untyped once, then cast
    // for the field and kept in tvSearchView.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts only one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    // ivBack and iv_del are required as well: a layout without them throws here even though no
    // field holds them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHistroy = null;
    target.llSearch = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rgroup = null;
    target.sToolbar = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
