package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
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

import java.io.IOException;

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

    @Test
    public void anEmptySearchIsRefused() {
        Activity screen = openSearch();
        search(screen, "");

        assertEquals("请输入搜索内容", lastToast());
        assertEquals(0, LitePal.findAll(SelectsHistory.class).size());
    }
}
