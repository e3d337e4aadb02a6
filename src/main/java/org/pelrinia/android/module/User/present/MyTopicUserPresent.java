/*
 * Loads the user's topic list for MyTopicFragment through the service's MyTopicResultList call,
 * then hands each result to the fragment together with the caller's is flag.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.User.Fragment.MyTopicFragment;
import org.pelrinia.android.module.User.Model.MyTopicResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyTopicUserPresent extends XPresent<MyTopicFragment> {

    /**
     * is is captured as final so the callback can forward it unchanged to setData; the presenter
     * never reads it, so its meaning is set by the fragment.
     */
    public void MyTopicResultList(Context mContext, Map<String, String> map, final boolean is) {
        Api.getService(mContext)
                .MyTopicResultList(map)
                .compose(XApi.<MyTopicResult>getApiTransformer())
                .compose(XApi.<MyTopicResult>getScheduler())
                .compose(getV().<MyTopicResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyTopicResult>(mContext) {
                    @Override
                    public void onNext(MyTopicResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
