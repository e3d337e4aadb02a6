/*
 * Loads the mutual-user list for ShareFriendsActivity: it sends the caller's params to
 * getMutualUserList, runs the response through the library's API and scheduler transformers, ties
 * it to the view's lifecycle, and hands either the result list or the network error back to the
 * view.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class ShareFriendsPresent extends XPresent<ShareFriendsActivity> {

    public void getFriendsList(Context context, Map<String, String> params) {
        Api.getService(context)
                .getMutualUserList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MutualUserResult>(context) {
                    @Override
                    public void onNext(MutualUserResult mutualUserResult) {
                        // Passes getResult() through unchanged; a null result reaches setData as
                        // null.
                        getV().setData(mutualUserResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Network and API failures go to the view's onApiError; nothing is retried
                        // here.
                        getV().onApiError(error);
                    }
                });
    }
}
