/*
 * Binds AppVipPrivilegeActivity's four @BindView fields by view id and clears them again. The
 * one-argument constructor searches the window's decor view, and Utils.findRequiredViewAsType
 * fails if a view is missing or of another type.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;

public class AppVipPrivilegeActivity_ViewBinding implements Unbinder {
  private AppVipPrivilegeActivity target;

  public AppVipPrivilegeActivity_ViewBinding(AppVipPrivilegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppVipPrivilegeActivity_ViewBinding(AppVipPrivilegeActivity target, View source) {
    this.target = target;

    target.sWeb = Utils.findRequiredViewAsType(source, R.id.sWeb, "field 'sWeb'", X5WebView.class);
    target.sLeftBack = Utils.findRequiredViewAsType(source, R.id.sLeftBack, "field 'sLeftBack'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.sBarTitle = Utils.findRequiredViewAsType(source, R.id.sBarTitle, "field 'sBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppVipPrivilegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any later unbind call is refused with
    // IllegalStateException.
    this.target = null;

    target.sWeb = null;
    target.sLeftBack = null;
    target.toolBar = null;
    target.sBarTitle = null;
  }
}
