/*
 * Exercises the profile and social screens reached from the "me" tab against a fresh server per
 * test: editing the nickname and sex, following back a fan, choosing a school and a background,
 * the notes page header, and posts loaded across pages. setUp resets the device storage, logs a
 * phone in, and keeps both the account and the server's map for that user. Tests create posts,
 * follows and settings by sending requests straight to the server with the account's token, then
 * check what the screens show after a reload. Robolectric does not hand a finished screen's result
 * back on its own, so each result a test depends on is passed to the opener with receiveResult.
 * woman and shows read a gender mark's colour and the rows that are visible.
 */
package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.tap;
import static org.pelrinia.android.me.MeTestSupport.text;
import static org.pelrinia.android.me.MeTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.User.Activity.EditBgActivity;
import org.pelrinia.android.module.User.Activity.EditProfileActivity;
import org.pelrinia.android.module.User.Activity.EditSchoolActivity;
import org.pelrinia.android.module.User.Activity.EditUserInfoActivity;
import org.pelrinia.android.module.User.Activity.MyFansActivity;
import org.pelrinia.android.module.User.Activity.MyFollowActivity;
import org.pelrinia.android.module.User.Activity.MyFriendsActivity;
import org.pelrinia.android.module.User.Activity.MyScanQrCodeActivity;
import org.pelrinia.android.module.User.Activity.NoteDraftListActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Profile and social graph from the "me" tab: the edited nickname, a fan followed on their centre, the notes page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {
    private StubServer server;
    private Map<String, Object> user;
    /**
     * Its access token signs the direct requests to the server, and its uid keys both the server's
     * user map and the local draft.
     */
    private Account me;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        // Runs before log-in: it clears FileProvider's static cache of storage roots, so roots
        // from an earlier test are not reused.
        MeTestSupport.newDeviceStorage();
        me = MeTestSupport.logIn(server, "13900000007");
        user = server.users.get(me.getUid());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEditedNicknameShowsOnTheMeTab() throws IOException {
        // meTab opens the main screen with code 0, so no onboarding screen is opened first.
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        // the own 动态 page, empty: its picture with its words under it
        View picture = MeTestSupport.shown(main.get().findViewById(R.id.not_dynamic_img));
        View words = MeTestSupport.shown(main.get().findViewById(R.id.not_dynamic_btn));
        assertEquals("还没有动态", ((TextView) words).getText().toString());
        // The words must sit below the picture and overlap it horizontally.
        assertTrue(words.getTop() >= picture.getBottom() && words.getLeft() < picture.getRight() && words.getRight() > picture.getLeft());
        click(main.get(), R.id.personal_cneter_editinfo_lay);
        Activity profile = MeTestSupport.next(main.get());
        assertTrue(profile instanceof EditProfileActivity);
        assertEquals("保存", text(profile, R.id.toolbar_submit));
        click(profile, R.id.pro_change_name);
        // The for-result intent is captured before next starts the editor; receiveResult needs it
        // later to route the editor's result back.
        Intent opened = shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity editor = MeTestSupport.next(profile);
        assertTrue(editor instanceof EditUserInfoActivity);

        // An empty nickname is rejected with a toast and the editor stays open.
        type(editor, R.id.edit_userinfo_info, "");
        click(editor, R.id.edit_userinfo_submit);
        assertEquals("请输入内容！", MeTestSupport.lastToast());

        type(editor, R.id.edit_userinfo_info, "晨读者");
        click(editor, R.id.edit_userinfo_submit);
        assertTrue(editor.isFinishing());
        // This hands the editor's result to the profile screen, which then saves the nickname and
        // shows the success toast checked below.
        shadowOf(profile).receiveResult(opened, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        AppHost.settle();

        assertEquals("用户信息更新成功", MeTestSupport.lastToast());
        assertEquals("晨读者", user.get("nickname"));
        MeTestSupport.backTo(main);
        assertEquals("晨读者", text(main.get(), R.id.personal_center_username));
        assertEquals("二维码", MeTestSupport.word(main.get().findViewById(R.id.personal_center_scan_qr)));
        click(main.get(), R.id.personal_center_scan_qr);
        Activity card = MeTestSupport.next(main.get());
        assertTrue(card instanceof MyScanQrCodeActivity);
        assertEquals("晨读者", text(card, R.id.scan_qr_code_name));
        // The card still counts no posts, because the posts are only created further down.
        assertEquals("0 动态 | 0 日记", text(card, R.id.scan_qr_code_dynamic));

        // three posts, the 动态 page pulled down: the posts show, with no empty page's picture above them
        MeTestSupport.backTo(main);
        for (int i = 1; i <= 3; i++) {
            // Posts are created straight on the server, so the list sees them only after it is
            // refreshed.
            AppHost.request(server, me.getAccess_token(), "POST", "diary/publish", "content=第" + i + "条动态");
        }
        RecyclerView posts = main.get().findViewById(R.id.user_dynamic_recycler);
        // Pulls down at most four times, stopping as soon as the newest post shows.
        for (int i = 0; i < 4 && !shows(posts, R.id.user_tv_tv, "第3条动态"); i++) AppHost.pullDown(posts);
        assertTrue(shows(posts, R.id.user_tv_tv, "第3条动态"));
        // picture was found while the page was empty; it must be hidden now, not just scrolled out
        // of sight.
        assertFalse("the empty page's picture shows above the posts", picture.isShown());
    }

    @Test
    public void theSexThePickerShowsIsKeptWhenConfirmedAsItShows() throws IOException {
        // Sex is set to 2 on the server before the main screen loads, so the profile opens showing
        // the female label.
        AppHost.request(server, me.getAccess_token(), "PUT", "user", "sex=2");
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        click(main.get(), R.id.personal_cneter_editinfo_lay);
        Activity profile = MeTestSupport.next(main.get());
        assertEquals("女", text(profile, R.id.pro_change_ender_text));
        click(profile, R.id.pro_change_ender);
        // The sex picker is a PopupWindow, taken as the latest one the application shadow
        // recorded.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming without changing anything must send the sex the picker shows, keeping 2 on
        // the server.
        tap(pop.findViewById(R.id.tv_sexdialog_sure));
        assertEquals("女", text(profile, R.id.pro_change_ender_text));
        assertEquals(2, user.get("sex"));
    }

    @Test
    public void aFanFollowedBackOnTheirCentreShowsInTheListsAndTheCounts() throws IOException {
        // Every log-in replaces this phone's session, which is why use(me) restores this user's
        // session before any screen opens.
        Account fan = MeTestSupport.register(server, "13900000008", "书友");
        Account another = MeTestSupport.register(server, "13900000009", "同学");
        // The fan follows this user directly on the server, so this user starts with one fan and
        // follows nobody.
        MeEndpoints.follow(server, fan.getUid(), me.getUid());
        AppHost.request(server, me.getAccess_token(), "PUT", "user", "sex=2");
        AppHost.request(server, fan.getAccess_token(), "PUT", "user", "sex=1");
        // A privacy request made by the fan; their centre's 动态 page then shows the notice checked
        // below.
        AppHost.request(server, fan.getAccess_token(), "POST", "user/update_power", "types=4&power_rule=4");
        MeTestSupport.use(me);
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        assertTrue(woman(main.get().findViewById(R.id.personal_center_sex)));
        assertEquals("1", text(main.get(), R.id.personal_center_fan_num));
        assertEquals("0", text(main.get(), R.id.personal_center_attention_num));
        // MyFragment (the me tab's top-left button) shows its counts before the follow-back
        assertEquals("更多", MeTestSupport.word(main.get().findViewById(R.id.personal_center_toolbar_back_btn)));
        click(main.get(), R.id.personal_center_toolbar_back_bt);
        assertEquals("0", text(main.get(), R.id.my_follow_number));
        click(main.get(), R.id.my_fans_lay);
        Activity fans = MeTestSupport.next(main.get());
        assertTrue(fans instanceof MyFansActivity);
        // The fan is expected at position 1 of the fans list.
        View row = MeTestSupport.row(fans, R.id.my_fans_recyclerview, 1);
        assertEquals("书友", ((TextView) row.findViewById(R.id.fans_tv)).getText().toString());
        assertFalse(woman(row.findViewById(R.id.fans_sex)));

        tap(row);
        Activity centre = MeTestSupport.next(fans);
        assertTrue(centre instanceof PersonalCenterActivity);
        assertEquals("书友", text(centre, R.id.personal_center_username));
        // Before the follow-back the fan has no fans.
        assertEquals("0", text(centre, R.id.personal_center_fan_num));
        assertFalse(woman(centre.findViewById(R.id.personal_center_sex)));
        // their 动态, open to no one: the page says so
        ViewGroup closed = centre.findViewById(R.id.user_dynamic_recycler).findViewById(R.id.dynamic_private_rl);
        assertTrue("no words in " + closed, closed.getChildCount() > 0);
        assertEquals("对方的动态不公开", ((TextView) MeTestSupport.shown(closed.getChildAt(0))).getText().toString());
        // A second fan arrives before the follow-back, so this user ends up with 2 fans while
        // following 1.
        MeEndpoints.follow(server, another.getUid(), me.getUid());
        click(centre, R.id.my_center_user_attention);
        // Following back sets the button to the followed state and the fan's fan count to 1 on
        // their centre.
        assertEquals("关注成功", MeTestSupport.lastToast());
        assertEquals("已关注", text(centre, R.id.my_center_user_attention));
        assertEquals("1", text(centre, R.id.personal_center_fan_num));

        // both screens reload their counts after the follow-back (a second fan came meanwhile)
        MeTestSupport.backTo(main);
        // After the resume, the tab is tapped again before its counts are read.
        click(main.get(), R.id.main_tab_me);
        assertEquals("2", text(main.get(), R.id.personal_center_fan_num));
        assertEquals("1", text(main.get(), R.id.personal_center_attention_num));
        click(main.get(), R.id.personal_center_attention_lay);
        Activity follows = MeTestSupport.next(main.get());
        assertTrue(follows instanceof MyFollowActivity);
        row = MeTestSupport.row(follows, R.id.my_follow_user_recyclerview, 0);
        assertEquals("书友", ((TextView) row.findViewById(R.id.follows_user_tv)).getText().toString());

        // MyFragment (the me tab's top-left button): the counts of the lists and the certification state
        click(main.get(), R.id.personal_center_toolbar_back_bt);
        assertEquals("2", text(main.get(), R.id.my_fans_number));
        assertEquals("1", text(main.get(), R.id.my_follow_number));
        // One friend: the fan and this user follow each other, while the second fan's follow goes
        // only one way.
        assertEquals("1", text(main.get(), R.id.my_friend_number));
        assertEquals("未认证", text(main.get(), R.id.my_unauthentication_tv));
        click(main.get(), R.id.my_friend);
        Activity friends = MeTestSupport.next(main.get());
        assertTrue(friends instanceof MyFriendsActivity);
        row = MeTestSupport.row(friends, R.id.my_friends_recyclerview, 1);
        assertEquals("书友", ((TextView) row.findViewById(R.id.friends_text)).getText().toString());
    }

    @Test
    public void aSchoolFoundByNameIsSavedAndABackgroundChosen() throws IOException {
        // Two schools on the server; only one of them contains the text typed in the search below.
        MeEndpoints.addSchool(server, "清华大学");
        MeEndpoints.addSchool(server, "北京大学");
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        click(main.get(), R.id.personal_cneter_editinfo_lay);
        Activity profile = MeTestSupport.next(main.get());
        // The completion shown before any school is set; tapping it while incomplete only shows a
        // toast.
        assertEquals("11%", text(profile, R.id.spannable_state_tv));
        click(profile, R.id.spannable_state_tv);
        assertEquals("请先完善个人资料！", MeTestSupport.lastToast());

        click(profile, R.id.pro_change_school);
        // Captured before next, like searchOpened below, so each result can be routed back to its
        // opener later.
        Intent schoolOpened = shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity school = MeTestSupport.next(profile);
        assertTrue(school instanceof EditSchoolActivity);
        assertEquals("未设置", text(school, R.id.pro_school_tv));
        click(school, R.id.pro_change_school);
        Intent searchOpened = shadowOf(school).peekNextStartedActivityForResult().intent;
        Activity search = MeTestSupport.next(school);
        type(search, R.id.edit_school_name, "北京");
        // An extra settle lets the search started by typing finish before the rows are read.
        AppHost.settle();
        tap(MeTestSupport.row(search, R.id.school_name_recy, 1));
        // The search result must reach the school screen before its submit, which then returns the
        // chosen school to the profile.
        shadowOf(school).receiveResult(searchOpened, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        click(school, R.id.edit_school_submit);
        assertTrue(school.isFinishing());
        shadowOf(profile).receiveResult(schoolOpened, Activity.RESULT_OK, shadowOf(school).getResultIntent());
        AppHost.settle();
        assertEquals("北京大学", user.get("school_name"));
        assertEquals("北京大学", text(profile, R.id.pro_school_tv));
        // Setting the school raises the completion from 11% to 22%.
        assertEquals("22%", text(profile, R.id.spannable_state_tv));

        // the background: the custom one is a VIP privilege, a given one is saved
        click(profile, R.id.pro_change_bg_lay);
        Activity big = MeTestSupport.next(profile);
        click(big, R.id.show_big_image_change);
        Activity backgrounds = MeTestSupport.next(big);
        assertTrue(backgrounds instanceof EditBgActivity);
        // The custom background at row 0 is refused for this non-VIP user, so the stored
        // background stays 0.
        tap(MeTestSupport.row(backgrounds, R.id.edit_bg_recyclerview, 0).findViewById(R.id.select_calendar_bg_custom));
        assertEquals("自定义背景为VIP特权", MeTestSupport.lastToast());
        assertEquals(0, user.get("bg_img_id"));
        ImageView given = MeTestSupport.row(backgrounds, R.id.edit_bg_recyclerview, 2).findViewById(R.id.select_calendar_bg_img);
        AppHost.settle();
        // The same picture, fetched from the server and decoded here, to compare pixels with what
        // the row shows.
        Bitmap served = BitmapFactory.decodeStream(new URL(server.baseUrl() + "bg/2.png").openStream());
        // the row shows the picture served (Glide's fade holds it as the second layer)
        BitmapDrawable shown = (BitmapDrawable) ((TransitionDrawable) given.getDrawable()).getDrawable(1);
        // Only the top-left pixel is compared.
        assertEquals(served.getPixel(0, 0), shown.getBitmap().getPixel(0, 0));
        tap(given);
        assertEquals("背景更新成功", MeTestSupport.lastToast());
        // Picking the given background at row 2 stores id 2.
        assertEquals(2, user.get("bg_img_id"));
    }

    @Test
    public void theNotesPageKeepsItsHeaderWhenScrolledDownAndUpAgain() throws IOException {
        // A local draft saved under this user's uid, so the notes page header reports one draft
        // waiting.
        NoteDraftHistory draft = new NoteDraftHistory();
        draft.setUid(me.getUid());
        draft.setContent("草稿");
        draft.save();
        // Twelve notes, more than the first page holds, so scrolling to the oldest needs a second
        // page.
        for (int i = 1; i <= 12; i++) {
            AppHost.request(server, me.getAccess_token(), "POST", "diary/publish", "content=第" + i + "篇日记");
        }
        MainActivity main = MeTestSupport.meTab().get();
        // 日记: its title's height comes from Paint.getFontMetrics, which the host's legacy graphics answer 0
        View title = (View) ((CommonNavigator) ((MagicIndicator) main.findViewById(R.id.personal_center_tablayout)).getChildAt(0))
                .getPagerTitleView(1);
        // If the title got no size or sits outside the window, these checks fail here rather than
        // at a later click that does nothing.
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertTrue(title.isShown() && title.getWidth() > 0 && at[1] >= 0 && at[1] < main.getWindow().getDecorView().getHeight());
        // Clicked directly; AppHost.frames then runs the main screen's frames so the notes page is
        // laid out before its list is read.
        title.performClick();
        AppHost.frames(main);
        RecyclerView notes = main.findViewById(R.id.user_note_recycler);
        View drafts = MeTestSupport.shown(notes.findViewById(R.id.note_draft_list_rl));
        assertEquals("1篇日记待发布", ((TextView) drafts.findViewById(R.id.note_draft_num)).getText().toString());

        // down to the oldest note (the second page), then up again: the header (one view) shows again
        View window = main.getWindow().getDecorView();
        // At most twelve upward swipes, from three quarters of the window's height to one quarter,
        // stopping once the oldest note shows.
        for (int i = 0; i < 12 && !shows(notes, "第1篇日记"); i++) {
            AppHost.swipe(window, window.getWidth() / 2, window.getHeight() * 3 / 4, window.getHeight() / 4);
            AppHost.settle();
        }
        assertTrue(shows(notes, "第1篇日记"));
        // The header must have scrolled out before scrolling back up.
        assertFalse(drafts.isShown());
        // The same swipe reversed, until the header is both shown and on screen.
        for (int i = 0; i < 12 && !(drafts.isShown() && AppHost.onScreen(drafts)); i++) {
            AppHost.swipe(window, window.getWidth() / 2, window.getHeight() / 4, window.getHeight() * 3 / 4);
            AppHost.settle();
        }
        assertTrue(drafts.isShown());
        // The header still works once back: tapping it opens the draft list.
        tap(drafts);
        assertTrue(MeTestSupport.next(main) instanceof NoteDraftListActivity);
    }

    @Test
    public void postsMadeAfterAnEmptyPostsPageAllShowWhenScrolledToTheEnd() throws IOException {
        ActivityController<MainActivity> main = MeTestSupport.meTab();
        // The empty page is checked first, so the list starts from its empty state before any post
        // exists.
        MeTestSupport.shown(main.get().findViewById(R.id.not_dynamic_btn)); // the own 动态 page, empty
        // more posts than its page of 15, then the page pulled down
        for (int i = 1; i <= 16; i++) {
            // Sixteen posts: one more than a page of 15, so the oldest post is on the second page.
            AppHost.request(server, me.getAccess_token(), "POST", "diary/publish", "content=第" + i + "条动态");
        }
        RecyclerView posts = main.get().findViewById(R.id.user_dynamic_recycler);
        // As above: at most four pulls, until the newest post shows.
        for (int i = 0; i < 4 && !shows(posts, R.id.user_tv_tv, "第16条动态"); i++) AppHost.pullDown(posts);
        assertTrue(shows(posts, R.id.user_tv_tv, "第16条动态"));

        // down to the end: the oldest post (the second page) shows
        View window = main.get().getWindow().getDecorView();
        // At most twenty upward swipes, stopping once the oldest post shows.
        for (int i = 0; i < 20 && !shows(posts, R.id.user_tv_tv, "第1条动态"); i++) {
            AppHost.swipe(window, window.getWidth() / 2, window.getHeight() * 3 / 4, window.getHeight() / 4);
            AppHost.settle();
        }
        assertTrue("the second page never loads", shows(posts, R.id.user_tv_tv, "第1条动态"));
    }

    /** Whether the gender mark shown is 女's (pink, more red than blue) or 男's (blue, more blue than red). */
    private static boolean woman(View mark) {
        assertTrue(mark.isShown());
        Bitmap shown = ((BitmapDrawable) ((ImageView) mark).getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // A mark whose red and blue are equal, such as a grey one, fails here instead of being
        // read as male.
        assertTrue(Color.red(middle) != Color.blue(middle));
        return Color.red(middle) > Color.blue(middle);
    }

    /** Whether a row of the list that the screen shows holds the text. */
    private static boolean shows(RecyclerView list, String text) {
        // Uses the id of a note's content view in a row.
        return shows(list, R.id.item_bbs_note_content, text);
    }

    /** Whether a row of the list that the screen shows holds the text in its view of that id. */
    private static boolean shows(RecyclerView list, int id, String text) {
        // Only the list's attached children are checked, so rows scrolled out of the list never
        // count; contains does not confuse near numbers, since "第16条动态" does not contain "第1条动态".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(id);
            if (content != null && content.isShown() && AppHost.onScreen(content) && content.getText().toString().contains(text)) return true;
        }
        return false;
    }
}
