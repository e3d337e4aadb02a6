package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Activity.InviteFriendsActivity;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** Job 16: buddies found by school and by study target; one followed is in the friend lists (and can be invited). */
@RunWith(RobolectricTestRunner.class)
public class StudyBuddiesTest {
    private StubServer server;
    private Account me;
    private Account classmate;
    private Account stranger;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        me = GroupsTestSupport.register(server, "13700000031");
        classmate = GroupsTestSupport.register(server, "13700000032");
        stranger = GroupsTestSupport.register(server, "13700000033");
        server.users.get(classmate.getUid()).put("school_name", "北京大学");
        server.users.get(stranger.getUid()).put("school_name", "复旦大学");
        List<Object> targets = new ArrayList<>();
        Map<String, Object> target = new java.util.LinkedHashMap<>();
        target.put("target_id", 3);
        target.put("target_name", "四六级");
        targets.add(target);
        server.users.get(stranger.getUid()).put("targets", targets);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buddiesAreFoundBySchoolAndTargetAndAFollowedOneIsAFriend() throws IOException {
        String bySchool = GroupsTestSupport.post(server, me, "find/get_user_by_where", "schoolname=北京");
        assertTrue(bySchool.contains(classmate.getNickname()));
        assertFalse(bySchool.contains(stranger.getNickname()));
        String byTarget = GroupsTestSupport.post(server, me, "find/get_user_by_where", "target=2,3");
        assertTrue(byTarget.contains(stranger.getNickname()));
        assertFalse(byTarget.contains(classmate.getNickname()));

        assertEquals("关注成功", GroupsTestSupport.call(server, me, "attention/add", "from_uid=" + me.getUid() + "&to_uid=" + classmate.getUid()));
        assertTrue(GroupsTestSupport.post(server, me, "friendhobby/study_friend_list", "page=1&limit=10").contains(classmate.getNickname()));

        // the friend is offered when inviting into a group, and the invitation reaches them
        GroupsTestSupport.call(server, me, "crowd/create", "type=2&name=英语角&join_type=2");
        Map<String, Object> crowd = server.state(GroupsEndpoints.State.class).crowds.values().iterator().next();
        GroupsTestSupport.use(me);
        Activity invite = GroupsTestSupport.start(InviteFriendsActivity.class, new Intent().putExtra("crowd_id", crowd.get("id") + ""));
        RecyclerView friends = invite.findViewById(R.id.invite_friends_recyclerView);
        GroupsTestSupport.layout(friends);
        GroupsTestSupport.rowWith(friends, classmate.getNickname()).findViewById(R.id.item_friend_lay).performClick();
        click(invite, R.id.invite_friends_submit);
        assertEquals("邀请已发送", GroupsTestSupport.lastToast());
        Map<String, Object> invitation = server.state(GroupsEndpoints.State.class).invites.values().iterator().next();
        assertEquals(classmate.getUid(), invitation.get("uid"));
        assertEquals("已加入", GroupsTestSupport.call(server, classmate, "crowd/if_agree", "invite_id=" + invitation.get("invite_id") + "&status=1"));
        assertTrue(server.state(GroupsEndpoints.State.class).members.get(crowd.get("id")).containsKey(classmate.getUid()));
    }
}
