/*
 * Shows the user's invite cards in a horizontal list and shares the selected one to WeChat.
 * initData requests the card data, and one second later, through run, a hint. The "qr" reply
 * encodes the returned URL as a QR bitmap with EncodingHandler.create2Code and builds the adapter
 * with the first card marked selected. The "hint" reply loads an image into a centred dialog when
 * alert is 1. Card taps move the selection flag and position. A share button draws the selected
 * card's image view into a bitmap and hands it to WXShare: 1 for the wechat button, 0 for the
 * wxcircle button.
 */
package com.veldelia.hkang.ui.mine;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.HandlerUtils;
import com.d.lib.xrv.adapter.CommonHolder;
import com.google.zxing.WriterException;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.InviteCodeAdapter;
import com.veldelia.hkang.bean.ResInviteDialogBean;
import com.veldelia.hkang.bean.ResInvitePicBean;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.utils.WXShare;
import com.veldelia.hkang.zxing.EncodingHandler;

import java.io.UnsupportedEncodingException;
import java.util.List;

@Bind(layoutId = R.layout.app_invite_activity)
public class AppInviteActivity extends BaseActivity implements InviteCodeAdapter.OnAppItemClickListener,
        View.OnClickListener, RxJavaCallBack, Runnable {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_sharecopy)
    TextView tvSharecopy;
    @BindView(R.id.tv_share)
    TextView tvShare;
    private InviteCodeAdapter adapter;
    /**
     * The list the adapter shows; onAppItemClick changes the selection flags on these same objects
     * and then asks the adapter to redraw.
     */
    private List<ResInvitePicBean.ResultBean.FenBean> pics;

    /**
     * Bottom share sheet, built once in initView; its buttons report to onClick.
     */
    private PopupWindow popupWindow;
    private XDialog hintDialog;
    /**
     * pop is the share sheet's content view; mView holds the last tapped card, replaced by
     * selectedCard before each share.
     */
    private View pop, mView;
    /**
     * This is the adapter index of the selected card; it stays 0, the card selected by default,
     * until a tap.
     */
    private int position;

    private ImageView mImg;

    @Override
    protected void initView() {
        setTitleText("我的邀请码");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);

        // The sheet has no parent view, so it is inflated with a null root and sized by the
        // PopupWindow to full width and content height.
        pop = LayoutInflater.from(this).inflate(R.layout.app_bottom_share_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The hint dialog is created here but shown only when a "hint" reply asks for it; mImg is
        // its image slot.
        hintDialog = mDialogManager.center(AppInviteActivity.this, R.layout.ui_invite_dialog);
        mImg = hintDialog.getView(R.id.mImg);

        // Only the two WeChat targets stay visible, and only they get listeners in initListener.
        pop.findViewById(R.id.qq).setVisibility(View.GONE);
        pop.findViewById(R.id.qzone).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        tvShare.setOnClickListener(this);
        pop.findViewById(R.id.wechat).setOnClickListener(this);
        pop.findViewById(R.id.wxcircle).setOnClickListener(this);
        pop.findViewById(R.id.cancel).setOnClickListener(this);

        hintDialog.setOnClickListener(R.id.mClose, this);
    }

    @Override
    protected void initData() {
        sHttpManager.getInvitePic(this, SPUtils.getToken(), this);
        // run fires after 1000 ms and sends the hint request, so the hint arrives separately from
        // the card data.
        HandlerUtils.postDelayed(this, 1000);
    }

    @Override
    public void response(Object response, String tag) {
        switch (tag) {
            case "qr":
                ResInvitePicBean invitePicBean = gson(response, ResInvitePicBean.class);
                // An empty URL returns early: no adapter is set, the list stays empty, and a later
                // share finds no holder.
                if (isEmpty(invitePicBean.getResult().getWx_me_url())) {
                    return;
                }
                Bitmap bitmap = null;
                try {
                    bitmap = EncodingHandler.create2Code(invitePicBean.getResult().getWx_me_url(), 160);
                    pics = invitePicBean.getResult().getFen();
                    // Flagging card 0 here keeps the highlighted card in step with position before
                    // any tap.
                    if (pics != null && pics.size() > 0) {
                        //设置第一张默认选中
                        pics.get(0).setSelect(true);
                        adapter = new InviteCodeAdapter(AppInviteActivity.this, pics, R.layout.app_invite_item_layout, bitmap);
                        recycle.setAdapter(adapter);
                        adapter.setOnAppItemClickListener(AppInviteActivity.this);
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "hint":
                showLog(response.toString());
                ResInviteDialogBean dialogBean = gson(response, ResInviteDialogBean.class);
                // When codeError rejects the code, the message is toasted and the dialog stays
                // hidden.
                if (codeError(dialogBean.getCode())) {
                    toast(dialogBean.getMsg());
                    return;
                }
                String alert_img_andrond = dialogBean.getResult().getAlert_img_andrond();
                int alert = dialogBean.getResult().getAlert();
                // The dialog shows only when alert is 1 and an image URL is present; any other
                // alert value, or an empty URL, leaves it hidden.
                if (alert == 1 && !isEmpty(alert_img_andrond)) {
                    glide(alert_img_andrond, mImg);

                    hintDialog.show();
                }
                break;
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void onAppItemClick(RelativeLayout view, int pos) {
        mView = view;
        position = pos;
        // Every flag is cleared before pos is set, so exactly one card stays selected;
        // notifyDataSetChanged redraws all rows so the old highlight goes away.
        for (int i = 0; i < pics.size(); i++) {
            pics.get(i).setSelect(false);
        }
        pics.get(pos).setSelect(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * The selected card's view, fetched from the position (0, the default selection, until a tap),
     * since the holder may have been rebound. A card off screen, or a list not loaded, has no
     * holder and gives no picture to share.
     */
    private View selectedCard() {
        CommonHolder holder = (CommonHolder) recycle.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.getView(R.id.sImage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // AppUtils.showPopWindow opens the sheet, given the tapped share button as the
                // anchor view.
                AppUtils.showPopWindow(AppInviteActivity.this, view, popupWindow);
                break;
            case R.id.wechat:
                mView = selectedCard();
                // viewSaveToImage draws the selected card's image view into a bitmap; the wxcircle
                // case repeats these steps with flag 0.
                Bitmap wechat = EncodingHandler.viewSaveToImage(mView);
                WXShare.getInstance(AppInviteActivity.this).shareWX(1, wechat);
                popupWindow.dismiss();
                break;
            case R.id.wxcircle:
                mView = selectedCard();
                Bitmap wxCircle = EncodingHandler.viewSaveToImage(mView);
                WXShare.getInstance(AppInviteActivity.this).shareWX(0, wxCircle);
                popupWindow.dismiss();
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.mClose:
                hintDialog.dismiss();
                break;
        }
    }

    @Override
    public void run() {
        // run is the Runnable posted from initData; this request uses TOKEN, while the card
        // request uses SPUtils.getToken().
        sHttpManager.inviteHint(this, TOKEN, this);
    }
}
