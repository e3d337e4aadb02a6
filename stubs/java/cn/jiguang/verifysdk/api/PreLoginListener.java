// Stand-in for JVerification one-tap sign-in (cn.jiguang.verifysdk), written from the app's callers. One-tap
// sign-in needs the carrier's service: here it is never available, so the app offers SMS log-in.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
