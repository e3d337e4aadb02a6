package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Activity.TogetherStudyListActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** The study classroom (job 9): who studies in a room, each with the time they have studied. */
@RunWith(RobolectricTestRunner.class)
public class StudyRoomTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aUserWhoJoinsARoomIsListedAmongItsMembersWithTheirTime() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        TimingTestSupport.logIn(server, "13900139011");
        JsonObject first = new Gson().fromJson(TimingTestSupport.request(server, "timing/create",
                "name=数学&timer_mode=1&start_time=" + (now - 600) + "&end_time=" + (now + 3000)), JsonObject.class);
        String room = first.getAsJsonObject("result").get("timing_room_id").getAsString();

        // the second user joins the room as the room screen does (timing/create with its id)
        TimingTestSupport.logIn(server, "13900139012");
        TimingTestSupport.request(server, "timing/create",
                "name=英语&timer_mode=1&timing_room_id=" + room + "&start_time=" + now + "&end_time=" + (now + 1800));

        Activity list = TimingTestSupport.start(TogetherStudyListActivity.class, new Intent().putExtra("id", room));
        RecyclerView members = list.findViewById(R.id.together_study_list_recyclerView);
        assertEquals(2, members.getAdapter().getItemCount());
        members.measure(0, 0);
        members.layout(0, 0, 1080, 1920);
        TextView firstTime = members.getChildAt(0).findViewById(R.id.timing_room_time);
        assertTrue(firstTime.getText().toString().startsWith("00:10:0"));
        TextView firstName = members.getChildAt(0).findViewById(R.id.timing_room_target);
        assertEquals("数学", firstName.getText().toString());
    }
}
