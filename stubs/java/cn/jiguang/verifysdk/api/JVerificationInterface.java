// Stand-in for JVerification one-tap sign-in (cn.jiguang.verifysdk), written from the app's callers. One-tap
// sign-in needs the carrier's service: here it is never available, so the app offers SMS log-in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** The code that a failed sign-in or pre-login reports: the service can't be reached. */
    static final int CODE_UNAVAILABLE = 2016;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_UNAVAILABLE, "one-tap sign-in is unavailable"));
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_UNAVAILABLE, "one-tap sign-in is unavailable", ""));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }
}
