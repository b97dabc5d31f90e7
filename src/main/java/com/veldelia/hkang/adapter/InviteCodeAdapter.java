/*
 * Builds invite poster rows from the entries. Each row shows its entry's background picture, the
 * one QR code bitmap shared by every row, and a selected or unselected icon taken from the entry's
 * flag. Tapping anywhere on a row hands that row's poster container and its position to the nested
 * listener interface, when one is set.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResInvitePicBean;

import java.util.List;

public class InviteCodeAdapter extends CommonAdapter<ResInvitePicBean.ResultBean.FenBean> {
    private Context context;
    /**
     * Given once at construction. The same bitmap instance is set on the code image of every row.
     */
    private Bitmap mQRCode;
    private OnAppItemClickListener onAppItemClickListener;
    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }
    public InviteCodeAdapter(Context context, List<ResInvitePicBean.ResultBean.FenBean> list, int layoutResId, Bitmap mQRCode) {
        super(context, list, layoutResId);
        this.context = context;
        this.mQRCode = mQRCode;
    }

    @Override
    public void convert(final int position, CommonHolder holder, final ResInvitePicBean.ResultBean.FenBean bean) {
        RelativeLayout sItem = holder.getView(R.id.sItem);
        // Each bind keeps its own row's view, so a tap hands on the tapped row's poster.
        final RelativeLayout sImage = holder.getView(R.id.sImage);
        ImageView imgCode = holder.getView(R.id.img_qrcode);
        ImageView ivBG = holder.getView(R.id.ivBG);
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        TextView mCode = holder.getView(R.id.text_code);
        // Clears the code text on every bind, so the row shows no text there whatever it held
        // before.
        mCode.setText("");
        Glide.with(context).load(bean.getPic()).into(ivBG);
        imgCode.setImageBitmap(mQRCode);
        // Both branches set an icon, so a reused row never keeps the previous entry's selection
        // state.
        if (bean.isSelect()) {
            ivSelect.setBackgroundResource(R.drawable.icon_wancheng);
        } else {
            ivSelect.setBackgroundResource(R.drawable.icon_weiwancheng);
        }
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(sImage, position);
                }
            }
        });
    }

    /**
     * Callback for row taps. It receives the poster container rather than the tapped row view,
     * together with the row position.
     */
    public interface OnAppItemClickListener {
        void onAppItemClick(RelativeLayout view, int position);
    }
}
