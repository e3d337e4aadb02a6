/*
 * Runs a screen for buying room cards: a banner shows how many cards are held, a three-column grid
 * lists products and a second grid lists the privileges of the chosen product, and payment goes
 * through Alipay or WeChat Pay. Requests go out through the BuyRoomPresent from newP, and results
 * come back through the public set* methods, which refill the backing lists in place and notify
 * their adapters. product_id links product selection to the privilege lookup and the order
 * request. orderNum links the order created in setAlipay or setWxpay to the result report sent
 * afterward, so a result only matches its order if it arrives after that order was stored. After a
 * successful payment a RefreshVip event is posted and the card count is reloaded.
 */
package org.pelrinia.android.module.Vip.Fragment;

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
import org.pelrinia.android.module.Vip.Adapter.BuyRoomPrivilegeAdapter;
import org.pelrinia.android.module.Vip.Adapter.BuyShopAdapter;
import org.pelrinia.android.module.Vip.Adapter.WebBannerAdapter;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.BuyVipHeader;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.pelrinia.android.module.Vip.Model.ShopBean;
import org.pelrinia.android.module.Vip.Model.ShopList;
import org.pelrinia.android.module.Vip.Model.ShopPrivilegeBean;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.pelrinia.android.module.Vip.present.BuyRoomPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

/**
 * The three lists are created once in initData and then only cleared and refilled, because each
 * adapter keeps the list object it was given and would stop reflecting changes if the field were
 * replaced.
 */
public class BuyRoomFragment extends XFragment<BuyRoomPresent> {

    @BindView(R.id.home_card_banner)
    BannerLayout homeCardBanner;
    @BindView(R.id.buy_vip_shop_recycler)
    RecyclerView buyVipShopRecycler;

    /**
     * Products shown in the grid; after any selection pass at most one entry has isSelect 1.
     */
    private List<ShopBean> lists;
    private List<ShopPrivilegeBean> privileges;
    private BuyShopAdapter buyShopAdapter;
    private BuyRoomPrivilegeAdapter buyVipPrivilegeAdapter;
    private int Currentpos = 0;
    WebBannerAdapter webBannerAdapter;
    private List<BuyVipHeader> bannerSrcs;
    /**
     * Id of the selected product, 0 until setData or a grid click sets it; it is sent as a string
     * in both the privilege request and the order request.
     */
    private int product_id;
    @BindView(R.id.buy_vip_privilege_recyclerview)
    RecyclerView buyVipPrivilegeRecyclerview;
    @BindView(R.id.buy_room_pay_rule)
    TextView buyRoomPayRule;
    @BindView(R.id.buy_create_room_rule)
    TextView buyCreateRoomRule;
    /**
     * Written in setAlipay, on its worker thread, or in setWxpay, and read when the payment result
     * is reported; it stays null if no order was ever stored.
     */
    private String orderNum;//支付的订单号

    /**
     * Lists and adapters must exist before any request is sent, because the set* callbacks add
     * into these lists and notify these adapters.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        lists = new ArrayList<>();
        privileges = new ArrayList<>();
        bannerSrcs = new ArrayList<>();
        // Placeholder banner entry with no number in it; setVipData swaps it for one that holds
        // the real count.
        bannerSrcs.add(new BuyVipHeader(3, "持有房间卡--张"));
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
        buyShopAdapter = new BuyShopAdapter(context, lists, 2);//1会员商品2房间卡商品
        buyVipShopRecycler.setAdapter(buyShopAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        buyVipShopRecycler.setLayoutManager(gridLayoutManager);
        buyVipPrivilegeAdapter = new BuyRoomPrivilegeAdapter(context, privileges);
        buyVipPrivilegeRecyclerview.setAdapter(buyVipPrivilegeAdapter);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 3);
        buyVipPrivilegeRecyclerview.setLayoutManager(gridLayoutManager1);
        // Keyed by this fragment, so onDestroyView removes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WxPayREsult>() {
            @Override
            public void onEvent(WxPayREsult wxPayREsult) {


            }
        });
        // Walks the whole list so that every other entry is cleared. Only the entry at index pos +
        // 1 gets isSelect 1, and only then do product_id and the privilege request change. When
        // pos + 1 is past the end, nothing is selected and product_id keeps its old value.
        buyShopAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                for (int i = 0; i < lists.size(); i++) {
                    if (i == pos + 1) {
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

        // Loads the card count and the product list; privileges are requested later, once setData
        // has picked a product.
        getVipData();
        getData();
    }

    /**
     * 获取房间卡数据
     */
    public void getVipData() {
        // The uid is turned into a String by concatenation with the empty string; setVipData is
        // the matching entry point for the RoomVipResult.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getRoomVip(context, stringMap);
    }

