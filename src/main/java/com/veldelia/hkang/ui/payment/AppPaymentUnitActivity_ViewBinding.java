/*
 * Binds the activity's RecyclerView from the given root, by default the window's decor view, and
 * unbind clears it; a second unbind throws IllegalStateException.
 */
package com.veldelia.hkang.ui.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppPaymentUnitActivity_ViewBinding implements Unbinder {
  private AppPaymentUnitActivity target;

  public AppPaymentUnitActivity_ViewBinding(AppPaymentUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPaymentUnitActivity_ViewBinding(AppPaymentUnitActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppPaymentUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated call hit the check above.
    this.target = null;

    target.mRecycler = null;
  }
}
