/*
 * Presenter for the friends-sharing fragment with two network calls, both built the same way: a
 * request from Api.getService, then the shared API transformer, the scheduler and the fragment's
 * lifecycle binding, then an ApiSubscriber that forwards success and failure to the fragment
 * through getV(). The list load reports failures through onListAPiError, while following someone
 * reports them through onApiError, so the fragment can handle the two separately.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Fragment.AttentionFriendsSharingFragment;
import org.pelrinia.android.module.Attention.Model.AttentionFriendsSharingResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AttentionFriendsSharingPresent extends XPresent<AttentionFriendsSharingFragment> {

    /**
     * The is flag is not read here; it goes back to setData unchanged, together with
     * result.getResult().
     */
    public void getAttentionFrinndsList(Context context, Map<String, String> parameter, final boolean is) {
        Api.getService(context)
                .getAttentionFriends(parameter)
                .compose(XApi.<AttentionFriendsSharingResult>getApiTransformer())
                .compose(XApi.<AttentionFriendsSharingResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionFriendsSharingResult>(context) {
                    @Override
                    public void onNext(AttentionFriendsSharingResult result) {
                        getV().setData(result.getResult(),is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onListAPiError(error);
                    }
                });
    }

    public void addAttentionFollows(Context context, Map<String, String> parameter,final String im_id) {
        Api.getService(context)
                .addAttention(parameter)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Posts UpdateUserInfoMessage before calling the fragment, then hands
                        // im_id back with the result so the fragment can match the reply to the
                        // followed entry.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultFollows(result,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
