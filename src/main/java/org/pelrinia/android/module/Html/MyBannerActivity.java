package org.pelrinia.android.module.Html;

import android.app.Activity;

import org.melrodor.mvp.router.Router;

/**
 * The page behind the banner of the "me" tab (its h5_url).
 */
public class MyBannerActivity extends AgreementActivity {

    public static void show(Activity activity, String url) {
        Router.newIntent(activity)
                .to(MyBannerActivity.class)
                .putString("url", url)
                .launch();
    }

    @Override
    protected String getPageTitle() {
        return "";
    }
}
