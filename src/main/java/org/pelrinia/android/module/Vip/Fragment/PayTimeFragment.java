/*
 * setAlipay and setWxpay each take an order response, remember its order number and pass the
 * payment fields to the matching SDK. The PayTask call blocks, so it runs on a new thread and
 * posts its outcome to the main looper, where orderReturn sends uid, status and order number
 * through the presenter. The IWXAPI path only dispatches a request with sendReq. refresh posts
 * RefreshVip on the event bus.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.Vip.present.PayTimePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

/**
 * Pays for a study-time card: the order from pay/alipay or pay/wxpay goes to the payment SDK, and
 * its answer is reported back (pay/order_return) with 1 paid or 2 not paid.
 */
public class PayTimeFragment extends XFragment<PayTimePresent> {
    /**
     * Written by whichever payment call ran last and read by orderReturn when the report is sent.
     */
    private String orderNum;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void setAlipay(final AliPayResult data) {
        orderNum = data.getResult().getOrder_info().getOrder_no();
        // Bound to the main looper, so the outcome and the presenter call run on the main thread
        // whatever thread setAlipay was called from.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(getActivity()).payV2(data.getResult().getOrder_str(), true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = new PayResult(result).getResultStatus();
                        // Only a status equal to the string 9000 reports 1; any other value, or a
                        // null status from an empty or null result map, reports 2.
                        orderReturn(TextUtils.equals(status, "9000") ? "1" : "2");
                    }
                });
            }
        }).start();
    }

    private void orderReturn(String status) {
        Map<String, String> params = new HashMap<>();
        // The int uid becomes a String by concatenation because params holds only strings.
        params.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        //1 付款成功 2 付款失败
        params.put("return_status", status);
        params.put("order_no", orderNum);
        getP().getOrderReturn(getActivity(), params);
    }

    public void setWxpay(WxPayResult data) {
        orderNum = data.getResult().getOrder_info().getOrder_no();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // The app is registered with the same id the request carries, before sendReq is called.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payRequest = new PayReq();
        payRequest.appId = "YOUR_WECHAT_APP_ID";
        payRequest.partnerId = data.getResult().getOrder_arr().getPartnerid();
        payRequest.prepayId = data.getResult().getOrder_arr().getPrepayid();
        // packageValue comes from packageX, the field mapped from the JSON key package.
        payRequest.packageValue = data.getResult().getOrder_arr().getPackageX();
        payRequest.nonceStr = data.getResult().getOrder_arr().getNoncestr();
        payRequest.timeStamp = data.getResult().getOrder_arr().getTimestamp();
        payRequest.sign = data.getResult().getOrder_arr().getSign();
        iwxapi.sendReq(payRequest);
    }

    public void refresh() {
        BusProvider.getBus().post(new RefreshVip());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_vip;
    }

    @Override
    public PayTimePresent newP() {
        return new PayTimePresent();
    }
}
