/*
 * Fetches study-time statistics, topics, share signatures and a QR code from the backend and hands
 * each result to the study record fragment. Every public method follows one pattern. It gets the
 * service for the given context and calls one endpoint with the caller's option map. It then
 * composes the API transformer, the scheduler and the view's lifecycle binding, in that order, and
 * subscribes. A success goes to one matching setter on the fragment, and every failure goes to the
 * fragment's onApiError. Extra arguments such as a type, date bounds or views are captured and
 * handed back untouched with the result, so each response arrives labelled with the request that
 * made it.
 */
package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Fragment.StudyRecordFragment;
import org.pelrinia.android.module.Timing.Model.DayStudyResult;
import org.pelrinia.android.module.Timing.Model.MonthStudyResult;
import org.pelrinia.android.module.Timing.Model.RecordSignBean;
import org.pelrinia.android.module.Timing.Model.RoutineRecordResult;
import org.pelrinia.android.module.Timing.Model.SeasonRecordResult;
import org.pelrinia.android.module.Timing.Model.StudyResultInfo;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TimeRecordInfo;
import org.pelrinia.android.module.Timing.Model.TimeScopeRecordResult;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import org.pelrinia.android.module.Timing.Model.TodoRecordResult;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.Timing.Model.WxQRCodeResult;
import org.pelrinia.android.module.Timing.Model.XiGuanRecordResult;
import org.pelrinia.android.module.User.Model.DynamicRecordResult;
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.pelrinia.android.module.User.Model.YearRecordResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * The presenter holds no state of its own. getV() is called once when each chain is built, to get
 * bindToLifecycle, and again inside every callback, so the fragment must be available at both
 * points.
 */
public class StudyRecordPresenter extends XPresent<StudyRecordFragment> {
    //自定义时间展示计时详情
    public void DayStudyResultStudy(Context context, Map<String, String> option) {
        // The option map goes to the endpoint exactly as given; nothing here adds keys or checks
        // values, so the caller supplies every request parameter.
        Api.getService(context)
                .dayStudyResult(option)
                .compose(XApi.<DayStudyResult>getApiTransformer())
                .compose(XApi.<DayStudyResult>getScheduler())
                .compose(getV().<DayStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayStudyResult>(context) {
                    @Override
                    public void onNext(DayStudyResult result) {
                        // Uses the same dayStudyResult endpoint as getDayStudyData but delivers
                        // only the result to setDayRecordData, so which setter fires depends
                        // solely on which method started the request.
                        getV().setDayRecordData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Every failure path reports through the shared onApiError with only the
                        // NetError, so the fragment cannot tell from this call which request
                        // failed.
                        getV().onApiError(error);
                    }
                });
    }


