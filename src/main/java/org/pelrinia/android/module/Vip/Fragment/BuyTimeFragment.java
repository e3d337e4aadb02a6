/*
 * Lets the user buy paid study-room time. It shows the remaining minutes in a one-item banner,
 * lists purchasable products in a three-column grid, and pays for the selected product through
 * Alipay or WeChat. Each request is a map holding the account uid that goes to the presenter from
 * getP(). The public set methods take the responses and update the shared lists and banner.
 * product_id holds the current selection and orderNum the order being paid, and both are read
 * later when a payment outcome is reported back with return_status 1 for success or 2 otherwise.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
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
import org.pelrinia.android.lib.Message.WxPayREsult;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.PayResultDialog;
import org.pelrinia.android.lib.widget.pop.GiftPayPopWindows;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.Vip.Adapter.BuyShopAdapter;
import org.pelrinia.android.module.Vip.Adapter.WebBannerAdapter;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.BuyVipHeader;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.pelrinia.android.module.Vip.Model.ShopBean;
import org.pelrinia.android.module.Vip.Model.ShopList;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeBean;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.Vip.present.BuyTimePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

/*购买自习室时长界面*/
public class BuyTimeFragment extends XFragment<BuyTimePresent> {


    /**
     * Grid adapter built over lists, so it shows whatever that list holds after
     * notifyDataSetChanged.
     */
    private BuyShopAdapter buyShopAdapter;
    @BindView(R.id.home_card_banner)
    BannerLayout homeCardBanner;
    WebBannerAdapter webBannerAdapter;
    @BindView(R.id.buy_vip_shop_recycler)
    RecyclerView buyVipShopRecycler;
    /**
     * Always holds exactly one header item: initData adds one and setVipData replaces it with
     * another.
     */
    List<BuyVipHeader> bannerSrcs;

    /**
     * Shared with buyShopAdapter and changed only in place. Assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<ShopBean> lists;
    /**
     * Filled by setPrivilegeData. An empty or null response keeps the previous contents.
     */
    private List<ShopPrivilegeBean> privileges;
    private int Currentpos = 0;
    /*支付宝支付结果消息*/
    private int SDK_PAY_FLAG = 1;
    /**
     * Set by setAlipay on its worker thread or by setWxpay. Read when reporting a payment outcome,
     * so it is null until the first order is created.
     */
    private String orderNum;
    /**
     * Id of the selected product, 0 until setData or an item click sets it. It is sent as the
     * product for both payment types.
     */
    private int product_id;
    @BindView(R.id.buy_room_pay_rule)
    TextView buyRoomPayRule;
    @BindView(R.id.buy_submit)
    TextView buySubmit;


    /**
     * Alipay results come back here from the worker thread in setAlipay. The handler uses the
     * looper of the thread that creates the fragment, so the dialogs and follow-up requests run
     * there. A fragment already detached still reports the result, but shows no dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            long currentTime = System.currentTimeMillis();
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Success path: report status 1 with the order number, post RefreshVip for other
                // bus subscribers, and re-request the VIP data so the banner shows the new
                // minutes.
                Map<String, String> returnData = new HashMap<>();
                returnData.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                returnData.put("return_status", "1");
                returnData.put("order_no", orderNum);
                getP().getOrderReturn(getActivity(), returnData);

                BusProvider.getBus().post(new RefreshVip());
                getVipData();
                if (getActivity() == null) return;
                PayResultDialog dialog = new PayResultDialog(getActivity());
                dialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        RoomListActivity.show(getActivity(),0);
                    }
                });
                dialog.showDialog("自习室时长购买成功！", "恭喜你，已成功购买自习室时长！", 1, "立即学习");
            } else {
                // Status 6001 and every other non-success status do the same thing: report status
                // 2 and show the same failure dialog.
                if (TextUtils.equals(resultStatus, "6001")) {
                    Map<String, String> returnData = new HashMap<>();
                    returnData.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                    returnData.put("return_status", "2");
                    returnData.put("order_no", orderNum);
                    getP().getOrderReturn(getActivity(), returnData);
                    if (getActivity() == null) return;
                    PayResultDialog dialog = new PayResultDialog(getActivity());
                    dialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick() {
                        }
                    });
                    dialog.showDialog("支付失败！", "", 3, "我知道了");
                } else {
                    Map<String, String> returnData = new HashMap<>();
                    returnData.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                    returnData.put("return_status", "2");
                    returnData.put("order_no", orderNum);
                    getP().getOrderReturn(getActivity(), returnData);
                    if (getActivity() == null) return;
                    PayResultDialog dialog = new PayResultDialog(getActivity());
                    dialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick() {
                        }
                    });

                    dialog.showDialog("支付失败！", "", 3, "我知道了");
                }
            }
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        // The lists are created before the adapters because the adapters hold these exact
        // references.
        lists = new ArrayList<>();
        privileges = new ArrayList<>();
        bannerSrcs = new ArrayList<>();
        // Placeholder text shown until setVipData replaces it with the real minute count.
        bannerSrcs.add(new BuyVipHeader(4, "剩余付费自习室额度---分钟"));
        webBannerAdapter = new WebBannerAdapter(getActivity(), bannerSrcs);
        webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {


            }
        });
        homeCardBanner.setCurrentListener(new BannerLayout.onCurrentPos() {
            @Override
            public void onCurrentPos(int pos) {
            }
        });
        homeCardBanner.setAdapter(webBannerAdapter);

        buyShopAdapter = new BuyShopAdapter(context, lists, 3);
        buyVipShopRecycler.setAdapter(buyShopAdapter);
        // Three columns, so products fill rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        buyVipShopRecycler.setLayoutManager(gridLayoutManager);


        // Keyed by this fragment, so onDestroyView removes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WxPayREsult>() {
            @Override
            public void onEvent(WxPayREsult esult) {
            }
        });


        // Marks one item as selected and clears the rest. The chosen index is position + 1:
        // clicking position 0 in a four-item list selects index 1, stores its product id, requests
        // its privileges, and sets indices 0, 2 and 3 to 0. If position + 1 is past the end, every
        // item is cleared and product_id keeps its old value.
        buyShopAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < lists.size(); i++) {
                    if (i == position + 1) {
                        lists.get(i).setIsSelect(1);
                        product_id = lists.get(i).getProduct_id();
                        getPrivilegeData();

                    } else {
                        lists.get(i).setIsSelect(0);
                    }
                }

                buyShopAdapter.notifyDataSetChanged();
            }
        });


        // Both requests go out together and neither waits for the other.
        getVipData();
        getData();
    }


    /**
     * Called at start and after every successful payment, so the banner's remaining minutes stay
     * current.
     */
    public void getVipData() {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getRoomVip(context, data);
    }


