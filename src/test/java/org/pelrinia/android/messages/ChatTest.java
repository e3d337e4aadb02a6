package org.pelrinia.android.messages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.module.Message.Chat.ChatLayout;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Chat with a friend (job 17) through the chat view and the IM: lines in order, empty lines, black list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        V2TIMManager.getInstance().initSDK(activity, 1);
    }

    private ChatLayout chatAs(String me, String with) {
        V2TIMManager.getInstance().login(me, "sig-" + me, null);
        ChatLayout layout = new ChatLayout(activity);
        layout.initDefault();
        ChatInfo info = new ChatInfo();
        info.setId(with);
        info.setChatName(with);
        layout.setChatInfo(info);
        AppHost.settle();
        return layout;
    }

    private static void type(ChatLayout layout, String line) {
        layout.getChatInput().setText(line);
        layout.sendText();
        AppHost.settle();
    }

    private static List<String> texts(ChatLayout layout) {
        List<String> texts = new ArrayList<>();
        for (MessageInfo info : layout.getMessages()) {
            texts.add(info.getTimMessage().getTextElem().getText());
        }
        return texts;
    }

    @Test
    public void linesReachTheFriendInOrderAndTheAnswerComesBack() {
        ChatLayout a = chatAs("im_a", "im_b");
        type(a, "hello");
        type(a, "are you studying?");
        assertEquals(java.util.Arrays.asList("hello", "are you studying?"), texts(a));

        ChatLayout b = chatAs("im_b", "im_a");
        assertEquals(java.util.Arrays.asList("hello", "are you studying?"), texts(b));
        type(b, "yes");

        ChatLayout again = chatAs("im_a", "im_b");
        assertEquals(java.util.Arrays.asList("hello", "are you studying?", "yes"), texts(again));
    }

    @Test
    public void anEmptyLineIsNotSent() {
        ChatLayout a = chatAs("im_a", "im_b");
        type(a, "   ");
        type(a, "");
        assertEquals(Collections.emptyList(), texts(a));
        assertEquals(Collections.emptyList(), texts(chatAs("im_b", "im_a")));
    }

    @Test
    public void linesOfABlacklistedUserNoLongerArrive() {
        ChatLayout a = chatAs("im_a", "im_b");
        type(a, "before");
        chatAs("im_b", "im_a");
        V2TIMManager.getFriendshipManager().addToBlackList(Collections.singletonList("im_a"), null);
        AppHost.settle();

        ChatLayout again = chatAs("im_a", "im_b");
        type(again, "after");
        assertEquals(Collections.singletonList("before"), texts(again));
        assertEquals(Collections.singletonList("before"), texts(chatAs("im_b", "im_a")));
    }
}
