/*
 * Implements ButterKnife's Unbinder for AppSettingActivity. A constructor looks up each bound id
 * in the given view tree and assigns the view to the matching field. unbind sets those fields back
 * to null. Each lookup uses Utils.findRequiredViewAsType, which fails when the id is absent or the
 * view has another type, and puts the field description into the error.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.hkang.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  /**
   * Searches the window's decor view, so any view in the activity's layout can be found.
   */
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(AppSettingActivity target, View source) {
    this.target = target;

    target.sVersion = Utils.findRequiredViewAsType(source, R.id.sVersion, "field 'sVersion'", AppSystemItem.class);
    target.sAuthorize = Utils.findRequiredViewAsType(source, R.id.sAuthorize, "field 'sAuthorize'", AppSystemItem.class);
    target.sLogout = Utils.findRequiredViewAsType(source, R.id.sLogout, "field 'sLogout'", TextView.class);
    target.sAliNum = Utils.findRequiredViewAsType(source, R.id.sAliNum, "field 'sAliNum'", AppSystemItem.class);
    target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", CircleImageView.class);
    target.sNickName = Utils.findRequiredViewAsType(source, R.id.sNickName, "field 'sNickName'", AppSystemItem.class);
    target.sAvatarLayout = Utils.findRequiredViewAsType(source, R.id.sAvatarLayout, "field 'sAvatarLayout'", LinearLayout.class);
    target.sPrivacy = Utils.findRequiredViewAsType(source, R.id.sPrivacy, "field 'sPrivacy'", TextView.class);
    target.sPrivacy1 = Utils.findRequiredViewAsType(source, R.id.sPrivacy1, "field 'sPrivacy1'", TextView.class);
    target.sNotice = Utils.findRequiredViewAsType(source, R.id.sNotice, "field 'sNotice'", AppSystemItem.class);
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sVersion = null;
    target.sAuthorize = null;
    target.sLogout = null;
    target.sAliNum = null;
    target.sAvatar = null;
    target.sNickName = null;
    target.sAvatarLayout = null;
    target.sPrivacy = null;
    target.sPrivacy1 = null;
    target.sNotice = null;
  }
}
