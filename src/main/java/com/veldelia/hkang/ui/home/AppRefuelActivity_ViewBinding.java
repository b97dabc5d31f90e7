/*
 * Looks up AppRefuelActivity's five bound views by id, casts each one to its field's type and
 * stores it, then clears all five on unbind. The two-argument constructor accepts any root view,
 * and the one-argument form uses the window's decor view.
 */
package com.veldelia.hkang.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppRefuelActivity_ViewBinding implements Unbinder {
  private AppRefuelActivity target;

  @UiThread
  public AppRefuelActivity_ViewBinding(AppRefuelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRefuelActivity_ViewBinding(AppRefuelActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name, so the layout must
    // contain all five ids.
    target.x5webView = Utils.findRequiredViewAsType(source, R.id.sWeb, "field 'x5webView'", X5WebView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mSwitchCity = Utils.findRequiredViewAsType(source, R.id.mSwitchCity, "field 'mSwitchCity'", FrameLayout.class);
    target.sCity = Utils.findRequiredViewAsType(source, R.id.sCity, "field 'sCity'", TextView.class);
    target.sFaildLocation = Utils.findRequiredViewAsType(source, R.id.sFieldLocation, "field 'sFaildLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRefuelActivity target = this.target;
    // Since target is already null after the first unbind, a repeated unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5webView = null;
    target.toolBar = null;
    target.mSwitchCity = null;
    target.sCity = null;
    target.sFaildLocation = null;
  }
}
