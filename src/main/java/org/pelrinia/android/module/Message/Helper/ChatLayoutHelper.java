/*
 * Sets up a chat screen's message list: avatar radius and size, the right-hand bubble drawable and
 * a draw callback for custom messages. That callback ignores non-custom elements, parses a custom
 * element's bytes as JSON into a ShareCustomBean, and routes by share type to one of two
 * CustomTIMUIController drawing methods. The isActivity value given to customizeChatLayout is
 * stored in the callback and passed through to every draw call. The context from the constructor
 * supplies the bubble drawable and is handed to each drawer.
 */
package org.pelrinia.android.module.Message.Helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Chat.ChatLayout;
import org.pelrinia.android.module.Message.Model.CustomTIMUIController;
import org.pelrinia.android.module.Message.Model.ShareCustomBean;

/**
 * 聊天界面的配置帮助类
 */
public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    private onInputListener onInputListener;
    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * 设置聊天面板
     *
     * @param chatLayout ChatLayout
     */
    public void customizeChatLayout(ChatLayout chatLayout, int isActivity) {
        //使用ChatLayout获取默认的MessageLayout，通过获得的对象进行自定义设置
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        //设置头像样式为圆角
        messageLayout.setAvatarRadius(27);
        // The two entries give the avatar's width and height, both 54.
        messageLayout.setAvatarSize(new int[]{54, 54});
        //设置右边气泡样式
        messageLayout.setRightBubble(mContext.getResources().getDrawable(R.drawable.chat_bubble_my));
        //设置自定义信息的绘制回调，绘制用户关心的消息。
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw(isActivity));

        chatLayout.getInputLayout();
    }

    /**
     * Inner, not static, so it can pass the outer helper's mContext to the drawers.
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        int isActivity;

        public CustomMessageDraw(int isActivity) {
            this.isActivity = isActivity;
        }

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
            //由于该回路是所有自定义消息的绘制回路，所以该处应该根据消息的数据来判断是不是本次需要定制的消息卡片。

            if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                //开发者可以根据自己的需求，自定义不同样式的消息展示
                return;
            }
            //展示自定义消息
            V2TIMCustomElem customElem = info.getTimMessage().getCustomElem();
            ShareCustomBean data = null;
            // Bytes become text with the platform default charset; bad JSON is logged and leaves
            // data null, so nothing is drawn.
            try {
                data = new Gson().fromJson(new String(customElem.getData()), ShareCustomBean.class);
            } catch (Exception e) {
                Log.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
            }

            if (data == null) {
                return;
            }
            // Types 1503 to 1507 share one drawer, 2001 uses the other, and any other value draws
            // nothing.
            switch (data.getShare_type()) {
                case 1503:
                case 1504:
                case 1505:
                case 1506:
                case 1507:
                    CustomTIMUIController.onDraw(mContext, parent, data, isActivity);
                    break;
                case 2001:
                    CustomTIMUIController.onDrawCustom(mContext, parent, data, isActivity);
                    break;
            }

        }
    }

    public interface onInputListener {
        public void onInputClick(int type);
    }

    public void setOnSubmitClickListener(onInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
