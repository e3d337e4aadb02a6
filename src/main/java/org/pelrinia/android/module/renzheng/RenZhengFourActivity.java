/*
 * Shows the payment step of an authentication flow and collects the fee through Alipay or WeChat
 * Pay. show() passes the product id, status, price and authentication id as extras. initData reads
 * them, and initView sets the step image, the price row and the status texts. Tapping the pay
 * button opens a method picker, and the chosen method's request goes to the presenter; setAlipay
 * and setWxpay then start the payment from the order data they receive. Alipay results return
 * through mHandler1 and WeChat results through a bus event into getWxPayResult, and both report
 * the outcome to the server using the order number kept in orderNum.
 */
package org.pelrinia.android.module.renzheng;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.WxPayREsult;
import org.pelrinia.android.lib.widget.dialog.PayResultDialog;
import org.pelrinia.android.lib.widget.pop.GiftPayPopWindows;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.renzheng.Present.RenZhengFourPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * 认证支付
 */
public class RenZhengFourActivity extends XActivity<RenZhengFourPresent> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.renzheng_four_lay)
    LinearLayout renzhengFourLay;
    @BindView(R.id.renzheng_status_icon)
    ImageView renzhengStatusIcon;
    @BindView(R.id.renzheng_status_price)
    TextView renzhengStatusPrice;
    @BindView(R.id.renzheng_status_pay_status)
    TextView renzhengStatusPayStatus;
    @BindView(R.id.renzheng_status_pay_btn)
    TextView renzhengStatusPayBtn;
    @BindView(R.id.renzheng_status_title)
    TextView renzhengStatusTitle;
    @BindView(R.id.renzheng_status_desc)
    TextView renzhengStatusDesc;
    @BindView(R.id.renzheng_pay_lay)
    LinearLayout renzhengPayLay;
    @BindView(R.id.renzheng_step)
    ImageView renzhengStep;
    /**
     * Read from the launching intent in initData. product_id picks the step image and is sent with
     * each order request; status 0 shows the screen as unpaid, and any other value shows it as
     * paid and awaiting review.
     */
    private int product_id , status ;
    /**
     * orderNum is set by setAlipay or setWxpay before the payment starts, and each result report
     * sends it as order_no.
     */
    private String price ,authentication_id,orderNum;
    /**
     * Stored in the what field of every Alipay result message posted to mHandler1.
     */
    private int SDK_PAY_FLAG=1;
    /**
     * Launches this screen. The extra keys must match the ones initData reads, and price must be
     * non-null because initView compares it with equals.
     */
    public static void show(Activity activity , int product_id , int status ,  String price , String authentication_id) {
        Router.newIntent(activity)
                .to(RenZhengFourActivity.class)
                .putInt("product_id", product_id)
                .putInt("status", status)
                .putString("price", price)
                .putString("authentication_id", authentication_id)
                .launch();
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it runs on the main thread's looper and may update views; it receives the map that
     * PayTask.payV2 returned on the background thread in setAlipay.
     */
    private Handler mHandler1=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.getResult();
            // The status code is compared as a string: "9000" is handled as paid, while "6001" and
            // every other value take the failure handling.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                Map<String , String> map = new HashMap<String,String>() ;
                // Reports success to the server with return_status 1 for orderNum, shows the
                // success dialog, and switches the status area to awaiting review with the pay
                // button hidden so the fee cannot be paid twice.
                map.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
                map.put("return_status" , "1") ;
                map.put("order_no" , orderNum) ;
                getP().getOrderReturn(RenZhengFourActivity.this, map) ;
                PayResultDialog resultDialog =new PayResultDialog(RenZhengFourActivity.this);
                resultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {

                    }
                });
                resultDialog.showDialog("支付成功！" , "" , 1 , "确定");
                renzhengStatusTitle.setText("待审核");
                renzhengStatusPayStatus.setText("已支付");
                renzhengStatusDesc.setText("审核将于1-3工作日内完成。");
                renzhengStatusIcon.setImageResource(R.drawable.renzheng_status_wait);
                renzhengStatusPayBtn.setVisibility(View.GONE);

            } else if(TextUtils.equals(resultStatus, "6001")) {
                // Sends the same report as the success path but with return_status 2 and shows
                // only a failure dialog; the status area stays unpaid, so the pay button remains
                // available for another attempt.
                Map<String , String> map = new HashMap<String,String>() ;
                map.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
                map.put("return_status" , "2") ;
                map.put("order_no" , orderNum) ;
                getP().getOrderReturn(RenZhengFourActivity.this, map) ;
                PayResultDialog resultDialog =new PayResultDialog(RenZhengFourActivity.this);
                resultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {

                    }
                });
                resultDialog.showDialog("支付失败！" , "" , 3 , "我知道了");

            }else{

                // Any code other than "9000" and "6001" is handled exactly like the "6001" branch.
                Map<String , String> map = new HashMap<String,String>() ;
                map.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
                map.put("return_status" , "2") ;
                map.put("order_no" , orderNum) ;
                getP().getOrderReturn(RenZhengFourActivity.this, map) ;
                PayResultDialog resultDialog =new PayResultDialog(RenZhengFourActivity.this);
                resultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {

                    }
                });
                resultDialog.showDialog("支付失败！" , "" , 3 , "我知道了");
            }
        }
    } ;
    @Override
    public void initData(Bundle savedInstanceState) {

        // Missing int extras default to 0, which initView treats as unpaid; missing string extras
        // come back as null.
        product_id = getIntent().getIntExtra("product_id" ,0) ;
        status = getIntent().getIntExtra("status" , 0 ) ;
        price = getIntent().getStringExtra("price") ;
        authentication_id = getIntent().getStringExtra("authentication_id") ;
        // initView must run after the extras are read, because it branches on price, product_id
        // and status.
        initView();

        // The WeChat result does not come back through this screen. It arrives as a bus event, and
        // getWxPayResult decides what to do from its status. Keyed by this screen, so onDestroy
        // removes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WxPayREsult>() {
            @Override
            public void onEvent(WxPayREsult o) {
                // The WeChat status is passed on unchanged; getWxPayResult acts only on 1, 2 and
                // 3.
                getWxPayResult(o.getStatus());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng_four;
    }

    public void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        //获取支持的ActionBar
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the exact string "0.00" hides the payment row; any other value, for example
        // "99.00", is shown as "¥99.00". Because this is string equality, "0" or "0.0" would still
        // show the row.
        if(price.equals("0.00")){
            renzhengPayLay.setVisibility(View.GONE);
        }else {
            renzhengPayLay.setVisibility(View.VISIBLE);
            renzhengStatusPrice.setText("¥" + price);
        }
        // Product 35 gets the real_step_three image, and every other product gets
        // renzheng_step_two.
        if(product_id == 35){
            renzhengStep.setImageResource(R.drawable.real_step_three);
        }else {
            renzhengStep.setImageResource(R.drawable.renzheng_step_two);
        }
        // For status 0 the description asks for payment, unless the price is "0.00", in which case
        // it already states the review time. Any other status shows the screen as paid and
        // awaiting review and hides the pay button.
        if(status == 0){
            renzhengStatusTitle.setText("待支付");
            renzhengStatusPayStatus.setText("待支付");
            if(price.equals("0.00")){
                renzhengStatusDesc.setText("审核将于1-3个工作日内完成。");
            }else {
                renzhengStatusDesc.setText("请支付认证费用！");
            }
            renzhengStatusIcon.setImageResource(R.drawable.renzheng_status_wait);
            renzhengStatusPayBtn.setVisibility(View.VISIBLE);
        }else {
            renzhengStatusTitle.setText("待审核");
            renzhengStatusPayStatus.setText("已支付");
            renzhengStatusDesc.setText("审核将于1-3个工作日内完成。");
            renzhengStatusIcon.setImageResource(R.drawable.renzheng_status_wait);
            renzhengStatusPayBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public RenZhengFourPresent newP() {
        return new RenZhengFourPresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the pay button's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the bus subscription that initData registered under this activity, so WeChat
        // results stop reaching a destroyed screen.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }


    @OnClick(R.id.renzheng_status_pay_btn)
    public void onViewClicked() {

        // payId 0 sends an Alipay request with payment_method 2, and payId 1 sends a WeChat
        // request with payment_method 1; any other id does nothing.
        GiftPayPopWindows menuWindow = new GiftPayPopWindows(RenZhengFourActivity.this);
        menuWindow.setSendGiftListener(new GiftPayPopWindows.payGiftListener() {
            @Override
            public void sendGift(int payId) {
                if(payId == 0){
                    getAliPay(2 , product_id + "");
                }else if(payId == 1){
                    getWxPay(1 , product_id + "");
                }

            }
        });
        // The picker is anchored to the bottom centre of the root layout.
        menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.renzheng_four_lay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 支付宝支付
     */
    public void getAliPay(int pay_method ,  String productId){
        // Builds the order request with payment_source fixed at "2". getWxPay builds the same map
        // and differs only in the presenter method it calls.
        Map<String , String> map = new HashMap<String,String>() ;
        map.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
        map.put("product_id" ,productId) ;
        map.put("authentication_id" , authentication_id) ;
        map.put("payment_method" , pay_method + "") ;
        map.put("payment_source" , "2") ;
        getP().getAliPay(RenZhengFourActivity.this, map) ;
    }

    /**
     * 微信支付
     */
    public void getWxPay(int pay_method , String productId) {

        // Uses the same keys as getAliPay; only the presenter call differs.
        Map<String , String> mapwx = new HashMap<String,String>() ;
        mapwx.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
        mapwx.put("product_id" ,productId) ;
        mapwx.put("authentication_id" , authentication_id) ;
        mapwx.put("payment_method" , pay_method + "") ;
        mapwx.put("payment_source" , "2") ;
        getP().getWxPay(RenZhengFourActivity.this,mapwx) ;
    }
    public void setAlipay(final AliPayResult data){


        // PayTask.payV2 blocks while the Alipay flow runs, so it runs on a new thread, and its
        // result goes back to the main thread through mHandler1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RenZhengFourActivity.this);
                Map<String,String> result = null;
                try {
                    // orderNum is set before payV2 so that it is in place when the handler reports
                    // the result.
                    orderNum = data.getResult().getOrder_info().getOrder_no() ;

                    result = alipay.payV2(data.getResult().getOrder_str(), true);
                } catch (Exception e) {
                    // If anything throws, result stays null and a message is still sent, so the
                    // handler runs once for each attempt.
                    e.printStackTrace();
                }

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler1.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }
    public void setWxpay(WxPayResult data){

        // Stored so that getWxPayResult can report the outcome against this order.
        orderNum = data.getResult().getOrder_info().getOrder_no() ;

        IWXAPI api = WXAPIFactory.createWXAPI(RenZhengFourActivity.this, "YOUR_WECHAT_APP_ID", false);

        // Registers the app id with the WeChat SDK before any request is sent.
        api.registerApp("YOUR_WECHAT_APP_ID");


        // Copies the signed fields from the server's order_arr into the request unchanged; sendReq
        // hands the request to WeChat, and the result arrives later as a bus event.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getResult().getOrder_arr().getPartnerid();
        request.prepayId = data.getResult().getOrder_arr().getPrepayid();
        request.packageValue = data.getResult().getOrder_arr().getPackageX();
        request.nonceStr= data.getResult().getOrder_arr().getNoncestr();
        request.timeStamp= data.getResult().getOrder_arr().getTimestamp();
        request.sign= data.getResult().getOrder_arr().getSign();
        api.sendReq(request);

    }

    public void getWxPayResult(int status){

        // Status 2 is handled as success and reported with return_status 1 through
        // getWxOrderReturn. Statuses 1 and 3 are both reported with return_status 2 and show the
        // failure dialog. Any other value does nothing.
        if(status == 2){
            Map<String , String> map = new HashMap<String,String>() ;
            map.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
            map.put("return_status" , "1") ;
            map.put("order_no" , orderNum) ;
            getP().getWxOrderReturn(RenZhengFourActivity.this, map) ;
            PayResultDialog resultDialog =new PayResultDialog(RenZhengFourActivity.this);
            resultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {

                }
            });
            resultDialog.showDialog("支付成功！" , "" , 1 , "确定");
            // Applies the same status update as the Alipay success path, including hiding the pay
            // button.
            renzhengStatusTitle.setText("待审核");
            renzhengStatusPayStatus.setText("已支付");
            renzhengStatusDesc.setText("审核将于1-3工作日内完成。");
            renzhengStatusIcon.setImageResource(R.drawable.renzheng_status_wait);
            renzhengStatusPayBtn.setVisibility(View.GONE);
        }else if(status == 1){
            Map<String , String> map = new HashMap<String,String>() ;
            map.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
            map.put("return_status" , "2") ;
            map.put("order_no" , orderNum) ;
            getP().getWxOrderReturn(RenZhengFourActivity.this, map) ;
            PayResultDialog resultDialog =new PayResultDialog(RenZhengFourActivity.this);
            resultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {

                }
            });
            resultDialog.showDialog("支付失败！" , "" , 3 , "我知道了");
        }else if(status == 3){
            Map<String , String> map = new HashMap<String,String>() ;
            map.put("uid" , AccountManager.getInstance(RenZhengFourActivity.this).getAccount().getUid() + "") ;
            map.put("return_status" , "2") ;
            map.put("order_no" , orderNum) ;
            getP().getWxOrderReturn(RenZhengFourActivity.this, map) ;
            PayResultDialog resultDialog =new PayResultDialog(RenZhengFourActivity.this);
            resultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {

                }
            });
            resultDialog.showDialog("支付失败！" , "" , 3 , "我知道了");
        }
    }
}
