package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.pelrinia.android.home.HomeTestSupport.call;
import static org.pelrinia.android.home.HomeTestSupport.click;
import static org.pelrinia.android.home.HomeTestSupport.lastToast;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: another user reads a post from the home tab's feed and comments on it; the author sees the count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ForumTest {
    private StubServer server;
    private Account author;
    private int dynamicId;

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

    /** The post, tapped in the home tab's feed. */
    private Activity openThePost() {
        Activity main = HomeTestSupport.main();
        click(main, R.id.item_home_lay);
        Activity post = AppHost.follow(main);
        assertEquals(BbsInfoActivity.class, post.getClass());
        assertEquals("今天也要加油", HomeTestSupport.text(post, R.id.bbs_info_content));
        return post;
    }

    private int commentCount() throws IOException {
        return call(server, author, "POST", "dynamic/detail", "dynamic_id=" + dynamicId)
                .getAsJsonObject("result").getAsJsonObject("diary").get("cmnt_nums").getAsInt();
    }

    @Test
    public void aSecondUserCommentsOnAPostOfTheFeed() throws IOException {
        HomeTestSupport.logIn(server, "13700000012");
        Activity post = openThePost();
        click(post, R.id.bbs_info_bottom_comment_lay);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.pop_reply_edit)).setText("一起冲");
        reply.findViewById(R.id.pop_reply_send_btn).performClick();
        AppHost.settle();

        assertEquals("评论成功！", lastToast());
        assertEquals(1, commentCount());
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
}
