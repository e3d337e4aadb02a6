/*
 * Fetches a friend study list from the network service for FriendStudyListActivity. A successful
 * FriendStudyResult goes to the activity's setData, and a NetError goes to its onApiError. The
 * request is built from the caller's params and passed through the API transformer, the scheduler
 * and the activity's lifecycle binding before it is subscribed.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Activity.FriendStudyListActivity;
import org.pelrinia.android.module.Friend.Model.FriendStudyResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendStudyListPresenter extends XPresent<FriendStudyListActivity> {
    /**
     * params goes to the service call unchanged. ctx is used twice: to obtain the service and to
     * build the ApiSubscriber.
     */
    public void getFriendStudyList(final Context ctx, Map<String, String> params) {
        Api.getService(ctx)
                .getFriendStudyList(params)
                .compose(XApi.<FriendStudyResult>getApiTransformer())
                .compose(XApi.<FriendStudyResult>getScheduler())
                .compose(getV().<FriendStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendStudyResult>(ctx) {
                    @Override
                    public void onNext(FriendStudyResult friendStudyResult) {
                        getV().setData(friendStudyResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
