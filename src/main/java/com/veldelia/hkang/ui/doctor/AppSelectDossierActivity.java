/*
 * Lists the user's health dossiers and handles add, edit, delete and, in ask mode, choosing the
 * dossier for a pending question. Deleting goes long press, then bottom sheet, then confirm
 * dialog, then deleteDossier, then a reload. A tap either sends the question with the dossier id
 * and opens AppChatActivity, or opens AppAddDossierActivity to edit. response dispatches on the
 * request tag, and onResume reloads the list each time unless a close has been signalled.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.TextView;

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
import com.veldelia.hkang.adapter.DossiersAdapter;
import com.veldelia.hkang.bean.ResAskBean;
import com.veldelia.hkang.bean.ResBean;
import com.veldelia.hkang.bean.ResDossiersBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_select_dossier_layout)
public class AppSelectDossierActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, XRecyclerAdapter.ItemLongClickListener, XRecyclerAdapter.ItemClickListener {
    @BindView(R.id.mDossiers)
    RecyclerView mDossiers;
    @BindView(R.id.mAddDossier)
    TextView mAddDossier;

    /**
     * mDialog is the bottom action sheet opened by a long press; mDelDialog asks for confirmation
     * before deleting.
     */
    private XDialog mDialog,mDelDialog;
    /**
     * Index set by onItemLongClick and read when the delete is confirmed.
     */
    private int pressedPosition;

    private List<ResDossiersBean.ResultBean> dossiers;

    /**
     * These three fields change only in ask mode: question text, image list, and whether taps
     * submit a question.
     */
    private String content = "";
    private List<String> imgs = new ArrayList<>();
    private boolean isAsk = false;

    @Override
    protected void initView() {
        setTitleText("选择健康档案");

        mDossiers.setLayoutManager(new LinearLayoutManager(this));

        mDialog = mDialogManager.bottom(this, R.layout.ui_dossier_edit_layout);
        mDelDialog = mDialogManager.center(this, R.layout.app_system_dialog);

        mDelDialog.setText(R.id.reminder_message,"确定要删除该档案吗？");

        initEventBus(this);
    }

    @Override
    protected void initData() {
        // Ask mode needs the tag to be exactly "ask" and the object to be an AskVo; any other
        // object type throws ClassCastException.
        if (bean != null && !isEmpty(bean.getTag()) && bean.getTag().equals("ask")) {
            isAsk = true;
            AskVo askVo = (AskVo) bean.getObject();
            content = askVo.getContent();
            imgs = askVo.getImgs();
        }
    }

    @Override
    protected void initListener() {
        mAddDossier.setOnClickListener(this);
        // These ids belong to the dialog layouts, so the clicks reach onClick through the dialogs.
        mDialog.setOnClickListener(R.id.sDel,this);
        mDialog.setOnClickListener(R.id.cancel,this);
        mDelDialog.setOnClickListener(R.id.cancel_dialog,this);
        mDelDialog.setOnClickListener(R.id.confirm_dialog,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mAddDossier:
                // A sticky event with no object is posted, so the add screen opens with no dossier
                // to edit.
                postSticky(null);
                goTo(AppAddDossierActivity.class);
                break;

            case R.id.sDel:
                // The confirm dialog is shown first and the action sheet closed after, so the
                // delete path keeps a dialog on screen.
                mDelDialog.show();
                mDialog.dismiss();
                break;

            case R.id.cancel:
                mDialog.dismiss();
                break;

            case R.id.cancel_dialog:
                mDelDialog.dismiss();
                break;

            case R.id.confirm_dialog:
                // dossiers is read at confirm time; a reload between long press and confirm may
                // shift which item pressedPosition names.
                sHttpManager.deleteDossier(this,TOKEN,dossiers.get(pressedPosition).getId(),this);
                mDelDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the latest stored event carries "should_close", it is posted again and this screen
        // goes back. The signal is passed on to the previous screen, and the reload is skipped.
        if (bean != null && !isEmpty(bean.getTag()) && bean.getTag().equals("should_close")) {
            postSticky(null,"should_close");
            onBackPressed();
            return;
        }

        // Reloading on every resume shows dossiers added or edited on the screen that just closed.
        sHttpManager.dossiers(this,TOKEN,this);
    }

    @Override
    public void response(Object o, String tag) {
        // The tag must be non-null, since a switch on a null String throws NullPointerException.
        switch (tag) {
            case "dossiers":
                ResDossiersBean resDossiersBean = gson(o, ResDossiersBean.class);

                if (codeError(resDossiersBean.getCode())) {
                    toast(resDossiersBean.getMsg());
                    return;
                }

                dossiers = resDossiersBean.getResult();

                // An empty or null result also gets a new adapter, so a deleted last dossier is
                // no longer displayed.
                DossiersAdapter dossiersAdapter = new DossiersAdapter(this, dossiers, R.layout.ui_dossier_item_layout);
                mDossiers.setAdapter(dossiersAdapter);
                dossiersAdapter.setOnItemClickListener(this);
                dossiersAdapter.setOnItemLongClickListener(this);

                break;

            case "del_dossier":
                ResBean resBean = gson(o, ResBean.class);

                if (codeError(resBean.getCode())) {
                    toast(resBean.getMsg());
                    return;
                }
                showToast("删除成功");
                // The list is fetched again after a delete, and the "dossiers" case then attaches
                // a new adapter.
                sHttpManager.dossiers(this,TOKEN,this);
                break;

            case "ques_img":
                ResAskBean resAskBean = gson(o, ResAskBean.class);

                if (codeError(resAskBean.getCode())) {
                    toast(resAskBean.getMsg());
                    return;
                }

                // The new problem id is passed to AppChatActivity as the tag of a sticky event.
                postSticky(null,String.valueOf(resAskBean.getResult().getProblem_id()));
                goTo(AppChatActivity.class);
                break;
        }
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    public void onItemLongClick(int position) {
        this.pressedPosition = position;
        mDialog.show();
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onItemClick(int position) {
        // Only ask mode with non-empty text submits a question. With isAsk true but content empty,
        // a tap falls through to editing.
        if (isAsk && !isEmpty(content)) {
            sHttpManager.question(this,TOKEN,content,imgs,dossiers.get(position).getId(),this);
        } else {
            postSticky(dossiers.get(position),"edit");
            goTo(AppAddDossierActivity.class);
        }
    }
}
