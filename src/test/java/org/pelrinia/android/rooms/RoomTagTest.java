package org.pelrinia.android.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Activity.CreateRoomTagActivity;
import org.pelrinia.android.module.Room.Model.HotTagBean;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StartEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating a room (job 11): its tags are picked from the server's hot tags or made new there. */
@RunWith(RobolectricTestRunner.class)
public class RoomTagTest {
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        logIn(server, "13900000061");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Account logIn(StubServer server, String mobile) throws IOException {
        AppHost.request(server, "GET", "user/send_sms/" + mobile, "");
        String reply = AppHost.request(server, "POST", "user/sms_login",
                "mobile=" + mobile + "&code=" + StartEndpoints.smsCode(server, mobile));
        Gson gson = new Gson();
        Account account = gson.fromJson(gson.fromJson(reply, JsonObject.class).get("result"), Account.class);
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveAccountInfo(account);
        return account;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hotTagsAndANewTagAreHandedBackToTheCreateScreen() {
        List<Map<String, Object>> tags = server.state(RoomEndpoints.State.class).tags;
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CreateRoomTagActivity.class));
        RecyclerView hot = screen.findViewById(R.id.create_room_tag_recyclerview);
        assertEquals(tags.size(), hot.getAdapter().getItemCount());

        hot.getChildAt(0).findViewById(R.id.create_room_tag_identity).performClick();
        AppHost.settle();

        ((EditText) screen.findViewById(R.id.create_room_tag_edit)).setText("自律");
        AppHost.settle();
        RecyclerView search = screen.findViewById(R.id.room_search_tag_recyclerview);
        search.measure(0, 0);
        search.layout(0, 0, 1080, 1920);
        search.getChildAt(search.getChildCount() - 1).performClick();
        AppHost.settle();
        assertTrue(tags.stream().anyMatch(t -> "自律".equals(t.get("name"))));

        screen.findViewById(R.id.room_tag_submit).performClick();
        AppHost.settle(); // lets the click guard (one click a frame) open again for the next test
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<HotTagBean> picked = (List<HotTagBean>) result.getSerializableExtra("hotTagBeans");
        assertEquals(2, picked.size());
        assertEquals(tags.get(0).get("name"), picked.get(0).getName());
        assertEquals("自律", picked.get(1).getName());
    }
}
