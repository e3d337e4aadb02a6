/*
 * Presenter for RenZhengFourActivity that sends payment-related requests through Api.getService
 * and hands results back to the view. Each of the four methods builds the same chain: the service
 * call, XApi's API transformer, XApi's scheduler transformer, the view's lifecycle binding, then
 * an ApiSubscriber. getAliPay and getWxPay deliver their replies to setAlipay or setWxpay; the two
 * order-return methods send their request the same way. Every failure goes to the view's
 * onApiError.
 */
package org.pelrinia.android.module.renzheng.Present;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.renzheng.RenZhengFourActivity;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class RenZhengFourPresent extends XPresent<RenZhengFourActivity> {

    /**
     * params is forwarded unchanged to getAlipayInfo; the presenter adds no keys of its own.
     */
    public void getAliPay(Context context, Map<String, String> params) {
        Api.getService(context).getAlipayInfo(params)
                .compose(XApi.<AliPayResult>getApiTransformer())
                .compose(XApi.<AliPayResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPayResult>(context) {
                    @Override
                    public void onNext(AliPayResult result) {
                        getV().setAlipay(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Same chain as getAliPay, but against getWxpayInfo, with the WxPayResult handed to setWxpay.
     */
    public void getWxPay(Context context, Map<String, String> params) {
        Api.getService(context).getWxpayInfo(params)
                .compose(XApi.<WxPayResult>getApiTransformer())
                .compose(XApi.<WxPayResult>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WxPayResult>(context) {
                    @Override
                    public void onNext(WxPayResult result) {
                        getV().setWxpay(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends params to getAlipayReturn through the same chain; the view is only called on the
     * failure path.
     */
    public void getOrderReturn(Context context, Map<String, String> params) {
        Api.getService(context).getAlipayReturn(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Sends params to getWxReturn; a NetError from it also ends in onApiError.
     */
    public void getWxOrderReturn(Context context, Map<String, String> params) {
        Api.getService(context).getWxReturn(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel result) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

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
