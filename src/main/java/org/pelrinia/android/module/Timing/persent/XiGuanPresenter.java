/*
 * Sends XiGuanFragment's server requests: the current exam list, the measure-word list and the
 * creation of a new measure word. It uses the same chain as the other presenters in this package:
 * Api.getService, then the XApi response and scheduler transformers, then the fragment's lifecycle
 * binding. Each success goes to one fragment method, and every failure goes to the fragment's
 * onApiError. No fields are kept. The fragment from getV() is read both when a chain is built and
 * when its callbacks run.
 */
package org.pelrinia.android.module.Timing.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Fragment.XiGuanFragment;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class XiGuanPresenter extends XPresent<XiGuanFragment> {
   /**
     * 获取我的当前考试列表
     */
    public void getMyCalenderList(Context activity, Map<String, String> params) {
        // Binding to the fragment's lifecycle ties this request to the fragment, so its callbacks
        // follow that fragment's lifecycle.
        Api.getService(activity)
                .getMyCalenderList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(activity) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        // In this presenter setData receives the exam list, not a room list.
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches the measure-word list. The passed-in view comes back untouched with the result, so
     * the fragment knows which view asked.
     */
    public void getMeasureWordList(final Activity activity, Map<String, String> params, final View view) {
        Api.getService(activity)
                .getMeasureWordList(params)
                .compose(XApi.<MeasureWordResult>getApiTransformer())
                .compose(XApi.<MeasureWordResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MeasureWordResult>(activity) {
                    @Override
                    public void onNext(MeasureWordResult o) {
                        // The view is passed back along with the list and is not used to build the
                        // request.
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
        // Only params are sent. Nothing is returned to the caller; the outcome arrives later
        // through getResult or onApiError.
        Api.getService(activity)
                .createMeasureWord(params)
                .compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(activity) {
                    @Override
                    public void onNext(CreateMeasureWordResult createMeasureWordResult) {
                        // getResult is a callback on the fragment that receives the created word.
                        getV().getResult(createMeasureWordResult);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
