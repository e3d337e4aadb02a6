/*
 * Loads calendar entries, loads a measure-word list, and creates a measure word for
 * StudyTimingFragment. Each call goes through Api.getService, XApi's API and scheduler
 * transformers, and the fragment's lifecycle binding. A successful result goes to one fragment
 * method per call, and every failure goes to getV().onApiError.
 */
package org.pelrinia.android.module.Main.persent;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Main.Fragment.StudyTimingFragment;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StudyTimingPresenter extends XPresent<StudyTimingFragment> {
    public void getMyCalenderList(final Context context, Map<String, String> params) {
        Api.getService(context).getMyCalenderList(params)
                .compose(XApi.<MyCalenderResult>getApiTransformer())
                .compose(XApi.<MyCalenderResult>getScheduler())
                .compose(getV().<MyCalenderResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCalenderResult>(context) {
                    @Override
                    public void onNext(MyCalenderResult result) {
                        // Calendar results from getMyCalenderList are handed to setExamData.
                        getV().setExamData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The failed calendar request is reported only; it is not retried and
                        // setExamData is not called.
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Takes an Activity rather than a Context and uses it both for the service and for the
     * ApiSubscriber. view is not part of the request; it is returned to setMeasureWordList
     * together with the result.
     */
    public void getMeasureWordList(Activity activity, Map<String, String> params, final View view) {
        Api.getService(activity).getMeasureWordList(params)
                .compose(XApi.<MeasureWordResult>getApiTransformer())
                .compose(XApi.<MeasureWordResult>getScheduler())
                .compose(getV().<MeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MeasureWordResult>(activity) {
                    @Override
                    public void onNext(MeasureWordResult result) {
                        getV().setMeasureWordList(result, view);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void createMeasureWord(Activity activity, Map<String, String> params) {
        // On success the CreateMeasureWordResult is passed to the fragment through
        // getResult(result); on failure only onApiError runs.
        Api.getService(activity).createMeasureWord(params).compose(XApi.<CreateMeasureWordResult>getApiTransformer())
                .compose(XApi.<CreateMeasureWordResult>getScheduler())
                .compose(getV().<CreateMeasureWordResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CreateMeasureWordResult>(activity) {
                    @Override
                    public void onNext(CreateMeasureWordResult result) {
                        getV().getResult(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
