/*
 * Drives the friend fragment's feed and the social actions on it: loading notes, following and
 * unfollowing, one-click follow, likes, comments, share info, study-together data and friend
 * counts. Every method sends a parameter map to its endpoint through the same XApi transformer,
 * scheduler and lifecycle chain. Results leave by two routes: view setters and callbacks on the
 * fragment, and UpdateAttentionMsg and UpdateUserInfoMessage events posted on the bus for other
 * screens. The note list reports failures through onListAPiError, and every other method uses
 * onApiError.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Friend.Fragment.FriendFragment;
import org.pelrinia.android.module.Friend.Model.UserFriendCountResult;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendPresent extends XPresent<FriendFragment> {
    /**
     * append is passed to setData together with the unwrapped result list, so the fragment decides
     * whether to add to or replace its list. It is declared final because the anonymous subscriber
     * reads it.
     */
    public void getFriendNoteList(Context context, final Map<String, String> map, final boolean append) {
        Api.getService(context).getFriendNoteList(map)
                .compose(XApi.<AttentionRecommendResult>getApiTransformer())
                .compose(XApi.<AttentionRecommendResult>getScheduler())
                .compose(getV().<AttentionRecommendResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AttentionRecommendResult>(context) {
                    @Override
                    public void onNext(AttentionRecommendResult bbsNoteData) {
                        getV().setData(bbsNoteData.getResult(), append);
                    }

                    // Failures here go to onListAPiError rather than onApiError, which keeps
                    // list-loading errors apart from the action errors reported by the other
                    // methods.
                    @Override
                    protected void onFail(NetError error) {
                        getV().onListAPiError(error);
                    }
                });
    }

    /**
     * On success no view method runs. The follow is only announced over the bus, first with
     * UpdateAttentionMsg code 1 and then with UpdateUserInfoMessage.
     */
    public void addAttention(Context context, Map<String, String> map, final int position, final String userId, final int attention_num) {
        Api.getService(context).addAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    // Code 1 is what a single follow posts. cancelAttention posts 0 and
                    // oneClickAttention posts 2, so bus listeners can tell the three actions apart
                    // by this value.
                    @Override
                    public void onNext(BaseModel pBaseModel) {
                        // 首先发送EventBus通知刷新关注页面
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        // 其次通知更新用户信息
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * This mirrors addAttention. It makes the same two bus posts in the same order, with 0 in
     * place of 1 as the attention code.
     */
    public void cancelAttention(Context context, Map<String, String> map, final int position) {
        Api.getService(context).cancelAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // 首先发送EventBus通知刷新关注页面
                        BusProvider.getBus().post(new UpdateAttentionMsg(0));
                        // 其次通知更新用户信息
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The map carries the comment request parameters, and a failure is reported through
     * onApiError.
     */
    public void sendComment(Context context, Map<String, String> map, final String commentContent) {
        Api.getService(context).sendComment(map)
                .compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(this.getV().<SendCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(context) {
                    @Override
                    public void onNext(SendCommentResult baseModel) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 一键关注
     */
    public void oneClickAttention(Context context, Map<String, String> map, final int attention_num) {
        // Posts UpdateAttentionMsg with code 2 and the caller's attention_num. Unlike the single
        // follow, it posts no UpdateUserInfoMessage.
        Api.getService(context).oneClickAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateAttentionMsg(2, attention_num));
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * On success the user-info refresh is posted on the bus first. Then getLikeResult receives the
     * reply with action code 1, an empty string and the position the caller passed in.
     */
    public void addLike(final Context context, final Map<String, String> map, final int pos) {
        Api.getService(context).addLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Because the bus post comes before the view callback, listeners have
                        // already been notified even if getLikeResult throws.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(baseModel, 1, "", pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * Same as addLike, but with action code 2, so getLikeResult can tell a removed like from an
     * added one by that argument.
     */
    public void cancelLike(final Context context, final Map<String, String> map, final int pos) {
        Api.getService(context).cancelLike(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getLikeResult(baseModel, 2, "", pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * A failure from the share-info request is reported through onApiError, the same as the action
     * calls.
     */
    public void getBbsShareInfo(Context context, Map<String,String> pMap) {
        Api.getService(context).getBbsShareInfo(pMap)
                .compose(XApi.<BbsShareResult>getApiTransformer())
                .compose(XApi.<BbsShareResult>getScheduler())
                .compose(getV().<BbsShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BbsShareResult>(context) {
                    @Override
                    public void onNext(BbsShareResult pWhereFriendsResult) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The reply is unwrapped with getResult before setTogetherData is called, so the view receives
     * the payload rather than the TogetherStudyResult wrapper.
     */
    public void doTogetherStudy(Context context, Map<String, String> map) {
        Api.getService(context).getTogetherStudy(map)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .compose(getV().<TogetherStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(context) {
                    @Override
                    public void onNext(TogetherStudyResult togetherStudyResult) {
                        getV().setTogetherData(togetherStudyResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The whole UserFriendCountResult goes to the view's getResult without unwrapping, unlike
     * doTogetherStudy, which unwraps first.
     */
    public void getUserFriendCount(Context context ,Map<String,String> pMap) {
        Api.getService(context).getUserFriendCount(pMap)
                .compose(XApi.<UserFriendCountResult>getApiTransformer())
                .compose(XApi.<UserFriendCountResult>getScheduler())
                .compose(getV().<UserFriendCountResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserFriendCountResult>(context) {
                    @Override
                    public void onNext(UserFriendCountResult userFriendCountResult) {
                        getV().getResult(userFriendCountResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
