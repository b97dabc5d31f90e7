/*
 * Shows one consultation thread with a doctor and lets the user send text or images into it. The
 * thread id comes from a sticky EventBean. initData requests the full history, and setAllAsks
 * fills the list, stores the question, archive and doctor ids, then schedules a 10-second handler
 * message that starts polling. Each successful setNewChat reply appends new answers and schedules
 * the next poll. Sending goes through sHttpManager.ask, whose reply clears the input and fetches
 * new messages at once. All server replies arrive in response and are routed by their flag string,
 * and onDestroy cancels pending polls and stops any playing audio.
 */
package com.veldelia.hkang.ui.doctor;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerTypeSupport;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.XUtils;
import com.igexin.sdk.PushManager;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.ChatMessageAdapter;
import com.veldelia.hkang.base.BaseChatActivity;
import com.veldelia.hkang.bean.ResAllAsksBean;
import com.veldelia.hkang.bean.ResAskBean;
import com.veldelia.hkang.bean.chat.AudioBody;
import com.veldelia.hkang.bean.chat.ChatMessage;
import com.veldelia.hkang.utils.AudioManager;
import com.veldelia.hkang.utils.CameraUtils;
import com.veldelia.hkang.utils.PictureFileUtil;
import com.veldelia.hkang.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.yinglan.keyboard.HideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @item 咨询上下文
 */
public class AppChatActivity extends BaseChatActivity implements View.OnClickListener, XRecyclerTypeSupport<ChatMessage>, View.OnLayoutChangeListener, RxJavaCallBack, HandlerUtils.HandlerBack, ChatMessageAdapter.OnAudioClickListener, ChatMessageAdapter.OnImageClickListener, ChatMessageAdapter.OnAvatarClickListener
{
	/**
	 * The annotated view fields are assigned by AppChatActivity_ViewBinding; each id must exist in
	 * the layout from getLayout with the declared type.
	 */
	@BindView(R.id.mChatList)
	RecyclerView	mChatList;
	@BindView(R.id.mContent)
	EditText		mContent;
	@BindView(R.id.mSend)
	Button			mSend;
	@BindView(R.id.mContainer)
	LinearLayout	mContainer;
	@BindView(R.id.mBaseBack)
	FrameLayout		mBaseBack;
	@BindView(R.id.mTitleText)
	TextView		mTitleText;
	@BindView(R.id.mAdd)
	ImageView		mAdd;
	@BindView(R.id.bottom_layout)
	RelativeLayout	bottomLayout;
	@BindView(R.id.mPhoto)
	ImageView		mPhoto;
	@BindView(R.id.mCamera)
	ImageView		mCamera;
	@BindView(R.id.llAdd)
	LinearLayout	llAdd;
	@BindView(R.id.mGoOn)
	LinearLayout	mGoOn;
	@BindView(R.id.mChatBottom)
	LinearLayout	mChatBottom;
	@Override
	public int getLayout()
	{
		return R.layout.activity_chat_layout;
	}
	public static final int	REQUEST_CODE_IMAGE	= 0;
	/**
	 * Messages on this handler are delivered to handleMessage, so each delayed empty message
	 * scheduled after a reply becomes one poll for new messages.
	 */
	private Handler					handler				= HandlerUtils.handleMessage(this);
	private ChatMessageAdapter		mAdapter;
	private List<ChatMessage>		messages;
	/** 最近一次拉取到的消息 */
	private List<ResAllAsksBean.ResultBean.AnswerBean>	newAsks;
	/**
	 * Set by the tap that starts a clip and cleared only by the next audio tap or by onDestroy;
	 * its being non-null decides whether a tap stops or plays.
	 */
	private ImageView				audioImage;												// 点击播放音频的图标
	/**
	 * Set in permissionSuccess when the camera opens and read back in onActivityResult, because
	 * the camera branch there does not read the result intent.
	 */
	private Uri						camera;													// 相机拍照Uri
	/**
	 * Starts at 0; setAllAsks loads it and each successful ask replaces it with the returned
	 * problem_id, so later sends and polls use that id.
	 */
	private int						question_id;											// 问题的ID
	/**
	 * Filled only by setAllAsks and passed unchanged with every ask.
	 */
	private String					archive_id;												// 档案ID
	/**
	 * Starts empty, so onAvatarClick does nothing until a history or new-message reply supplies a
	 * doctor id.
	 */
	private String 					doctorId = "";											//医生ID

