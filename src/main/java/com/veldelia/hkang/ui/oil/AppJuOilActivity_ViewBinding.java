/*
 * Connects AppJuOilActivity to its layout: it looks up the required mOilWeb view as an X5WebView
 * in the window's decor view or in a given root, and clears it again on unbind.
 */
package com.veldelia.hkang.ui.oil;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppJuOilActivity_ViewBinding implements Unbinder {
  private AppJuOilActivity target;

  public AppJuOilActivity_ViewBinding(AppJuOilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppJuOilActivity_ViewBinding(AppJuOilActivity target, View source) {
    this.target = target;

    target.mOilWeb = Utils.findRequiredViewAsType(source, R.id.mOilWeb, "field 'mOilWeb'", X5WebView.class);
  }

  @Override
  public void unbind() {
    AppJuOilActivity target = this.target;
    // target also marks the bound state, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOilWeb = null;
  }
}
