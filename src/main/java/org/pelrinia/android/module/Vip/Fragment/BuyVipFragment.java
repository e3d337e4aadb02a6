/*
 * Runs the VIP/SVIP purchase screen and takes payment through Alipay or WeChat. A card banner
 * picks the tier, VIP at position 0 and SVIP at position 1, and each switch asks the presenter for
 * that tier's product list. setData receives that list, selects the first product and requests its
 * privileges, which setPrivilegeData then shows. The selected product_id is what the buy button
 * sends with the payment request. orderNum, taken from the order once it is created, is what the
 * Alipay handler and getWxPayResult later report back to the server.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.library.banner.BannerLayout;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.PayResultDialog;
import org.pelrinia.android.lib.widget.pop.GiftPayPopWindows;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.Vip.Adapter.BuyShopAdapter;
import org.pelrinia.android.module.Vip.Adapter.BuyVipPrivilegeAdapter;
import org.pelrinia.android.module.Vip.Adapter.ShadowTransformer;
import org.pelrinia.android.module.Vip.Adapter.WebBannerAdapter;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.BuyVipHeader;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.pelrinia.android.module.Vip.Model.ShopBean;
import org.pelrinia.android.module.Vip.Model.ShopList;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeBean;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.Vip.present.BuyVipPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

/**
 * 描述：购买VIP和SVIP
 */
public class BuyVipFragment extends XFragment<BuyVipPresent> {

    /**
     * Banner of tier cards; its current position becomes Currentpos, which decides whether VIP or
     * SVIP products are loaded.
     */
    @BindView(R.id.home_card_banner)
    BannerLayout homeCardBanner;
    @BindView(R.id.buy_vip_privilege_title)
    TextView buyVipPrivilegeTitle;
    @BindView(R.id.buy_vip_privilege_recyclerview)
    RecyclerView buyVipPrivilegeRecyclerview;
    @BindView(R.id.buy_vip_shop_recycler)
    RecyclerView buyVipShopRecycler;
    @BindView(R.id.buy_vip_fuli_content)
    TextView buyVipFuliContent;
    @BindView(R.id.buy_vip_fuli_lay)
    LinearLayout buyVipFuliLay;
    @BindView(R.id.buy_vip_rule)
    TextView buyVipRule;
    @BindView(R.id.buy_submit)
    TextView buySubmit;
    @BindView(R.id.buy_room_pay_rule)
    TextView buyRoomPayRule;

    private ShadowTransformer mCardShadowTransformer;

    /**
     * Banner data; index 0 must be the VIP card (header type 2) and index 1 the SVIP card (type
     * 1), matching Currentpos values 0 and 1.
     */
    private List<BuyVipHeader> bannerSrcs;
    WebBannerAdapter webBannerAdapter;//头布局图片数据源

    /**
     * Products of the current tier, shared with buyShopAdapter; at most one entry has isSelect set
     * to 1.
     */
    private List<ShopBean> lists;
    private BuyShopAdapter buyShopAdapter;

    private List<ShopPrivilegeBean> privileges;
    private BuyVipPrivilegeAdapter buyVipPrivilegeAdapter;

