/*
 * Presenter for the recommend feed fragment, with one list load and several actions: follow,
 * unfollow, comment, like, unlike, share info and crowd status. Each method sends a single request
 * through the API transformer, the scheduler and the fragment's lifecycle binding, and an
 * ApiSubscriber then forwards the outcome to the fragment via getV(). Follow and unfollow post
 * both UpdateAttentionMsg and UpdateUserInfoMessage on the shared bus, like and unlike post only
 * UpdateUserInfoMessage, and the other calls post nothing. Values the fragment needs afterwards,
 * such as uid, pos or im_id, are held as final parameters and handed back with the response.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Fragment.AttentionReommendFragment;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.BbsSquareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Crowd.Model.AddCrowdStatusResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AttentionReommendPresent extends XPresent<AttentionReommendFragment> {

    public void getAttentionListList(Context context, Map<String, String> parameter, final boolean is, final int tag) {
        Api.getService(context)
                .getAttentionRecommend(parameter)
                .compose(XApi.<BbsSquareResult>getApiTransformer())
                .compose(XApi.<BbsSquareResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsSquareResult>(context) {
                    @Override
                    public void onNext(BbsSquareResult result) {

                        // The fragment does both steps: makeList turns the BbsSquareList into its
                        // display list, and setData then receives that list with is and tag passed
                        // through unchanged. A failure goes to onListAPiError rather than
                        // onApiError.
                        getV().setData(getV().makeList(result.getResult()),is,tag);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onListAPiError(error);
                    }
                });
    }

    /**
     * Follows the user given in the caller's map. uid, pos and itemType are not added to the
     * request here; they are only handed back to getResult.
     */
    public void addAttention(Context context, Map<String, String> parameter,final int uid,final int pos,final int itemType) {
        Api.getService(context)
                .addAttention(parameter)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // UpdateAttentionMsg carries 1 here and 0 on unfollow, and both bus events
                        // are posted before the fragment is told.
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Result code 1 marks a follow, and cancelAttention uses 2 with the same
                        // callback, so getResult has to branch on this code.
                        getV().getResult(result,1,uid,pos,itemType);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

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
                        // An unfollow has no position or item type in scope, so 0 is passed for
                        // both; when the code is 2, those arguments are always 0 from this
                        // presenter.
                        getV().getResult(result,2,uid,0,0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Posts the comment built by the caller. im_id comes back with the SendCommentResult to
     * sendCommentResult, and no bus event is sent.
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
                        // getLikeResult receives 1 for a like and 2 from cancelLike. Only
                        // UpdateUserInfoMessage is posted, not UpdateAttentionMsg.
                        getV().getLikeResult(result,1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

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
                        getV().getLikeResult(result,2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches share data and hands the whole BbsShareResult, not just its inner result, to
     * setShareResult.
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
     * The TimingStudyResultBean is not sent with the request. It is held by the callback and comes
     * back beside the crowd status, so getAddCrowdStatusResult receives both together.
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
