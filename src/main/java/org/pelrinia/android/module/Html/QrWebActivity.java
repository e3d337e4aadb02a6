package org.pelrinia.android.module.Html;

import android.app.Activity;

import org.melrodor.mvp.router.Router;

/**
 * The web page that a scanned QR code names.
 */
public class QrWebActivity extends AgreementActivity {

    public static void show(Activity activity, String url) {
        Router.newIntent(activity)
                .to(QrWebActivity.class)
                .putString("url", url)
                .launch();
    }

    @Override
    protected String getPageTitle() {
        return "";
    }
}
