// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Groups of V2TIMManager's in-process IM: their profiles and members. */
public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 0x01;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 0x02;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 0x04;

    private final V2TIMManager im;

    V2TIMGroupManager(V2TIMManager im) {
        this.im = im;
    }

    /** The group if the logged-in user may look at it, else null after failing the callback. */
    private V2TIMManager.Group group(String groupID, V2TIMValueCallback<?> value, V2TIMCallback plain) {
        int code = 0;
        String desc = null;
        V2TIMManager.Group group = groupID == null ? null : im.groups.get(groupID);
        if (im.getLoginUser() == null) {
            code = V2TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (group == null) {
            code = V2TIMManager.ERR_GROUP_NOT_FOUND;
            desc = "group not found";
        }
        if (code != 0) {
            if (value != null) {
                V2TIMManager.fail(value, code, desc);
            } else {
                V2TIMManager.fail(plain, code, desc);
            }
        }
        return code == 0 ? group : null;
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMGroupInfo> list = new ArrayList<>();
            for (V2TIMManager.Group group : im.groups.values()) {
                if (group.members.containsKey(user)) {
                    list.add(group.info(user));
                }
            }
            V2TIMManager.succeed(callback, list);
        }
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMGroupInfoResult> list = new ArrayList<>();
            for (String id : groupIDList) {
                V2TIMManager.Group group = im.groups.get(id);
                // A group that is not found gives a result whose group info is null and that has
                // no result code. The SDK's result also carries a result code and a message.
                list.add(new V2TIMGroupInfoResult(group == null ? null : group.info(user)));
            }
            V2TIMManager.succeed(callback, list);
        }
    }

    /** Changes the fields set in info; members hear onGroupInfoChanged and a tips message. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        synchronized (im) {
            V2TIMManager.Group group = group(info.getGroupID(), null, callback);
            if (group == null) {
                return;
            }
            V2TIMGroupMemberFullInfo me = group.members.get(im.getLoginUser());
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
            if (info.groupName != null) {
                group.name = info.groupName;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, info.groupName));
            }
            if (info.introduction != null) {
                group.introduction = info.introduction;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, info.introduction));
            }
            if (info.notification != null) {
                group.notification = info.notification;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, info.notification));
            }
            if (info.faceUrl != null) {
                group.faceUrl = info.faceUrl;
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, info.faceUrl));
            }
            changed(group, me, changes);
            V2TIMManager.succeed(callback);
        }
    }

    private void changed(V2TIMManager.Group group, V2TIMGroupMemberFullInfo opMember, List<V2TIMGroupChangeInfo> changes) {
        if (changes.isEmpty()) {
            return;
        }
        im.groupTips(group, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE, opMember, null, changes);
        im.forGroupListeners(group.members.keySet(), l -> l.onGroupInfoChanged(group.groupID, changes));
    }

    /** Members by role filter (V2TIM_GROUP_MEMBER_FILTER_*), all on one page (next sequence 0). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        synchronized (im) {
            V2TIMManager.Group group = group(groupID, callback, null);
            if (group == null) {
                return;
            }
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo member : group.members.values()) {
                int role = member.getRole();
                if (filter == V2TIM_GROUP_MEMBER_FILTER_ALL
                        || (filter == V2TIM_GROUP_MEMBER_FILTER_OWNER && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER)
                        || (filter == V2TIM_GROUP_MEMBER_FILTER_ADMIN && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)
                        || (filter == V2TIM_GROUP_MEMBER_FILTER_COMMON && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)) {
                    list.add(member);
                }
            }
            V2TIMManager.succeed(callback, new V2TIMGroupMemberInfoResult(0, list));
        }
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        synchronized (im) {
            V2TIMManager.Group group = group(groupID, callback, null);
            if (group == null) {
                return;
            }
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            for (String id : memberList) {
                if (group.members.containsKey(id)) {
                    list.add(group.members.get(id));
                }
            }
            V2TIMManager.succeed(callback, list);
        }
    }

    /** The owner or an admin removes members; the kicked and the rest hear onMemberKicked. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        synchronized (im) {
            V2TIMManager.Group group = group(groupID, callback, null);
            if (group == null) {
                return;
            }
            V2TIMGroupMemberFullInfo me = group.members.get(im.getLoginUser());
            if (me == null || me.getRole() < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "only the owner or an admin may kick");
                return;
            }
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
            java.util.Set<String> told = new java.util.HashSet<>(group.members.keySet());
            for (String id : memberList) {
                V2TIMGroupMemberFullInfo member = group.members.get(id);
                boolean ok = member != null && member.getRole() < me.getRole();
                if (ok) {
                    group.members.remove(id);
                    kicked.add(member);
                }
                // These results keep neither the member nor the outcome. The SDK's results give
                // the member ID and the result for each member.
                results.add(new V2TIMGroupMemberOperationResult(ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            }
            if (!kicked.isEmpty()) {
                im.groupTips(group, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED, me, kicked, null);
                im.forGroupListeners(told, l -> l.onMemberKicked(groupID, me, kicked));
            }
            V2TIMManager.succeed(callback, results);
        }
    }

    /** The owner hands the group to another member. */
    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        synchronized (im) {
            V2TIMManager.Group group = group(groupID, null, callback);
            if (group == null) {
                return;
            }
            String user = im.getLoginUser();
            V2TIMGroupMemberFullInfo target = TextUtils.isEmpty(userID) ? null : group.members.get(userID);
            if (!user.equals(group.owner)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "only the owner may transfer the group");
            } else if (target == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member: " + userID);
            } else {
                V2TIMGroupMemberFullInfo me = group.members.get(user);
                me.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                target.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
                group.owner = userID;
                List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
                changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER, userID));
                changed(group, me, changes);
                V2TIMManager.succeed(callback);
            }
        }
    }
}
