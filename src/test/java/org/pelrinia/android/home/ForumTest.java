package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.home.HomeTestSupport.call;
import static org.pelrinia.android.home.HomeTestSupport.click;
import static org.pelrinia.android.home.HomeTestSupport.lastToast;
import static org.pelrinia.android.home.HomeTestSupport.shown;
import static org.pelrinia.android.home.HomeTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Html.MyBannerActivity;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.stubserver.HomeEndpoints;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: another user reads a post from the home tab's feed, comments, replies, likes, reposts, follows its author, opens the author's profile; 推荐's and 广场's rows of the state; the me tab's banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ForumTest {
    private StubServer server;
    private Account author;
    private int dynamicId;
    private Activity main; // the main screen that the post was opened from last

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        author = HomeTestSupport.logIn(server, "13700000011");
        dynamicId = call(server, author, "POST", "diary/publish", "content=今天也要加油&img_arr=[]&topic_arr=[]")
                .getAsJsonObject("result").getAsJsonObject("dynamic").get("dynamic_id").getAsInt();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openThePost() {
        return openThePost("今天也要加油");
    }

    /** The post, tapped in the home tab's feed (on a second start the cached page may list it twice while the fresh one arrives). */
    private Activity openThePost(String content) {
        main = HomeTestSupport.main();
        tap(recommendRow(content).findViewById(R.id.item_home_lay));
        Activity post = AppHost.follow(main);
        assertEquals(BbsInfoActivity.class, post.getClass());
        assertEquals(content, HomeTestSupport.text(post, R.id.bbs_info_content));
        return post;
    }

    /** The post's row on 推荐 of the main screen that it was opened from last, as the screen shows it. */
    private View recommendRow(String content) {
        RecyclerView feed = main.findViewById(R.id.home_recyclerview);
        View row = shown(feed, R.id.item_home_bbs_tv, content);
        while (row.getParent() != feed) row = (View) row.getParent();
        return row;
    }

    private int diaryId() throws IOException {
        return call(server, author, "POST", "dynamic/detail", "dynamic_id=" + dynamicId)
                .getAsJsonObject("result").getAsJsonObject("diary").get("diary_id").getAsInt();
    }

    private int likes(int dynamic) throws IOException {
        return call(server, author, "POST", "dynamic/detail", "dynamic_id=" + dynamic)
                .getAsJsonObject("result").getAsJsonObject("diary").get("fav_nums").getAsInt();
    }

    private int commentCount() throws IOException {
        return call(server, author, "POST", "dynamic/detail", "dynamic_id=" + dynamicId)
                .getAsJsonObject("result").getAsJsonObject("diary").get("cmnt_nums").getAsInt();
    }

    /** From 广场: three comments, a reply and a like on the post's page; back on 广场, the post's row reads its counts (and a deleted reply's and an unlike's). */
    @Test
    public void aSecondUserCommentsOnAPostOfTheFeed() throws IOException {
        HomeTestSupport.logIn(server, "13700000012");
        Activity main = HomeTestSupport.main();
        tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "广场"));
        AppHost.frames(main);
        Activity post = openFromTheSquare(main);
        for (String words : new String[] {"一起冲", "加油", "冲冲冲"}) {
            click(post, R.id.bbs_info_bottom_comment_lay);
            Dialog reply = ShadowDialog.getLatestDialog();
            ((EditText) reply.findViewById(R.id.pop_reply_edit)).setText(words);
            AppHost.settle(); // 发送 shows once there is text
            click(reply.getWindow().getDecorView(), R.id.pop_reply_send_btn);
            assertEquals("评论成功！", lastToast());
        }
        tap(((RecyclerView) post.findViewById(R.id.bbs_info_comment_recyclerview)).getChildAt(0)); // a reply to a comment
        Dialog answer = ShadowDialog.getLatestDialog();
        ((EditText) answer.findViewById(R.id.pop_reply_edit)).setText("我也来");
        AppHost.settle();
        click(answer.getWindow().getDecorView(), R.id.pop_reply_send_btn);
        assertEquals("回复成功！", lastToast());
        assertEquals(4, commentCount());
        click(post, R.id.bbs_info_bottom_like_lay);
        click(post, R.id.bbs_info_toolbar_back);
        View row = squareRow(main);
        assertEquals("4", cell(row, R.id.bbs_note_comment_tv)); // the page's count
        assertEquals("1", cell(row, R.id.bbs_note_like_tv));
        ShineButton heart = row.findViewById(R.id.bbs_note_like_icon);
        assertTrue(AppHost.onScreen(heart) && heart.isChecked()); // red

        post = openFromTheSquare(main);
        click(post, R.id.bbs_info_bottom_like_lay); // taken back
        deleteByLongPress(post, "我也来", R.id.bbs_second_reply_rl); // the reply
        assertEquals("该回复已删除", lastToast());
        click(post, R.id.bbs_info_toolbar_back);
        row = squareRow(main);
        assertEquals("3", cell(row, R.id.bbs_note_comment_tv)); // the page's count
        assertEquals("赞", cell(row, R.id.bbs_note_like_tv));
        assertFalse(((ShineButton) row.findViewById(R.id.bbs_note_like_icon)).isChecked());

        post = openFromTheSquare(main);
        deleteByLongPress(post, "加油", R.id.bbs_comment_rl); // a comment of the user's, no replies
        assertEquals("该评论已删除", lastToast());
        assertEquals(2, commentCount());
        assertEquals("2", HomeTestSupport.text(post, R.id.bbs_info_bottom_comment_tv));
        assertEquals("全部评论 2", HomeTestSupport.text(post, R.id.bbs_info_all_comment));
        click(post, R.id.bbs_info_toolbar_back);
        assertEquals("2", cell(squareRow(main), R.id.bbs_note_comment_tv));
    }

    /** A long press on the area (of that id) around the words on the post's page, then the options' first choice, 删除. */
    private static void deleteByLongPress(Activity post, String words, int area) {
        View mine = shown(post.findViewById(R.id.bbs_info_comment_recyclerview), words);
        while (mine.getId() != area) mine = (View) mine.getParent();
        mine.performLongClick();
        AppHost.settle();
        ListView options = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("删除", ((TextView) options.getChildAt(0)).getText().toString());
        options.performItemClick(options.getChildAt(0), 0, 0);
        AppHost.settle();
    }

    /** The words of a row's cell, as the screen shows them. */
    private static String cell(View row, int id) {
        TextView cell = row.findViewById(id);
        assertTrue(AppHost.onScreen(cell));
        return cell.getText().toString();
    }

    /** The post's row on 广场, as the screen shows it. */
    private View squareRow(Activity main) {
        RecyclerView square = main.findViewById(R.id.attention_recommend_recyclerview);
        View row = shown(square, R.id.item_bbs_note_nickname, author.getNickname());
        while (row.getParent() != square) row = (View) row.getParent();
        return row;
    }

    private Activity openFromTheSquare(Activity main) {
        tap(squareRow(main).findViewById(R.id.item_bbs_note_lay));
        Activity post = AppHost.follow(main);
        assertEquals(BbsInfoActivity.class, post.getClass());
        return post;
    }

    @Test
    public void thePostsTopicChipAndEachOfItsCommentsAreReachedOnItsScreen() throws IOException {
        int topic = call(server, author, "POST", "topic/add", "name=考研").getAsJsonObject("result").get("topic_id").getAsInt();
        int id = call(server, author, "POST", "diary/publish", "content=考研第一天&img_arr=[]&topic_arr=[" + topic + "]")
                .getAsJsonObject("result").getAsJsonObject("dynamic").get("dynamic_id").getAsInt();
        int diary = call(server, author, "POST", "dynamic/detail", "dynamic_id=" + id)
                .getAsJsonObject("result").getAsJsonObject("diary").get("diary_id").getAsInt();
        for (int i = 1; i <= 4; i++) call(server, author, "POST", "diary/cmnt", "diary_id=" + diary + "&content=第" + i + "条评论");
        HomeTestSupport.logIn(server, "13700000018");
        Activity post = openThePost("考研第一天");

        tap((View) shown(post.findViewById(R.id.bbs_info_topic), "考研").getParent()); // the chip around its name
        assertEquals(TopicActivity.class, AppHost.follow(post).getClass());
        for (int i = 1; i <= 4; i++) {
            String comment = "第" + i + "条评论";
            for (int k = 0; k < 6 && !onScreen(post.findViewById(R.id.bbs_info_comment_recyclerview), comment); k++) HomeTestSupport.swipeUp(post);
            assertTrue(comment, onScreen(post.findViewById(R.id.bbs_info_comment_recyclerview), comment));
        }
    }

    /** Whether a view under root shows the text on the screen. */
    private static boolean onScreen(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (AppHost.onScreen(view)) return true;
        return false;
    }

    @Test
    public void anEmptyCommentIsNotSent() throws IOException {
        HomeTestSupport.logIn(server, "13700000013");
        Activity post = openThePost();
        click(post, R.id.bbs_more_comment_tv);
        Activity comments = AppHost.follow(post);
        click(comments, R.id.comment_more_send);

        assertEquals("请输入评论内容", lastToast());
        assertEquals(0, commentCount());
    }

    @Test
    public void aSecondUsersReplyLikeAndRepostShowInTheAuthorsCounts() throws IOException {
        call(server, author, "POST", "diary/cmnt", "diary_id=" + diaryId() + "&content=有人一起吗");
        Account reader = HomeTestSupport.logIn(server, "13700000014");
        Activity post = openThePost();
        RecyclerView comments = post.findViewById(R.id.bbs_info_comment_recyclerview);
        // a long press on the comment (the area of its name, text and time) offers 举报, which opens the report
        View area = comments.getChildAt(0).findViewById(R.id.bbs_comment_rl);
        Rect pressed = new Rect(), words = new Rect();
        assertTrue(area.getGlobalVisibleRect(pressed) && shown(area, "有人一起吗").getGlobalVisibleRect(words) && pressed.contains(words));
        area.performLongClick();
        AppHost.settle();
        ListView options = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("举报", ((TextView) options.getChildAt(0)).getText().toString());
        options.performItemClick(options.getChildAt(0), 0, 0);
        assertEquals(ReportActivity.class, AppHost.follow(post).getClass());
        tap(comments.getChildAt(0));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.pop_reply_edit)).setText("我来了");
        AppHost.settle(); // 发送 shows once there is text
        click(reply.getWindow().getDecorView(), R.id.pop_reply_send_btn);
        click(post, R.id.bbs_info_bottom_like_lay);
        click(post, R.id.bbs_info_toolbar_back); // back on 推荐, the row reads the like: 1, a red heart
        View row = recommendRow("今天也要加油");
        assertEquals("1", cell(row, R.id.item_home_bbs_likenum));
        assertTrue(((ShineButton) row.findViewById(R.id.item_home_bbs_likeicon)).isChecked());
        post = openThePost();
        click(post, R.id.bbs_info_bottom_like_lay); // taken back: the page reads 赞, the row no like (its adapter writes 0) and a grey heart
        assertEquals("赞", HomeTestSupport.text(post, R.id.bbs_info_bottom_like_tv));
        click(post, R.id.bbs_info_toolbar_back);
        row = recommendRow("今天也要加油");
        assertEquals("0", cell(row, R.id.item_home_bbs_likenum));
        assertFalse(((ShineButton) row.findViewById(R.id.item_home_bbs_likeicon)).isChecked());
        post = openThePost();
        click(post, R.id.bbs_info_bottom_like_lay);
        assertEquals("1", HomeTestSupport.text(post, R.id.bbs_info_bottom_like_tv));
        ShineButton liked = post.findViewById(R.id.bbs_info_bottom_like_icon);
        assertTrue(AppHost.onScreen(liked) && liked.isChecked());
        click(post, R.id.bbs_info_bottom_share_lay);
        Activity repost = AppHost.follow(post);
        ((EditText) repost.findViewById(R.id.trabsmit_ed)).setText("转给大家");
        click(repost, R.id.trabsmit_yes);
        assertEquals("转发成功", lastToast());

        HomeTestSupport.logIn(server, "13700000011");
        Activity mine = openThePost();
        assertEquals("1", HomeTestSupport.text(mine, R.id.bbs_info_bottom_like_tv));
        assertEquals("2", HomeTestSupport.text(mine, R.id.bbs_info_bottom_comment_tv));
        assertEquals("1", HomeTestSupport.text(mine, R.id.bbs_info_bottom_share_tv));

        // 广场 lists the post's comments under its row; pulled down after the reader comments, the reader's too, by name
        click(mine, R.id.bbs_info_toolbar_back);
        tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "广场"));
        AppHost.frames(main);
        assertNotNull("the author's comment under the row", squareComment("有人一起吗"));
        call(server, reader, "POST", "diary/cmnt", "diary_id=" + diaryId() + "&content=算我一个");
        AppHost.pullDown(main.findViewById(R.id.attention_recommend_recyclerview));
        View theirs = squareComment("算我一个");
        assertNotNull("the reader's comment under the row after a pull", theirs);
        assertEquals(reader.getNickname() + "：", ((TextView) ((View) theirs.getParent()).findViewById(R.id.item_attention_comment_user)).getText().toString());
        assertNotNull("the author's comment under the row", squareComment("有人一起吗"));
        // the author's comment, deleted on the post's page, leaves the row; the reader's stays
        mine = openFromTheSquare(main);
        deleteByLongPress(mine, "有人一起吗", R.id.bbs_comment_rl);
        assertEquals("该评论已删除", lastToast());
        click(mine, R.id.bbs_info_toolbar_back);
        assertNull("the deleted comment under the row", squareComment("有人一起吗"));
        assertNotNull("the reader's comment under the row", squareComment("算我一个"));
    }

    /** The comment's words under the post's row on 广场, as the screen shows them; null when no row shows them. */
    private View squareComment(String words) {
        RecyclerView square = main.findViewById(R.id.attention_recommend_recyclerview);
        View comment = shown(square, R.id.item_attention_comment_comment, words);
        if (comment == null) return null;
        View row = comment;
        while (row.getParent() != square) row = (View) row.getParent();
        assertEquals(author.getNickname(), ((TextView) row.findViewById(R.id.item_bbs_note_nickname)).getText().toString());
        return comment;
    }

    @Test
    public void followingTheAuthorPutsThePostUnderTheFollowingTab() throws IOException {
        int newer = call(server, author, "POST", "diary/publish", "content=第二条笔记&img_arr=[]&topic_arr=[]")
                .getAsJsonObject("result").getAsJsonObject("dynamic").get("dynamic_id").getAsInt();
        HomeTestSupport.logIn(server, "13700000015");
        Activity main = followingTab();
        shown(main.findViewById(R.id.not_follows_rl), "你还没有关注任何人"); // the notice of an empty tab
        Activity post = openThePost();
        click(post, R.id.bbs_info_user_attention);
        assertEquals(View.GONE, post.findViewById(R.id.bbs_info_user_attention).getVisibility());

        main = followingTab();
        View mine = shown(main.findViewById(R.id.home_bbs_viewpager), "今天也要加油");
        assertEquals(View.GONE, main.findViewById(R.id.not_follows_rl).getVisibility());
        // the user follows every other user: no header above the rows, and 赞 likes its own row's post
        while (!(mine.getParent() instanceof RecyclerView)) mine = (View) mine.getParent();
        tap(mine.findViewById(R.id.bbs_note_like_lay));
        assertEquals(1, likes(dynamicId));
        assertEquals(0, likes(newer));
        assertEquals("1", ((TextView) mine.findViewById(R.id.bbs_note_like_tv)).getText().toString()); // the row counts it once

        // the author's profile, from the post, lists the author's posts
        click(post, R.id.bbs_into_user_rl);
        Activity profile = AppHost.follow(post);
        assertEquals(PersonalCenterActivity.class, profile.getClass());
        assertNotNull(shown((RecyclerView) profile.findViewById(R.id.user_dynamic_recycler), R.id.user_tv_tv, "今天也要加油"));
    }

    /**
     * The sheet, drawn with the users that the tab's header listed, is laid out again after its own answer lists fewer (its
     * adapter isn't told): the header shows one user at a time, so the sheet loads the second friend's avatar first, and the
     * server answers that after the sheet's answer.
     */
    @Test
    public void theSheetStaysUpWhenItsOwnAnswerListsFewerUsers() throws Exception {
        java.util.Map<Account, String> timers = new java.util.HashMap<>();
        for (String mobile : new String[] {"13700000021", "13700000022"}) {
            Account friend = HomeTestSupport.logIn(server, mobile);
            String picture = call(server, friend, "POST", "upload/image", "name=a.png&image=" + java.net.URLEncoder.encode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOoWv4AK2IYWhIAAzaAQYiluzoAAAAASUVORK5CYII=", "UTF-8"))
                    .getAsJsonObject("result").get("url").getAsString();
            call(server, friend, "PUT", "user/avatar", "avatar=" + picture); // an avatar of one's own, not loaded yet
            timers.put(friend, call(server, friend, "POST", "timing/create", "name=背单词").getAsJsonObject("result").get("timing_id").getAsString());
        }
        Account reader = HomeTestSupport.logIn(server, "13700000019");
        for (Account friend : timers.keySet()) call(server, reader, "POST", "attention/add", "to_uid=" + friend.getUid());
        Activity main = HomeTestSupport.main(); // the tab's header lists the two studying friends
        for (Account friend : timers.keySet()) call(server, friend, "PUT", "timing/finish", "timing_id=" + timers.get(friend));
        HomeEndpoints.adviceHeld = new java.util.concurrent.CountDownLatch(1);
        try {
            tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "关注")); // the sheet is drawn; its answer waits
            HomeEndpoints.adviceHeld.countDown();
            Thread.sleep(1000); // its answer, then an avatar the server served after it, are queued for the screen
            AppHost.settle();
        } finally {
            HomeEndpoints.adviceHeld = null;
        }
        assertTrue(AppHost.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.attention_user_recycler)));
    }

    /**
     * The sheet that the following tab opens for a user who follows no one recommends the others, whichever of four pages of
     * them the app asks at random (the sheet is opened eight times): each reads 关注, and a tap follows that user.
     */
    @Test
    public void theSheetRecommendsTheUsersNotFollowedAndFollowsOneOnATap() throws IOException {
        Account reader = HomeTestSupport.logIn(server, "13700000023");
        Activity main = HomeTestSupport.main();
        View row = null;
        for (int i = 0; i < 8; i++) {
            tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "推荐"));
            tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "关注")); // empty, it opens the sheet anew
            AppHost.frames(main);
            RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.attention_user_recycler);
            row = shown(users, R.id.attention_user_name, author.getNickname());
            assertNotNull(row);
            while (row.getParent() != users) row = (View) row.getParent();
            assertEquals("关注", ((TextView) row.findViewById(R.id.attention_follow_tv)).getText().toString());
        }
        tap(row.findViewById(R.id.attention_follow_bt));
        assertTrue(MeEndpoints.follows(server, reader.getUid(), author.getUid()));
    }

    private static Activity followingTab() {
        Activity main = HomeTestSupport.main();
        tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "关注"));
        AppHost.frames(main);
        return main;
    }

    @Test
    public void theFeedsShowThePinnedPostTheRoomsTimersUsersTopicsAndExamsOfTheState() throws IOException {
        for (int i = 1; i <= 5; i++) call(server, author, "POST", "diary/publish", "content=笔记" + i + "&img_arr=[]&topic_arr=[]");
        int pinned = call(server, author, "POST", "diary/publish", "content=置顶的笔记&img_arr=[]&topic_arr=[]")
                .getAsJsonObject("result").getAsJsonObject("dynamic").get("dynamic_id").getAsInt();
        call(server, author, "POST", "diary/set_top", "dynamic_id=" + pinned + "&type=1");
        call(server, author, "POST", "topic/add", "name=考研打卡");
        long now = System.currentTimeMillis() / 1000;
        call(server, author, "POST", "timing/create", "name=背单词&start_time=" + now + "&end_time=" + (now + 3600));
        for (java.util.Map<String, Object> room : server.state(RoomEndpoints.State.class).rooms.values()) {
            if ("考研冲刺自习室".equals(room.get("name"))) call(server, author, "POST", "room/member_add", "room_id=" + room.get("room_id"));
        }
        Account reader = HomeTestSupport.logIn(server, "13700000017");
        call(server, reader, "POST", "examination/add_examination", "title=英语六级&examination_time=" + (now + 30 * 86400));

        Activity main = HomeTestSupport.main();
        RecyclerView feed = main.findViewById(R.id.home_recyclerview);
        assertNotNull(shown(feed, R.id.item_home_bbs_tv, "置顶的笔记"));
        assertNotNull(shown(feed, R.id.item_home_room_nickname, "考研冲刺自习室"));
        assertNotNull(shown(feed, R.id.item_bbs_topic_tv, "考研打卡"));
        assertNotNull(shown(feed, R.id.together_stydy_title, "背单词"));
        assertNotNull(shown(feed, R.id.home_recommed_calendar_title, "英语六级"));

        tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "广场"));
        AppHost.frames(main); // the pager turns to the page as the screen is drawn
        RecyclerView square = main.findViewById(R.id.attention_recommend_recyclerview);
        assertNotNull(shown(square, R.id.item_bbs_user_nickname, author.getNickname()));
        assertNotNull(shown(square, R.id.together_stydy_title, "背单词"));
        assertNotNull(shown(square, R.id.bbs_room_hot_num, "1"));
        assertNotNull(shown(square, R.id.bbs_calendar_title, "英语六级"));
    }

    @Test
    public void theMeTabsBannerShowsOnlyWhenTheOperatorSetsOneAndOpensItsPage() throws IOException {
        HomeTestSupport.logIn(server, "13700000016");
        Activity main = HomeTestSupport.main();
        click(main, R.id.main_tab_me);
        click(main, R.id.personal_center_toolbar_back_bt);
        assertEquals(View.GONE, main.findViewById(R.id.my_banner_img).getVisibility());

        HomeEndpoints.setBanner(server, server.baseUrl() + "banner.png", server.baseUrl() + "activity/page");
        main = HomeTestSupport.main();
        click(main, R.id.main_tab_me);
        click(main, R.id.personal_center_toolbar_back_bt);
        for (int i = 0; i < 5 && !AppHost.onScreen(main.findViewById(R.id.my_banner_img)); i++) HomeTestSupport.swipeUp(main);
        click(main, R.id.my_banner_img);
        Activity page = AppHost.follow(main);
        assertEquals(MyBannerActivity.class, page.getClass());
        assertEquals(server.baseUrl() + "activity/page", page.getIntent().getStringExtra("url"));
    }

    /**
     * A topic page opened from a post's chip and closed again takes no part afterwards: following the post's author from
     * its page works (the closed page's feeds kept their bus handlers, and the follow's reload message reached them, dead).
     */
    @Test
    public void followingTheAuthorWorksAfterTheTopicPageWasClosed() throws IOException {
        int topic = call(server, author, "POST", "topic/add", "name=考研").getAsJsonObject("result").get("topic_id").getAsInt();
        call(server, author, "POST", "diary/publish", "content=考研第一天&img_arr=[]&topic_arr=[" + topic + "]");
        Account reader = HomeTestSupport.logIn(server, "13700000025");
        Activity post = openThePost("考研第一天");
        tap((View) shown(post.findViewById(R.id.bbs_info_topic), "考研").getParent());
        Intent opened = shadowOf(post).getNextStartedActivity();
        ActivityController<TopicActivity> page = Robolectric.buildActivity(TopicActivity.class, opened).setup();
        AppHost.settle();
        shown(page.get().findViewById(R.id.topic_viewpager), "考研第一天");
        page.get().onBackPressed(); // back: the page closes, and Android ends it
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();

        click(post, R.id.bbs_info_user_attention);
        assertTrue(MeEndpoints.follows(server, reader.getUid(), author.getUid()));
        assertEquals(View.GONE, post.findViewById(R.id.bbs_info_user_attention).getVisibility());
    }

    /** On the post's 更多评论 page a tap on a comment (the last one too) answers that comment: the answer shows under it. */
    @Test
    public void aReplyOnTheCommentsPageAnswersTheCommentTapped() throws IOException {
        call(server, author, "POST", "diary/cmnt", "diary_id=" + diaryId() + "&content=有人一起吗");
        Account first = HomeTestSupport.logIn(server, "13700000026");
        call(server, first, "POST", "diary/cmnt", "diary_id=" + diaryId() + "&content=我先来");
        HomeTestSupport.logIn(server, "13700000027");
        Activity post = openThePost();
        click(post, R.id.bbs_more_comment_tv);
        Activity page = AppHost.follow(post);
        RecyclerView comments = page.findViewById(R.id.comment_more_recyclerview);
        String[][] each = {{"有人一起吗", author.getNickname(), "我也想"}, {"我先来", first.getNickname(), "等等我"}};
        for (String[] comment : each) {
            tap(commentRow(comments, comment[0]));
            assertEquals("回复 " + comment[1], ((EditText) page.findViewById(R.id.comment_more_et)).getHint().toString());
            ((EditText) page.findViewById(R.id.comment_more_et)).setText(comment[2]);
            click(page, R.id.comment_more_send);
            assertEquals("回复成功！", lastToast());
            shown(commentRow(comments, comment[0]), comment[2]);
        }
    }

    /** The row of the comments page that shows the comment's words. */
    private static View commentRow(RecyclerView comments, String words) {
        View row = shown(comments, words);
        while (row.getParent() != comments) row = (View) row.getParent();
        return row;
    }

    /** The author posts pictures alone, which come first on a feed's pull. */
    private void postPicturesOnly() throws IOException {
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOoWv4AK2IYWhIAAzaAQYiluzoAAAAASUVORK5CYII=";
        com.google.gson.JsonObject image = call(server, author, "POST", "upload/image", "name=a.png&image=" + java.net.URLEncoder.encode(png, "UTF-8"))
                .getAsJsonObject("result");
        String pictures = "[{\"src\":\"" + image.get("url").getAsString() + "\",\"thumb\":\"" + image.get("thumb").getAsString() + "\",\"width\":8,\"height\":8}]";
        call(server, author, "POST", "diary/publish", "content=&img_arr=" + java.net.URLEncoder.encode(pictures, "UTF-8") + "&topic_arr=[]");
    }

    /** The words of the post rows under list that show pictures, as the screen shows them. */
    private static java.util.List<String> wordsOfRowsWithPictures(RecyclerView list) {
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View pictures = list.getChildAt(i).findViewById(R.id.attention_recommend_gridimageview);
            if (pictures != null && AppHost.onScreen(pictures)) {
                words.add(((TextView) list.getChildAt(i).findViewById(R.id.item_bbs_note_content)).getText().toString());
            }
        }
        return words;
    }

    /** On 广场, a post of pictures alone that a pull brings above a post with words reads no words (its row showed that post's). */
    @Test
    public void aPostOfPicturesOnlyReadsNoWordsOnTheSquareAfterAPull() throws IOException {
        HomeTestSupport.logIn(server, "13700000031");
        Activity main = HomeTestSupport.main();
        tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "广场"));
        AppHost.frames(main);
        RecyclerView square = main.findViewById(R.id.attention_recommend_recyclerview);
        assertNotNull(shown(square, R.id.item_bbs_note_content, "今天也要加油"));
        postPicturesOnly();
        AppHost.pullDown(square);
        AppHost.frames(main);
        assertEquals(java.util.Collections.singletonList(""), wordsOfRowsWithPictures(square));
        assertNotNull(shown(square, R.id.item_bbs_note_content, "今天也要加油"));
    }

    /** On 关注, a followed author's post of pictures alone that a pull brings above the author's post with words reads no words. */
    @Test
    public void aPostOfPicturesOnlyReadsNoWordsUnderTheFollowingTabAfterAPull() throws IOException {
        Account reader = HomeTestSupport.logIn(server, "13700000032");
        call(server, reader, "POST", "attention/add", "to_uid=" + author.getUid());
        Activity main = followingTab();
        View list = shown(main.findViewById(R.id.home_bbs_viewpager), "今天也要加油");
        while (list.getId() != R.id.attention_recommend_recyclerview) list = (View) list.getParent();
        RecyclerView following = (RecyclerView) list;
        postPicturesOnly();
        AppHost.pullDown(following);
        AppHost.frames(main);
        assertEquals(java.util.Collections.singletonList(""), wordsOfRowsWithPictures(following));
        assertNotNull(shown(following, R.id.item_bbs_note_content, "今天也要加油"));
    }

    /** On 推荐, a post of pictures alone that a refresh brings above a post with words reads no words (its row showed that post's). */
    @Test
    public void aPostOfPicturesOnlyReadsNoWordsOnTheRecommendFeedAfterARefresh() throws IOException {
        HomeTestSupport.logIn(server, "13700000034");
        Activity main = HomeTestSupport.main();
        RecyclerView feed = main.findViewById(R.id.home_recyclerview);
        assertNotNull(shown(feed, R.id.item_home_bbs_tv, "今天也要加油"));
        postPicturesOnly();
        tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "推荐")); // its tab tapped again: the feed refreshes
        AppHost.frames(main);
        assertNotNull(shown(feed, R.id.item_home_bbs_tv, "今天也要加油"));
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView row = feed.getChildAt(i).findViewById(R.id.item_home_bbs_tv);
            if (row != null && AppHost.onScreen(feed.getChildAt(i))) words.add(row.getText().toString());
        }
        java.util.Collections.sort(words);
        assertEquals(java.util.Arrays.asList("", "今天也要加油"), words);
    }
}
