/*
 * Finds the six views of AppOrderActivity by id and writes them into its fields; unbind sets the
 * same six fields back to null. The one-argument constructor binds against the window's decor
 * view. target is cleared before the fields, so a second unbind throws instead of running again.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppOrderActivity_ViewBinding implements Unbinder {
  private AppOrderActivity target;

  public AppOrderActivity_ViewBinding(AppOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppOrderActivity_ViewBinding(AppOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or the view has another
    // type.
    target.sOrderList = Utils.findRequiredViewAsType(source, R.id.sOrderList, "field 'sOrderList'", ListView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.sFindOrder = Utils.findRequiredViewAsType(source, R.id.sFindOrder, "field 'sFindOrder'", TextView.class);
    target.mTaobao = Utils.findRequiredViewAsType(source, R.id.mTaobao, "field 'mTaobao'", TextView.class);
    target.mPinduoduo = Utils.findRequiredViewAsType(source, R.id.mPinduoduo, "field 'mPinduoduo'", TextView.class);
    target.mJd = Utils.findRequiredViewAsType(source, R.id.mJd, "field 'mJd'", TextView.class);
  }

  @Override
  public void unbind() {
    AppOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so the null check above catches a repeated
    // call.
    this.target = null;

    target.sOrderList = null;
    target.sRefresh = null;
    target.sFindOrder = null;
    target.mTaobao = null;
    target.mPinduoduo = null;
    target.mJd = null;
  }
}
