/*
 * Form screen for creating or editing a health record made of relation, name, gender and birth
 * date. A sticky EventBean tagged "edit" switches the screen to edit mode and pre-fills the fields
 * from a ResDossiersBean.ResultBean; without it the screen creates a new record. Values come from
 * two option pickers and a date picker. create() checks that all four fields are filled, then
 * sends a create request through sHttpManager, answered in response(), or an edit request through
 * OkHttpUtils, answered in onSuccess(). A successful answer shows a toast and leaves the screen,
 * while an error code shows the server message and keeps the form open.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.AppUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResCreateDossierBean;
import com.veldelia.hkang.bean.ResDossiersBean;
import com.veldelia.hkang.bean.ResSaveDossierBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新增或编辑健康档案页面。
 */
@Bind(layoutId = R.layout.activity_add_dossier_layout)
public class AppAddDossierActivity extends BaseActivity implements OnTimeSelectListener, View.OnClickListener, OnOptionsSelectListener, RxJavaCallBack, HttpCallback {


    @BindView(R.id.mBirth)
    TextView mBirth;// 出生日期
    @BindView(R.id.mRelation)
    TextView mRelation;
    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.mGender)
    TextView mGender;
    @BindView(R.id.mCreateDossier)
    TextView mCreateDossier;


    /**
     * Limited to the range built in initView; its selection arrives in onTimeSelect.
     */
    private TimePickerView timePicker;// 出生日期选择器

    private List<String> relationList;// 和用户的关系集合
    private OptionsPickerView<String> relationPicker;// 关系选择器
    private List<String> genderList;// 性别集合
    private OptionsPickerView<String> genderPicker;// 性别选择器

    /**
     * Tells onOptionsSelect which picker fired, because both option pickers share this activity as
     * their listener. onClick sets it just before showing a picker.
     */
    private String pickerTag;// 选项选择器Tag
    private boolean isCreate = true;// true:新增 false:编辑
    /**
     * Stays empty when creating; in edit mode it holds the record id that is sent with the edit
     * request.
     */
    private String id = "";// 档案id

    @Override
    protected void initView() {

        setTitleText("\u65b0\u589e\u5065\u5eb7\u6863\u6848");

        Calendar minDate = Calendar.getInstance();// 最小能选择的时间
        // Earliest selectable date is the current date minus 100 years: year Y becomes Y-100, with
        // month and day unchanged.
        minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 100);
        Calendar maxDate = Calendar.getInstance();// 最大能选择的时间
        // Setting the day of month to its current value leaves maxDate at the current date, which
        // is the latest date passed to the picker.
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.get(Calendar.DATE));
        timePicker = AppUtils.getTimePicker(this, minDate, maxDate, this);// 出生日期


        // 关系
        relationList = new ArrayList<>();
        // List order is the picker's row order: onOptionsSelect maps options1 back through this
        // list, so row 0 is the first entry added here.
        relationList.add("\u81ea\u5df1");
        relationList.add("\u7236\u6bcd");
        relationList.add("\u5b50\u5973");
        relationList.add("\u7231\u4eba");
        relationList.add("\u5176\u4ed6");

        relationPicker = AppUtils.getOptionPicker(this, this, relationList);

        // 性别
        genderList = new ArrayList<>();
        genderList.add("\u7537");
        genderList.add("\u5973");

        genderPicker = AppUtils.getOptionPicker(this, this, genderList);

        // Registers the sticky info() subscriber. Because sticky=true, the last EventBean posted
        // before this screen existed is delivered on registration, which fills bean for initData.
        initEventBus(this);

    }

    @Override
    protected void initListener() {
        mBirth.setOnClickListener(this);
        mGender.setOnClickListener(this);
        mRelation.setOnClickListener(this);
        mCreateDossier.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing bean, a bean without a tag, or any tag other than "edit" all keep create mode.
        if (bean != null && !isEmpty(bean.getTag())) {
            if (bean.getTag().equals("edit")) {
                isCreate = false;// 编辑

                // When the tag is "edit", the event object must be a ResDossiersBean.ResultBean,
                // or this cast throws ClassCastException.
                ResDossiersBean.ResultBean resultBean = (ResDossiersBean.ResultBean) bean.getObject();
                id = resultBean.getId();
                mRelation.setText(resultBean.getRelationship());// 和用户的关系：自己，父母或子女
                mName.setText(resultBean.getName());// 姓名
                mGender.setText(resultBean.getSex());// 性别
                mBirth.setText(resultBean.getBirthday());// 出生日期

                mCreateDossier.setText("\u786e\u8ba4\u4fee\u6539");
                setTitleText("\u7f16\u8f91\u5065\u5eb7\u6863\u6848");
            }
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {//选中时间回调
        timePicker.dismiss();
        // 把日期转为字符串，显示在界面
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mBirth.setText(sdf.format(date));
    }

    @Override
    public void onClick(View v) {
        // Closes the soft keyboard on every click, since the name field may still have focus.
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.mBirth:// 出生日期
                timePicker.show();
                break;
            case R.id.mRelation:// 关系
                pickerTag = "relation";
                relationPicker.show();
                break;
            case R.id.mGender:// 性别
                pickerTag = "gender";
                genderPicker.show();
                break;
            case R.id.mCreateDossier:// 创建
                create();
                break;
        }
    }

    /**
     * 创建或编辑健康档案
     */
    private void create() {

        // All four values are read back from the views, so whatever they currently show is sent,
        // including values pre-filled in edit mode.
        String mRelationStr = getText(mRelation);
        String mNameStr = getText(mName);
        String mGenderStr = getText(mGender);
        String mBirthStr = getText(mBirth);

        // Checks run in screen order and stop at the first empty field, so only that field's hint
        // is shown.
        if (isEmpty(mRelationStr)) {
            showHint("\u5173\u7cfb\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (isEmpty(mNameStr)) {
            showHint("\u8bf7\u8f93\u5165\u59d3\u540d");
            return;
        }

        if (isEmpty(mGenderStr)) {
            showHint("\u8bf7\u9009\u62e9\u6027\u522b");
            return;
        }

        if (isEmpty(mBirthStr)) {
            showHint("\u8bf7\u9009\u62e9\u51fa\u751f\u65e5\u671f");
            return;
        }

        // Create passes this as the RxJavaCallBack, so its answer arrives in response(). Edit
        // passes this as the HttpCallback, so its answer arrives in onSuccess().
        if (isCreate) {// 新增和修改是两个请求，留意
            sHttpManager.createDossier(this, TOKEN, mRelationStr, mNameStr, mGenderStr, mBirthStr, this);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", TOKEN);
            // The id taken from the edited record in initData.
            map.put("id", id);
            map.put("relationship", mRelationStr);
            map.put("name", mNameStr);
            map.put("sex", mGenderStr);
            map.put("birthday", mBirthStr);

            OkHttpUtils.with(this).url("app/doctor/edit_archives").addParams(map).post().call(this);
        }
    }


    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is the selected row and indexes the list that built the picker; for example,
        // row 1 of genderList is its second entry.
        switch (pickerTag) {
            case "relation":
                relationPicker.dismiss();
                mRelation.setText(relationList.get(options1));
                break;
            case "gender":
                genderPicker.dismiss();
                mGender.setText(genderList.get(options1));
                break;
        }
    }

    /* RxJava回调区间 */

    @Override
    public void response(Object obj, String tag) {
        // The tag names which request answered. On an error code the method returns early, so the
        // screen stays open for correction.
        switch (tag) {
            case "create_dossier"://新增健康档案
                ResCreateDossierBean resCreateDossierBean = gson(obj, ResCreateDossierBean.class);
                if (codeError(resCreateDossierBean.getCode())) {
                    toast(resCreateDossierBean.getMsg());
                    return;
                }
                toast("\u521b\u5efa\u6210\u529f");
                break;
            case "save_dossier":// 修改
                ResSaveDossierBean resSaveDossierBean = gson(obj, ResSaveDossierBean.class);
                if (codeError(resSaveDossierBean.getCode())) {
                    toast(resSaveDossierBean.getMsg());
                    return;
                }
                toast("\u4fee\u6539\u6210\u529f");
                break;
        }
        // Reached after either success branch, or after any other tag, and closes the form.
        onBackPressed();// 页面返回
    }

    @Override
    public void error(String throwable) {
        toast(throwable);
    }

    /* EventBus事件回调 */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Keeps the event in the inherited bean field for initData to read.
        this.bean = bean;
    }

    /* OkHttp回调区间 */
    @Override
    public void onSuccess(String res, String tag) {
        // Every OkHttp answer is parsed as an edit result whatever its tag, since only the edit
        // request goes through OkHttpUtils here.
        ResSaveDossierBean resSaveDossierBean = gson(res, ResSaveDossierBean.class);
        if (codeError(resSaveDossierBean.getCode())) {
            toast(resSaveDossierBean.getMsg());
            return;
        }
        toast("\u4fee\u6539\u6210\u529f");
        onBackPressed();// 页面返回
    }

    @Override
    public void onError(Exception throwable, String flag) {

    }
}
