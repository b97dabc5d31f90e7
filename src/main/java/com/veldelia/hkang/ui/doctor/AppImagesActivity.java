/*
 * Shows a set of bitmaps full screen, one per ViewPager page. The bitmaps arrive in a sticky
 * EventBean: the object holds the bitmap list and the tag holds the index of the page to open
 * first. initData builds one AppImageFragment per bitmap.
 */
package com.veldelia.hkang.ui.doctor;

import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.PicPageAdapter;
import com.veldelia.hkang.ui.doctor.fragment.AppImageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_images_layout)
public class AppImagesActivity extends BaseActivity {
    @BindView(R.id.mPicPager)
    ViewPager mPicPager;

    @Override
    protected void initView() {
        // The title bar and its divider are hidden so the pictures fill the screen.
        hideTitleBar();
        hideTitleBarLine();

        initEventBus(this);
    }

    @Override
    protected void initData() {
        if (bean != null && bean.getObject() != null) {
            // The cast is unchecked; a list holding something other than bitmaps fails only when
            // an element is passed to AppImageFragment.instance.
            List<Bitmap> pics = (List<Bitmap>) bean.getObject();
            // The tag must be a decimal integer, for example "2" opens the third picture. A null
            // or non-numeric tag throws NumberFormatException.
            int position = Integer.parseInt(bean.getTag());

            List<BaseFragment> fragments = new ArrayList<>();

            for (int i = 0;i < pics.size();i ++) {
                fragments.add(AppImageFragment.instance(pics.get(i)));
            }

            mPicPager.setAdapter(new PicPageAdapter(getSupportFragmentManager(), fragments));
            // ViewPager clamps an out-of-range index to the first or last page.
            mPicPager.setCurrentItem(position);
        }
    }

    @Override
    protected void initListener() {}

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
