/*
 * Binds the record screen's list and refresh layout by id from the given root view, and fails at
 * once if either is missing or has another type; unbind later sets both fields back to null.
 */
package com.veldelia.hkang.ui.oil;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppRefuelNativeRecordActivity_ViewBinding implements Unbinder {
  private AppRefuelNativeRecordActivity target;

  @UiThread
  public AppRefuelNativeRecordActivity_ViewBinding(AppRefuelNativeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppRefuelNativeRecordActivity_ViewBinding(AppRefuelNativeRecordActivity target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRefuelNativeRecordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
