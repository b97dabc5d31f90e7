/*
 * Looks up AppTelWebActivity's mTel view by id, as an X5WebView, in the given view, or in the
 * window's decor view for the one-argument constructor. unbind() clears the field and the target,
 * and calling it again throws IllegalStateException.
 */
package com.veldelia.hkang.ui.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppTelWebActivity_ViewBinding implements Unbinder {
  private AppTelWebActivity target;

  public AppTelWebActivity_ViewBinding(AppTelWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppTelWebActivity_ViewBinding(AppTelWebActivity target, View source) {
    this.target = target;

    target.mTel = Utils.findRequiredViewAsType(source, R.id.mTel, "field 'mTel'", X5WebView.class);
  }

  @Override
  public void unbind() {
    AppTelWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTel = null;
  }
}
