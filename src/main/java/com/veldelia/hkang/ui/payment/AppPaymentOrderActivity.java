package com.veldelia.hkang.ui.payment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.PaymentOrderAdapter;
import com.veldelia.hkang.bean.ResPaymentOrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Paged payment history with pull to refresh and manual load more. Auto load more is turned off in
 * initView.
 */
@Bind(layoutId = R.layout.activity_payment_order_layout)
public class AppPaymentOrderActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    private PaymentOrderAdapter orderAdapter;
    private List<ResPaymentOrderBean.ResultBean> orders;
    private int page = 1;

    @Override
    protected void initView() {
        setTitleText("缴费记录");
        mRefresh.setEnableAutoLoadMore(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(15, 0, 15, 0));
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Flag "order" replaces the list. "more_order" appends to it.
        sHttpManager.paymentOrder(this, TOKEN, page, "order", this);
    }

    @Override
    public void response(Object data, String flag) {
        switch (flag) {
            case "order":
                setData(data);
                break;
            case "more_order":
                setMore(data);
                break;
        }
        // Ends any running refresh or load animation whatever the flag.
        mRefresh.closeHeaderOrFooter();
    }

    private void setData(Object data) {
        ResPaymentOrderBean model = gson(data, ResPaymentOrderBean.class);
        if (codeError(model.getCode())) {
            toast(model.getMsg());
        } else {
            // A refresh rebuilds the adapter with the new list, an empty one too, so the rows shown
            // are always those of orders.
            orders = model.getResult();
            if (orders != null) {
                orderAdapter = new PaymentOrderAdapter(this, orders, R.layout.ui_payment_order_item_layout);
                mRecycler.setAdapter(orderAdapter);
            }
        }
    }

    private void setMore(Object data) {
        ResPaymentOrderBean model = gson(data, ResPaymentOrderBean.class);
        if (codeError(model.getCode())) {
            page--;
            mRefresh.closeHeaderOrFooter();
            toast(model.getMsg());
        } else {
            List<ResPaymentOrderBean.ResultBean> newOrders = model.getResult();
            if (newOrders != null && newOrders.size() > 0) {
                // Appends to the same list the adapter holds, so notifyDataSetChanged shows the
                // new rows. A first page has been loaded (onLoadMore sees to it).
                orders.addAll(newOrders);
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void error(String error) {
        // Only a load-more asks for a page after the first: that page is asked again next time.
        if (page > 1) {
            page--;
        }
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets paging to page 1.
        page = 1;
        sHttpManager.paymentOrder(this, TOKEN, page, "order", this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no first page loaded (it failed), a load-more loads it. Otherwise page is raised
        // before the request and rolled back if it fails; an empty page is not rolled back.
        if (orders == null) {
            onRefresh(refreshLayout);
            return;
        }
        page++;
        sHttpManager.paymentOrder(this, TOKEN, page, "more_order", this);
    }

}
