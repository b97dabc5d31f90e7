/*
 * Finds AppChargeRecordActivity's record list and refresh layout by id and assigns them to its
 * fields, then nulls both on unbind. The one-argument constructor searches the activity's window
 * decor view, so the layout must already be set; a missing view makes findRequiredViewAsType
 * throw.
 */
package com.veldelia.hkang.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppChargeRecordActivity_ViewBinding implements Unbinder {
  private AppChargeRecordActivity target;

  public AppChargeRecordActivity_ViewBinding(AppChargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppChargeRecordActivity_ViewBinding(AppChargeRecordActivity target, View source) {
    this.target = target;

    target.sChargeRecodeList = Utils.findRequiredViewAsType(source, R.id.sChargeRecodeList, "field 'sChargeRecodeList'", XListView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppChargeRecordActivity target = this.target;
    // Setting target to null makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sChargeRecodeList = null;
    target.sRefresh = null;
  }
}
