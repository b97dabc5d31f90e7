/*
 * Draws one cell per gun number of an oil grade, labelled with the number followed by 号 (gun 3
 * shows 3号), and highlights the cell whose bean has its check flag set.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResRefuelDetailBean;

import java.util.List;

/**
 * 加油枪列表适配器
 */
public class OilGunAdapter extends BaseListAdapter<ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean> {

    public OilGunAdapter(Context context, List<ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override public void convert(BaseHolder helper, ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean bean, int position) {
        TextView txtGun = helper.getView(R.id.mGunNum);
        txtGun.setText(bean.getGunNo() + "号");
        // Both branches set a background, so reused cells never keep an earlier highlight.
        if (bean.isCheck()) {
            txtGun.setBackgroundResource(R.drawable.app_blue_big_with_stroke);
        } else {
            txtGun.setBackgroundResource(R.drawable.app_gray_big_without_stroke);
        }
    }
}
