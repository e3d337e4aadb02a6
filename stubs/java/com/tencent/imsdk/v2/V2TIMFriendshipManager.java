// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Friends and black lists of V2TIMManager's in-process IM. A blocked user's messages are refused. */
public class V2TIMFriendshipManager {
    private final V2TIMManager im;

    V2TIMFriendshipManager(V2TIMManager im) {
        this.im = im;
    }

    /** Both become friends at once (the app's server decides who may ask). */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            String other = application.userID;
            if (other == null || other.isEmpty() || other.equals(user)) {
                // The result made here keeps none of its arguments, so a caller cannot read a user
                // ID, result code or result text back from it, as it can from the SDK's result.
                V2TIMManager.succeed(callback, new V2TIMFriendOperationResult(other, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid user"));
                return;
            }
            if (V2TIMManager.set(im.blackLists, other).contains(user)) {
                V2TIMManager.succeed(callback, new V2TIMFriendOperationResult(other, V2TIMManager.ERR_IN_PEER_BLACKLIST, "in the user's black list"));
                return;
            }
            V2TIMManager.set(im.friends, user).add(other);
            V2TIMManager.set(im.friends, other).add(user);
            V2TIMManager.succeed(callback, new V2TIMFriendOperationResult(other, 0, ""));
        }
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String id : V2TIMManager.set(im.blackLists, user)) {
                list.add(new V2TIMFriendInfo(im.user(id)));
            }
            V2TIMManager.succeed(callback, list);
        }
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    private void change(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (im) {
            String user = im.getLoginUser();
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Set<String> blackList = V2TIMManager.set(im.blackLists, user);
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String id : userIDList) {
                if (add) {
                    blackList.add(id);
                    V2TIMManager.set(im.friends, user).remove(id);
                    V2TIMManager.set(im.friends, id).remove(user);
                } else {
                    blackList.remove(id);
                }
                results.add(new V2TIMFriendOperationResult(id, 0, ""));
            }
            V2TIMManager.succeed(callback, results);
        }
    }
}
