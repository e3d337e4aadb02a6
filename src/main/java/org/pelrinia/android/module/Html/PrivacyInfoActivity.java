package org.pelrinia.android.module.Html;

import android.app.Activity;

import org.melrodor.mvp.router.Router;

/**
 * The list of the personal information that the app collects (from the about screen).
 */
public class PrivacyInfoActivity extends AgreementActivity {

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(PrivacyInfoActivity.class)
                .launch();
    }

    static final String PRIVACY_INFO_URL = "https://m.studyapp.example/index/Agreement/privacy_info";

    @Override
    protected String getPageUrl() {
        return PRIVACY_INFO_URL;
    }

    @Override
    protected String getPageTitle() {
        return "个人信息收集清单";
    }
}
