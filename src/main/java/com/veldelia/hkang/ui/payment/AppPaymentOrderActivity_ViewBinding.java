/*
 * Wires AppPaymentOrderActivity's RecyclerView and SmartRefreshLayout to views under a root, the
 * decor view by default, and clears them in unbind.
 */
package com.veldelia.hkang.ui.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppPaymentOrderActivity_ViewBinding implements Unbinder {
  private AppPaymentOrderActivity target;

  public AppPaymentOrderActivity_ViewBinding(AppPaymentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPaymentOrderActivity_ViewBinding(AppPaymentOrderActivity target, View source) {
    this.target = target;

    // Fails at once if an id is missing or its view is of another class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppPaymentOrderActivity target = this.target;
    // unbind may run once; target is dropped first so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
