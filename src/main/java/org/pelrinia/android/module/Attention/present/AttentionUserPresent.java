/*
 * Presenter for the user-attention fragment, with one request per method: two list loads (followed
 * users and timing users), follow, unfollow, one-click follow, comment, like, unlike, share info,
 * study together and crowd status. Every request goes through the API transformer, the scheduler
 * and the fragment's lifecycle binding, and its ApiSubscriber forwards success or failure to the
 * fragment via getV(). Only the followed-user list reports failure through onListAPiError; every
 * other method uses onApiError. Bus events differ by call: follow and unfollow post
 * UpdateAttentionMsg and UpdateUserInfoMessage, one-click follow posts only UpdateAttentionMsg,
 * like and unlike post only UpdateUserInfoMessage, and the rest post nothing.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Fragment.AttentionUserFragment;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Attention.Model.AttentionTimingResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Crowd.Model.AddCrowdStatusResult;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AttentionUserPresent extends XPresent<AttentionUserFragment> {

    public void getAttentionUserList(Context context, Map<String, String> parameter, final boolean is) {
        Api.getService(context)
                .getAttentionUser(parameter)
                .compose(XApi.<AttentionRecommendResult>getApiTransformer())
                .compose(XApi.<AttentionRecommendResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionRecommendResult>(context) {
                    @Override
                    public void onNext(AttentionRecommendResult result) {
                        // The is flag is not read here; it returns to setData unchanged, together
                        // with result.getResult().
                        getV().setData(result.getResult(),is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onListAPiError(error);
                    }
                });
    }

    /**
     * Takes no flag, so each response goes straight to setTimingData with nothing that marks which
     * load it answers.
     */
    public void getTimingUserList(Context context, Map<String, String> parameter) {
        Api.getService(context)
                .getTimingUserList(parameter)
                .compose(XApi.<AttentionTimingResult>getApiTransformer())
                .compose(XApi.<AttentionTimingResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionTimingResult>(context) {
                    @Override
                    public void onNext(AttentionTimingResult result) {
                        // Passes only the inner result to setTimingData. A failure here goes to
                        // onApiError, unlike the followed-user list, so the fragment's list error
                        // path is not triggered.
                        getV().setTimingData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * im_id and atype are not added to the request by this method; together with uid they are
     * handed back to getResult after both bus events are posted.
     */
    public void addAttention(Context context, Map<String, String> parameter,final int uid,final String im_id,final int atype) {
        Api.getService(context)
                .addAttention(parameter)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 1 marks a follow, and cancelAttention reports 2 through the same
                        // callback.
                        getV().getResult(result,1,uid,im_id,atype);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Only uid is handed back here; what is unfollowed depends entirely on the caller's map.
     */
    public void cancelAttention(Context context, Map<String, String> parameter,final int uid) {
        Api.getService(context)
                .cancelAttention(parameter)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateAttentionMsg(0));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // An unfollow has no im_id or atype in scope, so an empty string and 0 are
                        // passed; with code 2 the fragment gets those values every time.
                        getV().getResult(result,2,uid,"",0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * im_id returns with the SendCommentResult to sendCommentResult, and no bus event is posted
     * for a comment.
     */
    public void sendComment(Context context, Map<String, String> parameter,final String im_id) {
        Api.getService(context)
                .sendComment(parameter)
                .compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(context) {
                    @Override
                    public void onNext(SendCommentResult result) {
                        getV().sendCommentResult(result,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Follows in a single request. attention_num is not added to the request here; it is only sent
     * out on the bus.
     */
    public void oneClickAttention(Context context, Map<String, String> parameter,final int attention_num) {
        Api.getService(context)
                .oneClickAttention(parameter)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Uses the two-argument UpdateAttentionMsg with code 2 and the count,
                        // which differs from the 1 and 0 used by single follow and unfollow. No
                        // UpdateUserInfoMessage is posted for this call.
                        BusProvider.getBus().post(new UpdateAttentionMsg(2,attention_num));
                        getV().oneClickAttentionResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void addLike(Context context, Map<String, String> parameter) {
        Api.getService(context)
                .addLike(parameter)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // A like reports 1 and cancelLike reports 2; the third argument is an
                        // empty string from both callers in this presenter.
                        getV().getLikeResult(result,1,"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Matches addLike except for the endpoint and the result code 2.
     */
    public void cancelLike(Context context, Map<String, String> parameter) {
        Api.getService(context)
                .cancelLike(parameter)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(result,2,"");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The whole BbsShareResult, not its inner result, goes to setShareResult.
     */
    public void getBbsShareInfo(Context context, Map<String, String> parameter) {
        Api.getService(context)
                .getBbsShareInfo(parameter)
                .compose(XApi.<BbsShareResult>getApiTransformer())
                .compose(XApi.<BbsShareResult>getScheduler())
                .compose(getV().bindToLifecycle())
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

    /**
     * Calls the getTogetherStudy endpoint and gives setTogetherData only the inner result; no bus
     * event follows.
     */
    public void doTogetherStudy(Context context, Map<String, String> parameter) {
        Api.getService(context)
                .getTogetherStudy(parameter)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(context) {
                    @Override
                    public void onNext(TogetherStudyResult result) {
                        getV().setTogetherData(result.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The TimingStudyResultBean never enters the request. It is held by the callback and passed
     * back next to the crowd status result.
     */
    public void getAddCrowdStatus(Context context, Map<String, String> parameter, final TimingStudyResultBean timingStudyResultBean) {
        Api.getService(context)
                .getAddCrowdStatus(parameter)
                .compose(XApi.<AddCrowdStatusResult>getApiTransformer())
                .compose(XApi.<AddCrowdStatusResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AddCrowdStatusResult>(context) {
                    @Override
                    public void onNext(AddCrowdStatusResult result) {
                        getV().getAddCrowdStatusResult(result,timingStudyResultBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
