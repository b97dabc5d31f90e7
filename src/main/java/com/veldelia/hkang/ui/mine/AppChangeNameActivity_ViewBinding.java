/*
 * Binds the nickname field and change button of AppChangeNameActivity by resource id and sets both
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * Calling unbind twice throws, because target is cleared on the first call.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppChangeNameActivity_ViewBinding implements Unbinder {
  private AppChangeNameActivity target;

  public AppChangeNameActivity_ViewBinding(AppChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppChangeNameActivity_ViewBinding(AppChangeNameActivity target, View source) {
    this.target = target;

    target.sName = Utils.findRequiredViewAsType(source, R.id.sName, "field 'sName'", EditText.class);
    target.sChange = Utils.findRequiredViewAsType(source, R.id.sChange, "field 'sChange'", TextView.class);
  }

  @Override
  public void unbind() {
    AppChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sName = null;
    target.sChange = null;
  }
}
