/*
 * Screen for submitting homework that inflates activity_submit_home_work, creates no presenter and
 * loads no data; show starts it from another activity through the Router intent builder.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.router.Router;

/**
 * 提交作业
 */
public class SubmitHomeWorkActivity extends XActivity {

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(SubmitHomeWorkActivity.class)
                .launch();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_home_work;
    }

    @Override
    public Object newP() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
