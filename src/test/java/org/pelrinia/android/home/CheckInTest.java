/*
 * Tests the morning check-in under Robolectric against a stub server, with one account logged in
 * before each test. wakeUpTime opens the main screen's "+" menu and the check-in pop-up, and
 * returns that pop-up's time field. Tests then set the clock's hour with AppHost.itIsNow and press
 * check-in inside the pop-up. One test follows an accepted check-in through its card, its edit
 * dialog and a publish to the feed; the other checks that a check-in at 13:00 is refused. The
 * default time zone is saved in setUp and restored in tearDown, so no test leaves a different zone
 * to the next.
 */
package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.home.HomeTestSupport.click;
import static org.pelrinia.android.home.HomeTestSupport.lastToast;
import static org.pelrinia.android.home.HomeTestSupport.popup;
import static org.pelrinia.android.home.HomeTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.push.present.UploadBssPicService;
import org.pelrinia.stubserver.HomeEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: the morning check-in from the main screen's "+" menu, and its time window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CheckInTest {
    private StubServer server;
    private TimeZone zone;

    @Before
    public void setUp() throws IOException {
        // The zone is saved before anything else runs, so tearDown can restore the value in effect
        // before the test.
        zone = TimeZone.getDefault();
        server = AppHost.startServer();
        HomeTestSupport.logIn(server, "13700000021");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    /** The "+" menu's morning check-in: the pop-up with the last times. */
    private static TextView wakeUpTime(Activity main) {
        // Each call opens the menu and the check-in pop-up anew, so the returned field reflects
        // the latest stored check-in.
        click(main, R.id.main_tab_publish);
        click(popup(), R.id.push_wake_add);
        return popup().findViewById(R.id.pop_create_wakeup_time);
    }

    @Test
    public void aMorningCheckInIsRecordedAndShown() {
        // 7 o'clock lies inside the 04:00-11:00 window that the noon test's toast states.
        AppHost.itIsNow(7);
        // The quote set on the server is the line the card must show at push_sleep_sign.
        HomeEndpoints.setQuotes(server, "早起的鸟儿有虫吃");
        Activity main = HomeTestSupport.main();
        wakeUpTime(main);
        click(popup(), R.id.pop_create_wakeup_lay);

        Activity card = AppHost.follow(main);
        assertEquals("今日起床", text(card, R.id.sleep_time_title));
        // This is the account's first check-in, so the day count reads 1.
        assertEquals("1", text(card, R.id.push_sleep_user_day));
        // The card's time is kept so it can be compared with what the pop-up shows on reopening.
        String time = text(card, R.id.push_sleep_user_time);
        // the texts, coloured white, stand over the card's picture
        ImageView picture = card.findViewById(R.id.push_sleep_info_bg);
        assertTrue(AppHost.onScreen(picture) && picture.getDrawable() != null);
        Rect behind = new Rect();
        picture.getGlobalVisibleRect(behind);
        // Each of the five texts must lie within the picture's visible bounds and be drawn in
        // white.
        for (int id : new int[] {R.id.sleep_time_title, R.id.push_sleep_user_time, R.id.push_sleep_user_day, R.id.push_sleep_user_name, R.id.push_sleep_sign}) {
            TextView white = card.findViewById(id);
            Rect shown = new Rect();
            assertTrue(white.getGlobalVisibleRect(shown) && behind.contains(shown));
            assertEquals(Color.WHITE, white.getCurrentTextColor());
        }
        assertEquals("早起的鸟儿有虫吃", text(card, R.id.push_sleep_sign)); // the operator's line of the day
        // the one-time tip shows its words (under its see-through picture) until it is tapped
        View tip = card.findViewById(R.id.push_sleep_hint);
        Rect hint = new Rect(), words = new Rect();
        assertTrue(tip.getGlobalVisibleRect(hint) && card.findViewById(R.id.home_push_sleep_tip).getGlobalVisibleRect(words));
        assertTrue(hint.contains(words));
        HomeTestSupport.tap(tip);
        // One tap on the tip hides it completely.
        assertEquals(View.GONE, tip.getVisibility());
        TextView last = wakeUpTime(main);
        assertTrue(AppHost.onScreen(last));
        // The reopened pop-up shows the same time as the card, which confirms the check-in was
        // stored.
        assertEquals(time, last.getText().toString());

        click(card, R.id.push_sleep_compile);
        assertTrue(AppHost.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.pop_reply_edit)));
        // The dialog is dismissed so later lookups of the latest dialog don't find it.
        ShadowDialog.getLatestDialog().dismiss();

        // 打卡 and the share targets stand side by side; 打卡 makes the card's picture (with the user's avatar, the
        // server's default one) and opens the post that publishes it
        AppHost.grantAllFilesAccess(); // in the settings that 打卡 asks for
        RecyclerView targets = card.findViewById(R.id.push_sleep_re);
        // Position 3 being on screen shows that the first four targets fit side by side.
        assertTrue(AppHost.onScreen(targets.findViewHolderForAdapterPosition(3).itemView));
        HomeTestSupport.tap(targets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_push_sleep_image));
        Activity post = AppHost.follow(card);
        assertTrue(text(post, R.id.publish_content).endsWith("完成了起床打卡"));
        // The post receives the card's picture as a file path, and that file must not be empty.
        assertTrue(new File(post.getIntent().getStringExtra("path")).length() > 0);
        click(post, R.id.publish_submit);
        assertTrue(post.isFinishing());
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records started services, so the test builds the upload service from
        // the recorded intent and runs its start command itself.
        Robolectric.buildService(UploadBssPicService.class, upload).create().startCommand(0, 1);
        // The test settles up to 100 times, until the server has logged the publish request that
        // the upload leads to.
        for (int i = 0; i < 100 && !server.requests().contains("POST diary/publish"); i++) AppHost.settle(); // the upload
        AppHost.settle(); // and the post, answered
        // the published check-in shows its picture in 推荐
        RecyclerView feed = HomeTestSupport.main().findViewById(R.id.home_recyclerview);
        View row = HomeTestSupport.shown(feed, R.id.item_home_bbs_tv, "完成了起床打卡");
        while (row.getParent() != feed) row = (View) row.getParent();
        assertTrue(AppHost.onScreen(row.findViewById(R.id.item_home_bbs_ig)));
    }

    @Test
    public void aMorningCheckInAtNoonIsRefused() {
        // At 13:00 the time is outside the 04:00-11:00 window.
        AppHost.itIsNow(13);
        Activity main = HomeTestSupport.main();
        wakeUpTime(main);
        click(popup(), R.id.pop_create_wakeup_lay);

        assertEquals("起床打卡时间在04:00-11:00", lastToast());
        // A refused check-in opens no card screen.
        assertNull(AppHost.follow(main));
        // Nothing was recorded, so the reopened pop-up shows no time.
        assertEquals("", wakeUpTime(main).getText().toString());
    }
}