    /**
     * Product chosen in the grid; it is sent with the privilege request and with both payment
     * requests.
     */
    private int product_id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_vip;
    }


    /**
     * Builds the lists and adapters before any request is made, because responses write into these
     * same lists and call notifyDataSetChanged on these adapters.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        privileges = new ArrayList<>();
        bannerSrcs = new ArrayList<>();
        // Placeholder cards so both tiers exist in the banner before the VIP status response
        // replaces them in setVipData.
        bannerSrcs.add(new BuyVipHeader(2,"未开通"));
        bannerSrcs.add(new BuyVipHeader(1,"未开通"));
        webBannerAdapter = new WebBannerAdapter(getActivity(),bannerSrcs);
        webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        homeCardBanner.setCurrentListener(new BannerLayout.onCurrentPos() {
            @Override
            public void onCurrentPos(int currentPos) {
                // Reacts only to a real change of position, so repeated callbacks for the same
                // card do not reload the product list.
                if (Currentpos != currentPos){
                    Currentpos = currentPos;
                    if (currentPos == 0){//VIP
                        buyVipPrivilegeTitle.setText("VIP权益");
                        getData();
                    }else if (currentPos == 1){//SVIP
                        buyVipPrivilegeTitle.setText("SVIP权益");
                        getData();
                    }
                    // The bonus banner belongs to a product of the old tier, so it is hidden until
                    // a product of the new tier is clicked.
                    buyVipFuliLay.setVisibility(View.GONE);
                }
            }
        });
        homeCardBanner.setAdapter(webBannerAdapter);


        buyShopAdapter = new BuyShopAdapter(context, lists, 1);
        buyVipShopRecycler.setAdapter(buyShopAdapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        buyVipShopRecycler.setLayoutManager(layoutManager);


        // Makes the selection exclusive: the entry at index position+1 is marked selected and
        // every other entry is cleared. For example, position 0 selects index 1, which shows the
        // quarter-card bonus text, and position 1 selects index 2, which shows the year-card text.
        // The bonus row is visible only when that product's is_discount is 1.
        buyShopAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i=0;i<lists.size();i++){
                    if (i==(position+1)){
                        if (position +1 == 1){
                            if (Currentpos == 0){
                                buyVipFuliContent.setText("购买 VIP季卡 ，赠送 1个月VIP");
                            }else {
                                buyVipFuliContent.setText("购买 SVIP季卡 ，赠送 1个月SVIP");
                            }
                            if (lists.get(i).getIs_discount() == 1){
                                buyVipFuliLay.setVisibility(View.VISIBLE);
                            }else {
                                buyVipFuliLay.setVisibility(View.GONE);
                            }
                        }else if (position +1 == 2){
                            if (Currentpos == 0){
                                buyVipFuliContent.setText("购买 VIP年卡 ，赠送 6个月VIP");
                            }else {
                                buyVipFuliContent.setText("购买 SVIP年卡 ，赠送 6个月SVIP");
                            }
                            if (lists.get(i).getIs_discount() == 1){
                                buyVipFuliLay.setVisibility(View.VISIBLE);
                            }else {
                                buyVipFuliLay.setVisibility(View.GONE);
                            }
                        }else {
                            buyVipFuliLay.setVisibility(View.GONE);
                        }
                        lists.get(i).setIsSelect(1);
                        // Storing the id before getPrivilegeData matters, because that request
                        // reads product_id.
                        product_id = lists.get(i).getProduct_id();
                        getPrivilegeData();
                    }else {
                        lists.get(i).setIsSelect(0);
                    }
                }
                // A single refresh after the loop redraws both the newly selected item and the
                // cleared ones.
                buyShopAdapter.notifyDataSetChanged();
            }
        });


        buyVipPrivilegeAdapter = new BuyVipPrivilegeAdapter(context, privileges);
        buyVipPrivilegeRecyclerview.setAdapter(buyVipPrivilegeAdapter);
        final GridLayoutManager layoutManager1 = new GridLayoutManager(context, 4);
        buyVipPrivilegeRecyclerview.setLayoutManager(layoutManager1);
        // Banner status request; setVipData receives the answer and replaces the placeholder
        // cards.
        getVipData();

        // Loads the VIP list directly, because Currentpos already starts at 0 and the banner
        // listener would not fire for an unchanged position.
        buyVipPrivilegeTitle.setText("VIP权益");
        getData();

    }

    /**
     * 获取VIP及SVIP数据
     */
    public void getVipData(){
        // Request for the user's VIP and SVIP state, keyed only by the account uid.
        Map<String,String> map = new HashMap<>();
        map.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        getP().getRoomVip(context,map);
    }

    /**
     * 获取VIP及SVIP数据的处理页面
     * @param data
     */
    public void setVipData(RoomVipResult data){
        int vip  = data.getResult().getVip().getIs_vip();
        int svip = data.getResult().getVip().getIs_svip();
        bannerSrcs.clear();
        if (vip ==1){
            String str = data.getResult().getVip().getEnd_time();
            // Splits on a dash or a space, so a value shaped "Y-M-D h:m:s" gives Y, M and D as the
            // first three pieces. The value needs at least three pieces or the index access
            // throws.
            String[] strData = str.split("[- ]");
            bannerSrcs.add(new BuyVipHeader(2,strData[0]+"年"+strData[1]+"月"+strData[2]+"日到期"));
        }else{
            bannerSrcs.add(new BuyVipHeader(2,"未开通"));
        }

        if (svip ==1){
            String str = data.getResult().getVip().getSvip_end_time();
            String[] strData = str.split("[- ]");
            bannerSrcs.add(new BuyVipHeader(1,strData[0]+"年"+strData[1]+"月"+strData[2]+"日到期"));
        }else{
            bannerSrcs.add(new BuyVipHeader(1,"未开通"));
        }
        webBannerAdapter.notifyDataSetChanged();
    }


    /**
     * Current tier, read by getData and by the grid click handler to choose the request type and
     * the bonus text.
     */
    private int Currentpos = 0;//0-VIP 1-SVIP
    /**
     * Position 0 sends type "12" and any other position sends "11"; both requests carry the uid.
     */
    public void getData(){
        if (Currentpos == 0){
            Map<String,String> map = new HashMap<>();
            map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
            map.put("type","12");
            getP().getShopList(getActivity(),map);
        }else {
            Map<String,String> map = new HashMap<>();
            map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
            map.put("type","11");
            getP().getShopList(getActivity(),map);
        }
    }


    /**
     * A null or empty product list leaves the previous products and selection untouched. Otherwise
     * the list is replaced, the first product is selected and its privileges are requested.
     */
    public void setData(ShopList data){
        if (data.getProduct_list() != null && data.getProduct_list().size()>0){
            lists.clear();
            lists.addAll(data.getProduct_list());
            for (int i=0;i<lists.size();i++){
                if (i ==0){
                    lists.get(i).setIsSelect(1);
                    product_id = lists.get(i).getProduct_id();
                    getPrivilegeData();
                }else {
                    lists.get(i).setIsSelect(0);
                }
            }
            buyShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the privileges of the current product_id; the answer arrives in setPrivilegeData.
     */
    public void getPrivilegeData(){
        Map<String,String> map = new HashMap<>();
        map.put("product_id",product_id+"");
        getP().getPrivilegeData(getActivity(),map);
    }

    /**
     * Like setData, this ignores an empty or null answer, so the grid keeps showing the last
     * privileges.
     */
    public void setPrivilegeData(List<ShopPrivilegeBean> privilegeBeans){
        if (privilegeBeans != null && privilegeBeans.size()>0){
            privileges.clear();
            privileges.addAll(privilegeBeans);
            buyVipPrivilegeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BuyVipPresent newP() {
        return new BuyVipPresent();
    }


    /**
     * 支付宝支付
     */
    public void getAliPay(int payType,String product_id){
        // Order request for Alipay. The caller passes payType 2, and the order that comes back is
        // what setAlipay expects.
        Map<String,String> map = new HashMap<>();
        map.put("uid",""+ AccountManager.getInstance(getActivity()).getAccount().getUid());
        map.put("product_id",product_id);//商品id
        map.put("payment_method",payType+"");//支付方式 1-微信，2-支付宝
        map.put("payment_source","2");//类型 2-购买vip
        getP().getAliPay(getActivity(),map);
    }

    /**
     * Same request as getAliPay, except the caller passes payType 1 for WeChat.
     */
    public void getWxPay(int payType,String product_id){
        Map<String,String> map = new HashMap<>();
        map.put("uid",""+ AccountManager.getInstance(getActivity()).getAccount().getUid());
        map.put("product_id",product_id);//商品id
        map.put("payment_method",payType+"");//支付方式 1-微信，2-支付宝
        map.put("payment_source","2");//类型 2-购买vip
        getP().getWxPay(getActivity(),map);
    }


    /**
     * Order number of the payment in progress. It is set when the order is received and read when
     * the result is reported, so a second payment started before the first one finishes overwrites
     * it.
     */
    private String orderNum;
    private int SDK_PAY_FLAG = 1;//支付宝标示
    /**
     * payV2 blocks while the Alipay flow is shown, so it runs on a new thread and hands its result
     * map to mHandler through a Message.
     */
    public void setAlipay(final AliPayResult data){
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = null;
                try {
                    // The order number is stored before paying so the handler can report it. If
                    // either call throws, result stays null and the message is still sent.
                    orderNum = data.getResult().getOrder_info().getOrder_no();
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
     * Created with no Looper argument, so it uses the Looper of the thread that builds the
     * fragment and handleMessage runs there, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            long endTime = System.currentTimeMillis();
            // Only resultStatus decides the branch. Any status other than the two compared here
            // falls through to the general failure branch.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                    // On success, the server gets return_status 1 for orderNum. A RefreshVip event
                    // is posted for other listeners, and getVipData re-fetches the status so the
                    // banner shows the new expiry.
                    Map<String,String> map = new HashMap<>();
                    map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
                    map.put("return_status","1");//支付结果 1-成功，2-失败
                    map.put("order_no",orderNum);//订单编号
                    getP().getOrderReturn(getActivity(),map);
                    BusProvider.getBus().post(new RefreshVip());
                    getVipData();
                    PayResultDialog payResultDialog = new PayResultDialog(getActivity());
                    payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick() {
                            // The Alipay success dialog opens the room list with 0, while the
                            // WeChat path opens it with 2.
                            RoomListActivity.show(getActivity(),0);
                        }
                    });
                    payResultDialog.showDialog("VIP开通成功！","恭喜你，已开通VIP！",1,"立即学习");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // This status reports failure and shows the same dialog as the else branch.
                Map<String,String> map = new HashMap<>();
                map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
                map.put("return_status","2");//支付结果 1-成功，2-失败
                map.put("order_no",orderNum);//订单编号
                getP().getOrderReturn(getActivity(),map);
                PayResultDialog payResultDialog = new PayResultDialog(getActivity());
                payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                    }
                });
                payResultDialog.showDialog("支付失败！","",3,"我知道了");
            } else {
                Map<String,String> map = new HashMap<>();
                map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
                map.put("return_status","2");//支付结果 1-成功，2-失败
                map.put("order_no",orderNum);//订单编号
                getP().getOrderReturn(getActivity(),map);
                PayResultDialog payResultDialog = new PayResultDialog(getActivity());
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
     * 设置微信支付内容
     * @param data
     */
    public void setWxpay(final WxPayResult data){

        // Stored here because the WeChat result comes back later, through getWxPayResult, which
        // reports this order number.
        orderNum = data.getResult().getOrder_info().getOrder_no();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        msgApi.registerApp("YOUR_WX_APP_ID");

        // Every signing field comes from the server's order_arr. sendReq hands the request to the
        // WeChat app, and the outcome is not returned from this call.
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = data.getResult().getOrder_arr().getPartnerid();
        request.prepayId= data.getResult().getOrder_arr().getPrepayid();
        request.packageValue =  data.getResult().getOrder_arr().getPackageX();
        request.nonceStr= data.getResult().getOrder_arr().getNoncestr();
        request.timeStamp= data.getResult().getOrder_arr().getTimestamp();
        request.sign= data.getResult().getOrder_arr().getSign();
        msgApi.sendReq(request);
    }


    /**
     * 微信支付返回数据
     */
    public void getWxPayResult(int type){
        // Only types 1, 2 and 3 are handled; any other value does nothing. Unlike the Alipay path,
        // the result is reported through getWxOrderReturn.
        if (type == 2){//成功
            Map<String,String> map = new HashMap<>();
            map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
            map.put("return_status","1");//支付结果 1-成功，2-失败
            map.put("order_no",orderNum);//订单编号
            getP().getWxOrderReturn(getActivity(),map);
            // Same follow-up as the Alipay success: tell other listeners and reload the banner
            // status.
            BusProvider.getBus().post(new RefreshVip());
            getVipData();
            PayResultDialog payResultDialog = new PayResultDialog(getActivity());
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    RoomListActivity.show(getActivity(),2);
                }
            });
            payResultDialog.showDialog("VIP开通成功！","恭喜你，已开通VIP！",1,"立即学习");
        }else if (type == 1){//失败
            Map<String,String> map = new HashMap<>();
            map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
            map.put("return_status","2");//支付结果 1-成功，2-失败
            map.put("order_no",orderNum);//订单编号
            getP().getWxOrderReturn(getActivity(),map);
            PayResultDialog payResultDialog = new PayResultDialog(getActivity());
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            payResultDialog.showDialog("支付失败！","",3,"我知道了");
        }else if (type == 3){//取消
            // A cancellation is reported to the server as return_status 2, the same as a failure.
            Map<String,String> map = new HashMap<>();
            map.put("uid",AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
            map.put("return_status","2");//支付结果 1-成功，2-失败
            map.put("order_no",orderNum);//订单编号
            getP().getWxOrderReturn(getActivity(),map);
            PayResultDialog payResultDialog = new PayResultDialog(getActivity());
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            payResultDialog.showDialog("支付失败！","",3,"我知道了");
        }
    }


    /**
     * The two agreement links open in AgreementActivity under the same title; the buy button opens
     * a payment chooser anchored to the bottom of the buy_vip_lay view.
     */
    @OnClick({R.id.buy_vip_rule, R.id.buy_submit,R.id.buy_room_pay_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_vip_rule:
                AgreementActivity.show(context, "https://m.studyapp.example/index/Agreement/vipAgreement", "星语支付协议");
                break;
            case R.id.buy_submit:
                GiftPayPopWindows giftPayPopWindows = new GiftPayPopWindows(context);
                giftPayPopWindows.setSendGiftListener(new GiftPayPopWindows.payGiftListener() {
                    @Override
                    public void sendGift(int type) {
                        // The purchase goes ahead only when isIs_abolescent() returns true.
                        // Otherwise a tip dialog is shown, and confirming it opens
                        // AdolescentActivity with "1".
                        if (!IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()){
                            final MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                            messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isSubmit) {
                                    if (isSubmit){
                                        AdolescentActivity.show(context,"1");
                                    }
                                }
                            });
                            messageTipDialog.showDialog("青少年提醒","您当前处于青少年模式，请先关闭青少年模式再进行购买","立即查看","取消",true);
                        }else {
                            // Chooser type 0 maps to Alipay with payment_method 2 and type 1 to
                            // WeChat with payment_method 1. Any other type starts no payment.
                            if (type ==0 ){
                                //支付宝
                                getAliPay(2,product_id+"");
                            }else if (type ==1 ){
                                //微信
                                getWxPay(1,product_id+"");
                            }
                        }
                        // The chooser is dismissed on every choice, whether or not a payment
                        // starts.
                        giftPayPopWindows.dismiss();
                    }
                });
                giftPayPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // The anchor is looked up through context, so context must be the host Activity
                // that holds buy_vip_lay.
                giftPayPopWindows.showAtLocation((View) context.findViewById(R.id.buy_vip_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                break;
            case R.id.buy_room_pay_rule://支付协议
                AgreementActivity.show(context, "http://m.studyapp.example/index/agreement/payRules", "星语支付协议");
                break;
        }

    }

    @OnClick(R.id.buy_submit)
    public void onViewClicked() {
    }

}
