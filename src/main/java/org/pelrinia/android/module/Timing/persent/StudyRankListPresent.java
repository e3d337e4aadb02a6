/*
 * Serves the study-rank list fragment. It fetches rankings for one of six periods and follows or
 * unfollows a ranked user. The six ranking methods differ only in the service endpoint they call.
 * Every ranking reply is the same StudyRankHourResult type and goes to the same setData, so the
 * fragment has to remember which period it asked for. The two follow methods post an
 * UpdateUserInfoMessage on the event bus before reporting back. They tag their report with an
 * action code and the list position the caller gave. Every request applies the shared API and
 * scheduler transformers and is bound to the fragment's lifecycle.
 */
package org.pelrinia.android.module.Timing.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Fragment.StudyRankListragment;
import org.pelrinia.android.module.Timing.Model.StudyRankHourResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class StudyRankListPresent extends XPresent<StudyRankListragment> {

    /**
     * Daily ranking: the caller's map goes straight to the service, and the reply lands in
     * setData.
     */
    public void getSyudyRankDay(Context context,Map<String, String> map){
        (Api.getService(context).getSyudyRankDay(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<StudyRankHourResult>(context) {
                    @Override
                    public void onNext(StudyRankHourResult result) {
                        // The day, week, month, quarter, year and continuous results all arrive
                        // here. If two requests overlap, the later reply to arrive replaces the
                        // earlier one, whichever period it was for.
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Weekly ranking, with the same path through the transformers, setData and onApiError as the
     * daily call.
     */
    public void getSyudyRankWeek(Context context,Map<String, String> map){
        (Api.getService(context).getSyudyRankWeek(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<StudyRankHourResult>(context) {
                    @Override
                    public void onNext(StudyRankHourResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Monthly ranking, handled the same way as the daily and weekly calls.
     */
    public void getSyudyRankMonth(Context context,Map<String, String> map){
        (Api.getService(context).getSyudyRankMonth(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<StudyRankHourResult>(context) {
                    @Override
                    public void onNext(StudyRankHourResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Quarterly ranking, also delivered through setData.
     */
    public void getSyudyRankQuartery(Context context,Map<String, String> map){
        (Api.getService(context).getSyudyRankQuartery(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<StudyRankHourResult>(context) {
                    @Override
                    public void onNext(StudyRankHourResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Yearly ranking, using the same transformers and the same callbacks.
     */
    public void getSyudyRankYear(Context context,Map<String, String> map){
        (Api.getService(context).getSyudyRankYear(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<StudyRankHourResult>(context) {
                    @Override
                    public void onNext(StudyRankHourResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Ranking by continuous study, delivered to the same setData as the period rankings.
     */
    public void getSyudyRankContinuous(Context context,Map<String, String> map){
        (Api.getService(context).getSyudyRankContinuous(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<StudyRankHourResult>(context) {
                    @Override
                    public void onNext(StudyRankHourResult result) {
                        getV().setData(result);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Follows a user. position is not sent to the server; it is captured by the subscriber and
     * handed back so the fragment can update the row it refers to.
     */
    public void addAttentionPersonal(Context context,Map<String, String> map,int position){
        (Api.getService(context).addAttention(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // The bus message goes out before the fragment callback, so other
                        // listeners hear about the change even if the view's handling fails.
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 1 marks a follow; for example, following the user in row 3 calls
                        // getResultPersnal(1, 3).
                        getV().getResultPersnal(1,position);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Unfollows a user. The request and flow match addAttentionPersonal apart from the endpoint
     * and the code reported back.
     */
    public void cancelAttentionPersonal(Context context,Map<String, String> map,int position){
        (Api.getService(context).cancelAttention(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        BusProvider.getBus().post(new UpdateUserInfoMessage());
                        // Code 2 marks an unfollow, which lets the fragment tell this reply apart
                        // from a follow at the same position.
                        getV().getResultPersnal(2,position);
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // On failure no bus message is posted and getResultPersnal is not called,
                        // so the row keeps its earlier follow state.
                        getV().onApiError(error);
                    }
                });
    }
}
