/*
 * Shows the cities available for payment, sorted by pinyin, with a side bar for jumping to a
 * letter. A sticky bean's tag is shown as the current city, and the reply to paymentCity is turned
 * into SortCityModel items by filledData, sorted, and handed to SortCityAdapter. Tapping a row
 * posts that city as sticky data with "city" as the last argument and goes back.
 */
package com.veldelia.hkang.ui.payment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.SortCityAdapter;
import com.veldelia.hkang.bean.CityBean;
import com.veldelia.hkang.view.sortABCListView.CharacterParser;
import com.veldelia.hkang.view.sortABCListView.PinyinCityComparator;
import com.veldelia.hkang.view.sortABCListView.SideBar;
import com.veldelia.hkang.view.sortABCListView.SortCityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_city_list_activity)
public class AppPaymentCityActivity extends BaseActivity implements RxJavaCallBack, SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {

    @BindView(R.id.sCity)
    ListView sCity;
    @BindView(R.id.mSideBar)
    SideBar mSideBar;
    @BindView(R.id.mCurrentCity)
    TextView mCurrentCity;

    private SortCityAdapter adapter;
    private CharacterParser characterParser;
    private PinyinCityComparator pinyinComparator;
    /**
     * The same sorted list the adapter shows, so a row position is also an index into it.
     */
    private List<SortCityModel> mCityList;

    @Override
    protected void initView() {
        setTitleText("选择城市");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinCityComparator();
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mSideBar.setOnTouchingLetterChangedListener(this);
        sCity.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // With no bean or an empty tag the label keeps its layout text.
        if (bean != null && notEmpty(bean.getTag())) mCurrentCity.setText("当前定位城市: " + bean.getTag());
        sHttpManager.paymentCity(this, this);
    }

    @Override
    public void response(Object data, String flag) {
        // Every reply is read as a city list whatever its flag; the progress dialog is hidden on
        // each exit path.
        CityBean mCityBean = gson(data, CityBean.class);
        if (!mCityBean.getCode().equals("200")) {
            hideProgressDialog();
            toast(mCityBean.getMsg());
            return;
        }
        List<CityBean.ResultBean> mResultBeans = mCityBean.getResult();
        // A null or empty result leaves the list blank and adapter null.
        if (mResultBeans != null && mResultBeans.size() > 0) {
            mCityList = filledData(mResultBeans);
            Collections.sort(mCityList, pinyinComparator);
            adapter = new SortCityAdapter(this, mCityList);
            sCity.setAdapter(adapter);
        }
        hideProgressDialog();
    }

    /**
     * Cities whose spelling comes back empty are dropped. The first letter is uppercased, so a
     * spelling beginning with "b" is filed under "B" and one beginning with a digit under "#".
     */
    private List<SortCityModel> filledData(List<CityBean.ResultBean> mPaymentCityBeans) {
        List<SortCityModel> mSortCityModels = new ArrayList<SortCityModel>();
        for (int i = 0; i < mPaymentCityBeans.size(); i++) {
            SortCityModel sortCityModel = new SortCityModel();
            sortCityModel.setName(mPaymentCityBeans.get(i).getName());
            String pinyin = characterParser.getSpelling(mPaymentCityBeans.get(i).getName());
            if (!isEmpty(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();

                if (sortString.matches("[A-Z]")) {
                    sortCityModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortCityModel.setSortLetters("#");
                }
                sortCityModel.setCitys(mPaymentCityBeans.get(i));
                mSortCityModels.add(sortCityModel);
            }
        }
        return mSortCityModels;
    }

    @Override
    public void error(String error) {
        hideProgressDialog();
        toast(error);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // The adapter is only set after a successful non-empty response; until then, as when no
        // city starts with that letter (-1), the scroll position is kept.
        int position = adapter == null ? -1 : adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            sCity.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes mCityList directly, which matches the row because the adapter shows that same
        // list.
        postSticky(mCityList.get(position), "", "city");
        onBackPressed();
    }

    @Subscribe(sticky = true)
    public void info(EventBean mEventBean) {
        bean = mEventBean;
    }

}
