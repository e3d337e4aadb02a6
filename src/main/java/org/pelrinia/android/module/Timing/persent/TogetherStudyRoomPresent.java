/*
 * Sends each of the study-room screen's server requests for TogetherStudyFragment and returns
 * every decoded result to one matching method on that fragment. Every method builds the same
 * chain: it asks Api.getService for the call, adds the XApi response and scheduler transformers,
 * binds the call to the fragment's lifecycle, and subscribes with an ApiSubscriber. The class
 * keeps no fields. The only state the methods share is the attached view from getV(), which is
 * read once when the chain is built and again inside each callback. Most failures go to the
 * fragment's onApiError. CreateTime is the exception and reports to onCreateApiError. The
 * invitation-code lookup also shows a toast and clears the clipboard before reporting.
 */
package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.TimeInvitationCodeResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.pelrinia.android.module.Timing.Fragment.TogetherStudyFragment;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TogetherStudyRoomResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TogetherStudyRoomPresent extends XPresent<TogetherStudyFragment> {

    /**
     * 获取搭子专注间列表
     */
    public void getTogetherRoom(Context activity, Map<String, String> params, int tag) {
        // The three compose steps are the same in every method of this class. The last one takes
        // bindToLifecycle from the fragment, so the subscription follows that fragment's lifecycle
        // instead of outliving it.
        Api.getService(activity)
                .getTogetherRoom(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TogetherStudyRoomResult>(activity) {
                    @Override
                    public void onNext(TogetherStudyRoomResult result) {
                        // The tag is never read here. It is handed back unchanged with the result,
                        // so the fragment can tell which of its calls produced this response.
                        getV().setData(result, tag);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed room request gets no handling of its own and goes straight to
                        // the fragment's shared error handler.
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 获取我的当前考试列表
     */
    public void getMyCalenderList(Context activity, Map<String, String> params) {
        Api.getService(activity)
                .getMyCalenderList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(activity) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        // Exam results go to setExamData, which keeps them apart from the room
                        // list that setData receives.
                        getV().setExamData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 获取今日时间
     */
    public void getTodayTime(Context activity) {
        Api.getService(activity)
                .getTodayTime()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayTimeResult>(activity) {
                    @Override
                    public void onNext(TodayTimeResult result) {
                        // The today-time request sends no parameters, so the result depends only
                        // on the session that Api.getService sets up.
                        getV().setStudyData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Only params go to the server. timeInfo, view and list are captured by the callbacks and
     * handed back: all three go to TimeContinue on success, and view alone goes to
     * onCreateApiError on failure.
     */
    public void CreateTime(Context activity, Map<String, String> params, final TimeInfo timeInfo, final View view,
                           List<FriendStudyListBean> list) {
        Api.getService(activity)
                .getCreateTime(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateTimeResult>(activity) {
                    @Override
                    public void onNext(CreateTimeResult result) {
                        getV().TimeContinue(result, timeInfo, view, list);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This uses a separate error path that also receives the view, so the
                        // fragment knows which view started the failed create.
                        getV().onCreateApiError(error, view);
                    }
                });
    }

    /**
     * 根据邀请码获取计时
     */
    public void getTimingInvitationCode(Context context, Map<String, String> params) {
        // The same context is used both to get the service and to show the toast in onFail.
        Api.getService(context)
                .getTimeInvitationCode(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TimeInvitationCodeResult>(context) {
                    @Override
                    public void onNext(TimeInvitationCodeResult result) {
                        getV().setTimeInvitationCode(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // This toast appears for every failure of this call, not only when the
                        // server rejects the code. A network error shows the same message.
                        ToastView.toast(context, "您的输入的邀请码不存在！");
                        // The clipboard is cleared before the shared error handler runs, and both
                        // run after the toast.
                        getV().clearClipBoard();
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 初始化专注音乐
     */

    public void doMusicList(Context activity, Map<String, String> params) {
        // Fetches the focus-music list and passes the whole result to setMusicData. There is no
        // filtering here.
        Api.getService(activity)
                .getMusicList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MusicListResult>(activity) {
                    @Override
                    public void onNext(MusicListResult result) {
                        getV().setMusicData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 获取量词接口
     */
    public void getMeasureWordList(final Activity activity, Map<String, String> params, final View view) {
        // Here the transformers are given an explicit MeasureWordResult type argument, while the
        // earlier methods let Java infer it. Both forms build the same chain.
        Api.getService(activity)
                .getMeasureWordList(params)
                .compose(XApi.<MeasureWordResult>getApiTransformer())
                .compose(XApi.<MeasureWordResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MeasureWordResult>(activity) {
                    @Override
                    public void onNext(MeasureWordResult o) {
                        // The view passed in is returned with the list, so the fragment can fill
                        // or anchor to the view that asked for it.
                        getV().setMeasureWordList(o, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 创建新量词
     */
    public void createMeasureWord(Activity activity, Map<String, String> params) {
        Api.getService(activity)
                .createMeasureWord(params)
                .compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(activity) {
                    @Override
                    public void onNext(CreateMeasureWordResult createMeasureWordResult) {
                        // getResult is the fragment method that receives the created measure word.
                        // It is a callback, not a getter.
                        getV().getResult(createMeasureWordResult);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
