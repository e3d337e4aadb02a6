/*
 * Loads attention rankings for a fragment over six periods: day, week, month, quarter, year and
 * continuous. Each method calls its own service endpoint with the caller's parameter map. All six
 * decode a DayAtteRankResult and deliver it through the same setData, so the fragment simply
 * receives whichever reply arrives. Every method sends errors to onApiError. The six pipelines are
 * identical in shape, so switching period changes only the endpoint that is hit.
 */
package org.pelrinia.android.module.Friend.Presenter;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Fragment.FriendDayListFragment;
import org.pelrinia.android.module.Friend.Model.DayAtteRankResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class FriendDayListPresenter   extends XPresent<FriendDayListFragment> {
    /**
     * Day ranking. The fragment must be attached when this is called, because getV() is needed
     * while the chain is composed in order to get bindToLifecycle.
     */
    public void getFriendDayAtteRank(Context context, Map<String,String> pMap) {
        Api.getService(context).getFriendDayAtteRank(pMap)
                .compose(XApi.<DayAtteRankResult>getApiTransformer())
                .compose(XApi.<DayAtteRankResult>getScheduler())
                .compose(getV().<DayAtteRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayAtteRankResult>(context) {
                    @Override
                    public void onNext(DayAtteRankResult friendBookResult) {
                        getV().setData(friendBookResult);
                    }

                    // If the caller switches period quickly, a late failure from an earlier
                    // request still reaches onApiError, because nothing here cancels the previous
                    // call.
                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Week ranking. The pipeline is the same as the day version and only the endpoint differs. If
     * it matters which period a setData call belongs to, the fragment has to track which one it
     * requested.
     */
    public void getFriendWeekAtteRank(Context context, Map<String,String> pMap) {
        Api.getService(context).getFriendWeekAtteRank(pMap)
                .compose(XApi.<DayAtteRankResult>getApiTransformer())
                .compose(XApi.<DayAtteRankResult>getScheduler())
                .compose(getV().<DayAtteRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayAtteRankResult>(context) {
                    @Override
                    public void onNext(DayAtteRankResult friendBookResult) {
                        getV().setData(friendBookResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Month ranking. It uses the same DayAtteRankResult type and the same setData and onApiError
     * targets as the other five periods.
     */
    public void getFriendMonthAtteRank(Context context, Map<String,String> pMap) {
        Api.getService(context).getFriendMonthAtteRank(pMap)
                .compose(XApi.<DayAtteRankResult>getApiTransformer())
                .compose(XApi.<DayAtteRankResult>getScheduler())
                .compose(getV().<DayAtteRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayAtteRankResult>(context) {
                    @Override
                    public void onNext(DayAtteRankResult friendBookResult) {
                        getV().setData(friendBookResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Quarter ranking. Only the service method differs from the other periods, and the parameter
     * map is forwarded without change.
     */
    public void getFriendQuarterAtteRank(Context context, Map<String,String> pMap) {
        Api.getService(context).getFriendQuarterAtteRank(pMap)
                .compose(XApi.<DayAtteRankResult>getApiTransformer())
                .compose(XApi.<DayAtteRankResult>getScheduler())
                .compose(getV().<DayAtteRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayAtteRankResult>(context) {
                    @Override
                    public void onNext(DayAtteRankResult friendBookResult) {
                        getV().setData(friendBookResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Year ranking. Like the others, it passes the whole result to setData without unwrapping it.
     */
    public void getFriendYearAtteRank(Context context, Map<String,String> pMap) {
        Api.getService(context).getFriendYearAtteRank(pMap)
                .compose(XApi.<DayAtteRankResult>getApiTransformer())
                .compose(XApi.<DayAtteRankResult>getScheduler())
                .compose(getV().<DayAtteRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayAtteRankResult>(context) {
                    @Override
                    public void onNext(DayAtteRankResult friendBookResult) {
                        getV().setData(friendBookResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Continuous ranking, the sixth endpoint. It decodes the same DayAtteRankResult and routes to
     * the same view callbacks as the period-based rankings.
     */
    public void getFriendContinuousAtteRank(Context context, Map<String,String> pMap) {
        Api.getService(context).getFriendContinuousAtteRank(pMap)
                .compose(XApi.<DayAtteRankResult>getApiTransformer())
                .compose(XApi.<DayAtteRankResult>getScheduler())
                .compose(getV().<DayAtteRankResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<DayAtteRankResult>(context) {
                    @Override
                    public void onNext(DayAtteRankResult friendBookResult) {
                        getV().setData(friendBookResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
