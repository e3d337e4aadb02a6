/*
 * Supports the invite friends activity with two requests: loading the friend list and sending a
 * crowd invite. The friend list path mirrors the friends crowd presenter: the inner result and the
 * is flag go to setData, and failures go to onApiError. The invite path reports success through
 * getResult but shows failures only as a toast.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Activity.InviteFriendsActivity;
import org.pelrinia.android.module.Friend.Model.FriendBookResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class InviteFriendsPresenter extends XPresent<InviteFriendsActivity> {
    /**
     * Uses the same friend book service call as the friends crowd fragment, so both screens load
     * their list from one service method.
     */
    public void getFriendsList(final Context context, Map<String, String> map,
                               final boolean is) {
        Api.getService(context).getFriendBookList(map).compose(XApi.<FriendBookResult>getApiTransformer())
                .compose(XApi.<FriendBookResult>getScheduler())
                .compose(getV().<FriendBookResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendBookResult>(context) {
                    @Override
                    public void onNext(FriendBookResult result) {
                        getV().setData(result.getResult(), is);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Success hands the raw BaseModel to getResult, leaving the activity to read its contents.
     */
    public void getCrowdInvite(final Context context, Map<String, String> map) {
        Api.getService(context).getCrowdInvite(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        getV().getResult(model);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // The activity is not told of a failed invite; only the toast shows it,
                        // which is why context must stay final for this callback.
                        ToastView.toast(context, e.getMessage());
                    }
                });
    }
}
