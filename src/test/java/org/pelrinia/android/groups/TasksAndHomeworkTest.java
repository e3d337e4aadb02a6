/*
 * Drives the group homework and task screens under Robolectric against a stub server, with two
 * accounts set up fresh for each test. setUp starts the server and registers an owner and a
 * member. The owner creates a group and the member applies to it, both through direct server
 * calls, and the group's ids are then read back from the server's state. Each test reaches the
 * homework or task screen from the group's settings and fills forms and pop-ups by tapping as a
 * user would. It then checks what the screens show and, for tasks, what the server stored. The
 * popup, pick, pickToday and setDailyTask helpers all rely on settling after a tap, so the pop-up
 * that tap opened is the latest one recorded; tearDown stops the server after each test.
 */
package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.io.IOException;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Activity.CreateHomeWorkActivity;
import org.pelrinia.android.module.Crowd.Activity.CreateCrowdTaskActivity;
import org.pelrinia.android.module.Crowd.Activity.HomeWorkInfoActivity;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.pelrinia.stubserver.TimingEndpoints;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 15, from the group's screen and its settings: homework the owner sets reaches the member; a task counts the member's study time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TasksAndHomeworkTest {
    /**
     * Started anew in setUp and stopped in tearDown, so no task, timing or group carries over
     * between tests.
     */
    private StubServer server;
    private Account owner;
    private Account member;
    private String crowdId;
    private String groupId;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        owner = GroupsTestSupport.register(server, "13700000021");
        member = GroupsTestSupport.register(server, "13700000022");
        GroupsTestSupport.call(server, owner, "crowd/create", "type=2&name=刷题群&join_type=0");
        // The server was started empty in setUp and only one crowd was created, so the first crowd
        // in its state is this test's group.
        Map<String, Object> crowd = server.state(GroupsEndpoints.State.class).crowds.values().iterator().next();
        // Concatenating with "" turns the stored id into a string whatever type the state map
        // holds it as.
        crowdId = crowd.get("id") + "";
        groupId = (String) crowd.get("group_id");
        // The member's application goes straight to the server rather than through the screens, so
        // tests can open the group's screen as the member.
        GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowdId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeworkSetByTheOwnerIsListedForTheMember() {
        // On the owner's homework list this view id reads 布置作业, and on the create screen the same
        // id reads 发布, so one id serves both toolbars.
        Activity homework = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "刷题群"), R.id.crowd_work_ll);
        assertEquals("布置作业", GroupsTestSupport.text(homework, R.id.home_work_toolbar_create));
        click(homework, R.id.home_work_toolbar_create);
        Activity create = AppHost.follow(homework);
        assertEquals("发布", GroupsTestSupport.text(create, R.id.home_work_toolbar_create));
        assertTrue(create instanceof CreateHomeWorkActivity);
        ViewGroup editor = create.findViewById(R.id.create_home_work_edit);
        // The title field is the editor's first child, and the content field is the first child of
        // its second child; both must be on screen before text is typed, so a layout that hides
        // either fails here.
        assertTrue(AppHost.onScreen(editor.getChildAt(0)) && AppHost.onScreen(((ViewGroup) editor.getChildAt(1)).getChildAt(0)));
        ((EditText) editor.getChildAt(0)).setText("第三章习题");
        ((EditText) ((ViewGroup) editor.getChildAt(1)).getChildAt(0)).setText("做完第一到第十题");
        click(create, R.id.home_work_toolbar_create);
        // The success toast confirms the homework was accepted before the member's side is
        // checked.
        assertEquals("作业布置成功！", GroupsTestSupport.lastToast());

        // The member takes the same settings path as the owner, and the new homework's row is
        // found by its title.
        Activity list = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(member, "刷题群"), R.id.crowd_work_ll);
        RecyclerView rows = list.findViewById(R.id.home_word_recyclerview);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(rows, "第三章习题"));
        Activity info = AppHost.follow(list);
        assertTrue(info instanceof HomeWorkInfoActivity);
        assertEquals("第三章习题", GroupsTestSupport.text(info, R.id.home_work_info_name));
        assertTrue(GroupsTestSupport.text(info, R.id.home_work_info_content).contains("做完第一到第十题"));
        // The member has submitted nothing for the new homework, so its status reads 未提交.
        assertEquals("未提交", GroupsTestSupport.text(info, R.id.home_work_info_status));
    }

    @Test
    public void aTaskSetByTheOwnerShowsFinishedOnceTheMemberHasStudiedItsHours() throws IOException, InterruptedException {
        // Both the task's start and end are picked as today, and the timing's end is stamped with
        // the current time, so the run is kept clear of a day change.
        AppHost.awayFromMidnight();
        Activity tasks = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "刷题群"), R.id.crowd_task_ll);
        click(tasks, R.id.crowd_task_create);
        Activity create = AppHost.follow(tasks);
        assertTrue(create instanceof CreateCrowdTaskActivity);
        // Sending the form before any field is set must be refused with a toast and create
        // nothing.
        click(create, R.id.create_task_tv);
        assertEquals("请设置任务内容！", GroupsTestSupport.lastToast());

        setDailyTask(create, "每天一小时");
        // Exactly one stored task shows that the filled form reached the server.
        assertEquals(1, server.state(GroupsEndpoints.State.class).tasks.size());
        // the member: the group chat's 计时, its 关联任务 row: the pop-up lists the running task (its close reads 关闭); picked, the row shows it
        Activity chat = GroupsTestSupport.groupScreen(member, "刷题群");
        // The chat's tab strip holds a CommonNavigator as its first child, and its title view at
        // index 1 is the 计时 tab.
        GroupsTestSupport.tap((View) ((CommonNavigator) ((ViewGroup) chat.findViewById(R.id.study_crowd_tablayout)).getChildAt(0)).getPagerTitleView(1));
        // Frames are run so the pager draws the timer page before its timer row is clicked.
        AppHost.frames(chat);
        click(chat, R.id.crowd_chat_time_lay);
        // This pop-up is kept because its task row is read again after the picker on top of it
        // closes.
        View timer = popup();
        GroupsTestSupport.tap(timer.findViewById(R.id.crowd_task_lay));
        View picker = popup();
        assertEquals("关闭", GroupsTestSupport.texts((View) picker.findViewById(R.id.pop_close_img).getParent()).trim());
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(picker.findViewById(R.id.user_crowd_task_recyclerView), "每天一小时"));
        // Picking the task in the picker writes its name back into the timer pop-up that opened
        // the picker.
        assertEquals("每天一小时", ((TextView) timer.findViewById(R.id.crowd_task_tv)).getText().toString());

        // the member studies 70 minutes, then opens the group's tasks
        GroupsTestSupport.call(server, member, "timing/create", "name=刷题&timer_mode=1");
        // Rather than waiting for a real session, each stored timing is rewritten in place: 70
        // actual minutes exceed the one hour that setDailyTask sets, and the end time is now in
        // epoch seconds, so the session counts for today.
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            t.put("status", 1);
            t.put("actual_minute", 70.0);
            t.put("end_time", (int) (System.currentTimeMillis() / 1000));
        }
        // The owner's task screen is opened anew, so its rows are built from the server's current
        // timings.
        tasks = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "刷题群"), R.id.crowd_task_ll);
        RecyclerView all = tasks.findViewById(R.id.all_task_recyclerView);
        String row = GroupsTestSupport.texts(GroupsTestSupport.rowWith(all, "每天一小时"));
        // The row's text is the failure message, so a failing run shows what the row read instead.
        assertTrue(row, row.contains("全部已完成"));
    }

    /**
     * Settles pending work, then returns the content of the latest pop-up window Robolectric
     * recorded; it must be called after the tap that opens the pop-up, otherwise an earlier window
     * comes back.
     */
    private static View popup() {
        AppHost.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The task form filled as a daily task of an hour, today to today, for ordinary members, and sent. */
    private static void setDailyTask(Activity create, String name) {
        GroupsTestSupport.type(create, R.id.task_name, name);
        pick(create, R.id.task_type_rl, "每日");
        pickToday(create, R.id.task_start_time_rl);
        pickToday(create, R.id.task_end_time_rl);
        GroupsTestSupport.type(create, R.id.study_time, "1");
        pick(create, R.id.task_finish_type_rl, "普通群成员");
        // Sending is the last step; callers check the server's task count or the list afterwards.
        click(create, R.id.create_task_tv);
    }

    /**
     * Opens the row's date pop-up and confirms it without moving the picker, so the row keeps the
     * date the picker opens at, which the tests take as today.
     */
    private static void pickToday(Activity screen, int row) {
        click(screen, row);
        GroupsTestSupport.tap(popup().findViewById(R.id.tv_ok));
    }

    /**
     * Opens the row's choice pop-up and taps the entry in its content layout whose text is the
     * choice.
     */
    private static void pick(Activity screen, int row, String choice) {
        click(screen, row);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith((ViewGroup) popup().findViewById(R.id.crowd_task_content_lay), choice));
    }

    @Test
    public void theHomeworkDeadlinePickerOffersTheDaysOfThePickedMonth() {
        Activity homework = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "刷题群"), R.id.crowd_work_ll);
        click(homework, R.id.home_work_toolbar_create);
        Activity create = AppHost.follow(homework);
        // 截止时间: next year's February (March when this is February), the day wheel turned to its last day
        java.util.Calendar pick = java.util.Calendar.getInstance();
        pick.clear();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        // month is 1-based, because the wheel and the shown date use it that way: 2 is February
        // and 3 is March. Calendar takes month - 1, so with month = 2 the pick is February of next
        // year, whose actual maximum is 28 or 29 depending on the year.
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) == java.util.Calendar.FEBRUARY ? 3 : 2;
        pick.set(year, month - 1, 1);
        click(create, R.id.create_homework_time_lay);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View sure = picker.findViewById(R.id.sure_tip_time_lay);
        // The wheels sit in the first child of the confirm button's parent, in the order year,
        // month, day at indices 0, 1 and 2.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) sure.getParent()).getChildAt(0);
        turnTo((ViewGroup) wheels.getChildAt(0), year);
        turnTo((ViewGroup) wheels.getChildAt(1), month);
        // The day wheel is turned toward 31 before confirming, so the asserted date shows whether
        // the result is limited to the picked month's real last day.
        turnTo((ViewGroup) wheels.getChildAt(2), 31);
        GroupsTestSupport.tap(sure);
        // the month's real last day (a day wheel left with 31 days gave February 31)
        assertEquals(year + "-" + month + "-" + pick.getActualMaximum(java.util.Calendar.DAY_OF_MONTH),
                GroupsTestSupport.text(create, R.id.create_homework_time_tv));
    }

    /** A wheel turned as a user taps its rows: the row nearest the value each time, till the nearest is current. */
    private static void turnTo(ViewGroup wheel, int value) {
        // Starting from MIN_VALUE means the first pass never matches and always taps once.
        int last = Integer.MIN_VALUE;
        // Turning is capped at 40 taps, so a wheel that never reaches the value ends the loop
        // instead of hanging the test.
        for (int turn = 0; turn < 40; turn++) {
            View nearest = null;
            int best = 0;
            for (int i = 0; i < wheel.getChildCount(); i++) {
                // Every row's text must parse as an integer, or parseInt throws and the test
                // fails.
                int v = Integer.parseInt(GroupsTestSupport.texts(wheel.getChildAt(i)).trim());
                // Only a strictly closer row replaces the current best, so on a tie the earlier
                // child is kept.
                if (nearest == null || Math.abs(v - value) < Math.abs(best - value)) {
                    nearest = wheel.getChildAt(i);
                    best = v;
                }
            }
            // If the nearest row equals the one tapped last, tapping brought nothing closer into
            // view and turning stops. For example, if the rows show 29 to 31 and 31 was tapped,
            // the next pass finds 31 again and returns.
            if (best == last) return;
            GroupsTestSupport.tap(nearest);
            last = best;
        }
    }

    @Test
    public void aStartPickedAfterTheEndMovesTheEndAndTheTaskIsSetWithTheDatesShown() throws InterruptedException {
        // Both dates are worked out from the current day, so the run is kept clear of a day
        // change.
        AppHost.awayFromMidnight();
        Activity tasks = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "刷题群"), R.id.crowd_task_ll);
        click(tasks, R.id.crowd_task_create);
        Activity create = AppHost.follow(tasks);
        GroupsTestSupport.type(create, R.id.task_name, "三天冲刺");
        pick(create, R.id.task_type_rl, "每日");
        // the end first (today), then a start two days on: the end moves to the day after the start
        pickToday(create, R.id.task_end_time_rl);
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DATE, 2);
        click(create, R.id.task_start_time_rl);
        View picker = popup();
        ((android.widget.DatePicker) picker.findViewById(R.id.datepicker))
                .updateDate(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH), start.get(java.util.Calendar.DAY_OF_MONTH));
        GroupsTestSupport.tap(picker.findViewById(R.id.tv_ok));
        // The end is expected to move to one day after the start. For example, if the start is
        // today plus 2, the shown end is today plus 3, formatted in the default time zone.
        java.util.Calendar end = (java.util.Calendar) start.clone();
        end.add(java.util.Calendar.DATE, 1);
        String shown = new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        assertEquals(shown, GroupsTestSupport.text(create, R.id.end_time));
        GroupsTestSupport.type(create, R.id.study_time, "1");
        pick(create, R.id.task_finish_type_rl, "普通群成员");
        click(create, R.id.create_task_tv);
        // the task is set, ending with the day shown
        Map<Integer, Map<String, Object>> set = server.state(GroupsEndpoints.State.class).tasks;
        // The last toast is the failure message, so if the server refused the task its text is
        // shown.
        assertEquals(GroupsTestSupport.lastToast(), 1, set.size());
        long endsAt = ((Number) set.values().iterator().next().get("end_time")).longValue();
        // The stored end_time is in seconds. Subtracting 1 ms from its millisecond value lets an
        // end stored as the instant the shown day ends still format to the shown day.
        assertEquals(shown, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(endsAt * 1000 - 1)));
    }

    @Test
    public void aTaskSetAfterTheTaskScreenWasClosedAndOpenedAgainIsListed() throws InterruptedException {
        AppHost.awayFromMidnight();
        // the owner opens the group's tasks and goes back: the screen closes
        Activity tasks = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "刷题群"), R.id.crowd_task_ll);
        // A back press only marks the activity as finishing, so the test drives pause, stop and
        // destroy itself, letting the closed screen run its full lifecycle before the second one
        // opens.
        tasks.onBackPressed();
        assertTrue(tasks.isFinishing());
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(tasks);
        host.callActivityOnStop(tasks);
        host.callActivityOnDestroy(tasks);
        // opened again, the owner sets a task: it is created and the list shows it
        tasks = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "刷题群"), R.id.crowd_task_ll);
        click(tasks, R.id.crowd_task_create);
        Activity create = AppHost.follow(tasks);
        setDailyTask(create, "每周复盘");
        assertEquals(1, server.state(GroupsEndpoints.State.class).tasks.size());
        // The create screen finishes after a successful send.
        assertTrue(create.isFinishing());
        // The task is looked up in the list of the screen opened the second time, not the
        // destroyed one.
        GroupsTestSupport.rowWith(tasks.findViewById(R.id.all_task_recyclerView), "每周复盘");
    }
}
