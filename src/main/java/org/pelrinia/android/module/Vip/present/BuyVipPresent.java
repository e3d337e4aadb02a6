/*
 * Handles the requests behind BuyVipFragment: room VIP data, privileges, the shop list, two Alipay
 * info endpoints, WeChat pay info, and the two order-return calls. Every method sends the caller's
 * map to an Api.getService(context) endpoint. It then chains XApi's api transformer, XApi's
 * scheduler and the fragment's bindToLifecycle before subscribing with an ApiSubscriber.
 * Successful results go to the fragment setter for their type, and every failure is forwarded to
 * onApiError. No fields are kept, so the calls are independent of each other and of call order.
 */
package org.pelrinia.android.module.Vip.present;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Vip.Fragment.BuyVipFragment;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeResult;
import org.pelrinia.android.module.Vip.Model.ShopResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.mvp.XPresent;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class BuyVipPresent extends XPresent<BuyVipFragment> {
    /**
     * Passes the full RoomVipResult to setVipData; the privilege and shop calls below unwrap their
     * results instead.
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
                        // Failures in every method of this presenter reach the fragment as the raw
                        // NetError, without local handling.
                        getV().onApiError(error);
                    }
                });
    }

    /**
     * Forwards only the ShopPrivilegeBean list to setPrivilegeData; if the result field was never
     * set, the view gets null.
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
     * Gives setData the ShopList inside ShopResult, so the view receives the total and the product
     * list without the wrapper.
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
     * Uses getAlipayInfo and delivers the AliPayResult unchanged to setAlipay.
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
     * Identical to getAliPay except that it calls getAlipayInfo1; both feed the same setAlipay, so
     * the fragment cannot tell which endpoint a result came from, and if both run it receives each
     * result as it arrives.
     */
    public void getAliPay1(Context context, Map<String, String> map) {
        Api.getService(context).getAlipayInfo1(map)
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
     * WeChat counterpart of getAliPay: getWxpayInfo's WxPayResult goes to setWxpay.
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
     * Calls getAlipayReturn; success invokes nothing on the fragment, so only a failure, through
     * onApiError, is visible to the view.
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
     * Calls getWxReturn with the caller's map and forwards any failure to onApiError.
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