    /**
     * Clears before adding so the banner always has exactly one page. For example, a
     * room_card_nums of 5 produces the text 持有房间卡5张.
     */
    public void setVipData(RoomVipResult resultBean) {
        resultBean.getResult().getVip().getIs_vip();
        bannerSrcs.clear();
        bannerSrcs.add(new BuyVipHeader(3, "持有房间卡" + resultBean.getResult().getVip().getRoom_card_nums() + "张"));
        webBannerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取商品列表数据
     */
    public void getData() {
        // Sends uid and the fixed type 10; setData is the entry point that takes the resulting
        // ShopList.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        stringMap.put("type", "10");
        getP().getShopList(getActivity(), stringMap);

    }

    /**
     * A null or empty product list leaves the current grid and selection untouched. Otherwise the
     * list is replaced, index 0 becomes the selection and its privileges are requested. For
     * example, products with ids 7 and 9 give product_id 7 and a privilege request for 7.
     */
    public void setData(ShopList resultBean) {
        boolean hasProducts = (resultBean.getProduct_list() != null) && (resultBean.getProduct_list().size() > 0);
        if (hasProducts) {
            lists.clear();
            lists.addAll(resultBean.getProduct_list());
            //默认选中第一个商品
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
     * 根据商品id获取特权信息
     */
    public void getPrivilegeData() {
        // Reads product_id at call time, so both callers set it first.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("product_id", "" + product_id);
        getP().getPrivilegeData(getActivity(), stringMap);

    }

    /**
     * A null or empty reply keeps the previous privileges on screen instead of clearing them.
     */
    public void setPrivilegeData(List<ShopPrivilegeBean> resultBean) {
        boolean isHavePrivi = (resultBean != null) && (resultBean.size() > 0);
        if (isHavePrivi) {
            privileges.clear();
            privileges.addAll(resultBean);
            buyVipPrivilegeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BuyRoomPresent newP() {
        return new BuyRoomPresent();
    }

    /**
     * 获取支付宝支付接口
     */
    public void getAliPay(int pay_method, String product_id) {
        // Asks the presenter for an Alipay order. pay_method is passed straight through, and the
        // submit handler supplies 2. setAlipay is the entry point that consumes the resulting
        // AliPayResult.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        stringMap.put("product_id", product_id);//购买的商品ID
        stringMap.put("payment_method", pay_method + "");//1微信2支付宝
        stringMap.put("payment_source", "2");//1是会员商品2是房间卡商品
        getP().getAliPay(getActivity(), stringMap);
    }

    /**
     * Same request as getAliPay, but handed to the presenter's WeChat call; the submit handler
     * passes 1 as pay_method.
     */
    public void getWxPay(int pay_method, String product_id) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        stringMap.put("product_id", product_id);//购买的商品ID
        stringMap.put("payment_method", pay_method + "");//1微信2支付宝
        stringMap.put("payment_source", "2");//1是会员商品2是房间卡商品
        getP().getWxPay(getActivity(), stringMap);
    }

    /**
     * Code that setAlipay puts on its message. It must equal the literal case 1 in mHandler, or
     * the result falls into default and is dropped.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler is bound to the Looper of the thread that built the fragment. This
     * lets the Alipay result, produced on a background thread, call the presenter and show dialogs
     * from that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Long time = System.currentTimeMillis();
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reports success as return_status 1 against the stored orderNum, notifies
                        // RefreshVip subscribers and reloads the card count so the banner shows
                        // the new total. The dialog's button opens RoomListActivity.
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        stringMap.put("return_status", "1");//1成功2失败
                        stringMap.put("order_no", orderNum);
                        getP().getOrderReturn(getActivity(), stringMap);
                        //支付成功发送更新会员支付成功订阅
                        BusProvider.getBus().post(new RefreshVip());
                        getVipData();
                        PayResultDialog messageTipDialog = new PayResultDialog(getActivity());
                        messageTipDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick() {
                                RoomListActivity.show(getActivity(), 1);
                            }
                        });
                        messageTipDialog.showDialog("购买成功！", "恭喜你，购买成功！", 1, "立即学习");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        stringMap.put("return_status", "2");//1成功2失败
                        stringMap.put("order_no", orderNum);
                        getP().getOrderReturn(getActivity(), stringMap);
                        //订单支付失败
                        PayResultDialog messageTipDialog = new PayResultDialog(getActivity());
                        messageTipDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick() {
                            }
                        });
                        messageTipDialog.showDialog("支付失败！", "", 3, "我知道了");
                    } else {
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        stringMap.put("return_status", "2");//1成功2失败
                        stringMap.put("order_no", orderNum);
                        getP().getOrderReturn(getActivity(), stringMap);
                        // 其他值判断为支付失败
                        PayResultDialog messageTipDialog = new PayResultDialog(getActivity());
                        messageTipDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick() {
                            }
                        });
                        messageTipDialog.showDialog("支付失败！", "", 3, "我知道了");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 调起支付宝支付，结果交给mHandler处理
     */
    public void setAlipay(AliPayResult data) {
        // payV2 blocks while the Alipay flow runs, so it is called on a new thread and its result
        // is handed to mHandler. orderNum is read from the order before payV2 starts, so the
        // handler reports under this order's number. If reading the order or paying throws, the
        // stack trace is printed and a null result is still posted.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = null;
                try {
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
     * 设置微信支付信息
     *
     * @param data
     */
    public void setWxpay(WxPayResult data) {
        // orderNum is stored first because getWxPayResult reads it later to report the outcome.
        // The PayReq fields are copied one to one from the server's order_arr, and sendReq passes
        // the request to WeChat.
        orderNum = data.getResult().getOrder_info().getOrder_no();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = data.getResult().getOrder_arr().getPartnerid();
        request.prepayId = data.getResult().getOrder_arr().getPrepayid();
        request.packageValue = data.getResult().getOrder_arr().getPackageX();
        request.nonceStr = data.getResult().getOrder_arr().getNoncestr();
        request.timeStamp = data.getResult().getOrder_arr().getTimestamp();
        request.sign = data.getResult().getOrder_arr().getSign();
        api.sendReq(request);
    }

    /**
     * 微信支付回调
     *
     * @param success
     */
    public void getWxPayResult(int success) {
        // Result codes: 2 means success, while 1 and 3 both mean failure and behave the same way.
        // Any other value sends no report and shows no dialog. Reports go through
        // getWxOrderReturn, not the getOrderReturn used for Alipay.
        if (success == 2) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            stringMap.put("return_status", "1");//1成功2失败
            stringMap.put("order_no", orderNum);
            getP().getWxOrderReturn(getActivity(), stringMap);
            //支付成功发送更新会员支付成功订阅
            BusProvider.getBus().post(new RefreshVip());
            getVipData();
            PayResultDialog messageTipDialog = new PayResultDialog(getActivity());
            messageTipDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    RoomListActivity.show(getActivity(), 1);
                }
            });
            messageTipDialog.showDialog("购买成功！", "恭喜你，成功购买！", 1, "立即学习");

        } else if (success == 1) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            stringMap.put("return_status", "2");//1成功2失败
            stringMap.put("order_no", orderNum);
            getP().getWxOrderReturn(getActivity(), stringMap);
            //订单支付失败
            PayResultDialog messageTipDialog = new PayResultDialog(getActivity());
            messageTipDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            messageTipDialog.showDialog("支付失败！", "", 3, "我知道了");
        } else if (success == 3) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            stringMap.put("return_status", "2");//1成功2失败
            stringMap.put("order_no", orderNum);
            getP().getWxOrderReturn(getActivity(), stringMap);
            PayResultDialog messageTipDialog = new PayResultDialog(getActivity());
            messageTipDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            messageTipDialog.showDialog("支付失败！", "", 3, "我知道了");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_room;
    }

    @Override
    public void onDestroyView() {
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * The two rule links open AgreementActivity with a fixed page and title. buy_submit opens the
     * payment picker.
     */
    @OnClick({R.id.buy_room_pay_rule, R.id.buy_create_room_rule, R.id.buy_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_room_pay_rule:
                AgreementActivity.show(context, "http://m.appsite.example/index/agreement/payRules", "示例支付协议");
                break;
            case R.id.buy_create_room_rule:
                AgreementActivity.show(context, "http://m.appsite.example/index/agreement/roomCreateRules", "自习室创建规则");
                break;
            case R.id.buy_submit:
                GiftPayPopWindows mMoneyPopWindow = new GiftPayPopWindows(context);
                mMoneyPopWindow.setSendGiftListener(new GiftPayPopWindows.payGiftListener() {
                    @Override
                    public void sendGift(int type) {
                        // Payment starts only when the IsAbolescent flag is true. Otherwise a
                        // dialog is shown, no order is requested, and confirming it opens
                        // AdolescentActivity with "1".
                        if (!IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()) {
                            MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                            messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isSelet) {
                                    if (isSelet) {
                                        AdolescentActivity.show(context, "1");
                                    }
                                }
                            });

                            messageTipDialog.showDialog("青少年提醒", "您当前处于青少年模式，请先关闭青少年模式再进行购买", "立即查看", "取消", true);
                        } else {
                            // Type 0 means Alipay and sends payment_method 2; type 1 means WeChat
                            // and sends 1; any other type starts nothing. The product bought is
                            // the one held in product_id at the moment of the tap.
                            if (type == 0) {//支付宝支付
                                getAliPay(2, product_id + "");
                            } else if (type == 1) {//微信支付
                                getWxPay(1, product_id + "");
                            }
                        }
                        // The picker closes on every path, including when the teen dialog is shown
                        // instead.
                        mMoneyPopWindow.dismiss();//关闭PopWindow
                    }
                });
                mMoneyPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Anchored at bottom centre of buy_vip_lay with no offset; resize mode lets the
                // window shrink above a soft keyboard.
                mMoneyPopWindow.showAtLocation((View) context.findViewById(R.id.buy_vip_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置PopupWindow显示位置
                break;
        }
    }
}
