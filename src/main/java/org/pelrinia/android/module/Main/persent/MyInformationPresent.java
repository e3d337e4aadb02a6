/*
 * Loads profile, VIP and banner data for MyFragment and passes each result to it. Each method gets
 * the service from Api.getService, applies XApi's API and scheduler transformers, binds to the
 * fragment's lifecycle, and subscribes with an ApiSubscriber. The subscriber's onNext calls one
 * setter on getV(), and its onFail calls getV().onApiError. No state is kept between calls, so the
 * methods can be invoked in any order and their results arrive independently.
 */
package org.pelrinia.android.module.Main.persent;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Main.Fragment.MyFragment;
import org.pelrinia.android.module.Main.Model.MyBannerData;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class MyInformationPresent extends XPresent<MyFragment> {

    /**
     * 获取用户个人数据
     *
     * @param context
     * @param params
     */
    public void getUserEditProfileList(final Context context, Map<String, String> params) {
        // Uses getUserPersonalCenter, not the getUserPersonalCenterNew endpoint that
        // MyCenterPresent calls for the same purpose.
        Api.getService(context).getUserPersonalCenter(params)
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
                        // On failure setData is not called; only onApiError is notified.
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * 获取用户个人数据
     *
     * @param context
     * @param params
     */
    public void getUserEditList(final Context context, Map<String, String> params) {
        // Issues the same request as getUserEditProfileList and delivers to the same setData, so
        // the fragment cannot tell which of the two methods produced a given result.
        Api.getService(context).getUserPersonalCenter(params)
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
        // VIP status goes to setVipData here; the identical call in MyCenterPresent feeds
        // MyCenterFragment instead.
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
     * 获取banner数据
     *
     * @param context
     */
    public void getBannerData(final Context context) {
        // getBannerData is called with no parameters map, so context only serves to obtain the
        // service and to build the subscriber.
        Api.getService(context).getBannerData()
                .compose(XApi.<MyBannerData>getApiTransformer())
                .compose(XApi.<MyBannerData>getScheduler())
                .compose(getV().<MyBannerData>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyBannerData>(context) {
                    @Override
                    public void onNext(MyBannerData result) {
                        getV().setBannerData(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
