/*
 * Runs the requests behind HotTopicFragment: a page of hot topics, follow and unfollow, sending a
 * comment, like and unlike, and share info. Each method sends the caller's map through the
 * service, composes the XApi transformers and the view's lifecycle binding, and passes the outcome
 * to a view callback. Values captured from the call come back with it. Follow changes post
 * UpdateAttentionMsg and UpdateUserInfoMessage on the shared bus before the fragment is told,
 * while like changes post only UpdateUserInfoMessage. All failures go to onApiError.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Fragment.HotTopicFragment;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TopicHotPresent extends XPresent<HotTopicFragment> {

    /**
     * Only model.getResult() reaches setData, with the flag is passed through untouched.
     */
    public void getTopicHot(Context context, Map<String,String> data, final boolean is){
        Api.getService(context)
                .getTopicHot(data)
                .compose(XApi.<AttentionRecommendResult>getApiTransformer())
                .compose(XApi.<AttentionRecommendResult>getScheduler())
                .compose(getV().<AttentionRecommendResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionRecommendResult>(context) {
                    @Override
                    public void onNext(AttentionRecommendResult model) {
                        getV().setData(model.getResult(),is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * uid and im_id are not read here. Both come back to getResult with code 1, in that order,
     * which differs from BbsInfoPresent, whose getResult takes an im_id and a like type.
     */
    public void addAttention(Context context, Map<String, String> data,final int uid,final String im_id){
        Api.getService(context)
                .addAttention(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The argument is 1 here and 0 in cancelAttention. Both messages go out
                        // before the fragment's callback runs.
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(result,1,uid,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The view gets code 2, the captured uid, and an empty string in the im_id slot.
     */
    public void cancelAttention(Context context, Map<String, String> data,final int uid){
        Api.getService(context)
                .cancelAttention(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateAttentionMsg(0));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(result,2,uid,"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Here the reply is typed only as BaseModel, unlike the SendCommentResult used by the other
     * two presenters. So sendCommentResult receives no comment-specific fields, only the base
     * model and the echoed im_id.
     */
    public void sendComment(Context context, Map<String, String> data,final String im_id){
        Api.getService(context)
                .sendComment(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().sendCommentResult(result,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Like results go to their own callback, getLikeResult, with 1 for add. This is separate from
     * the follow codes that getResult receives.
     */
    public void addLike(Context context, Map<String,String> data){
        Api.getService(context)
                .addLike(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(result,1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Reports 2 to getLikeResult, after posting the same user-info message as addLike.
     */
    public void cancelLike(Context context, Map<String,String> data){
        Api.getService(context)
                .cancelLike(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(result,2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Hands the whole BbsShareResult to setShareResult, as BbsInfoPresent does for its view.
     */
    public void getBbsShareInfo(Context context, Map<String, String> data){
        Api.getService(context)
                .getBbsShareInfo(data)
                .compose(XApi.<BbsShareResult>getApiTransformer())
                .compose(XApi.<BbsShareResult>getScheduler())
                .compose(getV().<BbsShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsShareResult>(context) {
                    @Override
                    public void onNext(BbsShareResult result) {
                        getV().setShareResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
