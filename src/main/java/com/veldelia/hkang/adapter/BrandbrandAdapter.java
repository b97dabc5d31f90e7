/*
 * Fills a brand list row from each item through the CommonAdapter base. It loads the product image
 * with Picasso and sets the short title, end price and original price, both prefixed with the yuan
 * sign. The original price is struck through.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.BrandBean;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BrandbrandAdapter extends CommonAdapter<BrandBean.ResultBean.ItemBean> {

    public BrandbrandAdapter(Context context, int layoutId, List<BrandBean.ResultBean.ItemBean> mItems) {
        super(context, layoutId, mItems);
    }

    @Override
    protected void convert(ViewHolder holder, BrandBean.ResultBean.ItemBean item, int position) {
        ImageView pic = holder.getView(R.id.iv);
        Picasso.with(mContext).load(item.getItempic()).into(pic);
        holder.setText(R.id.title, item.getItemshorttitle());
        holder.setText(R.id.price, "￥" + item.getItemendprice());
        holder.setText(R.id.old_price, "￥" + item.getItemprice());
        TextView old_price = holder.getView(R.id.old_price);
        // setFlags leaves strike-through as the paint's only flag, and it is applied on every bind
        // so recycled rows keep it.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
