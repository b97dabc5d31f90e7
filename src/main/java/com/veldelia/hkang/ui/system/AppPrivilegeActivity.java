/*
 * Shows all privileges as tabs over a pager: initView inflates the layout, adds it to the screen
 * and links the pager to the tab layout, initData requests the tab categories, and response turns
 * the reply into one HomeMediaFragment per titled category. The titles, ids, types and fragments
 * lists are shared between response and the pager adapter.
 */
package com.veldelia.hkang.ui.system;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.google.android.material.tabs.TabLayoutMediator;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.HomePagerAdapter;
import com.veldelia.hkang.adapter.VipCateItemAdapter;
import com.veldelia.hkang.bean.ResTabCate;
import com.veldelia.hkang.databinding.KtActivityPrivilegeBinding;
import com.veldelia.hkang.fragment.HomeMediaFragment;

import java.util.ArrayList;
import java.util.List;

public class AppPrivilegeActivity extends BaseActivity implements RxJavaCallBack, VipCateItemAdapter.AppItemClickListener {

    private KtActivityPrivilegeBinding mBinding;
    /**
     * titles, mTabIds and mTabTypes stay parallel: index i of each comes from the same result
     * entry, which is how fragment i gets its id and type.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> mTabIds = new ArrayList<>();  //分类id
    private List<String> mTabTypes = new ArrayList<>();  //分类type
    private List<Fragment> fragments = new ArrayList<>();  //分类fragment视图

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setTitleText("全部特权");
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.kt_activity_privilege, null, false);
        addView(mBinding.getRoot());
        // An adapter over the still empty fragments list is set now because TabLayoutMediator
        // needs one to attach; response replaces it once data arrives.
        mBinding.mPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
        new TabLayoutMediator(mBinding.mTabLayout, mBinding.mPager, (tab, position) -> { }).attach();
    }

    @Override
    protected void initData() {
        sHttpManager.getTabCate(this, this);
    }

    @Override
    public void response(Object object, String TAG) {
        switch (TAG) {
            case "tab_cate":
                ResTabCate tab = gson(object, ResTabCate.class);
                // A code other than "200" leaves the tabs as they were.
                if (tab.getCode().equals("200")) {
                    titles.clear();
                    mTabIds.clear();
                    mTabTypes.clear();
                    List<ResTabCate.ResultBean> result = tab.getResult();
                    for (int i = 0; i < result.size(); i++) {
                        // Entries with an empty title are skipped in all three lists; for titles
                        // A, empty, B the lists end with two entries, from items 0 and 2, and two
                        // fragments are built.
                        if (!result.get(i).getTitle().isEmpty()) {
                            titles.add(result.get(i).getTitle());
                            mTabIds.add(result.get(i).getId());
                            mTabTypes.add(result.get(i).getListtype());
                        }
                    }
                    for (int i = 0; i < titles.size(); i++) {
                        fragments.add(HomeMediaFragment.getInstance(mTabIds.get(i), mTabTypes.get(i)));
                    }
                    // A new adapter is created over the filled list rather than notifying the old
                    // one, then the titles are handed to the tab layout.
                    mBinding.mPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
                    mBinding.mTabLayout.setTitles(titles);
                }
                break;
        }

    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void appItemClick(int pos, int items, String bundleId) {

    }
}
