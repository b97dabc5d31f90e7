/*
 * Binds mNoticeList from the view tree into AppNotificationActivity and clears it again. The
 * one-argument constructor uses the window's decor view as the root. unbind can run once: target
 * is cleared first, so a second call throws.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppNotificationActivity_ViewBinding implements Unbinder {
  private AppNotificationActivity target;

  public AppNotificationActivity_ViewBinding(AppNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppNotificationActivity_ViewBinding(AppNotificationActivity target, View source) {
    this.target = target;

    // The lookup fails at bind time if the layout has no view with this id or if that view is not
    // a RecyclerView.
    target.mNoticeList = Utils.findRequiredViewAsType(source, R.id.mNoticeList, "field 'mNoticeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeList = null;
  }
}
