// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): an in-process IM written from the app's callers.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    /** resultCode 0 is success; the app reads none of the result. */
    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
    }
}
