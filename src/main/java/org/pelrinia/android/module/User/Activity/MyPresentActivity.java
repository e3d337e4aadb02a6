/*
 * Screen that only inflates activity_my_present: it has no presenter, does nothing in initData and
 * drops API errors without passing them on.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class MyPresentActivity extends XActivity {


    public static void show(Activity context) {
        Router.newIntent(context)
                .to(MyPresentActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onApiError(NetError err) {
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_my_present;
    }
}
