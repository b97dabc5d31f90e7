/*
 * Finds the eight views of AppVipActivity by id and writes them into its fields; unbind sets the
 * same eight fields back to null. The one-argument constructor binds against the window's decor
 * view. target is cleared before the fields, so a second unbind throws rather than clearing twice.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppVipActivity_ViewBinding implements Unbinder {
  private AppVipActivity target;

  public AppVipActivity_ViewBinding(AppVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppVipActivity_ViewBinding(AppVipActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type than
    // the field.
    target.sGoDredge = Utils.findRequiredViewAsType(source, R.id.sGoDredge, "field 'sGoDredge'", LinearLayout.class);
    target.sPrice = Utils.findRequiredViewAsType(source, R.id.sPrice, "field 'sPrice'", TextView.class);
    target.sBottomPay = Utils.findRequiredViewAsType(source, R.id.sBottomPay, "field 'sBottomPay'", LinearLayout.class);
    target.mActivate = Utils.findRequiredViewAsType(source, R.id.mActivate, "field 'mActivate'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.mText1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.mText2, "field 'mText2'", TextView.class);
    target.mTextHint = Utils.findRequiredViewAsType(source, R.id.mTextHint, "field 'mTextHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AppVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.sGoDredge = null;
    target.sPrice = null;
    target.sBottomPay = null;
    target.mActivate = null;
    target.mWebView = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mTextHint = null;
  }
}
