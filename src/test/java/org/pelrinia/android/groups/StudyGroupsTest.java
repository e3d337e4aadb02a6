/*
 * Robolectric tests that drive the app's group screens against a stub server: an owner creates a
 * study group, another user finds it and applies, the owner agrees or refuses, and both then use
 * the group's rank list, record dialog and chat. Each test gets its own server from
 * AppHost.startServer in setUp and stops it in tearDown. Assertions check both what the screens
 * show and what the server stored in GroupsEndpoints.State (crowds, applies, members). The private
 * helpers open the create screen, read the word under an image button, give a view's window
 * position and switch a group screen to its chat tab.
 */
package org.pelrinia.android.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.groups.GroupsTestSupport.click;
import static org.pelrinia.android.groups.GroupsTestSupport.lastToast;
import static org.pelrinia.android.groups.GroupsTestSupport.type;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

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
import org.pelrinia.android.module.Crowd.Activity.CreateStudyCrowdActivity;
import org.pelrinia.android.module.Crowd.Fragment.FansCrowdFragment;
import org.pelrinia.stubserver.GroupsEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Job 13: from the messages tab a user creates a study group; another finds it and applies to join it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudyGroupsTest {
    /**
     * Started before each test and stopped after it; tests read its stored groups through
     * server.state(GroupsEndpoints.State.class) and its request log through server.requests().
     */
    private StubServer server;
    /**
     * Creates the group in the UI tests and answers the applications it receives.
     */
    private Account owner;
    /**
     * Registered with a different phone number from the owner; searches for the group, applies and
     * later reads the chat.
     */
    private Account member;

    /**
     * Runs before each test, so every test starts with a new server holding these two accounts.
     */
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
    public void aGroupIsCreatedFromTheMessagesTabOnlyWithANameAndAnotherUserFindsItAndApplies() throws IOException {
        // owner: messages tab, group page, "+", "create a group"
        Activity main = GroupsTestSupport.main(owner);
        // Goes through the messages tab's group page and its "+" popup; the assertion below checks
        // that this lands on CreateStudyCrowdActivity.
        Activity create = createGroupScreen(main);
        assertTrue(create instanceof CreateStudyCrowdActivity);
        // its second tab, a group of one's own
        GroupsTestSupport.tapTitle(create, (View) ((CommonNavigator) ((ViewGroup) create.findViewById(R.id.create_crowd_tabLayout)).getChildAt(0)).getPagerTitleView(1));
        // The own-group form is the view of whichever FansCrowdFragment the create screen holds
        // after the tab tap; if none is attached, custom stays null and the next tap fails.
        View custom = null;
        for (Fragment fragment : ((FragmentActivity) create).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansCrowdFragment) custom = fragment.getView();
        }

        // Creating before any name is set must only raise the name toast; the crowd count checked
        // later proves it sent nothing.
        GroupsTestSupport.tap(custom.findViewById(R.id.create_crowd_tv));
        assertEquals("请填写群名称", lastToast());

        // The first preset avatar is picked from the popup, which is why the stored crowds_avatar
        // is checked to be non-empty below.
        GroupsTestSupport.tap(custom.findViewById(R.id.upload_crowd_header_rl));
        PopupWindow avatars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView presets = avatars.getContentView().findViewById(R.id.crowd_avatar_recyclerView);
        GroupsTestSupport.tap(presets.getChildAt(0));
        // The join-mode popup's verify_join_rl choice is what makes the member send a request that
        // the owner must answer later.
        GroupsTestSupport.tap(custom.findViewById(R.id.crowd_verify_rl));
        GroupsTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.verify_join_rl));
        // The views are checked on screen before setText and setChecked change them directly,
        // because those calls would also work on hidden views.
        assertTrue(AppHost.onScreen(custom.findViewById(R.id.create_crowd_name)) && AppHost.onScreen(custom.findViewById(R.id.crowd_check)));
        ((TextView) custom.findViewById(R.id.create_crowd_name)).setText("考研冲刺群");
        ((CheckBox) custom.findViewById(R.id.crowd_check)).setChecked(true);
        GroupsTestSupport.tap(custom.findViewById(R.id.create_crowd_tv));

        GroupsEndpoints.State groups = server.state(GroupsEndpoints.State.class);
        // The message carries the server's request log and the last toast, so a failed create
        // shows what was sent and what the user was told.
        assertEquals(server.requests() + " " + lastToast(), 1, groups.crowds.size());
        Map<String, Object> crowd = groups.crowds.values().iterator().next();
        assertEquals("考研冲刺群", crowd.get("name"));
        assertFalse(((String) crowd.get("crowds_avatar")).isEmpty());
        assertTrue(create.isFinishing());

        // the other user: "+", "join a group", searches the public list, opens the group and applies
        main = GroupsTestSupport.main(member);
        // Page index 2 of the messages tab is the group page, where create_crowd_lay opens the
        // same "+" popup the owner used.
        GroupsTestSupport.messagesPage(main, 2);
        click(main, R.id.create_crowd_lay);
        GroupsTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_crowd_ll));
        Activity find = AppHost.follow(main);
        type(find, R.id.search_crowd_et, "考研");
        ((TextView) find.findViewById(R.id.search_crowd_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle();
        RecyclerView found = find.findViewById(R.id.hot_crowd_recyclerView);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(found, "考研冲刺群"));
        Activity info = AppHost.follow(find);
        click(info, R.id.crowd_info_join);
        Activity request = AppHost.follow(info);
        type(request, R.id.verify_msg, "一起学习");
        click(request, R.id.send_join_crowd_verify);
        assertTrue(request.isFinishing());
        // Only one application exists at this point, so the first stored apply must be the
        // member's.
        Map<String, Object> apply = groups.applies.values().iterator().next();
        assertEquals(member.getUid(), apply.get("uid"));
        assertEquals("一起学习", apply.get("apply_reason"));

        // a third user applies as well
        Account refused = GroupsTestSupport.register(server, "13700000003");
        // The third user applies through the API rather than the UI; only their notice row is
        // needed.
        GroupsTestSupport.call(server, refused, "crowd/apply_add", "crowd_id=" + crowd.get("id") + "&apply_reason=hi");
        // the owner: messages tab, its messages page, "group notices", agrees; the member sees the owner among the members
        Activity notices = GroupsTestSupport.groupNotices(owner);
        RecyclerView applies = notices.findViewById(R.id.crowd_dynamic_recyclerView);
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(applies, member.getNickname()).findViewById(R.id.crowd_dynamic_sure));
        // Members are stored per crowd id and then per uid, so agreeing must have added the member
        // under this group.
        assertTrue(groups.members.get(crowd.get("id")).containsKey(member.getUid()));
        // the owner refuses the third: the member's notices say the group took them, the refused user's say nothing of it
        GroupsTestSupport.tap(GroupsTestSupport.rowWith(applies, refused.getNickname()).findViewById(R.id.crowd_dynamic_denied));
        // After a refusal the row stays in the list and shows 已拒绝 instead of disappearing.
        assertTrue(GroupsTestSupport.texts(GroupsTestSupport.rowWith(applies, refused.getNickname())).contains("已拒绝"));
        // rowWith fails if no row carries the text, so this line alone asserts that the member's
        // notices say they were taken.
        GroupsTestSupport.rowWith(GroupsTestSupport.groupNotices(member).findViewById(R.id.crowd_dynamic_recyclerView), "通过了你的申请");
        assertFalse(GroupsTestSupport.texts(GroupsTestSupport.groupNotices(refused).getWindow().getDecorView()).contains("通过了你的申请"));
        Activity users = GroupsTestSupport.fromSettings(GroupsTestSupport.groupScreen(member, "考研冲刺群"), R.id.crowd_num_lay);
        GroupsTestSupport.rowWith(users.findViewById(R.id.crowd_user_recyclerView), owner.getNickname());

        // the group screen's study tab: 更多 on its menu button; the member's rank row is one line: avatar, name, figure
        Activity chat = GroupsTestSupport.groupScreen(owner, "考研冲刺群");
        // The menu button is an image; word reads the caption laid out beside it in the parent.
        assertEquals("更多", word(chat, R.id.crowd_more_img));
        View rank = GroupsTestSupport.rowWith(chat.findViewById(R.id.crowd_study_rank_recyclerView), member.getNickname());
        // Window positions decide the layout: each entry is {x, y} of that view's top-left corner.
        int[] avatar = at(rank.findViewById(R.id.crowd_rank_avatar)), name = at(rank.findViewById(R.id.crowd_rank_nickname)),
                figure = at(rank.findViewById(R.id.crowd_rank_study_minute));
        int avatarBottom = avatar[1] + rank.findViewById(R.id.crowd_rank_avatar).getHeight();
        // One line means left-to-right order avatar, name, figure, with the name and figure
        // starting above the avatar's bottom edge.
        assertTrue(avatar[0] < name[0] && name[0] < figure[0] && name[1] < avatarBottom && figure[1] < avatarBottom);
        // 记录: the record dialog's 发送到群 on screen; tapped, the dialog closes
        click(chat, R.id.study_crowd_task_lay);
        // Clicking the record entry shows a dialog; the latest shown dialog is taken as that one.
        android.app.Dialog record = ShadowDialog.getLatestDialog();
        assertEquals("发送到群", ((TextView) record.findViewById(R.id.crowd_record_push)).getText().toString());
        GroupsTestSupport.tap(record.findViewById(R.id.crowd_record_push));
        assertFalse(record.isShowing());

        // the group screen's chat tab: its buttons read 语音, 表情, 更多, 发送; a line from the owner reaches the member
        chatTab(chat);
        assertEquals("语音 表情 更多", word(chat, R.id.crowd_chat_input_voice) + " " + word(chat, R.id.crowd_chat_input_emojicon)
                + " " + word(chat, R.id.crowd_chat_input_more));
        // Tapping the input area shows the send button, which is asserted on screen before typing.
        click(chat, R.id.crowd_chat_input_tv);
        assertEquals("发送", word(chat, R.id.crowd_chat_input_send));
        type(chat, R.id.crowd_chat_input_edit, "今晚八点开始");
        click(chat, R.id.crowd_chat_input_send);
        Activity memberChat = GroupsTestSupport.groupScreen(member, "考研冲刺群");
        chatTab(memberChat);
        // the chat opens on its last line, whole on screen as laid out (no scrolling), with no placeholder rows
        RecyclerView lines = memberChat.findViewById(R.id.crowd_chat_recyclerView);
        // Children are the laid-out rows, so the last child is the bottom row the chat opened on.
        View last = lines.getChildAt(lines.getChildCount() - 1);
        android.graphics.Rect seen = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when nothing shows, and a visible height equal to the
        // full height means the row is not cut off.
        assertTrue(GroupsTestSupport.texts(last), GroupsTestSupport.texts(last).contains("今晚八点开始")
                && last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight());
        assertFalse(GroupsTestSupport.texts(lines).contains("Tips"));

        // the member goes back (the screen closes); the owner's next line doesn't reach the closed screen, and the
        // member reads it when the group's screen opens again
        click(memberChat, R.id.study_crowd_back_lay);
        // The back click alone does not take the screen through its lifecycle here, so pause, stop
        // and destroy are called explicitly before the owner's next line is sent.
        android.app.Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(memberChat);
        host.callActivityOnStop(memberChat);
        host.callActivityOnDestroy(memberChat);
        // The signed-in account is set back to the owner before the owner's screen sends, since
        // the member's screen was opened last.
        GroupsTestSupport.use(owner);
        type(chat, R.id.crowd_chat_input_edit, "明早继续");
        click(chat, R.id.crowd_chat_input_send);
        // A new group screen for the member must load the line sent while the old one was
        // destroyed.
        memberChat = GroupsTestSupport.groupScreen(member, "考研冲刺群");
        chatTab(memberChat);
        lines = memberChat.findViewById(R.id.crowd_chat_recyclerView);
        assertTrue(GroupsTestSupport.texts(lines.getChildAt(lines.getChildCount() - 1)).contains("明早继续"));
    }

    /** The owner's messages tab, its group page's "+", then "create a group": the create screen. */
    private static Activity createGroupScreen(Activity main) {
        // Permissions are granted first so no permission prompt interrupts the create flow.
        GroupsTestSupport.grantPermissions();
        GroupsTestSupport.messagesPage(main, 2);
        click(main, R.id.create_crowd_lay);
        GroupsTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_crowd_ll));
        return AppHost.follow(main);
    }

    /** The word over an image button that shows on screen. */
    private static String word(Activity screen, int id) {
        // Fails here if the button is hidden, rather than returning a caption nobody would see.
        assertTrue(AppHost.onScreen(screen.findViewById(id)));
        // The caption sits in the button's parent, so its texts are read and trimmed of the
        // trailing newline.
        return GroupsTestSupport.texts((View) screen.findViewById(id).getParent()).trim();
    }

    /**
     * Returns {x, y} of the view's top-left corner in its window.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    private static void chatTab(Activity group) {
        // Title index 1 of the navigator is the chat tab; AppHost.frames then runs on the screen
        // so the chat views are laid out before they are read.
        GroupsTestSupport.tap((View) ((CommonNavigator) ((ViewGroup) group.findViewById(R.id.study_crowd_tablayout)).getChildAt(0)).getPagerTitleView(1));
        AppHost.frames(group);
    }

    @Test
    public void anEmojiThatNoLongerFitsTheIntroductionIsLeftOutWhole() {
        // Same route as the first test: create screen, second tab, own-group form, first preset
        // avatar, then a name.
        Activity create = createGroupScreen(GroupsTestSupport.main(owner));
        GroupsTestSupport.tapTitle(create, (View) ((CommonNavigator) ((ViewGroup) create.findViewById(R.id.create_crowd_tabLayout)).getChildAt(0)).getPagerTitleView(1));
        View custom = null;
        for (Fragment fragment : ((FragmentActivity) create).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FansCrowdFragment) custom = fragment.getView();
        }
        GroupsTestSupport.tap(custom.findViewById(R.id.upload_crowd_header_rl));
        RecyclerView presets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.crowd_avatar_recyclerView);
        GroupsTestSupport.tap(presets.getChildAt(0));
        ((TextView) custom.findViewById(R.id.create_crowd_name)).setText("晨读群");
        // 119 Chinese characters fill 238 of the 240 the introduction takes; an emoji (two chars) typed then has room for one
        StringBuilder intro = new StringBuilder();
        // 119 characters at 2 each count 238 of the 240 allowed, leaving 2.
        for (int i = 0; i < 119; i++) intro.append('读');
        TextView info = custom.findViewById(R.id.create_crowd_info);
        info.setText(intro);
        // The emoji is one surrogate pair; the test expects it dropped whole, never cut to a lone
        // half.
        info.append("\uD83D\uDE00");
        ((CheckBox) custom.findViewById(R.id.crowd_check)).setChecked(true);
        GroupsTestSupport.tap(custom.findViewById(R.id.create_crowd_tv));

        GroupsEndpoints.State groups = server.state(GroupsEndpoints.State.class);
        assertEquals(server.requests() + " " + lastToast(), 1, groups.crowds.size());
        // The stored introduction must equal the 119 characters exactly, with no trace of the
        // emoji.
        assertEquals(intro.toString(), groups.crowds.values().iterator().next().get("introduce"));
    }

    @Test
    public void aVideoOfAMinuteAndAHalfReadsItsMinutesAndSecondsInTheGroupChat() throws IOException {
        // The group and the member's application are made through the API, so this test starts
        // straight at the chat.
        GroupsTestSupport.call(server, owner, "crowd/create", "type=2&name=英语角&join_type=0");
        Map<String, Object> crowd = server.state(GroupsEndpoints.State.class).crowds.values().iterator().next();
        GroupsTestSupport.call(server, member, "crowd/apply_add", "crowd_id=" + crowd.get("id"));
        // the member, in the group's chat, sends a clip of 75 seconds (from their phone's IM)
        chatTab(GroupsTestSupport.groupScreen(member, "英语角"));
        java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir();
        java.io.File clip = new java.io.File(dir, "clip.mp4");
        java.io.File cover = new java.io.File(dir, "clip.png");
        // The clip's bytes are only file content; the 75-second duration is passed to
        // createVideoMessage below.
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) {
            // A 160 by 90 PNG serves as the video's cover image.
            android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.tencent.imsdk.v2.V2TIMMessage video = com.tencent.imsdk.v2.V2TIMManager.getMessageManager()
                .createVideoMessage(clip.getPath(), "mp4", 75, cover.getPath());
        // Sent to the group's group_id from the crowd record, with no single receiver.
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().sendMessage(video, null, (String) crowd.get("group_id"), 0, false, null, null);
        AppHost.settle();
        // the owner opens the group's chat: the clip's row reads 01:15
        Activity chat = GroupsTestSupport.groupScreen(owner, "英语角");
        chatTab(chat);
        RecyclerView lines = chat.findViewById(R.id.crowd_chat_recyclerView);
        TextView duration = null;
        // The loop keeps the last row whose duration view is shown, so the assertion below reads
        // the clip's row.
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView shown = lines.getChildAt(i).findViewById(R.id.video_duration_tv);
            if (shown != null && shown.isShown()) duration = shown;
        }
        assertTrue(GroupsTestSupport.texts(lines), duration != null && AppHost.onScreen(duration));
        // 75 seconds is 1 minute and 15 seconds, shown as two-digit minutes and seconds: 01:15.
        assertEquals("01:15", duration.getText().toString());
    }
}
