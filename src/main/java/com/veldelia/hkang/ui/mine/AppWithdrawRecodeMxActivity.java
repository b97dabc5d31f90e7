/*
 * Paged list of withdrawal records with pull-to-refresh and load-more. dataList is the backing
 * list handed to MxAdapter, and each reply of type 2 either replaces it (page 1) or extends it,
 * then notifies the adapter. onRefresh resets page to 1 and onLoadMore increments it, and both
 * call getNet.
 */
package com.veldelia.hkang.ui.mine;

import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.MxAdapter;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.MxBean;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_my_txmx)
public class AppWithdrawRecodeMxActivity extends BaseActivity implements HttpRxListener, OnRefreshLoadMoreListener {


    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Page requested next; it starts at 1 so the first load replaces the list.
     */
    int page = 1;
    MxAdapter recordAdapter;

    @Override
    public void initView() {
        setTitleText("提现记录");
        // Load-more fires only on an explicit pull, not when the list end is reached.
        smart.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        smart.setOnRefreshLoadMoreListener(this);
    }

    /**
     * The adapter is built with this same list, so changes here show after notifyDataSetChanged.
     */
    ArrayList<MxBean.ResultBean> dataList = new ArrayList<>();

    @Override
    public void initData() {
        recordAdapter = new MxAdapter(this, R.layout.item_symx, dataList,0);
        list.setAdapter(recordAdapter);
        getNet();

    }

    private void getNet() {
        showProgressDialog("加载中..", 2);
        BaseParameter mHashMap = BaseParameter.getHashMap();
        Observable<MxBean> observable = RtRxOkHttp.getApiService().getSale_logs(mHashMap);
        mHashMap.put("token", SPUtils.getToken());
        // The "type" parameter is fixed to "1" for this screen.
        mHashMap.put("type", "1");
        mHashMap.put("page", page + "");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }


    @Override
    public void httpResponse(Object body, boolean isNetSuccess, int mType) {
        hideProgressDialog();
        if (isNetSuccess) {
            switch (mType) {
                case 2:
                    MxBean bean = (MxBean) body;
                    if (bean.getCode().equals("200")) {
                        List<MxBean.ResultBean> result = bean.getResult();
                        // A page-1 reply clears the old rows first, so refresh does not duplicate
                        // them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(result);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        toast(bean.getMsg());
                    }
                    break;
            }
        }
        // Ends the refresh or load-more animation after every reply, whether it succeeded or
        // failed.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getNet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getNet();
    }

    /**
     * Intentionally empty; pointer capture changes need no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
