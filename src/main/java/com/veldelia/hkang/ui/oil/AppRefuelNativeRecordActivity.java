package com.veldelia.hkang.ui.oil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.NativeRecordAdapter;
import com.veldelia.hkang.bean.ResNativeRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Bind(layoutId = R.layout.activity_refuel_native_record_activity)
public class AppRefuelNativeRecordActivity extends BaseActivity implements RxJavaCallBack, OnRefreshLoadMoreListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    /**
     * Page number sent with each request, starting at 1. It is reset to 1 on pull-to-refresh and
     * raised by one before each load-more request.
     */
    private int              page   = 1;
    private List<ResNativeRecordBean.ResultBean> records;
    private NativeRecordAdapter recordAdapter;

    @Override
    protected void initView() {
        setTitleText("订单记录");
        // Load-more only fires when the user pulls the footer, not on reaching the end of the
        // list.
        mRefresh.setEnableAutoLoadMore(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(20,0,20,0));
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getNativeRecord(this,TOKEN,page,"list",this);
    }

    @Override
    public void response(Object o, String flag) {
        // The flag echoes the one passed to getNativeRecord. "list" replaces the records and
        // "more_list" appends to them. Either way the header or footer is closed afterwards.
        switch (flag){
            case "list":setData(o);
            break;
            case "more_list":setMore(o);
            break;
        }
        //刷新回调
        mRefresh.closeHeaderOrFooter();
    }

    private void setMore(Object o){
        ResNativeRecordBean bean = gson(o,ResNativeRecordBean.class);
        if (!bean.getCode().equals("200")){
            page--;
            toast(bean.getMsg());
            return;
        }
        List<ResNativeRecordBean.ResultBean> result = bean.getResult();
        if (result != null && result.size() > 0){
            records.addAll(result);
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void setData(Object o){
        ResNativeRecordBean bean = gson(o,ResNativeRecordBean.class);
        if (!bean.getCode().equals("200")){
            toast(bean.getMsg());
            return;
        }
        // The server list replaces records, and the adapter is made over it, an empty list too, so
        // the rows shown are always those of records.
        records = bean.getResult();
        if (records != null){
            recordAdapter = new NativeRecordAdapter(this, records, R.layout.ui_native_record_item_layout);
            mRecycler.setAdapter(recordAdapter);
        }
    }

    @Override
    public void error(String error) {
        // Only a load-more asks for a page after the first: that page is asked again next time.
        if (page > 1){
            page--;
        }
        //刷新回调
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no first page loaded (it failed), a load-more loads it. Otherwise the page advances
        // before the request and goes back if it fails. For example, after the first page, the
        // first load-more asks for page 2.
        if (records == null){
            onRefresh(refreshLayout);
            return;
        }
        page++;
        sHttpManager.getNativeRecord(this,TOKEN,page,"more_list",this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 with flag "list", so its result replaces the records instead
        // of appending.
        page = 1;
        sHttpManager.getNativeRecord(this,TOKEN,1,"list",this);
    }



}
