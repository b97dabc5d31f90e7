/*
 * Lists the user's market members page by page, with pull to refresh and load more. The first page
 * is fetched in initData and on refresh under the tag "list"; that reply replaces the adapter and
 * puts re_num into the title. Load more raises page and fetches under "more-list", whose rows are
 * added to marketList. Every reply and every error closes the refresh header or footer, and an
 * error also gives back the page a failed load more took.
 */
package com.veldelia.hkang.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.MarketListAdapter;
import com.veldelia.hkang.bean.ResMarketListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Bind(layoutId = R.layout.activity_market_layout)
public class AppMarketActivity extends BaseActivity implements OnRefreshLoadMoreListener, RxJavaCallBack {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    /**
     * One-based page counter; each load more asks for page + 1, so after two load mores page is 3.
     */
    private int page = 1;
    private List<ResMarketListBean.ResultBean.DataBean> marketList;
    private MarketListAdapter listAdapter;

    @Override
    protected void initView() {
        // The title starts at zero and changes only when a "list" reply brings rows.
        setTitleText("我的市场：0人");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // With auto load more off, further pages load only when the user pulls the footer.
        mRefresh.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getMarket(this, TOKEN, page, "list", this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        sHttpManager.getMarket(this, TOKEN, page, "more-list", this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Page 1 is passed directly after the reset, so the request and the counter agree.
        sHttpManager.getMarket(this, TOKEN, 1, "list", this);
    }

    @Override
    public void response(Object response, String tag) {
        ResMarketListBean marketListBean = null;
        switch (tag) {
            case "list":
                showLog(response.toString());
                marketListBean = gson(response, ResMarketListBean.class);
                marketList = marketListBean.getResult().getData();
                if (marketList != null && marketList.size() > 0) {
                    setTitleText("我的市场：" + marketListBean.getResult().getRe_num() + "人");
                    listAdapter = new MarketListAdapter(this, marketList, R.layout.app_market_list_item_layout);
                    mRecycler.setAdapter(listAdapter);
                } else {
                    // An empty first page removes the adapter so old rows disappear; the title
                    // keeps its previous count.
                    mRecycler.setAdapter(null);
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "more-list":
                marketListBean = gson(response, ResMarketListBean.class);
                List<ResMarketListBean.ResultBean.DataBean> result = marketListBean.getResult().getData();
                if (result != null && result.size() > 0) {
                    // Rows go into marketList, the list the adapter was constructed with, and the
                    // adapter is told to redraw.
                    marketList.addAll(result);
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }
        // Closing here, after the switch, covers both tags, including replies that brought no
        // rows.
        mRefresh.closeHeaderOrFooter();
    }

    @Override
    public void error(String error) {
        // Only a load-more asks for a page above 1, so a failed one gives its page back; the
        // header or footer is closed as after a reply.
        if (page > 1) {
            page--;
        }
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }
}
