/*
 * Wires AppPaymentCityActivity's list, side bar and current-city label to views under a root, the
 * window decor view by default, and clears them in unbind.
 */
package com.veldelia.hkang.ui.payment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.veldelia.hkang.view.sortABCListView.SideBar;

public class AppPaymentCityActivity_ViewBinding implements Unbinder {
  private AppPaymentCityActivity target;

  public AppPaymentCityActivity_ViewBinding(AppPaymentCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppPaymentCityActivity_ViewBinding(AppPaymentCityActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing from the root or the view has another type.
    target.sCity = Utils.findRequiredViewAsType(source, R.id.sCity, "field 'sCity'", ListView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.mSideBar, "field 'mSideBar'", SideBar.class);
    target.mCurrentCity = Utils.findRequiredViewAsType(source, R.id.mCurrentCity, "field 'mCurrentCity'", TextView.class);
  }

  @Override
  public void unbind() {
    AppPaymentCityActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sCity = null;
    target.mSideBar = null;
    target.mCurrentCity = null;
  }
}
