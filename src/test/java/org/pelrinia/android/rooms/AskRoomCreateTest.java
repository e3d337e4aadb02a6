package org.pelrinia.android.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.rooms.RoomsTestSupport.click;
import static org.pelrinia.android.rooms.RoomsTestSupport.type;
import static org.pelrinia.android.rooms.RoomsTestSupport.lastToast;
import static org.pelrinia.android.rooms.RoomsTestSupport.tap;
import static org.pelrinia.android.rooms.RoomsTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Activity.AskRoomListActivity;
import org.pelrinia.android.module.Ask.Activity.AskScopeOfAnswerActivity;
import org.pelrinia.android.module.Ask.Activity.AskStudentActivity;
import org.pelrinia.android.module.Ask.Activity.AskTeacherActivity;
import org.pelrinia.android.module.Ask.Activity.CreateAskRoomActivity;
import org.pelrinia.android.module.Other.Activity.PickView;
import org.pelrinia.stubserver.AskRoomEndpoints;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Live Q&A (job 12): the Q&A room list (opened with its own intent: no screen of the app opens it),
 * its create form asking for title, scope and times in that order, and the new room in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class AskRoomCreateTest {
    private StubServer server;
    private Account teacherAccount;
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        teacherAccount = RoomsTestSupport.logIn(server, "13900000062");
        // The time pickers offer times up to 23:00 of the day and mark them 上午/下午: a Chinese
        // phone whose clock reads 10 o'clock.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        zone = TimeZone.getDefault();
        AppHost.clockReads(10);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
        server.stop();
    }

    private static Activity openList() {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AskRoomListActivity.class));
    }

    /** Opens a time picker, takes its choice at the index (as a scroll and tap would) and sets it. */
    private static void pickTime(Activity create, int field, int index) {
        click(create.findViewById(field));
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PickView picker = pop.findViewById(R.id.pvPickView);
        assertTrue(AppHost.onScreen(picker));
        picker.setSelected(index);
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        click(pop.findViewById(R.id.tv_sexdialog_sure));
    }

    @Test
    public void aQaRoomIsCreatedApprovedStartedByItsTeacherAndAStudentQueuesAndLeaves() throws Exception {
        Activity list = openList();
        assertEquals("我的答疑室", text(list.findViewById(R.id.ask_room_make_tv)));
        assertEquals("创建答疑室", text(list.findViewById(R.id.create_ask_room_tv)));
        click(list.findViewById(R.id.create_ask_room_tv));
        Activity create = AppHost.follow(list);
        assertTrue(create instanceof CreateAskRoomActivity);

        click(create.findViewById(R.id.create_make_tv));
        assertEquals("请设置答疑室主题", lastToast());
        type(create.findViewById(R.id.ask_title_tv), "线代答疑");
        click(create.findViewById(R.id.create_make_tv));
        assertEquals("请设置答疑范围", lastToast());

        click(create.findViewById(R.id.ask_scope_of_answer_lay));
        Activity scope = AppHost.follow(create);
        assertTrue(scope instanceof AskScopeOfAnswerActivity);
        RecyclerView choices = scope.findViewById(R.id.select_ask_scope_of_answer_recyclerView);
        click(choices.getChildAt(2));
        assertEquals("考研2", text(create.findViewById(R.id.ask_scope_of_answer_tv)));

        click(create.findViewById(R.id.create_make_tv));
        assertEquals("请设置直播时间", lastToast());
        pickTime(create, R.id.ask_room_start_time_lay, 0);
        pickTime(create, R.id.ask_room_end_time_lay, 1);
        // the tags stand side by side under the times; the one tapped is the room's
        View english = tag(create.findViewById(R.id.ask_room_tag_recyclerView), "英语");
        click(english);
        assertTrue(english.isSelected());
        click(create.findViewById(R.id.create_make_tv));
        assertEquals("创建成功，将在一个工作日内进行审核！", lastToast());
        assertTrue(create.isFinishing());

        RecyclerView rooms = openList().findViewById(R.id.ask_room_list_recyclerview);
        assertTrue(RoomsTestSupport.texts(rooms).contains("线代答疑\n英语"));

        // Its teacher starts it once the operator has approved it.
        list = openList();
        click(firstRow(list));
        assertEquals("答疑室审核中，审核通过后即可开播", lastToast());
        AskRoomEndpoints.approve(server, server.state(RoomEndpoints.State.class).askRooms.keySet().iterator().next());
        // Another student books it before it starts: the row's figure counts the booking.
        RoomsTestSupport.logIn(server, "13900000064");
        click(firstRow(openList()).findViewById(R.id.item_ask_room_make));
        assertEquals("1", text(firstRow(openList()).findViewById(R.id.item_ask_room_people_num)));
        RoomsTestSupport.use(teacherAccount);
        click(firstRow(list));
        Activity teacher = RoomsTestSupport.open(list);
        assertTrue(teacher instanceof AskTeacherActivity);

        // A student opens it (joining its chat for the first time), queues with a question and leaves the queue.
        Account studentAccount = RoomsTestSupport.logIn(server, "13900000063");
        list = openList();
        click(firstRow(list));
        Activity student = RoomsTestSupport.open(list);
        assertTrue(student instanceof AskStudentActivity);
        assertTrue(AppHost.onScreen(student.findViewById(R.id.ask_chat_recyclerview))); // the room's chat, below the video and actions
        assertEquals("2", text(firstRow(openList()).findViewById(R.id.item_ask_room_people_num))); // the student in the room counts too
        click(student.findViewById(R.id.ask_line_up_lay));
        android.view.View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(ask.findViewById(R.id.room_chat_input_edit), "特征值怎么求？");
        click(ask.findViewById(R.id.asd_student_chat_send));
        assertEquals("取消排队", text(student.findViewById(R.id.ask_line_up_tv)));
        // the student's place over the queue's size as the stand-in counts it (not the room's 0 on entry: 1/0位)
        assertEquals("1/" + server.state(AskRoomEndpoints.State.class).queue.size() + "位",
                text(student.findViewById(R.id.user_lined_now)) + text(student.findViewById(R.id.user_lined_sum)));
        assertEquals("特征值怎么求？", server.state(AskRoomEndpoints.State.class).questions.get(0).get("question_content"));
        // Another student queues too; the room's IM tells the first student, whose figure counts both.
        Account secondAccount = RoomsTestSupport.logIn(server, "13900000064");
        list = openList();
        click(firstRow(list));
        Activity second = RoomsTestSupport.open(list);
        click(second.findViewById(R.id.ask_line_up_lay));
        ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(ask.findViewById(R.id.room_chat_input_edit), "秩怎么求？");
        click(ask.findViewById(R.id.asd_student_chat_send));
        assertEquals("1/2位", text(student.findViewById(R.id.user_lined_now)) + text(student.findViewById(R.id.user_lined_sum)));

        // The teacher's question box shows the student's row; the teacher pauses the queue.
        RoomsTestSupport.use(teacherAccount);
        assertEquals("问题箱\n", RoomsTestSupport.texts(teacher.findViewById(R.id.ask_question_box_lay)));
        click(teacher.findViewById(R.id.ask_question_box_lay));
        View row = ((RecyclerView) AppHost.follow(teacher).findViewById(R.id.ask_question_box_recycler)).getChildAt(0);
        assertTrue(AppHost.onScreen(row));
        assertEquals(studentAccount.getNickname(), text(row.findViewById(R.id.item_ask_question_box_name)));
        assertEquals("特征值怎么求？", text(row.findViewById(R.id.item_ask_question_box_content)));
        assertEquals("暂停排队", text(teacher.findViewById(R.id.ask_line_up_tv))); // the queue is open: its button pauses it
        click(teacher.findViewById(R.id.ask_line_up_lay));
        RoomsTestSupport.use(studentAccount);
        click(student.findViewById(R.id.ask_line_up_lay));
        assertEquals("取消排队", lastToast());
        assertEquals("排队提问", text(student.findViewById(R.id.ask_line_up_tv)));
        // having left, the student reads the stand-in's queue: the other student waits alone
        long waiting = server.state(AskRoomEndpoints.State.class).queue.stream().filter(p -> !p.get("status").equals(2)).count();
        assertEquals(1, waiting);
        assertEquals(waiting + "人排队", text(student.findViewById(R.id.user_line_people)));
        assertEquals("现在排队，预计等待" + waiting * 3 + "分钟", text(student.findViewById(R.id.user_line_minute)));
        click(student.findViewById(R.id.ask_line_up_lay)); // the teacher's pause reached the student
        assertEquals("当前房间暂时不允许排队！", lastToast());

        // The teacher's line reaches the student's full-screen video, open, with its words (the screen read a
        // group message's sender as getUserID, null, and crashed; the chat rows showed no words).
        tap(student.findViewById(R.id.ask_look_live_lay)); // (taps: the teacher's live timer never lets the app go quiet)
        Activity full = RoomsTestSupport.open(student);
        RoomsTestSupport.use(teacherAccount);
        RoomsTestSupport.say(teacher, "先看第三题");
        RoomsTestSupport.until(() -> chat(full).contains("先看第三题"));
        assertTrue(chat(full).contains(teacherAccount.getNickname() + "\n先看第三题"));
        // Screens closed take no part in the room (each kept its IM listener: a message crashed it, its views
        // unbound). The student goes back from the full-screen video; the teacher's next line reaches her room's screen.
        RoomsTestSupport.use(studentAccount);
        full.onBackPressed();
        RoomsTestSupport.destroy(full);
        RoomsTestSupport.use(teacherAccount);
        RoomsTestSupport.say(teacher, "再看第四题");
        RoomsTestSupport.until(() -> chat(student).contains("再看第四题"));
        assertTrue(chat(student).contains(teacherAccount.getNickname() + "\n再看第四题")); // the line's row, under his name
        // The teacher closes his screen, the student leaves hers (back, 关闭); the other student leaves the queue.
        tap(teacher.findViewById(R.id.ask_teacheer_back));
        tap(RoomsTestSupport.lastDialog().findViewById(R.id.message_tip_yes));
        RoomsTestSupport.destroy(teacher);
        RoomsTestSupport.use(studentAccount);
        student.onBackPressed();
        AppHost.settle();
        click(RoomsTestSupport.lastDialog(), R.id.message_tip_yes);
        RoomsTestSupport.destroy(student);
        RoomsTestSupport.use(secondAccount);
        click(second.findViewById(R.id.ask_line_up_lay));
        assertEquals("排队提问", text(second.findViewById(R.id.ask_line_up_tv)));
    }

    /** The teacher comes back into his started room, whose chat group he is already in: the room's IM still reaches him. */
    @Test
    public void aTeacherBackInHisStartedRoomHearsTheQueue() throws Exception {
        RoomsTestSupport.destroy(openNewApprovedRoom());
        Activity list = openList();
        click(firstRow(list));
        Activity teacher = RoomsTestSupport.open(list);
        assertEquals("排队人数:0人", text(teacher.findViewById(R.id.ask_live_line_people)));

        RoomsTestSupport.logIn(server, "13900000063");
        list = openList();
        click(firstRow(list));
        Activity student = RoomsTestSupport.open(list);
        click(student.findViewById(R.id.ask_line_up_lay));
        View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(ask.findViewById(R.id.room_chat_input_edit), "特征值怎么求？");
        click(ask.findViewById(R.id.asd_student_chat_send));
        RoomsTestSupport.use(teacherAccount);
        RoomsTestSupport.until(() -> text(teacher.findViewById(R.id.ask_live_line_people)).equals("排队人数:1人"));
        assertEquals("排队人数:1人", text(teacher.findViewById(R.id.ask_live_line_people)));
    }

    /** The emoji panel's 删除, opened from the teacher's typing bar, deletes from the line he sends (not from a hidden field). */
    @Test
    public void theTeachersEmojiPanelDeletesFromTheLineHeTypes() throws Exception {
        Activity teacher = openNewApprovedRoom();
        tap(teacher.findViewById(R.id.living_chat_send_msg));
        android.widget.EditText line = teacher.findViewById(R.id.living_chat_input_edit);
        type(line, "先看第三题");
        line.setSelection(line.length()); // the cursor where typing leaves it
        tap(teacher.findViewById(R.id.living_chat_input_em));
        java.util.ArrayList<View> delete = new java.util.ArrayList<>();
        teacher.findViewById(R.id.emojicon_menu_container).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        RoomsTestSupport.until(() -> AppHost.onScreen(delete.get(0))); // the panel laid out
        tap(delete.get(0));
        // the open panel lays the typing bar below the screen: the line that 发送 sends, as it stands
        assertEquals("先看第三", line.getText().toString());
    }

    /** The teacher opens his room made now, once approved. */
    private Activity openNewApprovedRoom() throws Exception {
        createRoom("线代答疑", System.currentTimeMillis() / 1000);
        AskRoomEndpoints.approve(server, server.state(RoomEndpoints.State.class).askRooms.keySet().iterator().next());
        Activity list = openList();
        click(firstRow(list));
        return RoomsTestSupport.open(list);
    }

    /** The teacher's room of an hour from start, as the create form sends it (with the first tag offered). */
    private void createRoom(String title, long start) throws Exception {
        JsonObject tags = new Gson().fromJson(
                AppHost.request(server, teacherAccount.getAccess_token(), "GET", "answer_room/tag", ""), JsonObject.class);
        String tag = tags.getAsJsonObject("result").getAsJsonArray("tag_list").get(0).getAsJsonObject().get("tag_id").getAsString();
        AppHost.request(server, teacherAccount.getAccess_token(), "POST", "answer_room/create", "title_name=" + title + "&scope_of_answer=考研1"
                + "&plan_start_time=" + start + "&plan_end_time=" + (start + 3600) + "&tag_id=" + tag);
    }

    private static String chat(Activity room) {
        return RoomsTestSupport.texts(room.findViewById(R.id.ask_chat_recyclerview));
    }

    /** The tag chip that shows the word. */
    private static View tag(RecyclerView tags, String word) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            View chip = tags.getChildAt(i).findViewById(R.id.item_room_tag);
            if (chip != null && RoomsTestSupport.text(chip).equals(word)) return chip;
        }
        throw new AssertionError(word + " is not shown");
    }

    /** The list's row of the room made above (the list's first child is its pull-to-refresh header). */
    private static android.view.View firstRow(Activity list) {
        RecyclerView rooms = list.findViewById(R.id.ask_room_list_recyclerview);
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (RoomsTestSupport.texts(rooms.getChildAt(i)).contains("线代答疑")) return rooms.getChildAt(i);
        }
        throw new AssertionError("the room is not listed");
    }

    /** 直播时间's picker, confirmed as it opens, sets the first time it shows. */
    @Test
    public void theFirstStartTimeShownIsSetWhenConfirmedAsItShows() {
        Activity list = openList();
        click(list.findViewById(R.id.create_ask_room_tv));
        Activity create = AppHost.follow(list);
        click(create.findViewById(R.id.ask_room_start_time_lay));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.tv_sexdialog_sure));
        String today = new java.text.SimpleDateFormat("M月d日", Locale.CHINA).format(new java.util.Date());
        String shown = text(create.findViewById(R.id.room_start_time_tv));
        assertTrue(shown, shown.startsWith(today + " "));
    }

    /** 我的答疑室 -> 我的发布: a room waiting for review opens for changes in the create form with its own date and times. */
    @Test
    public void aRoomWaitingForReviewOpensForChangesWithItsDate() throws Exception {
        long start = System.currentTimeMillis() / 1000 + 2 * 86400;
        createRoom("概率答疑", start);
        try {
            Activity list = openList();
            click(list.findViewById(R.id.ask_room_make_tv));
            Activity mine = AppHost.follow(list);
            java.util.ArrayList<View> titles = new java.util.ArrayList<>();
            mine.findViewById(R.id.ask_room_tablayout).findViewsWithText(titles, "我的发布", View.FIND_VIEWS_WITH_TEXT);
            click(titles.get(0));
            AppHost.frames(mine);
            RecyclerView rooms = mine.findViewById(R.id.push_ask_room_recyclerView);
            View row = null;
            for (int i = 0; i < rooms.getChildCount() && row == null; i++) {
                if (RoomsTestSupport.texts(rooms.getChildAt(i)).contains("概率答疑")) row = rooms.getChildAt(i);
            }
            assertTrue("the room is listed", row != null);
            click(row.findViewById(R.id.item_ask_room_push_update));
            Activity form = AppHost.follow(mine);
            assertTrue(form instanceof CreateAskRoomActivity);
            assertEquals("概率答疑", text(form.findViewById(R.id.ask_title_tv)));
            String day = new java.text.SimpleDateFormat("M月d日", Locale.CHINA).format(new java.util.Date(start * 1000L));
            String shown = text(form.findViewById(R.id.room_start_time_tv));
            assertTrue(shown, shown.startsWith(day + " "));
        } finally {
            // The form's draft stays on the app's bus (a sticky event) while the process lives, as on a phone; the
            // tests share the process, so the next one's create form must not find this draft.
            java.lang.reflect.Field sticky = com.blankj.rxbus.RxBus.class.getDeclaredField("stickyEvents");
            sticky.setAccessible(true);
            ((java.util.Map<?, ?>) sticky.get(com.blankj.rxbus.RxBus.getDefault())).clear();
        }
    }
}
