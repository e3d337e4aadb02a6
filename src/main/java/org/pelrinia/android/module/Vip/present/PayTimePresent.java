/*
 * Handles the payment requests behind PayTimeFragment: it fetches Alipay or WeChat order info, and
 * it confirms orders through the two return endpoints. Each request runs the
 * Api.getService(context) call through XApi's api transformer, XApi's scheduler and the fragment's
 * bindToLifecycle, and every failure goes to the fragment's onApiError. Unlike the Buy presenters,
 * a successful return call makes the fragment refresh: at once for the Alipay return, and after a
 * 1000 ms Handler delay for the WeChat return.
 */
package org.pelrinia.android.module.Vip.present;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Vip.Fragment.PayTimeFragment;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PayTimePresent extends XPresent<PayTimeFragment> {
    /**
     * Delivers the whole AliPayResult to setAlipay; getV() is also read while the chain is built,
     * so the fragment must be attached before this is called.
     */
    public void getAliPay(Context context, Map<String, String> map) {
        Api.getService(context).getAlipayInfo(map)
                .compose(XApi.<AliPayResult>getApiTransformer())
                .compose(XApi.<AliPayResult>getScheduler())
                .compose(this.getV().<AliPayResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AliPayResult>(context) {
                    @Override
                    public void onNext(AliPayResult shopResult) {
                        getV().setAlipay(shopResult);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Same flow for WeChat, sending getWxpayInfo's WxPayResult to setWxpay.
     */
    public void getWxPay(Context context, Map<String, String> map) {
        Api.getService(context).getWxpayInfo(map)
                .compose(XApi.<WxPayResult>getApiTransformer())
                .compose(XApi.<WxPayResult>getScheduler())
                .compose(this.getV().<WxPayResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxPayResult>(context) {
                    @Override
                    public void onNext(WxPayResult shopResult) {
                        getV().setWxpay(shopResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }


    public void getOrderReturn(Context context, Map<String, String> map) {
        Api.getService(context).getAlipayReturn(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel shopResult) {
                        // Refreshes on any success without reading the BaseModel body, so whatever
                        // the transformer passes through counts as success.
                        getV().refresh();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    public void getWxOrderReturn(Context context, Map<String, String> map) {
        Api.getService(context).getWxReturn(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel shopResult) {
                        // new Handler() takes the Looper of the thread running onNext, so this
                        // relies on the scheduler transformer delivering on a looper thread; the
                        // refresh then runs about one second after the reply.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The posted Runnable is outside the lifecycle binding, so getV()
                                // is read a second after the reply, when the view may no longer be
                                // the same.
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
