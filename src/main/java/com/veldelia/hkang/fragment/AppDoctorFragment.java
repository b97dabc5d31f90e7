/*
 * Shows the doctor home screen: a banner, three image buttons, a scrolling two-row doctor pager,
 * and one tab per clinic above a pull-to-refresh doctor list. initData starts four requests. Every
 * reply comes back through response, which routes it by flag to a parser and then closes any
 * refresh header or footer. Loading clinic types adds the tabs and fetches page 1 of the first
 * clinic. Selecting a tab or pulling to refresh fetches page 1 again under flag doctor_list, which
 * replaces the list. Loading more raises page and uses flag more_list, which appends to the list.
 */
package com.veldelia.hkang.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.DoctorPageAdapter;
import com.veldelia.hkang.adapter.DoctorsAdapter;
import com.veldelia.hkang.adapter.MainBannerAdapter;
import com.veldelia.hkang.bean.ResClinicTypeBean;
import com.veldelia.hkang.bean.ResDoctorButtonBean;
import com.veldelia.hkang.bean.ResDoctorListBean;
import com.veldelia.hkang.bean.ResDoctorsBean;
import com.veldelia.hkang.bean.ResHomeBanner;
import com.veldelia.hkang.ui.doctor.AppAskActivity;
import com.veldelia.hkang.ui.doctor.AppDoctorDetailActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.view.ScrollerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AppDoctorFragment extends BaseFragment implements RxJavaCallBack, View.OnClickListener, XRecyclerAdapter.ItemClickListener, XBannerView.OnBannerClickListener, OnRefreshLoadMoreListener, TabLayout.BaseOnTabSelectedListener, DoctorPageAdapter.OnBottomClickListener, DoctorPageAdapter.OnTopClickListener {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.sRecycler)
    RecyclerView sRecycler;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mImg1)
    ImageView mImg1;
    @BindView(R.id.mImg2)
    ImageView mImg2;
    @BindView(R.id.mImg3)
    ImageView mImg3;
    @BindView(R.id.mPager)
    ScrollerViewPager mPager;
    /**
     * Top and bottom rows of the doctor pager, filled by setDoctor.
     */
    private List<ResDoctorListBean.ResultBean> doctors_one = new ArrayList<>();
    private List<ResDoctorListBean.ResultBean> doctors_two = new ArrayList<>();
    /**
     * The list behind doctorsAdapter. setDoctorList replaces it, setMoreDoctor appends to it and
     * onItemClick indexes into it.
     */
    private List<ResDoctorsBean.ResultBean> doctors;
    private DoctorsAdapter doctorsAdapter;
    private List<ResClinicTypeBean.ResultBean> clinicTypes;
    /**
     * 1-based page of the current clinic's list. It is reset to 1 on refresh or tab change and
     * raised by one before each load-more.
     */
    private int page = 1;
    /**
     * Clinic of the selected tab, set in onTabSelected and reused by refresh and load-more.
     */
    private int clinic_id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doctor_layout;
    }

    @Override
    protected void initView() {
        sRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        supportToolBar(sToolbar);
        // With auto load-more off, more doctors are only requested when the user pulls up, not
        // when the list reaches its end.
        mRefresh.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        mImg3.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getHomeButton(getActivity(), this);
        sHttpManager.getHomeBanner(getActivity(), SPUtils.getToken(), this);
        sHttpManager.getClinicType(getActivity(), this);
        sHttpManager.getDoctorList(getActivity(), this);
    }

    @Override
    public void response(Object obj, String flag) {

        // Flags that match no case are ignored, but the header or footer is still closed below.
        switch (flag) {
            case "banner":
                banner(obj);
                break;
            case "doctor":
                setDoctor(obj);
                break;
            case "clinic_type":
                setClinicType(obj);
                break;
            case "doctor_list":
                setDoctorList(obj);
                break;
            case "more_list":
                setMoreDoctor(obj);
                break;
            case "btn":
                setButton(obj);
                break;
        }
        // Runs after every reply, whatever its flag or code, so a pending refresh or load-more
        // spinner always stops.
        mRefresh.closeHeaderOrFooter();
    }

    private void setButton(Object obj) {
        ResDoctorButtonBean resDoctorButtonBean = gson(obj, ResDoctorButtonBean.class);
        // Any code other than "200" shows the server message and leaves the images as they were.
        if (!resDoctorButtonBean.getCode().equals("200")) {
            toast(resDoctorButtonBean.getMsg());
            return;
        }
        List<ResDoctorButtonBean.ResultBean> result = resDoctorButtonBean.getResult();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                ResDoctorButtonBean.ResultBean resultBean = result.get(i);
                // Types 1, 2 and 3 load into mImg1, mImg2 and mImg3 and other types are ignored. A
                // later entry with the same type replaces the earlier image.
                switch (resultBean.getType()) {
                    case 1:
                        glide(resultBean.getPic(), mImg1);
                        break;
                    case 2:
                        glide(resultBean.getPic(), mImg2);
                        break;
                    case 3:
                        glide(resultBean.getPic(), mImg3);
                        break;
                }
            }
        }
    }

    /**
     * Appends a page to doctors, the list the adapter from the first page holds. The page counter
     * is not rolled back when a page is empty or fails.
     */
    private void setMoreDoctor(Object data) {
        ResDoctorsBean resDoctorsBean = gson(data, ResDoctorsBean.class);
        if (!resDoctorsBean.getCode().equals("200")) {
            toast(resDoctorsBean.getMsg());
            return;
        }
        List<ResDoctorsBean.ResultBean> result = resDoctorsBean.getResult();
        if (result != null && result.size() > 0) {
            doctors.addAll(result);
            doctorsAdapter.notifyDataSetChanged();
        }
    }

    private void setDoctorList(Object data) {
        ResDoctorsBean resDoctorsBean = gson(data, ResDoctorsBean.class);
        if (!resDoctorsBean.getCode().equals("200")) {
            toast(resDoctorsBean.getMsg());
            return;
        }
        // Replaces the list and its adapter, also for an empty or null result, so the previous
        // clinic's doctors do not stay shown and a load-more has a list to add to.
        doctors = resDoctorsBean.getResult();
        if (doctors == null) {
            doctors = new ArrayList<>();
        }
        doctorsAdapter = new DoctorsAdapter(getActivity(), doctors, R.layout.ui_doctors_item_layout);
        sRecycler.setAdapter(doctorsAdapter);
        // The adapter is rebuilt on every reply, so the item click listener has to be set again on
        // the new one.
        doctorsAdapter.setOnItemClickListener(this);
    }

    private void setClinicType(Object data) {
        ResClinicTypeBean resClinicTypeBean = gson(data, ResClinicTypeBean.class);
        if (!resClinicTypeBean.getCode().equals("200")) {
            toast(resClinicTypeBean.getMsg());
            return;
        }
        clinicTypes = resClinicTypeBean.getResult();
        // With no clinic types, no tabs are added and no doctor list is requested.
        if (clinicTypes != null && clinicTypes.size() > 0) {
            for (ResClinicTypeBean.ResultBean clinicType : clinicTypes) {
                mTabLayout.addTab(mTabLayout.newTab().setText(clinicType.getClinic_name()));
            }
            // On the first load, page is still 1 here. The flag doctor_list routes the reply to
            // setDoctorList, which fills the list.
            sHttpManager.getDoctorByClinic(getActivity(), SPUtils.getToken(), clinicTypes.get(0).getClinic_id(), page, "doctor_list", this);
        }
    }

    private void setDoctor(Object data) {
        ResDoctorListBean resDoctorListBean = gson(data, ResDoctorListBean.class);
        if (!resDoctorListBean.getCode().equals("200")) {
            toast(resDoctorListBean.getMsg());
            return;
        }
        List<ResDoctorListBean.ResultBean> result = resDoctorListBean.getResult();
        if (result != null && result.size() > 0) {
            // 前一半放上排，后一半放下排
            for (int i = 0; i < result.size(); i++) {
                // With 5 results, 5 / 2 = 2, so items 0 and 1 go to the top row and items 2 to 4
                // go to the bottom row. An odd count puts the extra doctor on the bottom row, and
                // a single result leaves the top row empty.
                if (i < result.size() / 2) {
                    doctors_one.add(result.get(i));
                } else {
                    doctors_two.add(result.get(i));
                }
            }
            DoctorPageAdapter adapter = new DoctorPageAdapter(getActivity(), doctors_one, doctors_two);
            mPager.adapter(adapter);
            mPager.setPageMargin(20);
            mPager.setRollSpeed(2400);
            mPager.startPlay();
            // Both rows report the clicked doctor's id, and onTopClick and onBottomClick then open
            // the detail screen for it.
            adapter.setOnTopClickListener(this);
            adapter.setOnBottomClickListener(this);
        }
    }

    private void banner(Object data) {
        ResHomeBanner resHomeBanner = gson(data, ResHomeBanner.class);
        if (!resHomeBanner.getCode().equals("200")) {
            toast(resHomeBanner.getMsg());
            return;
        }
        List<ResHomeBanner.ResultBean> result = resHomeBanner.getResult();
        MainBannerAdapter bannerAdapter = new MainBannerAdapter(getActivity(), result);
        mBanner.setAdapter(bannerAdapter);
        mBanner.setOnBannerClickListener(this);
        mBanner.startPlay();
    }


    @Override
    public void error(String error) {
        // Closes the header or footer so that a failed refresh or load-more does not keep
        // spinning.
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onBannerClick(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImg3:
                // Posts the should_open marker before starting AppAskActivity, so it is already
                // posted when that screen starts.
                postSticky(null, "should_open");
                goTo(AppAskActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes doctors, the list currently in the adapter. The doctor id is posted
        // before the detail screen opens.
        postSticky(null, doctors.get(position).getId());
        goTo(AppDoctorDetailActivity.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, so starting from page 1 the next load-more asks for page 2
        // under flag more_list, and setMoreDoctor appends that reply.
        page++;
        sHttpManager.getDoctorByClinic(getActivity(), SPUtils.getToken(), clinic_id, page, "more_list", this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Goes back to page 1 under flag doctor_list, so the reply replaces the list instead of
        // appending to it.
        page = 1;
        sHttpManager.getDoctorByClinic(getActivity(), SPUtils.getToken(), clinic_id, page, "doctor_list", this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tab positions match the order of clinicTypes, because setClinicType added one tab per
        // clinic type in list order.
        clinic_id = clinicTypes.get(position).getClinic_id();
        page = 1;
        sHttpManager.getDoctorByClinic(getActivity(), SPUtils.getToken(), clinic_id, page, "doctor_list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBottomClick(String id) {
        // Same path as onTopClick: post the doctor id, then open the detail screen.
        postSticky(null, id);
        goTo(AppDoctorDetailActivity.class);
    }

    @Override
    public void onTopClick(String id) {
        postSticky(null, id);
        goTo(AppDoctorDetailActivity.class);
    }
}
