/*
 * Checks the daily sign-in against the server: points added once per day, the week's strip of
 * rewards and dates, a second sign-in refused the same day, and the medals for seven days in a
 * row. Each test gets its own server and a freshly logged-in phone. setUp calls
 * AppHost.awayFromMidnight before anything else; the strip check compares dates from
 * Calendar.getInstance with the dates the app shows, and these agree only if the day does not
 * change during the test. The helpers medals and shown flatten a view tree into one string, so a
 * whole list or cell is checked with a single assertEquals.
 */
package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Activity.SignInActivity;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Points: the daily sign-in (the "me" tab's sign-in button, or MyFragment's) adds points once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsTest {
    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws IOException, InterruptedException {
        AppHost.awayFromMidnight();
        server = AppHost.startServer();
        Account account = MeTestSupport.logIn(server, "13900000003");
        user = server.users.get(account.getUid());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDailySignInAddsPointsOnceADay() {
        Activity main = MeTestSupport.meTab().get();
        click(main, R.id.personal_center_toolbar_sign_btn);
        Activity screen = MeTestSupport.next(main);
        assertTrue(screen instanceof SignInActivity);
        // Before signing in, the button offers the first day's reward, the same +2 as the strip's
        // first cell.
        assertEquals("签到 +2", text(screen, R.id.sign_in_btn));
        click(screen, R.id.sign_in_btn);

        assertEquals("签到成功，积分+2", MeTestSupport.lastToast());
        // Read from the server's own record of this user, not from the screen.
        assertEquals(2, user.get("points"));
        assertEquals("我的积分：2", text(screen, R.id.sign_in_total_points));
        assertEquals("已连续签到1天", text(screen, R.id.sign_in_days));
        assertEquals("今日已签到", text(screen, R.id.sign_in_btn));
        // After a success the button is disabled; the refusal case below re-enables it by hand.
        assertFalse(screen.findViewById(R.id.sign_in_btn).isEnabled());
        // the week's strip, reloaded: seven days from today, each one date and one point, today signed in
        RecyclerView strip = screen.findViewById(R.id.sign_in_recyclerview);
        // Starts at today and moves one day forward per cell, as the strip lists seven days
        // starting from today.
        Calendar day = Calendar.getInstance();
        // Reward per cell, index 0 being today; index 6's +12 is also the toast expected on the
        // seventh day in a row in the medal test.
        String[] points = {"+2", "+3", "+3", "+3", "+3", "+10", "+12"};
        for (int i = 0; i < 7; i++) {
            String date = new SimpleDateFormat("MM.dd").format(day.getTime());
            // The first cell has no left line and the last has no right line, and today's cell
            // uses its own ids; for example i = 6 gives "item_sign_in_integral_2=+12
            // item_sign_in_wire_2 item_sign_in_time2=" followed by the date.
            String left = i == 0 ? "" : "item_sign_in_wire_2 ";
            String right = i == 6 ? "" : i == 0 ? "item_sign_in_wire2 " : "item_sign_in_wire2_2 ";
            String expected = i == 0 ? "item_sign_in_integral=+2 " + right + "item_sign_in_time1=" + date
                    : "item_sign_in_integral_2=" + points[i] + " " + left + right + "item_sign_in_time2=" + date;
            // shown joins the visible leaf views in child order, each followed by a space, hence
            // the trim.
            assertEquals(expected, shown(strip.findViewHolderForAdapterPosition(i).itemView).trim());
            day.add(Calendar.DATE, 1);
        }

        // signing in again the same day (a second screen, or a stale one) is refused by the server
        Activity again = MeTestSupport.fromMore(R.id.room_sign_in);
        assertTrue(again instanceof SignInActivity);
        // Re-enabling the first screen's button makes it act like a stale screen; the click then
        // reaches the server, which refuses it.
        screen.findViewById(R.id.sign_in_btn).setEnabled(true);
        click(screen, R.id.sign_in_btn);
        assertEquals("今天已经签到过了", MeTestSupport.lastToast());
        assertEquals(2, user.get("points"));
        // The second screen shows the total after the one sign-in, and the refused click did not
        // change it.
        assertEquals("我的积分：2", text(again, R.id.sign_in_total_points));
    }

    @Test
    public void sevenDaysInARowShowOnTheMedalWall() {
        // Records six earlier consecutive sign-in days on the server for this user, so today's
        // sign-in is the seventh.
        MeEndpoints.signedInBefore(server, (Integer) user.get("uid"), 6);
        // six days: MyFragment -> 学习徽章 and its 勋章墙 show the first sign-in's medal earned, the week's not yet
        Activity badges = MeTestSupport.fromMore(R.id.my_badge_lay);
        assertEquals("初次签到 earned, 连续签到7天 grey", medals(badges.findViewById(R.id.learning_badge_recyclerview)));
        click(badges, R.id.learning_badge_wall);
        assertEquals("初次签到 earned, 连续签到7天 grey", medals(MeTestSupport.next(badges).findViewById(R.id.medal_wall_recyclerview)));
        // the seventh day's sign-in earns the week's
        Activity main = MeTestSupport.meTab().get();
        click(main, R.id.personal_center_toolbar_sign_btn);
        // The seventh day in a row pays +12, the last value in the strip of the other test.
        click(MeTestSupport.next(main), R.id.sign_in_btn);
        assertEquals("签到成功，积分+12", MeTestSupport.lastToast());
        // The badge screens are opened again, so what they show is loaded after the seventh
        // sign-in.
        badges = MeTestSupport.fromMore(R.id.my_badge_lay);
        click(badges, R.id.learning_badge_wall);
        assertEquals("初次签到 earned, 连续签到7天 earned", medals(MeTestSupport.next(badges).findViewById(R.id.medal_wall_recyclerview)));
    }

    /** The medals that a list shows, each title with whether its picture shows coloured (earned) or grey. */
    private static String medals(View view) {
        // Leaf case: a medal title, whose parent's first child is taken as its picture.
        if (view.getId() == R.id.badge_son_title) {
            ImageView picture = (ImageView) ((ViewGroup) view.getParent()).getChildAt(0);
            CharSequence title = ((TextView) view).getText();
            assertTrue(title + " shows no picture", picture.isShown() && AppHost.onScreen(picture) && picture.getDrawable() != null);
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // A centre pixel whose red, green and blue are equal counts as grey; for example
            // 0xFF808080 is grey and any pixel where these differ counts as earned.
            boolean grey = Color.red(middle) == Color.green(middle) && Color.green(middle) == Color.blue(middle);
            return title + (grey ? " grey" : " earned");
        }
        StringBuilder medals = new StringBuilder();
        // The recursion runs only through ViewGroups; other views with other ids return "", which
        // is skipped, so only titles are joined, separated by ", ".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String medal = medals(((ViewGroup) view).getChildAt(i));
            if (!medal.isEmpty()) medals.append(medals.length() == 0 ? "" : ", ").append(medal);
        }
        return medals.toString();
    }

    /** The views of a cell that show on the screen, by id, with their texts. */
    private static String shown(View view) {
        // A hidden or off-screen view adds nothing, and neither does anything inside it.
        if (!view.isShown() || !AppHost.onScreen(view)) return "";
        if (view instanceof ViewGroup) {
            StringBuilder views = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.append(shown(((ViewGroup) view).getChildAt(i)));
            return views.toString();
        }
        // getResourceEntryName throws Resources.NotFoundException for a view without an id, so
        // every visible leaf of a compared cell needs one.
        String id = view.getResources().getResourceEntryName(view.getId());
        return view instanceof TextView ? id + "=" + ((TextView) view).getText() + " " : id + " ";
    }
}
