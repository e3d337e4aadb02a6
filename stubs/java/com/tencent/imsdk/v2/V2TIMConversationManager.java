// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

/** Conversations of the logged-in user in V2TIMManager's in-process IM. */
public class V2TIMConversationManager {
    private final V2TIMManager im;

    V2TIMConversationManager(V2TIMManager im) {
        this.im = im;
    }

    /** "c2c_" + user ID or "group_" + group ID. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (conversationID == null || !(conversationID.startsWith("c2c_") || conversationID.startsWith("group_"))) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "bad conversation ID: " + conversationID);
            } else {
                V2TIMManager.succeed(callback, new V2TIMConversation());
            }
        }
    }
}
