/*
 * Binds brand product entries into list rows through the CommonAdapter base, which calls convert
 * for each visible row. Each row gets the product image, short title, end price, original price,
 * monthly sales and coupon amount. The original price is drawn struck through.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.BrandProduct;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class Brandbrand3Adapter extends CommonAdapter<BrandProduct.ResultBean.ProductsBean> {

    public Brandbrand3Adapter(Context context, int layoutId, ArrayList<BrandProduct.ResultBean.ProductsBean> mItems) {
        super(context, layoutId, mItems);
    }

    @Override
    protected void convert(ViewHolder holder, BrandProduct.ResultBean.ProductsBean item, int position) {
        ImageView pic = holder.getView(R.id.iv);
        // Picasso loads the picture URL asynchronously into the row's image view, using the
        // mContext held by the base adapter.
        Picasso.with(mContext).load(item.getItempic()).into(pic);
        holder.setText(R.id.title, item.getItemshorttitle());
        holder.setText(R.id.price, "￥" + item.getItemendprice());
        holder.setText(R.id.old_price, "￥" + item.getItemprice());
        holder.setText(R.id.xl, "月销：" + item.getItemsale());
        holder.setText(R.id.quan, "抵用" + item.getCouponmoney() + "元");
        TextView old_price = holder.getView(R.id.old_price);
        // setFlags replaces the paint's whole flag set with strike-through alone. It runs on every
        // bind, so a recycled row keeps the line.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
