package com.veldelia.hkang.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable tab strip whose labels are given as a list. Tabs made later (for example by a
 * TabLayoutMediator filling the strip again) take their label from the same list by position.
 */
public class HomeTabLayout extends TabLayout {

    private List<String> mTitles;

    public HomeTabLayout(Context context) {
        this(context, null);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }

    /** One tab per title: missing tabs are added, extra ones removed, the rest relabelled. */
    public void setTitles(List<String> titles) {
        // The copy stops later changes to the caller's list from relabelling tabs. titles must not
        // be null.
        mTitles = new ArrayList<>(titles);
        while (getTabCount() > mTitles.size()) {
            // Removing from the end keeps the remaining positions matching their titles.
            removeTabAt(getTabCount() - 1);
        }
        for (int i = 0; i < mTitles.size(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                // New tabs carry no text. addTab(tab, boolean) ends in the three-argument override
                // below, which labels them. The first tab becomes selected only when no tab is
                // selected yet.
                addTab(newTab(), i == 0 && getSelectedTabPosition() < 0);
            } else {
                tab.setText(mTitles.get(i));
            }
        }
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        // mTitles is still null while the super constructor adds tabs declared in the layout.
        if (mTitles != null && TextUtils.isEmpty(tab.getText()) && position < mTitles.size()) {
            tab.setText(mTitles.get(position));
        }
        super.addTab(tab, position, setSelected);
    }
}
