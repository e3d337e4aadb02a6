package org.pelrinia.android.module.Html;

import android.app.Activity;

import org.melrodor.mvp.router.Router;

/**
 * The app's privacy policy page.
 */
public class PrivacyActivity extends AgreementActivity {
    static final String PRIVACY_URL = "https://m.studyapp.example//index/Agreement/privacy";

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(PrivacyActivity.class)
                .launch();
    }

    @Override
    protected String getPageUrl() {
        return PRIVACY_URL;
    }

    @Override
    protected String getPageTitle() {
        return "隐私政策";
    }
}
