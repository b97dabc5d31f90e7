/*
 * Lists the user's shop orders per platform tab, with pull-to-refresh and load-more paging. The
 * first load, a tab click and a refresh all ask for page 1 under the tag "order", and setOrder
 * replaces the list. A load-more bumps page and asks under the tag "more", and setMore appends to
 * orders. Each reply closes the refresh header or footer, and so does each error.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.OrderListAdapter;
import com.veldelia.hkang.bean.OrderBean;
import com.veldelia.hkang.bean.ResShopOrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Bind(layoutId = R.layout.activity_orderhh)
/**
 * 订单列表
 */
public class AppOrderActivity extends BaseActivity implements RxJavaCallBack
        , View.OnClickListener, OnRefreshLoadMoreListener {


    @BindView(R.id.sOrderList)
    ListView sOrderList;
    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.sFindOrder)
    TextView sFindOrder;
    @BindView(R.id.mTaobao)
    TextView mTaobao;
    @BindView(R.id.mPinduoduo)
    TextView mPinduoduo;
    @BindView(R.id.mJd)
    TextView mJd;

    /**
     * One-based page counter, e.g. it is 3 after two load-mores and goes back to 1 on a tab change
     * or a refresh.
     */
    private int page = 1;
    private OrderListAdapter listAdapter;
    /**
     * Platform code sent with each request; it starts at "1", the same code the mTaobao tab sets.
     */
    private String type = "1";
    /**
     * Backing list of the adapter; setMore appends to it, so a successful setOrder must have
     * filled it first.
     */
    private List<ResShopOrderBean.ResultBean> orders;
    private List<OrderBean.ResultBean.SelfpddBean> mlist = new ArrayList<>();

    @Override
    public void initView() {
        setTitleText("我的订单");
        // Auto load-more is off, so a further page is only asked for when the user pulls up.
        sRefresh.setEnableAutoLoadMore(false);
        sFindOrder.setVisibility(View.GONE);
    }


    @Override
    protected void initListener() {
        mTaobao.setOnClickListener(this);
        mPinduoduo.setOnClickListener(this);
        mJd.setOnClickListener(this);
        sRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        sHttpManager.getOrder(this, TOKEN, type, page, "order", this);
    }

    @Override
    public void response(Object response, String tag) {
        switch (tag) {
            case "order":
                setOrder(response);
                break;
            case "more":
                setMore(response);
                break;
        }
        // Runs after either branch, so the header or footer closes whichever request finished.
        sRefresh.closeHeaderOrFooter();
    }

    private void setMore(Object response) {
        ResShopOrderBean bean = gson(response, ResShopOrderBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            sRefresh.closeHeaderOrFooter();
            return;
        }

        List<ResShopOrderBean.ResultBean> newOrders = bean.getResult();
        if (null != newOrders && newOrders.size() > 0) {
            // Appending to the list the adapter already holds is what lets notifyDataSetChanged
            // show the new page.
            orders.addAll(newOrders);
            listAdapter.notifyDataSetChanged();
        } else {
            toast("暂无相关订单");
        }
    }

    private void setOrder(Object response) {
        ResShopOrderBean bean = gson(response, ResShopOrderBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        orders = bean.getResult();
        if (null != orders && orders.size() > 0) {
            listAdapter = new OrderListAdapter(this, orders, R.layout.item_sell_order);
            sOrderList.setAdapter(listAdapter);
        } else {
            // An empty first page detaches the list, so no orders of the tab before stay shown.
            sOrderList.setAdapter(null);
            toast("暂无相关订单");
        }
    }


    @Override
    public void error(String message) {
        // Only a load-more asks for a page above 1, so a failed one gives its page back; the
        // header or footer is closed as after a reply.
        if (page > 1) {
            page--;
        }
        sRefresh.closeHeaderOrFooter();
        toast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTaobao:
                type = "1";
                break;
            case R.id.mPinduoduo:
                type = "2";
                break;
            case R.id.mJd:
                type = "3";
                break;
        }
        // A tab change restarts at page 1 and uses "order", so the new tab's orders replace the
        // old ones instead of being appended.
        page = 1;
        sHttpManager.getOrder(this, TOKEN, type, page, "order", this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves forward before the request; error moves it back if the request fails.
        page += 1;
        sHttpManager.getOrder(this, TOKEN, type, page, "more", this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.getOrder(this, TOKEN, type, page, "order", this);
    }
}