    //自定义时间段计时详情
    public void WeekStudyResultStudy(Context context, Map<String, String> option) {
        // Shares the weekStudyResult endpoint with getWeekStudyData; this variant passes nothing
        // but the result to setWeekRecordData.
        Api.getService(context)
                .weekStudyResult(option)
                .compose(XApi.<WeekStudyResult>getApiTransformer())
                .compose(XApi.<WeekStudyResult>getScheduler())
                .compose(getV().<WeekStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WeekStudyResult>(context) {
                    @Override
                    public void onNext(WeekStudyResult result) {
                        getV().setWeekRecordData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    //自定义时间段计时详情
    public void MonthStudyResultStudy(Context context, Map<String, String> option) {
        // No other method here calls monthStudyResult, so setMonthRecordData is reached only
        // through this one.
        Api.getService(context)
                .monthStudyResult(option)
                .compose(XApi.<MonthStudyResult>getApiTransformer())
                .compose(XApi.<MonthStudyResult>getScheduler())
                .compose(getV().<MonthStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MonthStudyResult>(context) {
                    @Override
                    public void onNext(MonthStudyResult result) {
                        getV().setMonthRecordData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Total, year, season and time-scope records use the same chain and differ only in endpoint,
     * result type and the fragment setter they reach.
     */
    public void doTotalRecord(Context context, Map<String, String> option) {
        Api.getService(context)
                .getTotalRecord(option)
                .compose(XApi.<TotalRecordResult>getApiTransformer())
                .compose(XApi.<TotalRecordResult>getScheduler())
                .compose(getV().<TotalRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TotalRecordResult>(context) {
                    @Override
                    public void onNext(TotalRecordResult result) {
                        getV().setTotalRecordData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * type is never sent to the server; it is captured and passed back with the result, so a call
     * with type 2 reaches setYearData(result, 2) whatever the server returned.
     */
    public void doYearRecord(Context context, Map<String, String> option, final int type) {
        Api.getService(context)
                .getYearRecord(option)
                .compose(XApi.<YearRecordResult>getApiTransformer())
                .compose(XApi.<YearRecordResult>getScheduler())
                .compose(getV().<YearRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<YearRecordResult>(context) {
                    @Override
                    public void onNext(YearRecordResult result) {
                        getV().setYearData(result,type);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Takes no extra argument, so setSeasonData receives only the server result.
     */
    public void doSeasonRecord(Context context, Map<String, String> option) {
        Api.getService(context)
                .getSeasonRecord(option)
                .compose(XApi.<SeasonRecordResult>getApiTransformer())
                .compose(XApi.<SeasonRecordResult>getScheduler())
                .compose(getV().<SeasonRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<SeasonRecordResult>(context) {
                    @Override
                    public void onNext(SeasonRecordResult result) {
                        getV().setSeasonData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * start and end are not part of the request; the server sees only the option map, and the two
     * strings are returned with the result to setTimeScopeData. If the range in the map differs
     * from start and end, the fragment gets data for one range labelled with the other.
     */
    public void doTimeScopeRecord(Context context, Map<String, String> option,
                                  final String start, final String end) {
        Api.getService(context)
                .getTimeScopeRecord(option)
                .compose(XApi.<TimeScopeRecordResult>getApiTransformer())
                .compose(XApi.<TimeScopeRecordResult>getScheduler())
                .compose(getV().<TimeScopeRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeScopeRecordResult>(context) {
                    @Override
                    public void onNext(TimeScopeRecordResult result) {
                        getV().setTimeScopeData(result, start, end);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * book is echoed to setRoutineData alongside the result and never sent to the server.
     */
    public void doRoutineRecord(Context context, Map<String, String> option, final int book) {
        Api.getService(context)
                .getRoutineRecord(option)
                .compose(XApi.<RoutineRecordResult>getApiTransformer())
                .compose(XApi.<RoutineRecordResult>getScheduler())
                .compose(getV().<RoutineRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoutineRecordResult>(context) {
                    @Override
                    public void onNext(RoutineRecordResult result) {
                        getV().setRoutineData(result, book);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * This is one of five methods calling getTimeTopic. They differ only in the fragment setter
     * they reach and the values they carry along, so the method chosen decides where a topic
     * lands.
     */
    public void getTopic(Context context, Map<String, String> option) {
        Api.getService(context)
                .getTimeTopic(option)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic result) {
                        getV().setTopicData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * The view is re-enabled here only on failure. On success it goes to setTopicData together
     * with the study and time-over info, and re-enabling it is left to the code receiving it
     * there. A null view would throw inside onFail.
     */
    public void getTopic(Context context, Map<String, String> option, final StudyResultInfo studyResultInfo, final TimeOverInfo timeOverInfo, final View view) {
        Api.getService(context)
                .getTimeTopic(option)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic result) {
                        // All three captured values are passed back by reference exactly as the
                        // caller supplied them; nothing here reads or changes them.
                        getV().setTopicData(result, studyResultInfo, timeOverInfo, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Enabling comes first, so the view is already usable again even if
                        // onApiError throws.
                        view.setEnabled(true);
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Captures nothing, so setTodayDate receives only the server result.
     */
    public void getTodayData(Context context, Map<String, String> option) {
        Api.getService(context)
                .getTodayData(option)
                .compose(XApi.<TodayDateResult>getApiTransformer())
                .compose(XApi.<TodayDateResult>getScheduler())
                .compose(getV().<TodayDateResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayDateResult>(context) {
                    @Override
                    public void onNext(TodayDateResult result) {
                        getV().setTodayDate(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The result type comes from the Room module but is still delivered to this fragment's
     * setVipData.
     */
    public void getRoomVip(Context context, Map<String, String> option) {
        Api.getService(context)
                .getRoomVip(option)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(context) {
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
     * Like the other view-carrying requests, this passes studyResultInfo and the view to the
     * setter on success and re-enables the view on failure.
     */
    public void getDynamicRecord(Context context, Map<String, String> option, final StudyResultInfo studyResultInfo, final View view) {
        Api.getService(context)
                .getDynamicRecord(option)
                .compose(XApi.<DynamicRecordResult>getApiTransformer())
                .compose(XApi.<DynamicRecordResult>getScheduler())
                .compose(getV().<DynamicRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DynamicRecordResult>(context) {
                    @Override
                    public void onNext(DynamicRecordResult result) {
                        getV().setDynamicRecordData(result, studyResultInfo, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        view.setEnabled(true);
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * This uses the same endpoint as DayStudyResultStudy, but here four caller values ride along
     * untouched to setDayStudyData. The view is re-enabled only if the request fails.
     */
    public void getDayStudyData(Context context, Map<String, String> option, final TimeOverInfo timeOverInfo, final BbsTopicBean bbsTopicBean, final StudyResultInfo studyResultInfo, final View view) {
        Api.getService(context)
                .dayStudyResult(option)
                .compose(XApi.<DayStudyResult>getApiTransformer())
                .compose(XApi.<DayStudyResult>getScheduler())
                .compose(getV().<DayStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayStudyResult>(context) {
                    @Override
                    public void onNext(DayStudyResult result) {
                        getV().setDayStudyData(result, timeOverInfo, bbsTopicBean, studyResultInfo, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        view.setEnabled(true);
                        getV().onApiError(error);
                    }
                });
    }

    public void getWeekStudyData(Activity activity, Map<String, String> option, final TimeOverInfo timeOverInfo, final BbsTopicBean mBbsTopicBean, final StudyResultInfo studyResultInfo, final View view) {

        // The Activity serves both as the context for the service and as the ApiSubscriber's
        // context, just as the Context does in the other methods.
        Api.getService(activity).weekStudyResult(option)
                .compose(XApi.<WeekStudyResult>getApiTransformer())
                .compose(XApi.<WeekStudyResult>getScheduler())
                .compose(getV().<WeekStudyResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WeekStudyResult>(activity) {
                    @Override
                    public void onNext(WeekStudyResult weekStudyResult) {
                        // The captured bean is handed over as mBbsTopicBean; the order of
                        // arguments must match setWeekData's parameters, since the types differ
                        // and are not interchangeable.
                        getV().setWeekData(weekStudyResult, timeOverInfo, mBbsTopicBean, studyResultInfo, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        view.setEnabled(true);
                        getV().onApiError(error);
                    }
                });
    }

    public void getTodoRecorData(Activity activity, Map<String, String> option) {

        Api.getService(activity).TodoStudyRecord(option)
                .compose(XApi.<TodoRecordResult>getApiTransformer())
                .compose(XApi.<TodoRecordResult>getScheduler())
                .compose(getV().<TodoRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodoRecordResult>(activity) {
                    @Override
                    public void onNext(TodoRecordResult todoRecordResult) {
                        getV().setTodoRecordData(todoRecordResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getXiGuanRecorData(Activity activity, Map<String, String> option) {

        // Results from XiGuanStudyRecord go to setXiGuanRecordData, the same setter
        // getMubiaoRecorData uses.
        Api.getService(activity).XiGuanStudyRecord(option)
                .compose(XApi.<XiGuanRecordResult>getApiTransformer())
                .compose(XApi.<XiGuanRecordResult>getScheduler())
                .compose(getV().<XiGuanRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<XiGuanRecordResult>(activity) {
                    @Override
                    public void onNext(XiGuanRecordResult xiGuanRecordResult) {
                        getV().setXiGuanRecordData(xiGuanRecordResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * This calls MuBiaoStudyRecord but types its result as XiGuanRecordResult and delivers it to
     * setXiGuanRecordData. A result therefore carries no sign of whether this method or
     * getXiGuanRecorData requested it.
     */
    public void getMubiaoRecorData(Activity activity, Map<String, String> option) {

        Api.getService(activity).MuBiaoStudyRecord(option)
                .compose(XApi.<XiGuanRecordResult>getApiTransformer())
                .compose(XApi.<XiGuanRecordResult>getScheduler())
                .compose(getV().<XiGuanRecordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<XiGuanRecordResult>(activity) {
                    @Override
                    public void onNext(XiGuanRecordResult xiGuanRecordResult) {
                        getV().setXiGuanRecordData(xiGuanRecordResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * getRecordShareSign takes no options; the topic bean and time record are only captured and
     * handed to setRecordSign with the signature.
     */
    public void getRecordSign(Activity activity, final BbsTopicBean mBbsTopicBean, final TimeRecordInfo mTimeRecordInfo) {

        Api.getService(activity).getRecordShareSign()
                .compose(XApi.<RecordSignBean>getApiTransformer())
                .compose(XApi.<RecordSignBean>getScheduler())
                .compose(getV().<RecordSignBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecordSignBean>(activity) {
                    @Override
                    public void onNext(RecordSignBean recordSignBean) {
                        getV().setRecordSign(recordSignBean,mBbsTopicBean,mTimeRecordInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * The request is identical to getTopic's; only the setter differs, so the same option map can
     * feed either path.
     */
    public void getPushTopic(Context context, Map<String, String> option) {
        Api.getService(context)
                .getTimeTopic(option)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic result) {
                        getV().setPushTopic(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Identical request to getPushTopic; the result goes to setPushSleepTopic instead.
     */
    public void getPushSleepTopic(Context context, Map<String, String> option) {
        Api.getService(context)
                .getTimeTopic(option)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(context) {
                    @Override
                    public void onNext(TimeTopic result) {
                        getV().setPushSleepTopic(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * This uses the same endpoint as getRecordSign but carries only the topic bean and reaches
     * setPushRecordSign.
     */
    public void getPushRecordSign(Activity activity, final BbsTopicBean mBbsTopicBean) {

        Api.getService(activity).getRecordShareSign()
                .compose(XApi.<RecordSignBean>getApiTransformer())
                .compose(XApi.<RecordSignBean>getScheduler())
                .compose(getV().<RecordSignBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecordSignBean>(activity) {
                    @Override
                    public void onNext(RecordSignBean recordSignBean) {
                        getV().setPushRecordSign(recordSignBean,mBbsTopicBean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends no parameters, so the endpoint alone determines the result.
     */
    public void getWxQRCode(Activity activity) {

        Api.getService(activity).getWxQRCode()
                .compose(XApi.<WxQRCodeResult>getApiTransformer())
                .compose(XApi.<WxQRCodeResult>getScheduler())
                .compose(getV().<WxQRCodeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxQRCodeResult>(activity) {
                    @Override
                    public void onNext(WxQRCodeResult wxQRCodeResult) {
                        getV().setWxQRCodeData(wxQRCodeResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * imagePath is not sent with the request; it is returned with the topic to setScreenShotTopic,
     * so the topic arrives paired with that path.
     */
    public void getScreenShotTopic(Activity activity, Map<String, String> option, final String imagePath) {
        Api.getService(activity)
                .getTimeTopic(option)
                .compose(XApi.<TimeTopic>getApiTransformer())
                .compose(XApi.<TimeTopic>getScheduler())
                .compose(getV().<TimeTopic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeTopic>(activity) {
                    @Override
                    public void onNext(TimeTopic result) {
                        getV().setScreenShotTopic(result, imagePath);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
