/*
 * Fills a doctor list row from each result. The avatar loads through the base class glide helper.
 * Name and title share one line, and hospital, department and specialty each follow a fixed
 * Chinese label.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResDoctorsBean;

import java.util.List;

public class DoctorsAdapter extends XRecyclerAdapter<ResDoctorsBean.ResultBean> {

    public DoctorsAdapter(Context context, List<ResDoctorsBean.ResultBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResDoctorsBean.ResultBean item, int position) {
        ImageView image = holder.getView(R.id.mAvatar);
        glide(item.getImage(), image);
        // Name and title are joined by two spaces in a single text view.
        holder.setText(R.id.mDoctorName, item.getName() + "  " + item.getTitle());
        holder.setText(R.id.mHospital, "医院：" + item.getHospital_name());
        holder.setText(R.id.mDoctorDepart, "科室：" + item.getClinic_name());
        holder.setText(R.id.mDoctorDesc, "擅长：" + item.getGood_at());
    }
}
