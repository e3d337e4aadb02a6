/*
 * Runs the network calls behind the profile-editing screen and reports each outcome to the
 * attached EditProfileActivity. Every public method passes the caller's map to one service
 * endpoint and applies the same chain: XApi's API transformer, then XApi's scheduler, then the
 * view's bindToLifecycle. An ApiSubscriber then receives the outcome. Each request sends its
 * success result to its own view method, but all failures go to the one onApiError, so the view
 * cannot tell from the call which request failed. No state is shared here. Each method needs a
 * view attached, because getV() is read both while building the chain and inside the callbacks.
 */
package org.pelrinia.android.module.User.present;

import android.content.Context;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Activity.EditProfileActivity;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Typed on EditProfileActivity through XPresent, so getV() returns that activity and every
 * callback below calls straight into it.
 */
public class UserEditPresent extends XPresent<EditProfileActivity> {

    /**
     * Loads the personal-center data through getUserPersonalCenterNew. The map is sent as given,
     * so the caller must put every request field in it.
     */
    public void getUserEditList(Context context, Map<String, String> map) {

        // The lifecycle binding is composed last, after the transformer and scheduler, so it
        // applies to the already prepared stream.
        Api.getService(context).getUserPersonalCenterNew(map).compose(XApi.<UserPersonalCenterResult>getApiTransformer())
                .compose(XApi.<UserPersonalCenterResult>getScheduler())
                .compose(getV().<UserPersonalCenterResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserPersonalCenterResult>(context) {
                    @Override
                    public void onNext(UserPersonalCenterResult indexBannerResult) {

                        // The whole UserPersonalCenterResult is handed over unchanged, and setData
                        // does any unpacking.
                        getV().setData(indexBannerResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Any NetError from this request, whatever its kind, ends in onApiError,
                        // and no retry is made here.
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Fetches room VIP data. The reply reaches the view through setVipData, an entry separate from
     * setData, so the two results arrive through different methods.
     */
    public void getRoomVip(Context context, Map<String, String> map) {

        Api.getService(context).getRoomVip(map).compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(context) {
                    @Override
                    public void onNext(RoomVipResult indexBannerResult) {

                        getV().setVipData(indexBannerResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Only success matters for this call: the returned BaseModel is dropped, and
     * setUserInfoDuration is called with no arguments.
     */
    public void getUserInfoDuration(Context context, Map<String, String> map) {

        Api.getService(context).getUserInfoDuration(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel indexBannerResult) {

                        getV().setUserInfoDuration();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Same shape as getUserInfoDuration but against getUserInfoVip, and success triggers the
     * argument-less setUserInfoVip.
     */
    public void getUserInfoVip(Context context, Map<String, String> map) {

        Api.getService(context).getUserInfoVip(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel indexBannerResult) {

                        getV().setUserInfoVip();

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Sends the uploadHeaderIg request built by the caller. The server's BaseModel reply goes
     * unchanged to getUdateStattus, where the view can inspect it.
     */
    public void uploadHeaderIg(Context context, Map<String, String> map) {

        Api.getService(context).uploadHeaderIg(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel indexBannerResult) {

                        getV().getUdateStattus(indexBannerResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * The method name differs from the endpoint it calls, upUserMessage. Its reply is forwarded
     * unchanged to getUdUserMessage.
     */
    public void upUserMessagelist(Context context, Map<String, String> map) {

        Api.getService(context).upUserMessage(map).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel indexBannerResult) {

                        getV().getUdUserMessage(indexBannerResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
}
