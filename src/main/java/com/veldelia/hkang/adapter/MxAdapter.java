/*
 * Binds money detail rows with the intro text, the creation time, and an amount label whose format
 * depends on the type given at construction.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;

import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.MxBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class MxAdapter extends CommonAdapter<MxBean.ResultBean> {
    private final int type;
    public MxAdapter(Context context, int layoutId, ArrayList<MxBean.ResultBean> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder helper, MxBean.ResultBean item, int position) {
        helper.setText(R.id.title, item.getIntro());
        helper.setText(R.id.time, item.getCreatetime());
        // Type 2 adds a plus sign: a money value of 5 gives "+5元", and any other type gives "5元".
        if (type == 2) {
            helper.setText(R.id.money, "+" + item.getMoney() + "元");
        } else {
            helper.setText(R.id.money, item.getMoney() + "元");
        }
    }
}
