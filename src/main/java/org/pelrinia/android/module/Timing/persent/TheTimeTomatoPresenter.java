/*
 * Drives the network calls behind the tomato timer screen. Each method sends the caller's
 * parameter map to one endpoint of the service returned by Api.getService. The response is run
 * through the shared XApi response transformer and scheduler, then tied to the view's lifecycle
 * with bindToLifecycle, in that order, before subscribing. Parsed results are handed to the
 * attached TheTomatoTimerActivity through getV(). The presenter keeps no state of its own, and
 * getV() is dereferenced while each chain is built, so a view must already be attached. Failures
 * usually go to onApiError, some to onFinishApiError, and a few calls drop them.
 */
package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Model.DayStudyResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TheTimeConinueResult;
import org.pelrinia.android.module.Timing.Model.TheTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.TheTimeInfoResult;
import org.pelrinia.android.module.Timing.Model.TheTimeStopResult;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoFinishResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.TimingRoomResult;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.pelrinia.android.module.Timing.Model.TogetherStudyResult;
import org.pelrinia.android.module.Timing.Model.TomatoTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TheTimeTomatoPresenter extends XPresent<TheTomatoTimerActivity> {
    /**
     * Sends the continue request with mapParams exactly as given. The presenter adds no fields, so
     * the caller must supply everything the endpoint needs.
     */
    public void doTimeContinue(Context context, Map<String, String> mapParams) {
        // The same context is used both to obtain the service and to build the ApiSubscriber
        // below.
        Api.getService(context)
                .getTimeContinue(mapParams)
                .compose(XApi.<TheTimeConinueResult>getApiTransformer())
                .compose(XApi.<TheTimeConinueResult>getScheduler())
                .compose(getV().<TheTimeConinueResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeConinueResult>(context) {
                    // Runs only after the response has passed the API transformer and the
                    // scheduler, so the view callback arrives on whatever thread getScheduler
                    // delivers to.
                    @Override
                    public void onNext(TheTimeConinueResult result) {
                        // getV() is looked up again here, at response time, not captured when the
                        // request was made.
                        getV().getTimeContinue(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This is the general error path. Compare doTimeFinish, which reports
                        // through onFinishApiError instead.
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Follows the same chain as doTimeContinue, but calls getTimeStop and hands a
     * TheTimeStopResult to the view's getTimeStop.
     */
    public void doTimeStop(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getTimeStop(mapParams)
                .compose(XApi.<TheTimeStopResult>getApiTransformer())
                .compose(XApi.<TheTimeStopResult>getScheduler())
                .compose(getV().<TheTimeStopResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeStopResult>(context) {
                    @Override
                    public void onNext(TheTimeStopResult result) {
                        getV().getTimeStop(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends the finish request and passes the TheTimeFinishResult to the view's getTimeFinish.
     */
    public void doTimeFinish(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getTimeFinish(mapParams)
                .compose(XApi.<TheTimeFinishResult>getApiTransformer())
                .compose(XApi.<TheTimeFinishResult>getScheduler())
                .compose(getV().<TheTimeFinishResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeFinishResult>(context) {
                    @Override
                    public void onNext(TheTimeFinishResult result) {
                        getV().getTimeFinish(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures go to onFinishApiError rather than onApiError, so the view can
                        // handle a failed finish apart from other request errors.
                        getV().onFinishApiError(error);
                    }
                });
    }

    /**
     * Fetches the timer info for the given parameters and passes the whole TheTimeInfoResult to
     * the view.
     */
    public void doTimeInfo(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getTimeInfo(mapParams)
                .compose(XApi.<TheTimeInfoResult>getApiTransformer())
                .compose(XApi.<TheTimeInfoResult>getScheduler())
                .compose(getV().<TheTimeInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeInfoResult>(context) {
                    @Override
                    public void onNext(TheTimeInfoResult result) {
                        getV().getTimeInfo(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches the together-study data for the given parameters.
     */
    public void doTogetherStudy(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getTogetherStudy(mapParams)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .compose(getV().<TogetherStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(context) {
                    @Override
                    public void onNext(TogetherStudyResult result) {
                        // Unwraps the response with getResult() before handing it on, unlike most
                        // callbacks here, which pass the whole result object. Whatever getResult()
                        // returns, including null, reaches setTogetherStudyData unchanged.
                        getV().setTogetherStudyData(result.getResult());
                    }

                    // No view callback is made on failure, so this call reports no error to the
                    // screen.
                    @Override
                    protected void onFail(NetError error) {}
                });
    }

    /**
     * Fetches the music list and hands the whole MusicListResult to setMusicListData.
     */
    public void doMusicList(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getMusicList(mapParams)
                .compose(XApi.<MusicListResult>getApiTransformer())
                .compose(XApi.<MusicListResult>getScheduler())
                .compose(getV().<MusicListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(context) {
                    @Override
                    public void onNext(MusicListResult result) {
                        getV().setMusicListData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends the to-do finish request and passes the TimeTodoFinishResult to the view's
     * getTimeTodoFinish.
     */
    public void doTimeTodoFinish(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .finishTimeTodo(mapParams)
                .compose(XApi.<TimeTodoFinishResult>getApiTransformer())
                .compose(XApi.<TimeTodoFinishResult>getScheduler())
                .compose(getV().<TimeTodoFinishResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTodoFinishResult>(context) {
                    @Override
                    public void onNext(TimeTodoFinishResult result) {
                        getV().getTimeTodoFinish(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure, a new, empty TimeTodoInfo is posted on the event bus before
                        // the error reaches the view. Bus subscribers listening for TimeTodoInfo
                        // are therefore notified even though the finish request did not succeed.
                        BusProvider.getBus().post(new TimeTodoInfo());
                        getV().onFinishApiError(error);
                    }
                });
    }

    /**
     * This is the first of two getTopic overloads. The caller's timeOverInfo is captured and
     * handed back with the topic, so the view can pair the two, and failures go to
     * onFinishApiError. The overload that also takes a StudyResultInfo reports through onApiError.
     */
    public void getTopic(Context context, Map<String, String> mapParam, final TimeOverInfo timeOverInfo) {
        Api.getService(context)
                .getTimeTopic(mapParam)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic timeTopic) {
                        // Passes the same timeOverInfo reference the caller supplied. The
                        // presenter neither reads nor alters it.
                        getV().setTopicData(timeTopic, timeOverInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onFinishApiError(error);
                    }
                });
    }

    /**
     * Fetches the weekly study result and calls the three-argument setWeekData with the captured
     * TimeOverInfo and BbsTopicBean. getWeekStudyData uses the same endpoint but also carries a
     * StudyResultInfo, takes an Activity, and reports errors through onApiError.
     */
    public void WeekStudyResultStudy(Context context, Map<String, String> mapParam, final TimeOverInfo timeOverInfo, final BbsTopicBean bbsTopicBean) {
            Api.getService(context)
                    .weekStudyResult(mapParam)
                    .compose(XApi.<WeekStudyResult>getApiTransformer())
                    .compose(XApi.<WeekStudyResult>getScheduler())
                    .compose(getV().<WeekStudyResult>bindToLifecycle())
                    .subscribe(new ApiSubscriber<WeekStudyResult>(context) {
                        @Override
                        public void onNext(WeekStudyResult weekStudyResult) {
                            getV().setWeekData(weekStudyResult, timeOverInfo, bbsTopicBean);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // Like the first getTopic, this reports failures through
                            // onFinishApiError.
                            getV().onFinishApiError(error);
                        }
                    });
    }

    /**
     * Fetches the calendar list and hands the whole MyCalenderResult to the view's
     * seMyCalenderData.
     */
    public void getMyCalenderList(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getMyCalenderList(mapParams)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        getV().seMyCalenderData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends the tomato finish request through the same chain. Neither the response nor a failure
     * is forwarded to the view.
     */
    public void doTomatoTimeFinish(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getTomatoTimeFinish(mapParams)
                .compose(XApi.<TomatoTimeFinishResult>getApiTransformer())
                .compose(XApi.<TomatoTimeFinishResult>getScheduler())
                .compose(getV().<TomatoTimeFinishResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TomatoTimeFinishResult>(context) {
                    @Override
                    public void onNext(TomatoTimeFinishResult result) {

                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Takes an Activity rather than a plain Context, and uses it both for the service and for the
     * subscriber. Unlike the other calls, this request takes no parameter map.
     */
    public void getPushSleepSign(Activity context) {
        Api.getService(context)
                .getPushSleepSign()
                .compose(XApi.<PushSleepSignBean>getApiTransformer())
                .compose(XApi.<PushSleepSignBean>getScheduler())
                .compose(getV().<PushSleepSignBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<PushSleepSignBean>(context) {

                    @Override
                    public void onNext(PushSleepSignBean bean) {
                        // Hands the PushSleepSignBean to setPushSleepSign unchanged.
                        getV().setPushSleepSign(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * Fetches the share info for the given parameters and passes the RoomShareResult to
     * setShareData.
     */
    public void getShareData(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getRoomShareInfo(mapParams)
                .compose(XApi.<RoomShareResult>getApiTransformer())
                .compose(XApi.<RoomShareResult>getScheduler())
                .compose(getV().<RoomShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomShareResult>(context) {
                    @Override
                    public void onNext(RoomShareResult result) {
                        getV().setShareData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Fetches the dynamic record. The captured studyResultInfo is handed back alongside the
     * result, so the view receives both in one call.
     */
    public void getDynamicRecord(Context context, Map<String, String> mapParams, final StudyResultInfo studyResultInfo) {
        Api.getService(context)
                .getDynamicRecord(mapParams)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .compose(getV().<DynamicRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DynamicRecordResult>(context) {
                    @Override
                    public void onNext(DynamicRecordResult result) {
                        getV().setDynamicRecordData(result, studyResultInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }



    /**
     * This second getTopic overload carries both a StudyResultInfo and a TimeOverInfo. They are
     * returned in that order to the three-argument setTopicData.
     */
    public void getTopic(Context context, Map<String, String> mapParam, final StudyResultInfo studyResultInfo, final TimeOverInfo timeOverInfo) {
        Api.getService(context)
                .getTimeTopic(mapParam)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic timeTopic) {
                        getV().setTopicData(timeTopic, studyResultInfo, timeOverInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Unlike the first overload, failures here go to onApiError.
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Fetches the day study result. The three captured objects are passed to setDayStudyData in
     * the order timeOverInfo, bbsTopicBean, studyResultInfo, which differs from their order in
     * this method's parameters only by position after the result.
     */
    public void getDayStudyData(Context context, Map<String, String> mapParams, final TimeOverInfo timeOverInfo, final BbsTopicBean bbsTopicBean, final StudyResultInfo studyResultInfo) {
        Api.getService(context)
                .dayStudyResult(mapParams)
                .compose(XApi.<DayStudyResult>getApiTransformer())
                .compose(XApi.<DayStudyResult>getScheduler())
                .compose(getV().<DayStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayStudyResult>(context) {
                    @Override
                    public void onNext(DayStudyResult dayStudyResult) {
                        getV().setDayStudyData(dayStudyResult, timeOverInfo, bbsTopicBean,studyResultInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Hits the same weekStudyResult endpoint as WeekStudyResultStudy. The response goes to the
     * four-argument setWeekData with timeOverInfo, bbsTopicBean and studyResultInfo in that order.
     */
    public void getWeekStudyData(Activity context, Map<String, String> mapParams, final TimeOverInfo timeOverInfo, final BbsTopicBean bbsTopicBean, final StudyResultInfo studyResultInfo) {
        Api.getService(context)
                .weekStudyResult(mapParams)
                .compose(XApi.<WeekStudyResult>getApiTransformer())
                .compose(XApi.<WeekStudyResult>getScheduler())
                .compose(getV().<WeekStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WeekStudyResult>(context) {
                    @Override
                    public void onNext(WeekStudyResult weekStudyResult) {
                        getV().setWeekData(weekStudyResult, timeOverInfo, bbsTopicBean, studyResultInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Fetches the room data through getTimgRoom and hands the TimingRoomResult to setRoomData.
     */
    public void getTimgRoom(Context context, Map<String, String> mapParams) {
        Api.getService(context)
                .getTimgRoom(mapParams)
                .compose(XApi.<TimingRoomResult>getApiTransformer())
                .compose(XApi.<TimingRoomResult>getScheduler())
                .compose(getV().<TimingRoomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimingRoomResult>(context) {
                    @Override
                    public void onNext(TimingRoomResult result) {
                        getV().setRoomData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //白名单
    public void getWhiteList(Activity context, Map<String, String> mapParams) {
        Api.getService(context)
                .getWhiteList(mapParams)
                .compose(XApi.<TodoWhiteListBean>getApiTransformer())
                .compose(XApi.<TodoWhiteListBean>getScheduler())
                .compose(getV().<TodoWhiteListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {

                    @Override
                    public void onNext(TodoWhiteListBean bean) {
                        getV().setWhiteList(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

}
