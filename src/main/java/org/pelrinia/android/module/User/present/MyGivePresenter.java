/*
 * Loads the thumbs-up list for MyGiveActivity, reusing the GiveThumbsResult model from the Message
 * module. The caller's map goes through the shared transformer, scheduler and lifecycle chain. A
 * success reaches setData and a failure reaches onApiError.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Model.GiveThumbsResult;
import org.pelrinia.android.module.User.Activity.MyGiveActivity;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyGivePresenter extends XPresent<MyGiveActivity> {

    public void getGiveThumbsList(final Context context, Map<String, String> maps, final boolean is) {
        Api.getService(context)
                .getGiveThumbsList(maps)
                .compose(XApi.<GiveThumbsResult>getApiTransformer())
                .compose(XApi.<GiveThumbsResult>getScheduler())
                .compose(getV().<GiveThumbsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GiveThumbsResult>(context) {
                    @Override
                    public void onNext(GiveThumbsResult info) {
                        // The whole GiveThumbsResult is passed on, not an inner list, together
                        // with the is flag exactly as given.
                        getV().setData(info, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
