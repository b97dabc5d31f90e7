/*
 * Binds the RecyclerView and the SmartRefreshLayout of AppMarketActivity by resource id and nulls
 * both on unbind. The one-argument constructor looks them up under the activity window's decor
 * view. Each lookup throws if its id is missing or points to another view type, and unbind throws
 * if called a second time.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppMarketActivity_ViewBinding implements Unbinder {
  private AppMarketActivity target;

  public AppMarketActivity_ViewBinding(AppMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppMarketActivity_ViewBinding(AppMarketActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
