/*
 * Presenter for the timing-room activity. Each public method takes a Context and a parameter map
 * and calls one endpoint on the Api service. It composes the API transformer, the scheduler and
 * the view's bindToLifecycle onto the stream in that order, then subscribes with an ApiSubscriber
 * built on the same Context. On success the reply goes to one setter on the attached view, along
 * with any extra caller arguments that the anonymous subscriber holds until then. Failures go to
 * onApiError, except in CreateTime. No fields are kept; the view is fetched through getV() when
 * each callback runs.
 */
package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Model.GroupInfoResult;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.CreateTodoResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TimeRoomUser;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimingRoomResult;
import org.pelrinia.android.module.Timing.Model.TogetherRoomList;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherInfoMsg;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherListMsg;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Desc ${用于计时页面}
 */

public class TimingRoomPresenter extends XPresent<TimingRoomActivity> {

    public void getTimeTodoList(Context mContext, Map<String, String> map, boolean is) {
        Api.getService(mContext)
                .getTimeTodoList(map)
                .compose(XApi.<TimeTodoResult>getApiTransformer())
                .compose(XApi.<TimeTodoResult>getScheduler())
                .compose(getV().<TimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTodoResult>(mContext) {
                    @Override
                    public void onNext(TimeTodoResult timeTodoResult) {
                        getV().setData(timeTodoResult, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Requests the calendar list and hands the whole result to setExamData. The map is forwarded
     * exactly as given; no keys are added or checked here.
     */
    public void getMyCalenderList(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getMyCalenderList(map)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(mContext) {
                    @Override
                    public void onNext(MyCalenderResult timeTodoResult) {
                        getV().setExamData(timeTodoResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Starts a timing session on the server. The TimeInfo, the start view and the friend list are
     * not sent. The subscriber holds them and returns them to TimeContinue with the server's
     * reply, so the view gets back the same objects it had when the request began.
     */
    public void CreateTime(Context mContext, Map<String, String> map, final TimeInfo info, final View mTimingStart, final List<FriendStudyListBean> mData) {
        Api.getService(mContext)
                .getCreateTime(map)
                .compose(XApi.<CreateTimeResult>getApiTransformer())
                .compose(XApi.<CreateTimeResult>getScheduler())
                .compose(getV().<CreateTimeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTimeResult>(mContext) {
                    @Override
                    public void onNext(CreateTimeResult createTimeResult) {
                        // The view is updated first, and the two bus events are posted only after
                        // it. If TimeContinue throws, neither event is posted.
                        getV().TimeContinue(createTimeResult, info, mTimingStart, mData);
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                        //刷新一起学列表的记录
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure goes to onCreateApiError together with the start view, instead
                        // of the plain onApiError used elsewhere. No bus event is posted on this
                        // path.
                        getV().onCreateApiError(error, mTimingStart);
                    }
                });
    }

    /**
     * Loads the study-together room list and passes it unchanged to setTogetherRoomList.
     */
    public void getTogetherRoomList(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getTogetherRoomList(map)
                .compose(XApi.<TogetherRoomList>getApiTransformer())
                .compose(XApi.<TogetherRoomList>getScheduler())
                .compose(getV().<TogetherRoomList>bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherRoomList>(mContext) {
                    @Override
                    public void onNext(TogetherRoomList friendStudyListBean) {
                        getV().setTogetherRoomList(friendStudyListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Loads the room data for setRoomData. Nothing from the request map is echoed back to the
     * view.
     */
    public void getTimgRoom(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getTimgRoom(map)
                .compose(XApi.<TimingRoomResult>getApiTransformer())
                .compose(XApi.<TimingRoomResult>getScheduler())
                .compose(getV().<TimingRoomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimingRoomResult>(mContext) {
                    @Override
                    public void onNext(TimingRoomResult timingRoomResult) {
                        getV().setRoomData(timingRoomResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches one user's timing data. The seven profile values are only carried through. They
     * reach setUserData in the same order, after the TimeRoomUser, so the view does not have to
     * keep its own copy while the request is pending.
     */
    public void getUserTimg(Context mContext, Map<String, String> map, final String userName, final String userAvator, final int userAuth, final String bgColor,
                            final double percent, final int uid,final String im_id) {
        Api.getService(mContext)
                .getUserTimg(map)
                .compose(XApi.<TimeRoomUser>getApiTransformer())
                .compose(XApi.<TimeRoomUser>getScheduler())
                .compose(getV().<TimeRoomUser>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeRoomUser>(mContext) {
                    @Override
                    public void onNext(TimeRoomUser timeRoomUser) {
                        getV().setUserData(timeRoomUser, userName, userAvator, userAuth, bgColor, percent, uid,im_id);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Calls the room share endpoint and hands the reply to setShareData.
     */
    public void getShareData(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getRoomShareInfo(map)
                .compose(XApi.<RoomShareResult>getApiTransformer())
                .compose(XApi.<RoomShareResult>getScheduler())
                .compose(getV().<RoomShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomShareResult>(mContext) {
                    @Override
                    public void onNext(RoomShareResult timingRoomResult) {
                        getV().setShareData(timingRoomResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void playTimeTodo(Context mContext, Map<String, String> map, final TimeTodoList data) {
        Api.getService(mContext)
                .startTimeTodo(map)
                .compose(XApi.<PlayTimeTodoResult>getApiTransformer())
                .compose(XApi.<PlayTimeTodoResult>getScheduler())
                .compose(getV().<PlayTimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PlayTimeTodoResult>(mContext) {
                    @Override
                    public void onNext(PlayTimeTodoResult playTimeTodoResult) {
                        getV().getTimeTodoPlayResult(playTimeTodoResult, data);
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void createTimeTodo(Context mContext, Map<String, String> map, final TimeTodoList data, final int position) {
        Api.getService(mContext)
                .createTimingTodo(map)
                .compose(XApi.<CreateTodoResult>getApiTransformer())
                .compose(XApi.<CreateTodoResult>getScheduler())
                .compose(getV().<CreateTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTodoResult>(mContext) {
                    @Override
                    public void onNext(CreateTodoResult createTodoResult) {
                        getV().getResult(createTodoResult, data, position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Loads the music list for setMusicData.
     */
    public void doMusicList(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getMusicList(map)
                .compose(XApi.<MusicListResult>getApiTransformer())
                .compose(XApi.<MusicListResult>getScheduler())
                .compose(getV().<MusicListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(mContext) {
                    @Override
                    public void onNext(MusicListResult musicListResult) {
                        getV().setMusicData(musicListResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Adds a follow through the attention endpoint. The reply body is not read. Any successful
     * response posts UpdateAttentionMsg with the value 1 before setAttention runs, so bus
     * listeners hear of it before the view updates. This is the reverse of the order used in
     * CreateTime.
     */
    public void addAttention(Context mContext, Map<String, String> map){
        Api.getService(mContext)
                .addAttention(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel musicListResult) {
                        BusProvider.getBus().post(new UpdateAttentionMsg(1));
                        getV().setAttention();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Loads group info and returns it with the PlayTimeTodoResult and TimeTodoList the caller
     * supplied. Unlike the fragment presenter's version, this one re-enables no view on failure.
     */
    public void getGroupInfo(Activity mContext, Map<String, String> map,
                             PlayTimeTodoResult data, TimeTodoList mData) {
        Api.getService(mContext)
                .getGroupInfo(map)
                .compose(XApi.<GroupInfoResult>getApiTransformer())
                .compose(XApi.<GroupInfoResult>getScheduler())
                .compose(getV().<GroupInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupInfoResult>(mContext) {
                    @Override
                    public void onNext(GroupInfoResult groupInfoResult) {
                        getV().setGroupInfoData(groupInfoResult, data, mData);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
