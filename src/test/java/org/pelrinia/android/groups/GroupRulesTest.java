package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.pelrinia.stubserver.TimingEndpoints;
import org.robolectric.RobolectricTestRunner;

/** The rules that the group jobs rest on: who may join, who may manage, and the group's study rank. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {
    private StubServer server;
    private Account owner;
    private Account member;
    private String crowdId;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        owner = GroupsTestSupport.register(server, "13700000041");
        member = GroupsTestSupport.register(server, "13700000042");
        GroupsTestSupport.call(server, owner, "crowd/create", "type=2&name=自习群&join_type=0");
        crowdId = server.state(GroupsEndpoints.State.class).crowds.keySet().iterator().next() + "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEmptyNameOrAnInviteOnlyGroupIsRefused() throws IOException {
        assertEquals("请填写群名称", GroupsTestSupport.call(server, owner, "crowd/create", "type=2&name= "));
        GroupsTestSupport.call(server, owner, "crowd/modify_base_info", "crowd_id=" + crowdId + "&join_type=2");
        assertEquals("该群仅支持群成员邀请加入", GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowdId));
    }

    @Test
    public void onlyTheOwnerAndAdminsManageAndAdminsAreAtMostThree() throws IOException {
        GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowdId);
        assertEquals("只有群主和管理员可以发布公告", GroupsTestSupport.call(server, member, "crowd/publish_notice", "crowd_id=" + crowdId + "&notification=x"));
        assertEquals("只有群主和管理员可以修改群资料", GroupsTestSupport.call(server, member, "crowd/modify_base_info", "crowd_id=" + crowdId + "&name=y"));
        for (int i = 0; i < 3; i++) {
            Account other = GroupsTestSupport.register(server, "1370000005" + i);
            GroupsTestSupport.call(server, other, "crowd/apply_add", "crowd_id=" + crowdId);
            assertEquals("设置成功", GroupsTestSupport.call(server, owner, "crowd/modify", "crowd_id=" + crowdId + "&type=1&uid_im_id=" + other.getIm_id()));
        }
        assertEquals("管理员已满", GroupsTestSupport.call(server, owner, "crowd/modify", "crowd_id=" + crowdId + "&type=1&uid_im_id=" + member.getIm_id()));
    }

    @Test
    public void theGroupRankListsEveryMemberWithTheirStudyTime() throws IOException {
        GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowdId);
        GroupsTestSupport.call(server, member, "timing/create", "name=背单词&timer_mode=1");
        for (Map<String, Object> t : server.state(TimingEndpoints.State.class).timings.values()) {
            t.put("status", 2);
            t.put("actual_minute", 45.0);
            t.put("end_time", (int) (System.currentTimeMillis() / 1000));
        }
        JsonObject rank = new Gson().fromJson(GroupsTestSupport.post(server, owner, "continuouslearn/crowd_day_atte_rank", "crowd_id=" + crowdId), JsonObject.class)
                .getAsJsonObject("result");
        JsonArray list = rank.getAsJsonArray("list");
        assertEquals(2, list.size());
        assertEquals(member.getUid(), list.get(0).getAsJsonObject().get("uid").getAsInt());
        assertEquals(45, list.get(0).getAsJsonObject().get("study_minute").getAsInt());
        assertEquals(0, list.get(1).getAsJsonObject().get("study_minute").getAsInt());
        assertEquals(2, rank.get("self_num").getAsInt());
        assertTrue(rank.getAsJsonObject("self_info").get("nickname").getAsString().equals(owner.getNickname()));
    }
}
