/*
 * Pages prebuilt picture fragments by index for a ViewPager; as a state pager adapter it may
 * destroy pages that leave the window and keep their saved state, and only the visible page is
 * resumed.
 */
package com.veldelia.hkang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Full-screen picture pages, one fragment per picture.
 */
public class PicPageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;

    public PicPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
