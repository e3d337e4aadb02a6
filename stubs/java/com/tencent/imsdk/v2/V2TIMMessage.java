// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.List;

/** A message: made by V2TIMMessageManager's create methods, filled in when it is sent. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    final List<V2TIMElem> elems = new ArrayList<>();
    private final Message message = new Message(this);
    String msgID;
    long timestamp;
    String sender;
    String receiver;
    String groupID;
    String nickName;
    String faceUrl;
    String nameCard;
    int status = V2TIM_MSG_STATUS_SENDING;
    /** Whose message object this is: self and the other side are seen from this user. */
    String viewer;
    /** For a receiver's copy, the message as sent. */
    V2TIMMessage origin;

    V2TIMMessage add(V2TIMElem elem) {
        elem.owner = this;
        elems.add(elem);
        return this;
    }

    /** The message as sent (the one stored). */
    V2TIMMessage origin() {
        return origin != null ? origin : this;
    }

    /** The object that one user gets of a sent message. */
    V2TIMMessage copyFor(String user) {
        V2TIMMessage sent = origin();
        if (user == null || user.equals(sent.viewer)) {
            return sent;
        }
        V2TIMMessage copy = new V2TIMMessage();
        copy.elems.addAll(sent.elems);
        copy.msgID = sent.msgID;
        copy.timestamp = sent.timestamp;
        copy.sender = sent.sender;
        copy.receiver = sent.receiver;
        copy.groupID = sent.groupID;
        copy.nickName = sent.nickName;
        copy.faceUrl = sent.faceUrl;
        copy.nameCard = sent.nameCard;
        copy.status = sent.status;
        copy.getMessage().setPriority(sent.getMessage().getPriority());
        copy.viewer = user;
        copy.origin = sent;
        return copy;
    }

    /** The same message's parts as the core SDK's elements. */
    public Message getMessage() {
        return message;
    }

    public List<V2TIMElem> getElems() {
        return elems;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** For a one-to-one message, the other side as the logged-in user sees it. */
    public String getUserID() {
        if (receiver == null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getStatus() {
        return status;
    }

    /** Sent by the logged-in user, or not sent yet; a group notice (no sender) is no one's own. */
    public boolean isSelf() {
        return sender == null ? msgID == null : sender.equals(viewer != null ? viewer : V2TIMManager.getInstance().getLoginUser());
    }

    public int getElemType() {
        return elems.isEmpty() ? V2TIM_ELEM_TYPE_NONE : elems.get(0).type();
    }

    private <T extends V2TIMElem> T first(Class<T> type) {
        return elems.isEmpty() || !type.isInstance(elems.get(0)) ? null : type.cast(elems.get(0));
    }

    public V2TIMTextElem getTextElem() {
        return first(V2TIMTextElem.class);
    }

    public V2TIMCustomElem getCustomElem() {
        return first(V2TIMCustomElem.class);
    }

    public V2TIMFaceElem getFaceElem() {
        return first(V2TIMFaceElem.class);
    }

    public V2TIMImageElem getImageElem() {
        return first(V2TIMImageElem.class);
    }

    public V2TIMVideoElem getVideoElem() {
        return first(V2TIMVideoElem.class);
    }

    public V2TIMSoundElem getSoundElem() {
        return first(V2TIMSoundElem.class);
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return first(V2TIMGroupTipsElem.class);
    }
}
