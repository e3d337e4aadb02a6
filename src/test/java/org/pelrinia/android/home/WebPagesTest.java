package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Html.PrivacyActivity;
import org.pelrinia.android.module.Login.Activity.LoginActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** Job 29: a web page of the home tab, and the log-in screen's agreement and privacy pages, open at their addresses. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        HomeTestSupport.logIn(server, "13700000003");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.agreement_web)).getLastLoadedUrl();
    }

    @Test
    public void theHomeTabsNewUserBookOpensItsPageUncounted() {
        Activity main = HomeTestSupport.main();
        HomeTestSupport.click(main, R.id.new_user_look);
        Activity screen = AppHost.follow(main);

        assertEquals(AdWebActivity.class, screen.getClass());
        assertEquals("https://m.studyapp.example/index/help/newperson", loaded(screen));
        assertEquals("新人必读手册", HomeTestSupport.text(screen, R.id.toolbar_title));
        assertFalse(server.requests().contains("POST activity/id"));
    }

    @Test
    public void theLogInScreensAgreementAndPrivacyLinksOpenTheirPages() {
        Activity login = HomeTestSupport.start(LoginActivity.class, new Intent());
        HomeTestSupport.click(login, R.id.my_quick_agreement);
        Activity agreement = AppHost.follow(login);
        HomeTestSupport.click(login, R.id.my_quick_privacy);
        Activity privacy = AppHost.follow(login);

        assertEquals("用户协议", HomeTestSupport.text(agreement, R.id.toolbar_title));
        assertEquals("https://m.learnhub.example//index/Agreement/userAgreement", loaded(agreement));
        assertEquals(PrivacyActivity.class, privacy.getClass());
        assertEquals("隐私政策", HomeTestSupport.text(privacy, R.id.toolbar_title));
        assertEquals("https://m.studyapp.example//index/Agreement/privacy", loaded(privacy));
    }
}
