/*
 * Looks up AppMainActivity's radio group and its four BadgeRadioButton tabs by id from a root
 * view, which defaults to the window decor view, and nulls those fields on unbind.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.radio.BadgeRadioButton;

public class AppMainActivity_ViewBinding implements Unbinder {
  private AppMainActivity target;

  public AppMainActivity_ViewBinding(AppMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup requires the id to exist and to match the stated class, sHome included, even
   * though the activity makes it visible only when ON_LINE is false.
   */
  public AppMainActivity_ViewBinding(AppMainActivity target, View source) {
    this.target = target;

    target.sGroup = Utils.findRequiredViewAsType(source, R.id.sGroup, "field 'sGroup'", RadioGroup.class);
    target.sVIP = Utils.findRequiredViewAsType(source, R.id.sVIP, "field 'sVIP'", BadgeRadioButton.class);
    target.sMine = Utils.findRequiredViewAsType(source, R.id.sMine, "field 'sMine'", BadgeRadioButton.class);
    target.sHome = Utils.findRequiredViewAsType(source, R.id.sHome, "field 'sHome'", BadgeRadioButton.class);
    target.sFind = Utils.findRequiredViewAsType(source, R.id.sFind, "field 'sFind'", BadgeRadioButton.class);
  }

  @Override
  public void unbind() {
    AppMainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sGroup = null;
    target.sVIP = null;
    target.sMine = null;
    target.sHome = null;
    target.sFind = null;
  }
}
