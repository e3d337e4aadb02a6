package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.pelrinia.android.module.Html.QrWebActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the web pages open at their address, an activity page tells the server it was seen. */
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
    public void anActivityPageOpensItsAddressUnderItsTitleAndIsCounted() {
        Activity screen = HomeTestSupport.start(AdWebActivity.class, new Intent()
                .putExtra("url", "https://m.studyapp.example/index/help/newperson").putExtra("title", "新人必读手册").putExtra("id", "7"));

        assertEquals("https://m.studyapp.example/index/help/newperson", loaded(screen));
        assertEquals("新人必读手册", HomeTestSupport.text(screen, R.id.toolbar_title));
        assertTrue(server.requests().contains("POST activity/id"));
    }

    @Test
    public void aPageWithoutAnActivityIdIsNotCounted() {
        Activity screen = HomeTestSupport.start(QrWebActivity.class, new Intent().putExtra("url", "https://m.studyapp.example/qr"));

        assertEquals("https://m.studyapp.example/qr", loaded(screen));
        assertTrue(!server.requests().contains("POST activity/id"));
    }
}
