package org.pelrinia.android.module.Message.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;

/**
 * The chat with one user or group, opened from a profile, a post or a conversation: hosts
 * ChatFragment with the arguments it reads ("chatInfo", "isActivity", "isShow").
 */
public class ChatActivity extends XActivity {
    /**
     * Made by the fragment factory from its name, as Android restores fragments: ChatFragment and
     * the screens it opens (profile, post, room) each reach back to this screen.
     */
    private static final String CHAT_FRAGMENT = "org.pelrinia.android.module.Message.Fragment.ChatFragment";

    /**
     * type: V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP; isActivity 1 when opened from the
     * partner's profile (a shared card then only goes back to it).
     */
    public static void navToChat(Context context, String imId, int type, String nickname, String avatar, int isActivity, int uid) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("im_id", imId);
        intent.putExtra("type", type);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isActivity", isActivity);
        intent.putExtra("uid", uid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(getIntent().getStringExtra("im_id"));
        chatInfo.setType(getIntent().getIntExtra("type", 1));
        chatInfo.setChatName(getIntent().getStringExtra("nickname"));
        Bundle args = new Bundle();
        args.putSerializable("chatInfo", chatInfo);
        args.putInt("isActivity", getIntent().getIntExtra("isActivity", 0));
        args.putBoolean("isShow", true);
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), CHAT_FRAGMENT);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.chat_container, fragment).commit();
    }

    /** A picker that ChatFragment opens (Matisse, from this screen) answers here: it goes on to the fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.chat_container).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public Object newP() {
        return null;
    }
}
