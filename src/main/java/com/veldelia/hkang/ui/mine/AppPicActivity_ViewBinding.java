/*
 * Binds the X5WebView field of AppPicActivity from the view tree and sets it back to null on
 * unbind. The one-argument constructor uses the window's decor view as the root. A second unbind
 * throws, because target is cleared first.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppPicActivity_ViewBinding implements Unbinder {
  private AppPicActivity target;

  public AppPicActivity_ViewBinding(AppPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPicActivity_ViewBinding(AppPicActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    AppPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
