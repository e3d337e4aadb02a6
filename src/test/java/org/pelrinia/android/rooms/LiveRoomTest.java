package org.pelrinia.android.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.rooms.RoomsTestSupport.click;
import static org.pelrinia.android.rooms.RoomsTestSupport.type;
import static org.pelrinia.android.rooms.RoomsTestSupport.lastDialog;
import static org.pelrinia.android.rooms.RoomsTestSupport.lastToast;
import static org.pelrinia.android.rooms.RoomsTestSupport.tap;
import static org.pelrinia.android.rooms.RoomsTestSupport.until;
import static org.pelrinia.android.rooms.RoomsTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.widget.dialog.CloseRoomDialog;
import org.pelrinia.android.lib.widget.dialog.LiveAgeDialog;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Room.Fragment.OfficialRoomFragment;
import org.pelrinia.stubserver.HomeExtraEndpoints;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live study room (job 10): from the home tab's room button to a seat, and its entry rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class LiveRoomTest {
    private StubServer server;
    private Account user;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        user = RoomsTestSupport.logIn(server, "13900000071");
    }

    @After
    public void tearDown() {
        IsAbolescent.getInstance(RuntimeEnvironment.getApplication()).clear();
        server.stop();
    }

    /** Taps the list's first official room and agrees to the room rules: the live room. */
    private Activity enterFirstRoom(Activity list) {
        tapFirstRoom(list);
        click(lastDialog(), R.id.message_tip_yes);
        return RoomsTestSupport.enterRoom(list);
    }

    /** Taps the first of the list's official rooms. */
    private static void tapFirstRoom(Activity list) {
        RecyclerView rooms = RoomsTestSupport.fragment(list, OfficialRoomFragment.class).getView()
                .findViewById(R.id.room_list_recycler);
        assertEquals(2, rooms.getChildCount()); // the two official rooms the server holds
        RoomsTestSupport.seatsSideBySide(rooms);
        click(rooms.getChildAt(0));
    }

    private int firstRoomId() {
        return server.state(RoomEndpoints.State.class).rooms.keySet().iterator().next();
    }

    /** Agrees to study without certifying (not yet required) and takes a seat with a study goal. */
    private static void takeSeat(Activity live, int seated) {
        tap(lastDialog().findViewById(R.id.message_tip_no)); // the not-yet-required certification notice
        tap(live.findViewById(R.id.apply_join_live));
        // the date from which seats ask for certification: the room's own, else the platform's
        assertTrue(text(lastDialog(), R.id.message_tip_desc).matches(".*上麦将于\\d{4}-\\d{2}-\\d{2}后需.*"));
        tap(lastDialog().findViewById(R.id.message_tip_no)); // "学习": study without certifying
        View join = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(RoomsTestSupport.texts(join).contains("翻转摄像头\n房内声音已关\n话筒已关\n")); // each switch in its row
        tap(join.findViewById(R.id.try_live_submit));
        assertEquals("请输入学习目标！", lastToast());
        type(join.findViewById(R.id.try_live_title_edit), "背单词");
        tap(join.findViewById(R.id.try_live_submit));
        until(() -> seats(live) == seated);
    }

    private static int seats(Activity live) {
        return ((RecyclerView) live.findViewById(R.id.live_people_recyclewrview)).getAdapter().getItemCount();
    }

    /** The close button (the seat owner's or a member's: the one the room shows), "leave the room" and yes. */
    private static void leave(Activity live, int close) {
        tap(live.findViewById(close));
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("退出房间\n下麦\n悬浮窗学习\n关闭\n", RoomsTestSupport.texts(choices));
        tap(choices.findViewById(R.id.live_leave_finish));
        tap(lastDialog().findViewById(R.id.message_tip_yes));
    }

    private static String chat(Activity live) {
        return RoomsTestSupport.texts(live.findViewById(R.id.room_live_chat_recyclerview));
    }

    @Test
    public void twoUsersStudyTogetherChatAndLeavingShowsTheTimeSpent() throws Exception {
        Activity list = RoomsTestSupport.openRoomList();
        tapFirstRoom(list);
        assertEquals("自习室规则", text(lastDialog(), R.id.jump_step_title)); // the rules, before the room opens
        click(lastDialog(), R.id.message_tip_yes);
        Activity aLive = RoomsTestSupport.enterRoom(list);
        takeSeat(aLive, 1);
        assertEquals(user.getUid(), RoomEndpoints.members(server, firstRoomId()).get(0).get("uid"));
        // the bottom row: the chat's prompt, and the seat owner's buttons each with its word
        assertEquals("说点什么…\n立即学习\n", RoomsTestSupport.texts(aLive.findViewById(R.id.living_chat_bottom_lay)));
        assertEquals("话筒\n全员话筒\n菜单\n退出\n", RoomsTestSupport.texts(aLive.findViewById(R.id.live_main_control_lay)));

        // A second user (the test switches the app's session) enters the same room: both are seated.
        Account other = RoomsTestSupport.logIn(server, "13900000072");
        Activity bLive = enterFirstRoom(list);
        takeSeat(bLive, 2);
        // to her, the first user's seat (away: the stand-in sends no video) does not read 上麦; a free seat does
        ViewGroup seatsLay = bLive.findViewById(R.id.room_live_main_lay);
        assertEquals(0, Color.alpha(seatWord(seatsLay.getChildAt(0))));
        assertTrue(AppHost.onScreen(seatsLay.getChildAt(2)) && Color.alpha(seatWord(seatsLay.getChildAt(2))) > 0);
        RoomsTestSupport.say(bLive, "一起加油");

        RoomsTestSupport.use(user);
        until(() -> chat(aLive).contains("一起加油"));
        // the chat shows its earlier lines too, its white words on a dark ground
        assertTrue(chat(aLive), chat(aLive).contains("一起加油") && chat(aLive).contains("欢迎加入番鱼自习室！"));
        assertTrue(Color.luminance(((ColorDrawable) aLive.findViewById(R.id.room_live_chat_lay).getBackground()).getColor()) < 0.5f);
        assertEquals(2, seats(aLive));
        // the seats stand side by side, each as tall as its avatar; the count is white on a dark ground
        for (int i = 0; i < 2; i++) {
            View seat = ((RecyclerView) aLive.findViewById(R.id.live_people_recyclewrview)).getChildAt(i);
            assertTrue(AppHost.onScreen(seat));
            assertEquals(seat.findViewById(R.id.item_live_user_header_ig).getHeight(), seat.getHeight());
        }
        assertEquals("2", text(aLive.findViewById(R.id.live_people_num_tv)));
        // the user's own seat (the first) shows its study time and its tag inside it
        View own = ((ViewGroup) aLive.findViewById(R.id.room_live_main_lay)).getChildAt(0);
        assertTrue(text(own.findViewById(R.id.other_user_time)).matches("\\d{2}:\\d{2}:\\d{2}"));
        assertEquals("学委", text(own.findViewById(R.id.user_main_tag)));
        assertTrue(Color.luminance(((ColorDrawable) aLive.findViewById(R.id.live_people_num_lay).getBackground()).getColor()) < 0.5f);

        // The first user reports the second from the room menu: the member (with the video's snapshot),
        // a reason and the text; the report screen says so and closes.
        View reportRow = menu(aLive).findViewById(R.id.live_setting_report);
        java.util.ArrayList<View> word = new java.util.ArrayList<>();
        reportRow.findViewsWithText(word, "举报", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word.size() == 1 && word.get(0).getWidth() > 0); // the row shows its word
        tap(reportRow);
        View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(((RecyclerView) pick.findViewById(R.id.pop_room_user_recyclerview)).getChildAt(1).findViewById(R.id.room_report_select));
        tap(pick.findViewById(R.id.pop_room_report_submit));
        until(() -> shadowOf(aLive).peekNextStartedActivity() != null);
        Activity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(aLive).getNextStartedActivity()).setup().get();
        tap(report.findViewById(R.id.report_tv_personal_attack));
        type(report.findViewById(R.id.report_ed_content), "上课时一直骂人");
        ViewGroup shots = report.findViewById(R.id.report_add_image);
        until(() -> shots.getChildCount() == 2); // the snapshot, compressed, beside the "+"
        tap(report.findViewById(R.id.report_btn));
        until(report::isFinishing);
        assertTrue(report.isFinishing());
        assertEquals("举报成功", lastToast());
        Map<String, Object> sent = HomeExtraEndpoints.reports(server).get(0);
        assertEquals(String.valueOf(firstRoomId()), sent.get("room_id"));
        assertEquals(String.valueOf(other.getUid()), sent.get("to_uid"));
        assertTrue(((String) sent.get("reason")).contains("人身攻击"));
        assertTrue(sent.containsKey("img_arr"));

        // The second user leaves after 25 minutes of study (and 40 earlier this week): the result
        // shows the time spent and the week's minutes.
        RoomsTestSupport.use(other);
        RoomEndpoints.members(server, firstRoomId()).get(1).put("join_timestamp", System.currentTimeMillis() / 1000 - 25 * 60);
        long monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        server.state(RoomEndpoints.State.class).seats.add(StubServer.map("uid", other.getUid(), "room_id", firstRoomId(),
                "join_timestamp", monday + 60, "minutes", 40));
        leave(bLive, R.id.live_member_close);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.result_time_minute) != null);
        View result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("25\n分钟\n", RoomsTestSupport.texts(result.findViewById(R.id.this_study_time_ll)));
        assertEquals("01h 05m", RoomsTestSupport.text(result.findViewById(R.id.study_week_time_tv)));
        assertEquals(1, RoomEndpoints.members(server, firstRoomId()).size());

        // She closes the result (its 关闭 bar, under the card and the share choices) and comes into the room again; the first
        // user leaves his seat: her new screen shows it, and her closed one takes no part (it kept its IM listener: crashed, its views unbound).
        tap(result.findViewById(R.id.share_close_lay));
        until(bLive::isFinishing);
        RoomsTestSupport.destroy(bLive);
        Activity bAgain = enterFirstRoom(list);
        assertEquals(1, seats(bAgain));
        RoomsTestSupport.use(user);
        tap(aLive.findViewById(R.id.live_main_close));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.live_leave_out));
        tap(lastDialog().findViewById(R.id.message_tip_yes)); // 下麦
        until(() -> seats(bAgain) == 0);
        assertEquals(0, seats(bAgain));
    }

    /** The colour of a seat's 上麦 as shown; 0 where it does not read. */
    private static int seatWord(View seat) {
        java.util.ArrayList<View> word = new java.util.ArrayList<>();
        seat.findViewsWithText(word, "上麦", View.FIND_VIEWS_WITH_TEXT);
        return word.isEmpty() || !word.get(0).isShown() ? 0 : ((TextView) word.get(0)).getCurrentTextColor();
    }

    private static void oneLineEach(View view) {
        if (view instanceof TextView) assertEquals(((TextView) view).getText().toString(), 1, ((TextView) view).getLineCount());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) oneLineEach(((ViewGroup) view).getChildAt(i));
    }

    /** The room menu (live_main_menu) and one of its switches. */
    private static View menu(Activity live) {
        tap(live.findViewById(R.id.live_main_menu));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aStayUnderAMinuteIsNotRecordedTheRoomMenuSwitchesTheChatAndAClosedRoomSaysSo() {
        // two days on: not yet reached even when the test runs across midnight
        String later = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        RoomEndpoints.forceAuthentication(server, firstRoomId(), later); // the operator's call
        Activity list = RoomsTestSupport.openRoomList();
        Activity live = enterFirstRoom(list);
        assertTrue(text(lastDialog(), R.id.message_tip_desc).contains("上麦将于" + later + "起"));
        takeSeat(live, 1);

        View chatList = live.findViewById(R.id.room_live_chat_recyclerview);
        View menu = menu(live);
        // each row shows its word and state, on one line
        assertEquals("评论区已开\n举报\n分享\n翻转摄像头\n美颜\n切换横屏\n房内声音已开\n话筒已关\n关闭\n", RoomsTestSupport.texts(menu));
        oneLineEach(menu);
        tap(menu.findViewById(R.id.live_setting_chat));
        assertEquals(View.GONE, chatList.getVisibility());
        assertEquals("评论区已关", text(menu(live).findViewById(R.id.live_setting_chat_tv)));
        tap(menu(live).findViewById(R.id.live_setting_chat));
        assertEquals(View.VISIBLE, chatList.getVisibility());
        // a line, and the room left at once: the chat's refresh stops with the screen (it crashed 2 s on)
        RoomsTestSupport.say(live, "先走了");
        leave(live, R.id.live_main_close);
        until(live::isFinishing);
        RoomsTestSupport.destroy(live);
        long left = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() > left + 2500);
        assertEquals("学习时间不足1分钟，不予记录", lastToast());
        assertTrue(RoomEndpoints.members(server, firstRoomId()).isEmpty());

        // The room's hours end while its list is open: entered again, its notice says so and the room closes.
        server.state(RoomEndpoints.State.class).rooms.get(firstRoomId()).put("close_time", System.currentTimeMillis() / 1000 - 60);
        tapFirstRoom(list);
        click(lastDialog(), R.id.message_tip_yes);
        Activity closed = Robolectric.buildActivity(RoomLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        until(() -> lastDialog() instanceof CloseRoomDialog);
        assertEquals("自习室已关闭\n本自习室开放时间已结束，您即将退出自习室。\n知道了\n", RoomsTestSupport.texts(lastDialog().getWindow().getDecorView()));
        until(closed::isFinishing);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void anUncertifiedUserInARoomThatForcesCertificationGetsThePromptAndNoSeat() {
        RoomEndpoints.forceAuthentication(server, firstRoomId(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Activity live = enterFirstRoom(RoomsTestSupport.openRoomList());
        tap(live.findViewById(R.id.apply_join_live));
        Dialog prompt = lastDialog();
        assertEquals("您还未通过青禾实名认证，认证成功后即可学习。", text(prompt, R.id.message_tip_desc));
        tap(prompt.findViewById(R.id.message_tip_no));
        assertTrue(RoomEndpoints.members(server, firstRoomId()).isEmpty());
    }

    @Test
    public void anUncertifiedUserInAMinorsRoomSeesTheAgeNoticeAndTheRoomCloses() {
        RoomEndpoints.setUnderAge(server, firstRoomId()); // the operator's call
        Activity list = RoomsTestSupport.openRoomList();
        tapFirstRoom(list);
        click(lastDialog(), R.id.message_tip_yes);
        Activity live = Robolectric.buildActivity(RoomLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        until(() -> lastDialog() instanceof LiveAgeDialog);
        assertTrue(lastDialog() instanceof LiveAgeDialog);
        assertTrue(text(lastDialog(), R.id.message_tip_desc).contains("仅限通过实名认证的16岁及以下用户"));
        until(live::isFinishing);
        assertTrue(live.isFinishing());
        assertTrue(RoomEndpoints.members(server, firstRoomId()).isEmpty());
    }

    @Test
    public void aCertifiedAdultTakesASeatInARoomThatForcesCertification() {
        RoomEndpoints.forceAuthentication(server, firstRoomId(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        RoomEndpoints.certify(server, user.getUid(), "1990-05-01"); // the test's own call: certified
        Activity live = enterFirstRoom(RoomsTestSupport.openRoomList());
        tap(live.findViewById(R.id.apply_join_live));
        View join = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(join.findViewById(R.id.try_live_title_edit), "背单词");
        tap(join.findViewById(R.id.try_live_submit));
        until(() -> seats(live) == 1);
        assertEquals(user.getUid(), RoomEndpoints.members(server, firstRoomId()).get(0).get("uid"));
    }

    @Test
    public void aCertifiedMinorTakesASeatInAMinorsRoomOnceTheOperatorApprovesTheApplication() throws Exception {
        RoomEndpoints.setUnderAge(server, firstRoomId()); // the operator's call
        RoomEndpoints.certify(server, user.getUid(), java.time.LocalDate.now().minusYears(12).toString()); // a certified 12-year-old
        Activity list = RoomsTestSupport.openRoomList();
        Activity live = enterFirstRoom(list);
        tap(live.findViewById(R.id.apply_join_live));
        // Not yet authorised: the guardian's application (the letter, three register pages), each picked and uploaded.
        Activity apply = AppHost.follow(live);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
        try (OutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int id : new int[]{R.id.room_apply_book, R.id.renzheng_hukou_main, R.id.renzheng_hukou_person1, R.id.renzheng_hukou_person2}) {
            click(apply.findViewById(id));
            shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(page)));
            AppHost.settle();
        }
        click(apply.findViewById(R.id.renzheng_four_submit));
        assertEquals("工作人员将在1~3个工作日内完成审核", lastToast());

        RoomEndpoints.approveRoomAuth(server, user.getUid()); // the operator's call
        Activity again = enterFirstRoom(list);
        tap(again.findViewById(R.id.apply_join_live));
        View join = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(join.findViewById(R.id.try_live_title_edit), "背单词");
        tap(join.findViewById(R.id.try_live_submit));
        until(() -> seats(again) == 1);
        assertEquals(user.getUid(), RoomEndpoints.members(server, firstRoomId()).get(0).get("uid"));
    }

    @Test
    public void inYouthModeARoomIsNotEntered() {
        server.users.get(user.getUid()).put("is_youth_mode", 1); // turned on earlier (the me tab's youth mode)
        TimeZone zone = TimeZone.getDefault();
        AppHost.clockReads(12); // by day: at night the main screen opens the youth-mode screen first
        try {
            Activity list = RoomsTestSupport.openRoomList();
            tapFirstRoom(list);
            assertEquals("您当前处于青少年模式，请先结束再进入自习室", text(lastDialog(), R.id.message_tip_desc));
            click(lastDialog(), R.id.message_tip_no);
            assertEquals(null, shadowOf(list).getNextStartedActivity());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aRoomIsEnteredByItsInviteCodeAndAWrongCodeGetsTheAppsMessage() {
        Activity list = RoomsTestSupport.openRoomList();
        click(list.findViewById(R.id.room_invite_code));
        Dialog code = lastDialog();
        type(code.findViewById(R.id.dialog_timing_code_edit), "12345678");
        click(code, R.id.dialog_timing_code_yes);
        assertEquals("请输入正确的邀请码！", lastToast());

        int roomId = firstRoomId();
        click(list.findViewById(R.id.room_invite_code));
        code = lastDialog();
        type(code.findViewById(R.id.dialog_timing_code_edit), "PelriNia" + roomId);
        click(code, R.id.dialog_timing_code_yes);
        click(lastDialog(), R.id.message_tip_yes); // the room rules
        Activity live = RoomsTestSupport.enterRoom(list);
        assertEquals(String.valueOf(roomId), live.getIntent().getStringExtra("id"));
    }

    @Test
    public void aFilterLevelSetInTheBeautySheetStaysWhenNoBeautyIsChosen() {
        String later = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        RoomEndpoints.forceAuthentication(server, firstRoomId(), later); // the operator's call
        Activity live = enterFirstRoom(RoomsTestSupport.openRoomList());
        takeSeat(live, 1);
        // 美颜: the filter 光滑, its level set by a tap on the slider, then 无 among whitening and ruddiness
        tap(menu(live).findViewById(R.id.live_setting_beaute));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(sheet.getContentView().findViewById(R.id.lvjing_tab_guanghua));
        SeekBar slider = sheet.getContentView().findViewById(R.id.seek);
        assertTrue(AppHost.onScreen(slider));
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 0.6f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
        int level = slider.getProgress();
        assertTrue(level > 0);
        tap(sheet.getContentView().findViewById(R.id.beauty_tab_no));
        sheet.dismiss(); // a tap outside the sheet closes it
        // opened again, 光滑 reads the level it was left at
        tap(menu(live).findViewById(R.id.live_setting_beaute));
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(again.findViewById(R.id.lvjing_tab_guanghua));
        assertEquals(level, ((SeekBar) again.findViewById(R.id.seek)).getProgress());
    }
}
