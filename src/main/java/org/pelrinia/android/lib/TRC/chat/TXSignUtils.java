package org.pelrinia.android.lib.TRC.chat;

/**
 * Tells which IM log-in errors mean that the user's IM signature (UserSig) has expired or is not
 * valid, so that the caller asks the server (user/im_sign) for a new one and logs in again.
 */
public class TXSignUtils {
    /** The IM SDK's own code for an expired signature. */
    public static final int ERR_USER_SIG_EXPIRED = 6206;
    /** The IM server's codes for an expired and for a wrong signature. */
    public static final int ERR_SIG_EXPIRED = 70001;
    public static final int ERR_SIG_INVALID = 70003;

    public static boolean SignOut(int code) {
        return code == ERR_USER_SIG_EXPIRED || code == ERR_SIG_EXPIRED || code == ERR_SIG_INVALID;
    }
}
