/*
 * Lists recharge records page by page in a pull-to-refresh list, for oil cards or phone bills
 * depending on the tag of an EventBean received through EventBus. Each request goes through
 * sHttpManager with this activity as callback, and its tag routes the reply in response: "list"
 * puts page 1 in a new adapter, "more_list" appends a later page. onLoadMore, onRefresh, response
 * and error keep page in step, so a failed page is asked for again.
 */
package com.veldelia.hkang.ui.home;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XListView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.ChargeRecodeAdapter;
import com.veldelia.hkang.bean.ResChargeRecodeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_charge_record_fragment)
public class AppChargeRecordActivity extends BaseActivity implements RxJavaCallBack,OnRefreshLoadMoreListener {

    @BindView(R.id.sChargeRecodeList)
    XListView sChargeRecodeList;
    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;
    /**
     * "1" for the "oil" tag, "2" for "tel"; it stays null when no tag arrived or the tag is
     * another value, and requests are still sent with it.
     */
    private String reqType;
    private int page=1;
    /**
     * Null until a "list" reply has a non-null result; later pages are appended to this same list.
     */
    private List<ResChargeRecodeBean.ResultBean> recodeList;
    private ChargeRecodeAdapter recodeAdapter;


    @Override
    protected void initView() {
        initEventBus(this);
    }

    @Override
    protected void initListener() {

        sRefresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        sRefresh.setEnableAutoLoadMore(false);
        // bean is the EventBean stored by info; when it is null or its tag is empty, the title and
        // reqType are left unset.
        if (bean!=null&&!isEmpty(bean.getTag())) {

            switch (bean.getTag()) {
                case "oil":
                    setTitleText("油卡充值记录");
                    reqType = "1";
                    break;

                case "tel":
                    setTitleText("话费充值记录");
                    reqType = "2";
                    break;
            }
        }
        sHttpManager.getChargeRecode(this, TOKEN,reqType,page, "list",this);

    }

   /**
    * Sticky, so an EventBean posted before this activity subscribed is still delivered here.
    */
   @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;

    }

    @Override
    public void response(Object object, String tag) {
        showLog(object.toString());
        switch (tag){

            case "list":

                ResChargeRecodeBean chargeRecodeBean = gson(object,ResChargeRecodeBean.class);
                if (chargeRecodeBean.getCode().equals("200")){
                    // A new first page may have more after it, so an earlier no-more-data mark is
                    // lifted.
                    sRefresh.setNoMoreData(false);
                    recodeList = chargeRecodeBean.getResult();
                    // An empty first page gets its adapter too, so the rows shown are recodeList's.
                    if (recodeList!=null){
                        recodeAdapter=new ChargeRecodeAdapter(this,recodeList, R.layout.app_charge_recode_item_layout);
                        sChargeRecodeList.setAdapter(recodeAdapter);
                    }
                }else{

                    toast(chargeRecodeBean.getMsg());
                }



                break;


            case "more_list":

                ResChargeRecodeBean recodeBean=gson(object,ResChargeRecodeBean.class);
                if (recodeBean.getCode().equals("200")){


                    List<ResChargeRecodeBean.ResultBean> more_recodeList = recodeBean.getResult();
                    if (more_recodeList!=null&&more_recodeList.size()>0){

                        // recodeList and recodeAdapter exist once a "list" reply came (onLoadMore
                        // sees to it).
                        recodeList.addAll(more_recodeList);
                        recodeAdapter.notifyDataSetChanged();
                    }else{
                        // An empty or null page marks the end; the footer stops loading more until
                        // a successful "list" reply lifts the mark.
                        sRefresh.setNoMoreData(true);
                    }
                }else{
                    // A refused later page rolls page back, e.g. 3 to 2, so the next load-more
                    // asks for 3 again; the footer is closed here because return skips the close
                    // below.
                    page--;
                    sRefresh.closeHeaderOrFooter();
                    toast(recodeBean.getMsg());
                    return;
                }

        }

        // Reached after every reply except a refused "more_list", so the header or footer stops
        // spinning.
        sRefresh.closeHeaderOrFooter();

    }

    @Override
    public void error(String errorInfo) {
        // Only a load-more asks for a page after the first: that page is asked again next time.
        if (page>1){
            page--;
        }
        sRefresh.closeHeaderOrFooter();
    toast(errorInfo);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no first page loaded (it failed), a load-more loads it. Otherwise page is advanced
        // before the request and rolled back if it fails, so a failed page is asked again.
        if (recodeList==null){
            onRefresh(refreshLayout);
            return;
        }
        page++;
        sHttpManager.getChargeRecode(this, TOKEN,reqType,page, "more_list",this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts over at page 1; the "list" tag makes the reply replace the list and adapter
        // instead of appending.
        page=1;
        sHttpManager.getChargeRecode(this, TOKEN,reqType,page, "list",this);

    }
}
