package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;
import static org.pelrinia.android.groups.GroupsTestSupport.lastToast;
import static org.pelrinia.android.groups.GroupsTestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Activity.CreateStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdRequestActivity;
import org.pelrinia.android.module.Crowd.Fragment.FansCrowdFragment;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Job 13: a user creates a study group; another applies to join it. */
@RunWith(RobolectricTestRunner.class)
public class StudyGroupsTest {
    private StubServer server;
    private Account owner;
    private Account member;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        owner = GroupsTestSupport.register(server, "13700000001");
        member = GroupsTestSupport.register(server, "13700000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aGroupIsCreatedOnlyWithANameAndAnotherUserAppliesToIt() throws IOException {
        GroupsTestSupport.use(owner);
        GroupsTestSupport.grantPermissions();
        Activity create = GroupsTestSupport.start(CreateStudyCrowdActivity.class, new Intent());
        View custom = null;
        for (Fragment fragment : ((FragmentActivity) create).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansCrowdFragment) custom = fragment.getView();
        }

        custom.findViewById(R.id.create_crowd_tv).performClick();
        AppHost.settle();
        assertEquals("请填写群名称", lastToast());

        custom.findViewById(R.id.upload_crowd_header_rl).performClick();
        AppHost.settle();
        PopupWindow avatars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView presets = avatars.getContentView().findViewById(R.id.crowd_avatar_recyclerView);
        GroupsTestSupport.layout(presets);
        presets.getChildAt(0).performClick();
        custom.findViewById(R.id.crowd_verify_rl).performClick();
        AppHost.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.verify_join_rl).performClick();
        AppHost.settle();
        ((TextView) custom.findViewById(R.id.create_crowd_name)).setText("考研冲刺群");
        ((CheckBox) custom.findViewById(R.id.crowd_check)).setChecked(true);
        custom.findViewById(R.id.create_crowd_tv).performClick();
        AppHost.settle();

        GroupsEndpoints.State groups = server.state(GroupsEndpoints.State.class);
        assertEquals(server.requests() + " " + lastToast(), 1, groups.crowds.size());
        Map<String, Object> crowd = groups.crowds.values().iterator().next();
        assertEquals("考研冲刺群", crowd.get("name"));
        assertFalse(((String) crowd.get("crowds_avatar")).isEmpty());
        assertTrue(create.isFinishing());

        // the other user asks to join, with a reason
        GroupsTestSupport.use(member);
        Activity request = GroupsTestSupport.start(CrowdRequestActivity.class, new Intent().putExtra("crowd_id", crowd.get("id") + ""));
        type(request, R.id.verify_msg, "一起学习");
        click(request, R.id.send_join_crowd_verify);
        assertTrue(request.isFinishing());
        Map<String, Object> apply = groups.applies.values().iterator().next();
        assertEquals(member.getUid(), apply.get("uid"));
        assertEquals("一起学习", apply.get("apply_reason"));

        // the owner agrees (the group messages screen's call): both are members, here and in the IM group
        assertEquals("已同意", GroupsTestSupport.call(server, owner, "crowd/handle_apply", "apply_id=" + apply.get("apply_id") + "&status=1"));
        assertTrue(groups.members.get(crowd.get("id")).containsKey(member.getUid()));
        assertTrue(GroupsTestSupport.imMembers((String) crowd.get("group_id")).contains(member.getIm_id()));
    }
}
