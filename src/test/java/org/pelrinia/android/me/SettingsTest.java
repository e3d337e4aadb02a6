/*
 * Robolectric tests drive the settings, password, privacy and account screens against a local stub
 * server that each test starts in setUp and stops in tearDown. Before each test the fixed number
 * is logged in and its password is reset to oldpass1 through the SMS reset endpoints. Screens are
 * reached and used through MeTestSupport helpers. Each test then checks the latest toast, view
 * text, the stub server's stored user fields or its request log, and logsInWith tries a password
 * against the login endpoint without the UI.
 */
package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.tap;
import static org.pelrinia.android.me.MeTestSupport.type;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.User.Activity.ModifyPwdActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Activity.PrivacySettingActivity;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, privacy and security: the log-in password and a privacy rule, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    /**
     * The one number used by setUp, logsInWith and the later log-in again, so all of them act on
     * the same server user.
     */
    private static final String PHONE = "13900000001";
    private StubServer server;
    private Account me;

    @Before
    public void setUp() throws IOException {
        // Order matters: the server must run before log-in, and the SMS code must be requested
        // before smsCode can read it for the password reset.
        server = AppHost.startServer();
        me = MeTestSupport.logIn(server, PHONE);
        AppHost.request(server, "GET", "user/send_sms/" + PHONE, "");
        // Resets the password to oldpass1 with the code just sent, so every test knows the current
        // password whatever log-in set up.
        AppHost.request(server, "PUT", "user/forget_password",
                "mobile=" + PHONE + "&code=" + StartEndpoints.smsCode(server, PHONE) + "&new_password=oldpass1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts a log-in as working only when the response text contains an error_code of 0; any
     * other answer gives false rather than failing the test.
     */
    private boolean logsInWith(String password) throws IOException {
        return AppHost.request(server, "POST", "user/login", "mobile=" + PHONE + "&password=" + password)
                .contains("\"error_code\":0");
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws IOException {
        Activity screen = MeTestSupport.fromSettings(R.id.my_setup_changepassword);
        assertTrue(screen instanceof ModifyPwdActivity);
        type(screen, R.id.modify_old_pwd, "oldpass1");
        type(screen, R.id.modify_new_pwd, "newpass2");
        type(screen, R.id.modify_again_pwd, "newpass2");
        click(screen, R.id.modify_pwd_submit);

        // The success toast, the closing screen and both server log-ins together show that the
        // change reached the server and not only the form.
        assertEquals("密码修改成功", MeTestSupport.lastToast());
        assertTrue(screen.isFinishing());
        assertTrue(logsInWith("newpass2"));
        assertFalse(logsInWith("oldpass1"));
    }

    @Test
    public void aWrongOldPasswordOrAMismatchChangesNothing() throws IOException {
        Activity screen = MeTestSupport.fromSettings(R.id.my_setup_changepassword);
        type(screen, R.id.modify_old_pwd, "oldpass1");
        type(screen, R.id.modify_new_pwd, "newpass2");
        // The confirmation differs from the new password while the old password is right, so only
        // the mismatch can produce the first toast.
        type(screen, R.id.modify_again_pwd, "newpass3");
        click(screen, R.id.modify_pwd_submit);
        assertEquals("两次输入的密码不一致", MeTestSupport.lastToast());

        // The new-password field keeps newpass2 from the first attempt, so after this step only
        // the old password is wrong.
        type(screen, R.id.modify_old_pwd, "guessed9");
        type(screen, R.id.modify_again_pwd, "newpass2");
        click(screen, R.id.modify_pwd_submit);
        assertEquals("原密码错误", MeTestSupport.lastToast());
        // After both refusals the screen stays open and oldpass1 still logs in, which shows that
        // neither attempt changed the password.
        assertFalse(screen.isFinishing());
        assertTrue(logsInWith("oldpass1"));
    }

    @Test
    public void aPrivacyRuleChosenInSettingsIsKept() throws IOException {
        Activity privacy = MeTestSupport.fromSettings(R.id.my_privacy_security);
        assertTrue(privacy instanceof PrivacySettingActivity);
        click(privacy, R.id.dynamic_privacy);
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Taps the third entry of the rule pop-up, which the next two assertions tie to the shown
        // label and to the value 3 in power_4.
        tap(((ViewGroup) rules.getContentView()).getChildAt(2));

        assertEquals("互关朋友", MeTestSupport.text(privacy, R.id.dynamic_privacy_tv));
        assertEquals(3, server.users.get(me.getUid()).get("power_4"));

        // privacy's 黑名单 (settings' own is ChatTest's way): a tap on a blocked user's row asks, then unblocks them
        Account other = MeTestSupport.register(server, "13900000031", "书友");
        // Switches back to me after another account is created, and the block is then added with
        // me's own token.
        MeTestSupport.use(me);
        AppHost.request(server, me.getAccess_token(), "POST", "attention/add_black_list", "blacklist_uid=" + other.getUid());
        click(privacy, R.id.black_list);
        Activity blackList = MeTestSupport.next(privacy);
        // With one blocked user, row 1 is that user's row; the confirm dialog's yes button does
        // the unblocking.
        tap(MeTestSupport.row(blackList, R.id.balck_list_recyclerView, 1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_yes));
        assertEquals("移除黑名单成功", MeTestSupport.lastToast());
    }

    @Test
    public void theAboutScreenShowsTheVersion() {
        // The version text comes from the about screen, which is opened from settings by its
        // layout id.
        assertEquals("v1.0", MeTestSupport.text(MeTestSupport.fromSettings(R.id.about_my_lay), R.id.setting_update_code));
    }

    @Test
    public void aNewMobileNumberOfSevenDigitsGetsNoCode() {
        Activity privacy = MeTestSupport.fromSettings(R.id.my_privacy_security);
        click(privacy, R.id.mobile_bind_rl);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_yes));
        Activity change = MeTestSupport.next(privacy);
        // Seven digits is too short for a mobile number, so the screen must refuse it before any
        // network call.
        type(change, R.id.modify_mobile_edit, "1372222");
        click(change, R.id.modify_mobile_send);
        assertEquals("请输入正确的手机号", MeTestSupport.lastToast());
        // The request log shows that no change-mobile SMS was ever posted, so the refusal happened
        // in the app.
        assertFalse(server.requests().contains("POST user/send_change_mobile_sms"));
    }

    @Test
    public void aFollowAfterALogOutAndALogInAgainCountsOnTheNewMeTab() throws IOException {
        Account fan = MeTestSupport.register(server, "13900000032", "书友");
        // The fan follows me on the server before me's tab is built, so the follow is already
        // there when the count first loads.
        MeEndpoints.follow(server, fan.getUid(), me.getUid());
        MeTestSupport.use(me);
        ActivityController<MainActivity> old = MeTestSupport.meTab();
        click(old.get(), R.id.personal_center_toolbar_back_bt);
        click(old.get(), R.id.my_intercalate_image);
        Activity settings = MeTestSupport.next(old.get());
        click(settings, R.id.logout_btn);
        assertTrue(MeTestSupport.opened(settings, LoginWelcomeActivity.class));

        // logged in again: the log-in opens a new main screen and clears the task, which ends the old one
        me = MeTestSupport.logIn(server, PHONE);
        // The old main screen is ended by hand, as the task clearing described above would end it,
        // so only the new controller remains.
        old.pause().stop().destroy();
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        // Zero here is me's own follow count: so far only the fan follows me.
        assertEquals("0", MeTestSupport.text(main.get(), R.id.personal_center_attention_num));
        click(main.get(), R.id.personal_center_toolbar_back_bt);
        click(main.get(), R.id.my_fans_lay);
        Activity fans = MeTestSupport.next(main.get());
        tap(MeTestSupport.row(fans, R.id.my_fans_recyclerview, 1));
        Activity centre = MeTestSupport.next(fans);
        assertTrue(centre instanceof PersonalCenterActivity);
        click(centre, R.id.my_center_user_attention);
        assertEquals("关注成功", MeTestSupport.lastToast());

        // Returning to main and tapping the me tab again reloads the count, which now includes the
        // follow-back made from the fan's page.
        MeTestSupport.backTo(main);
        click(main.get(), R.id.main_tab_me);
        assertEquals("1", MeTestSupport.text(main.get(), R.id.personal_center_attention_num));
    }
}
