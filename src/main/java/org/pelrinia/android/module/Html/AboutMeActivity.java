package org.pelrinia.android.module.Html;

import android.app.Activity;

import org.melrodor.mvp.router.Router;

/**
 * The page about the app (from the about screen).
 */
public class AboutMeActivity extends AgreementActivity {

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(AboutMeActivity.class)
                .launch();
    }

    static final String ABOUT_URL = "https://m.studyapp.example/index/Agreement/about";

    @Override
    protected String getPageUrl() {
        return ABOUT_URL;
    }

    @Override
    protected String getPageTitle() {
        return "关于我们";
    }
}
