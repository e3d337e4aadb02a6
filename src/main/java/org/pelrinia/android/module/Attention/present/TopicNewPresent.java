/*
 * Presenter for the newest-topics fragment that runs one server call per public method and hands
 * each reply to a fragment callback. Every method builds the same chain: the service from
 * Api.getService(context), then the shared API transformer, then the scheduler, then the view's
 * lifecycle binding, and finally an ApiSubscriber. Every failure goes to the fragment's
 * onApiError. Success handlers that change attention or likes first post bus messages, then call
 * the fragment with a numeric code, where 1 marks an add and 2 marks a cancel.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Fragment.NewestTopicFragment;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TopicNewPresent extends XPresent<NewestTopicFragment> {
    public void getTopicHot(Context context, Map<String, String> map, boolean isRefresh) {
        // The lifecycle binding is composed last, so the fragment's lifecycle governs the
        // subscription after the transform and thread switch are already in place.
        Api.getService(context)
                .getTopicHot(map)
                .compose(XApi.<AttentionRecommendResult>getApiTransformer())
                .compose(XApi.<AttentionRecommendResult>getScheduler())
                .compose(getV().<AttentionRecommendResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionRecommendResult>(context) {
                    @Override
                    public void onNext(AttentionRecommendResult resultResult) {
                        // Only the unwrapped result list reaches the fragment. isRefresh is passed
                        // through unchanged from the caller and is not used here.
                        getV().setData(resultResult.getResult(), isRefresh);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void addAttention(Context context, Map<String, String> map, int uid, String im_id) {
        Api.getService(context)
                .addAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Adding posts UpdateAttentionMsg(1), while cancelling posts
                        // UpdateAttentionMsg(0). Both post an UpdateUserInfoMessage before the
                        // fragment callback runs.
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 1 tells getResult this was an add. uid and im_id are echoed back so
                        // the fragment can tell which user the reply is for.
                        getV().getResult(result, 1, uid, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void cancelAttention(Context context, Map<String, String> map, int uid) {
        Api.getService(context)
                .cancelAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateAttentionMsg(0));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 2 marks a cancel. This path has no im_id, so an empty string is
                        // passed in its place.
                        getV().getResult(result, 2, uid, "");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void sendComment(Context context, Map<String, String> map, String im_id) {
        Api.getService(context)
                .sendComment(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // im_id is not read from the reply. The caller's value is handed back with
                        // the result.
                        getV().sendCommentResult(result, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void addLike(Context context, Map<String, String> map) {
        Api.getService(context)
                .addLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Like changes post only UpdateUserInfoMessage and no attention message.
                        // Code 1 here means add, and cancelLike passes 2.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(result, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void cancelLike(Context context, Map<String, String> map) {
        Api.getService(context)
                .cancelLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(result, 2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getBbsShareInfo(Context context, Map<String, String> map) {
        Api.getService(context)
                .getBbsShareInfo(map)
                .compose(XApi.<BbsShareResult>getApiTransformer())
                .compose(XApi.<BbsShareResult>getScheduler())
                .compose(getV().<BbsShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsShareResult>(context) {
                    @Override
                    public void onNext(BbsShareResult result) {
                        // The whole share result object goes to the fragment, unlike getTopicHot,
                        // which unwraps getResult().
                        getV().setShareResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
