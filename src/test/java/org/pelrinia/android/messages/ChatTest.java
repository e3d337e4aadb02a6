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
import static org.pelrinia.android.messages.MessagesTestSupport.shown;
import static org.pelrinia.android.messages.MessagesTestSupport.texts;
import static org.pelrinia.android.messages.MessagesTestSupport.use;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Message.Chat.ChatLayout;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 17: a friend request accepted (the newest heading the requests), a chat both ways (kept on the messages tab when the app is opened again, its lines read in the open chat not counted, the sender's centre from her avatar) and a picture, a black list that holds back the lines until settings take her off it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class ChatTest {
    private StubServer server;
    private Account a;
    private Account b;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        a = register(server, "13900001701");
        b = register(server, "13900001702");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void friendsChatAndBlockEachOther() throws Exception {
        // Three others and then A ask B to be friends (the follow button of B's profile); B accepts A's from
        // the messages tab, whose 新朋友 row names the newest request, A's, which heads its list.
        List<Account> others = Arrays.asList(register(server, "13900001703"), register(server, "13900001704"), register(server, "13900001705"));
        for (Account other : others) call(server, other, "attention/add", "to_uid=" + b.getUid());
        call(server, a, "attention/add", "to_uid=" + b.getUid());
        use(b);
        Activity bMain = messagesTab();
        assertEquals("8", badge(bMain)); // the four requests and the four new fans
        assertTrue(texts(rowWith(messageList(bMain), "新朋友")).contains(a.getNickname() + " 请求加你为好友"));
        click(rowWith(messageList(bMain), "新朋友"));
        Activity requests = AppHost.follow(bMain);
        String listed = texts(requests.findViewById(R.id.friends_message_recyclerView));
        for (Account other : others) assertTrue(listed, listed.indexOf(a.getNickname()) < listed.indexOf(other.getNickname()));
        View request = rowWith(requests.findViewById(R.id.friends_message_recyclerView), a.getNickname());
        assertTrue(texts(request).contains("同意\n拒绝"));
        click(request.findViewById(R.id.apply_friends_btn));
        assertEquals("已同意", lastToast());
        assertEquals(1, call(server, a, "user/mutual", "").getAsJsonArray("result").size());
        back(requests, bMain);
        assertEquals("7", badge(bMain));

        // A writes to B (the chat that A's friend list opens); B's tab counts the lines, B answers.
        use(a);
        Activity aChat = chatWith(b);
        say(aChat, "hello");
        say(aChat, "are you studying?");
        use(b);
        ViewGroup row = (ViewGroup) rowWith(messageList(bMain), "are you studying?");
        assertEquals("2", ((TextView) row.findViewById(R.id.home_message_icon_new)).getText().toString());
        assertEquals(a.getNickname(), ((TextView) row.findViewById(R.id.home_message_title)).getText().toString());

        // A writes a third line; B opens the app again (the launcher's icon): the tab lists the chat with its last line and 3 unread.
        use(a);
        say(aChat, "see you at the library");
        use(b);
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(app).setWelcomeShowedVerNum(1);
        bMain = AppHost.follow(AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        click(bMain, R.id.main_tab_msg);
        row = (ViewGroup) rowWith(messageList(bMain), "see you at the library");
        assertEquals("3", ((TextView) row.findViewById(R.id.home_message_icon_new)).getText().toString());
        assertEquals(a.getNickname(), ((TextView) row.findViewById(R.id.home_message_title)).getText().toString());
        click(row);
        Activity bChat = AppHost.follow(bMain);
        assertEquals(Arrays.asList("hello", "are you studying?", "see you at the library"), lines(bChat));
        // B taps A's avatar beside A's line: A's centre opens
        click(((ViewGroup) rowWith(((ChatLayout) bChat.findViewById(R.id.chat_layout)).getMessageLayout(), "hello")).getChildAt(0));
        Activity centre = AppHost.follow(bChat);
        assertTrue(centre instanceof PersonalCenterActivity);
        assertEquals(a.getNickname(), ((TextView) centre.findViewById(R.id.personal_center_username)).getText().toString());
        back(centre, bChat);
        assertEquals(a.getNickname(), ((TextView) ((ChatLayout) bChat.findViewById(R.id.chat_layout)).getTitleBar().getChildAt(1)).getText().toString());
        say(bChat, "yes");
        assertEquals(Arrays.asList("hello", "are you studying?", "see you at the library", "yes"), lines(aChat));

        // B blocks A from the chat's menu: A's next line does not reach B.
        click(((ChatLayout) bChat.findViewById(R.id.chat_layout)).getTitleBar().getChildAt(2));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.message_add_black));
        assertEquals("添加黑名单成功", lastToast());
        use(a);
        say(aChat, "why?");
        assertEquals(4, lines(bChat).size());

        // B leaves the chat and takes A off the black list in settings (me tab, 更多, the gear, 黑名单):
        // A's next line reaches the chat opened again, whose menu offers 加入黑名单.
        use(b);
        back(bChat, bMain);
        click(bMain, R.id.main_tab_me);
        click(bMain, R.id.personal_center_toolbar_back_bt);
        click(bMain, R.id.my_intercalate_image);
        Activity settings = AppHost.follow(bMain);
        click(settings, R.id.privacy_blacklist_lay);
        Activity blackList = AppHost.follow(settings);
        click(rowWith(blackList.findViewById(R.id.my_black_list_recyclerview), a.getNickname()).findViewById(R.id.black_btn));
        assertEquals("已移出黑名单", lastToast());
        back(blackList, settings);
        back(settings, bMain);
        click(bMain, R.id.main_tab_msg);
        click(rowWith(messageList(bMain), "yes"));
        bChat = AppHost.follow(bMain);
        use(a);
        say(aChat, "sorry");
        assertEquals("sorry", lines(bChat).get(4));
        click(((ChatLayout) bChat.findViewById(R.id.chat_layout)).getTitleBar().getChildAt(2));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("加入黑名单", ((TextView) menu.findViewById(R.id.message_add_black_tv)).getText().toString());
        click(menu.findViewById(R.id.message_bottom_cancle));

        // A sends B a picture: "+" -> photo (the permission check, then the picker): it shows in B's chat.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("键盘 表情 更多", word(aChat, R.id.btn_keyboard) + " " + word(aChat, R.id.btnEmoticon) + " " + word(aChat, R.id.btn_add));
        click(aChat, R.id.btn_add);
        assertEquals("照片\n拍摄\n视频\n", texts(aChat.findViewById(R.id.morePanel)));
        click(aChat, R.id.chat_input_photo_lay);
        Uri picture = Uri.fromFile(new File("/sdcard/DCIM/desk.jpg"));
        shadowOf(aChat).receiveResult(shadowOf(aChat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture));
        AppHost.settle();
        List<MessageInfo> shown = ((ChatLayout) bChat.findViewById(R.id.chat_layout)).getMessages();
        assertEquals(picture.getPath(), shown.get(5).getTimMessage().getImageElem().getPath());

        // A's next line reaches B's open chat, where B reads it; back on the tab, B's row for A counts no unread line.
        sayTo(aChat, "see you tomorrow", b);
        List<String> read = lines(bChat);
        assertEquals("see you tomorrow", read.get(read.size() - 1));
        back(bChat, bMain);
        row = (ViewGroup) rowWith(messageList(bMain), "see you tomorrow");
        assertFalse(shown(row.findViewById(R.id.home_message_icon_new)));
    }

    /** A picture that A picks in the phone's gallery (the media store's, a content: address) shows in B's chat, loaded from the message. */
    @Test
    public void aPictureFromTheOtherSideShowsInTheChat() {
        Bitmap green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/17");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        use(a);
        Activity aChat = chatWith(b);
        click(aChat, R.id.btn_add);
        click(aChat, R.id.chat_input_photo_lay);
        shadowOf(aChat).receiveResult(shadowOf(aChat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture));
        AppHost.settle();

        use(b);
        Activity bChat = chatWith(a);
        ViewGroup row = (ViewGroup) ((ChatLayout) bChat.findViewById(R.id.chat_layout)).getMessageLayout().getChildAt(0);
        ImageView image = (ImageView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertTrue(shown(image));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void anEmptyLineIsNotSent() {
        use(a);
        Activity chat = chatWith(b);
        say(chat, "   ");
        assertEquals(Collections.emptyList(), lines(chat));
    }

    /** The input bar's buttons: "+" opens its panel and, tapped again, goes back to typing; 表情 then opens the emoticons, and a line typed after goes out. */
    @Test
    public void theInputBarGoesFromItsPanelBackToTypingAndOnToTheEmoticons() {
        use(a);
        Activity chat = chatWith(b);
        click(chat, R.id.btn_add);
        assertTrue(shown(chat.findViewById(R.id.morePanel)));
        click(chat, R.id.btn_add);
        assertFalse(shown(chat.findViewById(R.id.morePanel)));
        click(chat, R.id.btnEmoticon);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.emoticonPanel).getVisibility());
        say(chat, "hello");
        assertEquals(Collections.singletonList("hello"), lines(chat));
    }

    /** The chat with the user, as ChatActivity.navToChat opens it from a friend list. */
    private static Activity chatWith(Account other) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("im_id", other.getIm_id()).putExtra("type", 1).putExtra("nickname", other.getNickname())
                .putExtra("avatar", other.getAvatar()).putExtra("isActivity", 0).putExtra("uid", other.getUid()));
    }

    private static void say(Activity chat, String line) {
        ((TextView) chat.findViewById(R.id.input)).setText(line);
        AppHost.settle();
        assertEquals("发送", word(chat, R.id.btn_send));
        click(chat, R.id.btn_send);
    }

    /** The word that an input bar's button shows (its own, or the one laid over it). */
    private static String word(Activity chat, int id) {
        View button = chat.findViewById(id);
        assertTrue(shown(button));
        return button instanceof TextView ? ((TextView) button).getText().toString() : texts((View) button.getParent()).trim();
    }

    /**
     * A line that A sends and B's phone takes in: one process holds both phones here, so B logs in
     * before the IM hands the stored line on (on the main looper) to B's screens.
     */
    private static void sayTo(Activity chat, String line, Account reader) {
        ((TextView) chat.findViewById(R.id.input)).setText(line);
        AppHost.settle();
        View send = chat.findViewById(R.id.btn_send);
        assertTrue(shown(send));
        send.performClick();
        use(reader);
    }

    /** The lines the chat's list shows on the screen. */
    private static List<String> lines(Activity chat) {
        String shown = texts(((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout());
        return shown.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(shown.split("\n"));
    }
}
