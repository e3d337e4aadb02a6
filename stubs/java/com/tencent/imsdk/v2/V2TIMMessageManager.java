// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Makes, sends, lists, deletes and revokes messages of V2TIMManager's in-process IM. */
public class V2TIMMessageManager {
    private final V2TIMManager im;

    V2TIMMessageManager(V2TIMManager im) {
        this.im = im;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage().add(elem);
    }

    /** The users named are not told apart here: nothing reads them. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        return createTextMessage(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage().add(elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = createCustomMessage(data);
        // The extension argument is dropped, so the elem keeps no extension; the real SDK stores
        // it on the custom elem.
        message.getCustomElem().setDescription(description);
        return message;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMFaceElem elem = new V2TIMFaceElem();
        elem.setIndex(index);
        elem.setData(data);
        return new V2TIMMessage().add(elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage().add(new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage().add(new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage().add(new V2TIMSoundElem(soundPath, duration));
    }

    /**
     * Sends to one user (receiver) or to a group (groupID), as the logged-in user. Returns the
     * message's ID, or null when it can't be sent (the callback gets the error).
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // offlinePushInfo is ignored here, so no offline push is made; the real SDK uses it for
        // the push shown to receivers who are offline.
        synchronized (im) {
            String user = im.getLoginUser();
            boolean toGroup = !TextUtils.isEmpty(groupID);
            V2TIMManager.Group group = toGroup ? im.groups.get(groupID) : null;
            int code = 0;
            String desc = null;
            if (user == null) {
                code = V2TIMManager.ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (message == null || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE
                    || (!toGroup && TextUtils.isEmpty(receiver))) {
                code = V2TIMManager.ERR_INVALID_PARAMETERS;
                desc = "empty message or no receiver";
            } else if (toGroup && group == null) {
                code = V2TIMManager.ERR_GROUP_NOT_FOUND;
                desc = "group not found";
            } else if (toGroup && !group.members.containsKey(user)) {
                code = V2TIMManager.ERR_NOT_GROUP_MEMBER;
                desc = "not a group member";
            } else if (!toGroup && V2TIMManager.set(im.blackLists, receiver).contains(user)) {
                code = V2TIMManager.ERR_IN_PEER_BLACKLIST;
                desc = "in the receiver's black list";
            }
            if (code != 0) {
                if (message != null) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                }
                V2TIMManager.fail(callback, code, desc);
                return null;
            }
            message.getMessage().setPriority(priority);
            message.groupID = toGroup ? groupID : null;
            message.receiver = toGroup ? null : receiver;
            im.store(message, onlineUserOnly);
            if (toGroup) {
                message.nameCard = group.members.get(user).getNameCard();
            }
            im.deliver(message);
            if (callback != null) {
                // Progress is reported once, at 100, even for media; the real SDK reports upload
                // progress as the files upload.
                V2TIMManager.post(() -> {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                });
            }
            return message.getMsgID();
        }
    }

    /** Listeners hear of messages to the user logged in when they were added. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (im) {
            if (listener != null) {
                im.msgListeners.add(new V2TIMManager.Owned<>(im.getLoginUser(), listener));
            }
        }
    }

    /** The listener hears of no more messages, whichever user it was added for. */
    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (im) {
            im.msgListeners.removeIf(owned -> owned.listener == listener);
        }
    }

    /** The logged-in user's messages with a user or in a group, newest first, older than lastMsg. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Group group = TextUtils.isEmpty(option.groupID) ? null : im.groups.get(option.groupID);
            if (group != null && !group.members.containsKey(user)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            // Cloud and local get types are handled alike here, since both read the one in-process
            // store; the real SDK reads the server or the device cache.
            boolean older = option.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                    || option.getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
            List<V2TIMMessage> list = new ArrayList<>();
            int start = option.lastMsg == null ? -1 : im.messages.indexOf(option.lastMsg.origin());
            for (int i = 0; i < im.messages.size(); i++) {
                V2TIMMessage m = im.messages.get(i);
                if (start >= 0 && (older ? i >= start : i <= start)) {
                    continue;
                }
                if (im.visible(m) && inConversation(m, user, option.userID, option.groupID)) {
                    list.add(m.copyFor(user));
                }
            }
            if (older) {
                Collections.reverse(list);
            }
            if (option.count > 0 && list.size() > option.count) {
                list = new ArrayList<>(list.subList(0, option.count));
            }
            V2TIMManager.succeed(callback, list);
        }
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGroupID(groupID);
        option.setCount(count);
        option.setLastMsg(lastMsg);
        getHistoryMessageList(option, callback);
    }

    static boolean inConversation(V2TIMMessage m, String user, String userID, String groupID) {
        if (!TextUtils.isEmpty(groupID)) {
            return groupID.equals(m.groupID);
        }
        return m.receiver != null && userID != null
                && ((user.equals(m.sender) && userID.equals(m.receiver)) || (userID.equals(m.sender) && user.equals(m.receiver)));
    }

    /** Clears a group's history for the logged-in user only. */
    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (V2TIMMessage m : im.messages) {
                if (groupID != null && groupID.equals(m.groupID)) {
                    im.hide(m);
                }
            }
            V2TIMManager.succeed(callback);
        }
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(message);
        deleteMessages(list, callback);
    }

    /** Deletes messages for the logged-in user; others still have them. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (V2TIMMessage m : messages) {
                im.hide(m);
            }
            V2TIMManager.succeed(callback);
        }
    }

    /** Revokes one's own sent message: its receivers' listeners hear onRecvMessageRevoked. */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (message == null || !im.messages.contains(message.origin()) || !user.equals(message.sender)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "only a sent message of one's own can be revoked");
            } else {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                message.origin().status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                java.util.Set<String> receivers = new java.util.HashSet<>();
                if (message.groupID != null) {
                    receivers.addAll(im.groups.get(message.groupID).members.keySet());
                } else {
                    receivers.add(message.receiver);
                }
                receivers.remove(user);
                String msgID = message.getMsgID();
                im.forMsgListeners(receivers, l -> l.onRecvMessageRevoked(msgID));
                V2TIMManager.succeed(callback);
            }
        }
    }

    /** The logged-in user has read the chat with this user (its unread count drops to 0). */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead("c2c_" + userID, callback);
    }

    /** The logged-in user has read the group's messages (its unread count drops to 0). */
    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead("group_" + groupID, callback);
    }

    private void markAsRead(String conversationID, V2TIMCallback callback) {
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            im.markRead(conversationID);
            V2TIMManager.succeed(callback);
        }
    }

    /** V2TIMMessage.V2TIM_RECEIVE_MESSAGE, _NOT_RECEIVE_MESSAGE or _RECEIVE_NOT_NOTIFY_MESSAGE. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        synchronized (im) {
            V2TIMManager.Group group = im.groups.get(groupID);
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (group == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
            } else {
                group.recvOpt.put(user, opt);
                V2TIMManager.succeed(callback);
            }
        }
    }
}