	@Override
	protected void initView()
	{
		mTitleText.setText("问题详情");
		mContent.clearFocus();
		// Push stays off while this chat is open and onDestroy turns it back on; new answers are
		// picked up by polling meanwhile.
		PushManager.getInstance().turnOffPush(this);
		// 绑定聊天输入区域的控件
		mHelper.bindContentLayout(mContainer).bindSendButton(mSend).bindEditText(mContent).bindToAddButton(mAdd).bindAddLayout(llAdd).bindBottomLayout(bottomLayout);
		initEventBus(this);
	}
	@Override
	protected void initListener()
	{
		// 点击事件，添加音频图片问诊
		mBaseBack.setOnClickListener(this);
		mSend.setOnClickListener(this);
		mPhoto.setOnClickListener(this);
		mCamera.setOnClickListener(this);
		mGoOn.setOnClickListener(this);
		mChatList.addOnLayoutChangeListener(this);
		// Touching the list closes the add panel and drops input focus; returning false lets the
		// RecyclerView still handle the touch and scroll.
		mChatList.setOnTouchListener((v, event) ->
		{
			mHelper.hideBottom();
			mContent.clearFocus();
			return false;
		});
	}
	@Override
	protected void initData()
	{
		// 设置适配器，进行消息收发
		messages = new ArrayList<>();
		// The adapter is built on the same messages list that the reply handlers later pass,
		// together with mAdapter, to the chat helper when appending rows.
		mAdapter = new ChatMessageAdapter(this, messages, s, this);
		mChatList.setLayoutManager(new LinearLayoutManager(this));
		mChatList.setAdapter(mAdapter);
		mAdapter.setOnAudioClickListener(this);
		mAdapter.setOnImageClickListener(this);
		mAdapter.setOnAvatarClickListener(this);
		// History is requested only when the sticky EventBean received by info carries a tag,
		// which serves as the asks id; without it the list stays empty and no polling starts.
		if (bean != null && bean.getTag() != null)
		{
			String asksId = bean.getTag();
			sHttpManager.getAllAsks(this, TOKEN, asksId, this);
		}
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.mBaseBack:
				// 返回
				postSticky(null, "should_close");
				onBackPressed();
				break;
			case R.id.mPhoto:
				// 调用系统相册，获取当前图片
				requestPermission(AppConstant.PHOTO_REQUEST_PERMISSIONS, AppConstant.PHOTO_PERMISSION_REQUEST_CODE);
				break;
			case R.id.mCamera:
				// 点击拍照
				requestPermission(AppConstant.CAMERA_REQUEST_PERMISSIONS, AppConstant.CAMERA_PERMISSION_REQUEST_CODE);
				break;
			case R.id.mImage:
				// 选择系统中的相册，或者其他
				PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE);
				break;
			// Sending disables the button until ask sees an error code, setNewChat handles the
			// follow-up fetch, or error is called; the input goes out as a text ask with an empty
			// path.
			case R.id.mSend:
				// 发送消息
				String content = mContent.getText().toString();
				// 避免用户点击给消息列表添加两个重复的消息
				mSend.setEnabled(false);
				// 请求接口，提问问题
				sHttpManager.ask(this, TOKEN, question_id, content, "", "text", archive_id, this);
				break;
			// Shown only for a closed question (see setAllAsks); it opens a new consultation and
			// finishes this screen.
			case R.id.mGoOn:
				// 转跳问诊页面
				goTo(AppAskActivity.class);
				finish();
				break;
			default:
				break;
		}
	}
	@Override
	protected void permissionSuccess(int requestCode)
	{
		super.permissionSuccess(requestCode);
		// Each picker opens only after its permission is granted; the camera Uri is kept in the
		// camera field for onActivityResult.
		switch (requestCode)
		{
			case AppConstant.CAMERA_PERMISSION_REQUEST_CODE:// 拍照
				camera = CameraUtils.camera(this);
				break;
			case AppConstant.PHOTO_PERMISSION_REQUEST_CODE:// 照片
				AppUtils.getAvatarFormAlbum(this);
				break;
		}
	}
	/**
	 * 相册选择图片或拍照的回调结果
	 * @param requestCode 请求码
	 * @param resultCode  结果码
	 * @param data        intent数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled, so a cancelled pick sends nothing; both branches
		// send the image as an ask with empty text and the file path, and the reply goes through
		// ask like a text message.
		if (resultCode == RESULT_OK)
		{
			// 系统相册的图片
			if (requestCode == AppUtils.REQUEST_ALBUM && data != null && data.getData() != null)
			{
				Uri uri = data.getData();
				String path = XUtils.getImagePath(this, uri);
				sHttpManager.ask(this, TOKEN, question_id, "", path, "image", archive_id, this);
			}
			else if (requestCode == 16)
			{
				// 相机拍摄的图片
				String path = XUtils.getImagePath(this, camera);
				sHttpManager.ask(this, TOKEN, question_id, "", path, "image", archive_id, this);
			}
		}
	}
	@Override
	public int getLayoutIdByData(ChatMessage data)
	{
		// Rows whose senderId is "right" use the send layouts; audio always uses the receive
		// layout, and any other type yields 0.
		boolean isSend = data.getSenderId().equals("right");
		switch (data.getMsgType())
		{
			case TEXT:
				return isSend ? R.layout.item_text_send : R.layout.item_text_receive;
			case AUDIO:
				return R.layout.item_audio_receive;
			case IMAGE:
				return isSend ? R.layout.item_image_send : R.layout.item_image_receive;
		}
		return 0;
	}
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		// The list's bottom edge moving up, e.g. from 1800 to 1100 when the keyboard opens,
		// scrolls to the last message; posting waits until the new layout is applied.
		if (bottom < oldBottom)
		{
			mChatList.post(() ->
			{
				if (mAdapter.getItemCount() > 0)
				{
					mChatList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
				}
			});
		}
	}
	/**
	 * Receives the sticky EventBean posted before this screen opened; initData reads its tag as
	 * the asks id.
	 */
	@Subscribe(sticky = true)
	public void info(EventBean bean)
	{
		this.bean = bean;
	}
	/**
	 * 接口列表项的回调
	 * @param flag 接口请求后返回的字符串
	 */
	@Override
	public void response(Object object, String flag)
	{
		// Replies from sHttpManager come back here with a flag naming the request; unknown flags
		// are ignored.
		switch (flag)
		{
			case "all_asks":
				setAllAsks(object);
				break;
			case "new_chat":
				setNewChat(object);
				break;
			case "ask":
				ask(object);
				break;
		}
	}
	/**
	 * 提问问题，发送消息的接口成功回调
	 * @param object 接口返回的数据实体
	 */
	private void ask(Object object)
	{
		ResAskBean askBean = (ResAskBean) gson(object, ResAskBean.class);
		// On an error code the send button is re-enabled and the server message shown; the input
		// keeps its text so it can be sent again.
		if (codeError(askBean.getCode()))
		{
			mSend.setEnabled(true);
			showHint(askBean.getMsg());
		}
		else
		{
			// 清空输入框，方便下次使用
			mContent.setText("");
			// The reply's problem_id replaces question_id, and new messages are fetched at once
			// instead of waiting for the next poll.
			question_id = askBean.getResult().getProblem_id();
			sHttpManager.getNewChatMessage(this, TOKEN, question_id, this);
		}
	}
	/**
	 * 获取最新消息
	 * @param object 接口返回的数据实体
	 */
	private void setNewChat(Object object)
	{
		ResAllAsksBean resAllAsksBean = (ResAllAsksBean) gson(object, ResAllAsksBean.class);
		// Only code "200" counts as success; any other code re-enables send and shows the code,
		// and no further poll is scheduled.
		if (resAllAsksBean.getCode().equals("200"))
		{
			if (resAllAsksBean.getResult() != null)
			{
				// The doctor part may be absent in this reply, and doctorId then keeps its
				// previous value.
				if (resAllAsksBean.getResult().getDoctor() != null)
				{
					doctorId = resAllAsksBean.getResult().getDoctor().getDoc_id();
				}
				// Answers are appended in list order: is_answer 1 is drawn on the sending side,
				// other values on the doctor side with doctor_img; type "1" is text, "2" an image
				// whose URL goes into LocalMedia's compress path, "3" audio with its duration, and
				// other types are skipped.
				newAsks = resAllAsksBean.getResult().getAnswer();
				// 请求成功，得到列表数据
				if (newAsks != null && newAsks.size() > 0)
				{
					// 拿到最新的消息，判断哪些消息类型
					for (int i = 0; i < newAsks.size(); i++)
					{
						ResAllAsksBean.ResultBean.AnswerBean answerBean = newAsks.get(i);
						switch (newAsks.get(i).getType())
						{
							case "1":
								// 文字消息
								if (answerBean.getIs_answer() == 1)
								{
									chat.sendText(mChatList, mAdapter, messages, answerBean.getContent());
								}
								else
								{
									chat.receiveText(mChatList, mAdapter, messages, answerBean.getContent(),answerBean.getDoctor_img());
								}
								break;
							case "2":
								// 图片消息
								if (answerBean.getIs_answer() == 1)
								{
									// 当前这条消息是我发的
									LocalMedia media = new LocalMedia();
									// 设置要显示的照片，适配器会根据这个地址去进行Glide加载
									media.setCompressPath(answerBean.getContent());
									chat.sendImage(mChatList, mAdapter, messages, media);
								}
								else
								{
									chat.receiveImage(mChatList, mAdapter, messages, answerBean.getContent(),answerBean.getDoctor_img());
								}
								break;
							case "3":
								// 语音消息
								chat.receiveAudio(mChatList, mAdapter, messages, answerBean.getContent(), answerBean.getDuration(),answerBean.getDoctor_img());
								break;
						}
					}
				}
			}
			// Send is re-enabled and the next poll scheduled 10,000 ms later even when the reply
			// has no result or no answers.
			mSend.setEnabled(true);
			handler.sendEmptyMessageDelayed(0, 10000);
		}
		else
		{
			mSend.setEnabled(true);
			showHint(resAllAsksBean.getCode());
		}
	}
	/**
	 * 进入本页面列表消息请求
	 * @param object 接口返回的数据实体
	 */
	private void setAllAsks(Object object)
	{
		ResAllAsksBean resAllAsksBean = (ResAllAsksBean) gson(object, ResAllAsksBean.class);
		// A non-200 code only toasts the code: the ids stay unset and polling never starts.
		if (resAllAsksBean.getCode().equals("200"))
		{
			if (resAllAsksBean.getResult() != null)
			{
				// 存储问题ID 和 档案ID
				ResAllAsksBean.ResultBean.DoctorBean doctorBean = resAllAsksBean.getResult().getDoctor();
				// These ids drive every later ask and poll.
				doctorId = doctorBean.getDoc_id();
				question_id = doctorBean.getQuestion_id();
				archive_id = doctorBean.getArchive_id();
				// is_close 2 marks the question closed, hiding the input bar and showing the
				// continue button; any other value keeps the input bar.
				boolean isEnd = doctorBean.getIs_close() == 2;
				mGoOn.setVisibility(isEnd ? View.VISIBLE : View.GONE);
				mChatBottom.setVisibility(isEnd ? View.GONE : View.VISIBLE);

				// Entries map to rows exactly as in setNewChat.
				List<ResAllAsksBean.ResultBean.AnswerBean> answers = resAllAsksBean.getResult().getAnswer();
				// 请求成功，得到列表数据
				if (answers != null && answers.size() > 0)
				{
					// 拿到最新的消息，判断哪些消息类型
					for (int i = 0; i < answers.size(); i++)
					{
						ResAllAsksBean.ResultBean.AnswerBean answerBean = answers.get(i);
						switch (answers.get(i).getType())
						{
							case "1":
								// 文字消息
								if (answers.get(i).getIs_answer() == 1)
								{
									// 当前这条消息是我发的
									chat.sendText(mChatList, mAdapter, messages, answerBean.getContent());
								}
								else
								{
									chat.receiveText(mChatList, mAdapter, messages, answerBean.getContent(),answerBean.getDoctor_img());
								}
								break;
							case "2":
								// 图片消息
								if (answers.get(i).getIs_answer() == 1)
								{
									// 当前这条消息是我发的
									LocalMedia media = new LocalMedia();
									// 设置要显示的照片，适配器会根据这个地址去进行Glide加载
									media.setCompressPath(answerBean.getContent());
									chat.sendImage(mChatList, mAdapter, messages, media);
								}
								else
								{
									chat.receiveImage(mChatList, mAdapter, messages, answerBean.getContent(),answerBean.getDoctor_img());
								}
								break;
							case "3":
								// 语音消息
								chat.receiveAudio(mChatList, mAdapter, messages, answerBean.getContent(), answerBean.getDuration(),answerBean.getDoctor_img());
								break;
						}
					}
				}
				// Polling starts after any non-null result, even an empty history.
				handler.sendEmptyMessageDelayed(0, 10000);
			}
		}
		else
		{
			ToastUtils.toast(this, resAllAsksBean.getCode());
		}
	}
	@Override
	public void error(String flag)
	{
		// Any failed request re-enables send and toasts the flag.
		mSend.setEnabled(true);
		ToastUtils.toast(this, flag);
	}
	@Override
	public void handleMessage(Message msg)
	{
		// Each poll asks for new messages of the current question_id; setNewChat schedules the
		// next one, so a failed request stops polling since error schedules nothing.
		sHttpManager.getNewChatMessage(this, TOKEN, question_id, this);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		HideUtil.hideSoftKeyboard(this);
		PushManager.getInstance().turnOnPush(this);
		// Pending polls are dropped so no request fires after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		// If an audio icon is still set, its static icon is restored and the player reset.
		if (audioImage != null)
		{
			audioImage.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
			audioImage = null;
			AudioManager.reset();
		}
	}
	/**
	 * 点击音频的回调事件
	 * @param view     音频图标
	 * @param position 位置信息
	 */
	@Override
	public void onAudioClick(ImageView view, int position)
	{
		// A tap while audioImage is set only stops playback and clears it, even if a different row
		// was tapped; otherwise the tapped row starts its animation and plays.
		if (audioImage != null)
		{
			audioImage.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
			audioImage = null;
			AudioManager.reset();
		}
		else
		{
			audioImage = view;
			AudioManager.reset();
			// 切换音频图标
			audioImage.setBackgroundResource(R.drawable.audio_animation_left_list);
			AnimationDrawable drawable = (AnimationDrawable) audioImage.getBackground();
			drawable.start();
			// The row at position must carry an AudioBody; its local path is played, and
			// completion restores the static icon and releases the player.
			AudioBody audioBody = (AudioBody) messages.get(position).getBody();
			// 播放音频
			AudioManager.playSound(this, audioBody.getLocalPath(), mediaPlayer ->
			{
				audioImage.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
				AudioManager.release();
			});
		}
	}
	/**
	 * 点击图片的回调事件
	 * @param url 图片的Url地址
	 */
	@Override
	public void onImageClick(String url)
	{
		// 发送一个事件，将图片地址传递到图片展示Activity中进行加载，目前使用的是Glide缓存加载
		postSticky(null, url);
		// 跳转
		startActivity(new Intent(this, AppChatImageActivity.class));
		overridePendingTransition(R.anim.anim_zoom_in, R.anim.anim_stay);
	}
	/**
	 * 医生图像的点击事件
	 */
	@Override
	public void onAvatarClick(int position)
	{
		// Acts only once a reply has set doctorId; the id travels to the detail screen as a sticky
		// event tag.
		if(!TextUtils.isEmpty(doctorId)){
			postSticky(null,doctorId);
			goTo(AppDoctorDetailActivity.class);
		}
	}
}
