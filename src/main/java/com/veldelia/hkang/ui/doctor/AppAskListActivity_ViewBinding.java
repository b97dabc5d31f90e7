/*
 * Binds AppAskListActivity's list and refresh layout to the views with their ids, searching the
 * window's decor view when only the activity is given. unbind() clears both fields and throws if
 * it is called a second time.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppAskListActivity_ViewBinding implements Unbinder {
  private AppAskListActivity target;

  public AppAskListActivity_ViewBinding(AppAskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppAskListActivity_ViewBinding(AppAskListActivity target, View source) {
    this.target = target;

    target.asks = Utils.findRequiredViewAsType(source, R.id.asks, "field 'asks'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppAskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asks = null;
    target.mRefresh = null;
  }
}
