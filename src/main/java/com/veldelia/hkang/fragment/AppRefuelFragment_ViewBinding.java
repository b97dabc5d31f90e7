/*
 * Looks up nine views of an AppRefuelFragment layout by resource id, checks their classes, and
 * assigns them to the fragment's fields; unbind() clears them again and may run only once per
 * instance.
 */
package com.veldelia.hkang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppRefuelFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; its null state is what makes a repeated unbind() throw.
   */
  private AppRefuelFragment target;

  public AppRefuelFragment_ViewBinding(AppRefuelFragment target, View source) {
    this.target = target;

    target.sLeftBack = Utils.findRequiredViewAsType(source, R.id.sLeftBack, "field 'sLeftBack'", FrameLayout.class);
    target.sCity = Utils.findRequiredViewAsType(source, R.id.sCity, "field 'sCity'", TextView.class);
    target.mSwitchCity = Utils.findRequiredViewAsType(source, R.id.mSwitchCity, "field 'mSwitchCity'", FrameLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.mType, "field 'mType'", TextView.class);
    target.mOilType = Utils.findRequiredViewAsType(source, R.id.mOilType, "field 'mOilType'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mOilTypeLayout = Utils.findRequiredViewAsType(source, R.id.mOilTypeLayout, "field 'mOilTypeLayout'", LinearLayout.class);
    // The field is mRefresh but the layout id is mOilRefresh, so renaming either side must keep
    // this pairing.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mOilRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppRefuelFragment target = this.target;
    // Guards against a second call; the field is nulled before the views so the instance stays
    // marked as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sLeftBack = null;
    target.sCity = null;
    target.mSwitchCity = null;
    target.toolBar = null;
    target.mType = null;
    target.mOilType = null;
    target.mRecycler = null;
    target.mOilTypeLayout = null;
    target.mRefresh = null;
  }
}
