/*
 * Plays a live FLV stream full screen under a group chat panel, and lets the student send text
 * mixed with small emoji to that group. The entry point is show(), which passes the stream URL and
 * group ID as extras; initData reads them and then calls initView, which wires up the chat
 * fragment, the player, the IM message listener, the input box and the emoji menu. Incoming group
 * messages go from the listener through parseIMMessage, handleTextMessage, refreshText and
 * refreshTextListView into AskChatFragment. Outgoing input is turned into IM elements, flattened
 * to one text message and sent by sendGroupText, which adds it to the same list on success. The
 * input box, the "send msg" trigger and the emoji menu swap visibility together, and isEmjoyshow
 * tracks the menu.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.model.EmojiconGroupEntity;
import org.pelrinia.android.lib.utils.DefaultEmojiconDatas;
import org.pelrinia.android.lib.utils.EmoticonUtil;
import org.pelrinia.android.lib.utils.IsEmojiUntils;
import org.pelrinia.android.lib.widget.MyIm;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenu;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.module.Ask.Fragment.AskChatFragment;
import org.pelrinia.android.module.Ask.Model.AskChatEntity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.json.JSONException;
import org.json.JSONObject;

public class AskStudentFullActivity extends XActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before any content view is set, so the theme and the
        // full-screen flags are applied before super.onCreate.
        setTheme(R.style.Theme_AppStartLoadTranslucent);
        //设置全屏显示。隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the same listener instance that initView registered, so the IM SDK stops calling
        // parseIMMessage on this finished activity.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        // The null checks cover an activity that is destroyed before initView has created the
        // player.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (askVideoFull != null) {
            askVideoFull.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The extra keys "url" and "chatid" must match the keys that initData reads back.
     */
    public static void show(Activity activity, String pushUrl, String chatRoomId) {
        Router.newIntent(activity)
                .to(AskStudentFullActivity.class)
                .putString("url", pushUrl)
                .putString("chatid", chatRoomId)
                .launch();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ask_video_full)
    TXCloudVideoView askVideoFull;
    @BindView(R.id.asd_student_chat_send)
    TextView asdStudentChatSend;
    @BindView(R.id.ask_student_chat_lay)
    LinearLayout askStudentChatLay;
    private FragmentManager manager;
    /**
     * Placeholder value; initData overwrites it with the "url" extra, which becomes null if the
     * caller left it out.
     */
    private String pushUrl = "https://liveplay.example/live/stream.flv";
    private AskChatFragment askChatFragment;
    private AccountManager accountManager;
    /**
     * Replaced in initData by the "chatid" extra. parseIMMessage calls equals on it, so the
     * launcher must supply a non-null ID.
     */
    private String chatRoomId = "@TGS#3BUKDW4GY";
    /**
     * Kept in a field only so onDestroy can unregister exactly this listener.
     */
    private V2TIMAdvancedMsgListener msgListener;
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig;
    /**
     * Mirrors whether emojiconMenu is visible; every branch that changes the menu's visibility
     * also updates this flag.
     */
    private boolean isEmjoyshow= false;
    /**
     * Created while the activity is built on the main thread, so the Runnable in toggleEmojicon
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * isChatRoom and ischat both have to be true before the living_chat_send_msg click opens the
     * input box; otherwise a toast explains why not.
     */
    private boolean isChatRoom=true;
    private boolean ischat=true;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before initView, because the player URL and the group ID used there come from
        // these extras.
        pushUrl = getIntent().getStringExtra("url");
        chatRoomId= getIntent().getStringExtra("chatid");
        accountManager = AccountManager.getInstance(this);
        initView();

    }

    public void initView() {
        toolbarTitle.setText("答疑自习室");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //fragment聊天
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // layoutInflater has to be set here, before initEmojicon runs further down, because it
        // inflates the emoji menu with it.
        layoutInflater = LayoutInflater.from(this);
        askChatFragment = new AskChatFragment();
        Bundle bundle = new Bundle();
        // AskChatFragment receives type 2 in its arguments; refreshTextListView later pushes every
        // chat entry into this same instance.
        bundle.putInt("type", 2);
        askChatFragment.setArguments(bundle);
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.ask_student_chat, askChatFragment);
        transaction.commit();

        //拉流
        mLivePlayer = new TXLivePlayer(this);
        // Links the player to the bound full-screen video view, which onDestroy also tears down.
        mLivePlayer.setPlayerView(askVideoFull);
        //设置平铺模式
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // The auto-adjusted cache is kept between CACHE_TIME_FAST (1.0) and CACHE_TIME_SMOOTH
        // (5.0).
        mPlayConfig = new TXLivePlayConfig();
        //设置自动调整缓存时间
        mPlayConfig.setAutoAdjustCacheTime(true);
        //设置失败自动重连次数
        mPlayConfig.setConnectRetryCount(10);
        //设置自动重连的时间间隔
        mPlayConfig.setConnectRetryInterval(6);
        //设置最大自动缓存时间
        mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
        //设置最小自动缓存时间
        mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
        // Hardware decoding is turned on only when RoomLiveActivity.getSDKVersionNumber() reports
        // a value above 19.
        if (RoomLiveActivity.getSDKVersionNumber() > 19){
            mLivePlayer.stopPlay(true);
            mLivePlayer.enableHardwareDecode(true);
        }
        mLivePlayer.setConfig(mPlayConfig);
        // Playback starts with pushUrl in live FLV mode.
        mLivePlayer.startPlay(pushUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // Player events are only logged, and the network-status callback only reads VIDEO_FPS;
        // neither changes any state.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {

            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                Log.i("onPlayEvent", "onPlayEvent: -->" + i);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                bundle.getInt("VIDEO_FPS");
            }

        });
        // The conversation ID is the group ID with a "group_" prefix, so chat ID X becomes
        // "group_X". Both outcomes are only logged.
        V2TIMManager.getConversationManager()
                .getConversation(String.format("group_%s", chatRoomId),
                        new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onSuccess(V2TIMConversation v2TIMConversation) {
                                Log.e("dddddddddddd", "onSuccess: ");
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.e("dddddddddddd", "onError: code--->"+i+"desc--->"+s);
                            }
                        });
        // Assignment and registration happen in one expression. The read-receipt and revoke
        // callbacks just delegate to the base class, so only new messages reach parseIMMessage.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                AskStudentFullActivity.this.parseIMMessage(msg);
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }
        });

        // Losing focus collapses the compose area: the emoji menu and the input box are hidden and
        // the "send msg" trigger is shown again.
        roomChatInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 隐藏表情
                if (!hasFocus) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow=false;
                    roomChatInputEdit.setVisibility(View.GONE);
                    livingChatSendMsg.setVisibility(View.VISIBLE);

                }
            }
        });

        // Passing null makes initEmojicon build the default small-emoji group plus the
        // big-expression group.
        initEmojicon(null);
        // toggleEmojicon reads emojiconMenu, so it has to run after initEmojicon has inflated the
        // menu.
        toggleEmojicon();
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                // A small emoji goes into the input box as an image span. A big expression inserts
                // nothing and only collapses the compose area.
                if (emojicon.getType() != Emojicon.Type.BIG_EXPRESSION) {//一般表情
                    InputStream is = null;
                    try {
                        is = getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png", emojicon.getIndex()));
                        // The asset file name comes from the emoji index, so index 12 loads
                        // emoticon/emoji_12.png. Locale.ROOT keeps the digits ASCII whatever the
                        // device locale.
                        Bitmap thumb = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int sw = thumb.getWidth();
                        int sh = thumb.getHeight();
                        // With a scale of 1.0, createBitmap yields a copy at the original sw by sh
                        // size.
                        matrix.postScale(1.0f, 1.0f);
                        Bitmap resize = Bitmap.createBitmap(thumb, 0, 0, sw, sh, matrix, true);
                        String ch = String.valueOf(emojicon.getIndex());
                        // The span covers the index written in decimal, so index 12 is stored as
                        // the characters "12" under one image. The send handler parses that text
                        // back with Integer.parseInt, and the 40-character limit counts both
                        // characters.
                        SpannableString spannableString = new SpannableString(String.valueOf(emojicon.getIndex()));
                        MyIm imageSpan = new MyIm(AskStudentFullActivity.this, resize);
                        spannableString.setSpan(imageSpan, 0, ch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        roomChatInputEdit.append(spannableString);
                        is.close();
                    } catch (IOException e) {

                    }
                } else {//大表情
                    // This repeats the check the else branch already implies, so a big expression
                    // always collapses the input and inserts nothing.
                    if (emojicon.getType() == Emojicon.Type.BIG_EXPRESSION) {
                        emojiconMenu.setVisibility(View.GONE);
                        isEmjoyshow=false;
                        roomChatInputEdit.setVisibility(View.GONE);
                        livingChatSendMsg.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                // Builds an ACTION_DOWN (action 0) DEL key event, so the EditText deletes the
                // character or span before the cursor, the same as a keyboard backspace.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.KEYCODE_ENDCALL);
                roomChatInputEdit.dispatchKeyEvent(event);
            }
        });
    }

    //解析消息
    private void parseIMMessage(final V2TIMMessage msg) {
        // Only messages whose group ID equals chatRoomId are shown; messages from any other group
        // or conversation are dropped silently.
        if (chatRoomId.equals(msg.getGroupID())) {
            int type = msg.getElemType();
            String nickname = msg.getSender();
            String faceurl = null;
            //自定义消息类型
            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // A custom message carries JSON in its data bytes, decoded with the platform
                // default charset. Malformed JSON leaves jsonObject null, and the method returns
                // at the check below.
                V2TIMCustomElem customElem = msg.getCustomElem();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(new String(customElem.getData()));
                    //打印测试
                    Log.i("CustomCustom", "parseIMMessage: -->"+jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                // A missing "type" yields -1, which matches no case, so the message is ignored.
                // The same goes for any code other than 1413 and 1409.
                int typeMsg = jsonObject.optInt("type", -1);
                String custanickename = jsonObject.optString("nickename", "");
                String custavatar = jsonObject.optString("avatar", "");
                switch (typeMsg) {
                    case 1413://发送视频
                        // A video message becomes a type 3 entry whose src is the JSON "src"
                        // value.
                        refreshTextListView(custanickename, msg, 3, custavatar, 0, jsonObject.optString("src", ""), "");
                        break;
                    case 1409://提问消息
                        String content = jsonObject.optString("question_content");
                        String question_img = jsonObject.optString("question_img");
                        String nickename = jsonObject.optString("qeustion_nickename");
                        // A question becomes a type 1 entry with a one-line summary. With
                        // question_content empty and qeustion_nickename "A", the content is
                        // "A:[图片]"; otherwise it is "A:" followed by the text.
                        refreshTextListView(custanickename, msg, 1, custavatar, 0, "", TextUtils.isEmpty(content) ? nickename + ":[图片]" : nickename + ":" + content);
                        break;

                }
                //文本消息类型（文本和表情）
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ||
                    type == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                String usernickname = "";
                // Your own messages take their name and avatar from the logged-in account rather
                // than from the message.
                if (msg.isSelf()) {
                    usernickname = accountManager.getAccount().getNickname();
                    faceurl = accountManager.getAccount().getAvatar();
                    handleTextMessage(msg, usernickname, faceurl, 1, "");
                } else {
                    // If the sender has no nickname, the sender ID is shown instead and faceurl
                    // stays null, so the entry has no avatar.
                    if (msg == null || "".equals(msg.getNickName())) {
                        usernickname = nickname;
                    } else {
                        usernickname = msg.getNickName();
                        faceurl = msg.getFaceUrl();
                    }
                    // Defaults to 1, so a sender ID with an unlisted prefix is treated like "YX".
                    // For example, a sender "JS1001" gets the prefix "JS" and typeY 2.
                    int typeY = 1;
                    String typeId = msg.getSender().substring(0, 2);//按用户ID前缀区分身份
                    switch (typeId) {
                        case "YX":
                            typeY = 1;
                            break;
                        case "JS":
                            typeY = 2;
                            break;
                        case "ZJ":
                            typeY = 3;
                            break;
                        case "KF":
                            typeY = 4;
                            break;
                        case "XS":
                            typeY = 5;
                            break;
                    }
                    handleTextMessage(msg, usernickname, faceurl, typeY, "");
                }
            } else {
                return;
            }
        }

    }

    //处理消息方法
    private void handleTextMessage(final V2TIMMessage message, String nickname, String faceurl, int type, String not_pay) {
        // Passes straight through to refreshText. The not_pay argument ends up as the entry's src.
        refreshText(message, nickname, faceurl, type, not_pay);
    }

    //显示用户消息
    public void refreshText(final V2TIMMessage message, String senderNick, String faceUrl, int type, String url) {
        //更新列表操作
        if (message != null) {
            // The type argument is not forwarded here: text and face messages always become entity
            // type 0, and url becomes src.
            refreshTextListView(senderNick, message, 0, faceUrl, 0, url, "");
        }
    }

    /**
     * This is the single place where chat entries are built. bigEmojiconIndex arrives as 0 from
     * every caller in this class.
     */
    public void refreshTextListView(String name, final V2TIMMessage message, int type, String faceFile, int bigEmojiconIndex, String src, String content) {
        AskChatEntity askChatEntity = new AskChatEntity();
        askChatEntity.setSenderName(name);
        askChatEntity.setMessage(message);
        askChatEntity.setType(type);
        askChatEntity.setFaceFile(faceFile);
        askChatEntity.setBigEmojiconIndex(bigEmojiconIndex);
        askChatEntity.setSrc(src);
        askChatEntity.setContent(content);
        // Hands the entry to the fragment created in initView, so this must not run before
        // initView has assigned askChatFragment.
        notifyRefreshListView(askChatEntity);
    }

    public void notifyRefreshListView(AskChatEntity messageBody) {
        askChatFragment.notifyRefreshListView(messageBody);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed along with the activity, so the stream does not keep
        // playing while the activity is in the background.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }

    }


    @Override
    public Object newP() {
        // Returns no presenter; this activity does all of its work itself.
        return null;
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow, enabled in initView, acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lower and upper bounds passed to setMin/MaxAutoAdjustCacheTime in initView.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    /**
     * One handler serves all four views. room_chat_input_edit is bound here but has no case in the
     * switch, so tapping it does nothing extra.
     */
    @OnClick({R.id.asd_student_chat_send, R.id.living_chat_send_msg,R.id.ask_chat_emoticon_btn,R.id.room_chat_input_edit})
    public void onViewClicked(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.asd_student_chat_send: //聊天发送按钮
            {
                // briefMsg is created from whichever piece comes first: a text message if the
                // input starts with text, a face message if it starts with an emoji. Later pieces
                // are appended to that first element.
                V2TIMMessage briefMsg = null;
                Editable editInput = roomChatInputEdit.getText();
                //判断是否包含特殊字符
                if (IsEmojiUntils.containsEmoji(editInput.toString())){
                    ToastView.toast(this,"请勿输入特殊字符或系统表情！");
                    return;
                }
                if (editInput.length() == 0) {
                    return;
                }

                // The length counts span characters too: "hi" plus emoji 12 is 4 characters.
                if (editInput.length()>40){
                    ToastView.toast(this,"您发送消息过长！");
                    return;
                }

                // getSpans does not promise the spans come back in position order. sortByIndex
                // orders them by start, so offset only moves forward and each text gap is read
                // once.
                ImageSpan[] mImageSpans = editInput.getSpans(0, editInput.length(), ImageSpan.class);
                int offset = 0;
                for (ImageSpan span : sortByIndex(editInput, mImageSpans)) {
                    int start = editInput.getSpanStart(span);
                    int end = editInput.getSpanEnd(span);

                    // Text between the previous span's end and this span's start becomes its own
                    // text element. With "hi", an emoji span "3" and then "yo", the first pass
                    // emits "hi" for characters 0 to 2.
                    if (offset < start) {
                        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
                        v2TIMTextElem.setText(editInput.subSequence(offset, start).toString());
                        if(briefMsg == null){
                            briefMsg = V2TIMManager.getMessageManager().createTextMessage(editInput.subSequence(offset, start).toString());
                        }else if(briefMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
                            briefMsg.getTextElem().appendElem(v2TIMTextElem);
                        }else if(briefMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE){
                            briefMsg.getFaceElem().appendElem(v2TIMTextElem);
                        }
                    }
                    V2TIMFaceElem v2TIMFaceElem = new V2TIMFaceElem();

                    CharSequence faceName = editInput.subSequence(start, end);

                    // The span covers the decimal index written by onExpressionClicked, so "3"
                    // parses to face index 3.
                    int faceIndex = Integer.parseInt(faceName.toString());
                    v2TIMFaceElem.setIndex(faceIndex);

                    // Indexes at or beyond the length of EmoticonUtil.emoticonData add no face
                    // element, but offset still moves past the span, so its text is dropped.
                    if(faceIndex < EmoticonUtil.emoticonData.length){
                        v2TIMFaceElem.setData(EmoticonUtil.emoticonData[faceIndex].getBytes(Charset.forName("UTF-8")));
                        if(briefMsg == null){
                            briefMsg = V2TIMManager.getMessageManager().createFaceMessage(faceIndex, EmoticonUtil.emoticonData[faceIndex].getBytes(Charset.forName("UTF-8")));
                        }else if(briefMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
                            briefMsg.getTextElem().appendElem(v2TIMFaceElem);
                        }else if(briefMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE){
                            briefMsg.getFaceElem().appendElem(v2TIMFaceElem);
                        }
                    }

                    // Moving offset to the span's end makes the next gap start after this emoji.
                    // In the example, offset becomes 3.
                    offset = end;
                }

                // Whatever follows the last span ("yo" in the example) becomes the final text
                // element.
                if (offset < editInput.length()) {
                    V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
                    v2TIMTextElem.setText(editInput.subSequence(offset, editInput.length()).toString());
                    if(briefMsg == null){
                        briefMsg = V2TIMManager.getMessageManager().createTextMessage(editInput.subSequence(offset, editInput.length()).toString());
                    }else if(briefMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT){
                        briefMsg.getTextElem().appendElem(v2TIMTextElem);
                    }else if(briefMsg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE){
                        briefMsg.getFaceElem().appendElem(v2TIMTextElem);
                    }
                }
                // The composed message is not sent as it is. Its elements are flattened into one
                // plain-text message, and each face is replaced by its emoticonData entry.
                V2TIMMessage tempSendMessage = new V2TIMMessage();
                SpannableStringBuilder spannableString = new SpannableStringBuilder();

                if(briefMsg != null && briefMsg.getMessage() != null){
                    List<MessageBaseElement> elementList = briefMsg.getMessage().getMessageBaseElements();
                    if (elementList != null && elementList.size() > 0) {
                        for (int i = 0; i < elementList.size(); i++) {
                            // Element type 1 is read as a TextElement and type 8 as a FaceElement;
                            // elements of any other type are left out of the text.
                            if (elementList.get(i).getElementType() == 1) {
                                spannableString.append(((TextElement) elementList.get(i)).getTextContent());
                            } else if (elementList.get(i).getElementType() == 8) {
                                FaceElement face = (FaceElement) elementList.get(i);
                                spannableString.append(EmoticonUtil.emoticonData[face.getFaceIndex()]);
                            }
                        }
                    }
                }
                // Only non-empty flattened text replaces the default empty V2TIMMessage.
                if (spannableString.length() > 0) {
                    V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
                    v2TIMTextElem.setText(spannableString.toString());
                    tempSendMessage = V2TIMManager.getMessageManager().createTextMessage(spannableString.toString());
                }

                sendGroupText(tempSendMessage);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // After sending, the input is cleared and the compose area collapses back to the
                // "send msg" trigger, the same as on focus loss.
                roomChatInputEdit.setText("");
                //隐藏表情键盘
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow=false;
                roomChatInputEdit.setVisibility(View.GONE);
                livingChatSendMsg.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.living_chat_send_msg: {
                // Opening the input box shows it, hides the trigger and moves focus into it, so
                // the focus listener can collapse it later.
                if (isChatRoom) {
                    if (ischat){
                        roomChatInputEdit.setVisibility(View.VISIBLE);
                        livingChatSendMsg.setVisibility(View.GONE);
                        roomChatInputEdit.requestFocus();
                        inputMethodManager.showSoftInput(roomChatInputEdit, InputMethodManager.SHOW_IMPLICIT);
                    }else {
                        ToastView.toast(this, "您已被禁言！");
                    }
                } else {
                    ToastView.toast(this, "当前聊天室不支持用户发言！");

                }
                break;
            }
            case R.id.ask_chat_emoticon_btn: //表情按钮
            {

                // The emoji button toggles the menu. Opening it also shows the input box and hides
                // the soft keyboard so the two do not overlap.
                if (isEmjoyshow) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow=false;
                    roomChatInputEdit.setVisibility(View.GONE);
                    livingChatSendMsg.setVisibility(View.VISIBLE);
                } else {
                    roomChatInputEdit.setVisibility(View.VISIBLE);
                    livingChatSendMsg.setVisibility(View.GONE);

                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow=true;
                }
                break;
            }

        }
    }

    /**
     * Copies the spans into a list sorted by where they start in editInput. Spans at equal
     * positions keep their relative order, because Collections.sort is stable.
     */
    private List<ImageSpan> sortByIndex(final Editable editInput, ImageSpan[] spans) {
        List<ImageSpan> mSpans = new ArrayList<ImageSpan>();
        for (ImageSpan span : spans) {
            mSpans.add(span);
        }
        Collections.sort(mSpans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                // Subtracting two offsets is enough here; they are non-negative text positions, so
                // the result cannot overflow.
                return editInput.getSpanStart(o1) - editInput.getSpanStart(o2);
            }
        });
        return mSpans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_student_full;
    }

    public void sendGroupText(V2TIMMessage v2TIMMessage){
        // The arguments are: the message, no receiver, the group ID chatRoomId, normal priority,
        // onlineUserOnly false, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage,
                null,
                chatRoomId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false,
                null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                        String user = "";
                        String avatar = "";
                        // Both branches add the sent message as a type 1 entry. Your own message
                        // shows the account's nickname and avatar, any other shows the ones
                        // carried by the message.
                        if(v2TIMMessage.isSelf()){
                            user = accountManager.getAccount().getNickname();
                            avatar = accountManager.getAccount().getAvatar();
                            handleTextMessage(v2TIMMessage, user, avatar, 1, "");
                        }else {
                            user = v2TIMMessage.getNickName();
                            avatar = v2TIMMessage.getFaceUrl();
                            handleTextMessage(v2TIMMessage, user, avatar, 1, "");
                        }
                    }


                    @Override
                    public void onError(int i, String s) {
                        // A failed send is only logged. The input has already been cleared, so the
                        // text is not restored.
                        Log.i("txtxtx", "onError: --->"+i+"--->"+s);
                    }

                });

    }

    /**
     * Declared as the base type, but initEmojicon always creates it as an EmojiconMenu inflated
     * from layout_emojicon_menu.
     */
    protected EmojiconMenuBase emojiconMenu;
    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiconMenuContainer;
    protected InputMethodManager inputManager;
    @BindView(R.id.room_chat_input_edit)
    EditText roomChatInputEdit;
    protected LayoutInflater layoutInflater;
    @BindView(R.id.living_chat_send_msg)
    TextView livingChatSendMsg;
    @BindView(R.id.ask_chat_emoticon_btn)
    ImageView askChatEmoticonBtn;

    /**
     * The menu is inflated and initialised only on the first call, but every call adds it to
     * mEmojiconMenuContainer.
     */
    public void initEmojicon(List<EmojiconGroupEntity> emojiconGroup) {
        if (emojiconMenu == null) {
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            if (emojiconGroup == null) {
                emojiconGroup = new ArrayList<EmojiconGroupEntity>();
                // The first tab holds the small emoji from DefaultEmojiconDatas, and its icon is
                // emoji_0.
                emojiconGroup.add(new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData())));
                //大图表情
                int[] big_emoji = this.big_emoji;
                if (big_emoji != null && big_emoji.length > 0) {
                    Emojicon[] emojicons = new Emojicon[big_emoji.length];
                    // Each big-expression entry stores its position in big_emoji as its index, so
                    // the 16 drawables give indices 0 to 15.
                    for (int i = 0; i < this.big_emoji.length; i++) {
                        emojicons[i] = new Emojicon(Emojicon.Type.BIG_EXPRESSION, i);
                    }
                    emojiconGroup.add(new EmojiconGroupEntity(R.drawable.big_emojicon_icon, Arrays.asList(emojicons), Emojicon.Type.BIG_EXPRESSION));
                }
            }
            ((EmojiconMenu) emojiconMenu).init(emojiconGroup);
        }
        mEmojiconMenuContainer.addView(emojiconMenu);
    }

    /**
     * When the menu is GONE, the keyboard is hidden first and the menu appears 50 ms later on the
     * main handler. Otherwise the menu is switched between VISIBLE and GONE; INVISIBLE counts as
     * not GONE and is made GONE.
     */
    protected void toggleEmojicon() {
        if (emojiconMenu.getVisibility() == View.GONE) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else {
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                emojiconMenu.setVisibility(View.GONE);
            } else {
                emojiconMenu.setVisibility(View.VISIBLE);
            }

        }
    }
    private void hideKeyboard() {
        // The keyboard is hidden only if the window's soft input mode is not already STATE_HIDDEN
        // and some view has focus to supply a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Drawables for the big-expression tab, in order; an entry's position is the index
     * initEmojicon gives it.
     */
    private int[] big_emoji = {
            R.drawable.live_emoji_00,
            R.drawable.live_emoji_01,
            R.drawable.live_emoji_02,
            R.drawable.live_emoji_03,
            R.drawable.live_emoji_04,
            R.drawable.live_emoji_05,
            R.drawable.live_emoji_06,
            R.drawable.live_emoji_07,
            R.drawable.live_emoji_08,
            R.drawable.live_emoji_09,
            R.drawable.live_emoji_10,
            R.drawable.live_emoji_11,
            R.drawable.live_emoji_12,
            R.drawable.live_emoji_13,
            R.drawable.live_emoji_14,
            R.drawable.live_emoji_15,

    };
}
