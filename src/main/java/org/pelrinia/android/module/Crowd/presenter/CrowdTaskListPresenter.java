package org.pelrinia.android.module.Crowd.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Activity.CrowdTaskActivity;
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

public class CrowdTaskListPresenter extends XPresent<CrowdTaskActivity> {

    /**
     * The is flag is not sent to the server. It returns with the task list, so one screen setter
     * can handle two kinds of load.
     */
    public void getCrowdTaskList(Context context, final Map<String, String> map,
                                 final boolean is) {
        Api.getService(context).getCrowdTaskList(map)
                .compose(XApi.<CrowdTaskResult>getApiTransformer())
                .compose(XApi.<CrowdTaskResult>getScheduler())
                .compose(getV().<CrowdTaskResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdTaskResult>(context) {
                    @Override
                    public void onNext(CrowdTaskResult crowdTaskResult) {
                        getV().setData(crowdTaskResult, is);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * Loads the music list through the same chain; the reply is passed whole to setMusicData.
     */
    public void doMusicList(Context context, Map<String, String> map) {
        Api.getService(context).getMusicList(map)
                .compose(XApi.<MusicListResult>getApiTransformer())
                .compose(XApi.<MusicListResult>getScheduler())
                .compose(getV().<MusicListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(context) {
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
     * Calendar entries come back through setExamData, the screen's setter for this list.
     */
    public void getMyCalenderList(Context context, Map<String, String> map) {
        Api.getService(context).getMyCalenderList(map)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult myCalenderResult) {
                        getV().setExamData(myCalenderResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * The timeInfo, view and listBeen arguments are not sent. The subscriber holds them and hands
     * them to TimeContinue together with the created timer, so the screen continues from the state
     * it had when it asked. On failure only the view comes back, through onCreateApiError rather
     * than the generic handler, so the screen knows which view the failed request came from.
     */
    public void CreateTime(Context context, Map<String, String> map,
                           final TimeInfo timeInfo, final View view,
                           final List<FriendStudyListBean> listBeen) {
        Api.getService(context).getCreateTime(map)
                .compose(XApi.<CreateTimeResult>getApiTransformer())
                .compose(XApi.<CreateTimeResult>getScheduler())
                .compose(getV().<CreateTimeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTimeResult>(context) {
                    @Override
                    public void onNext(CreateTimeResult createTimeResult) {
                        getV().TimeContinue(createTimeResult, timeInfo, view,
                                listBeen);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onCreateApiError(error, view);
                    }
                });
    }

    public void playTimeTodo(Context context, Map<String, String> map,
                             final TimeTodoList make) {
        Api.getService(context).startTimeTodo(map)
                .compose(XApi.<PlayTimeTodoResult>getApiTransformer())
                .compose(XApi.<PlayTimeTodoResult>getScheduler())
                .compose(getV().<PlayTimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PlayTimeTodoResult>(context) {
                    @Override
                    public void onNext(PlayTimeTodoResult result) {
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures still go to the screen, even though success does not.
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * The view passed in returns with the measure word list, so the screen knows which view asked
     * for it.
     */
    public void getMeasureWordList(Activity activity, Map<String, String> map,
                                   final View view) {
        Api.getService(activity).getMeasureWordList(map)
                .compose(XApi.<MeasureWordResult>getApiTransformer())
                .compose(XApi.<MeasureWordResult>getScheduler())
                .compose(getV().<MeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MeasureWordResult>(activity) {
                    @Override
                    public void onNext(MeasureWordResult measureWordResult) {
                        getV().setMeasureWordList(measureWordResult, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * The Activity serves as the context for both the service lookup and the subscriber; the
     * created entry goes to setCreateMeasureWord.
     */
    public void createMeasureWord(Activity activity, Map<String, String> map) {
        Api.getService(activity).createMeasureWord(map)
                .compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(activity) {
                    @Override
                    public void onNext(CreateMeasureWordResult result) {
                        getV().setCreateMeasureWord(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

}
