/*
 * Drives the member dynamic activity: loading a member's feed, sending a comment, and adding or
 * removing a like. Each request follows the shared transformer, scheduler and lifecycle chain and
 * routes every failure to onApiError. The two like methods share one view callback, getLikeResult,
 * and tell the cases apart by a code: 1 after adding and 2 after cancelling. Both pass an empty
 * string in the third slot and echo back the caller's list position. Both also post an
 * UpdateUserInfoMessage on the event bus before the view callback.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Crowd.Activity.MemberDynamicActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MemberDynamicPresenter extends XPresent<MemberDynamicActivity> {
    public void getMemberDynamic(final Context context, Map<String, String> map,
                                 final boolean is) {
        // The response type is the attention module's recommend result, which goes whole, together
        // with is, to setData.
        Api.getService(context).getMemberDynamic(map).compose(XApi.<AttentionRecommendResult>getApiTransformer())
                .compose(XApi.<AttentionRecommendResult>getScheduler())
                .compose(getV().<AttentionRecommendResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionRecommendResult>(context) {
                    @Override
                    public void onNext(AttentionRecommendResult result) {
                        getV().setData(result, is);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    public void sendComment(final Context context, Map<String, String> map,
                            final String comment) {
        Api.getService(context).sendComment(map).compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().<SendCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(context) {
                    @Override
                    public void onNext(SendCommentResult result) {
                        // A successful comment needs no view update
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    public void addLike(final Context context, Map<String, String> map,
                        final int position) {
        Api.getService(context).addLike(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The bus message is posted before the view callback, so it has already
                        // gone out even if the view callback throws.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 1 marks an add; a like at position 4 makes the view receive
                        // getLikeResult(model, 1, "", 4).
                        getV().getLikeResult(model, 1, "", position);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }

    public void cancelLike(final Context context, Map<String, String> map,
                           final int position) {
        Api.getService(context).cancelLike(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 2 marks a cancel; the same position 4 gives getLikeResult(model, 2,
                        // "", 4), so the view can update that row in either case.
                        getV().getLikeResult(model, 2, "", position);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().onApiError(e);
                    }
                });
    }
}
