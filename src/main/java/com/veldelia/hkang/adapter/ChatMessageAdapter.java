/*
 * Binds chat messages into a RecyclerView whose row layout per message comes from the
 * XRecyclerTypeSupport passed in. bind hands each row to setContent. It sets the user's own avatar
 * from the stored AVATAR value, and the other party's avatar when the message carries one. Then it
 * fills the body by message type: text, image thumbnail, or an audio bubble sized by duration.
 * Clicks on the other avatar, the image and the audio bubble go to three listeners; the image
 * listener gets the thumbnail URL and the others get the bound position.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridador.base.manager.SharedManager;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.recycler.XRecyclerTypeSupport;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.chat.AudioBody;
import com.veldelia.hkang.bean.chat.ChatMessage;
import com.veldelia.hkang.bean.chat.ImageBody;
import com.veldelia.hkang.bean.chat.TextBody;
import com.veldelia.hkang.utils.GlideUtils;
import com.veldelia.hkang.utils.StringUtils;
import com.veldelia.hkang.view.BubbleImageView;
import com.veldelia.hkang.view.CircleImageView;

import java.util.List;

public class ChatMessageAdapter extends XRecyclerAdapter<ChatMessage> {

    /**
     * Read on every bind for the AVATAR key that supplies the user's own avatar.
     */
    private SharedManager sharedManager;

    private OnImageClickListener onImageClickListener;
    private OnAudioClickListener onAudioClickListener;
    private OnAvatarClickListener onAvatarClickListener;

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnAudioClickListener(OnAudioClickListener onAudioClickListener) {
        this.onAudioClickListener = onAudioClickListener;
    }

    /**
     * The support object chooses the layout per message, so a row may lack some of the views
     * setContent looks up.
     */
    public ChatMessageAdapter(Context context, List<ChatMessage> mDatas, SharedManager sharedManager, XRecyclerTypeSupport<ChatMessage> support) {
        super(context, mDatas, support);
        this.sharedManager = sharedManager;
    }

    @Override
    protected void bind(XRecyclerHolder holder, ChatMessage item, int position) {
        setContent(holder, item, position);
    }

    private void setContent(XRecyclerHolder holder, ChatMessage item, int position) {
        CircleImageView mine = holder.getView(R.id.mUserAvatar);
        // The null check skips layouts without mUserAvatar. The avatar loads only when a stored
        // value is non-empty.
        if (mine != null && !TextUtils.isEmpty(sharedManager.getString("AVATAR"))) {
            glide(sharedManager.getString("AVATAR"), mine);
        }
        // The doctor avatar view and its click listener are set only when the message has an
        // avatar URL.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            CircleImageView other = holder.getView(R.id.mDoctorAvatar);
            glide(item.getAvatar(), other);
            other.setOnClickListener(v -> {
                if (onAvatarClickListener != null) onAvatarClickListener.onAvatarClick(position);
            });
        }
        // Each case casts the body to the class matching its type, so a body that does not match
        // its type throws ClassCastException. A type not listed leaves the body views untouched.
        switch (item.getMsgType()) {
            case TEXT:
                holder.setText(R.id.chat_item_content_text, ((TextBody) item.getBody()).getMessage());
                break;
            case IMAGE:
                BubbleImageView bivPic = holder.getView(R.id.bivPic);
                ImageBody imageBody = (ImageBody) item.getBody();
                GlideUtils.loadImage(mContext, imageBody.getThumbUrl(), holder.getView(R.id.bivPic));
                // The click hands over the same thumbnail URL that was loaded, not a separate
                // full-size address.
                bivPic.setOnClickListener(v -> onImageClickListener.onImageClick(imageBody.getThumbUrl()));
                break;
            case AUDIO:
                AudioBody audioBody = (AudioBody) item.getBody();
                // The duration is followed by two apostrophes, so 12 shows as 12''.
                holder.setText(R.id.tvDuration, audioBody.getDuration() + "''");
                RelativeLayout rlAudio = holder.getView(R.id.rlAudio);

                // bubble width grows with the clip length, capped from 25 onwards
                ViewGroup.LayoutParams layoutParams = rlAudio.getLayoutParams();

                // Below 25 the bubble grows by 20 per unit, so a duration of 10 adds 200; from 25
                // on it adds a flat 500. Both add to the layout's 80dp, so a recycled view does
                // not grow again.
                long duration = audioBody.getDuration();
                if (duration < 25) {
                    layoutParams.width = StringUtils.dp2px(mContext, 80) + (int) (20 * duration);
                } else {
                    layoutParams.width = StringUtils.dp2px(mContext, 80) + 500;
                }
                rlAudio.setLayoutParams(layoutParams);

                ImageView imageView = holder.getView(R.id.ivAudio);

                rlAudio.setOnClickListener(v -> {
                            // Passes the row's ivAudio view together with the bound position; with
                            // no listener set the tap is ignored.
                            if (onAudioClickListener != null) onAudioClickListener.onAudioClick(imageView, position);
                        }
                );
                break;
        }
    }


    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    public interface OnAudioClickListener {
        void onAudioClick(ImageView imageView, int position);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(int position);
    }
}
