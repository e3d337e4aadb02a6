// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
                // The conversation passed back here is a new, empty object, whatever ID was asked
                // for: its IDs, name, picture and last message are null and its unread count is
                // zero. The SDK instead returns that conversation's actual data.
                V2TIMManager.succeed(callback, new V2TIMConversation());
            }
        }
    }

    /**
     * The logged-in user's conversations that hold a message the user sees (chats with users, and
     * groups the user is in), newest first, count of them from the nextSeq-th on.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Map<String, V2TIMConversation> byId = new LinkedHashMap<>();
            for (int i = 0; i < im.messages.size(); i++) {
                V2TIMMessage m = im.messages.get(i);
                V2TIMManager.Group group = m.groupID == null ? null : im.groups.get(m.groupID);
                String other = user.equals(m.sender) ? m.receiver : m.sender;
                boolean mine = group != null ? group.members.containsKey(user)
                        : m.receiver != null && (user.equals(m.sender) || user.equals(m.receiver));
                if (!mine || !im.visible(m)) {
                    continue;
                }
                String id = group != null ? "group_" + group.groupID : "c2c_" + other;
                V2TIMConversation c = byId.remove(id);
                if (c == null) {
                    c = new V2TIMConversation();
                    c.groupID = group != null ? group.groupID : null;
                    c.userID = group != null ? null : other;
                    c.showName = group != null ? group.name : TextUtils.isEmpty(im.user(other).nickName) ? other : im.user(other).nickName;
                    c.faceUrl = group != null ? group.faceUrl : im.user(other).faceUrl;
                }
                c.lastMessage = m.copyFor(user);
                if (m.sender != null && !user.equals(m.sender) && i >= im.readUpTo(user, id)) {
                    c.unreadCount++;
                }
                byId.put(id, c);
            }
            List<V2TIMConversation> list = new ArrayList<>(byId.values());
            Collections.reverse(list);
            // This stub reads nextSeq as an index into the newest-first list, so 0 starts at the
            // first conversation and a value past the end gives an empty page. In the SDK, nextSeq
            // is a cursor taken from the previous result.
            int from = (int) Math.min(nextSeq, list.size());
            V2TIMManager.succeed(callback, new V2TIMConversationResult(new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)))));
        }
    }
}
