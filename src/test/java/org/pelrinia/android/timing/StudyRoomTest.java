/*
 * Runs two study-room scenarios against a server started for each test, with animator durations
 * scaled to zero until tearDown. In the first, one user creates a timed room and shares it. A
 * second user then takes the invite code from the share, joins the room by it, picks background
 * music, and starts her own timer there. She sees both members listed, and once both timers
 * finish, she finds both names in two rank lists. The second scenario checks the days-left text of
 * a target due tomorrow. openRoom and enterCode are the two ways into a room.
 */
package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Activity.StudyRankActivity;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Activity.TogetherStudyListActivity;
import org.pelrinia.android.module.Timing.Fragment.StudyRankHourFragment;
import org.pelrinia.android.module.Timing.Fragment.StudyRankListragment;
import org.pelrinia.android.module.Timing.Fragment.TogetherStudyFragment;
import org.pelrinia.stubserver.StubServer;
import org.pelrinia.stubserver.TimingEndpoints;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The study classroom (job 9): a second user joins a room by the code that the first user's share
 * gives, picks background music (job 8), is listed with their time, and both are ranked.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyRoomTest {
    /**
     * Created in setUp before each test and stopped in tearDown after it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // The room list's rows fade in and out without end, and this host runs a running
        // animation's frames back to back: animations are off, as a phone's settings can have them.
        animationScale(0f);
    }

    @After
    public void tearDown() {
        // ValueAnimator's duration scale is static, so without this reset later tests in the same
        // process would keep running with animations off.
        animationScale(1f);
        server.stop();
    }

    private static void animationScale(float scale) {
        // setDurationScale is hidden API, so it is reached by reflection; at 0, animators jump
        // straight to their end values.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, scale));
    }

    @Test
    public void aUserWhoJoinsARoomByItsSharedCodeIsListedAmongItsMembersAndRanked() throws Exception {
        // Seconds since the epoch, the unit that start_time and end_time take. The room started
        // 600 s ago and ends 3000 s from now, a 3600 s span, which is why her card reads out of
        // 01:00:00.
        long now = System.currentTimeMillis() / 1000;
        TimingEndpoints.addMusic(server, "雨声", false);
        // The track flagged true is the one refused below with the not-VIP toast; the one flagged
        // false is accepted.
        TimingEndpoints.addMusic(server, "海浪", true);
        // another user studies in a room of their own and shares it
        Account first = TimingTestSupport.logIn(server, "13900139011");
        String created = TimingTestSupport.request(server, "timing/create",
                "name=数学&timer_mode=1&start_time=" + (now - 600) + "&end_time=" + (now + 3000));
        // The timing_id captured here is used at the end to finish this first user's timer.
        Matcher id = Pattern.compile("\"timing_id\":(\\d+)").matcher(created);
        assertTrue(created, id.find());
        Activity firstRoom = openRoom(TimingTestSupport.openStudyTab(server, "13900139011"));
        // her card in the room: the time studied of the planned hour, and her count of finished timers
        TimingTestSupport.rowWith(firstRoom.findViewById(R.id.timing_room_recyclerview), "数学").performClick();
        TimingTestSupport.settle();
        View card = TimingTestSupport.lastPopup();
        String studied = ((TextView) card.findViewById(R.id.timing_room_user_time)).getText().toString();
        // She started 600 s ago, so about ten minutes are studied. The pattern allows 00:10:00 to
        // 00:19:59, so a slow run still passes.
        assertTrue(studied, studied.matches("00:1\\d:\\d\\d / 01:00:00"));
        // She has no finished timers, because her only timer is still running.
        assertEquals("0次", ((TextView) card.findViewById(R.id.timing_room_user_sum_num)).getText().toString());
        // The card is dismissed so that the next lastPopup is the share menu and not this card.
        Shadows.shadowOf((android.app.Application) TimingTestSupport.app()).getLatestPopupWindow().dismiss();
        // all-files access not granted: the app opens its settings page instead of sharing
        Shadows.shadowOf((android.app.Application) TimingTestSupport.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TimingTestSupport.click(firstRoom, R.id.timing_room_share_lay);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Shadows.shadowOf(firstRoom).getNextStartedActivity().getAction());
        Shadows.shadowOf((android.app.Application) TimingTestSupport.app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        TimingTestSupport.click(firstRoom, R.id.timing_room_share_lay);
        TimingTestSupport.tap(TimingTestSupport.lastPopup(), R.id.share_friends_lay);
        // The share intent's title extra carries the invite code. The regex takes the fixed prefix
        // plus its digits, and code.group() below is that whole match.
        String shared = Shadows.shadowOf(firstRoom).getNextStartedActivity().getStringExtra("title");
        Matcher code = Pattern.compile("JSRPelriNia\\d+").matcher(shared);
        assertTrue(shared, code.find());

        // The rest runs with a second number, so the joiner is a different account from the room's
        // creator, as the two rank rows at the end require.
        Activity main = TimingTestSupport.openStudyTab(server, "13900139012");
        TimingTestSupport.withText(main.findViewById(R.id.study_time_tablayout), "教室").performClick();
        TimingTestSupport.settle();
        // the room list asks for pages until one comes short, then asks no more
        int asked = Collections.frequency(server.requests(), "POST timingroom/timing_room_list");
        TimingTestSupport.settle();
        assertEquals(asked, Collections.frequency(server.requests(), "POST timingroom/timing_room_list"));
        View rooms = TimingTestSupport.page(main, TogetherStudyFragment.class).getView();
        TimingTestSupport.layout(rooms.findViewById(R.id.together_study_recyclerview));
        // The bare prefix with no digits is refused with the invalid-code toast. The full match
        // then makes the main screen start the room.
        enterCode(rooms, "JSRPelriNia");
        assertEquals("请输入正确的邀请码！", TimingTestSupport.lastToast());
        enterCode(rooms, code.group());
        Activity room = AppHost.follow(main);
        assertTrue(room instanceof TimingRoomActivity);
        // 从计划开始 with no plan yet: the list says so
        TimingTestSupport.click(room, R.id.together_time_plan);
        assertTrue(TimingTestSupport.texts(TimingTestSupport.lastPopup()).contains("|还没有计划|"));
        Shadows.shadowOf((android.app.Application) TimingTestSupport.app()).getLatestPopupWindow().dismiss();

        TimingTestSupport.click(room, R.id.together_time_study);
        View pop = TimingTestSupport.lastPopup();
        TimingTestSupport.tap(pop, R.id.time_music_lay);
        RecyclerView music = TimingTestSupport.lastDialog().findViewById(R.id.music_recycler);
        TimingTestSupport.rowWith(music, "海浪").performClick();
        assertEquals("您还不是VIP！", TimingTestSupport.lastToast());
        TimingTestSupport.rowWith(music, "雨声").performClick();
        assertEquals("雨声", ((TextView) pop.findViewById(R.id.time_music_name_tv)).getText().toString());
        // Starting with no study name is refused by toast. After the name is set, up_time_mode_ll
        // picks the mode, and the second start opens TheTimerActivity.
        TimingTestSupport.tap(pop, R.id.start_time_tv);
        assertEquals("请填写学习名称！", TimingTestSupport.lastToast());
        ((TextView) pop.findViewById(R.id.study_name_et)).setText("英语");
        TimingTestSupport.tap(pop, R.id.up_time_mode_ll);
        TimingTestSupport.tap(pop, R.id.start_time_tv);
        Activity timer = AppHost.follow(room);
        assertTrue(timer instanceof TheTimerActivity);
        TimingTestSupport.runServices();

        TimingTestSupport.click(timer, R.id.time_pelple_together_lay);
        Activity list = AppHost.follow(timer);
        assertTrue(list instanceof TogetherStudyListActivity);
        RecyclerView members = list.findViewById(R.id.together_study_list_recyclerView);
        // Exactly two members: the first user's room timer and this user's new one.
        assertEquals(2, members.getAdapter().getItemCount());
        View firstRow = TimingTestSupport.rowWith(members, "数学");
        String time = ((TextView) firstRow.findViewById(R.id.timing_room_time)).getText().toString();
        // The first user's time in the list, like her card earlier, falls between 10 and 19
        // minutes.
        assertTrue(time, time.matches("00:1\\d:\\d\\d"));
        assertNotNull(TimingTestSupport.rowWith(members, "英语"));

        // both finish: the rank lists both
        AppHost.request(server, first.getAccess_token(), "PUT", "timing/finish", "timing_id=" + id.group(1) + "&actual_minute=10");
        TimingTestSupport.minutesPass(2);
        TimingTestSupport.click(timer, R.id.the_time_over);
        // Ending the timer asks for confirmation in a dialog, and its yes button confirms.
        TimingTestSupport.tap(TimingTestSupport.lastDialog().getWindow().getDecorView(), R.id.message_tip_yes);
        // The rank button sits on the room list page kept from earlier, so the rank screen is
        // followed from the main screen.
        rooms.findViewById(R.id.room_create_rank).performClick();
        Activity rank = AppHost.follow(main);
        assertTrue(rank instanceof StudyRankActivity);
        TimingTestSupport.settle();
        RecyclerView ranked = TimingTestSupport.page(rank, StudyRankListragment.class).getView().findViewById(R.id.study_rank_recyclerview);
        assertNotNull(TimingTestSupport.rowWith(ranked, first.getNickname()));
        assertNotNull(TimingTestSupport.rowWith(ranked, AccountManager.getInstance(TimingTestSupport.app()).getAccount().getNickname()));
        // 学霸榜, the day's minutes: both too
        RecyclerView byMinutes = null;
        // The hour rank page holds child fragments told apart by their type argument; the one with
        // type 1 is the list by the day's minutes, and byMinutes stays null if none has it.
        for (androidx.fragment.app.Fragment f : TimingTestSupport.page(rank, StudyRankHourFragment.class).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == 1) byMinutes = f.getView().findViewById(R.id.study_rank_recyclerview);
        }
        assertNotNull(TimingTestSupport.rowWith(byMinutes, first.getNickname()));
        assertNotNull(TimingTestSupport.rowWith(byMinutes, AccountManager.getInstance(TimingTestSupport.app()).getAccount().getNickname()));
    }

    @Test
    public void aTargetDueTomorrowCountsOneDayLeftInTheRoomsPlanList() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Tomorrow's date in the yyyy-MM-dd form that plan_expiry_date takes, found by adding
        // 86,400,000 ms (24 hours) to now.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        TimingTestSupport.logIn(server, "13900139013");
        // This room exists so that openRoom can find a row named for its subject.
        TimingTestSupport.request(server, "timing/create", "name=数学&timer_mode=1&start_time=" + (now - 600) + "&end_time=" + (now + 3000));
        TimingTestSupport.request(server, "timing_todo/create", "name=明天截止&plan_minute=40&timer_mode=2&type=2"
                + "&plan_completed_quantity=40&measure_word_name=分钟&plan_expiry_date=" + tomorrow);
        Activity room = openRoom(TimingTestSupport.openStudyTab(server, "13900139013"));
        // 从计划开始: her plans, the target with the days left to its end date
        TimingTestSupport.click(room, R.id.together_time_plan);
        View row = TimingTestSupport.rowWith(TimingTestSupport.lastPopup().findViewById(R.id.time_todo_recyclerView), "明天截止");
        // With the target ending tomorrow, the plan list must count exactly one day left.
        assertEquals("还剩1天", ((TextView) row.findViewById(R.id.target_over_date_tv)).getText().toString());
    }

    private static Activity openRoom(Activity main) {
        // Both tests create a room named with the same subject, so this shared way in opens the
        // classroom tab, taps that room's row and returns the started TimingRoomActivity.
        TimingTestSupport.withText(main.findViewById(R.id.study_time_tablayout), "教室").performClick();
        TimingTestSupport.settle();
        View rooms = TimingTestSupport.page(main, TogetherStudyFragment.class).getView();
        TimingTestSupport.rowWith(rooms.findViewById(R.id.together_study_recyclerview), "数学").performClick();
        Activity room = AppHost.follow(main);
        assertTrue(room instanceof TimingRoomActivity);
        return room;
    }

    /** The room header's invite-code button, the code typed, submitted. */
    private static void enterCode(View rooms, String code) {
        rooms.findViewById(R.id.room_create_note).performClick();
        // Settling lets the code dialog show before it is taken as the latest dialog.
        TimingTestSupport.settle();
        Dialog dialog = TimingTestSupport.lastDialog();
        ((TextView) dialog.findViewById(R.id.dialog_timing_code_edit)).setText(code);
        dialog.findViewById(R.id.dialog_timing_code_yes).performClick();
        // Settling after submit lets the code check run, so that the caller can assert either the
        // toast or the started room.
        TimingTestSupport.settle();
    }
}
