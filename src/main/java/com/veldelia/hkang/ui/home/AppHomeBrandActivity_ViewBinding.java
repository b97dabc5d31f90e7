/*
 * Finds AppHomeBrandActivity's ListView and refresh layout by id, assigns them to its fields and
 * nulls them on unbind. The one-argument constructor searches the activity's window decor view.
 */
package com.veldelia.hkang.ui.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppHomeBrandActivity_ViewBinding implements Unbinder {
  private AppHomeBrandActivity target;

  public AppHomeBrandActivity_ViewBinding(AppHomeBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppHomeBrandActivity_ViewBinding(AppHomeBrandActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppHomeBrandActivity target = this.target;
    // Setting target to null makes a second unbind throw here, so the fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.smart = null;
  }
}
