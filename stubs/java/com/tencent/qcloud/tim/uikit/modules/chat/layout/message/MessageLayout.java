// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the chat's message list, a RecyclerView keeping the look that the app sets.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    private int avatarRadius;
    private int[] avatarSize;
    private Drawable rightBubble;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private OnItemClickListener onItemClickListener;

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarRadius(int avatarRadius) {
        this.avatarRadius = avatarRadius;
    }

    public void setAvatarSize(int[] avatarSize) {
        this.avatarSize = avatarSize;
    }

    /** The avatars' width and height in pixels, as set (null until set). */
    public int[] getAvatarSize() {
        return avatarSize;
    }

    public void setRightBubble(Drawable rightBubble) {
        this.rightBubble = rightBubble;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return onCustomMessageDrawListener;
    }

    /** The pop-up menu of a long-pressed message: plain, shows nothing. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
