/*
 * Drives the register, forgotten-password and log-in-help screens by tapping and typing into their
 * views. Each test runs against a new local server started in setUp and stopped in tearDown, with
 * any stored log-in cleared first. Every tap and every text entry first asserts that the view is
 * laid out on screen and is then followed by AppHost.settle, so a hidden view fails the test
 * instead of being driven anyway. SMS codes are read back from the server through
 * StartEndpoints.smsCode, and outcomes are checked on the activity, the account store, the latest
 * toast or the server's state.
 */
package org.pelrinia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.module.Login.Activity.LoginHelpListActivity;
import org.pelrinia.android.module.Login.Activity.RegisterActivity;
import org.pelrinia.android.module.User.Activity.ForgetPwdPhoneActivity;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens that the log-in screen opens: register, forgotten password, log-in help. Each test
 * starts on that screen, as the log-in screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogInScreensTest {
    /**
     * One number is used for every account here; it is also the key under which the server's sent
     * code is looked up.
     */
    private static final String PHONE = "13800138000";

    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // With the stored log-in cleared, checkLogin can only turn true through the screen under
        // test.
        AccountManager.getInstance(app).clearLoginInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewUserRegistersWithTheSmsCodeTheServerSent() {
        Activity register = AppHost.start(new Intent(app, RegisterActivity.class));
        type(register, R.id.fragment_register_phones, PHONE);
        click(register, R.id.fragment_register_obtain);
        // The code is read only after the obtain tap, because the server holds a code for the
        // number only once the screen has asked for one.
        type(register, R.id.fragment_register_code, StartEndpoints.smsCode(server, PHONE));
        type(register, R.id.fragment_phones_enterpassword, "abc12345");
        click(register, R.id.fragment_number_sign);

        assertTrue(register.isFinishing());
        // The register screen ends with RESULT_OK for whichever screen opened it, and the stored
        // account is the one just registered, holding this number.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(AccountManager.getInstance(app).checkLogin());
        assertEquals(PHONE, AccountManager.getInstance(app).getAccount().getMobile());
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeIsRefusedWithTheAppsMessage() {
        Activity register = AppHost.start(new Intent(app, RegisterActivity.class));
        click(register, R.id.fragment_register_obtain);
        assertEquals("请输入正确手机号码！", lastToast());
        // No code was recorded for an empty number, so the refused tap never reached the server.
        assertNull(StartEndpoints.smsCode(server, ""));

        type(register, R.id.fragment_register_phones, PHONE);
        click(register, R.id.fragment_register_obtain);
        // Picks any code but the sent one: 1111 when the server sent 0000, otherwise 0000, so the
        // typed code can never match by chance.
        String wrong = StartEndpoints.smsCode(server, PHONE).equals("0000") ? "1111" : "0000";
        type(register, R.id.fragment_register_code, wrong);
        type(register, R.id.fragment_phones_enterpassword, "abc12345");
        click(register, R.id.fragment_number_sign);

        assertEquals("验证码错误", lastToast());
        assertFalse(register.isFinishing());
        assertFalse(AccountManager.getInstance(app).checkLogin());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        // The account is made straight through the server's endpoints, asking for a code and
        // registering with it, so the test starts with the known password old12345.
        AppHost.request(server, "GET", "user/send_sms/" + PHONE, "");
        AppHost.request(server, "POST", "user/register",
                "mobile=" + PHONE + "&password=old12345&code=" + StartEndpoints.smsCode(server, PHONE));

        Activity phone = AppHost.start(new Intent(app, ForgetPwdPhoneActivity.class));
        type(phone, R.id.forget_phone, PHONE);
        assertEquals("下一步", text(phone, R.id.forget_sign));
        click(phone, R.id.forget_sign);
        // The reset screen is the activity the phone screen started when its button was tapped.
        Activity reset = AppHost.follow(phone);
        assertEquals("获取验证码", text(reset, R.id.forget_pwd_send));
        assertEquals("确定", text(reset, R.id.fragment_number_sign));
        click(reset, R.id.forget_pwd_send);
        // The code is read only after the reset screen has asked for one.
        type(reset, R.id.forget_pwd_ed, StartEndpoints.smsCode(server, PHONE));
        type(reset, R.id.forget_phones_enterpassword, "new12345");
        click(reset, R.id.fragment_number_sign);

        assertTrue(reset.isFinishing());
        // The new password has to log in and the old one has to fail, which shows the reset
        // reached the server and did not just close the screen.
        assertTrue(AppHost.request(server, "POST", "user/login", "mobile=" + PHONE + "&password=new12345")
                .contains("\"error_code\":0"));
        assertFalse(AppHost.request(server, "POST", "user/login", "mobile=" + PHONE + "&password=old12345")
                .contains("\"error_code\":0"));
    }

    @Test
    public void aWrongCodeForAForgottenPasswordIsRefusedWithTheServersMessage() throws Exception {
        AppHost.request(server, "GET", "user/send_sms/" + PHONE, "");
        AppHost.request(server, "POST", "user/register",
                "mobile=" + PHONE + "&password=old12345&code=" + StartEndpoints.smsCode(server, PHONE));

        Activity phone = AppHost.start(new Intent(app, ForgetPwdPhoneActivity.class));
        type(phone, R.id.forget_phone, PHONE);
        click(phone, R.id.forget_sign);
        Activity reset = AppHost.follow(phone);
        click(reset, R.id.forget_pwd_send);
        String wrong = StartEndpoints.smsCode(server, PHONE).equals("0000") ? "1111" : "0000";
        type(reset, R.id.forget_pwd_ed, wrong);
        type(reset, R.id.forget_phones_enterpassword, "new12345");
        click(reset, R.id.fragment_number_sign);

        // The refusal shows as a toast and leaves the reset screen open for another try.
        assertEquals("验证码错误", lastToast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void logInHelpListsTheServersProblemsAndSendsADescription() {
        Activity list = AppHost.start(new Intent(app, LoginHelpListActivity.class));
        RecyclerView problems = list.findViewById(R.id.login_help_list);
        // The list holds three problems as the server returns them, and the first row must be laid
        // out before it is tapped.
        assertEquals(3, problems.getAdapter().getItemCount());
        assertTrue(AppHost.onScreen(problems.getChildAt(0)));
        problems.getChildAt(0).performClick();
        AppHost.settle();

        // The tapped row opened the help screen that follow returns here.
        Activity info = AppHost.follow(list);
        type(info, R.id.login_help_content, "验证码一直收不到");
        type(info, R.id.login_help_phone, PHONE);
        click(info, R.id.login_help_submit);

        assertTrue(info.isFinishing());
        // The submitted description is checked in the server's Help state: exactly one feedback
        // entry, whose content is the typed text.
        StartEndpoints.Help help = server.state(StartEndpoints.Help.class);
        assertEquals(1, help.feedback.size());
        assertEquals("验证码一直收不到", help.feedback.get(0).get("content"));
    }

    /** Taps the view after checking that it is on the screen as the screen lays it out. */
    private static void click(Activity activity, int id) {
        assertTrue(AppHost.onScreen(activity.findViewById(id)));
        activity.findViewById(id).performClick();
        AppHost.settle();
    }

    /**
     * Reads a view's text after asserting it is on screen; a view that is not a TextView makes the
     * cast throw.
     */
    private static String text(Activity activity, int id) {
        assertTrue(AppHost.onScreen(activity.findViewById(id)));
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole string at once instead of key by key, so a text listener on the field sees
     * the full value in one change.
     */
    private static void type(Activity activity, int id, String text) {
        assertTrue(AppHost.onScreen(activity.findViewById(id)));
        ((TextView) activity.findViewById(id)).setText(text);
        AppHost.settle();
    }

    /**
     * Reads the message from the app's own toast layout, whose text sits in toast_content_tv; it
     * fails if no toast has been shown.
     */
    private static String lastToast() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.toast_content_tv)).getText().toString();
    }
}
