package org.pelrinia.android.module.Crowd.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.CrowdChatFragment;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Room.Model.LiveUserInfoResult;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherInfoMsg;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherListMsg;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdChatPresenter extends XPresent<CrowdChatFragment> {
    /**
     * 播放音乐列表
     *
     * @param context
     * @param params
     */
    public void doMusicList(final Context context, Map<String, String> params) {
        // params is sent as given, and the music list result is passed whole to setMusicData.
        Api.getService(context)
                .getMusicList(params)
                .compose(XApi.<MusicListResult>getApiTransformer())
                .compose(XApi.<MusicListResult>getScheduler())
                .compose(getV().<MusicListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(context) {
                    @Override
                    public void onNext(MusicListResult model) {
                        getV().setMusicData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * APi接口 查询某天 任务
     *
     * @param context
     */
    public void getMyCalenderList(Context context, Map<String, String> params) {
        // The calendar result goes to setExamData; the day being queried is whatever params holds.
        Api.getService(context)
                .getMyCalenderList(params)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult model) {
                        getV().setExamData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
    /**
     * Api接口 创建计时
     *
     * @param context
     * @param params
     */
    public void CreateTime(final Context context, Map<String, String> params, final TimeInfo timeInfo, final View view, final List<FriendStudyListBean> list) {
        // timeInfo, view and list are not sent; they are captured so TimeContinue can work with
        // the same objects once the server returns the created timer.
        Api.getService(context)
                .getCreateTime(params)
                .compose(XApi.<CreateTimeResult>getApiTransformer())
                .compose(XApi.<CreateTimeResult>getScheduler())
                .compose(getV().<CreateTimeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTimeResult>(context) {
                    @Override
                    public void onNext(CreateTimeResult model) {
                        // TimeContinue receives the server result together with all three captured
                        // arguments in a single call.
                        getV().TimeContinue(model, timeInfo, view, list);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the other calls, a failure here goes to onCreateApiError along
                        // with the same view, so the fragment knows which view the failed attempt
                        // came from.
                        getV().onCreateApiError(error, view);
                    }

                });
    }
    /**
     * 获取量词列表
     *
     * @param context
     */
    public void getMeasureWordList(final Activity context, Map<String, String> params, final View view) {
        // This takes an Activity rather than a Context; as an Activity is a Context, it goes to
        // Api.getService and ApiSubscriber as usual.
        Api.getService(context)
                .getMeasureWordList(params)
                .compose(XApi.<MeasureWordResult>getApiTransformer())
                .compose(XApi.<MeasureWordResult>getScheduler())
                .compose(getV().<MeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MeasureWordResult>(context) {
                    @Override
                    public void onNext(MeasureWordResult model) {
                        // The view argument comes back untouched with the word list, tying the
                        // result to the view that asked for it.
                        getV().setMeasureWordList(model,view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
    /**
     * 创建量词
     *
     * @param context
     */
    public void createMeasureWord(final Activity context, Map<String, String> params) {
        // The new measure word's result goes to the fragment's getResult; no reload of the word
        // list is triggered here.
        Api.getService(context)
                .createMeasureWord(params)
                .compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(context) {
                    @Override
                    public void onNext(CreateMeasureWordResult model) {
                        getV().getResult(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
    /**
     * 播放，正在听或者是再听
     * @param context
     * @param params
     *   @param timeTodoList
     * */
    public void playTimeTodo(Context context, Map<String, String> params, TimeTodoList timeTodoList) {
        // The TimeTodoList is carried through to the result callback; only params reach the
        // server.
        Api.getService(context)
                .startTimeTodo(params)
                .compose(XApi.<PlayTimeTodoResult>getApiTransformer())
                .compose(XApi.<PlayTimeTodoResult>getScheduler())
                .compose(getV().<PlayTimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PlayTimeTodoResult>(context) {
                    @Override
                    public void onNext(PlayTimeTodoResult model) {
                        getV().getTimeTodoPlayResult(model,timeTodoList);
                        // Both update messages are posted after the fragment has handled the
                        // result and only on success; a failure notifies no bus subscribers.
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
    /**
     * Fetches live user info with params and hands the result to getUserInfoResult; errors go to
     * onApiError.
     */
    public void getUserInfo(Context context, Map<String, String> params) {
        Api.getService(context)
                .liveUserInfo(params)
                .compose(XApi.<LiveUserInfoResult>getApiTransformer())
                .compose(XApi.<LiveUserInfoResult>getScheduler())
                .compose(getV().<LiveUserInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<LiveUserInfoResult>(context) {
                    @Override
                    public void onNext(LiveUserInfoResult model) {
                        getV().getUserInfoResult(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }
}
