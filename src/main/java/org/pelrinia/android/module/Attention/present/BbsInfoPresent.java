/*
 * Sends the requests behind the Bbs info screen: the info and its comments, new comments and
 * replies, removal of a comment or reply, follow and unfollow, likes, share info, statistics,
 * bottom user data, pin state, timing study data, group-join status and clearing a dynamic entry.
 * Every method that makes a request passes the caller's map to one Api.getService(context) call,
 * composes the same transformers in the same order, subscribes, and reports to one callback on the
 * BbsInfoActivity returned by getV(). The presenter declares no fields. Anything the view needs
 * after the reply is kept as a final parameter and echoed back. Follow and like changes also post
 * messages on the shared bus before the view is told.
 */
package org.pelrinia.android.module.Attention.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Model.AttentionStatisticResult;
import org.pelrinia.android.module.Attention.Model.BbsBottomResult;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentResult;
import org.pelrinia.android.module.Attention.Model.BbsInfoResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.SendReplyResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Crowd.Model.AddCrowdStatusResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Failures mostly go to the shared onApiError hook. getBbsInfo reports to onInfoApiError and
 * getBbsComment to onCommentApiError instead, so the view can handle a failure of those two loads
 * apart from a failed action. getV() is read twice per request: once while the chain is built, for
 * bindToLifecycle, and again inside the callback when the reply arrives.
 */
public class BbsInfoPresent extends XPresent<BbsInfoActivity> {

