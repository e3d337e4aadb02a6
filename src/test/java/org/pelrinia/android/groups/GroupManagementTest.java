package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;
import static org.pelrinia.android.groups.GroupsTestSupport.type;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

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
import org.pelrinia.android.module.Crowd.Activity.CrowdMemberListActivity;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 14, from the group's screen and its settings: the owner publishes a notice that a member reads, renames the group and makes the member an admin. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
    public void theOwnerPublishesANoticeRenamesTheGroupAndMakesAMemberAdmin() {
        // the group screen's settings, its notices, "publish"
        Activity group = GroupsTestSupport.groupScreen(owner, "晨读群");
        Activity notices = GroupsTestSupport.fromSettings(group, R.id.crowd_notice_lay);
        click(notices, R.id.crowd_notice_publish);
        Activity publish = AppHost.follow(notices);
        click(publish, R.id.push_crowd_notice);
        assertEquals("请填写公告内容！", GroupsTestSupport.lastToast());
        type(publish, R.id.crowd_notice_content, "周六上午九点一起自习");
        click(publish, R.id.push_crowd_notice);
        assertTrue(publish.isFinishing());

        Activity memberNotices = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(member, "晨读群"), R.id.crowd_notice_lay);
        RecyclerView list = memberNotices.findViewById(R.id.crowd_notice_recyclerView);
        View notice = GroupsTestSupport.rowWith(list, "周六上午九点一起自习");
        assertEquals(View.GONE, memberNotices.findViewById(R.id.crowd_notice_publish).getVisibility());
        // the member confirms the notice by tapping it: recorded on the server
        GroupsTestSupport.tap(notice);
        assertEquals("已确认", GroupsTestSupport.lastToast());
        assertTrue(((java.util.Set<?>) server.state(GroupsEndpoints.State.class).notices.get(Integer.valueOf(crowdId)).get(0).get("notarized")).contains(member.getUid()));

        // rename: settings, the group's info
        group = GroupsTestSupport.groupScreen(owner, "晨读群");
        Activity edit = GroupsTestSupport.fromSettings(group, R.id.crowd_info_set_lay);
        type(edit, R.id.crowd_name, "晨读打卡群");
        click(edit, R.id.crowd_info_edit_save);
        assertEquals("晨读打卡群", server.state(GroupsEndpoints.State.class).crowds.get(Integer.valueOf(crowdId)).get("name"));

        // admins: settings, management, admins, "+": the member list offers the member; picking makes them admin
        Activity manager = GroupsTestSupport.fromSettings(group, R.id.manager_crowd_lay);
        click(manager, R.id.crowd_manager_admin);
        Activity admins = AppHost.follow(manager);
        RecyclerView adminList = admins.findViewById(R.id.crowd_admin_recyclerView);
        GroupsTestSupport.tap(adminList.findViewById(R.id.add_crowd_admin));
        Activity pick = AppHost.follow(admins);
        assertTrue(pick instanceof CrowdMemberListActivity);
        RecyclerView members = pick.findViewById(R.id.crowd_member_recyclerView);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(members, member.getNickname()).findViewById(R.id.item_contact_ll));
        assertEquals(2, server.state(GroupsEndpoints.State.class).members.get(Integer.valueOf(crowdId)).get(member.getUid()).get("role"));
        assertTrue(pick.isFinishing());
        // the admins screen again: "编辑" shows each admin's "移除"; the member is a member again
        manager = GroupsTestSupport.fromSettings(group, R.id.manager_crowd_lay);
        click(manager, R.id.crowd_manager_admin);
        admins = AppHost.follow(manager);
        assertEquals("编辑", GroupsTestSupport.text(admins, R.id.crowd_admin_modify));
        click(admins, R.id.crowd_admin_modify);
        assertEquals("取消", GroupsTestSupport.text(admins, R.id.crowd_admin_modify));
        View remove = GroupsTestSupport.rowWith(admins.findViewById(R.id.crowd_admin_recyclerView), member.getNickname()).findViewById(R.id.remove_admin_rl);
        assertTrue(GroupsTestSupport.texts(remove).contains("移除"));
        GroupsTestSupport.tap(remove);
        assertEquals(0, server.state(GroupsEndpoints.State.class).members.get(Integer.valueOf(crowdId)).get(member.getUid()).get("role"));
        // the member's group notices tell them
        RecyclerView told = GroupsTestSupport.groupNotices(member).findViewById(R.id.crowd_dynamic_recyclerView);
        assertTrue(AppHost.onScreen(GroupsTestSupport.rowWith(told, owner.getNickname() + "将你设为管理员")));
    }

    @Test
    public void anInvitedUserAcceptsFromTheGroupNoticesAndTheOwnerRemovesThem() throws IOException {
        Account invited = GroupsTestSupport.register(server, "13700000013");
        GroupsTestSupport.call(server, owner, "attention/add", "to_uid=" + invited.getUid());
        // the owner: settings, "邀请好友", the friend's row picked, "邀请"
        Activity group = GroupsTestSupport.groupScreen(owner, "晨读群");
        click(group, R.id.study_crowd_setting_lay);
        Activity settings = AppHost.follow(group);
        click(settings, R.id.crowd_invitation_ll);
        Activity invite = AppHost.follow(settings);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(invite.findViewById(R.id.invite_friends_recyclerView), invited.getNickname())
                .findViewById(R.id.item_friend_lay));
        click(invite, R.id.invite_friends_submit);
        assertTrue(GroupsTestSupport.lastToast(), invite.isFinishing());
        // the invited user: messages tab, "group notices", the owner's invitation with 同意 and 拒绝 beside it, agree
        Activity dynamic = GroupsTestSupport.groupNotices(invited);
        RecyclerView notices = dynamic.findViewById(R.id.crowd_dynamic_recyclerView);
        View row = GroupsTestSupport.rowWith(notices, owner.getNickname());
        TextView agree = row.findViewById(R.id.crowd_dynamic_sure);
        assertEquals("同意", agree.getText().toString());
        assertEquals("拒绝", GroupsTestSupport.texts(row.findViewById(R.id.crowd_dynamic_denied)).trim());
        assertTrue(AppHost.onScreen(agree) && AppHost.onScreen(row.findViewById(R.id.crowd_dynamic_denied)));
        assertTrue(top(agree) >= top(row.findViewById(R.id.crowd_dynamic_nickname)));
        GroupsTestSupport.tap(agree);
        Map<Integer, Map<String, Object>> members = server.state(GroupsEndpoints.State.class).members.get(Integer.valueOf(crowdId));
        assertTrue(members.containsKey(invited.getUid()));
        GroupsTestSupport.rowWith(notices, "已加入");
        // "clear": the notices are gone
        click(dynamic, R.id.clear_all_msg);
        GroupsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_yes));
        assertEquals(View.VISIBLE, dynamic.findViewById(R.id.no_data_rl).getVisibility());

        // the owner: settings, members, the invited user's row, "remove"
        Activity users = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "晨读群"), R.id.crowd_num_lay);
        RecyclerView list = users.findViewById(R.id.crowd_user_recyclerView);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(list, invited.getNickname()).findViewById(R.id.item_contact_ll));
        GroupsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_crowd_member));
        assertFalse(members.containsKey(invited.getUid()));
        assertFalse(GroupsTestSupport.texts(list).contains(invited.getNickname()));

        // the owner's group notices: the invitation with its state, and the answer
        RecyclerView sent = GroupsTestSupport.groupNotices(owner).findViewById(R.id.crowd_dynamic_recyclerView);
        View invitation = GroupsTestSupport.rowWith(sent, "邀请" + invited.getNickname() + "加入学习群");
        assertTrue(AppHost.onScreen(invitation) && GroupsTestSupport.texts(invitation).contains("已同意"));
        assertTrue(AppHost.onScreen(GroupsTestSupport.rowWith(sent, "同意加入晨读群群")));
        // the removal: told to the owner who removed them and to the member removed
        assertTrue(AppHost.onScreen(GroupsTestSupport.rowWith(sent, "你将" + invited.getNickname() + "移出群")));
        RecyclerView removed = GroupsTestSupport.groupNotices(invited).findViewById(R.id.crowd_dynamic_recyclerView);
        assertTrue(AppHost.onScreen(GroupsTestSupport.rowWith(removed, "你已被 " + owner.getNickname() + " 移出 晨读群群")));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void membersWhoseNamesSoundAlikeKeepTheirOwnNamesInTheMemberList() throws IOException {
        // 张伟 and 章伟 are both spelled zhangwei, the spelling by which the member list files its rows
        for (String[] user : new String[][]{{"13700000014", "张伟"}, {"13700000015", "章伟"}}) {
            Account joining = GroupsTestSupport.register(server, user[0]);
            AppHost.request(server, joining.getAccess_token(), "PUT", "user", "nickname=" + user[1]);
            assertEquals("加入成功", GroupsTestSupport.call(server, joining, "crowd/apply_add", "crowd_id=" + crowdId));
        }
        // the owner: settings, members: each shows under their own name (both rows read the later one's)
        Activity users = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "晨读群"), R.id.crowd_num_lay);
        RecyclerView list = users.findViewById(R.id.crowd_user_recyclerView);
        GroupsTestSupport.rowWith(list, "张伟");
        GroupsTestSupport.rowWith(list, "章伟");
    }

    @Test
    public void theMembersDiariesLoadPageAfterPageAsTheListIsScrolled() throws IOException {
        // 25 posts of the member: three pages of ten
        for (int i = 1; i <= 25; i++) {
            GroupsTestSupport.call(server, member, "diary/publish", "content=晨读笔记第" + i + "篇&img_arr=[]&topic_arr=[]");
        }
        // the owner: settings, "成员日记", scrolled down to the oldest post
        Activity diaries = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(owner, "晨读群"), R.id.crowd_dynamic_ll);
        RecyclerView list = diaries.findViewById(R.id.member_dynamic_recyclerView);
        GroupsTestSupport.rowWith(list, "晨读笔记第25篇");
        GroupsTestSupport.rowWith(list, "晨读笔记第1篇");
    }

    @Test
    public void aNicknameInTheGroupTypedOnTheKeyboardLosesOnlyItsSpace() {
        // the member: settings, "my nickname in this group"; the keyboard composes "Li Lei", then ends composing
        Activity edit = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(member, "晨读群"), R.id.user_crowd_name_lay);
        TextView name = edit.findViewById(R.id.modify_crowd_name);
        assertTrue(AppHost.onScreen(name));
        InputConnection keyboard = name.onCreateInputConnection(new EditorInfo());
        keyboard.setComposingText("Li Lei", 1);
        keyboard.finishComposingText();
        // the space is not allowed in the nickname; the letters after it stay (it threw, and dropped the "L")
        assertEquals("LiLei", name.getText().toString());
        click(edit, R.id.complete_tv);
        assertEquals("LiLei", server.state(GroupsEndpoints.State.class).members.get(Integer.valueOf(crowdId)).get(member.getUid()).get("my_name"));
    }

    @Test
    public void aNicknameInTheGroupWithAnEmojiFromTheKeyboardLosesOnlyTheEmoji() {
        // the member: settings, "my nickname in this group"; the keyboard composes "Li", a smiling face, "Lei", then ends composing
        Activity edit = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(member, "晨读群"), R.id.user_crowd_name_lay);
        TextView name = edit.findViewById(R.id.modify_crowd_name);
        InputConnection keyboard = name.onCreateInputConnection(new EditorInfo());
        keyboard.setComposingText("Li\uD83D\uDE00Lei", 1);
        keyboard.finishComposingText();
        // the emoji is not allowed in the nickname (it threw: the composing span was copied past the shorter text)
        assertEquals("LiLei", name.getText().toString());
    }
}
