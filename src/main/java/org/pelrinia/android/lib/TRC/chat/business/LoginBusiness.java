package org.pelrinia.android.lib.TRC.chat.business;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * IM log-in for the live screens that find the user logged out of the IM (after a restart or a
 * kicked session): logs in with the account's IM id and signature.
 */
public class LoginBusiness {
    public static void loginIm(String identify, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(identify, userSig, callback);
    }
}
