/*
 * Builds chat messages for a local conversation list and shows them in a RecyclerView. Outgoing
 * messages carry sender "right" and target "left", incoming ones the reverse, which is how the two
 * sides are told apart. Each send or receive method creates a message with a random UUID and
 * SENDING status, attaches a text, image or audio body, appends it to the caller's list, and then
 * updateMessage scrolls to the end, sets the status to SENT and notifies the adapter. The list
 * passed in must be the one the adapter displays, because positions found in it are handed to the
 * adapter.
 */
package com.veldelia.hkang.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.veldelia.hkang.bean.chat.AudioBody;
import com.veldelia.hkang.bean.chat.ChatMessage;
import com.veldelia.hkang.bean.chat.ChatSendStatus;
import com.veldelia.hkang.bean.chat.ChatType;
import com.veldelia.hkang.bean.chat.ImageBody;
import com.veldelia.hkang.bean.chat.TextBody;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.UUID;

public class ChatManager {

    //对于发送者（用户）senderid 要固定
    public static final String mSenderId = "right";
    //对于接收者（后台）targetid 要固定
    private static final String mTargetId = "left";

    /**
     * Returns a new instance on each call; the class keeps no instance state, so any instance
     * behaves the same.
     */
    public static ChatManager init() {
        return new ChatManager();
    }

    /**
     * 发送文本
     */
    public void sendText(RecyclerView recyclerView,XRecyclerAdapter adapter, List<ChatMessage> datas, String text) {
        ChatMessage message = getBaseSendMessage(ChatType.TEXT);
        TextBody textBody = new TextBody();
        textBody.setMessage(text);
        message.setBody(textBody);

        // The message is appended before updateMessage runs, so its UUID search finds it at the
        // last index.
        datas.add(message);
        updateMessage(recyclerView,adapter,datas, message);
    }

    public void sendImage(RecyclerView recyclerView,XRecyclerAdapter adapter, List<ChatMessage> datas, LocalMedia localMedia) {
        ChatMessage message = getBaseSendMessage(ChatType.IMAGE);
        ImageBody imageBody = new ImageBody();
        // Only the compressed file's path is kept, stored as the thumbnail URL; the original path
        // of the picked media is not used.
        imageBody.setThumbUrl(localMedia.getCompressPath());
        message.setBody(imageBody);

        datas.add(message);
        updateMessage(recyclerView,adapter,datas, message);
    }




    /**
     * 根据消息类型获取消息体
     */
    private ChatMessage getReceiveMessage(ChatType type) {
        //在这里我们获取的是接收者的消息，所以senderid是接收者的（后台），taragetid就是发送者的（用户）
        ChatMessage message = new ChatMessage();
        message.setUuid("" + UUID.randomUUID());
        message.setSenderId(mTargetId);
        message.setTargetId(mSenderId);
        message.setSentTime(System.currentTimeMillis());
        // Starts as SENDING like an outgoing message; updateMessage switches it to SENT right
        // after it is added.
        message.setSentStatus(ChatSendStatus.SENDING);
        message.setMsgType(type);
        return message;
    }


    public void receiveText(RecyclerView recyclerView,XRecyclerAdapter adapter,List<ChatMessage> datas, String text,String avatar) {
        ChatMessage message = getReceiveMessage(ChatType.TEXT);
        TextBody textBody = new TextBody();
        textBody.setMessage(text);
        message.setBody(textBody);
        // Only received messages get an avatar; getBaseSendMessage and the send methods leave it
        // unset.
        message.setAvatar(avatar);

        datas.add(message);
        updateMessage(recyclerView,adapter,datas, message);
    }
   public void receiveAudio(RecyclerView recyclerView,XRecyclerAdapter adapter,List<ChatMessage> datas, String localPath, int duration,String avatar) {
        ChatMessage message = getReceiveMessage(ChatType.AUDIO);
        AudioBody audioBody = new AudioBody();
        audioBody.setLocalPath(localPath);
        // The duration is stored exactly as passed in, with no unit conversion here.
        audioBody.setDuration(duration);
        message.setBody(audioBody);
        message.setAvatar(avatar);

        datas.add(message);
        updateMessage(recyclerView,adapter,datas, message);
    }

    public void receiveImage(RecyclerView recyclerView,XRecyclerAdapter adapter,List<ChatMessage> datas, String thumbUrl,String avatar) {
        ChatMessage message = getReceiveMessage(ChatType.IMAGE);
        ImageBody imageBody = new ImageBody();
        imageBody.setThumbUrl(thumbUrl);
        message.setBody(imageBody);
        message.setAvatar(avatar);

        datas.add(message);
        updateMessage(recyclerView,adapter,datas, message);
    }


    /**
     * 通知UI更新某条消息
     */
    private void updateMessage(RecyclerView recyclerView,XRecyclerAdapter adapter,List<ChatMessage> datas, ChatMessage message) {
        // 滚动到最后一条
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        // 3. 模仿网络返回改变消息发送状态
        message.setSentStatus(ChatSendStatus.SENT);
        // 4. 通知UI更新消息发送状态
        int currPosition = 0;
        // The loop scans the whole list and keeps the last match; with the message just appended
        // that is size minus one, e.g. 5 items gives position 4. Without a match, position 0 is
        // notified.
        for (int i = 0; i < datas.size(); i++) {
            ChatMessage msg = datas.get(i);
            if (message.getUuid().equals(msg.getUuid())) {
                currPosition = i;
            }
        }
        // Rebinding that one row lets it show the SENT status set above.
        adapter.notifyItemChanged(currPosition);
    }



    /**
     * 根据消息类型获取消息体
     */
    private ChatMessage getBaseSendMessage(ChatType type) {
        ChatMessage message = new ChatMessage();
        // This random UUID is what updateMessage matches on to find the message's position in the
        // list.
        message.setUuid("" + UUID.randomUUID());
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(ChatSendStatus.SENDING);
        message.setMsgType(type);
        return message;
    }
}
