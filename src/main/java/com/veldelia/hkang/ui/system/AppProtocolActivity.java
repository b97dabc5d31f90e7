package com.veldelia.hkang.ui.system;

import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;

/**
 * Privacy policy page (the splash and settings open it for 《隐私政策》): the policy text in a scrolling TextView.
 */
@Bind(layoutId = R.layout.app_agreement_activity)
public class AppProtocolActivity extends BaseActivity {
    @BindView(R.id.tvs)
    TextView tv;

    @Override
    protected void initView() {
        setTitleText("隐私政策");
        // Uses the same layout as AppPrivacyActivity, but only its text view, and it reads no
        // posted event.
        tv.setText(R.string.app3_privacy_text);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
