/*
 * Assigns TwoHomeFragment's three view fields from the inflated layout and sets them back to null
 * on unbind.
 */
package com.veldelia.hkang.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TwoHomeFragment_ViewBinding implements Unbinder {

    private TwoHomeFragment target;

    /**
     * Each lookup throws if the id is missing or the view has a different type, with the field
     * name in the message.
     */
    public TwoHomeFragment_ViewBinding(TwoHomeFragment target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TwoHomeFragment target = this.target;
        // The target is cleared on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mRecycler = null;
        target.mRefresh = null;
    }
}
