/*
 * Looks up AppSystemWebActivity's sWeb view by id, as a WebView, in the given view, or in the
 * window's decor view for the one-argument constructor. unbind() clears the field and the target,
 * and calling it again throws IllegalStateException.
 */
package com.veldelia.hkang.ui.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppSystemWebActivity_ViewBinding implements Unbinder {
  private AppSystemWebActivity target;

  public AppSystemWebActivity_ViewBinding(AppSystemWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSystemWebActivity_ViewBinding(AppSystemWebActivity target, View source) {
    this.target = target;

    target.sWeb = Utils.findRequiredViewAsType(source, R.id.sWeb, "field 'sWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    AppSystemWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sWeb = null;
  }
}
