/*
 * Sends the VIP payment requests for a PayVipFragment and hands each outcome back to it. Every
 * method builds the same chain: the Api service call, XApi's API transformer, XApi's scheduler,
 * then the fragment's lifecycle binding, ending in an ApiSubscriber. On success the subscriber
 * calls one fragment method, and on failure it passes the NetError to onApiError. The fragment
 * must be attached, since getV() is read both when the chain is built and again inside each
 * callback.
 */
package org.pelrinia.android.module.Vip.present;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Vip.Fragment.PayVipFragment;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PayVipPresent extends XPresent<PayVipFragment> {


    /**
     * The request map goes unchanged to getAlipayInfo, and the parsed AliPayResult is handed to
     * setAlipay.
     */
    public void getAliPay(Context context, Map<String, String> requestMap) {
        Api.getService(context).getAlipayInfo(requestMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPayResult>(context) {
                    @Override
                    public void onNext(AliPayResult aliPayResult) {
                        getV().setAlipay(aliPayResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getWxPay(Context context, Map<String, String> requestMap) {
        Api.getService(context).getWxpayInfo(requestMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WxPayResult>(context) {
                    @Override
                    public void onNext(WxPayResult aliPayResult) {
                        getV().setWxpay(aliPayResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    /**
     * The reply body is never read, so a successful reply only makes the fragment refresh.
     */
    public void getOrderReturn(Context context, Map<String, String> requestMap) {
        Api.getService(context).getAlipayReturn(requestMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().refresh();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }
    /**
     * Works like getOrderReturn but calls getWxReturn, and the refresh is held back by one second.
     */
    public void getWxOrderReturn(Context context, Map<String, String> requestMap) {
        Api.getService(context).getWxReturn(requestMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        // new Handler() binds to the looper of the thread running onNext and
                        // throws if that thread has none, so this relies on the scheduler
                        // delivering on a looper thread; refresh then runs 1000 ms after the
                        // reply.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getV().refresh();
                            }
                        }, 1000);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

}
