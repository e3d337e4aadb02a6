package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.home.HomeTestSupport.call;
import static org.pelrinia.android.home.HomeTestSupport.click;
import static org.pelrinia.android.home.HomeTestSupport.lastToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.SelectsHistory;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 27: the home tab's search finds topics and users by a keyword and keeps what was searched. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    private StubServer server;
    private Account author;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        author = HomeTestSupport.logIn(server, "13700000041");
        call(server, author, "POST", "topic/add", "name=考研英语");
        HomeTestSupport.logIn(server, "13700000042");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity openSearch() {
        Activity main = HomeTestSupport.main();
        click(main, R.id.home_search_lay);
        return AppHost.follow(main);
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.search_edittext)).setText(keyword);
        click(screen, R.id.search_btn);
    }

    /** Taps the field, types the keyword and presses the keyboard's action key (the action that the field gives the keyboard). */
    private static void searchByKeyboard(Activity screen, String keyword) {
        EditText field = screen.findViewById(R.id.search_edittext);
        assertTrue(AppHost.onScreen(field) && field.requestFocus()); // tapped, the field takes the focus
        shadowOf(screen).setCurrentFocus(screen.getWindow().getCurrentFocus()); // the host's part: as Android, the window's focus
        field.setText(keyword);
        EditorInfo keyboard = new EditorInfo();
        InputConnection typing = field.onCreateInputConnection(keyboard);
        assertEquals(0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION); // an action key, not a new line
        typing.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        AppHost.settle();
    }

    /** Taps the results' tab of this title; the pager slides to its page. */
    private static void page(Activity screen, String title) {
        HomeTestSupport.tap((View) HomeTestSupport.withText(screen.findViewById(R.id.searchs_tab_layout), title).getParent());
        AppHost.frames(screen);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && AppHost.onScreen(view) && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aKeywordFindsTheTopicAndANameTheUserAndBothAreKept() {
        Activity screen = openSearch();
        searchByKeyboard(screen, "考研");
        View pages = screen.findViewById(R.id.searchs_viewpager);
        page(screen, "话题");
        assertTrue(shows(pages, "考研英语"));

        search(screen, author.getNickname());
        page(screen, "用户");
        assertTrue(shows(pages, author.getNickname()));
        assertEquals(2, LitePal.where("searchStr in (?, ?)", "考研", author.getNickname()).find(SelectsHistory.class).size());
        click(screen, R.id.search_str_clear); // 清除: the box is empty, the history and hot searches show again
        assertEquals("", ((EditText) screen.findViewById(R.id.search_edittext)).getText().toString());
        assertTrue(AppHost.onScreen(screen.findViewById(R.id.search_ll)));
    }

    /** The rows that the list shows on the screen: each row's text of nameId, with its text of detailId. */
    private static Map<String, String> rows(RecyclerView list, int nameId, int detailId) {
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            if (name != null && AppHost.onScreen(name)) {
                rows.put(name.getText().toString(), ((TextView) list.getChildAt(i).findViewById(detailId)).getText().toString());
            }
        }
        return rows;
    }

    /** Swipes the list up as a user would until two swipes show no new row; every row shown on the way. */
    private static Map<String, String> swipedToTheEnd(Activity screen, RecyclerView list, int nameId, int detailId) {
        Map<String, String> seen = new HashMap<>(rows(list, nameId, detailId));
        for (int i = 0, still = 0; i < 16 && still < 2; i++) {
            int before = seen.size();
            HomeTestSupport.swipeUp(screen);
            seen.putAll(rows(list, nameId, detailId));
            still = seen.size() == before ? still + 1 : 0;
        }
        return seen;
    }

    @Test
    public void aSearchAfterOneThatFoundNothingPagesToItsEnd() throws IOException {
        // 18 users (用户<uid>) and 18 topics of 用户: more than the page of 15 that the app asks
        for (int i = 0; i < 16; i++) HomeTestSupport.logIn(server, "137000001" + (10 + i));
        for (int i = 1; i <= 18; i++) call(server, author, "POST", "topic/add", "name=用户话题" + i);
        HomeTestSupport.logIn(server, "13700000042");
        // the author: 2 notes and a repost of one
        call(server, author, "POST", "diary/publish", "content=第一篇&img_arr=[]&topic_arr=[]");
        int note = call(server, author, "POST", "diary/publish", "content=第二篇&img_arr=[]&topic_arr=[]")
                .getAsJsonObject("result").getAsJsonObject("dynamic").get("dynamic_id").getAsInt();
        call(server, author, "POST", "diary/forward", "dynamic_id=" + note + "&content=转发&topic_arr=[]");
        int dynamics = call(server, author, "POST", "dynamic/info", "uid=" + author.getUid()).getAsJsonObject("result").get("total_nums").getAsInt();
        int diaries = call(server, author, "POST", "dynamic/diary", "uid=" + author.getUid()).getAsJsonObject("result").get("total_nums").getAsInt();

        Activity screen = openSearch();
        search(screen, "无此人"); // nothing in either tab
        search(screen, "用户");
        int asked = Collections.frequency(server.requests(), "POST search");
        Map<String, String> users = swipedToTheEnd(screen, screen.findViewById(R.id.searchs_user_recyclerview), R.id.fans_tv, R.id.fans_dynamic);
        assertTrue("no next page asked; rows shown: " + users.size(), Collections.frequency(server.requests(), "POST search") > asked);
        assertEquals(18, users.size());
        assertEquals(dynamics + "条动态，" + diaries + "篇日记", users.get(author.getNickname()));
        assertEquals("3条动态，2篇日记", users.get(author.getNickname()));

        page(screen, "话题");
        Map<String, String> topics = swipedToTheEnd(screen, screen.findViewById(R.id.my_topic_user_recyclerview),
                R.id.topic_user_tv, R.id.topic_user_tv_follow);
        for (int i = 1; i <= 18; i++) assertTrue("用户话题" + i, topics.containsKey("用户话题" + i));
    }

    @Test
    public void backFromTheResultsOfTheSearchButtonShowsTheHistoryAgain() {
        Activity screen = openSearch();
        search(screen, "考研");
        assertTrue(AppHost.onScreen(screen.findViewById(R.id.searchs_viewpager)));

        screen.onBackPressed(); // the first back leaves the results for the history and hot searches
        assertFalse(screen.isFinishing());
        assertTrue(AppHost.onScreen(screen.findViewById(R.id.search_ll)));
    }

    @Test
    public void anEmptySearchIsRefused() {
        Activity screen = openSearch();
        search(screen, "");

        assertEquals("请输入搜索内容", lastToast());
        assertEquals(0, LitePal.findAll(SelectsHistory.class).size());
    }
}
