package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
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
import org.pelrinia.android.module.Timing.Model.UpdateTogetherInfoMsg;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherListMsg;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Bound to TheTimerActivity through XPresent, so every getV() call returns that activity and its
 * result methods can be called directly. Methods do not depend on each other, and callers may
 * start them in any order.
 */
public class TheTimePresent extends XPresent<TheTimerActivity> {

    //继续计时
    public void doTimeContinue(final Context context, Map<String, String> params) {
        // Each request goes through the same pipeline in this order: the API transformer, then the
        // scheduler transformer, then the view's lifecycle transformer from bindToLifecycle. The
        // ApiSubscriber built with the same context then delivers the result to onNext or the
        // error to onFail.
        Api.getService(context)
                .getTimeContinue(params)
                .compose(XApi.<TheTimeConinueResult>getApiTransformer())
                .compose(XApi.<TheTimeConinueResult>getScheduler())
                .compose(getV().<TheTimeConinueResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeConinueResult>(context) {
                    @Override
                    public void onNext(TheTimeConinueResult theTimeConinueResult) {
                        // The whole response object is handed to the view unchanged; the presenter
                        // does not inspect it.
                        getV().getTimeContinue(theTimeConinueResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failures of a continue request use the general onApiError handler rather
                        // than the finish-specific one.
                        getV().onApiError(error);
                    }
                });
    }

    //停止计时
    public void doTimeStop(final Context context, Map<String, String> params) {
        Api.getService(context)
                .getTimeStop(params)
                .compose(XApi.<TheTimeStopResult>getApiTransformer())
                .compose(XApi.<TheTimeStopResult>getScheduler())
                .compose(getV().<TheTimeStopResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeStopResult>(context) {
                    @Override
                    public void onNext(TheTimeStopResult theTimeStopResult) {
                        // The stop response goes straight to the view, and nothing else is
                        // notified, unlike the finish flows below.
                        getV().getTimeStop(theTimeStopResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //计时信息
    public void doTimeInfo(final Context context, Map<String, String> params) {
        // Only the request parameters differ between callers. The same getTimeInfo endpoint serves
        // every query, and the view decides how to use the result.
        Api.getService(context)
                .getTimeInfo(params)
                .compose(XApi.<TheTimeInfoResult>getApiTransformer())
                .compose(XApi.<TheTimeInfoResult>getScheduler())
                .compose(getV().<TheTimeInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeInfoResult>(context) {
                    @Override
                    public void onNext(TheTimeInfoResult theTimeInfoResult) {
                        getV().getTimeInfo(theTimeInfoResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //完成计时(计时结束)
    public void doTimeFinish(final Context context, Map<String, String> params) {
        Api.getService(context)
                .getTimeFinish(params)
                .compose(XApi.<TheTimeFinishResult>getApiTransformer())
                .compose(XApi.<TheTimeFinishResult>getScheduler())
                .compose(getV().<TheTimeFinishResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TheTimeFinishResult>(context) {
                    @Override
                    public void onNext(TheTimeFinishResult theTimeFinishResult) {
                        // The view is updated first. Then the shared ButtonTimingMusic instance
                        // for this context is cleared, and both together-study refresh messages
                        // are posted.
                        getV().getTimeFinish(theTimeFinishResult);
                        ButtonTimingMusic.getInstance(context).clear();
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The failure path repeats the success cleanup, so music is cleared and
                        // listeners refresh whether or not the server accepted the finish. Errors
                        // here go to onFinishApiError, not onApiError, so the view can handle a
                        // failed finish on its own.
                        getV().onFinishApiError(error);
                        ButtonTimingMusic.getInstance(context).clear();
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                    }
                });
    }


    //一起学习信息
    public void doTogetherStudy(final Context context, Map<String, String> params) {
        Api.getService(context)
                .getTogetherStudy(params)
                .compose(XApi.<TogetherStudyResult>getApiTransformer())
                .compose(XApi.<TogetherStudyResult>getScheduler())
                .compose(getV().<TogetherStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherStudyResult>(context) {
                    @Override
                    public void onNext(TogetherStudyResult togetherStudyResult) {
                        // Unlike the other handlers, this one does not pass the response wrapper.
                        // It unwraps it with getResult() and gives only the inner value to
                        // setData.
                        getV().setData(togetherStudyResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //获取音乐列表
    public void doMusicList(final Context context, Map<String, String> params) {
        Api.getService(context)
                .getMusicList(params)
                .compose(XApi.<MusicListResult>getApiTransformer())
                .compose(XApi.<MusicListResult>getScheduler())
                .compose(getV().<MusicListResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(context) {
                    @Override
                    public void onNext(MusicListResult s) {
                        // The full MusicListResult is passed to setData. The view's setData method
                        // is chosen by argument type, so this call and the one in doTogetherStudy
                        // reach different overloads.
                        getV().setData(s);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //完成todo计时
    public void doTimeTodoFinish(final Context context, Map<String, String> params) {
        Api.getService(context)
                .finishTimeTodo(params)
                .compose(XApi.<TimeTodoFinishResult>getApiTransformer())
                .compose(XApi.<TimeTodoFinishResult>getScheduler())
                .compose(getV().<TimeTodoFinishResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTodoFinishResult>(context) {
                    @Override
                    public void onNext(TimeTodoFinishResult timeTodoFinishResult) {
                        getV().getTimeTodoFinish(timeTodoFinishResult);
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                        // A newly constructed TimeTodoInfo is posted as a bus event after the view
                        // update, in addition to the two together-study refresh messages.
                        BusProvider.getBus().post(new TimeTodoInfo());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // As in doTimeFinish, the failure path posts the same three events as
                        // success, so subscribers refresh either way. The error is routed to
                        // onFinishApiError.
                        getV().onFinishApiError(error);
                        BusProvider.getBus().post(new UpdateTogetherListMsg());
                        BusProvider.getBus().post(new UpdateTogetherInfoMsg());
                        BusProvider.getBus().post(new TimeTodoInfo());
                    }
                });
    }

    //获取标签
    public void getTopic(final Context context, Map<String, String> params, final TimeOverInfo timeOverInfo) {
        // Three-argument overload of getTopic. The caller's TimeOverInfo is captured and returned
        // with the topic list. Its failures go to onFinishApiError, whereas the four-argument
        // overload further down reports to onApiError.
        Api.getService(context)
                .getTimeTopic(params)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic topicList) {
                        // timeOverInfo is not sent to the server. It is only carried through the
                        // callback so the view gets it back alongside the response.
                        getV().setTopicData(topicList, timeOverInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onFinishApiError(error);
                    }
                });
    }

    // 规划获取规划列表
    public void getMyCalenderList(final Context context, Map<String, String> params) {
        // The result is delivered to the view's seMyCalenderData method as named.
        Api.getService(context)
                .getMyCalenderList(params)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult myCalenderResult) {
                        getV().seMyCalenderData(myCalenderResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //获取计时结束数据

    public void WeekStudyResultStudy(final Context context, Map<String, String> params, final TimeOverInfo timeOverInfo, final BbsTopicBean bbsTopicBean) {
        // Calls the same weekStudyResult endpoint as getWeekStudyData. It differs in three ways:
        // it passes only TimeOverInfo and BbsTopicBean to the three-argument setWeekData, it takes
        // a Context, and it reports failures to onFinishApiError.
        Api.getService(context)
                .weekStudyResult(params)
                .compose(XApi.<WeekStudyResult>getApiTransformer())
                .compose(XApi.<WeekStudyResult>getScheduler())
                .compose(getV().<WeekStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WeekStudyResult>(context) {
                    @Override
                    public void onNext(WeekStudyResult weekStudyResult) {
                        // Both captured objects are passed back untouched, together with the
                        // response.
                        getV().setWeekData(weekStudyResult, timeOverInfo, bbsTopicBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onFinishApiError(error);
                    }
                });
    }


    //获取睡眠小助手状态

    public void getPushSleepSign(Activity activity) {
        // Takes no request parameters. The same activity serves as the context for the service and
        // for the ApiSubscriber.
        Api.getService(activity)
                .getPushSleepSign()
                .compose(XApi.<PushSleepSignBean>getApiTransformer())
                .compose(XApi.<PushSleepSignBean>getScheduler())
                .compose(getV().<PushSleepSignBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<PushSleepSignBean>(activity) {
                    @Override
                    public void onNext(PushSleepSignBean pushSleepSignBean) {
                        // The sleep-sign result goes straight to the view.
                        getV().setPushSleepSign(pushSleepSignBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });

    }


    //获取计时结束分享数据
    public void getShareData(final Context context, Map<String, String> params, final View view) {
        // The optional view is captured so it can be re-enabled once the request completes. A null
        // view is allowed and simply skipped.
        Api.getService(context)
                .getRoomShareInfo(params)
                .compose(XApi.<RoomShareResult>getApiTransformer())
                .compose(XApi.<RoomShareResult>getScheduler())
                .compose(getV().<RoomShareResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomShareResult>(context) {
                    @Override
                    public void onNext(RoomShareResult roomShareResult) {
                        // Both outcomes set the view to enabled, whatever its earlier state,
                        // before the view is updated. For example, on a failed request the view is
                        // enabled first, and onApiError runs after that.
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        getV().setShareData(roomShareResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Same null check as the success path, so a call without a view still
                        // reports errors normally.
                        if (view != null) {
                            view.setEnabled(true);
                        }

                        getV().onApiError(error);
                    }
                });
    }


    //计时详情
    public void getTimgRoom(final Context context, Map<String, String> params) {
        // The room details response is passed whole to setRoomData, and errors use the general
        // handler.
        Api.getService(context)
                .getTimgRoom(params)
                .compose(XApi.<TimingRoomResult>getApiTransformer())
                .compose(XApi.<TimingRoomResult>getScheduler())
                .compose(getV().<TimingRoomResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimingRoomResult>(context) {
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

    //计时动态学习记录
    public void getDynamicRecord(final Context context, Map<String, String> params, final StudyResultInfo studyResultInfo) {
        // The StudyResultInfo is not part of the request. It is held by the callback and handed
        // back with the dynamic record so the view can combine the two.
        Api.getService(context)
                .getDynamicRecord(params)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .compose(getV().<DynamicRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DynamicRecordResult>(context) {
                    @Override
                    public void onNext(DynamicRecordResult dynamicRecordResult) {
                        getV().setDynamicRecordData(dynamicRecordResult, studyResultInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //获取标签列表
    public void getTopic(final Context context, Map<String, String> params, final StudyResultInfo studyResultInfo, final TimeOverInfo timeOverInfo) {
        // Four-argument overload of getTopic. It hits the same getTimeTopic endpoint but carries
        // both StudyResultInfo and TimeOverInfo. It calls the matching three-argument setTopicData
        // and reports errors through onApiError.
        Api.getService(context)
                .getTimeTopic(params)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic topicList) {
                        // The argument order here is studyResultInfo, then timeOverInfo. This
                        // differs from the parameter order of this method only in that it begins
                        // with the topic list.
                        getV().setTopicData(topicList, studyResultInfo, timeOverInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //获取当天累计学习信息
    public void getDayStudyData(final Context context, Map<String, String> params, final TimeOverInfo timeOverInfo, final BbsTopicBean bbsTopicBean, final StudyResultInfo studyResultInfo) {
        // Three caller objects (TimeOverInfo, BbsTopicBean and StudyResultInfo) are captured and
        // returned with the day totals. The request map alone determines what the server returns.
        Api.getService(context)
                .dayStudyResult(params)
                .compose(XApi.<DayStudyResult>getApiTransformer())
                .compose(XApi.<DayStudyResult>getScheduler())
                .compose(getV().<DayStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayStudyResult>(context) {
                    @Override
                    public void onNext(DayStudyResult dayStudyResult) {
                        // The parameter order in the method signature is kept when forwarding to
                        // setDayStudyData.
                        getV().setDayStudyData(dayStudyResult, timeOverInfo, bbsTopicBean, studyResultInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //获取一周累计信息
    public void getWeekStudyData(Activity activity, Map<String, String> params, final TimeOverInfo timeOverInfo, final BbsTopicBean bbsTopicBean, final StudyResultInfo studyResultInfo) {
        // Shares its endpoint with WeekStudyResultStudy but forwards all three captured objects to
        // the four-argument setWeekData. An activity is used for both service and subscriber, and
        // errors go to onApiError.
        Api.getService(activity)
                .weekStudyResult(params)
                .compose(XApi.<WeekStudyResult>getApiTransformer())
                .compose(XApi.<WeekStudyResult>getScheduler())
                .compose(getV().<WeekStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WeekStudyResult>(activity) {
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

    //获取todo白名单
    public void getWhiteList(Activity activity, Map<String, String> params) {
        // The white-list response is given unchanged to setWhiteList. Failures use the general
        // error handler like most methods here.
        Api.getService(activity)
                .getWhiteList(params)
                .compose(XApi.<TodoWhiteListBean>getApiTransformer())
                .compose(XApi.<TodoWhiteListBean>getScheduler())
                .compose(getV().<TodoWhiteListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodoWhiteListBean>(activity) {
                    @Override
                    public void onNext(TodoWhiteListBean todoWhiteListBean) {
                        getV().setWhiteList(todoWhiteListBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


}
