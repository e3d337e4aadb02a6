package org.pelrinia.android.rooms;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Activity.AskScopeOfAnswerActivity;
import org.pelrinia.android.module.Ask.Activity.CreateAskRoomActivity;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Creating a live Q&A room (job 12): the server's tags, then title, scope and times in that order. */
@RunWith(RobolectricTestRunner.class)
public class AskRoomCreateTest {
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        RoomTagTest.logIn(server, "13900000062");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.settle();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content_tv)).getText().toString();
    }

    @Test
    public void theFormAsksForTitleThenScopeThenTimesAndTakesTheScopeFromItsChooser() {
        Activity create = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CreateAskRoomActivity.class));
        RecyclerView tags = create.findViewById(R.id.ask_room_tag_recyclerView);
        assertEquals(server.state(RoomEndpoints.State.class).askTags.size(), tags.getAdapter().getItemCount());

        click(create, R.id.create_make_tv);
        assertEquals("请设置答疑室主题", lastToast());
        ((EditText) create.findViewById(R.id.ask_title_tv)).setText("线代答疑");
        click(create, R.id.create_make_tv);
        assertEquals("请设置答疑范围", lastToast());

        click(create, R.id.ask_scope_of_answer_lay);
        Activity scope = AppHost.follow(create);
        assertEquals(AskScopeOfAnswerActivity.class, scope.getClass());
        RecyclerView choices = scope.findViewById(R.id.select_ask_scope_of_answer_recyclerView);
        choices.getChildAt(2).performClick();
        AppHost.settle();
        assertEquals("考研2", ((TextView) create.findViewById(R.id.ask_scope_of_answer_tv)).getText().toString());
        assertEquals(true, scope.isFinishing());

        click(create, R.id.create_make_tv);
        assertEquals("请设置直播时间", lastToast());
    }
}
