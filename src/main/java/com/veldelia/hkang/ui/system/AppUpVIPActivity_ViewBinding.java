/*
 * Binds this screen's four views by id from a source view, the window's decor view by default,
 * into the activity's fields. unbind nulls those fields and the stored target, so calling unbind
 * twice throws IllegalStateException.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppUpVIPActivity_ViewBinding implements Unbinder {
  private AppUpVIPActivity target;

  public AppUpVIPActivity_ViewBinding(AppUpVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppUpVIPActivity_ViewBinding(AppUpVIPActivity target, View source) {
    this.target = target;

    target.mTopImg = Utils.findRequiredViewAsType(source, R.id.mTopImg, "field 'mTopImg'", ImageView.class);
    target.sAliPay = Utils.findRequiredViewAsType(source, R.id.sAliPay, "field 'sAliPay'", CheckBox.class);
    target.sAli = Utils.findRequiredViewAsType(source, R.id.sAli, "field 'sAli'", LinearLayout.class);
    // Each lookup throws at bind time if the id is absent or the view is of another type.
    target.sPay = Utils.findRequiredViewAsType(source, R.id.sPay, "field 'sPay'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUpVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImg = null;
    target.sAliPay = null;
    target.sAli = null;
    target.sPay = null;
  }
}
