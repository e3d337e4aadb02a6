/*
 * Robolectric tests for VIP purchase, the wallet's order list, gift cards and redemption codes,
 * each run against a fresh stub server with the number 13900000006 logged in. Purchase tests go
 * from the me tab to the buy screen, pick a plan and WeChat pay, then use the server's request log
 * and MeEndpoints.isVip to check that an order was posted but VIP status did not change. Gift
 * cards and codes are seeded on the server through MeEndpoints before their screen opens. The
 * redeem helper types a code and either the captcha that IdentifyingCode currently holds or a
 * wrong one.
 */
package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.tap;
import static org.pelrinia.android.me.MeTestSupport.text;
import static org.pelrinia.android.me.MeTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.IdentifyingCode;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.User.Activity.GiftCardActivity;
import org.pelrinia.android.module.User.Activity.GiftCateActivity;
import org.pelrinia.android.module.User.Activity.MyWalletDetalsActivity;
import org.pelrinia.android.module.User.Activity.TransactionRecordActivity;
import org.pelrinia.android.module.User.Activity.VipCodeActivity;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.wxapi.WXPayEntryActivity;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** VIP: a plan chosen on the "me" tab reaches the payment stand-in, which never pays; redemption codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VipTest {
    private StubServer server;
    private Account account;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        account = MeTestSupport.logIn(server, "13900000006");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aChosenPlanReachesThePaymentAndTheUserStaysNonVip() throws IOException {
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        assertEquals("开通VIP会员，享专属特权", text(main.get(), R.id.my_center_vip_tv));
        click(main.get(), R.id.my_center_vip_lay);
        Activity buy = MeTestSupport.next(main.get());
        assertTrue(buy instanceof BuyActivity);
        // 年卡, then 月卡: the 年卡 offer goes with its group
        tap(MeTestSupport.row(buy, R.id.buy_vip_shop_recycler, 2));
        tap(MeTestSupport.row(buy, R.id.buy_vip_shop_recycler, 0));
        assertFalse(buy.findViewById(R.id.buy_vip_fuli_content).isShown());
        assertEquals("立即购买", text(buy, R.id.buy_submit));

        click(buy, R.id.buy_submit);
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(choice.getContentView().findViewById(R.id.gift_wx_pay));

        // The pay request reaches the server, yet the user stays non-VIP and the me tab keeps its
        // prompt, because no payment result arrives.
        assertTrue(server.requests().contains("POST pay/wxpay"));
        assertFalse(MeEndpoints.isVip(server, account.getUid()));
        MeTestSupport.backTo(main);
        assertEquals("开通VIP会员，享专属特权", text(main.get(), R.id.my_center_vip_tv));

        // eleven more unpaid orders, made as the app makes them: more than the wallet's page of 10
        for (int i = 0; i < 11; i++) {
            AppHost.request(server, account.getAccess_token(), "POST", "pay/alipay", "product_id=206");
        }
        // the wallet (MyFragment) lists the unpaid order and its detail; its usage tab opens
        click(main.get(), R.id.personal_center_toolbar_back_bt);
        click(main.get(), R.id.my_wallet_lay);
        Activity wallet = MeTestSupport.next(main.get());
        assertTrue(wallet instanceof TransactionRecordActivity);
        // swiped to its end, the list shows each of the 12 orders once (pages of 10); a further swipe adds none
        RecyclerView orders = wallet.findViewById(R.id.wallet_recycler);
        View window = wallet.getWindow().getDecorView();
        // Each swipe drags from three quarters to one quarter of the window height and settle lets
        // the load-more finish. The loop stops when the list can no longer scroll down, or after 8
        // swipes so it cannot run forever.
        for (int i = 0; i < 8 && orders.canScrollVertically(1); i++) {
            AppHost.swipe(window, window.getWidth() / 2, window.getHeight() * 3 / 4, window.getHeight() / 4);
            AppHost.settle();
        }
        // 12 orders plus the two extra rows give 14 adapter items; a repeated page would give
        // more.
        assertEquals(12 + 2, orders.getAdapter().getItemCount()); // and the refresh and load-more rows
        // Position 12 is the last order row, since position 0 is taken by an extra row.
        assertEquals("学时卡10小时", ((TextView) MeTestSupport.shown(orders.findViewHolderForAdapterPosition(12).itemView)
                .findViewById(R.id.alipay_product_name)).getText().toString());
        // One more swipe at the end must not load anything, so the count stays at 14.
        AppHost.swipe(window, window.getWidth() / 2, window.getHeight() * 3 / 4, window.getHeight() / 4);
        AppHost.settle();
        assertEquals(12 + 2, orders.getAdapter().getItemCount());
        // Row 1 holds the WeChat month-plan order placed first in this test, with its price and,
        // in the detail screen, its pay method.
        View row = MeTestSupport.row(wallet, R.id.wallet_recycler, 1);
        assertEquals("VIP月卡", ((TextView) row.findViewById(R.id.wx_product_name)).getText().toString());
        assertEquals("¥18.00", ((TextView) row.findViewById(R.id.wx_number)).getText().toString());
        tap(row);
        Activity detail = MeTestSupport.next(wallet);
        assertTrue(detail instanceof MyWalletDetalsActivity);
        assertEquals("VIP月卡", text(detail, R.id.detals_product_name));
        assertEquals("微信", text(detail, R.id.detals_way_tv));
        // frames lets the pager move to the usage tab, whose page then posts room/record; with no
        // room time the total shows 0.
        tap(((TabLayout) wallet.findViewById(R.id.transaction_tab_layout)).getTabAt(1).view);
        AppHost.frames(wallet);
        assertEquals(1, ((ViewPager) wallet.findViewById(R.id.transaction_viewpager)).getCurrentItem());
        assertTrue(server.requests().contains("POST room/record"));
        assertEquals("0", text(wallet, R.id.use_of_time)); // no room minutes, no records yet
    }

    @Test
    public void aGiftCardFromTheOperatorShows() {
        MeEndpoints.giftCard(server, account.getUid(), 120, 30);
        Activity gifts = MeTestSupport.fromMore(R.id.my_gift_lay);
        assertTrue(gifts instanceof GiftCardActivity);
        // Row 1 is the only seeded card, so tapping its image must open that card's detail screen.
        tap(MeTestSupport.row(gifts, R.id.gift_card_re, 1).findViewById(R.id.gift_image));
        Activity card = MeTestSupport.next(gifts);
        assertTrue(card instanceof GiftCateActivity);
        assertEquals("2小时礼品卡", text(card, R.id.gift_cate_tv));
        assertEquals("送给朋友", text(card, R.id.gift_cate_bt));
    }

    @Test
    public void aSentGiftCardShowsUnderTheSentTab() {
        // The card is marked as sent on the server before the screen loads, so it must appear
        // under the second tab and not the first.
        MeEndpoints.giftCardSent(server, MeEndpoints.giftCard(server, account.getUid(), 120, 30));
        Activity gifts = MeTestSupport.fromMore(R.id.my_gift_lay);
        TabLayout tabs = gifts.findViewById(R.id.gif_tab_layout);
        assertEquals("已送出", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        AppHost.frames(gifts);
        ViewPager pages = gifts.findViewById(R.id.gif_viewpager);
        // The sent list lives in the fragment of the current pager page, so it is found through
        // the adapter rather than the activity's own views.
        RecyclerView sent = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.gift_card_re);
        tap(sent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gift_image));
        Activity card = MeTestSupport.next(gifts);
        assertEquals("已送出", text(card, R.id.gift_cate_bt));
    }

    /** Types the code and the captcha (the shown one, or a wrong one) and submits. */
    private static void redeem(Activity screen, String code, boolean rightCaptcha) {
        type(screen, R.id.redeemc_code_num, code);
        // Reads the captcha from the same IdentifyingCode instance the screen uses, so a right
        // captcha matches whatever was drawn.
        type(screen, R.id.redeemc_code_verification, rightCaptcha ? IdentifyingCode.getInstance().getCode() : "zzzz");
        click(screen, R.id.submit_redeemc_code);
    }

    @Test
    public void onlyACodeTheServerIssuedRedeemsAndOnlyOnce() {
        String issued = MeEndpoints.issueVipCode(server, 30);
        Activity screen = MeTestSupport.fromMore(R.id.my_chest_sleep);
        assertTrue(screen instanceof VipCodeActivity);
        // The real code with a wrong captcha is refused by the captcha check alone, before any
        // code check.
        redeem(screen, issued, false);
        assertEquals("请输入正确的验证码！", MeTestSupport.lastToast());

        // The reversed code is well formed but was never issued, so the server refuses it and the
        // user stays non-VIP.
        redeem(screen, new StringBuilder(issued).reverse().toString(), true);
        assertEquals("兑换码无效", MeTestSupport.lastToast());
        assertFalse(MeEndpoints.isVip(server, account.getUid()));

        redeem(screen, issued, true);
        assertEquals("兑换成功！", MeTestSupport.lastToast());
        assertTrue(MeEndpoints.isVip(server, account.getUid()));

        // Using the same code a second time is refused as already used, so each code redeems only
        // once.
        redeem(screen, issued, true);
        assertEquals("兑换码已使用", MeTestSupport.lastToast());
    }

    @Test
    public void aBuyScreenClosedBeforeTakesNoLaterPayResult() {
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        click(main.get(), R.id.my_center_vip_lay);
        // The first buy screen is built by hand from the started intent so it can be closed and
        // destroyed before any pay result comes.
        Intent first = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<BuyActivity> closed = Robolectric.buildActivity(BuyActivity.class, first).setup();
        AppHost.settle();
        closed.get().onBackPressed(); // the back arrow: the screen closes
        closed.pause().stop().destroy();
        MeTestSupport.backTo(main);

        // the buy screen again: a plan, WeChat pay, and WeChat answers that the user cancelled
        click(main.get(), R.id.my_center_vip_lay);
        Activity buy = MeTestSupport.next(main.get());
        tap(MeTestSupport.row(buy, R.id.buy_vip_shop_recycler, 0));
        click(buy, R.id.buy_submit);
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(choice.getContentView().findViewById(R.id.gift_wx_pay));
        assertTrue(server.requests().contains("POST pay/wxpay"));
        // WXPayEntryActivity is started directly and handed a user-cancel PayResp, as WeChat would
        // answer after the pay pop-up.
        WXPayEntryActivity wechat = (WXPayEntryActivity) MeTestSupport.start(WXPayEntryActivity.class, null);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechat.onResp(cancelled);
        AppHost.settle();

        // only the open screen answers: its "failed" dialog, and the user stays non-VIP
        assertEquals("支付失败！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_result_title)).getText().toString());
        assertFalse(MeEndpoints.isVip(server, account.getUid()));
    }
}
