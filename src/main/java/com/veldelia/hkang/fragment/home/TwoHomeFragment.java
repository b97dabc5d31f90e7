/*
 * Shows a two-column grid of goods for one category, with three tabs that pick a sort order and
 * with pull-to-refresh and load-more paging. Each fetch goes through sHttpManager.getHomeList
 * tagged "list" or "more", and response sends the result to setData, which replaces the list and
 * adapter, or to setMore, which appends to it. The fields cateId, sort and page are shared by
 * every request: tab changes and refresh reset page to 1, and load-more increments it. Item clicks
 * read goods by position and open the detail screen.
 */
package com.veldelia.hkang.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.CommonGoodAdapter;
import com.veldelia.hkang.bean.ResCommonGoodBean;
import com.veldelia.hkang.ui.home.AppShopDetailActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TwoHomeFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener, Api.OnAppItemClickListener, OnRefreshLoadMoreListener, RxJavaCallBack {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    /**
     * Empty until initData reads it back from the arguments set by getInstance.
     */
    String cateId = "";
    /**
     * One-based page number, sent with every request.
     */
    int page = 1;
    private CommonGoodAdapter goodAdapter;
    /**
     * Null until the first successful "list" response; setMore appends to it and onAppItemClick
     * reads from it by position.
     */
    private List<ResCommonGoodBean.ResultBean> goods;
    /**
     * Sort code sent with each request; "11" matches tab 0, which initView selects.
     */
    private String sort = "11";

    /**
     * Stores cateId under the key "cateId", which initData reads back, so the fragment should be
     * created here rather than with a bare constructor.
     */
    public static TwoHomeFragment getInstance(String cateId) {
        TwoHomeFragment fragment = new TwoHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateId", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_two;
    }

    @Override
    public void initView() {
        mTabLayout.addTab(mTabLayout.newTab().setText("推荐"));
        mTabLayout.addTab(mTabLayout.newTab().setText("最新"));
        mTabLayout.addTab(mTabLayout.newTab().setText("销量"));
        mTabLayout.getTabAt(0).select();
        // With auto load-more off, the next page is fetched only when the user drags the footer,
        // not just because the list reaches its end.
        mRefresh.setEnableAutoLoadMore(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(this);
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        cateId = (String) getArguments().get("cateId");
        // Tagged "list" so the response builds a fresh adapter rather than appending.
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, page, "list", this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Maps the tab position to a sort code: 0 gives "11", 1 gives "0", 2 gives "4"; any other
        // position leaves sort as it was.
        switch (tab.getPosition()) {
            case 0:
                sort = "11";
                break;
            case 1:
                sort = "0";
                break;
            case 2:
                sort = "4";
                break;
        }
        // Resets paging so that the next load-more asks for page 2 of the new sort.
        page = 1;
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, 1, "list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void response(Object o, String tag) {
        // The tag set by the caller picks the handler; either way the refresh header or footer is
        // closed afterwards.
        switch (tag) {
            case "list":
                setData(o);
                break;
            case "more":
                setMore(o);
                break;
        }
        mRefresh.closeHeaderOrFooter();
    }

    private void setMore(Object o) {
        ResCommonGoodBean bean = gson(o, ResCommonGoodBean.class);
        if (bean.getCode() != 200) {
            toast(bean.getMsg());
            mRefresh.closeHeaderOrFooter();
            return;
        }
        List<ResCommonGoodBean.ResultBean> result = bean.getResult();
        // A null or empty page leaves the list and adapter untouched.
        if (result != null && result.size() > 0) {
            // Without a list from an earlier "list" response, this page starts one as setData
            // would.
            if (goods == null) {
                setData(o);
                return;
            }
            goods.addAll(result);
            goodAdapter.notifyDataSetChanged();
        }
    }

    private void setData(Object o) {
        ResCommonGoodBean bean = gson(o, ResCommonGoodBean.class);
        if (bean.getCode() != 200) {
            toast(bean.getMsg());
            return;
        }
        // Each "list" response gets a new adapter, so the grid is rebuilt rather than appended to.
        goods = bean.getResult();
        goodAdapter = new CommonGoodAdapter(getActivity(), goods, R.layout.app_shop_item_layout);
        mRecycler.setAdapter(goodAdapter);
        goodAdapter.setOnAppItemClickListener(this);
    }

    @Override
    public void error(String str) {
        mRefresh.closeHeaderOrFooter();
        toast(str);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so from page 1 this asks for page 2, tagged "more".
        page++;
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, page, "more", this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.getHomeList(getActivity(), SPUtils.getToken(), cateId, sort, 1, "list", this);
    }

    @Override
    public void onAppItemClick(int position) {
        // The position indexes goods, the same list the adapter was built from in setData.
        ResCommonGoodBean.ResultBean bean = goods.get(position);
        postSticky(bean.getTitle(), bean.getNum_iid(), String.valueOf(bean.getGoods_type()));
        goTo(AppShopDetailActivity.class);
    }
}