    /**
     * Only the inner model.getResult() reaches setData; the wrapper object itself is never handed
     * to the view.
     */
    public void getBbsInfo(Context context, final Map<String, String> data) {
        // The same pipeline repeats in every request method below. The service call comes first,
        // then XApi's getApiTransformer, then getScheduler, then the view's bindToLifecycle, and
        // only then subscribe. The explicit type argument on each compose must match the reply
        // type of the service call, or the chain will not compile.
        Api.getService(context)
                .getBbsInfo(data)
                .compose(XApi.<BbsInfoResult>getApiTransformer())
                .compose(XApi.<BbsInfoResult>getScheduler())
                .compose(getV().<BbsInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsInfoResult>(context) {
                    @Override
                    public void onNext(BbsInfoResult model) {
                        getV().setData(model.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This hook is separate from onApiError, so a failed info load can be told
                        // apart from a failed comment load or action.
                        getV().onInfoApiError(error);
                    }
                });
    }

    /**
     * Unlike getBbsInfo, this passes the whole BbsInfoCommentResult to setCommentData rather than
     * an inner result. Failures go to onCommentApiError.
     */
    public void getBbsComment(Context context, Map<String,String> data){
        Api.getService(context)
                .getBbsComment(data)
                .compose(XApi.<BbsInfoCommentResult>getApiTransformer())
                .compose(XApi.<BbsInfoCommentResult>getScheduler())
                .compose(getV().<BbsInfoCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsInfoCommentResult>(context) {
                    @Override
                    public void onNext(BbsInfoCommentResult model) {
                        getV().setCommentData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onCommentApiError(error);
                    }
                });
    }

    /**
     * im_id goes only to the callback, held as a final capture, while the request body is the data
     * map alone. On success the view gets the typed SendCommentResult together with that im_id.
     */
    public void sendComment(Context context, Map<String, String> data,final String im_id){
        Api.getService(context)
                .sendComment(data)
                .compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().<SendCommentResult>bindToLifecycle())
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
     * Works like sendComment, with userName captured as well. Both values come back to
     * sendReplyResult next to the reply.
     */
    public void sendReply(Context context, Map<String, String> data,final String im_id,final String userName){
        Api.getService(context)
                .sendReply(data)
                .compose(XApi.<SendReplyResult>getApiTransformer())
                .compose(XApi.<SendReplyResult>getScheduler())
                .compose(getV().<SendReplyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendReplyResult>(context) {
                    @Override
                    public void onNext(SendReplyResult result) {
                        getV().sendReplyResult(result,im_id,userName);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The reply body is not read beyond reaching onNext. setRemoveCmtReply receives only the
     * caller's type, delete_id and mDiary_id, so these must describe the same item the data map
     * asks the server to remove, or the view will update a different entry. Note that the diary id
     * is a String here but an int in getDynamicClear.
     */
    public void getRemoveCmtReply(Context context, Map<String,String> data,final int type,final int delete_id,final String mDiary_id){
        Api.getService(context)
                .getRemoveCmtReply(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setRemoveCmtReply(type,delete_id,mDiary_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void addFriend(Context context, Map<String,String> data){

    }

    /**
     * A successful follow reaches getResult as code 1 with the captured im_id, and with 0 as the
     * last argument, since there is no like type for a follow.
     */
    public void addAttention(Context context, Map<String, String> data,final String im_id){
        Api.getService(context)
                .addAttention(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Posted before the view callback runs. The argument is 1 here and 0 in
                        // cancelAttention.
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        // UpdateUserInfoMessage is posted after every follow and like change in
                        // this presenter, but not after comment, removal, pin or clear calls.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // getResult codes used here are 1 follow, 2 unfollow, 4 like, 5 unlike, 6
                        // dynamic like and 7 dynamic unlike. The third argument is an im_id only
                        // for code 1 and an empty string otherwise. The fourth argument is
                        // likeType for codes 4 and 6 and 0 otherwise.
                        getV().getResult(result,1,im_id,0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * There is no im_id parameter here, so the view receives an empty string in that slot along
     * with code 2.
     */
    public void cancelAttention(Context context, Map<String, String> data){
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
                        getV().getResult(result,2,"",0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * likeType is not read by the presenter. It is only echoed as the last argument of getResult
     * with code 4.
     */
    public void addLike(Context context, Map<String, String> data, final int likeType){
        Api.getService(context)
                .addLike(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(result,4,"",likeType);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Reports code 5 with 0 as the like type, since none is captured.
     */
    public void cancelLike(Context context, Map<String, String> data){
        Api.getService(context)
                .cancelLike(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(result,5,"",0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Calls the same addLike endpoint as addLike above; only the reported code differs, 6 instead
     * of 4. This lets the view tell the two callers apart while likeType is echoed the same way.
     */
    public void addDynamicLike(Context context, Map<String, String> data, final int likeType){
        Api.getService(context)
                .addLike(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(result,6,"",likeType);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Uses the same cancelLike endpoint as cancelLike, reporting code 7 instead of 5.
     */
    public void dynamicCancelLike(Context context, Map<String, String> data){
        Api.getService(context)
                .cancelLike(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(result,7,"",0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Hands the whole BbsShareResult to setShareResult; nothing is unwrapped here.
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

    /**
     * Hands the whole AttentionStatisticResult to setStatistic. Unlike the follow and like calls,
     * it posts no bus message.
     */
    public void getStatistic(Context context, Map<String,String> data){
        Api.getService(context)
                .getStatistic(data)
                .compose(XApi.<AttentionStatisticResult>getApiTransformer())
                .compose(XApi.<AttentionStatisticResult>getScheduler())
                .compose(getV().<AttentionStatisticResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionStatisticResult>(context) {
                    @Override
                    public void onNext(AttentionStatisticResult result) {
                        getV().setStatistic(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * diary_id is not read here. It is echoed to setDynamicClear only on success, so on failure
     * the view keeps the entry and gets onApiError instead.
     */
    public void getDynamicClear(Context context, Map<String,String> data, final int diary_id){
        Api.getService(context)
                .getDynamicClear(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().setDynamicClear(diary_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Hands the whole BbsBottomResult to setBbsInfoUser.
     */
    public void getBbsInfoUser(Context context, Map<String,String> data){
        Api.getService(context)
                .getBbsInfoUser(data)
                .compose(XApi.<BbsBottomResult>getApiTransformer())
                .compose(XApi.<BbsBottomResult>getScheduler())
                .compose(getV().<BbsBottomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsBottomResult>(context) {
                    @Override
                    public void onNext(BbsBottomResult result) {
                        getV().setBbsInfoUser(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The code passed to getNoteTopResult is fixed in this method, not read from the request. So
     * calling this method rather than setCancelNoteTop is what decides the state the view shows.
     */
    public void setNoteTop(Context context, Map<String,String> data){
        Api.getService(context)
                .setNoteTop(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().getNoteTopResult(result,1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The counterpart of setNoteTop, against its own endpoint.
     */
    public void setCancelNoteTop(Context context, Map<String,String> data){
        Api.getService(context)
                .setCancelNoteTop(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        getV().getNoteTopResult(result,0);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * One call for both ways: type (also in data) 1 pins, 2 unpins; the view gets it back with the
     * reply, as setNoteTop and setCancelNoteTop report 1 and 0.
     */
    public void getNoteTop(Context context, Map<String,String> data, final int type){
        Api.getService(context)
                .getNoteTop(data)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        // The code comes from the caller here. An unpin therefore reaches
                        // getNoteTopResult as 2 from this method but as 0 from setCancelNoteTop,
                        // and the view has to accept both values.
                        getV().getNoteTopResult(result,type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Hands the whole TimingStudyResult to setTimingStudyData.
     */
    public void getTimingStudy(Context context,Map<String, String> data){
        Api.getService(context)
                .getTimingStudy(data)
                .compose(XApi.<TimingStudyResult>getApiTransformer())
                .compose(XApi.<TimingStudyResult>getScheduler())
                .compose(getV().<TimingStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimingStudyResult>(context) {
                    @Override
                    public void onNext(TimingStudyResult result) {
                        getV().setTimingStudyData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * timingStudyResultBean is not sent. It is held until the reply arrives and then handed back
     * unmodified beside the AddCrowdStatusResult, so the view can relate the status to that bean.
     */
    public void getAddCrowdStatus(Context context, Map<String,String> data,final TimingStudyResultBean timingStudyResultBean){
        Api.getService(context)
                .getAddCrowdStatus(data)
                .compose(XApi.<AddCrowdStatusResult>getApiTransformer())
                .compose(XApi.<AddCrowdStatusResult>getScheduler())
                .compose(getV().<AddCrowdStatusResult>bindToLifecycle())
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
