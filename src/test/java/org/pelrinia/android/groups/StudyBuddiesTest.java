package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.module.Friend.Activity.FindFriendActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.pelrinia.stubserver.TimingEndpoints;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 16, from the messages tab's buddies page: buddies found by school and by target; one is followed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudyBuddiesTest {
    private StubServer server;
    private Account me;
    private Account classmate;
    private Account stranger;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        me = GroupsTestSupport.register(server, "13700000031");
        classmate = GroupsTestSupport.register(server, "13700000032");
        stranger = GroupsTestSupport.register(server, "13700000033");
        server.users.get(classmate.getUid()).put("school_name", "北京大学");
        server.users.get(stranger.getUid()).put("school_name", "复旦大学");
        MeEndpoints.addSchool(server, "北京大学");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buddiesAreFoundBySchoolFromTheMessagesTabAndOneIsFollowed() throws IOException {
        // messages tab, buddies page, "find buddies"
        GroupsTestSupport.post(server, me, "target/save", "target=4");
        Activity main = GroupsTestSupport.main(me);
        View buddies = GroupsTestSupport.messagesPage(main, 1);
        // no buddies yet: the page says so, with a button to find some
        View none = buddies.findViewById(R.id.no_data_rl);
        assertTrue(AppHost.onScreen(none) && none.isShown());
        assertEquals("还没有道友，找几位一起学习吧\n去找道友\n", GroupsTestSupport.texts(none));
        assertEquals("找道友\n", GroupsTestSupport.texts(buddies.findViewById(R.id.home_friends_find_lay)));
        GroupsTestSupport.tap(buddies.findViewById(R.id.home_friends_find_lay));
        Activity find = AppHost.follow(main);
        assertTrue(find instanceof FindFriendActivity);
        click(find, R.id.find_friend_tv);
        assertEquals("至少选填一项！", GroupsTestSupport.lastToast());

        // the school row: its search, the school picked, handed back
        click(find, R.id.friend_school_rl);
        Intent asked = shadowOf(find).getNextStartedActivity();
        Activity school = AppHost.start(asked);
        GroupsTestSupport.type(school, R.id.search_school_et, "北京");
        AppHost.settle();
        RecyclerView schools = school.findViewById(R.id.school_recyclerView);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(schools, "北京大学"));
        assertTrue(school.isFinishing());
        shadowOf(find).receiveResult(asked, shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        AppHost.settle();
        assertEquals("学校\n北京大学\n", GroupsTestSupport.texts(find.findViewById(R.id.friend_school_rl)));
        click(find, R.id.find_friend_tv);
        Activity found = AppHost.follow(find);
        RecyclerView list = found.findViewById(R.id.friend_recyclerView);
        View classmateRow = GroupsTestSupport.rowWith(list, classmate.getNickname());
        assertFalse(GroupsTestSupport.texts(list).contains(stranger.getNickname()));

        // the classmate's page: follow; they are then among the study buddies
        GroupsTestSupport.tap(classmateRow.findViewById(R.id.friend_avatar));
        Activity person = AppHost.follow(found);
        click(person, R.id.my_center_user_attention);
        buddies = GroupsTestSupport.messagesPage(main, 1);
        GroupsTestSupport.tap(buddies.findViewById(R.id.home_friends_book_lay));
        Activity book = AppHost.follow(main);
        RecyclerView followed = book.findViewById(R.id.friend_book_recyclerView);
        GroupsTestSupport.rowWith(followed, classmate.getNickname());

        // the buddies page's first tab, 学习中, pulled down: the classmate's running timer reads 计时学习 on one line with
        // their avatar, name over target and 一起学; the rows below are blank fillers
        GroupsTestSupport.post(server, classmate, "target/save", "target=8");
        String timer = GroupsTestSupport.post(server, classmate, "timing/create", "name=背单词&timer_mode=1");
        buddies = GroupsTestSupport.messagesPage(main, 1);
        View window = main.getWindow().getDecorView();
        AppHost.swipe(window, window.getWidth() / 2, window.getHeight() / 4, window.getHeight() * 3 / 4);
        AppHost.settle();
        RecyclerView studying = buddies.findViewById(R.id.friend_study_recyclerview);
        View buddy = GroupsTestSupport.rowWith(studying, classmate.getNickname());
        assertEquals(classmate.getNickname() + "\n会计考试\n计时学习\n一起学\n", GroupsTestSupport.texts(buddy));
        assertTrue(buddy.getHeight() < 2 * buddy.findViewById(R.id.friend_study_avater).getHeight() && buddy.findViewById(R.id.together_room).isShown());
        assertEquals(2, GroupsTestSupport.texts(studying).split("一起学", -1).length);
        // the timer ends; pulled down again, the row shows no kind (it kept 计时学习 and its icon)
        AppHost.request(server, classmate.getAccess_token(), "PUT", "timing/finish", "timing_id=" + timer.replaceAll("(?s).*\"timing_id\":(\\d+).*", "$1"));
        AppHost.swipe(window, window.getWidth() / 2, window.getHeight() / 4, window.getHeight() * 3 / 4);
        AppHost.settle();
        buddy = GroupsTestSupport.rowWith(studying, classmate.getNickname());
        assertEquals(classmate.getNickname() + "\n会计考试\n\n一起学\n", GroupsTestSupport.texts(buddy));
        assertNull(((ImageView) buddy.findViewById(R.id.time_type_img)).getDrawable());
        // the buddies page's second tab, the rank: the classmate ranks; "all" opens the ranks by period
        View tabs = buddies.findViewById(R.id.home_fiends_tablauout);
        List<View> titles = new ArrayList<>();
        collect(tabs, ClipPagerTitleView.class, titles);
        GroupsTestSupport.tapTitle(main, titles.get(1));
        GroupsTestSupport.rowWith(buddies.findViewById(R.id.friend_rank_recyclerview), classmate.getNickname());
        assertEquals("查看全部\n", GroupsTestSupport.texts(buddies.findViewById(R.id.look_all_rank_ll)));
        GroupsTestSupport.tap(buddies.findViewById(R.id.look_all_rank_ll));
        Activity ranks = AppHost.follow(main);
        // as the screen lays it out: the classmate's row shows on screen; its avatar opens their page
        List<View> lists = new ArrayList<>();
        collect(ranks.getWindow().getDecorView(), RecyclerView.class, lists);
        View row = null;
        View ranked = null;
        for (View each : lists) {
            if (AppHost.onScreen(each) && GroupsTestSupport.texts(each).contains(classmate.getNickname())) {
                row = GroupsTestSupport.rowWith((ViewGroup) each, classmate.getNickname());
                ranked = each;
            }
        }
        assertTrue(row != null && AppHost.onScreen(row));
        assertEquals("返回", GroupsTestSupport.texts(ranks.findViewById(R.id.friend_rank_back_rl)).trim());
        // 毅力榜: the row reads N天, no minutes; the user's own card above the rows is one line, its N天 beside the name
        assertEquals("天", ((TextView) row.findViewById(R.id.friend_rank_hour_unit)).getText().toString());
        assertFalse(row.findViewById(R.id.friend_rank_minute).isShown() || row.findViewById(R.id.friend_rank_minute_unit).isShown());
        TextView own = ranked.findViewById(R.id.friend_rank_time);
        // the card is as wide as the list, its target tag whole
        View card = (View) own.getParent();
        List<View> tags = new ArrayList<>();
        collect(card.findViewById(R.id.friend_target_flow), TextView.class, tags);
        TextView tag = (TextView) tags.get(tags.size() - 1);
        assertEquals(ranked.getWidth(), card.getWidth());
        assertTrue(tag.getText().toString().equals("教师资格证") && tag.getWidth() >= tag.getPaint().measureText("教师资格证"));
        View name = card.findViewById(R.id.friend_rank_nickname);
        assertEquals("0天", own.getText() + "" + ((TextView) ranked.findViewById(R.id.friend_rank_time_unit)).getText());
        assertTrue(AppHost.onScreen(own) && !ranked.findViewById(R.id.friend_rank_minute_unit).isShown());
        int[] at = new int[2];
        int[] nameAt = new int[2];
        own.getLocationInWindow(at);
        name.getLocationInWindow(nameAt);
        assertTrue(at[0] > nameAt[0] && at[1] < nameAt[1] + name.getHeight());
        GroupsTestSupport.tap(row.findViewById(R.id.friend_rank_avater));
        Activity page = AppHost.follow(ranks);
        assertTrue(page instanceof PersonalCenterActivity);
        assertTrue(GroupsTestSupport.texts(page.getWindow().getDecorView()).contains(classmate.getNickname()));
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    @Test
    public void buddiesAreFoundByStudyTarget() throws IOException {
        GroupsTestSupport.post(server, classmate, "target/save", "target=1");
        GroupsTestSupport.post(server, stranger, "target/save", "target=2");
        Activity main = GroupsTestSupport.main(me);
        GroupsTestSupport.tap(GroupsTestSupport.messagesPage(main, 1).findViewById(R.id.home_friends_find_lay));
        Activity find = AppHost.follow(main);

        // the place row: the place picker, "any place" handed back
        click(find, R.id.friend_address_rl);
        Intent asked = shadowOf(find).getNextStartedActivity();
        Activity place = AppHost.start(asked);
        click(place, R.id.all_address_tv);
        shadowOf(find).receiveResult(asked, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        AppHost.settle();
        assertEquals("不限", GroupsTestSupport.text(find, R.id.friend_address_tv));

        // the target row: the targets' sheet, one target picked and confirmed
        click(find, R.id.friend_target_rl);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView targets = sheet.findViewById(R.id.target_recyclerView);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(targets, "考研"));
        GroupsTestSupport.tap(sheet.findViewById(R.id.target_sure));
        click(find, R.id.find_friend_tv);
        RecyclerView list = AppHost.follow(find).findViewById(R.id.friend_recyclerView);
        GroupsTestSupport.rowWith(list, classmate.getNickname());
        assertFalse(GroupsTestSupport.texts(list).contains(stranger.getNickname()));
    }

    @Test
    public void theSexPickedStaysWhenItsPickerIsOpenedAgainAndConfirmed() throws IOException {
        server.users.get(classmate.getUid()).put("sex", 1);
        server.users.get(stranger.getUid()).put("sex", 2);
        Activity main = GroupsTestSupport.main(me);
        GroupsTestSupport.tap(GroupsTestSupport.messagesPage(main, 1).findViewById(R.id.home_friends_find_lay));
        Activity find = AppHost.follow(main);

        // the sex row: its picker dragged one row up, from 不限 to 男, and confirmed
        click(find, R.id.friend_sex_rl);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View picker = pop.findViewById(R.id.pvPickView);
        assertTrue(AppHost.onScreen(picker));
        int x = picker.getWidth() / 2;
        int y = picker.getHeight() / 2;
        int row = picker.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - row, 0));
        GroupsTestSupport.tap(pop.findViewById(R.id.tv_sexdialog_sure));
        assertEquals("男", GroupsTestSupport.text(find, R.id.friend_sex_tv));

        // opened again, it shows 男; confirmed as it shows, the row keeps 男 and the search asks for men
        click(find, R.id.friend_sex_rl);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GroupsTestSupport.tap(pop.findViewById(R.id.tv_sexdialog_sure));
        assertEquals("男", GroupsTestSupport.text(find, R.id.friend_sex_tv));
        click(find, R.id.find_friend_tv);
        RecyclerView list = AppHost.follow(find).findViewById(R.id.friend_recyclerView);
        GroupsTestSupport.rowWith(list, classmate.getNickname());
        assertFalse(GroupsTestSupport.texts(list).contains(stranger.getNickname()));
    }

    @Test
    public void aSearchThatFailedCanBeSentAgain() throws IOException {
        GroupsTestSupport.post(server, classmate, "target/save", "target=1");
        Activity main = GroupsTestSupport.main(me);
        GroupsTestSupport.tap(GroupsTestSupport.messagesPage(main, 1).findViewById(R.id.home_friends_find_lay));
        Activity find = AppHost.follow(main);
        pickTarget(find, "考研");

        // the network is down when the search is sent: the "matching" dialog goes and the button takes taps again
        AppConfig.setBaseUrl(unreachable());
        click(find, R.id.find_friend_tv);
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(find.findViewById(R.id.find_friend_tv).isEnabled());
        // back online, the same search finds the classmate
        AppConfig.setBaseUrl(server.baseUrl());
        click(find, R.id.find_friend_tv);
        GroupsTestSupport.rowWith(AppHost.follow(find).findViewById(R.id.friend_recyclerView), classmate.getNickname());
    }

    @Test
    public void aPageThatFailedToLoadComesOnTheNextSwipe() throws IOException {
        // 17 buddies of the same target: more than the first page of 15
        List<String> names = new ArrayList<>();
        names.add(classmate.getNickname());
        GroupsTestSupport.post(server, classmate, "target/save", "target=1");
        for (int i = 0; i < 16; i++) {
            Account buddy = GroupsTestSupport.register(server, "137000002" + (10 + i));
            GroupsTestSupport.post(server, buddy, "target/save", "target=1");
            names.add(buddy.getNickname());
        }
        Activity main = GroupsTestSupport.main(me);
        GroupsTestSupport.tap(GroupsTestSupport.messagesPage(main, 1).findViewById(R.id.home_friends_find_lay));
        Activity find = AppHost.follow(main);
        pickTarget(find, "考研");
        click(find, R.id.find_friend_tv);
        Activity found = AppHost.follow(find);
        RecyclerView list = found.findViewById(R.id.friend_recyclerView);

        // the network drops while the list is swiped to its end; back online, swiped again, the rest come
        AppConfig.setBaseUrl(unreachable());
        List<String> seen = swipedToTheEnd(found, list);
        AppConfig.setBaseUrl(server.baseUrl());
        seen.addAll(swipedToTheEnd(found, list));
        for (String name : names) assertTrue(name + " not in " + seen, seen.contains(name));
    }

    @Test
    public void anExamPageThatFailedToLoadComesOnTheNextSwipe() throws IOException {
        // 35 exams of this year still to come: more than the exam search's first page of 30
        List<String> exams = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 35; i++) {
            String title = String.format("模拟考试%02d", i);
            Map<String, Object> exam = new HashMap<>();
            exam.put("examination_id", 900 + i);
            exam.put("title", title);
            exam.put("examination_time", (int) (now + 1800 + 60 * i));
            server.state(TimingEndpoints.State.class).catalog.add(exam);
            exams.add(title);
        }
        // find buddies, the exam row, its search
        Activity main = GroupsTestSupport.main(me);
        GroupsTestSupport.tap(GroupsTestSupport.messagesPage(main, 1).findViewById(R.id.home_friends_find_lay));
        Activity find = AppHost.follow(main);
        click(find, R.id.friend_exam_rl);
        Activity exam = AppHost.start(shadowOf(find).getNextStartedActivity());
        GroupsTestSupport.type(exam, R.id.search_exam_et, "模拟考试");
        AppHost.settle();
        RecyclerView list = exam.findViewById(R.id.exam_recyclerView);

        // the network drops while the list is swiped to its end; back online, swiped again, the rest come
        AppConfig.setBaseUrl(unreachable());
        List<String> seen = swipedToTheEnd(exam, list, R.id.calender_title);
        AppConfig.setBaseUrl(server.baseUrl());
        seen.addAll(swipedToTheEnd(exam, list, R.id.calender_title));
        for (String title : exams) assertTrue(title + " not in " + seen, seen.contains(title));
    }

    /** The target row's sheet: one target picked and confirmed. */
    private static void pickTarget(Activity find, String target) {
        click(find, R.id.friend_target_rl);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(sheet.findViewById(R.id.target_recyclerView), target));
        GroupsTestSupport.tap(sheet.findViewById(R.id.target_sure));
    }

    /** An address where nothing answers, as when the network is down. */
    private static String unreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** The list swiped up as a user swipes it till no new row comes; the nicknames its rows showed. */
    private static List<String> swipedToTheEnd(Activity screen, RecyclerView list) {
        return swipedToTheEnd(screen, list, R.id.friend_nickname);
    }

    /** The list swiped up as a user swipes it till no new row comes; the texts its rows showed in the view of that id. */
    private static List<String> swipedToTheEnd(Activity screen, RecyclerView list, int id) {
        List<String> seen = new ArrayList<>();
        View window = screen.getWindow().getDecorView();
        for (int i = 0, still = 0; i < 16 && still < 2; i++) {
            int before = seen.size();
            for (int k = 0; k < list.getChildCount(); k++) {
                TextView name = list.getChildAt(k).findViewById(id);
                if (name != null && AppHost.onScreen(name) && !seen.contains(name.getText().toString())) seen.add(name.getText().toString());
            }
            still = i > 0 && seen.size() == before ? still + 1 : 0;
            AppHost.swipe(window, window.getWidth() / 2, window.getHeight() * 7 / 8, window.getHeight() / 8);
            AppHost.settle();
        }
        return seen;
    }
}