    /**
     * Clears and rebuilds the single banner entry. For example, room_minutes 120 gives the text
     * 剩余付费自习室额度120分钟.
     */
    public void setVipData(RoomVipResult data) {
        int vip_type = data.getResult().getVip().getIs_vip();
        bannerSrcs.clear();
        bannerSrcs.add(new BuyVipHeader(4, "剩余付费自习室额度" + data.getResult().getVip().getRoom_minutes() + "分钟"));
        webBannerAdapter.notifyDataSetChanged();
    }


    /**
     * Requests the product list for this uid, with type fixed at 2.
     */
    public void getData() {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        data.put("type", "2");
        getP().getShopList(getActivity(), data);
    }

    /**
     * A null or empty product list leaves the current list and selection unchanged. Otherwise the
     * list is replaced, the first product is selected by default, its id is stored, and its
     * privileges are requested.
     */
    public void setData(ShopList data) {
        List<ShopBean> products = data.getProduct_list();
        if (products != null && products.size() > 0) {
            lists.clear();
            lists.addAll(products);
            for (int i = 0; i < lists.size(); i++) {
                if (i == 0) {
                    lists.get(i).setIsSelect(1);
                    product_id = lists.get(i).getProduct_id();
                    getPrivilegeData();
                } else {
                    lists.get(i).setIsSelect(0);
                }
            }
            buyShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the privileges of the current product_id. It runs on each selection change, whether
     * from setData or a click.
     */
    public void getPrivilegeData() {
        Map<String, String> data = new HashMap<>();
        data.put("product_id", "" + product_id);
        getP().getPrivilegeData(getActivity(), data);
    }

    public void setPrivilegeData(List<ShopPrivilegeBean> data) {
        if (data != null && data.size() > 0) {
            privileges.clear();
            privileges.addAll(data);
        }
    }


    @Override
    public BuyTimePresent newP() {
        return new BuyTimePresent();
    }


    /**
     * publish_no is sent as product_id and payment_source is fixed at 2. onViewClicked calls this
     * with paymethod 2.
     */
    public void getAliPay(int paymethod, String publish_no) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        data.put("product_id", publish_no);
        data.put("payment_method", "" + paymethod);
        data.put("payment_source", "2");
        getP().getAliPay(getActivity(), data);
    }

    /**
     * Same request shape as getAliPay. onViewClicked calls this with paymethod 1.
     */
    public void getWxPay(int paymethod, String publish_no) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        data.put("product_id", publish_no);
        data.put("payment_method", "" + paymethod);
        data.put("payment_source", "2");
        getP().getWxPay(getActivity(), data);
    }


