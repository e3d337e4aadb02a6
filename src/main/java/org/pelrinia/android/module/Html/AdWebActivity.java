package org.pelrinia.android.module.Html;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.module.Html.model.AdInfoResult;
import org.pelrinia.android.module.Html.present.AdPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * An activity or ad page (home banners, recommended activities, shared group pages) at "url" under
 * "title". With an activity id the server is told that the page was opened (activity/id).
 */
public class AdWebActivity extends AgreementActivity {

    public static void show(Activity activity, String url, String title) {
        show(activity, url, title, "");
    }

    public static void show(Activity activity, String url, String title, String id) {
        Router.newIntent(activity)
                .to(AdWebActivity.class)
                .putString("url", url)
                .putString("title", title)
                .putString("id", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id) && !"0".equals(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            ((AdPresent) getP()).getAdInfo(context, map);
        }
    }

    public void setData(AdInfoResult result) {
    }

    @Override
    public Object newP() {
        return new AdPresent();
    }
}
