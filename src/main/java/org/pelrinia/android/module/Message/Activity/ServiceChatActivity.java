/*
 * Opens a chat screen with a list of ids passed to it under the "im_ids" key. It only supplies a
 * layout and creates no presenter.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.router.Router;

public class ServiceChatActivity extends XActivity {

    /**
     * The cast needs a list implementation that is Serializable, otherwise a ClassCastException is
     * thrown before launch.
     */
    public static void showActivity(Activity activity, List<String> list) {
        Router.newIntent(activity)
                .to(ServiceChatActivity.class)
                .putSerializable("im_ids", (Serializable) list)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_chat;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
