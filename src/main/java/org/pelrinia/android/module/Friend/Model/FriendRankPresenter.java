/*
 * Presenter that sends friend-ranking, follow and unfollow requests for FriendRankFragment and
 * routes each response back to it. Each method gets a call from Api.getService(context), passes it
 * through XApi's API transformer and scheduler, then the view's bindToLifecycle, and subscribes
 * with an ApiSubscriber. On success, the data or a result code goes to the view. Every failure
 * goes to getV().onApiError. The follow and unfollow paths also post an UpdateUserInfoMessage on
 * the shared bus before calling the view, so any bus subscriber hears of the change.
 */
package org.pelrinia.android.module.Friend.Model;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.FriendRankFragment;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendRankPresenter extends XPresent<FriendRankFragment> {
    /**
     * The parameter map goes straight to the service unchanged. On success, the whole
     * DayAtteRankResult is handed to setData without unpacking.
     */
    public void getFriendDayAtteRank(Context context, Map<String, String> parameter) {
        Api.getService(context)
                .getFriendDayAtteRank(parameter)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DayAtteRankResult>(context) {
                    @Override
                    public void onNext(DayAtteRankResult dayAtteRankResult) {
                        getV().setData(dayAtteRankResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * pos is only relayed to getResultPersnal together with code 1. Code 1 separates this success
     * from the unfollow path, which reports 2.
     */
    public void addAttentionPersonal(final Context context, Map<String, String> parameter, final int pos) {
        Api.getService(context)
                .addAttention(parameter)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // The bus post runs before the view callback, so the message is sent first
                        // on every success.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultPersnal(1, pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * Mirror of addAttentionPersonal that calls cancelAttention. On success it posts the same bus
     * message and reports code 2 with the same pos.
     */
    public void cancelAttentionPersonal(final Context context, Map<String, String> parameter, final int pos) {
        Api.getService(context)
                .cancelAttention(parameter)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResultPersnal(2, pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
