/*
 * Connects each @BindView field of AppRefuelNativeActivity to the view with its ID, and sets those
 * fields back to null on unbind.
 */
package com.veldelia.hkang.ui.oil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppRefuelNativeActivity_ViewBinding implements Unbinder {
  private AppRefuelNativeActivity target;

  @UiThread
  public AppRefuelNativeActivity_ViewBinding(AppRefuelNativeActivity target) {
    // Given only the activity, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRefuelNativeActivity_ViewBinding(AppRefuelNativeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is of another type, so the layout must
    // contain all six views.
    target.mType = Utils.findRequiredViewAsType(source, R.id.mType, "field 'mType'", TextView.class);
    target.mOilType = Utils.findRequiredViewAsType(source, R.id.mOilType, "field 'mOilType'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mOilTypeLayout = Utils.findRequiredViewAsType(source, R.id.mOilTypeLayout, "field 'mOilTypeLayout'", LinearLayout.class);
    // The view with ID mOilRefresh fills the field named mRefresh.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mOilRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRefuelNativeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped first, so this binding keeps no reference to the activity after unbind.
    this.target = null;

    target.mType = null;
    target.mOilType = null;
    target.mRecycler = null;
    target.mOilTypeLayout = null;
    target.mRefresh = null;
    target.mCity = null;
  }
}
