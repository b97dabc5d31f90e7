/*
 * Looks up the nine widgets of AppLoginActivity by id from a root view and assigns them to its
 * fields, then nulls those fields on unbind. The single-argument constructor uses the activity
 * window's decor view as the root. Every id must resolve to a view of the stated class or
 * construction fails, and unbind may be called only once.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppLoginActivity_ViewBinding implements Unbinder {
  private AppLoginActivity target;

  public AppLoginActivity_ViewBinding(AppLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so it must be the inflated login layout or the
   * required lookups fail.
   */
  public AppLoginActivity_ViewBinding(AppLoginActivity target, View source) {
    this.target = target;

    target.sMobile = Utils.findRequiredViewAsType(source, R.id.sMobile, "field 'sMobile'", EditText.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.mSelect, "field 'mSelect'", CheckBox.class);
    target.sVerify = Utils.findRequiredViewAsType(source, R.id.sVerify, "field 'sVerify'", EditText.class);
    target.sLogin = Utils.findRequiredViewAsType(source, R.id.sLogin, "field 'sLogin'", Button.class);
    target.mSendVerify = Utils.findRequiredViewAsType(source, R.id.mSendVerify, "field 'mSendVerify'", Button.class);
    target.sFinish = Utils.findRequiredViewAsType(source, R.id.sFinish, "field 'sFinish'", ImageView.class);
    target.sVerifyLayout = Utils.findRequiredViewAsType(source, R.id.sVerifyLayout, "field 'sVerifyLayout'", LinearLayout.class);
    target.sPrivacy = Utils.findRequiredViewAsType(source, R.id.sPrivacy, "field 'sPrivacy'", TextView.class);
    target.sPrivacy1 = Utils.findRequiredViewAsType(source, R.id.sPrivacy1, "field 'sPrivacy1'", TextView.class);
  }

  @Override
  public void unbind() {
    AppLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind reach the exception above instead
    // of nulling the fields a second time.
    this.target = null;

    target.sMobile = null;
    target.mSelect = null;
    target.sVerify = null;
    target.sLogin = null;
    target.mSendVerify = null;
    target.sFinish = null;
    target.sVerifyLayout = null;
    target.sPrivacy = null;
    target.sPrivacy1 = null;
  }
}
