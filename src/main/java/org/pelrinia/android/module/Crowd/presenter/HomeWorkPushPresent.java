/*
 * Loads the pushed homework list for its fragment and returns the whole response with the caller's
 * is flag to setData; failures go to onApiError.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.HomeWorkListPushFragment;
import org.pelrinia.android.module.Crowd.Model.HomeWorkPushResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class HomeWorkPushPresent extends XPresent<HomeWorkListPushFragment> {
    public HomeWorkPushPresent() {
    }

    /**
     * As in the list presenter, the map goes to the service unchanged, and is must be final to be
     * read inside the subscriber.
     */
    public void getHomeWorkPushList(final Context context,
                                    Map<String, String> map, final boolean is) {
        Api.getService(context).getHomeWorkPushList(map).compose(XApi.<HomeWorkPushResult>getApiTransformer())
                .compose(XApi.<HomeWorkPushResult>getScheduler())
                .compose(getV().<HomeWorkPushResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeWorkPushResult>(context) {
                    @Override
                    public void onNext(HomeWorkPushResult result) {
                        // The complete HomeWorkPushResult is forwarded, so the fragment unpacks
                        // the list itself, in contrast to the homework list presenter.
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });

    }
}
