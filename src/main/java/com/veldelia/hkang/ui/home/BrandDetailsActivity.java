/*
 * Lists a brand's products page by page in a ListView and adds more as the user pulls. initView
 * reads the brand id and binds the adapter to dataList. initListener uses smart, so it relies on
 * initView having run first. Pull-to-refresh resets page to 1 and load-more increments it, and
 * both call getNet, as initData does. getNet sends id and page and routes the reply to
 * httpResponse under request code 1. httpResponse clears dataList only for page 1 and otherwise
 * appends, so the adapter's list grows across pages.
 */
package com.veldelia.hkang.ui.home;

import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.Brandbrand3Adapter;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.BrandProduct;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * One brand's promoted goods (RT.getSinglebrand), opened from the brand hall with the brand id in
 * the "id" extra.
 */
@Bind(layoutId = R.layout.activity_homebrand, bindToButterKnife = false)
public class BrandDetailsActivity extends BaseActivity implements HttpRxListener {

    private SmartRefreshLayout smart;
    /**
     * The adapter is built on this same list, so it must only be changed in place (clear, addAll),
     * never reassigned, or the adapter would keep showing the old one.
     */
    private final ArrayList<BrandProduct.ResultBean.ProductsBean> dataList = new ArrayList<>();
    private Brandbrand3Adapter adapter;
    private String id;
    /**
     * 1-based page sent to the server; onLoadMore bumps it before the request, onRefresh sets it
     * back to 1.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setTitleText("品牌详情");
        id = getIntent().getStringExtra("id");
        smart = findViewById(R.id.smart);
        ListView list = findViewById(R.id.list);
        adapter = new Brandbrand3Adapter(this, R.layout.app_brand_product_item, dataList);
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        smart.setEnableLoadMore(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getNet();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getNet();
            }
        });
    }

    @Override
    protected void initData() {
        getNet();
    }

    private void getNet() {
        showProgressDialog("加载中..", 0);
        BaseParameter map = BaseParameter.getHashMap();
        map.put("id", id);
        map.put("page", page + "");
        Observable<BrandProduct> rtRx = RtRxOkHttp.getApiService().getSinglebrand(map);
        // Request code 1 is the only one httpResponse accepts; replies with any other code are
        // ignored.
        RtRxOkHttp.getInstance().createRtRx(this, rtRx, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int whichNet) {
        hideProgressDialog();
        // Runs before the success checks, so a failed or rejected reply still ends the refresh or
        // load-more spinner.
        smart.closeHeaderOrFooter();
        if (!isSuccess || whichNet != 1) {
            return;
        }
        BrandProduct product = (BrandProduct) o;
        // The code is compared as the string "200"; any other value leaves the list unchanged.
        if (!"200".equals(product.getCode())) {
            toast("加载失败");
            return;
        }
        List<BrandProduct.ResultBean.ProductsBean> rows = product.getResult() == null
                ? null : product.getResult().getProducts();
        // Example: a refresh (page 1) clears the list and then fills it with the first rows, while
        // a load-more (page 2) appends its rows below them.
        if (page == 1) {
            dataList.clear();
        }
        if (rows != null) {
            dataList.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        // The empty notice appears only on the first page; a later page with no rows leaves the
        // list as it is.
        if (page == 1 && dataList.isEmpty()) {
            toast("暂无相关商品");
        }
    }
}
