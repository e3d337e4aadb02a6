/*
 * Runs the main screen under Robolectric with a stored log-in whose token the freshly started
 * server never issued, then checks where the app goes. setUp starts a new server before each test
 * and tearDown stops it, so nothing carries between tests. The account is saved through
 * AccountManager before the screen starts, because the screen reads the stored session when it
 * starts.
 */
package org.pelrinia.android.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A session the server no longer knows: the screen's first request is refused as expired, so the
 * stored log-in is dropped and the welcome screen opens in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class XActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anExpiredSessionReturnsToTheWelcomeScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Account account = new Account();
        account.setUid(41);
        // The saved account must look logged in to the app, while its token matches no session the
        // new server holds.
        account.setAccess_token("token-the-server-never-gave");
        AccountManager.getInstance(app).saveAccountInfo(account);

        Activity main = AppHost.start(new Intent(app, MainActivity.class));

        // getNextStartedActivity takes the intent the main screen started; if the screen started
        // nothing it is null and the next line fails.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginWelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(AccountManager.getInstance(app).checkLogin());
    }
}
