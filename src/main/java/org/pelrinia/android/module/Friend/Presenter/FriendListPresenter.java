/*
 * Fetches friends for the friend-list activity through the getWhereFriends endpoint, the same one
 * FindFriendPresenter uses. Here the WhereFriendsResult is routed to setData instead of getResult,
 * and failures go to onApiError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Activity.FriendListActivity;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendListPresenter extends XPresent<FriendListActivity> {
    /**
     * The parameter map is forwarded as is. Calling this twice sends two requests, and setData
     * runs once for each reply that arrives.
     */
    public void getFriendList(Context context, Map<String,String> pMap){
        Api.getService(context).getWhereFriends(pMap)
                .compose(XApi.<WhereFriendsResult>getApiTransformer())
                .compose(XApi.<WhereFriendsResult>getScheduler())
                .compose(getV().<WhereFriendsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WhereFriendsResult>(context) {
                    @Override
                    public void onNext(WhereFriendsResult pWhereFriendsResult) {
                        getV().setData(pWhereFriendsResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
