/*
 * Shows a brand list with pull-to-refresh and load-more, and opens BrandDetailsActivity for a
 * tapped brand. Each refresh or load-more sets page and calls getNet, which sends one request with
 * tag 1 and this activity as listener. httpResponse then clears dataList for page 1 or appends to
 * it, and notifies the adapter built over dataList in initData.
 */
package com.veldelia.hkang.ui.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.BrandAdapter;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.BrandBean;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.utils.MyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_homebrand)
public class AppHomeBrandActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Only cleared and refilled, never reassigned, so it stays the object given to the adapter in
     * initData.
     */
    List<BrandBean.ResultBean> dataList=new ArrayList<>();
    BrandAdapter brandAdapter;
    int page=1;

    @Override
    public void initView() {
        setTitleText("品牌馆");
    }

    @Override
    public void initData() {
       brandAdapter=new BrandAdapter(this,R.layout.home_brand,dataList);
       list.setAdapter(brandAdapter);
       list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               // The tapped row's item comes from the adapter; its id is passed as a string along
               // with the whole bean.
               BrandBean.ResultBean bean=(BrandBean.ResultBean)parent.getItemAtPosition(position);
               MyUtils.ToActivity(AppHomeBrandActivity.this,BrandDetailsActivity.class,bean,bean.getId()+"");
           }
       });
        getNet();
        smart.setEnableLoadMore(true);
       smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
           @Override
           public void onRefresh(RefreshLayout refreshlayout) {
               page=1;
               getNet();
           }

           @Override
           public void onLoadMore(RefreshLayout refreshlayout) {
               // Raised before the request, so httpResponse sees a page above 1 and appends
               // instead of clearing.
               page++;
               getNet();
           }
       });
    }


    private void getNet(){

        showProgressDialog("加载中..", 0);
        BaseParameter map= BaseParameter.getHashMap();
        Observable<BrandBean> rtRx= RtRxOkHttp.getApiService().getBrands(map);
        // The page number is read when getNet runs, so callers set page before calling it.
        map.put("page",page+"");
        RtRxOkHttp.getInstance().createRtRx(this, rtRx, this, 1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int whichNet) {

        hideProgressDialog();
        // On failure or a code other than "200", dataList is left as it was, but the header or
        // footer is still closed below.
        if (isSuccess){
            if (whichNet==1){
                BrandBean bean=(BrandBean)o;
                List<BrandBean.ResultBean> result=bean.getResult();
                if (bean.getCode().equals("200")){
                    // Page 1 replaces the list, e.g. 2 pages loaded then a pull to refresh leaves
                    // only the new first page.
                    if (page==1){
                        dataList.clear();
                    }
                    dataList.addAll(result);
                    brandAdapter.notifyDataSetChanged();
                }
            }
        }
        smart.closeHeaderOrFooter();
    }
}
