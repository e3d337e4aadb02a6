/*
 * Chooses the Message subclass for an SDK message by its element type. Text and face elements both
 * become TextMessage, and any type not listed returns null, which callers must check.
 */
package org.pelrinia.android.module.Message.Model;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageFactory {
    private MessageFactory(){}

    /**
     * Reads only getElemType, so a message is classed by whatever that method reports.
     */
    public static Message getMessage(V2TIMMessage v2TIMMessage){
        switch (v2TIMMessage.getElemType()){
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return new TextMessage(v2TIMMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return new CustomMessage(v2TIMMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new ImageMessage(v2TIMMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new VoiceMessage(v2TIMMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return new VideoMessage(v2TIMMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return new FileMessage(v2TIMMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return new GroupTipMessage(v2TIMMessage);
        }
        return null;
    }

}
