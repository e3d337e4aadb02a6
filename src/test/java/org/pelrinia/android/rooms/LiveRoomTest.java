package org.pelrinia.android.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.rooms.RoomsTestSupport.click;
import static org.pelrinia.android.rooms.RoomsTestSupport.lastDialog;
import static org.pelrinia.android.rooms.RoomsTestSupport.lastToast;
import static org.pelrinia.android.rooms.RoomsTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Room.Fragment.OfficialRoomFragment;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live study room (job 10): from the home tab's room button to a seat, and its entry rules. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private StubServer server;
    private Account user;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        user = RoomsTestSupport.logIn(server, "13900000071");
    }

    @After
    public void tearDown() {
        IsAbolescent.getInstance(RuntimeEnvironment.getApplication()).clear();
        server.stop();
    }

    /** Taps the list's first official room and agrees to the room rules: the live room. */
    private Activity enterFirstRoom(Activity list) {
        RecyclerView rooms = RoomsTestSupport.fragment(list, OfficialRoomFragment.class).getView()
                .findViewById(R.id.room_list_recycler);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        assertEquals(2, rooms.getAdapter().getItemCount()); // the two official rooms the server holds
        click(rooms.getChildAt(0));
        click(lastDialog(), R.id.message_tip_yes);
        Activity live = AppHost.follow(list);
        assertTrue(live instanceof RoomLiveActivity);
        return live;
    }

    private int firstRoomId() {
        return server.state(RoomEndpoints.State.class).rooms.keySet().iterator().next();
    }

    @Test
    public void aUserEntersARoomFromTheHomeTabTakesASeatAndLeaves() {
        Activity live = enterFirstRoom(RoomsTestSupport.openRoomList());
        click(lastDialog(), R.id.message_tip_no); // the not-yet-required certification notice
        click(live.findViewById(R.id.apply_join_live));
        click(lastDialog(), R.id.message_tip_no); // "学习": study without certifying

        View join = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(join.findViewById(R.id.try_live_submit));
        assertEquals("请输入学习目标！", lastToast());
        ((EditText) join.findViewById(R.id.try_live_title_edit)).setText("背单词");
        click(join.findViewById(R.id.try_live_submit));
        assertEquals(user.getUid(), RoomEndpoints.members(server, firstRoomId()).get(0).get("uid"));
        assertEquals(1, ((RecyclerView) live.findViewById(R.id.live_people_recyclewrview)).getAdapter().getItemCount());

        click(live.findViewById(R.id.live_main_close));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.live_leave_finish));
        click(lastDialog(), R.id.message_tip_yes);
        assertEquals("学习时间不足1分钟，不予记录", lastToast());
        assertTrue(live.isFinishing());
        assertTrue(RoomEndpoints.members(server, firstRoomId()).isEmpty());
    }

    @Test
    public void anUncertifiedUserInARoomThatForcesCertificationGetsThePromptAndNoSeat() {
        RoomEndpoints.forceAuthentication(server, firstRoomId(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Activity live = enterFirstRoom(RoomsTestSupport.openRoomList());
        click(live.findViewById(R.id.apply_join_live));
        Dialog prompt = lastDialog();
        assertEquals("您还未通过青禾实名认证，认证成功后即可学习。", text(prompt, R.id.message_tip_desc));
        click(prompt, R.id.message_tip_no);
        assertTrue(RoomEndpoints.members(server, firstRoomId()).isEmpty());
    }

    @Test
    public void inYouthModeARoomIsNotEntered() {
        server.users.get(user.getUid()).put("is_youth_mode", 1); // turned on earlier (the Me part's youth mode)
        Activity list = RoomsTestSupport.openRoomList();
        RecyclerView rooms = RoomsTestSupport.fragment(list, OfficialRoomFragment.class).getView()
                .findViewById(R.id.room_list_recycler);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        click(rooms.getChildAt(0));
        assertEquals("您当前处于青少年模式，请先结束再进入自习室", text(lastDialog(), R.id.message_tip_desc));
        click(lastDialog(), R.id.message_tip_no);
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aRoomIsEnteredByItsInviteCodeAndAWrongCodeGetsTheAppsMessage() {
        Activity list = RoomsTestSupport.openRoomList();
        click(list.findViewById(R.id.room_invite_code));
        Dialog code = lastDialog();
        ((EditText) code.findViewById(R.id.dialog_timing_code_edit)).setText("12345678");
        click(code, R.id.dialog_timing_code_yes);
        assertEquals("请输入正确的邀请码！", lastToast());

        int roomId = firstRoomId();
        click(list.findViewById(R.id.room_invite_code));
        code = lastDialog();
        ((EditText) code.findViewById(R.id.dialog_timing_code_edit)).setText("PelriNia" + roomId);
        click(code, R.id.dialog_timing_code_yes);
        click(lastDialog(), R.id.message_tip_yes); // the room rules
        Activity live = AppHost.follow(list);
        assertTrue(live instanceof RoomLiveActivity);
        assertEquals(String.valueOf(roomId), live.getIntent().getStringExtra("id"));
    }
}
