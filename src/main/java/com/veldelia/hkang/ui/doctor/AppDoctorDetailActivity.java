/*
 * Shows one doctor's profile. A sticky EventBus event stores an EventBean whose tag is the doctor
 * key, and initData sends that key to getDoctorDetail. The response callback then fills the header
 * texts, builds one styled TextView per tag, and sets up three expandable text blocks. initData
 * sends a request only if info has already stored a bean with a non-empty tag.
 */
package com.veldelia.hkang.ui.doctor;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResDoctorDetailBean;
import com.veldelia.hkang.view.CircleImageView;
import com.veldelia.hkang.view.ExpandTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_doctor_detail_layout)
public class AppDoctorDetailActivity extends BaseActivity implements RxJavaCallBack {
    @BindView(R.id.mAvatar)
    CircleImageView mAvatar;
    @BindView(R.id.mDoctorName)
    TextView mDoctorName;
    @BindView(R.id.mDepart)
    TextView mDepart;
    @BindView(R.id.mHospitalLevel)
    TextView mHospitalLevel;
    @BindView(R.id.mHospital)
    TextView mHospital;
    @BindView(R.id.mReply)
    TextView mReply;
    @BindView(R.id.mSolution)
    TextView mSolution;
    @BindView(R.id.mGood)
    TextView mGood;
    @BindView(R.id.mTagView)
    LinearLayout mTagView;
    @BindView(R.id.mGoodAt)
    ExpandTextView mGoodAt;
    @BindView(R.id.mDescription)
    ExpandTextView mDescription;
    @BindView(R.id.mIntroView)
    LinearLayout mIntroView;
    @BindView(R.id.mEdu)
    ExpandTextView mEdu;
    @BindView(R.id.mAchievement)
    TextView mAchievement;

    @Override
    protected void initView() {
        setTitleText("");
        // Registers this activity so that the sticky subscriber info can receive the EventBean
        // that initData depends on.
        initEventBus(this);
    }

    @Override
    protected void initData() {
        // With no bean or an empty tag, no request is sent and the views keep their layout
        // defaults.
        if (bean != null && !isEmpty(bean.getTag())) {
            sHttpManager.getDoctorDetail(this, TOKEN, bean.getTag(), this);
        }
    }

    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered when it registers.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void response(Object o, String tag) {
        showLog(o.toString());
        ResDoctorDetailBean resDoctorDetailBean = gson(o, ResDoctorDetailBean.class);

        // On an error code only the server message is shown, and none of the views is touched.
        if (codeError(resDoctorDetailBean.getCode())) {
            toast(resDoctorDetailBean.getMsg());
            return;
        }

        // After a successful code, the result is dereferenced without a null check, so the server
        // must return it.
        ResDoctorDetailBean.ResultBean result = resDoctorDetailBean.getResult();

        glide(result.getImage(), mAvatar);
        mDoctorName.setText(result.getName());
        // The clinic name and the title are joined by one space, for example "Cardiology" and
        // "Chief" give "Cardiology Chief".
        mDepart.setText(result.getClinic_name() + " " + result.getTitle());
        mHospitalLevel.setText(result.getHospital_grade());
        mHospital.setText(result.getHospital());
        mReply.setText(String.valueOf(result.getReply_num()));
        // The rate is shown with a percent sign appended, so a value of 95 reads "95%".
        mSolution.setText(result.getRecommend_rate() + "%");
        mGood.setText(result.getGood_rate() + "%");
        mAchievement.setText(isEmpty(result.getAchievement()) ? "无" : result.getAchievement());

        List<String> tags = result.getTags();
        // A null list leaves the tag row at its layout visibility. An empty list makes the row
        // visible but adds no chips.
        if (tags != null) {
            mTagView.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {

                TextView textView = new TextView(this);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Sizes here are raw pixels: a 20 px gap after each chip and 8/5 px padding.
                // setTextSize(13) is in sp.
                layoutParams.setMarginEnd(20);

                textView.setPadding(8, 5, 8, 5);
                textView.setBackgroundResource(R.drawable.icon_doctor_tag_bg);
                textView.setText(tags.get(i));
                textView.setTextColor(Color.parseColor("#82B7F0"));
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(13);

                mTagView.addView(textView);
            }
        }

        // An empty description hides the whole intro block instead of showing an empty expandable
        // view.
        if (isEmpty(result.getDescription())) {
            mIntroView.setVisibility(View.GONE);
        } else {
            mDescription.setMinVisibleLines(2);
            mDescription.setContent(result.getDescription());
            TextView descriptionText = mDescription.getContentView();
            // Line counts are only known after layout, so the check runs just before the first
            // draw. Text shorter than two lines hides the expand control via goneMore. The
            // listener then removes itself, so it runs once.
            descriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (descriptionText.getLineCount() < 2) {
                        mDescription.goneMore();
                    }
                    descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels this drawing pass, so the next frame is drawn with
                    // the expand control already hidden.
                    return false;
                }
            });
        }

        mGoodAt.setMinVisibleLines(2);
        mGoodAt.setContent(result.getGood_at());
        TextView goodAtText = mGoodAt.getContentView();
        goodAtText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (goodAtText.getLineCount() < 2) {
                    mGoodAt.goneMore();
                }
                goodAtText.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        mEdu.setMinVisibleLines(2);
        // Empty education falls back to the same fixed text as achievement, so the block always
        // has content.
        mEdu.setContent(isEmpty(result.getEducation()) ? "无" : result.getEducation());
        TextView eduText = mEdu.getContentView();

        // Here the listener is added to and removed from mEdu's observer, while the line count is
        // still read from eduText.
        mEdu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (eduText.getLineCount() < 2) {
                    mEdu.goneMore();
                }
                mEdu.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Network failures only show the message; the screen stays as it was.
     */
    @Override
    public void error(String message) {
        toast(message);
    }
}
