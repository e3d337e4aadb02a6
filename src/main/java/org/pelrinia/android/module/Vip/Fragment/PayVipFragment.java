/*
 * Hosts a WebView pay page and turns its JavaScript pay requests into WeChat or Alipay SDK
 * payments, then reports each outcome to the server and shows a result dialog. initData sets up
 * the WebView, sends weixin and alipays links to other apps, and registers a JavaScriptinterface
 * whose pay listener either shows a tip dialog or calls getWxPay/getAliPay. These build request
 * maps for PayVipPresent. setAlipay and setWxpay take the order data, store its order number in
 * orderNum and start the SDK call. The Alipay outcome arrives in mHandler and a WeChat outcome
 * code arrives in getWxPayResult. Both report with that orderNum, so setAlipay or setWxpay must
 * run before the matching result path.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.PayResultDialog;
import org.pelrinia.android.module.Html.JavaScriptinterface;
import org.pelrinia.android.module.Html.PaxWebChromeClient;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.Vip.present.PayVipPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class PayVipFragment extends XFragment<PayVipPresent> {
    @BindView(R.id.pay_vip_webview)
    WebView mWebView;
    private PaxWebChromeClient chromeClient;
    /**
     * Holds the order number of the payment in progress. It is set by setAlipay on its worker
     * thread or by setWxpay, and it is sent as order_no in every order-return report. It stays
     * null until one of those methods reads it from the order data.
     */
    private String orderNum;
    /**
     * Set as Message.what on the Alipay result message posted to mHandler.
     */
    private int SDK_PAY_FLAG = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // All settings are applied before loadUrl at the end of this method, so the first page
        // load already has JavaScript, DOM storage and file access.
        WebSettings settings = mWebView.getSettings();
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the weixin or alipays prefix are handed to the system as ACTION_VIEW
                // intents, so the app registered for that scheme opens. Returning true stops the
                // WebView from trying to load the scheme itself. If no installed app handles the
                // link, startActivity throws ActivityNotFoundException.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                else if (url.startsWith("alipays://platformapi/startApp?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Any other URL gets the default handling, and the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        chromeClient = new PaxWebChromeClient(getActivity());
        mWebView.setWebChromeClient(chromeClient);
        JavaScriptinterface scriptinterface = new JavaScriptinterface(getActivity());
        scriptinterface.setOnSubmitClickListener(new JavaScriptinterface.onPayListener() {
            @Override
            public void onpay(int Payment,String ProductId) {
                // A pay request proceeds only when the stored update info reports
                // isIs_abolescent() true. Otherwise a tip dialog is shown. Confirming it opens
                // AdolescentActivity with "1"; onSubmitClick(false) does nothing.
                if (!IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()){
                    MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                    messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isOK) {
                            if (isOK){
                                AdolescentActivity.show(context,"1");
                            }
                        }
                    });
                    messageTipDialog.showDialog("青少年提醒","您当前处于青少年模式，请先关闭青少年模式再进行购买","立即查看","取消",true);
                }else {
                    // Payment 1 selects WeChat, and any other value, such as 2, goes to Alipay.
                    // Payment is also sent unchanged as payment_method.
                    if (Payment==1){
                        getWxPay(Payment,ProductId);
                    }else {
                        getAliPay(Payment,ProductId);
                    }
                }



            }
        });
        scriptinterface.setonVipagreementClickListener(new JavaScriptinterface.onVipagreement() {
            @Override
            public void vipagreement() {
                VipAgreementActivity.show(getActivity());
            }
        });
        scriptinterface.setonVipQuestiontClickListener(new JavaScriptinterface.onVipQuestion() {
            @Override
            public void vipQuestion() {
                VipQuestionActivity.show(getActivity(),1);
            }
        });
        // Page scripts reach the three listeners above through the object named native. It must be
        // added before loadUrl, because an injected object only becomes visible to JavaScript on
        // the next page load.
        mWebView.addJavascriptInterface(scriptinterface, "native");
        // Loads the pay page with the current account's uid and client=0 in the query string.
        mWebView.loadUrl("https://m.vippay.example/index/pay/thirdBuyVip?uid=" + AccountManager.getInstance(getActivity()).getAccount().getUid() + "&client=0");

    }

    @Override
    public PayVipPresent newP() {

        return new PayVipPresent() ;
    }

    @Override
    public void onApiError(NetError e) {

    }
    //Alipay
    public void getAliPay(int Payment,String ProductId) {

        // Every value goes into the map as a string, so uid and Payment are joined with an empty
        // string, and payment_source is always "2". For example, Payment 2 with product "5" sends
        // payment_method "2". getWxPay builds the same map and differs only in the presenter call.
        Map params = new HashMap();
        params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
        params.put("product_id", ProductId);
        params.put("payment_method",""+Payment);
        params.put("payment_source","2");
        getP().getAliPay(getActivity(), params);
    }
    public void getWxPay(int Payment,String ProductId) {
        Map params = new HashMap();
        params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
        params.put("product_id", ProductId);
        params.put("payment_method",""+Payment);
        params.put("payment_source","2");
        getP().getWxPay(getActivity(), params);
    }

    /**
     * Runs PayTask.payV2 on a new thread, because the Alipay SDK call blocks until the user
     * finishes and must stay off the UI thread. The signed string from getOrder_str() is what gets
     * paid.
     */
    public void setAlipay(AliPayResult data) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = null;
                // If reading the order data or payV2 throws, the stack trace is printed and result
                // stays null. The message is still sent, so the handler runs once for every
                // attempt.
                try {
                     orderNum =data.getResult().getOrder_info().getOrder_no();
                     result = alipay.payV2(data.getResult().getOrder_str(), true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * handleMessage therefore runs there, not on the pay thread, and the dialogs and WebView calls
     * below depend on that.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            long nowaTime =System.currentTimeMillis();
            // PayResult wraps the raw map from payV2, and only its status string picks the branch
            // below.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功

            if (TextUtils.equals(resultStatus, "9000")) {

                // On success the server gets return_status 1 for orderNum, and the dialog's button
                // opens RoomListActivity with 2.
                Map params = new HashMap();
                params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
                //1 付款成功 2 付款失败
                params.put("return_status","1");
                params.put("order_no",orderNum);
                getP().getOrderReturn(getActivity(), params);
                PayResultDialog payResultDialog =new PayResultDialog(getActivity());
                payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        RoomListActivity.show(getActivity(),2);
                    }
                });
                payResultDialog.showDialog("VIP开通成功！","恭喜你，已开通VIP！",1,"立即学习");

            } else if (TextUtils.equals(resultStatus, "6001")) {
                // Status "6001" is handled like every other non-success status. The pay page is
                // reloaded, here with only uid and without client=0, the server gets return_status
                // 2, and a failure dialog is shown whose button does nothing.
                mWebView.loadUrl("https://m.vippay.example/index/pay/thirdBuyVip?uid=" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                Map params = new HashMap();
                params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
                //1 付款成功 2 付款失败
                params.put("return_status","2");
                params.put("order_no",orderNum);
                getP().getOrderReturn(getActivity(), params);
                PayResultDialog payResultDialog =new PayResultDialog(getActivity());
                payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                    }
                });
                payResultDialog.showDialog("支付失败！","",3,"我知道了");

            } else {
                // TextUtils.equals treats a null status as unequal to both constants, so a missing
                // status also lands in this branch.
                mWebView.loadUrl("https://m.vippay.example/index/pay/thirdBuyVip?uid=" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                Map params = new HashMap();
                params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
                //1 付款成功 2 付款失败
                params.put("return_status","2");
                params.put("order_no",orderNum);
                getP().getOrderReturn(getActivity(), params);
                PayResultDialog payResultDialog =new PayResultDialog(getActivity());
                payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                    }
                });
                payResultDialog.showDialog("支付失败！","",3,"我知道了");
            }
        }
    };
    /**
     * Sends a WeChat pay request built from the order_arr fields. The same app id string is used
     * to create the API, to register it and to fill appId. sendReq returns before payment
     * completes, so the outcome is handled separately by getWxPayResult.
     */
    public void setWxpay(WxPayResult data) {
        orderNum = data.getResult().getOrder_info().getOrder_no();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payRequest = new PayReq();
        payRequest.appId = "YOUR_WECHAT_APP_ID";
        payRequest.partnerId = data.getResult().getOrder_arr().getPartnerid();
        payRequest.prepayId = data.getResult().getOrder_arr().getPrepayid();
        payRequest.packageValue = data.getResult().getOrder_arr().getPackageX();
        payRequest.nonceStr = data.getResult().getOrder_arr().getNoncestr();
        payRequest.timeStamp = data.getResult().getOrder_arr().getTimestamp();
        payRequest.sign =data.getResult().getOrder_arr().getSign();
        iwxapi.sendReq(payRequest);
    }
    /**
     * Posts RefreshVip on the event bus and runs getUserInfo() inside the loaded page, so both
     * native subscribers and the page can reload VIP state.
     */
    public void refresh(){
        BusProvider.getBus().post(new RefreshVip());
        mWebView.loadUrl("javascript:getUserInfo()");
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_vip;
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public void setmWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    /**
     * Maps a WeChat outcome code to a report and a dialog. Code 2 reports return_status 1 and
     * shows the success dialog, codes 1 and 3 report 2 and show the failure dialog, and any other
     * code does nothing. For example, code 3 sends orderNum with status 2 through
     * getWxOrderReturn.
     */
    public void getWxPayResult(int WxPayResult) {
        if (WxPayResult ==2){
            Map params = new HashMap();
            params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
            //1 付款成功 2 付款失败
            params.put("return_status","1");
            params.put("order_no",orderNum);
            getP().getWxOrderReturn(getActivity(), params);
            PayResultDialog payResultDialog =new PayResultDialog(getActivity());
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    RoomListActivity.show(getActivity(),2);
                }
            });
            payResultDialog.showDialog("VIP开通成功！","恭喜你，已开通VIP！",1,"立即学习");
        }else  if (WxPayResult ==1){
            Map params = new HashMap();
            params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
            //1 付款成功 2 付款失败
            params.put("return_status","2");
            params.put("order_no",orderNum);
            getP().getWxOrderReturn(getActivity(), params);
            PayResultDialog payResultDialog =new PayResultDialog(getActivity());
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            payResultDialog.showDialog("支付失败！","",3,"我知道了");
        }else if (WxPayResult ==3){
            Map params = new HashMap();
            params.put("uid",""+AccountManager.getInstance(getActivity()).getAccount().getUid());
            //1 付款成功 2 付款失败
            params.put("return_status","2");
            params.put("order_no",orderNum);
            getP().getWxOrderReturn(getActivity(), params);
            PayResultDialog payResultDialog =new PayResultDialog(getActivity());
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            payResultDialog.showDialog("支付失败！","",3,"我知道了");
        }
    }
}
