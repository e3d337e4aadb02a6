// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

/** Conversations of the logged-in user in V2TIMManager's in-process IM. */
public class V2TIMConversationManager {
    private final V2TIMManager im;

    V2TIMConversationManager(V2TIMManager im) {
        this.im = im;
    }

    /** "c2c_" + user ID or "group_" + group ID: its last message and the messages from others. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMConversation conversation = new V2TIMConversation();
            conversation.conversationID = conversationID;
            if (conversationID != null && conversationID.startsWith("c2c_")) {
                conversation.type = V2TIMConversation.V2TIM_C2C;
                conversation.userID = conversationID.substring(4);
                conversation.showName = im.user(conversation.userID).getNickName();
            } else if (conversationID != null && conversationID.startsWith("group_")) {
                conversation.type = V2TIMConversation.V2TIM_GROUP;
                conversation.groupID = conversationID.substring(6);
                V2TIMManager.Group group = im.groups.get(conversation.groupID);
                conversation.showName = group == null ? conversation.groupID : group.name;
            } else {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "bad conversation ID: " + conversationID);
                return;
            }
            for (V2TIMMessage m : im.messages) {
                if (im.visible(m) && V2TIMMessageManager.inConversation(m, user, conversation.userID, conversation.groupID)) {
                    conversation.lastMessage = m.copyFor(user);
                    if (!user.equals(m.sender)) {
                        conversation.unreadCount++;
                    }
                }
            }
            V2TIMManager.succeed(callback, conversation);
        }
    }
}
