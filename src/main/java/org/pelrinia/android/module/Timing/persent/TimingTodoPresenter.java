package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.Message.receiver.ExaminationBus;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Model.GroupInfoResult;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Fragment.TimingTodoFragment;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Desc ${timing页面的presenter}
 */

public class TimingTodoPresenter extends XPresent<TimingTodoFragment> {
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

    public void playTimeTodo(Context mContext, Map<String, String> map, final TimeTodoList timeTodoList, View view) {
        Api.getService(mContext)
                .startTimeTodo(map)
                .compose(XApi.<PlayTimeTodoResult>getApiTransformer())
                .compose(XApi.<PlayTimeTodoResult>getScheduler())
                .compose(getV().<PlayTimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PlayTimeTodoResult>(mContext) {
                    @Override
                    public void onNext(PlayTimeTodoResult playTimeTodoResult) {
                        getV().playTimeTodo(playTimeTodoResult, timeTodoList, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void removeTimeTodo(Context mContext, Map<String, String> map, final int position) {
        Api.getService(mContext)
                .removeTimeTodo(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mContext) {
                    @Override
                    public void onNext(BaseModel timeRemoveResult) {
                        getV().removeTimeTodo(timeRemoveResult, position);
                        // ExaminationBus is posted only on success, and only after the fragment
                        // has handled the removal.
                        BusProvider.getBus().post(new ExaminationBus());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Loads today's figures for setTodayDate.
     */
    public void getTodayData(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getTodayData(map)
                .compose(XApi.<TodayDateResult>getApiTransformer())
                .compose(XApi.<TodayDateResult>getScheduler())
                .compose(getV().<TodayDateResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayDateResult>(mContext) {
                    @Override
                    public void onNext(TodayDateResult todayDateResult) {
                        getV().setTodayDate(todayDateResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches the room VIP status and hands it to setVipData.
     */
    public void getRoomVip(Context mContext, Map<String, String> map) {
        Api.getService(mContext)
                .getRoomVip(map)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(mContext) {
                    @Override
                    public void onNext(RoomVipResult roomVipResult) {
                        getV().setVipData(roomVipResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void seqTimeTodo(Context mActivity, Map<String, String> map){
        Api.getService(mActivity)
                .seqTimeTodo(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(mActivity) {
                    @Override
                    public void onNext(BaseModel timeTodoResult) {
                        getV().getSeqResult(timeTodoResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Same calendar request as in the room presenter, delivered to the fragment's setExamData.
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
     * Loads the measure word list. The caller's view is returned with it to setMeasureWordList.
     */
    public void getMeasureWordList(Activity activity, Map<String, String> param, View view) {
        Api.getService(activity)
                .getMeasureWordList(param)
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
     * Creates a measure word and passes the reply to setCreateMeasureWord.
     */
    public void createMeasureWord(Activity activity, Map<String, String> map) {
        Api.getService(activity)
                .createMeasureWord(map)
                .compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(activity) {
                    @Override
                    public void onNext(CreateMeasureWordResult measureWordResult) {
                        getV().setCreateMeasureWord(measureWordResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Removes an entry from the white list. Failures are reported through onApiError.
     */
    public void deleteWhiteList(Activity activity, Map<String, String> map) {
        Api.getService(activity)
                .deleteWhiteList(map)
                .compose(XApi.<TodoWhiteListBean>getApiTransformer())
                .compose(XApi.<TodoWhiteListBean>getScheduler())
                .compose(getV().<TodoWhiteListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodoWhiteListBean>(activity) {
                    @Override
                    public void onNext(TodoWhiteListBean todoWhiteListBean) {
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getGroupInfo(Activity mContext, Map<String, String> map,
                             PlayTimeTodoResult data, TimeTodoList mData, View mTimingStart) {
        Api.getService(mContext)
                .getGroupInfo(map)
                .compose(XApi.<GroupInfoResult>getApiTransformer())
                .compose(XApi.<GroupInfoResult>getScheduler())
                .compose(getV().<GroupInfoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupInfoResult>(mContext) {
                    @Override
                    public void onNext(GroupInfoResult groupInfoResult) {
                        getV().setGroupInfoData(groupInfoResult, data, mData, mTimingStart);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The start view is re-enabled before the error is reported. This method
                        // never disables it itself, so this only undoes a disable made by the
                        // caller or the fragment.
                        mTimingStart.setEnabled(true);
                        getV().onApiError(error);
                    }
                });
    }
}
