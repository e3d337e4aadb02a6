/*
 * Requests where-friends data for FriendsTimeListActivity. The WhereFriendsResult is passed
 * unchanged to the activity's setData, and failures reach onApiError as a NetError. The chain has
 * the same shape as the other presenters in this package; only the service method and result type
 * differ.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Activity.FriendsTimeListActivity;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendTimeListPresenter extends XPresent<FriendsTimeListActivity> {
    /**
     * FriendsListPresenter uses the same getWhereFriends service call but reports through
     * getResult with an extra flag instead of through setData.
     */
    public void getWhereFriends(final Context ctx, final Map<String, String> params) {
        Api.getService(ctx)
                .getWhereFriends(params)
                .compose(XApi.<WhereFriendsResult>getApiTransformer())
                .compose(XApi.<WhereFriendsResult>getScheduler())
                .compose(getV().<WhereFriendsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WhereFriendsResult>(ctx) {
                    @Override
                    public void onNext(WhereFriendsResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
