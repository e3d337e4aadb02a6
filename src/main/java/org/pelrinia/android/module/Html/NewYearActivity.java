package org.pelrinia.android.module.Html;

import android.app.Activity;

import org.melrodor.mvp.router.Router;

/**
 * The seasonal activity page (its address comes from the home screen's activity/new_year reply).
 */
public class NewYearActivity extends AgreementActivity {

    public static void show(Activity activity, String url, String title) {
        Router.newIntent(activity)
                .to(NewYearActivity.class)
                .putString("url", url)
                .putString("title", title)
                .launch();
    }
}