    /**
     * payV2 blocks until the user finishes paying, so it runs on a new thread, and its result map
     * goes to mHandler to be handled.
     */
    public void setAlipay(AliPayResult data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = null;
                try {
                    // orderNum is set before payV2 and read only after the message is delivered,
                    // so the handler sees this order's number.
                    orderNum = data.getResult().getOrder_info().getOrder_no();
                    result = alipay.payV2(data.getResult().getOrder_str(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // what is set to SDK_PAY_FLAG and obj carries the result map, possibly null.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Builds a PayReq from the order_arr fields of the response and hands it to the WeChat API.
     * sendReq shows no outcome here; outcomes are handled by getWxPayResult.
     */
    public void setWxpay(WxPayResult data) {
        final String appid = "WX_APP_ID_PLACEHOLDER";
        // Stored first, so getWxPayResult can report this order number.
        orderNum = data.getResult().getOrder_info().getOrder_no();
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), appid, false);
        msgApi.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = data.getResult().getOrder_arr().getPartnerid();
        request.prepayId = data.getResult().getOrder_arr().getPrepayid();
        request.packageValue = data.getResult().getOrder_arr().getPackageX();
        request.nonceStr = data.getResult().getOrder_arr().getNoncestr();
        request.timeStamp = data.getResult().getOrder_arr().getTimestamp();
        request.sign = data.getResult().getOrder_arr().getSign();
        msgApi.sendReq(request);
    }




    /**
     * 2 counts as success and reports status 1; 1 and 3 count as failure and report status 2. Any
     * other value does nothing and shows no dialog.
     */
    public void getWxPayResult(int result) {
        if (result == 2) {
            Map<String, String> returnData = new HashMap<>();
            returnData.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            returnData.put("return_status", "1");
            returnData.put("order_no", orderNum);
            getP().getWxOrderReturn(getActivity(), returnData);

            // Same follow-up as the Alipay success path: broadcast RefreshVip and re-request the
            // VIP data.
            BusProvider.getBus().post(new RefreshVip());
            getVipData();
            PayResultDialog dialog = new PayResultDialog(getActivity());
            dialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    RoomListActivity.show(getActivity(),0);

                }
            });

            dialog.showDialog("自习室时长购买成功！", "恭喜你，已成功购买自习室时长！", 1, "立即学习");

        } else if (result == 1) {
            Map<String, String> returnData = new HashMap<>();
            returnData.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            returnData.put("return_status", "2");
            returnData.put("order_no", orderNum);
            getP().getWxOrderReturn(getActivity(), returnData);
            PayResultDialog dialog = new PayResultDialog(getActivity());
            dialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {

                }
            });

            dialog.showDialog("支付失败！", "", 3, "我知道了");
        } else if (result == 3) {
            Map<String, String> returnData = new HashMap<>();
            returnData.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            returnData.put("return_status", "2");
            returnData.put("order_no", orderNum);
            getP().getWxOrderReturn(getActivity(), returnData);
            PayResultDialog dialog = new PayResultDialog(getActivity());
            dialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });

            dialog.showDialog("支付失败！", "", 3, "我知道了");

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_time;
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so the bus drops every callback keyed by this fragment
        // while it is still alive.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }


    /**
     * The pay-rule view opens the payment agreement page. The submit view opens a popup for
     * choosing the payment type.
     */
    @OnClick({R.id.buy_room_pay_rule, R.id.buy_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_room_pay_rule:
                AgreementActivity.show(context, "http://m.studyapp.example/index/agreement/payRules", "星河支付协议");
                break;
            case R.id.buy_submit:
                GiftPayPopWindows giftPayPopWindows = new GiftPayPopWindows(context);
                giftPayPopWindows.setSendGiftListener(new GiftPayPopWindows.payGiftListener() {
                    @Override
                    public void sendGift(int pay) {
                        // When isIs_abolescent() returns false, the purchase is blocked and a
                        // dialog offers to open AdolescentActivity. Only when it returns true does
                        // the chosen payment go ahead.
                        if (!IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()) {
                            final MessageTipDialog dialog = new MessageTipDialog(context);
                            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isSure) {
                                    if (isSure) {
                                        AdolescentActivity.show(context, "1");
                                    }
                                }
                            });
                            dialog.showDialog("青少年提醒", "您当前处于青少年模式，请先关闭青少年模式再进行购买", "立即查看", "取消", true);

                        } else {
                            // pay 0 starts Alipay with method 2 and pay 1 starts WeChat with
                            // method 1. Any other value sends no request.
                            if (pay == 0) {
                                getAliPay(2, "" + product_id);
                            } else if (pay == 1) {
                                getWxPay(1, "" + product_id);
                            }
                        }
                        // The popup closes on every path, including the blocked one.
                        giftPayPopWindows.dismiss();
                    }
                });
                giftPayPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // The popup is anchored to the activity's buy_vip_lay view and shown at the
                // bottom, horizontally centered.
                giftPayPopWindows.showAtLocation((View) context.findViewById(R.id.buy_vip_lay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

}
