package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Main.Fragment.StudyTimingFragment;
import org.pelrinia.android.module.Timing.Fragment.CreateTimeTodoFragment;
import org.pelrinia.android.module.Timing.Fragment.StudyRecordFragment;
import org.pelrinia.android.module.Timing.Fragment.TimingTodoFragment;
import org.pelrinia.android.module.Timing.Fragment.XiGuanFragment;
import org.pelrinia.android.module.Timing.service.ExampleFloatingService;
import org.pelrinia.stubserver.StubServer;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

/** Todos (job 7) and the study timer (job 8), from the study tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class TodoAndTimerTest {
    /**
     * Assertions read server.requests() to learn which calls the app made; an entry has the form
     * "METHOD path", such as "POST timing/stop".
     */
    private StubServer server;
    /** A target's end date a month from today (the row counts the days left to it). */
    private static final String DUE = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30L * 86400000));

    /**
     * Read when JUnit builds the instance for a test, before that test's setUp changes the
     * default, so tearDown can restore it even after a test sets an offset zone of its own.
     */
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // the statistics page asks for the UTC calendar date as today: a phone on UTC, whatever the hour
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        // A new server per test, so contains() on its requests sees only calls made during this
        // test.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Restored first, so the zone is back even if stopping the server throws.
        java.util.TimeZone.setDefault(zone);
        server.stop();
    }

    @Test
    public void aTodoTimedWithACountUpTimerShowsInTodaysAndThisWeeksStatistics() throws Exception {
        // another user, who hasn't checked in; this one checks in on waking up today
        AppHost.awayFromMidnight();
        // This user only has to exist on the server; the next logIn replaces the saved account, so
        // request() below goes out with the second user's token.
        TimingTestSupport.logIn(server, "13900139020");
        TimingTestSupport.logIn(server, "13900139021");
        TimingTestSupport.request(server, "pto/clock", "type=1");
        // One track on the server, so the music sheet has a row to look for.
        org.pelrinia.stubserver.TimingEndpoints.addMusic(server, "雨声", false);
        Activity main = TimingTestSupport.openStudyTab(server, "13900139021");
        createTodo(main, "背单词", R.id.up_time_mode_ll);

        Activity timer = play(main, "背单词");
        // Creates the services the timer started and hands them their start commands before the
        // timer's buttons are used.
        TimingTestSupport.runServices();
        assertTrue(timer instanceof TheTimerActivity);
        // the music button, in the timer's bottom row, opens the music sheet
        TimingTestSupport.press(timer, R.id.the_time_music_lay);
        // shownRow scrolls the dialog's list and returns null if the row is absent or not fully on
        // screen, so both cases fail here.
        assertNotNull(TimingTestSupport.shownRow(TimingTestSupport.lastDialog().findViewById(R.id.music_recycler), "雨声"));

        // paused, then finishing within the first minute: the app warns that it won't be recorded; the user goes on.
        // Pause, and then finish beside it, are pictures a user sees
        assertNotNull(((ImageView) timer.findViewById(R.id.the_time_pause)).getDrawable());
        // Pausing sends the stop request at once, and the next line checks for it.
        TimingTestSupport.press(timer, R.id.the_time_pause);
        assertTrue(server.requests().contains("POST timing/stop"));
        finishShows(timer);
        TimingTestSupport.press(timer, R.id.the_time_over);
        View warning = TimingTestSupport.lastDialog().getWindow().getDecorView();
        assertEquals("计时不足一分钟,将不予以记录，是否提前结束计时学习？", TimingTestSupport.text(warning, R.id.message_tip_desc));
        // Declining the warning keeps the timer alive; the next press of the pause button resumes
        // it.
        TimingTestSupport.touch(warning, R.id.message_tip_no);
        TimingTestSupport.press(timer, R.id.the_time_pause);
        // Moves the app's and the server's clocks and the main looper by two minutes, with
        // services run before and after, so the elapsed time passes the one-minute mark and the
        // second finish asks for no warning.
        TimingTestSupport.minutesPass(2);
        // Paused again before finishing, so the finish button is in the state that finishShows
        // checked above.
        TimingTestSupport.press(timer, R.id.the_time_pause);
        TimingTestSupport.press(timer, R.id.the_time_over);
        // Confirming the finish is the step that sends PUT timing_todo/finish.
        TimingTestSupport.touch(TimingTestSupport.lastDialog().getWindow().getDecorView(), R.id.message_tip_yes);
        assertTrue(server.requests().contains("PUT timing_todo/finish"));

        // the statistics page: today's total, this week's, and the todo in the record list
        TimingTestSupport.touch(TimingTestSupport.withText(main.findViewById(R.id.study_time_tablayout), "统计"));
        AppHost.frames(main); // the pager slides to the page as the screen is drawn
        // page() searches the activity's fragment managers breadth-first, through child managers,
        // for the first fragment of that class.
        View stats = TimingTestSupport.page(main, StudyRecordFragment.class).getView();
        String today = TimingTestSupport.text(stats, R.id.total_study_time);
        // The digits must start with 1 to 9, so "总计：0分钟" fails while "总计：2分钟" or "总计：12分钟" passes.
        assertTrue(today, today.matches("总计：[1-9]\\d*分钟"));
        assertNotNull(TimingTestSupport.shownRow(stats.findViewById(R.id.study_record_recyclerview), "背单词"));
        // the week's wake-ups: she beat the other user
        assertEquals("100%", TimingTestSupport.text(stats, R.id.average_sleep_tv));
        // Switching the range to the week makes the date label a span with "~". The total must
        // equal today's because this test's server holds no other timing.
        TimingTestSupport.touch(TimingTestSupport.shownRow(stats.findViewById(R.id.study_record_date_unit), "周"));
        assertTrue(TimingTestSupport.text(stats, R.id.study_record_date).contains("~"));
        assertEquals(today, TimingTestSupport.text(stats, R.id.total_study_time));
        // Stepping right from the current week is refused and leaves a toast.
        TimingTestSupport.touch(stats, R.id.study_record_day_right);
        assertEquals("不能超过本周！", TimingTestSupport.lastToast());
        TimingTestSupport.touch(stats, R.id.study_record_share_lay);
        assertNotNull(TimingTestSupport.lastPopup().findViewById(R.id.share_content_ll));
    }

    /**
     * The pomodoro is paused, resumed, and left to run its course. With 26 minutes on the clock
     * the status turns to 计时完成, and the recorded total is expected to be 25 minutes, not the 26
     * that passed.
     */
    @Test
    public void aPomodoroRunsToItsEndAndIsRecorded() throws Exception {
        Activity main = TimingTestSupport.openStudyTab(server, "13900139022");
        createTodo(main, "番茄阅读", R.id.tomato_time_mode_ll);
        Activity timer = play(main, "番茄阅读");
        assertTrue(timer instanceof TheTomatoTimerActivity);
        // Run after the type check; the services must be running before the pause request can
        // reach the server.
        TimingTestSupport.runServices();

        // paused, shown paused; the second tap goes on
        TimingTestSupport.press(timer, R.id.the_time_pause);
        assertEquals("计时暂停", TimingTestSupport.text(timer.getWindow().getDecorView(), R.id.the_time_status_tv));
        finishShows(timer);
        // The second press of the same button resumes, which the continue request and the 进行中
        // status confirm.
        TimingTestSupport.press(timer, R.id.the_time_pause);
        assertTrue(server.requests().contains("POST timing/continue"));
        assertEquals("进行中", TimingTestSupport.text(timer.getWindow().getDecorView(), R.id.the_time_status_tv));
        TimingTestSupport.minutesPass(26);
        assertEquals("计时完成", TimingTestSupport.text(timer.getWindow().getDecorView(), R.id.the_time_status_tv));
        TimingTestSupport.press(timer, R.id.the_time_over);
        assertTrue(server.requests().contains("PUT timing_todo/finish"));
        TimingTestSupport.touch(TimingTestSupport.withText(main.findViewById(R.id.study_time_tablayout), "统计"));
        AppHost.frames(main); // the pager slides to the page as the screen is drawn
        View stats = TimingTestSupport.page(main, StudyRecordFragment.class).getView();
        assertEquals("总计：25分钟", TimingTestSupport.text(stats, R.id.total_study_time));
    }

    @Test
    public void aPomodoroLeftWithHomeAndOpenedAgainLetsItsFloatingWindowGo() throws Exception {
        ShadowSettings.setCanDrawOverlays(true); // the user allowed floating windows
        ShadowApplication app = shadowOf((Application) TimingTestSupport.app());
        // the host's part: a bind reaches the floating window service's binder
        ExampleFloatingService floating = Robolectric.buildService(ExampleFloatingService.class).get();
        // The service object is only built, not created, because only its binder is needed. Any
        // bindService to that component now receives this MyBinder, which belongs to that
        // instance.
        app.setComponentNameAndServiceForBindService(new ComponentName(TimingTestSupport.app(), ExampleFloatingService.class), floating.new MyBinder());
        Activity main = TimingTestSupport.openStudyTab(server, "13900139030");
        createTodo(main, "番茄听写", R.id.tomato_time_mode_ll);
        Activity timer = play(main, "番茄听写");
        TimingTestSupport.runServices();
        // Counted before Home, so the next assertion checks for a new binding rather than any
        // binding at all.
        int bound = app.getBoundServiceConnections().size();
        // Home: the system's broadcast, then the screen goes to the background and comes back
        TimingTestSupport.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Lets the app's receiver handle the broadcast and make its bind before the count is read.
        TimingTestSupport.settle();
        assertTrue(app.getBoundServiceConnections().size() > bound);
        // Counted before the round trip; returning to the screen must add exactly one unbind.
        int unbound = app.getUnboundServiceConnections().size();
        // The lifecycle is driven through Instrumentation, call by call, in the order Android uses
        // for background and back.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(timer);
        host.callActivityOnStop(timer);
        host.callActivityOnRestart(timer);
        host.callActivityOnStart(timer);
        host.callActivityOnResume(timer);
        assertEquals(unbound + 1, app.getUnboundServiceConnections().size());
    }

    @Test
    public void aTodoWithoutANameIsRefused() throws Exception {
        Activity main = TimingTestSupport.openStudyTab(server, "13900139023");
        createTodo(main, "", R.id.up_time_mode_ll);
        assertEquals("请输入事项名称！", TimingTestSupport.lastToast());
        // The refusal happens before any request, so the create call must never reach the server.
        assertFalse(server.requests().contains("POST timing_todo/create"));
    }

    @Test
    public void aUserWithoutVipPastTheFreeTodosIsSentToTheVipScreen() throws Exception {
        TimingTestSupport.logIn(server, "13900139024");
        for (int i = 1; i <= 8; i++) {
            TimingTestSupport.request(server, "timing_todo/create", "name=计划" + i + "&plan_minute=30&timer_mode=2&type=0");
        }
        Activity main = TimingTestSupport.openStudyTab(server, "13900139024");
        TimingTestSupport.press(main, R.id.create_todo_lay);
        TimingTestSupport.touch(TimingTestSupport.lastDialog().getWindow().getDecorView(), R.id.message_tip_yes);
        // follow() returns the activity that main started, which must be the VIP purchase screen.
        assertTrue(AppHost.follow(main) instanceof BuyActivity);
    }

    @Test
    public void aTargetTodoKeepsItsAmountAndDateAndAHabitTodoItsAmount() throws Exception {
        Activity main = TimingTestSupport.openStudyTab(server, "13900139025");
        createPlan(main, "刷题", R.id.todo_target_mode_ll, "50", DUE);
        createPlan(main, "跑步", R.id.todo_xiguan_mode_ll, "5", null);
        // a target without an end date (optional): listed too, with no date kept
        createPlan(main, "背书", R.id.todo_target_mode_ll, "20", null);

        // A single list holds all three rows; shownRow scrolls it until each one is fully shown.
        View list = TimingTestSupport.page(main, TimingTodoFragment.class).getView().findViewById(R.id.time_todo_recyclerView);
        View target = TimingTestSupport.shownRow((android.view.ViewGroup) list, "刷题");
        // texts() puts a bar before each text, so "|0/50" matches a text that begins with 0/50,
        // for example "|刷题|0/50次|".
        assertTrue(TimingTestSupport.texts(target), TimingTestSupport.texts(target).contains("|0/50"));
        assertTrue(TimingTestSupport.texts(target).contains("|截止"));
        View habit = TimingTestSupport.shownRow((android.view.ViewGroup) list, "跑步");
        assertTrue(TimingTestSupport.texts(habit), TimingTestSupport.texts(habit).contains("|0/5"));
        assertNotNull(TimingTestSupport.shownRow((android.view.ViewGroup) list, "背书"));
        // Read from the server, so it checks what was kept rather than what a row shows.
        assertFalse(TimingTestSupport.request(server, "timing_todo/list", "").contains("完成日期"));

        // the "+" menu's 待办: the habit page, Sunday left out of the days it repeats on
        TimingTestSupport.press(main, R.id.main_tab_publish);
        TimingTestSupport.touch(TimingTestSupport.lastPopup(), R.id.push_add_todo);
        // The tap in the "+" pop-up starts the create screen, and follow() returns it.
        Activity create = AppHost.follow(main);
        // its first page opens on the name; each timer kind is a button with its word, and only the chosen kind's part shows
        View todo = TimingTestSupport.page(create, CreateTimeTodoFragment.class).getView();
        assertTrue(AppHost.onScreen(todo.findViewById(R.id.target_name)));
        // Before any kind is chosen, the count-up and pomodoro parts stay hidden.
        assertFalse(todo.findViewById(R.id.up_time_ll).isShown());
        assertFalse(todo.findViewById(R.id.selector_tomato_num_ll).isShown());
        View up = todo.findViewById(R.id.up_time_mode_ll);
        assertTrue(TimingTestSupport.texts(up), TimingTestSupport.texts(up).contains("|正计时|"));
        // Choosing count-up hides the countdown ruler and shows the count-up description.
        TimingTestSupport.touch(up);
        assertFalse(todo.findViewById(R.id.down_time_rulerView).isShown());
        assertEquals("正计时：从0开始计时，最长8小时", TimingTestSupport.text(todo, R.id.up_content_tv));
        ((androidx.viewpager.widget.ViewPager) create.findViewById(R.id.time_todo_viewPager)).setCurrentItem(1); // a swipe
        // Draws frames so the pager finishes its move and attaches the habit page before it is
        // searched.
        AppHost.frames(create);
        View page = TimingTestSupport.page(create, XiGuanFragment.class).getView();
        TimingTestSupport.type(page, R.id.target_name, "早起");
        // Tapping Sunday deselects it from the days chosen before.
        TimingTestSupport.touch(TimingTestSupport.shownRow(page.findViewById(R.id.recyclerView), "周日"));
        TimingTestSupport.press(create, R.id.save_lay);
        String todos = TimingTestSupport.request(server, "timing_todo/list", "");
        // Seven days minus Sunday leaves six entries, "1" to "6", in the saved array.
        assertTrue(todos, todos.contains("\"dayth_arr\":[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\"]"));
    }

    @Test
    public void aHabitWithoutAnAmountShowsNoneAfterTheTargetAboveItIsDeleted() throws Exception {
        TimingTestSupport.logIn(server, "13900139026");
        TimingTestSupport.request(server, "timing_todo/create", "name=刷题&plan_minute=40&timer_mode=2&type=2"
                + "&plan_completed_quantity=40&measure_word_name=分钟&plan_expiry_date=" + DUE);
        TimingTestSupport.request(server, "timing_todo/create", "name=冥想&plan_minute=30&timer_mode=2&type=1");
        Activity main = TimingTestSupport.openStudyTab(server, "13900139026");
        org.robolectric.Shadows.shadowOf((android.app.Application) TimingTestSupport.app()).grantPermissions(
                android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        android.view.ViewGroup list = TimingTestSupport.page(main, TimingTodoFragment.class).getView().findViewById(R.id.time_todo_recyclerView);
        // touch(root, id) taps the info button inside the target's row, after scrolling that row
        // into view.
        TimingTestSupport.touch(TimingTestSupport.shownRow(list, "刷题"), R.id.item_info_lay);
        // the target's pop-up: its figures under their labels, 删除 and 修改; the delete asks first
        String info = TimingTestSupport.texts(TimingTestSupport.lastPopup());
        // Labels and buttons are matched as whole texts between bars, so the two buttons must sit
        // next to each other in this order.
        assertTrue(info, info.contains("|累计次数|") && info.contains("|删除|修改|"));
        TimingTestSupport.touch(TimingTestSupport.lastPopup(), R.id.target_remove);
        View ask = TimingTestSupport.lastDialog().getWindow().getDecorView();
        assertTrue(TimingTestSupport.texts(ask), TimingTestSupport.texts(ask).contains("|确定删除这个计划吗？|取消|删除|"));
        TimingTestSupport.touch(ask, R.id.message_tip_yes);
        assertTrue(server.requests().contains("DELETE timing_todo/remove"));
        // Looked up after the delete, when the habit's row may sit where the target's was. The
        // measure word, which only the target was given, must stay GONE.
        View habit = TimingTestSupport.shownRow(list, "冥想");
        assertEquals(View.GONE, habit.findViewById(R.id.item_measure_word_tv).getVisibility());
    }

    /** After 暂停, a timer's finish button shows at its size, in a picture that the code's setAlpha(1) (the src's own alpha) leaves showing. */
    private static void finishShows(Activity timer) {
        ImageView over = timer.findViewById(R.id.the_time_over);
        assertTrue(over.isShown() && AppHost.onScreen(over));
        // Either kind of picture passes: a background, or an image drawn at full alpha (255). An
        // image at alpha 0 fails.
        assertTrue(over.getBackground() != null || (over.getDrawable() != null && over.getImageAlpha() == 255));
    }

    /** A todo with a target or habit mode: the mode's pop-up (its choice by its word), its amount (and end date), then the name. */
    private static void createPlan(Activity main, String name, int mode, String amount, String date) {
        TimingTestSupport.press(main, R.id.create_todo_lay);
        View create = TimingTestSupport.lastPopup();
        TimingTestSupport.touch(create, R.id.todo_mode_lay);
        // Any id other than the target mode's counts as the habit mode.
        String word = mode == R.id.todo_target_mode_ll ? "目标模式" : "习惯模式";
        View choice = TimingTestSupport.lastPopup().findViewById(mode);
        assertTrue(TimingTestSupport.texts(choice), TimingTestSupport.texts(choice).contains("|" + word + "|"));
        TimingTestSupport.touch(choice);
        View plan = TimingTestSupport.lastPopup();
        // Saving before an amount is typed must be refused with a toast, and the pop-up stays
        // open.
        TimingTestSupport.touch(plan, R.id.todo_save_lay);
        assertEquals("请输入完成量！", TimingTestSupport.lastToast());
        TimingTestSupport.type(plan, R.id.complete_count, amount);
        if (date != null) {
            // The end date is set as text on its view, without opening a date picker.
            TimingTestSupport.type(plan, R.id.complete_date_tv, date);
        }
        TimingTestSupport.touch(plan, R.id.todo_save_lay);
        // The create pop-up is still held as create, so it can show the chosen mode's word once
        // the plan pop-up closes.
        assertEquals(word, TimingTestSupport.text(create, R.id.todo_mode));
        TimingTestSupport.type(create, R.id.todo_target_name, name);
        TimingTestSupport.touch(create, R.id.todo_save_lay);
    }

    /** Taps the todo's play button in the todo list; the timer screen that opens. */
    private static Activity play(Activity main, String name) {
        View row = TimingTestSupport.shownRow(TimingTestSupport.page(main, TimingTodoFragment.class).getView().findViewById(R.id.time_todo_recyclerView), name);
        TimingTestSupport.touch(row, R.id.item_time_todo_play);
        return AppHost.follow(main);
    }

    /** The study tab's "create" button, the todo's name and timer kind, saved. */
    private static void createTodo(Activity main, String name, int timerMode) {
        TimingTestSupport.press(main, R.id.create_todo_lay);
        View pop = TimingTestSupport.lastPopup();
        // The name is typed first; with an empty name the save below ends at the refusal toast.
        TimingTestSupport.type(pop, R.id.todo_target_name, name);
        TimingTestSupport.touch(pop, timerMode);
        TimingTestSupport.touch(pop, R.id.todo_save_lay);
    }

    @Test
    public void anIconPickedAfterTheCreateScreenWasClosedAndOpenedAgainIsKept() throws Exception {
        // One icon on the server, under its own base URL, so the icon screen's first row exists.
        org.pelrinia.stubserver.TimingStatsEndpoints.addTodoIcon(server, server.baseUrl() + "upload/files/0/avatar.png", false);
        Activity main = TimingTestSupport.openStudyTab(server, "13900139027");
        // the "+" menu's 待办, and back: the screen closes
        Activity create = openCreateScreen(main);
        create.onBackPressed();
        assertTrue(create.isFinishing());
        // Pause, stop and destroy run by hand, so the screen has fully ended before it is opened
        // again.
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(create);
        host.callActivityOnStop(create);
        host.callActivityOnDestroy(create);
        // opened again: the todo's icon picked, then saved with it
        create = openCreateScreen(main);
        View todo = TimingTestSupport.page(create, CreateTimeTodoFragment.class).getView();
        TimingTestSupport.touch(todo, R.id.create_target_lay);
        Activity icons = AppHost.follow(create);
        RecyclerView list = icons.findViewById(R.id.set_target_icon_recyclerView);
        // Laid out at 1080x1920 by hand so that the list has a first child to tap.
        TimingTestSupport.layout(list);
        TimingTestSupport.touch(list.getChildAt(0).findViewById(R.id.target_icon_lay));
        // Picking an icon closes the icon screen and hands the choice back to the create screen.
        assertTrue(icons.isFinishing());
        TimingTestSupport.type(todo, R.id.target_name, "背单词");
        TimingTestSupport.touch(todo, R.id.up_time_mode_ll);
        TimingTestSupport.press(create, R.id.save_lay);
        String todos = TimingTestSupport.request(server, "timing_todo/list", "");
        // (?s) lets .* run across line breaks. The value 1 may be quoted or not, but it must be
        // followed by a comma or brace, so "img_id":"1", matches while "img_id":12 does not.
        assertTrue(todos, todos.matches("(?s).*\"name\":\"背单词\".*") && todos.matches("(?s).*\"img_id\":\"?1\"?[,}].*"));
    }

    @Test
    public void aTargetDueTomorrowCountsOneDayLeftWhenTheLocalDateIsNotTheUtcOne() throws Exception {
        // late in the evening west of UTC, or just after midnight east of it: the UTC date is another day
        int utcHour = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY);
        // The zone puts local time at 23:xx on the day before the UTC date, or at 00:xx on the day
        // after. For example, UTC 03:00 gives GMT-04:00 and 23:00 the previous day, while UTC
        // 15:00 gives GMT+09:00 and 00:00 the next day. %+03d writes the sign and two digits, such
        // as -04 or +09.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", utcHour <= 11 ? -(utcHour + 1) : 24 - utcHour)));
        // Built after the zone changes, so it formats in the local zone. Today and tomorrow below
        // are therefore local dates.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        TimingTestSupport.logIn(server, "13900139028");
        TimingTestSupport.request(server, "timing_todo/create", "name=今天截止&plan_minute=40&timer_mode=2&type=2"
                + "&plan_completed_quantity=40&measure_word_name=分钟&plan_expiry_date=" + day.format(new java.util.Date()));
        TimingTestSupport.request(server, "timing_todo/create", "name=明天截止&plan_minute=40&timer_mode=2&type=2"
                + "&plan_completed_quantity=40&measure_word_name=分钟&plan_expiry_date=" + day.format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        Activity main = TimingTestSupport.openStudyTab(server, "13900139028");
        android.view.ViewGroup list = TimingTestSupport.page(main, TimingTodoFragment.class).getView().findViewById(R.id.time_todo_recyclerView);
        // Against the local date, the first target is due today and the second one day later, even
        // though the UTC date differs.
        assertEquals("截止今天", TimingTestSupport.text(TimingTestSupport.shownRow(list, "今天截止"), R.id.target_over_date_tv));
        assertEquals("截止1天", TimingTestSupport.text(TimingTestSupport.shownRow(list, "明天截止"), R.id.target_over_date_tv));
    }

    @Test
    public void anExamWithAnAddressButNoRemarksShowsItsAddressWhenATodoIsLinkedToAnExam() throws Exception {
        TimingTestSupport.logIn(server, "13900139029");
        // The exam time is in seconds: now plus 864000 s, which is ten days ahead.
        TimingTestSupport.request(server, "examination/add_examination", "title=期中考试&address=体育馆&examination_time="
                + (System.currentTimeMillis() / 1000 + 10 * 86400));
        Activity main = TimingTestSupport.openStudyTab(server, "13900139029");
        // the create pop-up's 关联考试: her exams, each with its place
        TimingTestSupport.press(main, R.id.create_todo_lay);
        TimingTestSupport.touch(TimingTestSupport.lastPopup(), R.id.exam_name_ll);
        // Lets the exam list's request finish so its rows exist before the search.
        AppHost.settle();
        View row = TimingTestSupport.shownRow(TimingTestSupport.lastPopup().findViewById(R.id.relation_exam_superRecyclerView), "期中考试");
        assertEquals("地点：体育馆", TimingTestSupport.text(row, R.id.calender_my_test_address_tv));
    }

    /** The "+" menu's 待办: the create-todo screen. */
    private static Activity openCreateScreen(Activity main) {
        TimingTestSupport.press(main, R.id.main_tab_publish);
        TimingTestSupport.touch(TimingTestSupport.lastPopup(), R.id.push_add_todo);
        return AppHost.follow(main);
    }
}
