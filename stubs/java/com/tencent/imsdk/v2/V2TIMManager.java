// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
// One process-wide instance holds what the IM service would hold (users, groups, messages, black
// lists), so that a message sent by one logged-in user reaches the listeners and history of another
// user of this process (log out, log in as the other). Callbacks run on the main looper, as the
// real SDK's do.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_SIG_INVALID = 70001;
    static final int ERR_NOT_FOUND = 6005;
    static final int ERR_IO = 6021;
    static final int ERR_NO_PERMISSION = 10004;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;
    static final int ERR_IN_PEER_BLACKLIST = 20007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static Handler mainHandler;

    final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    /** Every stored message, in the order sent. */
    final List<V2TIMMessage> messages = new ArrayList<>();
    /** Per user, the messages that user deleted or cleared. */
    final Map<String, Set<V2TIMMessage>> hidden = new HashMap<>();
    final Map<String, Set<String>> blackLists = new HashMap<>();
    final Map<String, Set<String>> friends = new HashMap<>();
    /** Per user, per conversation ("c2c_" + user ID, "group_" + group ID): how many stored messages the user has read. */
    final Map<String, Map<String, Integer>> read = new HashMap<>();
    final List<Owned<V2TIMAdvancedMsgListener>> msgListeners = new ArrayList<>();
    final List<Owned<V2TIMGroupListener>> groupListeners = new ArrayList<>();
    private String loginUser;
    private long nextMsgSeq = 1;

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.friendshipManager;
    }

    /** Runs a callback on the main looper, after the calling method has returned. */
    static synchronized void post(Runnable runnable) {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    /**
     * Starts the SDK in this process (TUIKit.init does, at the app's start). The in-process service
     * lives as long as the app: a new start begins a new one, with no users, groups or messages.
     */
    public synchronized void initSDK(Context context, int sdkAppID) {
        users.clear();
        groups.clear();
        messages.clear();
        hidden.clear();
        blackLists.clear();
        friends.clear();
        read.clear();
        msgListeners.clear();
        groupListeners.clear();
        loginUser = null;
    }

    /** The user signature is made by the app's server; an empty one is refused as the service would. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_USER_SIG_INVALID, "userID or userSig is empty");
            return;
        }
        user(userID);
        loginUser = userID;
        succeed(callback);
    }

    /** The logged-in user's ID, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            if (users.containsKey(id)) {
                list.add(users.get(id));
            }
        }
        succeed(callback, list);
    }

    /**
     * Joins a group. The app's server makes its groups and rooms, so a group that the IM does not
     * know yet is made here, with the first member as its owner.
     */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        Group group = groups.get(groupID);
        if (group == null) {
            group = new Group(groupID, loginUser);
            groups.put(groupID, group);
        }
        if (group.members.containsKey(loginUser)) {
            fail(callback, ERR_ALREADY_GROUP_MEMBER, "already group member");
            return;
        }
        V2TIMGroupMemberFullInfo member = group.add(this, loginUser);
        List<V2TIMGroupMemberInfo> joined = new ArrayList<>();
        joined.add(member);
        groupTips(group, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, member, joined, null);
        final Group g = group;
        forGroupListeners(g.members.keySet(), l -> l.onMemberEnter(g.groupID, joined));
        succeed(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        Group group = groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (group == null) {
            fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
        } else if (!group.members.containsKey(loginUser)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
        } else {
            V2TIMGroupMemberFullInfo member = group.members.remove(loginUser);
            if (loginUser.equals(group.owner)) {
                group.owner = null;
            }
            List<V2TIMGroupMemberInfo> left = new ArrayList<>();
            left.add(member);
            groupTips(group, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT, member, left, null);
            forGroupListeners(group.members.keySet(), l -> l.onMemberLeave(groupID, member));
            succeed(callback);
        }
    }

    /** One group listener for the user logged in now. */
    public synchronized void setGroupListener(V2TIMGroupListener listener) {
        for (int i = groupListeners.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(groupListeners.get(i).owner, loginUser)) {
                groupListeners.remove(i);
            }
        }
        if (listener != null) {
            groupListeners.add(new Owned<>(loginUser, listener));
        }
    }

    V2TIMUserFullInfo user(String userID) {
        V2TIMUserFullInfo info = users.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            info.nickName = "";
            info.faceUrl = "";
            users.put(userID, info);
        }
        return info;
    }

    /** Stamps a message as sent by the logged-in user and stores it. */
    void store(V2TIMMessage message, boolean onlineUserOnly) {
        V2TIMUserFullInfo sender = user(loginUser);
        message.sender = loginUser;
        message.viewer = loginUser;
        message.nickName = sender.nickName;
        message.faceUrl = sender.faceUrl;
        message.msgID = loginUser + "-" + (nextMsgSeq++);
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (!onlineUserOnly) {
            messages.add(message);
        }
    }

    /** Hands a stored message to the listeners of each user who receives it. */
    void deliver(V2TIMMessage message) {
        Set<String> recipients = new HashSet<>();
        if (message.groupID != null) {
            Group group = groups.get(message.groupID);
            for (String id : group.members.keySet()) {
                Integer opt = group.recvOpt.get(id);
                if (opt == null || opt != V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) {
                    recipients.add(id);
                }
            }
        } else {
            recipients.add(message.receiver);
        }
        if (message.sender != null) {
            recipients.remove(message.sender);
        }
        for (Owned<V2TIMAdvancedMsgListener> owned : new ArrayList<>(msgListeners)) {
            String user = owned.owner != null ? owned.owner : loginUser;
            if (recipients.contains(user)) {
                V2TIMMessage copy = message.copyFor(user);
                post(() -> owned.listener.onRecvNewMessage(copy));
            }
        }
    }

    /** A notice from the IM itself (no sender) in a group's message stream. */
    void groupTips(Group group, int type, V2TIMGroupMemberInfo opMember, List<V2TIMGroupMemberInfo> memberList,
                   List<V2TIMGroupChangeInfo> changes) {
        V2TIMMessage tips = new V2TIMMessage().add(new V2TIMGroupTipsElem(type, opMember, memberList, changes));
        tips.groupID = group.groupID;
        tips.msgID = "tips-" + (nextMsgSeq++);
        tips.timestamp = System.currentTimeMillis() / 1000;
        tips.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        tips.nickName = "";
        tips.faceUrl = "";
        messages.add(tips);
        deliver(tips);
    }

    interface Call<L> {
        void on(L listener);
    }

    void forMsgListeners(Set<String> users, Call<V2TIMAdvancedMsgListener> call) {
        for (Owned<V2TIMAdvancedMsgListener> owned : new ArrayList<>(msgListeners)) {
            if (owned.isFor(users, loginUser)) {
                post(() -> call.on(owned.listener));
            }
        }
    }

    void forGroupListeners(Set<String> users, Call<V2TIMGroupListener> call) {
        Set<String> copy = new HashSet<>(users);
        for (Owned<V2TIMGroupListener> owned : new ArrayList<>(groupListeners)) {
            if (owned.isFor(copy, loginUser)) {
                post(() -> call.on(owned.listener));
            }
        }
    }

    /** The stored messages before this index are read by the user in the conversation. */
    int readUpTo(String user, String conversationID) {
        Integer index = read.containsKey(user) ? read.get(user).get(conversationID) : null;
        return index == null ? 0 : index;
    }

    /** The logged-in user has read every message of the conversation stored until now. */
    void markRead(String conversationID) {
        read.computeIfAbsent(loginUser, k -> new HashMap<>()).put(conversationID, messages.size());
    }

    /** Whether the logged-in user sees a stored message (not deleted or cleared by that user). */
    boolean visible(V2TIMMessage message) {
        Set<V2TIMMessage> set = hidden.get(loginUser);
        return set == null || !set.contains(message.origin());
    }

    void hide(V2TIMMessage message) {
        Set<V2TIMMessage> set = hidden.get(loginUser);
        if (set == null) {
            set = new HashSet<>();
            hidden.put(loginUser, set);
        }
        set.add(message.origin());
    }

    static Set<String> set(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            set = new HashSet<>();
            map.put(key, set);
        }
        return set;
    }

    /** A listener and the user who was logged in when it was added (null: whoever is logged in). */
    static class Owned<L> {
        final String owner;
        final L listener;

        Owned(String owner, L listener) {
            this.owner = owner;
            this.listener = listener;
        }

        boolean isFor(Set<String> users, String loginUser) {
            return users.contains(owner != null ? owner : loginUser);
        }
    }

    /** A group as the IM service holds it. */
    static class Group {
        final String groupID;
        String owner;
        String name;
        String notification = "";
        String introduction = "";
        String faceUrl = "";
        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final Map<String, Integer> recvOpt = new HashMap<>();

        Group(String groupID, String owner) {
            this.groupID = groupID;
            this.owner = owner;
            this.name = groupID;
        }

        V2TIMGroupMemberFullInfo add(V2TIMManager im, String userID) {
            V2TIMUserFullInfo user = im.user(userID);
            V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
            member.userID = userID;
            member.nickName = user.nickName;
            member.faceUrl = user.faceUrl;
            member.nameCard = "";
            member.joinTime = System.currentTimeMillis() / 1000;
            member.role = userID.equals(owner) ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                    : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            members.put(userID, member);
            return member;
        }

        V2TIMGroupInfo info(String viewer) {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.groupID = groupID;
            info.groupName = name;
            info.notification = notification;
            info.introduction = introduction;
            info.faceUrl = faceUrl;
            Integer opt = recvOpt.get(viewer);
            info.recvOpt = opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
            return info;
        }
    }
}
