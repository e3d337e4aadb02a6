package org.pelrinia.android.module.Html;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The object that the app's web pages call under the name "native": buy a VIP product, open the
 * VIP agreement or questions, share the points page, share the yearly report. Each call is handed
 * to the listener that the hosting screen set, on the screen's main thread.
 */
public class JavaScriptinterface {
    private final Activity activity;
    private onPayListener payListener;
    private onVipagreement vipagreement;
    private onVipQuestion vipQuestion;
    private onShare share;
    private onYearlyListener yearlyListener;

    public interface onPayListener {
        void onpay(int Payment, String ProductId);
    }

    public interface onVipagreement {
        void vipagreement();
    }

    public interface onVipQuestion {
        void vipQuestion();
    }

    public interface onShare {
        void share();
    }

    public interface onYearlyListener {
        void onYearlyListener();
    }

    public JavaScriptinterface(Activity activity) {
        this.activity = activity;
    }

    public void setOnSubmitClickListener(onPayListener listener) {
        this.payListener = listener;
    }

    public void setonVipagreementClickListener(onVipagreement listener) {
        this.vipagreement = listener;
    }

    public void setonVipQuestiontClickListener(onVipQuestion listener) {
        this.vipQuestion = listener;
    }

    public void setOnShareClickListener(onShare listener) {
        this.share = listener;
    }

    public void setOnYearlyListener(onYearlyListener listener) {
        this.yearlyListener = listener;
    }

    /** Payment 1 is WeChat Pay, any other Alipay. */
    @JavascriptInterface
    public void pay(int Payment, String ProductId) {
        if (payListener != null) {
            activity.runOnUiThread(() -> payListener.onpay(Payment, ProductId));
        }
    }

    @JavascriptInterface
    public void vipagreement() {
        if (vipagreement != null) {
            activity.runOnUiThread(() -> vipagreement.vipagreement());
        }
    }

    @JavascriptInterface
    public void vipQuestion() {
        if (vipQuestion != null) {
            activity.runOnUiThread(() -> vipQuestion.vipQuestion());
        }
    }

    @JavascriptInterface
    public void share() {
        if (share != null) {
            activity.runOnUiThread(() -> share.share());
        }
    }

    @JavascriptInterface
    public void yearlyShare() {
        if (yearlyListener != null) {
            activity.runOnUiThread(() -> yearlyListener.onYearlyListener());
        }
    }
}
