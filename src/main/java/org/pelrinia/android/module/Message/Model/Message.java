/*
 * Base for chat messages: wraps one IM SDK message and holds the row-drawing steps that subclasses
 * share. Subclasses call clearView, take the left or right container from getBubbleView, add their
 * content, and end with showStatus. Each getBubbleView call also sets the time line, the
 * description and the sender name. hasTime is false until setHasTime runs.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.pelrinia.android.lib.utils.TimeUtil;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;

public abstract class Message  {
    protected final String TAG = "Message";
    private boolean hasTime;
    /**
     * Package-private, so subclasses in this package set it in their constructors; most methods
     * here read it, so it must not be null.
     */
    V2TIMMessage message;
    private String desc;

    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);
    public abstract String getSummary();
    public abstract void save();

    public V2TIMMessage getMessage() {
        return message;
    }

    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder){
        // The systemMessage view serves as the time line here; group tips and revoked messages
        // reuse it for their own text.
        if(hasTime) viewHolder.systemMessage.setVisibility(View.VISIBLE);
        else viewHolder.systemMessage.setVisibility(View.GONE);
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.getTimestamp()));
        showDesc(viewHolder);
        // Outgoing messages use the right panel; incoming ones use the left panel and fill in the
        // sender's nickname.
        if(message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);

            return viewHolder.rightMessage;
        }
        else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.sender.setText(message.getNickName());

            return viewHolder.leftMessage;
        }
    }

    public void showStatus(ChatAdapter.ViewHolder viewHolder){
        int status = message.getStatus();
        switch(status){
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            // A failed send also hides the left panel. A status not listed leaves both indicators
            // as they were.
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }
    public boolean isSelf(){
        return message.isSelf();
    }

    /**
     * Returns null when the message is not locally revoked; callers take null as the cue to use
     * their own summary.
     */
    String getRevokeSummary(){
        if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
            return getSender() + "撤回了一条消息";
        }
        return null;
    }

    public void remove(){
        // Deletes only the local copy, and the callback does nothing with either outcome.
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * Compares with the previous message. Null means there is none, so the time is shown;
     * otherwise the time is shown when the gap is more than 5 * 60 = 300 timestamp units, so 1301
     * after 1000 gives 301 and true.
     */
    public void setHasTime(V2TIMMessage v2TIMMessage) {
        if(v2TIMMessage == null) {
            this.hasTime = true;
            return;
        }
        this.hasTime = (message.getTimestamp() - v2TIMMessage.getTimestamp()) > 5 * 60;
    }

    public boolean isSendFail(){
        return message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    }

    /**
     * Removes the content and the tap handler that a reused row kept from its previous message.
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder){
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
        // A row that another message now shows no longer takes a late download of the old one.
        getBubbleView(viewHolder).setTag(null);
    }

    /**
     * Returns true after replacing the row with the revoke text, so showMessage can stop early.
     */
    boolean checkRevoke(ChatAdapter.ViewHolder viewHolder){
        if(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(getSummary());
            return true;
        }
        return false;
    }

    public String getSender(){
        // A missing sender becomes "", so the revoke summary starts with nothing rather than
        // "null".
        if(message.getSender() == null) return "";
        return message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private void showDesc(ChatAdapter.ViewHolder viewHolder){
        // A null or empty description hides the view, so a reused row does not keep the previous
        // message's text.
        if(desc == null || desc.equals("")) {
            viewHolder.rightDesc.setVisibility(View.GONE);
            return;
        }
        viewHolder.rightDesc.setVisibility(View.VISIBLE);
        viewHolder.rightDesc.setText(desc);
    }
}
