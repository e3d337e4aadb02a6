package org.pelrinia.android.module.Html;

import android.app.Activity;

import org.melrodor.mvp.router.Router;

/**
 * The room VIP rules page, opened from the room set-up screen.
 */
public class RoomAgreementActivity extends AgreementActivity {

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(RoomAgreementActivity.class)
                .launch();
    }

    @Override
    protected String getPageUrl() {
        return "https://m.studyapp.example/index/Agreement/roomVipRules";
    }

    @Override
    protected String getPageTitle() {
        return "自习室会员规则";
    }
}
