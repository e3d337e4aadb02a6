/*
 * Loads the user's calendar list and measure words, and creates new measure words, for the target
 * fragment. Each method builds one chain: a service call with the caller's option map, the API
 * transformer, the scheduler and the fragment's lifecycle binding. A subscriber at the end
 * forwards success to one fragment method and any failure to onApiError. The presenter keeps no
 * state between calls.
 */
package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Fragment.TargetFragment;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TargetPresenter extends XPresent<TargetFragment> {
    //获取目标
    public void getMyCalenderList(Context context, Map<String, String> option) {
        // This reaches the fragment's setData, the only success path to it in this presenter.
        Api.getService(context)
                .getMyCalenderList(option)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    //获取量词列表
    public void getMeasureWordList(Activity activity, Map<String, String> option, final View view) {
        // The view is passed to setMeasureWordList on success. Unlike the study record requests,
        // it is not touched on failure, so a control the caller disabled beforehand stays as it
        // was if the call fails.
        Api.getService(activity).getMeasureWordList(option)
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

    //创建量词
    public void createMeasureWord(Activity activity, Map<String, String> option) {
        // The creation result is delivered to the fragment's getResult. This presenter does not
        // reload the measure word list afterwards, so any refresh has to be started from the
        // fragment by calling getMeasureWordList again.
        Api.getService(activity).createMeasureWord(option)
                .compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(activity) {
                    @Override
                    public void onNext(CreateMeasureWordResult createMeasureWordResult) {
                        getV().getResult(createMeasureWordResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }



}
