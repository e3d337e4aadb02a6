/*
 * Sends the post-search fragment's network requests and routes each reply back to it. Every method
 * gets the service from Api, passes the stream through XApi's API transformer and scheduler and
 * then the view's lifecycle binding, and subscribes. On success it calls a fragment callback, and
 * any failure goes to the fragment's onApiError. The follow, unfollow, like and unlike calls also
 * post an UpdateUserInfoMessage on the shared bus before the fragment hears the result. Comments
 * and share info post no bus message.
 */
package org.pelrinia.android.module.Search.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Search.Fragment.SearchPostFragment;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class SearchPostPresent extends XPresent<SearchPostFragment> {

    /**
     * Loads hot topic posts for map and forwards the inner result together with the caller's type
     * flag unchanged.
     */
    public void getTopicHot(Context context, Map<String, String> map, boolean type) {
        // The transformer, scheduler and lifecycle steps are applied in the same order in every
        // method; bindToLifecycle ties the subscription to the fragment's lifecycle.
        Api.getService(context).getTopicHot(map)
                .compose(XApi.<AttentionRecommendResult>getApiTransformer())
                .compose(XApi.<AttentionRecommendResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionRecommendResult>(context) {
                    @Override
                    public void onNext(AttentionRecommendResult result) {
                        // Only result.getResult() reaches the fragment; the envelope itself is
                        // dropped.
                        getV().setData(result.getResult(), type);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Every failure ends up here, and the fragment's onApiError decides what
                        // the user sees.
                        getV().onApiError(e);
                    }
                });
    }

    /**
     * Follows the user described by map; uid and im_id are not part of the request and are only
     * handed back through getResult.
     */
    public void addAttention(Context context, Map<String, String> map, int uid, String im_id) {
        Api.getService(context).addAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                               @Override
                               public void onNext(BaseModel result) {
                                   // The bus post happens on success only and comes before the
                                   // fragment callback.
                                   BusProvider.getBus().post(new UpdateUserInfoMessage());
                                   // Code 1 marks a follow; cancelAttention reports 2 to the same
                                   // callback.
                                   getV().getResult(result, 1, uid, im_id);
                               }

                               @Override
                               protected void onFail(NetError e) {
                                   getV().onApiError(e);
                               }
                           }
                );
    }

    /**
     * The unfollow counterpart of addAttention; it has no im_id, so getResult receives an empty
     * string in its place.
     */
    public void cancelAttention(Context context, Map<String, String> map, int uid) {
        Api.getService(context).cancelAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                               @Override
                               public void onNext(BaseModel result) {
                                   BusProvider.getBus().post(new UpdateUserInfoMessage());
                                   getV().getResult(result, 2, uid, "");
                               }

                               @Override
                               protected void onFail(NetError e) {
                                   getV().onApiError(e);
                               }
                           }
                );
    }

    /**
     * Posts a comment described by map; pushId is not sent and is only echoed to
     * sendCommentResult.
     */
    public void sendComment(Context context, Map<String, String> map, String pushId) {
        Api.getService(context).sendComment(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                               @Override
                               public void onNext(BaseModel result) {
                                   getV().sendCommentResult(result, pushId);
                               }

                               @Override
                               protected void onFail(NetError e) {
                                   getV().onApiError(e);
                               }
                           }
                );
    }

    /**
     * Likes the item described by map; getLikeResult gets code 1 here, and cancelLike reports 2 to
     * the same callback.
     */
    public void addLike(Context context, Map<String, String> map) {
        Api.getService(context).addLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                               @Override
                               public void onNext(BaseModel result) {
                                   BusProvider.getBus().post(new UpdateUserInfoMessage());
                                   getV().getLikeResult(result, 1);
                               }

                               @Override
                               protected void onFail(NetError e) {
                                   getV().onApiError(e);
                               }
                           }
                );
    }

    /**
     * The unlike counterpart of addLike: it posts on the bus, then calls getLikeResult with 2.
     */
    public void cancelLike(Context context, Map<String, String> map) {
        Api.getService(context).cancelLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                               @Override
                               public void onNext(BaseModel result) {
                                   BusProvider.getBus().post(new UpdateUserInfoMessage());
                                   getV().getLikeResult(result, 2);
                               }

                               @Override
                               protected void onFail(NetError e) {
                                   getV().onApiError(e);
                               }
                           }
                );
    }

    /**
     * Fetches share details for map and hands the whole BbsShareResult to setShareResult.
     */
    public void getBbsShareInfo(Context context, Map<String, String> map) {
        Api.getService(context).getBbsShareInfo(map)
                .compose(XApi.<BbsShareResult>getApiTransformer())
                .compose(XApi.<BbsShareResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsShareResult>(context) {
                               @Override
                               public void onNext(BbsShareResult result) {
                                   getV().setShareResult(result);
                               }

                               @Override
                               protected void onFail(NetError e) {
                                   getV().onApiError(e);
                               }
                           }
                );
    }
}
