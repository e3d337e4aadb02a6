/*
 * Drives FriendsListActivity's network actions: loading where-friends data and a friend diary,
 * following a user, sending a comment, and adding or removing a like. Each method builds one
 * service call, composes the API transformer, the scheduler and the activity's lifecycle binding,
 * and then subscribes. Every failure goes to onApiError. On success, the follow, like and unlike
 * calls first post bus messages and then call the activity with a numeric type code plus values
 * the caller passed in.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Friend.Activity.FriendsListActivity;
import org.pelrinia.android.module.Friend.Model.FriendDiaryResult;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendsListPresenter extends XPresent<FriendsListActivity> {

    /**
     * The boolean is has no effect on the request. It is captured and handed back to getResult
     * with the result, so the activity receives the same value it passed in.
     */
    public void getWhereFriends(final Context ctx, final Map<String, String> params, final boolean is) {
        Api.getService(ctx)
                .getWhereFriends(params)
                .compose(XApi.<WhereFriendsResult>getApiTransformer())
                .compose(XApi.<WhereFriendsResult>getScheduler())
                .compose(getV().<WhereFriendsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WhereFriendsResult>(ctx) {
                    @Override
                    public void onNext(WhereFriendsResult result) {
                        getV().getResult(result,is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Diary results go to setData, whereas where-friends results go to getResult.
     */
    public void getFriendDiary(final Context ctx, final Map<String, String> params) {
        Api.getService(ctx)
                .getFriendDiary(params)
                .compose(XApi.<FriendDiaryResult>getApiTransformer())
                .compose(XApi.<FriendDiaryResult>getScheduler())
                .compose(getV().<FriendDiaryResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendDiaryResult>(ctx) {
                    @Override
                    public void onNext(FriendDiaryResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * uid and im_id are not used to build the request. After a successful follow they are passed
     * to getResult together with type code 1.
     */
    public void addAttention(final Context ctx, final Map<String, String> params, final int uid, final String im_id) {
        Api.getService(ctx)
                .addAttention(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(ctx) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Both messages are posted before the activity is called, and only on
                        // success; a failed request posts nothing.
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        getV().getResult(result, 1, uid, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * im_id is not used to build the request. It is returned to sendCommentResult alongside the
     * SendCommentResult.
     */
    public void sendComment(final Context ctx, final Map<String, String> params, final String im_id) {
        Api.getService(ctx)
                .sendComment(params)
                .compose(XApi.<SendCommentResult>getApiTransformer())
                .compose(XApi.<SendCommentResult>getScheduler())
                .compose(getV().<SendCommentResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SendCommentResult>(ctx) {
                    @Override
                    public void onNext(SendCommentResult result) {
                        getV().sendCommentResult(result, im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * pos is not used by the request. It is passed back unchanged to getLikeResult.
     */
    public void addLike(final Context ctx, final Map<String, String> params, final int pos) {
        Api.getService(ctx)
                .addLike(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(ctx) {
                    @Override
                    public void onNext(BaseModel result) {
                        // Only UpdateUserInfoMessage is posted here, not UpdateAttentionMsg. Both
                        // like methods pass an empty string as the third argument to
                        // getLikeResult.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // type 1: like added
                        getV().getLikeResult(result, 1, "", pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Mirrors addLike except for the service method and the type code 2 it reports.
     */
    public void cancelLike(final Context ctx, final Map<String, String> params, final int pos) {
        Api.getService(ctx)
                .cancelLike(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(ctx) {
                    @Override
                    public void onNext(BaseModel result) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // type 2: like cancelled
                        getV().getLikeResult(result, 2, "", pos);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
