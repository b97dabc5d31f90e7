/*
 * Binds AppNewVipActivity's five view fields to views found by id under a source view, and clears
 * them again in unbind, following ButterKnife's Unbinder contract.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppNewVipActivity_ViewBinding implements Unbinder {
  private AppNewVipActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public AppNewVipActivity_ViewBinding(AppNewVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppNewVipActivity_ViewBinding(AppNewVipActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout that drops
    // one of these ids fails here at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.mImg, "field 'mImg'", ImageView.class);
    target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.mBtn1, "field 'mBtn1'", TextView.class);
    target.mBtn2 = Utils.findRequiredViewAsType(source, R.id.mBtn2, "field 'mBtn2'", TextView.class);
    target.mBtn3 = Utils.findRequiredViewAsType(source, R.id.mBtn3, "field 'mBtn3'", TextView.class);
  }

  @Override
  public void unbind() {
    AppNewVipActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mImg = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;
  }
}
