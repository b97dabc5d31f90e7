/*
 * Looks up the two views of an AppVipInviteActivity in its layout, stores them in the activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Unbind may run only once, because a second call finds the target already null and
 * throws.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppVipInviteActivity_ViewBinding implements Unbinder {
  private AppVipInviteActivity target;

  public AppVipInviteActivity_ViewBinding(AppVipInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppVipInviteActivity_ViewBinding(AppVipInviteActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.sVipStatus = Utils.findRequiredViewAsType(source, R.id.sVipStatus, "field 'sVipStatus'", ImageView.class);
    target.sVipPrivilege = Utils.findRequiredViewAsType(source, R.id.sVipPrivilege, "field 'sVipPrivilege'", TextView.class);
  }

  @Override
  public void unbind() {
    AppVipInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sVipStatus = null;
    target.sVipPrivilege = null;
  }
}
