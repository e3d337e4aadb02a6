/*
 * Requests task, music, calendar, timing and measure-word data from the server and forwards each
 * reply to the owning MyTaskFragment. Every method follows the same path. Api.getService builds
 * the call from the caller's parameter map, and the stream passes through XApi's API transformer,
 * then XApi's scheduler, then the view's bindToLifecycle. An ApiSubscriber then hands success to a
 * view setter and failure to an error handler on the view. Extra arguments such as the flag,
 * TimeInfo, View or lists are never sent: the anonymous subscribers capture them and pass them
 * back to the view unchanged. No state is kept between calls.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.MyTaskFragment;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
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

/**
 * getV() is called again inside each callback rather than captured when the request is made.
 */
public class MyTaskPresenter extends XPresent<MyTaskFragment> {
    /**
     * Loads the crowd task list. The boolean is not part of the request; it is only handed to
     * setData with the reply, so the fragment receives the same flag the caller passed.
     */
    public void getCrowdTaskList(Context context,Map<String,String> map,boolean is){
        // The map goes to the service unchanged, with no keys added or checked here; each compose
        // step is typed explicitly to the result class.
        Api.getService(context).getCrowdTaskList(
                map
        ).compose(XApi.<CrowdTaskResult>getApiTransformer())
                .compose(XApi.<CrowdTaskResult>getScheduler())
                .compose(getV().<CrowdTaskResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdTaskResult>(context) {
                    @Override
                    public void onNext(CrowdTaskResult c) {
                        getV().setData(c,is);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // Any failure reaching onFail goes to the fragment's shared error handler;
                        // nothing is retried here.
                        getV().onApiError(error);
                    }
                });
    }
    public void doMusicList(Context context,Map<String,String> map){
        Api.getService(context).getMusicList(
                map
        ).compose(XApi.<MusicListResult>getApiTransformer())
                .compose(XApi.<MusicListResult>getScheduler())
                .compose(getV().<MusicListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(context) {
                    @Override
                    public void onNext(MusicListResult c) {
                        getV().setMusicData(c);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    public void getMyCalenderList(Context context,Map<String,String> map){
        Api.getService(context).getMyCalenderList(
                map
        ).compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult c) {
                        getV().setExamData(c);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Creates a timing record. timeInfo, view and list are final because the anonymous subscriber
     * captures them for the callbacks.
     */
    public void CreateTime(Context context,Map<String,String> map,final TimeInfo timeInfo, final View view, final List<FriendStudyListBean> list){
        Api.getService(context).getCreateTime(
                map
        ).compose(XApi.<CreateTimeResult>getApiTransformer())
                .compose(XApi.<CreateTimeResult>getScheduler())
                .compose(getV().<CreateTimeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTimeResult>(context) {
                    @Override
                    public void onNext(CreateTimeResult c) {
                        // On success the fragment continues with the server reply plus the same
                        // TimeInfo, View and friend list the caller supplied.
                        getV().TimeContinue(c,timeInfo,view,list);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the other requests, failure goes to onCreateApiError and also
                        // receives the View that was passed in.
                        getV().onCreateApiError(error,view);
                    }
                });
    }

    /**
     * Starts a timing to-do; the TimeTodoList is only handed back to the view, not sent to the
     * server.
     */
    public void playTimeTodo(Context context,Map<String,String> map,final TimeTodoList timeTodoList){
        Api.getService(context).startTimeTodo(
                map
        ).compose(XApi.<PlayTimeTodoResult>getApiTransformer())
                .compose(XApi.<PlayTimeTodoResult>getScheduler())
                .compose(getV().<PlayTimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PlayTimeTodoResult>(context) {
                    @Override
                    public void onNext(PlayTimeTodoResult c) {
                        // The view is updated first, then two bus events are posted; they are
                        // posted only on success, never from onFail.
                        getV().getTimeTodoPlayResult(c,timeTodoList);
                        // Both messages are built with no arguments, and nothing from the reply c
                        // is put into them.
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
     * Takes an Activity rather than a plain Context; it is used both to obtain the service and to
     * construct the subscriber.
     */
    public void getMeasureWordList(Activity activity,Map<String,String> map,final View view){
        Api.getService(activity).getMeasureWordList(
                map
        ).compose(XApi.<MeasureWordResult>getApiTransformer())
                .compose(XApi.<MeasureWordResult>getScheduler())
                .compose(getV().<MeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MeasureWordResult>(activity) {
                    @Override
                    public void onNext(MeasureWordResult c) {
                        // The View given by the caller is returned with the reply to
                        // setMeasureWordList.
                        getV().setMeasureWordList(c,view);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Creates a measure word; the reply goes to setCreateMeasureWord, and failures share
     * onApiError with the other requests.
     */
    public void createMeasureWord(Activity activity,Map<String,String> map){
        Api.getService(activity).createMeasureWord(
                map
        ).compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(activity) {
                    @Override
                    public void onNext(CreateMeasureWordResult c) {
                        getV().setCreateMeasureWord(c);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
