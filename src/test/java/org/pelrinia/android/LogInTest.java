/*
 * Walks the app from its launch intent through the splash, the welcome screen's privacy dialog and
 * the log-in screen, then logs in by SMS code or by password and checks the main screen. Each test
 * gets a new local server and no stored log-in. Accounts needed beforehand are made by calling the
 * server's endpoints directly through AppHost.request, and codes are read from the server with
 * StartEndpoints.smsCode. The log-in tabs are found as fragments of the log-in activity, and each
 * tap or text entry first asserts the view is on screen and then settles.
 */
package org.pelrinia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.module.Login.Activity.LoginActivity;
import org.pelrinia.android.module.Login.Fragment.LoginPwdFragment;
import org.pelrinia.android.module.Login.Fragment.LoginQuickFragment;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Main.Fragment.HomeBbsFragment;
import org.pelrinia.android.module.Main.Fragment.HomeMsgFragment;
import org.pelrinia.android.module.Main.Fragment.MyCenterFragment;
import org.pelrinia.android.module.Main.Fragment.StudyTimingFragment;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in from the app's start: the welcome screen, the SMS-code and password tabs, the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogInTest {
    private static final String PHONE = "13800138000";

    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        AccountManager.getInstance(app).clearLoginInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewUserLogsInWithTheSmsCodeAndSeesTheFourTabs() {
        Activity login = openLogIn();
        View quick = tab(login, LoginQuickFragment.class);
        type(quick, R.id.login_quick_phone, PHONE);
        // login_check ticks the agreement box; without it the send button only shows a toast, as
        // the next test shows.
        click(quick, R.id.login_check);
        click(quick, R.id.login_quick_code_send);
        // the fourth digit submits by itself (and turns the button off)
        type(quick, R.id.login_quick_code, StartEndpoints.smsCode(server, PHONE));

        assertMainWithFourTabs(login, PHONE);
    }

    @Test
    public void aWrongSmsCodeGivesTheAppsMessageAndNoSession() {
        Activity login = openLogIn();
        View quick = tab(login, LoginQuickFragment.class);
        type(quick, R.id.login_quick_phone, PHONE);
        // the agreement not ticked: the toast says so and no code is sent
        click(quick, R.id.login_quick_code_send);
        assertEquals("请先阅读并勾选同意《用户协议》和《隐私协议》", lastToast());
        // Nothing was sent, so the server holds no code for the number yet.
        assertNull(StartEndpoints.smsCode(server, PHONE));
        click(quick, R.id.login_check);
        click(quick, R.id.login_quick_code_send);
        // 1111 if the sent code is 0000, else 0000, so the typed code is always wrong, and typing
        // it submits with no tap.
        type(quick, R.id.login_quick_code, StartEndpoints.smsCode(server, PHONE).equals("0000") ? "1111" : "0000");

        assertEquals("验证码错误", lastToast());
        assertFalse(AccountManager.getInstance(app).checkLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aMistypedNumberCorrectedAfterTheCodeStillLogsIn() {
        Activity login = openLogIn();
        View quick = tab(login, LoginQuickFragment.class);
        type(quick, R.id.login_quick_phone, PHONE);
        click(quick, R.id.login_check);
        click(quick, R.id.login_quick_code_send);
        // a digit lost from the number before the code is typed: the fourth digit submits, and is refused
        type(quick, R.id.login_quick_phone, PHONE.substring(0, 10));
        type(quick, R.id.login_quick_code, StartEndpoints.smsCode(server, PHONE));
        // The refusal comes as a toast and stores no session.
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(AccountManager.getInstance(app).checkLogin());

        type(quick, R.id.login_quick_phone, PHONE);
        // The submit button, turned off by the automatic submit, is enabled again once the number
        // is whole, so the same code can be sent by hand.
        assertTrue(quick.findViewById(R.id.login_quick_submit).isEnabled());
        click(quick, R.id.login_quick_submit);

        assertMainWithFourTabs(login, PHONE);
    }

    @Test
    public void aRegisteredUserLogsInWithThePassword() throws Exception {
        // Registration goes straight to the server: a code is requested for the number, then used
        // to register it with password abc12345.
        AppHost.request(server, "GET", "user/send_sms/" + PHONE, "");
        AppHost.request(server, "POST", "user/register",
                "mobile=" + PHONE + "&password=abc12345&code=" + StartEndpoints.smsCode(server, PHONE));

        Activity login = openLogIn();
        // toolbar_tab sits in the activity's toolbar rather than in a fragment, so it is looked up
        // from the window's decor view; tapping it switches to the password tab.
        click(login.getWindow().getDecorView(), R.id.toolbar_tab);
        View pwd = tab(login, LoginPwdFragment.class);
        type(pwd, R.id.fragment_number_mobile, PHONE);
        type(pwd, R.id.fragment_number_pwd, "abc12345");
        click(pwd, R.id.login_check);
        click(pwd, R.id.login_quick_submit);

        assertMainWithFourTabs(login, PHONE);
    }

    @Test
    public void aHongKongNumberIsPickedFromTheAreaListAndLogsIn() {
        Activity login = openLogIn();
        View quick = tab(login, LoginQuickFragment.class);
        click(quick, R.id.login_select_area);
        // peekNextStartedActivity leaves the intent in place for follow to take, while toAreas
        // keeps it to hand the picker's result back below.
        Intent toAreas = shadowOf(login).peekNextStartedActivity();
        Activity areas = AppHost.follow(login);
        RecyclerView list = areas.findViewById(R.id.super_recycle_view);
        assertEquals(13, list.getChildCount()); // every row shows, the index bar beside them
        assertTrue(AppHost.onScreen(areas.findViewById(R.id.super_side_bar)));
        // Row 1 is Hong Kong, checked by its +852 code before it is tapped.
        View hongKong = list.getChildAt(1);
        assertEquals("+852", ((TextView) hongKong.findViewById(R.id.select_area_code)).getText().toString());
        assertTrue(AppHost.onScreen(hongKong));
        hongKong.performClick();
        // Robolectric does not deliver the picker's result by itself, so the result code and
        // intent the area screen set are passed to the log-in screen under the intent that opened
        // it.
        shadowOf(login).receiveResult(toAreas, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        AppHost.settle();
        assertEquals("+852", ((TextView) quick.findViewById(R.id.login_select_area_tv)).getText().toString());

        type(quick, R.id.login_quick_phone, "91234567");
        click(quick, R.id.login_check);
        click(quick, R.id.login_quick_code_send);
        // The request line shows the number and the area code, without its plus sign, both reached
        // the server: user/send_out_sms/91234567/852.
        assertTrue(server.requests().contains("GET user/send_out_sms/91234567/852"));
        type(quick, R.id.login_quick_code, StartEndpoints.smsCode(server, "91234567"));
        click(quick, R.id.login_quick_submit); // only a mainland number submits by itself
        assertMainWithFourTabs(login, "91234567");
    }

    @Test
    public void aHongKongUserLogsInWithThePasswordUnderTheAreaPicked() throws Exception {
        // The Hong Kong account is made by an SMS log-in under area 852, whose reply carries an
        // access token; that token then sets the password through change_password.
        AppHost.request(server, "GET", "user/send_out_sms/91234567/852", "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=91234567&area_code=852&code=" + StartEndpoints.smsCode(server, "91234567"));
        // The token is read from result.access_token in the JSON reply.
        String token = new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("result").get("access_token").getAsString();
        AppHost.request(server, token, "PUT", "user/change_password", "new_password=abc12345");

        Activity login = openLogIn();
        click(login.getWindow().getDecorView(), R.id.toolbar_tab);
        View pwd = tab(login, LoginPwdFragment.class);
        click(pwd, R.id.login_select_area);
        Intent toAreas = shadowOf(login).peekNextStartedActivity();
        Activity areas = AppHost.follow(login);
        View hongKong = ((RecyclerView) areas.findViewById(R.id.super_recycle_view)).getChildAt(1);
        assertEquals("+852", ((TextView) hongKong.findViewById(R.id.select_area_code)).getText().toString());
        hongKong.performClick();
        // The same hand-back of the picker's result as in the SMS test, this time reaching the
        // password tab.
        shadowOf(login).receiveResult(toAreas, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        AppHost.settle();
        assertEquals("+852", ((TextView) pwd.findViewById(R.id.login_select_area_tv)).getText().toString());

        type(pwd, R.id.fragment_number_mobile, "91234567");
        type(pwd, R.id.fragment_number_pwd, "abc12345");
        click(pwd, R.id.login_check);
        click(pwd, R.id.login_quick_submit);
        assertMainWithFourTabs(login, "91234567");
    }

    /** The splash, the welcome screen's privacy dialog agreed, then its log-in button. */
    private Activity openLogIn() {
        // The launch intent is the one the package manager gives for the app, as a launcher would
        // start it.
        Activity start = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity welcome = AppHost.follow(start);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The agree button lives in the dialog's own window, so it is looked up from that window's
        // decor view.
        click(privacy.getWindow().getDecorView(), R.id.message_tip_yes);
        click(welcome.getWindow().getDecorView(), R.id.login_btn);
        Activity login = AppHost.follow(welcome);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /**
     * Checks the stored session for the given number, then the main screen the log-in screen
     * started: the home fragment is there at once, and tapping the other three tab buttons adds
     * each tab's fragment.
     */
    private void assertMainWithFourTabs(Activity login, String phone) {
        assertTrue(AccountManager.getInstance(app).checkLogin());
        assertEquals(phone, AccountManager.getInstance(app).getAccount().getMobile());
        Activity main = AppHost.follow(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(tabFragment(main, HomeBbsFragment.class).isAdded());
        for (int id : new int[]{R.id.main_tab_study, R.id.main_tab_msg, R.id.main_tab_me}) {
            click(main.getWindow().getDecorView(), id);
        }
        assertTrue(tabFragment(main, StudyTimingFragment.class).isAdded());
        assertTrue(tabFragment(main, HomeMsgFragment.class).isAdded());
        // Only MyCenterFragment, the last tab tapped, has to be visible; the other two need only
        // to have been added.
        assertTrue(tabFragment(main, MyCenterFragment.class).isVisible());
    }

    /**
     * Returns the first support fragment of the given type and fails the test with the type's name
     * if none is there.
     */
    private static Fragment tabFragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Fields are looked up from the tab fragment's root view, so ids that both tabs use, such as
     * login_check and login_quick_submit, resolve in the tab meant.
     */
    private static View tab(Activity activity, Class<? extends Fragment> type) {
        return tabFragment(activity, type).getView();
    }

    /** Taps the view after checking that it is on the screen as the screen lays it out. */
    private static void click(View root, int id) {
        assertTrue(AppHost.onScreen(root.findViewById(id)));
        root.findViewById(id).performClick();
        AppHost.settle();
    }

    /**
     * setText puts in the whole string at once, so a text listener on the field sees the full code
     * in one change.
     */
    private static void type(View root, int id, String text) {
        assertTrue(AppHost.onScreen(root.findViewById(id)));
        ((TextView) root.findViewById(id)).setText(text);
        AppHost.settle();
    }

    /**
     * Reads the text of the app's custom toast layout; it fails if no toast has been shown.
     */
    private static String lastToast() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.toast_content_tv)).getText().toString();
    }
}
