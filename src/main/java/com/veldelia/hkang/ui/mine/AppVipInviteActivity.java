/*
 * Shows the invite screen and picks one of four status images from the sticky EventBean tag, "0"
 * to "3". info stores the bean that initData reads. Tag "3" also shows the privilege text fully
 * opaque.
 */
package com.veldelia.hkang.ui.mine;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_vip_invite_activity)
public class AppVipInviteActivity extends BaseActivity {


    @BindView(R.id.sVipStatus)
    ImageView sVipStatus;
    @BindView(R.id.sVipPrivilege)
    TextView sVipPrivilege;

    @Override
    protected void initView() {
        setTitleText("邀请用户升级");
        setToolBarColor(Color.parseColor("#FBC003"));
        setTitleTextColor(Color.WHITE);
        initEventBus(this);
    }


    @Override
    protected void initData() {
        // The tag is read with no null check, so a bean must have arrived first; any other tag
        // leaves the image as the layout set it.
        switch (bean.getTag()) {
            case "0":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_0);
                break;
            case "1":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_1);
                break;
            case "2":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_2);
                break;
            case "3":
                sVipStatus.setBackgroundResource(R.drawable.icon_invite_3);
                sVipPrivilege.setAlpha(1.0f);
                break;
        }

    }


    @Override
    protected void initListener() {

    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
