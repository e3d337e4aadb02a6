package org.pelrinia.android.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.messages.MessagesTestSupport.back;
import static org.pelrinia.android.messages.MessagesTestSupport.badge;
import static org.pelrinia.android.messages.MessagesTestSupport.call;
import static org.pelrinia.android.messages.MessagesTestSupport.click;
import static org.pelrinia.android.messages.MessagesTestSupport.lastToast;
import static org.pelrinia.android.messages.MessagesTestSupport.messageList;
import static org.pelrinia.android.messages.MessagesTestSupport.messagesTab;
import static org.pelrinia.android.messages.MessagesTestSupport.register;
import static org.pelrinia.android.messages.MessagesTestSupport.rowWith;
import static org.pelrinia.android.messages.MessagesTestSupport.texts;
import static org.pelrinia.android.messages.MessagesTestSupport.use;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Message.Activity.InteractMessageActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Message.Chat.ChatLayout;
import org.pelrinia.stubserver.MessageTabEndpoints;
import org.pelrinia.stubserver.MessagesEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 18: the messages tab's count and notices, a post shared into the chat, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class MessageTabTest {
    private StubServer server;
    private Account a;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // Weeks end on the phone's Monday 00:00: a phone whose clock reads 12 o'clock keeps a test clear of a week's edge.
        zone = TimeZone.getDefault();
        AppHost.clockReads(12);
        server = AppHost.startServer();
        a = register(server, "13900001801");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    @Test
    public void noticesASharedPostAndFeedback() throws Exception {
        // A's friend B comments on and likes A's post (the post's screen); the operators send a notice.
        Account b = register(server, "13900001802");
        call(server, a, "attention/add", "to_uid=" + b.getUid());
        call(server, b, "attention/add", "to_uid=" + a.getUid());
        int post = call(server, a, "diary/publish", "content=my study day").getAsJsonObject("result")
                .getAsJsonObject("dynamic").get("relation_id").getAsInt();
        call(server, b, "diary/cmnt", "diary_id=" + post + "&content=well done");
        call(server, b, "diary/fav", "diary_id=" + post);
        MessageTabEndpoints.systemNotice(server, a.getUid(), "系统通知", "welcome to the study hall");
        MessagesEndpoints.notice(server, a.getUid(), 2, "自习室上新", "");
        // B asks to join A's group and invites A into B's (the group screens): two group notices wait for A.
        int mine = call(server, a, "crowd/create", "type=2&name=晨读群&join_type=1").getAsJsonObject("result").get("id").getAsInt();
        call(server, b, "crowd/apply_add", "crowd_id=" + mine + "&apply_reason=hi");
        int theirs = call(server, b, "crowd/create", "type=2&name=夜读群&join_type=0").getAsJsonObject("result").get("id").getAsInt();
        call(server, b, "crowd/invite", "crowd_id=" + theirs + "&member_uid=" + a.getUid());

        // A's tab counts it: a comment, a like and a new fan, the two notices and the two group notices.
        use(a);
        Activity main = messagesTab();
        assertEquals("7", badge(main));
        // each row is one line of the list (avatar, title over its text, the count beside them): every notice row shows at once
        assertTrue(texts(messageList(main)).contains("番鱼周报"));
        View row = rowWith(messageList(main), "小助手");
        View text = (View) row.findViewById(R.id.home_message_title).getParent().getParent();
        assertTrue(beside(row.findViewById(R.id.home_message_icon), text) && beside(text, row.findViewById(R.id.home_message_icon_new)));
        assertTrue(texts(rowWith(messageList(main), "群通知")).contains("你有2条群通知"));
        // A agrees to both (the 群通知 row's screen): neither the row nor the badge counts them any more.
        click(rowWith(messageList(main), "群通知"));
        Activity groupNotices = AppHost.follow(main);
        click(rowWith(groupNotices.findViewById(R.id.crowd_dynamic_recyclerView), "晨读群").findViewById(R.id.crowd_dynamic_sure));
        click(rowWith(groupNotices.findViewById(R.id.crowd_dynamic_recyclerView), "夜读群").findViewById(R.id.crowd_dynamic_sure));
        // Back on the main screen, whose badge follows the server's count as the notices are read.
        back(groupNotices, main);
        assertEquals("5", badge(main));
        assertTrue(texts(rowWith(messageList(main), "群通知")).contains("暂无群通知"));
        assertTrue(texts(rowWith(messageList(main), "互动消息")).contains("3"));
        click(rowWith(messageList(main), "互动消息"));
        Activity interactions = AppHost.follow(main);
        assertTrue(shown(interactions).contains("well done"));
        back(interactions, main);
        // its first page, the comments, is read; the like and the fan wait on pages not opened
        assertEquals("4", badge(main));
        click(rowWith(messageList(main), "系统通知"));
        Activity notices = AppHost.follow(main);
        assertTrue(shown(notices).contains("welcome to the study hall"));
        back(notices, main);
        assertEquals("3", badge(main));
        // 小助手 read: the badge and the row drop its count
        click(rowWith(messageList(main), "小助手"));
        Activity aide = AppHost.follow(main);
        assertTrue(shown(aide).contains("自习室上新"));
        back(aide, main);
        assertEquals("2", badge(main));
        assertFalse(MessagesTestSupport.shown(rowWith(messageList(main), "小助手").findViewById(R.id.home_message_icon_new)));

        // B shares A's post with A (the post's share board): it arrives in A's chat with B.
        use(b);
        Activity share = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ShareFriendsActivity.class)
                .putExtra("msg_type", 1).putExtra("type", 1).putExtra("title", "my study day").putExtra("thumb", "")
                .putExtra("id", String.valueOf(post)).putExtra("timing_type", 0));
        click(rowWith(share.findViewById(R.id.share_friends_recyclerView), a.getNickname()));
        assertEquals("分享成功", lastToast());
        use(a);
        click(rowWith(messageList(main), b.getNickname()));
        assertTrue(texts(((ChatLayout) AppHost.follow(main).findViewById(R.id.chat_layout)).getMessageLayout()).contains("my study day"));

        // Feedback from the tab's top button, with its type; it is listed on the feedback row.
        click(main, R.id.toolbar_full_reading_ll);
        Activity form = AppHost.follow(main);
        ((TextView) form.findViewById(R.id.face_back_edit)).setText("the timer stops at night");
        click(form, R.id.face_back_type_lay);
        Intent toTypes = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity types = AppHost.start(toTypes);
        click(rowWith(types.findViewById(R.id.face_back_type_recyclerview), "产品建议"));
        shadowOf(form).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertTrue(texts(form.findViewById(R.id.face_back_type_lay)).contains("产品建议"));
        click(form, R.id.edit_userinfo_submit);
        assertEquals("您的反馈已收到，我们会尽快处理。", lastToast());
        List<Map<String, Object>> sent = server.state(MessagesEndpoints.Feedback.class).sent;
        assertEquals("产品建议", sent.get(0).get("type"));
        Activity later = messagesTab();
        click(rowWith(messageList(later), "意见反馈"));
        assertTrue(shown(AppHost.follow(later)).contains("the timer stops at night"));
    }

    @Test
    public void weeklyReportOfAFinishedWeek() throws Exception {
        // A studies 95 minutes and posts this week (the study tab's timer, the publish screen).
        int timer = call(server, a, "timing/create", "name=math").getAsJsonObject("result").get("timing_id").getAsInt();
        AppHost.request(server, a.getAccess_token(), "PUT", "timing/finish", "timing_id=" + timer + "&actual_minute=95");
        JsonObject published = call(server, a, "diary/publish", "content=my study week").getAsJsonObject("result").getAsJsonObject("dynamic");
        // A's own comment under her post and her own like are not ones that the post got.
        call(server, a, "diary/cmnt", "diary_id=" + published.get("relation_id").getAsString() + "&content=day one done");
        call(server, a, "diary/fav", "diary_id=" + published.get("relation_id").getAsString());
        // The week is over: its report is listed on the weekly row, unread.
        MessageTabEndpoints.passTime(server, 7 * 86400);
        use(a);
        Activity main = messagesTab();
        assertTrue(texts(rowWith(messageList(main), "番鱼周报")).contains("你有1份新周报"));
        click(rowWith(messageList(main), "番鱼周报"));
        Activity list = AppHost.follow(main);
        assertEquals(1, list.getIntent().getIntExtra("weekly_nums", 0));
        click(rowWith(list.findViewById(R.id.rc_weekly_list), "点击查看番鱼周报"));
        Activity weekly = AppHost.follow(list);
        // its figures read with their labels and units, as a user scrolls to them
        View studied = (View) weekly.findViewById(R.id.tv_hh_number).getParent();
        ((ScrollView) studied.getParent().getParent()).scrollTo(0, studied.getTop());
        AppHost.settle();
        assertEquals("本周学习\n1\n小时\n35\n分钟\n", texts(studied));
        String report = report(weekly);
        assertTrue(report, report.contains("您本周学习1小时35分钟") && report.contains("您本周发布了1篇日记")
                && report.contains("点赞0次") && report.contains("评论0次") && !report.contains("获得点赞最多"));

        // A shares it into A's group (the report's share button -> the group row); the card there opens it.
        call(server, a, "crowd/create", "type=2&name=周报群&join_type=0");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppHost.grantAllFilesAccess();
        assertTrue(texts(weekly.findViewById(R.id.old_record_lay)).contains("分享周报"));
        click(weekly, R.id.old_record_lay);
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        assertFalse(texts(sheet), texts(sheet).contains("好友") || texts(sheet).contains("转发")); // nothing handles them
        click(sheet.findViewById(R.id.share_crowd_lay));
        Activity groups = AppHost.follow(weekly);
        click(rowWith(groups.findViewById(R.id.share_crowd_recyclerView), "周报群"));
        Activity chat = groupChat(messagesTab(), "周报群");
        click(rowWith(chat.findViewById(R.id.crowd_chat_recyclerView), "《番鱼周报》").findViewById(R.id.chat_crowd_content_lay));
        report = report(AppHost.follow(chat));
        assertTrue(report, report.contains("您本周学习1小时35分钟") && report.contains("您本周发布了1篇日记"));

        // A shares B's post into the group too (the post's share board -> the group row); its card opens the post.
        Account b = register(server, "13900001802");
        String theirs = call(server, b, "diary/publish", "content=my friend's week").getAsJsonObject("result")
                .getAsJsonObject("dynamic").get("dynamic_id").getAsString();
        Activity postScreen = AppHost.start(new Intent(app, BbsInfoActivity.class).putExtra("id", theirs));
        click(postScreen, R.id.bbs_info_bottom_share_lay_head);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_crowd_lay));
        Activity toGroup = AppHost.follow(postScreen);
        click(rowWith(toGroup.findViewById(R.id.share_crowd_recyclerView), "周报群"));
        chat = AppHost.follow(toGroup);
        click(rowWith(chat.findViewById(R.id.crowd_chat_recyclerView), "my friend's week").findViewById(R.id.chat_crowd_content_lay));
        Activity opened = AppHost.follow(chat);
        assertEquals(BbsInfoActivity.class, opened.getClass());
        assertTrue(shown(opened).contains("my friend's week"));

        // and into A's second group: on the messages tab each group's chat row names its group, and none reads null
        call(server, a, "crowd/create", "type=2&name=晨读群&join_type=0");
        click(postScreen, R.id.bbs_info_bottom_share_lay_head);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_crowd_lay));
        click(rowWith(AppHost.follow(postScreen).findViewById(R.id.share_crowd_recyclerView), "晨读群"));
        Activity tab = messagesTab();
        for (String group : new String[] {"周报群", "晨读群"}) {
            String row = texts(rowWith(messageList(tab), group));
            assertTrue(row, row.contains(a.getNickname() + "：") && !row.contains("null"));
        }
    }

    /** A group's chat as the app opens it: the messages tab's groups page, the group's tile, the group's chat page. */
    private static Activity groupChat(Activity main, String name) {
        tapTab(main, R.id.home_msg_tablayout, 2);
        ViewPager pager = main.findViewById(R.id.home_msg_viewpager);
        click(rowWith(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.my_crowd_list_recyclerview), name));
        Activity group = AppHost.follow(main);
        tapTab(group, R.id.study_crowd_tablayout, 1);
        return group;
    }

    /** Taps the title of the tab strip's page: the pager turns to it as the screen is drawn. */
    private static void tapTab(Activity screen, int strip, int page) {
        click((View) ((CommonNavigator) ((MagicIndicator) screen.findViewById(strip)).getChildAt(0)).getPagerTitleView(page));
        AppHost.frames(screen);
    }

    @Test
    public void interactionsStillShowWhenTheScreenTurns() throws Exception {
        // B comments on A's post; A opens 互动消息 and turns the phone: the comments page still lists it.
        Account b = register(server, "13900001802");
        int post = call(server, a, "diary/publish", "content=my study day").getAsJsonObject("result")
                .getAsJsonObject("dynamic").get("relation_id").getAsInt();
        call(server, b, "diary/cmnt", "diary_id=" + post + "&content=well done");
        use(a);
        Activity main = messagesTab();
        click(rowWith(messageList(main), "互动消息"));
        ActivityController<InteractMessageActivity> interactions =
                Robolectric.buildActivity(InteractMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(shown(interactions.get()).contains("well done"));
        interactions.recreate();
        assertTrue(shown(interactions.get()).contains("well done"));
    }

    @Test
    public void feedbackWithoutATypeIsNotSent() {
        use(a);
        Activity main = messagesTab();
        click(main, R.id.toolbar_full_reading_ll);
        Activity form = AppHost.follow(main);
        ((TextView) form.findViewById(R.id.face_back_edit)).setText("the timer stops at night");
        click(form, R.id.edit_userinfo_submit);
        assertEquals("请选择反馈类型", lastToast());
        assertTrue(server.state(MessagesEndpoints.Feedback.class).sent.isEmpty());
    }

    /** Whether the second view stands to the right of the first, on the same line. */
    private static boolean beside(View first, View second) {
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        return MessagesTestSupport.shown(second) && b[0] >= a[0] + first.getWidth() && b[1] < a[1] + first.getHeight() && a[1] < b[1] + second.getHeight();
    }

    /** What the weekly report shows once scrolled down to its lines, as a user reads them. */
    private static String report(Activity weekly) {
        View lines = weekly.findViewById(R.id.html_textView_bzxxtj);
        ((ScrollView) lines.getParent().getParent()).scrollTo(0, lines.getTop());
        return shown(weekly);
    }

    /** What a screen shows. */
    private static String shown(Activity screen) {
        AppHost.settle();
        return texts(screen.getWindow().getDecorView());
    }
}
