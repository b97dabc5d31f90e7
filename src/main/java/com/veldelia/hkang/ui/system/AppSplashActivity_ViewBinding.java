/*
 * Binds AppSplashActivity's mSplashContainer by looking up its id under the window or a given root
 * and casting it to FrameLayout, failing at construction if either step fails. unbind nulls the
 * field and clears target, so a second call throws.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppSplashActivity_ViewBinding implements Unbinder {
  private AppSplashActivity target;

  public AppSplashActivity_ViewBinding(AppSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSplashActivity_ViewBinding(AppSplashActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.mSplashContainer, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AppSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
  }
}
