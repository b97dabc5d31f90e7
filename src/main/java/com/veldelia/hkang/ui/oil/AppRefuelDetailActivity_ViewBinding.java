/*
 * Connects each of AppRefuelDetailActivity's twelve annotated view fields to its layout. Each view
 * is looked up by id with findRequiredViewAsType, in the window's decor view or in a given root,
 * and cast to the field's type. The field name goes into the error when a view is missing or has
 * another type. unbind sets every field back to null and drops the activity.
 */
package com.veldelia.hkang.ui.oil;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.veldelia.hkang.R;

public class AppRefuelDetailActivity_ViewBinding implements Unbinder {
  private AppRefuelDetailActivity target;

  /**
   * Searches the activity's whole window, so the layout must already be set when this runs.
   */
  public AppRefuelDetailActivity_ViewBinding(AppRefuelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppRefuelDetailActivity_ViewBinding(AppRefuelDetailActivity target, View source) {
    this.target = target;

    // mOilGunType must be an XGridView in the layout, not a platform grid, or the lookup fails.
    target.mOilType = Utils.findRequiredViewAsType(source, R.id.mOilType, "field 'mOilType'", RecyclerView.class);
    target.mOilGunType = Utils.findRequiredViewAsType(source, R.id.mOilGunType, "field 'mOilGunType'", XGridView.class);
    target.mOilPrice = Utils.findRequiredViewAsType(source, R.id.mOilPrice, "field 'mOilPrice'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", TextView.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.mNavigation, "field 'mNavigation'", LinearLayout.class);
    target.mOilName = Utils.findRequiredViewAsType(source, R.id.mOilName, "field 'mOilName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", ImageView.class);
    target.mOilWarn = Utils.findRequiredViewAsType(source, R.id.mOilWarn, "field 'mOilWarn'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.mPay, "field 'mPay'", TextView.class);
    target.mDiscountA = Utils.findRequiredViewAsType(source, R.id.mDiscountA, "field 'mDiscountA'", TextView.class);
    target.mDiscountB = Utils.findRequiredViewAsType(source, R.id.mDiscountB, "field 'mDiscountB'", TextView.class);
  }

  @Override
  public void unbind() {
    AppRefuelDetailActivity target = this.target;
    // target also marks the bound state: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to these views.
    target.mOilType = null;
    target.mOilGunType = null;
    target.mOilPrice = null;
    target.mDistance = null;
    target.mAddress = null;
    target.mNavigation = null;
    target.mOilName = null;
    target.mAvatar = null;
    target.mOilWarn = null;
    target.mPay = null;
    target.mDiscountA = null;
    target.mDiscountB = null;
  }
}
