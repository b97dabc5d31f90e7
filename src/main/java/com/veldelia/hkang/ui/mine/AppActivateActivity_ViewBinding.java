/*
 * Binds the card number field, password field and activate button of AppActivateActivity to its
 * fields by resource id, and clears them again on unbind. With only the activity given, views are
 * looked up under its window's decor view.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppActivateActivity_ViewBinding implements Unbinder {
  private AppActivateActivity target;

  public AppActivateActivity_ViewBinding(AppActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppActivateActivity_ViewBinding(AppActivateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is of another class; the
    // quoted field name appears in that error.
    target.sCardNum = Utils.findRequiredViewAsType(source, R.id.sCardNum, "field 'sCardNum'", EditText.class);
    target.sCardPwd = Utils.findRequiredViewAsType(source, R.id.sCardPwd, "field 'sCardPwd'", EditText.class);
    target.sActivate = Utils.findRequiredViewAsType(source, R.id.sActivate, "field 'sActivate'", TextView.class);
  }

  @Override
  public void unbind() {
    AppActivateActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sCardNum = null;
    target.sCardPwd = null;
    target.sActivate = null;
  }
}
