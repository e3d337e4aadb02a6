package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;
import static org.pelrinia.android.groups.GroupsTestSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Activity.CrowdAdminActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdInfoEditActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdMemberListActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdNoticeActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdNoticeModifyActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the owner publishes a notice that a member reads, renames the group and makes the member an admin. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementTest {
    private StubServer server;
    private Account owner;
    private Account member;
    private String crowdId;
    private String groupId;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        owner = GroupsTestSupport.register(server, "13700000011");
        member = GroupsTestSupport.register(server, "13700000012");
        assertEquals("创建成功", GroupsTestSupport.call(server, owner, "crowd/create", "type=2&name=晨读群&join_type=0"));
        Map<String, Object> crowd = server.state(GroupsEndpoints.State.class).crowds.values().iterator().next();
        crowdId = crowd.get("id") + "";
        groupId = (String) crowd.get("group_id");
        assertEquals("加入成功", GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowdId));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theOwnerPublishesANoticeRenamesTheGroupAndMakesAMemberAdmin() throws IOException {
        GroupsTestSupport.use(owner);
        Activity publish = GroupsTestSupport.start(CrowdNoticeModifyActivity.class,
                new Intent().putExtra("crowd_id", crowdId).putExtra("group_id", groupId));
        type(publish, R.id.crowd_notice_content, "周六上午九点一起自习");
        click(publish, R.id.push_crowd_notice);
        assertTrue(publish.isFinishing());

        GroupsTestSupport.use(member);
        Activity notices = GroupsTestSupport.start(CrowdNoticeActivity.class,
                new Intent().putExtra("crowd_id", crowdId).putExtra("group_id", groupId).putExtra("role", 0));
        RecyclerView list = notices.findViewById(R.id.crowd_notice_recyclerView);
        GroupsTestSupport.layout(list);
        assertTrue(GroupsTestSupport.texts(list).contains("周六上午九点一起自习"));
        assertEquals(View.GONE, notices.findViewById(R.id.crowd_notice_publish).getVisibility());

        // rename: the editor opens with the group's info
        GroupsTestSupport.use(owner);
        String info = GroupsTestSupport.post(server, owner, "crowd/info", "crowd_id=" + crowdId);
        CrowdInfoBean bean = new Gson().fromJson(info, CrowdInfoBean.class);
        Activity edit = GroupsTestSupport.start(CrowdInfoEditActivity.class, new Intent().putExtra("data", bean.getResult()));
        type(edit, R.id.crowd_name, "晨读打卡群");
        click(edit, R.id.crowd_info_edit_save);
        assertEquals("晨读打卡群", server.state(GroupsEndpoints.State.class).crowds.get(Integer.valueOf(crowdId)).get("name"));

        // admins: the member list offers the member; picking makes them admin here and in the IM
        Activity admins = GroupsTestSupport.start(CrowdAdminActivity.class,
                new Intent().putExtra("crowd_id", crowdId).putExtra("GroupId", groupId).putExtra("role", 1));
        RecyclerView adminList = admins.findViewById(R.id.crowd_admin_recyclerView);
        GroupsTestSupport.layout(adminList);
        adminList.findViewById(R.id.add_crowd_admin).performClick();
        Intent next = shadowOf(admins).getNextStartedActivity();
        assertEquals(CrowdMemberListActivity.class.getName(), next.getComponent().getClassName());
        Activity pick = AppHost.start(next);
        RecyclerView members = pick.findViewById(R.id.crowd_member_recyclerView);
        GroupsTestSupport.layout(members);
        assertTrue(GroupsTestSupport.texts(members).contains(member.getNickname()));
        members.findViewById(R.id.item_contact_ll).performClick();
        AppHost.settle();
        assertEquals(server.requests() + GroupsTestSupport.lastToast(), 2, server.state(GroupsEndpoints.State.class).members.get(Integer.valueOf(crowdId)).get(member.getUid()).get("role"));
        assertEquals(200, shadowOf(pick).getResultCode());
        assertTrue(pick.isFinishing());
    }
}
