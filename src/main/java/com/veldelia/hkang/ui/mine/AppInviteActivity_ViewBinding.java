/*
 * Binds the card list and the two text views of AppInviteActivity to its fields by resource id. On
 * unbind it clears them and drops the activity reference. With only the activity given, lookup
 * starts at its window's decor view; the two-argument form takes any root view. A second unbind
 * throws because target is already null.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppInviteActivity_ViewBinding implements Unbinder {
  private AppInviteActivity target;

  public AppInviteActivity_ViewBinding(AppInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppInviteActivity_ViewBinding(AppInviteActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tvSharecopy = Utils.findRequiredViewAsType(source, R.id.tv_sharecopy, "field 'tvSharecopy'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    AppInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvSharecopy = null;
    target.tvShare = null;
  }
}
