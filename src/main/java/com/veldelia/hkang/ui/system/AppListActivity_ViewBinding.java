/*
 * Looks up an AppListActivity's tab strip, recycler list and refresh layout by id and assigns them
 * to its fields, then clears those fields again on unbind. The one-argument constructor searches
 * the activity window's decor view, while the two-argument one searches whatever root it is given.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  public AppListActivity_ViewBinding(AppListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppListActivity_ViewBinding(AppListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another class, so the
    // layout must contain all three views.
    target.mShopTypeTab = Utils.findRequiredViewAsType(source, R.id.mShopTypeTab, "field 'mShopTypeTab'", TabLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppListActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopTypeTab = null;
    target.mRecycler = null;
    target.mRefresh = null;
  }
}
