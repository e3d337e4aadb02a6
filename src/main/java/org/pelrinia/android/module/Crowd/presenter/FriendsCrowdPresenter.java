/*
 * Loads the friend list and creates a crowd for the friends crowd fragment. getFriendsList passes
 * the list inside the response, plus the caller's is flag, to setData, and sends failures to
 * onFriendError. getCreateCrowd also takes the View that triggered it. It re-enables that View
 * when the request ends either way, then reports success or failure to the fragment.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Fragment.FriendsCrowdFragment;
import org.pelrinia.android.module.Friend.Model.FriendBookResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendsCrowdPresenter extends XPresent<FriendsCrowdFragment> {
    public void getFriendsList(final Context context, Map<String, String> map,
                               final boolean is) {
        Api.getService(context).getFriendBookList(map).compose(XApi.<FriendBookResult>getApiTransformer())
                .compose(XApi.<FriendBookResult>getScheduler())
                .compose(getV().<FriendBookResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendBookResult>(context) {
                    @Override
                    public void onNext(FriendBookResult result) {
                        // Only result.getResult() reaches the fragment, not the wrapper; is is
                        // passed through unchanged.
                        getV().setData(result.getResult(), is);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onFriendError(e);
                    }
                });
    }

    public void getCreateCrowd(final Context context, Map<String, String> map, final View view) {
        Api.getService(context).getCreateCrowd(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The View is re-enabled before the fragment callback, so the control is
                        // active again by the time the result is handled.
                        view.setEnabled(true);
                        getV().getCreateCrowdResult(model);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // The failure path logs the message, shows it as a toast and also calls
                        // onApiError, so the fragment receives the error in addition to the toast.
                        view.setEnabled(true);
                        Log.e("ddddddddddddd", "onFail: " +e.getMessage());
                        ToastView.toast(context, e.getMessage());
                        getV().onApiError(e);
                    }
                });
    }
}
