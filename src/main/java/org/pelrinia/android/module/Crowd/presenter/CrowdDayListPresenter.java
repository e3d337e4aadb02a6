/*
 * Loads member rankings of a crowd for CrowdRankListFragment over six measures: day, week, month,
 * quarter and year totals, and consecutive days. The six methods differ only in the endpoint they
 * call; each runs it through the shared Api/XApi chain, sends the result to the single setData
 * method and any NetError to onApiError. Since every path ends in setData and nothing in that call
 * identifies the request, overlapping requests reach the fragment in arrival order, not the order
 * they were made.
 */
package org.pelrinia.android.module.Crowd.presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Fragment.CrowdRankListFragment;
import org.pelrinia.android.module.Crowd.Model.CrowdRankResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class CrowdDayListPresenter extends XPresent<CrowdRankListFragment> {
    /**
     * 群成员排行时长列表
     *
     * @param context
     * @param params
     */
    public void getCrowdDayRank(final Context context, Map<String, String> params) {
        // params must already hold whatever selects the crowd; the method sends it unchanged.
        Api.getService(context)
                .getCrowdDayRank(params)
                .compose(XApi.<CrowdRankResult>getApiTransformer())
                .compose(XApi.<CrowdRankResult>getScheduler())
                .compose(getV().<CrowdRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdRankResult>(context) {
                    @Override
                    public void onNext(CrowdRankResult model) {
                        // Day results go to the same setData as the other five rankings.
                        getV().setData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure setData is not called for this request.
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * 群成员排行时长列表
     *
     * @param context
     * @param params
     */
    public void getCrowdWeekRank(final Context context, Map<String, String> params) {
        // Same chain as the daily ranking but with the weekly endpoint; only the service method
        // differs.
        Api.getService(context)
                .getCrowdWeekRank(params)
                .compose(XApi.<CrowdRankResult>getApiTransformer())
                .compose(XApi.<CrowdRankResult>getScheduler())
                .compose(getV().<CrowdRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdRankResult>(context) {
                    @Override
                    public void onNext(CrowdRankResult model) {
                        getV().setData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * 群成员排行时长列表
     *
     * @param context
     * @param params
     */
    public void getCrowdMonthRank(final Context context, Map<String, String> params) {
        // Monthly variant; any change to the shared chain has to be repeated in all six methods,
        // because none of them shares a helper.
        Api.getService(context)
                .getCrowdMonthRank(params)
                .compose(XApi.<CrowdRankResult>getApiTransformer())
                .compose(XApi.<CrowdRankResult>getScheduler())
                .compose(getV().<CrowdRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdRankResult>(context) {
                    @Override
                    public void onNext(CrowdRankResult model) {
                        getV().setData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * 群成员排行时长列表
     *
     * @param context
     * @param params
     */
    public void getCrowdQuarterRank(final Context context, Map<String, String> params) {
        // Quarterly variant, identical to the others apart from the endpoint.
        Api.getService(context)
                .getCrowdQuarterRank(params)
                .compose(XApi.<CrowdRankResult>getApiTransformer())
                .compose(XApi.<CrowdRankResult>getScheduler())
                .compose(getV().<CrowdRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdRankResult>(context) {
                    @Override
                    public void onNext(CrowdRankResult model) {
                        getV().setData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * 群成员排行时长列表
     *
     * @param context
     * @param params
     */
    public void getCrowdYearRank(final Context context, Map<String, String> params) {
        // Yearly variant; once it reaches setData, its result looks no different from the others.
        Api.getService(context)
                .getCrowdYearRank(params)
                .compose(XApi.<CrowdRankResult>getApiTransformer())
                .compose(XApi.<CrowdRankResult>getScheduler())
                .compose(getV().<CrowdRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdRankResult>(context) {
                    @Override
                    public void onNext(CrowdRankResult model) {
                        getV().setData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }

                });
    }

    /**
     * 群成员连续天数
     *
     * @param context
     * @param params
     */
    public void getCrowdContinuousRank(final Context context, Map<String, String> params) {
        // The consecutive-day ranking uses the same CrowdRankResult type and setData sink as the
        // duration rankings, so both kinds of list must fit that one model.
        Api.getService(context)
                .getCrowdContinuousRank(params)
                .compose(XApi.<CrowdRankResult>getApiTransformer())
                .compose(XApi.<CrowdRankResult>getScheduler())
                .compose(getV().<CrowdRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdRankResult>(context) {
                    @Override
                    public void onNext(CrowdRankResult model) {
                        getV().setData(model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Every ranking failure ends in the same onApiError, with no hint of which
                        // measure failed.
                        getV().onApiError(error);
                    }

                });
    }
}
