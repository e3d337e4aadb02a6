package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.pelrinia.android.home.HomeTestSupport.call;
import static org.pelrinia.android.home.HomeTestSupport.click;
import static org.pelrinia.android.home.HomeTestSupport.lastToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Activity.CommentMoreActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** Job 4: another user comments on a post from its comment list; the author sees the count. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    private StubServer server;
    private Account author;
    private int dynamicId;
    private int diaryId;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        author = HomeTestSupport.logIn(server, "13700000011");
        JsonObject posted = call(server, author, "POST", "diary/publish", "content=今天也要加油&img_arr=[]&topic_arr=[]")
                .getAsJsonObject("result").getAsJsonObject("dynamic");
        dynamicId = posted.get("dynamic_id").getAsInt();
        diaryId = posted.get("relation_id").getAsInt();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity comments() {
        return HomeTestSupport.start(CommentMoreActivity.class, new Intent().putExtra("diary_id", diaryId + "")
                .putExtra("nickname", "作者").putExtra("dynamic_id", dynamicId + ""));
    }

    private int commentCount() throws IOException {
        return call(server, author, "POST", "dynamic/detail", "dynamic_id=" + dynamicId)
                .getAsJsonObject("result").getAsJsonObject("diary").get("cmnt_nums").getAsInt();
    }

    @Test
    public void aSecondUsersCommentReachesTheAuthorsCount() throws IOException {
        HomeTestSupport.logIn(server, "13700000012");
        Activity screen = comments();
        ((EditText) screen.findViewById(R.id.comment_more_et)).setText("一起冲");
        click(screen, R.id.comment_more_send);

        assertEquals("评论成功！", lastToast());
        assertEquals(1, commentCount());
        assertEquals("一起冲", call(server, author, "POST", "diary/comment", "diary_id=" + diaryId)
                .getAsJsonArray("result").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws IOException {
        HomeTestSupport.logIn(server, "13700000013");
        Activity screen = comments();
        click(screen, R.id.comment_more_send);

        assertEquals("请输入评论内容", lastToast());
        assertEquals(0, commentCount());
    }
}
