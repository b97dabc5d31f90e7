/*
 * Shows a home screen whose scrollable category tabs are built from a server reply. initData
 * requests the category list with request code 2, and httpResponse passes a successful, code-200,
 * non-empty reply to initVp, which builds one page per category into a ViewPager linked to the tab
 * strip. initView must run before the reply arrives, because it creates the fragments list that
 * initVp fills. Tapping the search bar opens the search screen.
 */
package com.veldelia.hkang.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.FragmentAdapter;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.HomeTypeBean;
import com.veldelia.hkang.fragment.home.HomeFragment;
import com.veldelia.hkang.fragment.home.TwoHomeFragment;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.ui.system.AppSearchActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AppHomeFragment extends BaseFragment implements HttpRxListener {



    @BindView(R.id.cateTab)
    TabLayout cateTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    /**
     * Page list created in initView and refilled in initVp; its order follows the category list
     * order.
     */
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView() {
        supportToolBar(mToolbar);
        fragments = new ArrayList<>();
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        getTypeNet();
    }

    //初始化vp
    private void initVp(List<HomeTypeBean.ResultBean> list) {
        // Clearing first keeps a repeated reply from appending new pages after the old ones.
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        // Position 0 is always the fixed home page, whatever id the first category carries; only
        // categories from index 1 on pass their id to TwoHomeFragment. For a list of three
        // categories the pages are HomeFragment, then TwoHomeFragment for the ids of items 1 and
        // 2.
        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        for (int i = 1; i < list.size(); i++) {
            TwoHomeFragment twoHomeFragment = TwoHomeFragment.getInstance(list.get(i).getId());
            fragments.add(twoHomeFragment);
        }
        for (int i = 0; i < list.size(); i++) {
            HomeTypeBean.ResultBean bean = list.get(i);
            cateTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            cateTab.addTab(cateTab.newTab().setText(bean.getCategory_name()));
        }
        // Titles are gathered in the same order as the pages, so the adapter can label page i with
        // category i's name.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getCategory_name());
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // Linking is done last, after the adapter is set, so the tab strip follows page swipes and
        // tab taps move the pager.
        cateTab.setupWithViewPager(vp);
    }
    //分类
    private void getTypeNet() {
        BaseParameter map = BaseParameter.getHashMap();
        // The reply to this request comes back to httpResponse tagged with request code 2.
        map.put("goods_type","3");
        Observable<HomeTypeBean> observable = RtRxOkHttp.getApiService().getHomeTypeNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 2);
    }


    //数据返回
    @Override
    public void httpResponse(Object data, boolean success, int requestCode) {
        // Failed requests, other request codes and replies other than 200 are ignored, leaving the
        // pager without pages.
        if (success) {
            switch (requestCode) {
                case 2:
                    HomeTypeBean typeBean = (HomeTypeBean) data;
                    // Code 200 with at least one category builds the pager; one category gives
                    // the home page alone.
                    if (typeBean.getCode() == 200) {
                        if (typeBean.getResult().size() > 0) {
                            initVp(typeBean.getResult());
                        }
                    }
                    break;
            }
        }
    }



    /**
     * Reached through the debounced click listener that the binding class installs on
     * lineLaySearch.
     */
    @OnClick(R.id.lineLaySearch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lineLaySearch:
                startActivity(new Intent(getActivity(), AppSearchActivity.class));
                break;
        }
    }
}
