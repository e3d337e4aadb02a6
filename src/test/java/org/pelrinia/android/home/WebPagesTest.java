/*
 * Robolectric tests that tap links on the home tab, its header and the log-in screen, then follow
 * to the activity each tap starts. Each test checks the opened screen's class, the last address
 * its WebView loaded and its toolbar title, and in some cases whether the stub server received a
 * "POST activity/id" request. Before each test a fresh stub server starts and a user logs in.
 * After each test the server stops, so every test sees its own server state. The helper loaded()
 * reads the address from the screen's WebView, and newUserBook() scrolls the feed until the
 * header's book shows.
 */
package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.IOException;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Html.NewYearActivity;
import org.pelrinia.android.module.Html.PrivacyActivity;
import org.pelrinia.android.module.Login.Activity.LoginActivity;
import org.pelrinia.stubserver.HomeExtraEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 29: a web page of the home tab, the operator's activities (a feed row, the header's seasonal page), and the
 * log-in screen's agreement and privacy pages, open at their addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesTest {
    /**
     * Recreated in setUp for every test. Its recorded requests tell whether opening a page was
     * reported.
     */
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        // The home tab then loads as this user, and the later test logs back in with the same
        // number after publishing as another account.
        HomeTestSupport.logIn(server, "13700000003");
    }

    @After
    public void tearDown() {
        // Stopping here frees the server, so the next test's setUp can start a new one.
        server.stop();
    }

    private static String loaded(Activity screen) {
        // All three kinds of screen here keep their page in a view with the id agreement_web. The
        // cast fails with ClassCastException if that view is not a WebView.
        return shadowOf((WebView) screen.findViewById(R.id.agreement_web)).getLastLoadedUrl();
    }

    @Test
    public void theHomeTabsNewUserBookOpensItsPageUncounted() {
        Activity main = HomeTestSupport.main();
        // Checking for no toast first makes sure the feed loaded without an error before the
        // header is tapped.
        assertNull("the home tab starts without an error toast", ShadowToast.getLatestToast());
        HomeTestSupport.tap(newUserBook(main));
        Activity screen = AppHost.follow(main);

        assertEquals(AdWebActivity.class, screen.getClass());
        assertEquals("https://m.studyapp.example/index/help/newperson", loaded(screen));
        assertEquals("新人必读手册", HomeTestSupport.text(screen, R.id.toolbar_title));
        // The book's page opens without the count request, unlike the operator's activity row in
        // the next test.
        assertFalse(server.requests().contains("POST activity/id"));
    }

    /** The header's new-user book, the feed scrolled down to it as a user would. */
    private static View newUserBook(Activity main) {
        RecyclerView feed = main.findViewById(R.id.home_recyclerview);
        // Scrolls at most 8 times, a quarter of the feed's height each time, so at most two feed
        // heights, and stops as soon as the book is on screen. settle lets the layout run before
        // the next check.
        for (int i = 0; i < 8 && !AppHost.onScreen(main.findViewById(R.id.new_user_look)); i++) {
            feed.scrollBy(0, feed.getHeight() / 4);
            AppHost.settle();
        }
        // Returns whatever findViewById finds after the loop, whether or not the scrolling brought
        // it into view.
        return main.findViewById(R.id.new_user_look);
    }

    @Test
    public void theOperatorsActivityOpensFromTheFeedAndItsSeasonalPageFromTheHeader() throws IOException {
        Account author = HomeTestSupport.logIn(server, "13700000004");
        for (int i = 1; i <= 6; i++) {
            HomeTestSupport.call(server, author, "POST", "diary/publish", "content=第" + i + "天&img_arr=[]&topic_arr=[]");
        }
        HomeExtraEndpoints.publishActivity(server, "打卡挑战", "https://m.studyapp.example/activity/card", "https://images.example/card.png", 750, 420);
        // Setting the seasonal address makes the header's book open the seasonal screen instead of
        // the new-user page.
        HomeExtraEndpoints.setSeasonPages(server, "https://m.studyapp.example/activity/spring", "");
        HomeTestSupport.logIn(server, "13700000003");
        Activity main = HomeTestSupport.main();

        // the row comes into view as the feed is scrolled (the header's live rooms come first)
        RecyclerView feed = main.findViewById(R.id.home_recyclerview);
        // The title's parent is the row, and the click goes to its item_home_lay child.
        HomeTestSupport.click((View) HomeTestSupport.shown(feed, R.id.item_home_activity_title, "打卡挑战").getParent(), R.id.item_home_lay);
        Activity page = AppHost.follow(main);
        assertEquals(AdWebActivity.class, page.getClass());
        assertEquals("https://m.studyapp.example/activity/card", loaded(page));
        assertEquals("打卡挑战", HomeTestSupport.text(page, R.id.toolbar_title));
        // Opening the operator's activity is reported to the server, unlike the book in the first
        // test.
        assertTrue(server.requests().contains("POST activity/id"));

        // newUserBook scrolls down from wherever the feed is, so the feed is first returned to the
        // top and settled.
        feed.scrollToPosition(0);
        AppHost.settle();
        HomeTestSupport.tap(newUserBook(main));
        Activity spring = AppHost.follow(main);
        // The same tap as in the first test now lands on NewYearActivity because a seasonal page
        // is set.
        assertEquals(NewYearActivity.class, spring.getClass());
        assertEquals("https://m.studyapp.example/activity/spring", loaded(spring));
    }

    @Test
    public void theLogInScreensAgreementAndPrivacyLinksOpenTheirPages() {
        Activity login = HomeTestSupport.start(LoginActivity.class, new Intent());
        HomeTestSupport.click(login, R.id.my_quick_agreement);
        // Each follow comes right after its own click, so the second follow returns the privacy
        // screen and not the agreement screen again.
        Activity agreement = AppHost.follow(login);
        HomeTestSupport.click(login, R.id.my_quick_privacy);
        Activity privacy = AppHost.follow(login);

        assertEquals("用户协议", HomeTestSupport.text(agreement, R.id.toolbar_title));
        // The addresses are compared whole, so any change in how a screen builds its address fails
        // here. For the agreement only the title and address are checked, not its class.
        assertEquals("https://m.learnhub.example//index/Agreement/userAgreement", loaded(agreement));
        assertEquals(PrivacyActivity.class, privacy.getClass());
        assertEquals("隐私政策", HomeTestSupport.text(privacy, R.id.toolbar_title));
        assertEquals("https://m.studyapp.example//index/Agreement/privacy", loaded(privacy));
    }
}
