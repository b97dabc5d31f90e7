/*
 * Fills a recharge record row from each result. The title and card number depend on the total
 * type. Date, the amount paid with a leading minus sign, and status are set the same way for every
 * record.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResChargeRecodeBean;

import java.util.List;

public class ChargeRecodeAdapter extends BaseListAdapter<ResChargeRecodeBean.ResultBean> {

    public ChargeRecodeAdapter(Context context, List<ResChargeRecodeBean.ResultBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, ResChargeRecodeBean.ResultBean model, int position) {
        TextView sTitle = holder.getView(R.id.sChargeType);
        TextView sNum = holder.getView(R.id.sNum);
        TextView sDate = holder.getView(R.id.sDate);
        TextView sMoney = holder.getView(R.id.sMoney);
        TextView sStatus = holder.getView(R.id.sPayStatus);

        // Any total type other than "3" takes the card branch, where the card number is passed
        // through XUtils.addSpace. For "3" the number is shown unchanged. A null total type throws
        // here.
        if (!model.getTotaltype().equals("3")) {
            //加油卡
            sTitle.setText(model.getRechargetype() + model.getMoney() + "元加油卡直充");
            sNum.setText(XUtils.addSpace(model.getCardnum()));
        }else {
            //直充
            sTitle.setText(model.getRechargetype() + model.getMoney() + "元直充");
            sNum.setText(model.getCardnum());
        }
        sDate.setText(model.getAddtime());
        // The minus sign is prepended as text, so the paid amount is shown as given with "-" in
        // front.
        sMoney.setText("-" + model.getPaymoney());
        sStatus.setText(model.getStatus());
    }
}
