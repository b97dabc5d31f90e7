/*
 * Shows the user's notices in a list, marks one as read when it is tapped, and deletes one after a
 * long-press and a confirm in a dialog. initData asks for the list under the tag "notice". Every
 * reply comes back through response, which branches on its tag: "notice", "update_push" or
 * "delete_notice". The tapped and long-pressed rows are kept in clickPosition and longPosition, so
 * the reply handler knows which item of noticeList to change.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.NotificationAdapter;
import com.veldelia.hkang.bean.ResBaseBean;
import com.veldelia.hkang.bean.ResNotificationBean;

import java.util.List;

@Bind(layoutId = R.layout.app_notification_activity)
public class AppNotificationActivity extends BaseActivity implements RxJavaCallBack, NotificationAdapter.NoticeLongClickListener
        , NotificationAdapter.NoticeClickListener, View.OnClickListener {

    @BindView(R.id.mNoticeList)
    RecyclerView mNoticeList;

    /**
     * Set from each successful "notice" reply, and the adapter is built over this same list, so a
     * change here shows on screen after notifyDataSetChanged.
     */
    private List<ResNotificationBean.ResultBean> noticeList;
    private NotificationAdapter adapter;
    /**
     * Row of the last long-press; it is read when confirm is pressed and again when the delete
     * reply arrives.
     */
    private int longPosition;
    private XDialog mDeleteNotice;
    /**
     * Row of the last tap, read when the read-status reply arrives so that item can be marked.
     */
    private int clickPosition;

    @Override
    protected void initView() {
        setTitleText("消息通知");
        mNoticeList.setLayoutManager(new LinearLayoutManager(this));
        // The delete dialog is built once here and reused; initListener wires its buttons, so the
        // dialog must already exist by then.
        mDeleteNotice = mDialogManager.dialogFullScreen(this, R.layout.app_notice_delete_dialog);
        mDeleteNotice.setText(R.id.mMessage, "确定要删除该消息吗?");
    }

    @Override
    protected void initData() {
        sHttpManager.pushNotice(this, TOKEN, "notice", this);
    }


    @Override
    protected void initListener() {
        mDeleteNotice.getView(R.id.mCancel).setOnClickListener(this);
        mDeleteNotice.getView(R.id.mConfirm).setOnClickListener(this);
    }

    @Override
    public void response(Object response, String tag) {
        switch (tag) {
            case "notice":
                ResNotificationBean bean = gson(response, ResNotificationBean.class);
                // A code other than "200" shows the server message and leaves the list untouched.
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                    return;
                }

                noticeList = bean.getResult();
                // A null or empty result sets no adapter, so there is nothing to tap and no click
                // listeners are attached.
                if (null != noticeList && noticeList.size() > 0) {
                    adapter = new NotificationAdapter(this, noticeList, R.layout.item_notice_layout);
                    mNoticeList.setAdapter(adapter);
                    adapter.setOnNoticeClickListener(this);
                    adapter.setOnNoticeLongClickListener(this);
                }
                break;
            case "update_push":
                ResBaseBean base = gson(response, ResBaseBean.class);
                if(!base.getCode().equals("200")){
                    return;
                }

                // Only the tapped item changes in the local list; the whole list is then redrawn.
                noticeList.get(clickPosition).setIs_read(1);
                adapter.notifyDataSetChanged();
                break;
            case "delete_notice":
                // The dialog closes before the code is checked, so it goes away when the delete
                // fails too.
                mDeleteNotice.dismiss();
                ResBaseBean resBaseBean = gson(response, ResBaseBean.class);
                if (!resBaseBean.getCode().equals("200")) {
                    return;
                }
                // Removing by index shifts later rows up, e.g. removing row 2 of 5 leaves 4 rows,
                // with the old row 3 now at 2.
                noticeList.remove(longPosition);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void error(String message) {
        toast(message);
        // A failed request also closes the delete dialog if it is open, so a failed delete does
        // not leave it on screen.
        if(mDeleteNotice.isShowing()){
            mDeleteNotice.dismiss();
        }
    }

    @Override
    public void onNoticeLongClick(int position) {
        longPosition = position;
        mDeleteNotice.show();
    }

    @Override
    public void onNoticeClick(int position) {
        clickPosition = position;
        sHttpManager.updatePush(this,TOKEN,noticeList.get(position).getId(),this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCancel:
                mDeleteNotice.dismiss();
                break;
            case R.id.mConfirm:
                // Sends the id of the long-pressed item; the dialog stays open until the reply or
                // the error closes it.
                sHttpManager.deleteNotice(this, TOKEN, noticeList.get(longPosition).getId(), this);
                break;
        }
    }
}
