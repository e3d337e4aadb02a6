package org.pelrinia.android.lib.TRC;

import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.Base.BaseApp;

/**
 * The user signature that the live rooms enter the video room with. The app holds no signing key:
 * the signature is the one the server issued to the logged-in account (user/im_sign).
 */
public class GenerateTestUserSig {
    public static String genTestUserSig(String userId) {
        return AccountManager.getInstance(BaseApp.getContext()).getAccount().getIm_sign();
    }
}
