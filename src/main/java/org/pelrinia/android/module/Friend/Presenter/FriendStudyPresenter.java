/*
 * Sends the same friend study list request as FriendStudyListPresenter but reports to
 * FriendStudyFragment. The result goes to the fragment's setData, and a NetError goes to its
 * onApiError. The chain composes the API transformer, then the scheduler, then the fragment's
 * lifecycle binding.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.FriendStudyFragment;
import org.pelrinia.android.module.Friend.Model.FriendStudyResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendStudyPresenter extends XPresent<FriendStudyFragment> {
    /**
     * getV() is called while the chain is being built, before any response arrives, and again
     * inside each callback.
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
