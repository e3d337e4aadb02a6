/*
 * Starts the app from its launch intent and checks where the splash sends the user, depending on
 * whether a session is stored, whether the welcome pages have been passed and whether a timer is
 * still running on the server. Each test gets a new local server and a cleared log-in in setUp.
 * Sessions are made by registering through the server's endpoints and saving the returned account,
 * and the welcome-page counter is set in AppConfig before the launch.
 */
package org.pelrinia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.android.lib.widget.dialog.PrivacyPolicyDialog;
import org.pelrinia.android.module.Login.Activity.LoginActivity;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Login.Model.AccountResult;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Start.Activity.StartActivity;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the splash routes a user without a session to the welcome screen, whose
 * privacy dialog must be agreed before its log-in button leads on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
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
    public void aFreshInstallReachesTheWelcomeScreenAndItsLogInButtonOpensLogIn() {
        Activity start = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(start instanceof StartActivity);
        // follow returns the welcome screen, and the splash must have finished itself so it is not
        // left behind.
        Activity welcome = AppHost.follow(start);
        assertTrue(welcome instanceof LoginWelcomeActivity);
        assertTrue(start.isFinishing());

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyPolicyDialog);
        tap(privacy.findViewById(R.id.message_tip_yes));
        // Agreeing must close the dialog before the log-in button is tapped.
        assertFalse(privacy.isShowing());
        tap(welcome.findViewById(R.id.login_btn));
        // Only the started intent is checked; the log-in screen itself is not run here.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // passing the welcome pages lets a later start with a session go on to the main screen
        assertEquals(1, AppConfig.getInstance(app).getWelcomeShowedVerNum());
    }

    /** A user registered on the server whose session the app keeps, as a log-in leaves it. */
    private Account aUserWithASession() throws Exception {
        AppHost.request(server, "GET", "user/send_sms/13800138000", "");
        String reply = AppHost.request(server, "POST", "user/register", "mobile=13800138000&password=abc12345&code="
                + StartEndpoints.smsCode(server, "13800138000"));
        // The register reply is parsed as an AccountResult, and its result is the account the app
        // would save after a log-in.
        Account account = new Gson().fromJson(reply, AccountResult.class).getResult();
        AccountManager.getInstance(app).saveAccountInfo(account);
        return account;
    }

    /** Taps the view after checking that it is on the screen as the screen lays it out. */
    private static void tap(View view) {
        assertTrue(AppHost.onScreen(view));
        view.performClick();
        AppHost.settle();
    }

    @Test
    public void aUserWithASessionGoesFromTheSplashToTheMainScreen() throws Exception {
        Account account = aUserWithASession();
        // A counter of 1 marks the welcome pages as passed, so the splash may go straight on.
        AppConfig.getInstance(app).setWelcomeShowedVerNum(1);

        Activity start = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity main = AppHost.follow(start);
        assertTrue(main instanceof MainActivity);
        // The main screen is started with a code extra of 0; the default of -1 makes a missing
        // extra fail.
        assertEquals(0, main.getIntent().getIntExtra("code", -1));
        // The account's IM id must be the logged-in user of V2TIMManager, so the start also logs
        // the session into the IM SDK.
        assertEquals(account.getIm_id(), V2TIMManager.getInstance().getLoginUser());
        // the main screen asks the server for the user's state, with the session's token
        assertTrue(server.requests().contains("POST home/index_new"));
        assertTrue(server.requests().contains("GET user/youth"));
    }

    @Test
    public void aUserWithASessionWhoNeverSawTheWelcomePagesIsShownThem() throws Exception {
        aUserWithASession();
        AppConfig.getInstance(app).setWelcomeShowedVerNum(0); // the settings cleared

        Activity start = AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity welcome = AppHost.follow(start);
        assertTrue(welcome instanceof LoginWelcomeActivity);
        // With the counter at 0 the splash sends even a user with a session to the welcome screen
        // and finishes itself.
        assertTrue(start.isFinishing());
    }

    @Test
    public void aTimerLeftRunningIsOpenedAgainAtTheStart() throws Exception {
        Account account = aUserWithASession();
        AppConfig.getInstance(app).setWelcomeShowedVerNum(1);
        // A timing is created on the server with the session's token and not stopped; its
        // timing_id is kept to match the reopened timer.
        String timingId = new Gson().fromJson(AppHost.request(server, account.getAccess_token(), "POST", "timing/create", "name=英语"),
                JsonObject.class).getAsJsonObject("result").get("timing_id").getAsString();

        Activity main = AppHost.follow(AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        assertTrue(main instanceof MainActivity);
        // The main screen starts the timer screen by itself, passing the timing's id as the id
        // extra.
        Intent resumed = shadowOf(main).getNextStartedActivity();
        assertEquals(TheTimerActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals(timingId, resumed.getStringExtra("id"));
    }
}
