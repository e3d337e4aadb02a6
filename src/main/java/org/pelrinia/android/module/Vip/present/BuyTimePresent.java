/*
 * Handles the requests behind BuyTimeFragment: room VIP data, privilege list, shop list, Alipay
 * and WeChat order info, and the Alipay and WeChat return calls. Each method passes the caller's
 * map to the matching Api.getService(context) call. It then composes XApi's api transformer,
 * XApi's scheduler and the fragment's bindToLifecycle, in that order, before subscribing with an
 * ApiSubscriber. Results go to the fragment setter for their type, and failures all go to
 * onApiError. The presenter holds no fields, so requests can be issued in any order and do not
 * affect one another.
 */
package org.pelrinia.android.module.Vip.present;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Vip.Fragment.BuyTimeFragment;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeResult;
import org.pelrinia.android.module.Vip.Model.ShopResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class BuyTimePresent extends XPresent<BuyTimeFragment> {
    /**
     * Delivers the whole RoomVipResult to setVipData rather than unwrapping it the way the
     * privilege and shop calls do.
     */
    public void getRoomVip(Context context, Map<String, String> map) {
        Api.getService(context).getRoomVip(map)
                .compose(XApi.<RoomVipResult>getApiTransformer())
                .compose(XApi.<RoomVipResult>getScheduler())
                .compose(this.getV().<RoomVipResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomVipResult>(context) {
                    @Override
                    public void onNext(RoomVipResult shopResult) {
                        getV().setVipData(shopResult);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Every failure path in this presenter hands the NetError straight to the
                        // fragment; any display or retry logic lives there.
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Only the list inside ShopPrivilegeResult reaches setPrivilegeData; a response whose result
     * field was never set yields null for the view.
     */
    public void getPrivilegeData(Context context, Map<String, String> map) {
        Api.getService(context).getPrivilegeData(map)
                .compose(XApi.<ShopPrivilegeResult>getApiTransformer())
                .compose(XApi.<ShopPrivilegeResult>getScheduler())
                .compose(this.getV().<ShopPrivilegeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopPrivilegeResult>(context) {
                    @Override
                    public void onNext(ShopPrivilegeResult shopResult) {
                        getV().setPrivilegeData(shopResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * setData receives the inner ShopList, with its total count and product list, rather than the
     * ShopResult wrapper.
     */
    public void getShopList(Context context, Map<String, String> map) {
        Api.getService(context).getShopList(map)
                .compose(XApi.<ShopResult>getApiTransformer())
                .compose(XApi.<ShopResult>getScheduler())
                .compose(this.getV().<ShopResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopResult>(context) {
                    @Override
                    public void onNext(ShopResult shopResult) {
                        getV().setData(shopResult.getResult());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Fetches Alipay order info and passes the AliPayResult unchanged to setAlipay.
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
     * Mirrors getAliPay for WeChat, calling getWxpayInfo and delivering the WxPayResult to
     * setWxpay.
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

    /**
     * Posts to getAlipayReturn; success calls nothing on the fragment, so the view hears about
     * this request only when it fails.
     */
    public void getOrderReturn(Context context, Map<String, String> map) {
        Api.getService(context).getAlipayReturn(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel shopResult) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Posts to getWxReturn with the given map, and onApiError receives any failure.
     */
    public void getWxOrderReturn(Context context, Map<String, String> map) {
        Api.getService(context).getWxReturn(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel shopResult) {
                        new Handler().postDelayed(new Runnable() {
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
