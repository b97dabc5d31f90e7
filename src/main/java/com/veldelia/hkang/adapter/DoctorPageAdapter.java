/*
 * Feeds a ViewPager with pages that each show two doctors in a top and a bottom card, one from
 * each list at the same index. The count is Integer.MAX_VALUE, and instantiateItem wraps the page
 * position by the size of the first list, so paging keeps cycling through the doctors. Each page
 * is inflated fresh, filled by setData, added to the container and returned as its own key.
 * destroyItem removes it again. Card clicks pass the doctor id to the top or bottom listener.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResDoctorListBean;
import com.veldelia.hkang.view.CircleImageView;

import java.util.List;

public class DoctorPageAdapter extends PagerAdapter {

    private Context context;
    /**
     * Sets the length of the cycle. doctors_two is read at the same index, so it needs at least as
     * many entries as doctors_one.
     */
    private List<ResDoctorListBean.ResultBean> doctors_one;
    private List<ResDoctorListBean.ResultBean> doctors_two;

    private OnTopClickListener onTopClickListener;
    private OnBottomClickListener onBottomClickListener;

    public void setOnTopClickListener(OnTopClickListener onTopClickListener) {
        this.onTopClickListener = onTopClickListener;
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.onBottomClickListener = onBottomClickListener;
    }

    public DoctorPageAdapter(Context context, List<ResDoctorListBean.ResultBean> doctors_one, List<ResDoctorListBean.ResultBean> doctors_two) {
        this.context = context;
        this.doctors_one = doctors_one;
        this.doctors_two = doctors_two;
    }


    @Override
    public int getCount() {
        // The pager can keep scrolling, while the content repeats every doctors_one.size() pages.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    //xin jian
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (doctors_one != null && doctors_one.size() > 0) {
            // With 3 doctors, position 7 gives index 1, so pages 1, 4 and 7 show the same pair.
            int index = position % doctors_one.size();
            // The page is inflated without a parent and attached to the container by addView
            // below.
            View view = LayoutInflater.from(context).inflate(R.layout.ui_doctor_item_layout, null);
            setData(view, index);
            container.addView(view);
            return view;
        } else {
            // A null or empty first list adds no view and returns null as the page key.
            return null;
        }
    }

    //she zhi shu ju
    private void setData(View view, int index) {
        // Both beans are captured by the click lambdas below, so each card reports the id of the
        // doctor it shows.
        ResDoctorListBean.ResultBean bean1 = doctors_one.get(index);
        ResDoctorListBean.ResultBean bean2 = doctors_two.get(index);

        CircleImageView avatar1 = view.findViewById(R.id.mAvatar);
        CircleImageView avatar2 = view.findViewById(R.id.mAvatar1);

        CardView card1 = view.findViewById(R.id.mItem);
        CardView card2 = view.findViewById(R.id.mItem1);
        card1.setOnClickListener(v -> {
            if (onTopClickListener != null) onTopClickListener.onTopClick(bean1.getDoctor_id());
        });
        card2.setOnClickListener(v -> {
            if (onBottomClickListener != null) onBottomClickListener.onBottomClick(bean2.getDoctor_id());
        });

        TextView name1 = view.findViewById(R.id.mName);
        TextView name2 = view.findViewById(R.id.mName1);

        TextView depart1 = view.findViewById(R.id.mDepart);
        TextView depart2 = view.findViewById(R.id.mDepart1);

        TextView thesis1 = view.findViewById(R.id.mThesis);
        TextView thesis2 = view.findViewById(R.id.mThesis1);

        TextView hospital1 = view.findViewById(R.id.mHospital);
        TextView hospital2 = view.findViewById(R.id.mHospital1);

        TextView desc1 = view.findViewById(R.id.mDesc);
        TextView desc2 = view.findViewById(R.id.mDesc1);

        glide(bean1.getImage(), avatar1);
        glide(bean2.getImage(), avatar2);
        name1.setText(bean1.getName());
        name2.setText(bean2.getName());
        depart1.setText(bean1.getClinic_name());
        depart2.setText(bean2.getClinic_name());
        thesis1.setText(bean1.getTitle());
        thesis2.setText(bean2.getTitle());
        hospital1.setText(bean1.getHospital_name());
        hospital2.setText(bean2.getHospital_name());
        desc1.setText(bean1.getGood_at());
        desc2.setText(bean2.getGood_at());
    }

    protected void glide(String item, ImageView source) {
        Glide.with(context).load(item).into(source);
    }


    //xiao hui
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the inflated view itself as the key.
        container.removeView((View) object);
    }

    public interface OnTopClickListener {
        void onTopClick(String id);
    }

    public interface OnBottomClickListener {
        void onBottomClick(String id);
    }
}
