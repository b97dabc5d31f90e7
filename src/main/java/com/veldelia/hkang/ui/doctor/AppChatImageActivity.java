/*
 * Shows one chat image full screen. Registering with EventBus delivers the sticky EventBean posted
 * by AppChatActivity.onImageClick into bean, Glide then loads its tag into the image view, and a
 * tap closes the screen with a zoom-out animation.
 */
package com.veldelia.hkang.ui.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridador.base.bean.EventBean;
import com.veldelia.hkang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppChatImageActivity extends Activity
{
	@BindView(R.id.mImage)
	ImageView	mImage;
	private EventBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_image_layout);
		ButterKnife.bind(this);
		// 注册时会立即收到粘性事件，bean中携带图片地址
		EventBus.getDefault().register(this);
		// Must follow register, because bean is only set by the sticky delivery.
		Glide.with(this).load(bean.getTag()).into(mImage);
		mImage.setOnClickListener(v ->
		{
			finish();
			overridePendingTransition(0, R.anim.anim_zoom_out);
		});
	}
	@Subscribe(sticky = true)
	public void info(EventBean bean)
	{
		this.bean = bean;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
