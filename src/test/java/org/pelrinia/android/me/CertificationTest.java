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
import android.widget.PopupWindow;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.renzheng.RenZhengFourActivity;
import org.pelrinia.android.module.renzheng.RenZhengOneActivity;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Certification from the "me" tab: the real-name application reaches its payment, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CertificationTest {
    private StubServer server;
    private Account account;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        account = MeTestSupport.logIn(server, "13900000004");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCertificationStopsAtItsPayment() {
        Activity main = MeTestSupport.meTab().get();
        click(main, R.id.personal_cneter_renzheng);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_yes));
        Activity form = MeTestSupport.next(main);
        assertTrue(form instanceof RenZhengOneActivity);
        type(form, R.id.renzheng_name_edit, "张三");
        type(form, R.id.renzheng_idcard_edit, "12345");
        click(form, R.id.renzheng_condition_apply);
        assertEquals("请输入正确的身份证号", MeTestSupport.lastToast());

        type(form, R.id.renzheng_idcard_edit, "11010119900307123X");
        click(form, R.id.renzheng_condition_apply);
        Activity payment = MeTestSupport.next(form);
        assertTrue(payment instanceof RenZhengFourActivity);
        assertEquals("请支付认证费用！", text(payment, R.id.renzheng_status_desc));

        click(payment, R.id.renzheng_status_pay_btn);
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(choice.getContentView().findViewById(R.id.gift_wx_pay));

        // an order was made, the payment stand-in never pays: the screen still waits for payment
        assertTrue(server.requests().contains("POST pay/wxpay"));
        assertEquals("待支付", text(payment, R.id.renzheng_status_pay_status));
        assertFalse(MeEndpoints.isCertified(server, account.getUid()));

        // a second visit after the unpaid application: its form again, then its payment (not "paid")
        click(main, R.id.personal_cneter_renzheng);
        Activity again = MeTestSupport.next(main);
        assertTrue(again instanceof RenZhengOneActivity);
        type(again, R.id.renzheng_name_edit, "张三");
        type(again, R.id.renzheng_idcard_edit, "11010119900307123X");
        click(again, R.id.renzheng_condition_apply);
        payment = MeTestSupport.next(again);
        assertTrue(payment instanceof RenZhengFourActivity);
        assertEquals("待支付", text(payment, R.id.renzheng_status_pay_status));
        assertEquals("请支付认证费用！", text(payment, R.id.renzheng_status_desc));
    }
}
