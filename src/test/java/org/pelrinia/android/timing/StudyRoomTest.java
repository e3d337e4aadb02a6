package org.pelrinia.android.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Activity.TogetherStudyListActivity;
import org.pelrinia.android.module.Timing.Fragment.TogetherStudyFragment;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** The study classroom (job 9): a user joins a room from the study tab and is listed with their time. */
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
        // another user studies in a room of their own
        TimingTestSupport.logIn(server, "13900139011");
        TimingTestSupport.request(server, "timing/create",
                "name=数学&timer_mode=1&start_time=" + (now - 600) + "&end_time=" + (now + 3000));

        Activity main = TimingTestSupport.openStudyTab(server, "13900139012");
        TimingTestSupport.withText(main.findViewById(R.id.study_time_tablayout), "教室").performClick();
        TimingTestSupport.settle();
        View rooms = TimingTestSupport.page(main, TogetherStudyFragment.class).getView();
        TimingTestSupport.rowWith(rooms.findViewById(R.id.together_study_recyclerview), "数学").performClick();
        Activity room = AppHost.follow(main);
        assertTrue(room instanceof TimingRoomActivity);

        TimingTestSupport.click(room, R.id.together_time_study);
        View pop = TimingTestSupport.lastPopup();
        TimingTestSupport.tap(pop, R.id.start_time_tv);
        assertEquals("请填写学习名称！", TimingTestSupport.lastToast());
        ((TextView) pop.findViewById(R.id.study_name_et)).setText("英语");
        TimingTestSupport.tap(pop, R.id.up_time_mode_ll);
        TimingTestSupport.tap(pop, R.id.start_time_tv);
        Activity timer = AppHost.follow(room);
        assertTrue(timer instanceof TheTimerActivity);
        TimingTestSupport.runServices();

        TimingTestSupport.click(timer, R.id.time_pelple_together_lay);
        Activity list = AppHost.follow(timer);
        assertTrue(list instanceof TogetherStudyListActivity);
        RecyclerView members = list.findViewById(R.id.together_study_list_recyclerView);
        assertEquals(2, members.getAdapter().getItemCount());
        View first = TimingTestSupport.rowWith(members, "数学");
        String time = ((TextView) first.findViewById(R.id.timing_room_time)).getText().toString();
        assertTrue(time, time.startsWith("00:10:"));
        assertNotNull(TimingTestSupport.rowWith(members, "英语"));
    }
}
