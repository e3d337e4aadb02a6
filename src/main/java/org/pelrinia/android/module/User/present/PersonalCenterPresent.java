/*
 * Backs PersonalCenterActivity: it loads the profile, room VIP data and follow state, follows or
 * unfollows the user, and removes a friend. Every request uses the shared transformer, scheduler
 * and lifecycle chain and sends errors to onApiError. On success the follow, unfollow and remove
 * calls also post UpdateUserInfoMessage on the shared bus before calling the view, and the follow
 * and unfollow calls add an UpdateAttentionMsg, so bus listeners elsewhere learn of the change.
 * The methods share no fields, so the activity may call them in any order.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PersonalCenterPresent extends XPresent<PersonalCenterActivity> {

    /**
     * Despite its name it calls getUserPersonalCenterNew, and the whole result goes to setData.
     */
    public void getUserEditProfileList(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getUserPersonalCenterNew(map)
                .compose(XApi.<UserPersonalCenterResult>getApiTransformer())
                .compose(XApi.<UserPersonalCenterResult>getScheduler())
                .compose(getV().<UserPersonalCenterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserPersonalCenterResult>(mContext) {
                    @Override
                    public void onNext(UserPersonalCenterResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    public void addFriend(Context mContext, Map<String, String> map) {
    }

    /**
     * On success the two bus events go out first, UpdateUserInfoMessage and then
     * UpdateAttentionMsg(1), and only then getResultPersnal with code 1. That code is what lets
     * the activity share one callback with cancelAttentionPersonal, which passes 2.
     */
    public void addAttentionPersonal(Context mContext, Map<String, String> map) {

        Api.getService(mContext)
                .addAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage(

                        ));
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        getV().getResultPersnal(baseModel, 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * Mirrors addAttentionPersonal with the opposite values, UpdateAttentionMsg(0) and result code
     * 2, and here the attention message is posted before the user-info message. For example, a
     * follow yields 1 on both the message and the callback, while an unfollow yields 0 and 2.
     */
    public void cancelAttentionPersonal(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .cancelAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateAttentionMsg(0));
                        BusProvider.getBus().post(new UpdateUserInfoMessage(

                        ));
                        getV().getResultPersnal(baseModel, 2);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }

    /**
     * Only the result field of MyCheckFollowResult is passed on, via getResult, so getCheckFollow
     * never sees the rest of the reply.
     */
    public void checkFollow(Context mContext, Map<String, String> map) {
        Api.getService(mContext).CheckFollow(map)
                .compose(XApi.<MyCheckFollowResult>getApiTransformer())
                .compose(XApi.<MyCheckFollowResult>getScheduler())
                .compose(getV().<MyCheckFollowResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCheckFollowResult>(mContext) {
                    @Override
                    public void onNext(MyCheckFollowResult myCheckFollowResult) {
                        getV().getCheckFollow(myCheckFollowResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The whole RoomVipResult from getRoomVip goes to setVipData.
     */
    public void getRoomVip(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getRoomVip(map)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(mContext) {
                    @Override
                    public void onNext(RoomVipResult result) {
                        getV().setVipData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Im_id is not sent by this method unless the caller also put it in map. It is captured as
     * final and returned with the reply to doRemoveFriends, after UpdateUserInfoMessage has been
     * posted.
     */
    public void getRemoveFriendsList(Context mContext, Map<String, String> map, final String Im_id) {
        Api.getService(mContext)
                .getRemoveFriendsList(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage(

                        ));
                        getV().doRemoveFriends(baseModel, Im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }
}
