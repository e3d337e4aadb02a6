/*
 * Loads profile, crowd, VIP, today and RenZheng data for MyCenterFragment and hands each result
 * back to it. Every method runs the same pipeline. It takes the service from
 * Api.getService(context), applies XApi's API and scheduler transformers, binds the stream with
 * the fragment's bindToLifecycle, and then subscribes with an ApiSubscriber. On success each
 * subscriber calls one method on getV(); every onFail routes the NetError to getV().onApiError.
 * The class keeps no fields, and extra arguments are captured by the anonymous subscribers and
 * handed back unchanged with the result.
 */
package org.pelrinia.android.module.Main.persent;

import android.content.Context;
import android.view.View;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Main.Fragment.MyCenterFragment;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyCenterPresent extends XPresent<MyCenterFragment> {

    /**
     * 获取用户个人数据
     *
     * @param context
     * @param params
     */
    public void getUserEditProfileList(final Context context, Map<String, String> params) {
        // Calls getUserPersonalCenterNew, whereas MyInformationPresent's profile methods call
        // getUserPersonalCenter. bindToLifecycle is obtained from getV(), so a fragment must be
        // attached when this runs, and the subscription is tied to that fragment's lifecycle.
        Api.getService(context).getUserPersonalCenterNew(params)
                .compose(XApi.<UserPersonalCenterResult>getApiTransformer())
                .compose(XApi.<UserPersonalCenterResult>getScheduler())
                .compose(getV().<UserPersonalCenterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserPersonalCenterResult>(context) {
                    @Override
                    public void onNext(UserPersonalCenterResult result) {
                        getV().setData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Nothing is retried here; the fragment's onApiError decides how the
                        // failure is shown, and setData is not called.
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * Fetches the user's crowd data and passes it to setUserCrowdData. The StudyCrowd presenters
     * issue the same getUserCrowd request, and each delivers the result to its own view.
     */
    public void getUserCrowd(final Context context, Map<String, String> params) {
        Api.getService(context).getUserCrowd(params)
                .compose(XApi.<CrowdBean>getApiTransformer())
                .compose(XApi.<CrowdBean>getScheduler())
                .compose(getV().<CrowdBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdBean>(context) {
                    @Override
                    public void onNext(CrowdBean result) {
                        getV().setUserCrowdData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * 获取是否vip
     *
     * @param context
     * @param params
     */
    public void getRoomVip(final Context context, Map<String, String> params) {
        Api.getService(context).getRoomVip(params)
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
     * 获取今日数据
     *
     * @param context
     * @param params
     */
    public void getTodayData(final Context context, Map<String, String> params) {
        Api.getService(context).getTodayData(params)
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
     * The RenZhengReal delivered to setRealData is the same type that getRenZhengStatus accepts as
     * its renZhengReal argument.
     */
    public void getRenZhengReal(final Context context, Map<String, String> params) {
        Api.getService(context).getRenZhengReal(params)
                .compose(XApi.<RenZhengReal>getApiTransformer())
                .compose(XApi.<RenZhengReal>getScheduler())
                .compose(getV().<RenZhengReal>bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengReal>(context) {
                    @Override
                    public void onNext(RenZhengReal result) {
                        getV().setRealData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * type, renZhengReal and renzhengType are not sent with the request. The subscriber holds them
     * and returns them to the view alongside the status result, so the fragment does not have to
     * store them while the call is in flight.
     */
    public void getRenZhengStatus(final Context context, Map<String, String> params, final int type, final RenZhengReal renZhengReal, final int renzhengType) {
        Api.getService(context).geRenZhengStatus(params)
                .compose(XApi.<RenZhengStatus>getApiTransformer())
                .compose(XApi.<RenZhengStatus>getScheduler())
                .compose(getV().<RenZhengStatus>bindToLifecycle())
                .subscribe(new ApiSubscriber<RenZhengStatus>(context) {
                    @Override
                    public void onNext(RenZhengStatus result) {
                        // The argument order changes here. The method receives (type,
                        // renZhengReal, renzhengType), but setRenZhengStatus gets (result, type,
                        // renzhengType, renZhengReal). For example, type=1 and renzhengType=2
                        // arrive as the second and third arguments, so editing either signature
                        // must keep the two ints in matching positions.
                        getV().setRenZhengStatus(result, type, renzhengType, renZhengReal);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * group_id and position are passed through to getToCrowdInfo together with the fetched id. The
     * view is set enabled in both onNext and onFail, so it ends up enabled whichever way the
     * request finishes.
     */
    public void getCrowdId(final Context context, Map<String, String> params, final String group_id, final int position, final View view) {
        Api.getService(context).getCrowdId(params)
                .compose(XApi.<CrowdIdResult>getApiTransformer())
                .compose(XApi.<CrowdIdResult>getScheduler())
                .compose(getV().<CrowdIdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CrowdIdResult>(context) {
                    @Override
                    public void onNext(CrowdIdResult result) {
                        getV().getToCrowdInfo(result, group_id, position);
                        view.setEnabled(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                        // The failure path also enables the view; without this, a failed lookup
                        // would leave it in whatever state the caller set before the call.
                        view.setEnabled(true);
                    }
                });
    }

}
