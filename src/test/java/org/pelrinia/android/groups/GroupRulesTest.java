/*
 * Tests the group's study ranking and classroom sharing against the server that AppHost starts
 * fresh for each test. Each test first runs setUp, where the owner creates the group and the
 * member joins it through server calls alone, with no screens. The first test rewrites the
 * member's timing session in the server's state as finished, then reads the ranking on the group
 * screen and on the rank screen's second tab. The second test leaves the session running, opens
 * the member's classroom from the ranking and checks the share list's group row. Each test ends by
 * stopping its server.
 */
package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.pelrinia.stubserver.TimingEndpoints;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The group's study rank (group screen, settings, rank): every member with their study time today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupRulesTest {
    /**
     * Started in setUp and stopped in tearDown; the tests read and change its state maps directly.
     */
    private StubServer server;
    private Account owner;
    private Account member;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        owner = GroupsTestSupport.register(server, "13700000041");
        member = GroupsTestSupport.register(server, "13700000042");
        GroupsTestSupport.call(server, owner, "crowd/create", "type=2&name=自习群&join_type=0");
        // Takes the first key of the crowds map as the group's id, so it relies on the group just
        // created being the only one there.
        String crowdId = server.state(GroupsEndpoints.State.class).crowds.keySet().iterator().next() + "";
        // Unlike the owner's create call, this join reply's msg is not checked.
        GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowdId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theGroupRankListsEveryMemberWithTheirStudyTime() throws IOException, InterruptedException {
        AppHost.awayFromMidnight();
        // the member studied 45 minutes today
        GroupsTestSupport.call(server, member, "timing/create", "name=背单词&timer_mode=1");
        // Edits every stored timing, here the single one just created, so the ranking counts it as
        // a finished session.
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            t.put("status", 1);
            t.put("actual_minute", 45.0);
            // The end time is in seconds: 1700000000123 ms becomes 1700000000, which int holds.
            t.put("end_time", (int) (System.currentTimeMillis() / 1000));
        }
        // the group screen's ranking counts the member's finished focus sessions
        Activity group = GroupsTestSupport.groupScreen(owner, "自习群");
        RecyclerView ranking = group.findViewById(R.id.crowd_study_rank_recyclerView);
        View counted = GroupsTestSupport.rowWith(ranking, member.getNickname());
        assertTrue(AppHost.onScreen(counted));
        // The row's texts are the failure message, so a mismatch shows what the row read; "累计专注1"
        // is the one finished session.
        assertTrue(GroupsTestSupport.texts(counted), GroupsTestSupport.texts(counted).contains("累计专注1"));
        Activity rank = GroupsTestSupport.fromSettings(group, R.id.crowd_rank_ll);
        // the second tab's title, the study-time ranking, today's list, as the screen lays them out
        View title = (View) ((CommonNavigator) ((ViewGroup) rank.findViewById(R.id.friend_rank_tablayout)).getChildAt(0)).getPagerTitleView(1);
        assertTrue(AppHost.onScreen(title));
        title.performClick();
        // Lets the pager finish sliding before the second page's view is read below.
        AppHost.frames(rank);
        ViewPager tabs = rank.findViewById(R.id.friend_rank_viewpager);
        View page = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView();
        RecyclerView list = page.findViewById(R.id.friend_study_rank_recyclerview);
        View first = GroupsTestSupport.rowWith(list, member.getNickname());
        assertTrue(AppHost.onScreen(first) && AppHost.onScreen(GroupsTestSupport.rowWith(list, owner.getNickname())));
        // The 45 comes from the actual_minute written into the session above.
        assertTrue(GroupsTestSupport.texts(first), GroupsTestSupport.texts(first).contains("45"));
        // the user's own card above the rows is as wide as the list
        assertEquals(list.getWidth(), ((View) list.findViewById(R.id.friend_rank_time).getParent()).getWidth());
    }
    /**
     * The session created here is left unchanged, so the ranking shows the member as studying now.
     */
    @Test
    public void aMemberStudyingNowOpensTheirClassroomFromTheGroupAndItIsSharedToTheGroup() throws IOException {
        GroupsTestSupport.call(server, member, "timing/create", "name=背单词&timer_mode=1");
        // the group screen's ranking: the member studying now, their avatar opens their classroom
        Activity group = GroupsTestSupport.groupScreen(owner, "自习群");
        RecyclerView list = group.findViewById(R.id.crowd_study_rank_recyclerView);
        View studying = GroupsTestSupport.rowWith(list, member.getNickname()).findViewById(R.id.crowd_rank_avatar_study);
        // The study badge on the avatar shows only for a member studying now; tapping it opens
        // their classroom.
        assertEquals(View.VISIBLE, studying.getVisibility());
        GroupsTestSupport.tap(studying);
        Activity room = AppHost.follow(group);
        assertTrue(room instanceof TimingRoomActivity);

        // its share board, "share to a group": the groups of the user to pick from
        GroupsTestSupport.grantPermissions();
        // Phone state is granted on top of camera and storage before the share board opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        GroupsTestSupport.click(room, R.id.timing_room_share_lay);
        // The share board is a popup window, so its row is found in the latest popup's content
        // view.
        GroupsTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_crowd_lay));
        Activity share = AppHost.follow(room);
        assertTrue(share instanceof ShareCrowdActivity);
        String shared = GroupsTestSupport.texts(GroupsTestSupport.rowWith(share.findViewById(R.id.share_crowd_recyclerView), "自习群"));
        // "1人学习中" counts the member's running session; the texts are the failure message.
        assertTrue(shared, shared.contains("自习群") && shared.contains("1人学习中"));
    }
}
