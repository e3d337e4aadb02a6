// Stand-in for the IM service's server-side administration (the REST API that the app's own
// server calls to make groups, add members and set their roles), over the in-process IM of
// stubs/java. Used by the stand-in API server only.
package com.tencent.imsdk.v2;

public class ImServerAdmin {

    private static V2TIMManager.Group group(V2TIMManager im, String groupID, String ownerID) {
        V2TIMManager.Group group = im.groups.get(groupID);
        if (group == null) {
            group = new V2TIMManager.Group(groupID, ownerID);
            im.groups.put(groupID, group);
        }
        return group;
    }

    private static void profile(V2TIMManager im, String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo user = im.user(userID);
        if (nickName != null && (user.nickName == null || user.nickName.isEmpty())) user.nickName = nickName;
        if (faceUrl != null && (user.faceUrl == null || user.faceUrl.isEmpty())) user.faceUrl = faceUrl;
    }

    /** Sets a user's profile as the app's server holds it (account made, nickname or avatar changed). */
    public static void setProfile(String userID, String nickName, String faceUrl) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            V2TIMUserFullInfo user = im.user(userID);
            if (nickName != null) user.nickName = nickName;
            if (faceUrl != null) user.faceUrl = faceUrl;
        }
    }

    /** Makes the group with its owner as its first member. */
    public static void createGroup(String groupID, String name, String ownerID, String nickName, String faceUrl) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            profile(im, ownerID, nickName, faceUrl);
            V2TIMManager.Group group = group(im, groupID, ownerID);
            group.name = name;
            if (!group.members.containsKey(ownerID)) group.add(im, ownerID);
        }
    }

    /** Adds a member (an approved application, an accepted invitation). */
    public static void addMember(String groupID, String userID, String nickName, String faceUrl) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            profile(im, userID, nickName, faceUrl);
            V2TIMManager.Group group = group(im, groupID, userID);
            if (!group.members.containsKey(userID)) group.add(im, userID);
        }
    }

    /** Takes a member out (one who left the group through the app's server). */
    public static void removeMember(String groupID, String userID) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            V2TIMManager.Group group = im.groups.get(groupID);
            if (group != null) group.members.remove(userID);
        }
    }

    /** Sets a member's role (V2TIMGroupMemberFullInfo: 200 member, 300 admin, 400 owner). */
    public static void setRole(String groupID, String userID, int role) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            V2TIMManager.Group group = im.groups.get(groupID);
            if (group != null && group.members.containsKey(userID)) group.members.get(userID).role = role;
        }
    }

    public static void setName(String groupID, String name) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            V2TIMManager.Group group = im.groups.get(groupID);
            if (group != null) group.name = name;
        }
    }

    /** Dissolves the group. */
    public static void dismiss(String groupID) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            im.groups.remove(groupID);
        }
    }
}
