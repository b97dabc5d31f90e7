/*
 * Shows the user's consultations in a pull-to-refresh list with manual load-more; a tap opens a
 * chat and a long press offers deletion. Page 1 is loaded by initData, onRefresh and each push
 * broadcast, and each such load replaces the list and adapter. Load-more appends the next page and
 * advances page only after its reply arrives. Deletion stores the pressed row in deletePosition,
 * confirms through a bottom dialog and removes the row when the server answers 200. While the
 * screen is in the foreground, the push_turn_on flag is kept true in s.
 */
package com.veldelia.hkang.ui.doctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.AskListAdapter;
import com.veldelia.hkang.bean.ResAskListBean;
import com.veldelia.hkang.bean.ResBaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：咨询列表页面
 */
@Bind(layoutId = R.layout.activity_ask_list_layout)
public class AppAskListActivity extends BaseActivity implements RxJavaCallBack, XRecyclerAdapter.ItemClickListener ,
                        OnRefreshLoadMoreListener, XRecyclerAdapter.ItemLongClickListener, View.OnClickListener {
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.asks)
    RecyclerView asks;
    /**
     * Rows shown by listAdapter; replaced on each first-page reply and extended by load-more.
     */
    private List<ResAskListBean.ResultBean> askList;
    /**
     * Last page loaded. For example, it is 1 after the first load, a load-more requests 2, the
     * reply sets it to 2, and the next load-more requests 3.
     */
    private int page = 1;
    private AskListAdapter listAdapter;
    private XDialog mDeleteDialog;
    private NoticeReceiver mReceiver;
    /**
     * Row chosen by the last long press; -1 means none. It is reset only after a successful
     * delete.
     */
    private int deletePosition = -1;

    @Override
    protected void initView() {
        setTitleText("咨询列表");
        asks.setLayoutManager(new LinearLayoutManager(this));

        mDeleteDialog = mDialogManager.bottom(this, R.layout.app_ask_delete_layout);
        mDeleteDialog.getView(R.id.mDelete).setOnClickListener(this);
        mDeleteDialog.getView(R.id.mCancel).setOnClickListener(this);

        mReceiver = new NoticeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PUSH_NOTICE_RECEIVER");
        // Registered here and unregistered in onDestroy; each push broadcast reloads the
        // first page.
        registerReceiver(mReceiver , filter);

        // Load-more runs only when the user pulls up, not automatically at the end of the list.
        mRefresh.setEnableAutoLoadMore(false);
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // push_turn_on is true only between onResume and onPause.
        s.putBoolean("push_turn_on", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        s.putBoolean("push_turn_on" , false);
    }

    @Override
    protected void initData() {
        page = 1;
        sHttpManager.getAskList(this , TOKEN , page , "all_asks" , this);
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag){
            case "del":
                ResBaseBean baseBean = gson(data , ResBaseBean.class);
                // The stored row is removed only when the server confirms; on failure the row
                // stays and deletePosition keeps its value.
                if (baseBean.getCode().equals("200") && deletePosition != -1) {
                    askList.remove(deletePosition);
                    listAdapter.notifyDataSetChanged();
                    toast("删除成功");
                    deletePosition = -1;
                }
                break;

            case "all_asks":
                ResAskListBean bean = gson(data , ResAskListBean.class);
                if (codeError(bean.getCode())){
                    toast(bean.getMsg());
                    break;
                }
                // Replaces the whole list and builds a new adapter, also for an empty or null
                // result, so no old rows stay on screen and a load-more has a list to add to.
                askList = bean.getResult();
                if (null == askList){
                    askList = new ArrayList<>();
                }
                listAdapter = new AskListAdapter(this , askList , R.layout.ui_ask_item_layout);
                asks.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(this);
                listAdapter.setOnItemLongClickListener(this);
                break;

            case "more_all_asks": // 查看更多的
                ResAskListBean moreBean = gson(data , ResAskListBean.class);
                if (codeError(moreBean.getCode())){
                    toast(moreBean.getMsg());
                    break;
                }
                // The page counts as loaded only once the server has answered it.
                ++page;
                List<ResAskListBean.ResultBean> result = moreBean.getResult();
                if (null != result && result.size() > 0){
                    // Adds onto askList and listAdapter from the first load.
                    askList.addAll(result);
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }

        // Ends the refresh or load-more animation after every handled response, the codeError
        // branches included.
        mRefresh.closeHeaderOrFooter();
    }

    @Override
    public void error(String error) {
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onItemClick(int position) {
        // Clears the unread mark locally, then opens the chat for that question id.
        askList.get(position).setHave_unread("0");
        listAdapter.notifyDataSetChanged();
        postSticky(null , askList.get(position).getQuestion_id());
        goTo(AppChatActivity.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page; page goes up only when its reply comes, so a failed request is
        // asked again by the next load-more.
        sHttpManager.getAskList(this , TOKEN , page + 1 , "more_all_asks" , this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets page so that later load-mores continue from page 2.
        page = 1;
        sHttpManager.getAskList(this , TOKEN , page , "all_asks" , this);
    }

    @Override
    public void onItemLongClick(int position) {
        deletePosition = position;
        mDeleteDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mDelete:
                mDeleteDialog.dismiss();
                if (deletePosition != -1)
                    sHttpManager.deleteAsk(this , TOKEN , askList.get(deletePosition).getId() , this);
                break;

            case R.id.mCancel:
                mDeleteDialog.dismiss();
                break;
        }
    }

    public class NoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "PUSH_NOTICE_RECEIVER":
                    showLog("Activity通知消息 -> 已到达，各位看官准备好");
                    // Reloads page 1 and resets page, replacing the whole list.
                    initData();
                    break;
            }
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean){
        this.bean = bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mReceiver);
    }
}
