/*
 * Robolectric tests of youth mode that drive the real screens against a stub server. Each test
 * starts the server, logs in one fixed phone number and keeps that user's record on the server.
 * The tests seed the record's is_youth_mode and youth_password before a flow, then check them
 * afterwards together with the purchase flag the app keeps in the IsAbolescent singleton. Screens
 * are reached by clicking view ids and following the next started activity. The flows cover
 * turning the mode on and off, recovery by SMS code, changing the password, the night-only youth
 * screen and the refused payment.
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.module.Login.Activity.LoginActivity;
import org.pelrinia.android.module.Login.Fragment.LoginQuickFragment;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.User.Activity.AbolecenForgetPwdActivity;
import org.pelrinia.android.module.User.Activity.AbolescentPwdActivity;
import org.pelrinia.android.module.User.Activity.AbolsecentModifyActivity;
import org.pelrinia.android.module.User.Activity.AbolsecentModifyAgainActivity;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Youth mode (settings): turned on with a password, which alone turns it off; it refuses purchases. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YouthModeTest {
    /**
     * Started fresh for each test and stopped after it, so no user, password or mode carries over
     * between tests.
     */
    private StubServer server;
    /**
     * The server's record for the logged-in user, keyed by uid. The assertions rely on it being
     * live: fields put here are seen by the app's later requests, and the server's own changes
     * show up here.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        Account account = MeTestSupport.logIn(server, "13900000002");
        user = server.users.get(account.getUid());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the app-side flag, which the app updates from its own requests. It is true before
     * youth mode is turned on and again after it is turned off, and false while the mode is on.
     */
    private static boolean purchasesAllowed() {
        // the gate of the buy and pay screens: !isIs_abolescent() shows the youth-mode tip instead
        return IsAbolescent.getInstance(MeTestSupport.app()).getUpdateapk().isIs_abolescent();
    }

    /** The youth-mode screen's button, then the password typed on the screen it opens and sent. */
    private static Activity password(Activity youth, String password) {
        click(youth, R.id.abolescent_btn);
        // The instanceof check fails at once if the button routed to some other screen.
        Activity screen = MeTestSupport.next(youth);
        assertTrue(screen instanceof AbolescentPwdActivity);
        type(screen, R.id.abolescent_pwd_tv, password);
        click(screen, R.id.abolescent_pwd_bt);
        // The password screen stays open after a wrong password, so callers type again on the same
        // instance.
        return screen;
    }

    @Test
    public void youthModeTurnsOnWithAPasswordAndOffWithThatPasswordOnly() {
        // The freshly logged-in user starts with the mode off, so purchases are still allowed.
        Activity youth = MeTestSupport.fromSettings(R.id.my_setup_adolescent);
        assertTrue(youth instanceof AdolescentActivity);
        assertTrue(purchasesAllowed());
        assertEquals("青少年模式未开启", text(youth, R.id.abolescent_head_tv));
        Activity open = password(youth, "1234");
        // While a first password is being set, the forget-password link stays hidden; it shows
        // only on the closing screen, as checked further down.
        assertFalse(open.findViewById(R.id.modify_pwd_tv).isShown());
        assertEquals("设置青少年模式成功", MeTestSupport.lastToast());
        assertEquals(1, user.get("is_youth_mode"));
        assertFalse(purchasesAllowed());

        MeTestSupport.backTo(youth);
        assertEquals("青少年模式已开启", text(youth, R.id.abolescent_head_tv));
        // A wrong password leaves the mode on and keeps the same screen, with its button and link
        // text unchanged.
        Activity close = password(youth, "4321");
        assertEquals("密码错误", MeTestSupport.lastToast());
        assertEquals("确定", text(close, R.id.abolescent_pwd_bt));
        assertEquals("忘记密码？", text(close, R.id.modify_pwd_tv));
        assertEquals(1, user.get("is_youth_mode"));
        assertFalse(purchasesAllowed());

        // 忘记密码？: a new password with the SMS code the server sent; youth mode stays on
        click(close, R.id.modify_pwd_ll);
        Activity forget = MeTestSupport.next(close);
        assertTrue(forget instanceof AbolecenForgetPwdActivity);
        click(forget, R.id.forget_pwd_send);
        // The code comes from the stub server for the phone number used at login, after
        // forget_pwd_send asked for it.
        type(forget, R.id.forget_pwd_ed, StartEndpoints.smsCode(server, "13900000002"));
        type(forget, R.id.abolescent_modify_tv, "5678");
        click(forget, R.id.fragment_number_sign);
        // The reset screen closes itself on success, and only the password changes; the mode stays
        // on.
        assertTrue(forget.isFinishing());
        assertEquals(1, user.get("is_youth_mode"));
        assertFalse(purchasesAllowed());
        MeTestSupport.backTo(close);
        // The old password 1234 is now refused, which shows that the reset replaced it.
        type(close, R.id.abolescent_pwd_tv, "1234");
        click(close, R.id.abolescent_pwd_bt);
        assertEquals("密码错误", MeTestSupport.lastToast());
        assertEquals(1, user.get("is_youth_mode"));

        type(close, R.id.abolescent_pwd_tv, "5678");
        click(close, R.id.abolescent_pwd_bt);
        assertEquals("关闭青少年模式成功", MeTestSupport.lastToast());
        assertEquals(0, user.get("is_youth_mode"));
        assertTrue(purchasesAllowed());
    }

    @Test
    public void aYouthModeUserLoggingInOrComingBackGetsTheYouthScreenAtNightOnly() {
        // Set on the server record before logging in, so the login and launch responses carry the
        // mode.
        user.put("is_youth_mode", 1);
        // Per the assertions below, hour 23 must bring up the youth screen and hour 12 must not.
        // Each pass logs in and then relaunches under that clock.
        for (int hour : new int[]{23, 12}) {
            AppHost.clockReads(hour);
            Activity login = MeTestSupport.start(LoginActivity.class, null);
            // get() throws if no quick-login fragment is attached, which fails the test early.
            View quick = ((LoginActivity) login).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LoginQuickFragment).findFirst().get().getView();
            ((TextView) MeTestSupport.shown(quick.findViewById(R.id.login_quick_phone))).setText("13900000002");
            ((CheckBox) MeTestSupport.shown(quick.findViewById(R.id.login_check))).setChecked(true);
            // The send tap makes the server issue the code read two lines down. settle then runs
            // pending work before the started screens are checked.
            tap(quick.findViewById(R.id.login_quick_code_send));
            ((TextView) MeTestSupport.shown(quick.findViewById(R.id.login_quick_code))).setText(StartEndpoints.smsCode(server, "13900000002"));
            AppHost.settle();
            // This call drains the started-screen queue, so the check after the relaunch sees only
            // what the main screen started.
            assertEquals(hour == 23, youthScreenOpened(login));
            // the session restored: the app opened again from the launcher
            AppConfig.getInstance(MeTestSupport.app()).setWelcomeShowedVerNum(1);
            // The launcher's own intent is started, and next follows on to the screen it opens,
            // expected to be MainActivity.
            Activity main = MeTestSupport.next(AppHost.start(MeTestSupport.app().getPackageManager()
                    .getLaunchIntentForPackage(MeTestSupport.app().getPackageName())));
            assertTrue(main instanceof MainActivity);
            assertEquals(hour == 23, youthScreenOpened(main));
        }
    }

    /** Whether the youth-mode screen is among the screens opened so far (all taken). */
    private static boolean youthScreenOpened(Activity from) {
        boolean youthScreen = false;
        // Each getNextStartedActivity call removes the intent it returns, so the loop empties the
        // queue. A later call sees only screens started after this one.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // The |= keeps a match even when more screens were started after the youth screen.
            youthScreen |= next.getComponent().getClassName().equals(AdolescentActivity.class.getName());
        }
        return youthScreen;
    }

    @Test
    public void aPurchaseInYouthModeIsRefusedWithTheAppsMessage() {
        // The password and mode are written straight to the server record, which skips the setup
        // flow.
        user.put("youth_password", "1234");
        user.put("is_youth_mode", 1);
        Activity buy = MeTestSupport.fromMore(R.id.my_member);
        assertTrue(buy instanceof BuyActivity);
        click(buy, R.id.buy_submit);
        // The pay choice is a popup window, not an activity, so it is fetched from the application
        // shadow.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(choice.getContentView().findViewById(R.id.gift_wx_pay));

        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您当前处于青少年模式，请先关闭青少年模式再进行购买",
                ((TextView) MeTestSupport.shown(tip.findViewById(R.id.message_tip_desc))).getText().toString());
        // The refusal happens inside the app, so no wxpay request ever reaches the stub.
        assertFalse(server.requests().contains("POST pay/wxpay"));
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndKeepsTheNewOne() {
        user.put("youth_password", "1234");
        user.put("is_youth_mode", 1);
        Activity youth = MeTestSupport.fromSettings(R.id.my_setup_adolescent);
        click(youth, R.id.modify_pwd_btn);
        Activity modify = MeTestSupport.next(youth);
        assertTrue(modify instanceof AbolsecentModifyActivity);
        // 9999 is not the seeded 1234, so the first step refuses it and opens no further screen.
        type(modify, R.id.abolescent_modify_tv, "9999");
        click(modify, R.id.abolescent_modify_bt);
        assertEquals("请输入正确的原始密码", MeTestSupport.lastToast());
        assertFalse(MeTestSupport.opened(modify, AbolsecentModifyAgainActivity.class));

        // the old password, then the new one typed twice, then 确定
        type(modify, R.id.abolescent_modify_tv, "1234");
        click(modify, R.id.abolescent_modify_bt);
        // Three screens in turn: the old password, then the new one, then the new one again to
        // confirm it.
        Activity again = MeTestSupport.next(modify);
        type(again, R.id.abolescent_modify_tv, "5678");
        click(again, R.id.abolescent_modify_bt);
        Activity confirm = MeTestSupport.next(again);
        type(confirm, R.id.abolescent_modify_tv, "5678");
        click(confirm, R.id.abolescent_modify_bt);
        assertEquals("修改成功", MeTestSupport.lastToast());
        // The confirming screen finishes itself once the change is accepted.
        assertTrue(confirm.isFinishing());
        MeTestSupport.backTo(youth);
        // The old password is now refused on the closing screen, and only the new one turns the
        // mode off.
        Activity close = password(youth, "1234");
        assertEquals("密码错误", MeTestSupport.lastToast());
        type(close, R.id.abolescent_pwd_tv, "5678");
        click(close, R.id.abolescent_pwd_bt);
        assertEquals("关闭青少年模式成功", MeTestSupport.lastToast());
        assertEquals(0, user.get("is_youth_mode"));
    }
}
