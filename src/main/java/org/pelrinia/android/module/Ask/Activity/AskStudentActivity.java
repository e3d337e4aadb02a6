/*
 * Runs a student's view of a live question-and-answer study room. It loads room details through
 * the presenter, plays the room's FLV stream with TXLivePlayer, joins the room's IM group and
 * shows chat, queue and question traffic in AskChatFragment. Outgoing chat is built from the input
 * box, where each small emoji sits as an image span over its index digits; room events travel as
 * custom messages whose JSON "type" selects the branch in parseIMMessage. Queue state is kept in
 * queue_nums and userQueueInfoBean and redrawn by UpdateLineNum after each change. Gift payments
 * go through Alipay or WeChat Pay, and their results come back through mHandler1 or an RxBus
 * event.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.github.florent37.viewanimator.ViewAnimator;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.WxPayREsult;
import org.pelrinia.android.lib.TRC.chat.TXSignUtils;
import org.pelrinia.android.lib.TRC.chat.business.LoginBusiness;
import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.model.EmojiconGroupEntity;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.utils.DefaultEmojiconDatas;
import org.pelrinia.android.lib.utils.EmoticonUtil;
import org.pelrinia.android.lib.utils.IsEmojiUntils;
import org.pelrinia.android.lib.widget.MyIm;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.PayResultDialog;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenu;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.lib.widget.pop.AskAddQuestionPopWindows;
import org.pelrinia.android.lib.widget.pop.AskLiveGiftPopWindows;
import org.pelrinia.android.lib.widget.pop.AskQuestionBoxPopWindows;
import org.pelrinia.android.lib.widget.pop.GiftPayPopWindows;
import org.pelrinia.android.module.Ask.Fragment.AskChatFragment;
import org.pelrinia.android.module.Ask.Model.AddLineResult;
import org.pelrinia.android.module.Ask.Model.AddQuestion;
import org.pelrinia.android.module.Ask.Model.AskChatEntity;
import org.pelrinia.android.module.Ask.Model.AskRoomInfoBean;
import org.pelrinia.android.module.Ask.Model.QuestionBoxBean;
import org.pelrinia.android.module.Ask.Model.QuestionBoxResult;
import org.pelrinia.android.module.Ask.Model.UserQueueInfoBean;
import org.pelrinia.android.module.Ask.Present.AskStudentPresent;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Vip.Model.AliPayResult;
import org.pelrinia.android.module.Vip.Model.PayResult;
import org.pelrinia.android.module.Vip.Model.WxPayResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go out through getP() with parameter maps; the public methods that take result models
 * (setData, addlineResult, canclelineResult, QuesttionListResult, attentionResult, setAlipay,
 * setWxpay) redraw the screen from those responses.
 */
public class AskStudentActivity extends XActivity<AskStudentPresent> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ask_look_live_lay)
    LinearLayout askLookLiveLay;
    @BindView(R.id.ask_student_lay)
    LinearLayout askStudentLay;
    @BindView(R.id.ask_video_thumb)
    TXCloudVideoView askVideoThumb;
    @BindView(R.id.ask_video_thumb_img)
    ImageView askVideoThumbImg;
    @BindView(R.id.ask_user_header)
    ImageView askUserHeader;
    @BindView(R.id.ask_user_name)
    TextView askUserName;
    @BindView(R.id.ask_user_attention)
    TextView askUserAttention;
    @BindView(R.id.ask_user_status)
    LinearLayout askUserStatus;
    @BindView(R.id.user_line_people)
    TextView userLinePeople;
    @BindView(R.id.user_line_minute)
    TextView userLineMinute;
    @BindView(R.id.user_lined_minute)
    TextView userLinedMinute;
    @BindView(R.id.user_lined_minute_lay)
    LinearLayout userLinedMinuteLay;
    @BindView(R.id.user_lined_now)
    TextView userLinedNow;
    @BindView(R.id.user_lined_now_lay)
    LinearLayout userLinedNowLay;
    @BindView(R.id.user_lined_sum)
    TextView userLinedSum;
    @BindView(R.id.user_line_look)
    LinearLayout userLineLook;
    @BindView(R.id.ask_student_chat)
    FrameLayout askStudentChat;
    @BindView(R.id.ask_student_chat_lay)
    LinearLayout askStudentChatLay;
    @BindView(R.id.ask_chat_emoticon_btn)
    ImageView askChatEmoticonBtn;
    @BindView(R.id.ask_chat_pic_btn)
    ImageView askChatPicBtn;
    @BindView(R.id.ask_line_up_img)
    ImageView askLineUpImg;
    @BindView(R.id.ask_line_up_tv)
    TextView askLineUpTv;
    @BindView(R.id.ask_line_up_lay)
    LinearLayout askLineUpLay;
    @BindView(R.id.ask_question_box_lay)
    LinearLayout askQuestionBoxLay;
    @BindView(R.id.ask_live_gift)
    ImageView askLiveGift;
    @BindView(R.id.living_chat_input_edit)
    EditText livingChatInputEdit;
    @BindView(R.id.living_chat_input_em)
    ImageView livingChatInputEm;
    @BindView(R.id.living_chat_input_send)
    ImageView livingChatInputSend;
    @BindView(R.id.living_chat_send_msg)
    TextView livingChatSendMsg;
    @BindView(R.id.living_chat_input_lay)
    LinearLayout livingChatInputLay;
    @BindView(R.id.ask_user_status_dot)
    View askUserStatusDot;


    /**
     * Support fragment manager, used once in initView to place the chat fragment into
     * ask_student_chat.
     */
    private FragmentManager manager;
    private AccountManager accountManager;
     /**
      * Inflated once by initEmojicon and reused afterwards; every place that shows or hides it
      * also updates isEmjoyshow, and the two must stay in step.
      */
     protected EmojiconMenuBase emojiconMenu;
    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiconMenuContainer;
    protected InputMethodManager inputManager;
    protected LayoutInflater layoutInflater;
    /**
     * Set only once the IM group is joined or found already joined; living_chat_send_msg refuses
     * to open the input bar until it is true.
     */
    public boolean isInitTx = false;
    /**
     * Set when mHandler gets message 1 after the join; showback reads it to choose between a
     * confirm dialog and an immediate finish.
     */
    private boolean isinitSdk =false;
    /**
     * The emoji click handlers toggle on this flag rather than on the menu's visibility, so it has
     * to match what is on screen.
     */
    private boolean isEmjoyshow = false;
    private AskChatFragment askChatFragment;
    /**
     * Main-thread handler that toggleEmojicon uses to delay showing the menu by 50 ms.
     */
    private Handler handler = new Handler();
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig;
    private boolean isChatRoom = true;//聊天室总开关
    private boolean ischat = true;//个人是否被禁言
    /**
     * Lower and upper bounds for the player's automatic cache adjustment; setData passes them as
     * the minimum and maximum, so the cache target stays between 1.0 and 5.0.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    private String id;
    private AskRoomInfoBean data;
    /**
     * IM group id from the room info. Every outgoing send targets this group, and parseIMMessage
     * drops messages from any other group.
     */
    private String chatRoomId;
    /**
     * Holds the exact listener instance registered in joinIMChatRoom, so onDestroy can remove that
     * same instance.
     */
    private V2TIMAdvancedMsgListener msgListener;
    /**
     * FLV play URL, used by the inline player and handed to the full-screen screen.
     */
    private String pushUrl;
    /**
     * Local count of people waiting. Server results and queue messages from the group both change
     * it, and UpdateLineNum draws it.
     */
    private int queue_nums;
    /**
     * The user's own queue entry, or null when not queued; UpdateLineNum treats status 0 or 1 as
     * queued.
     */
    private UserQueueInfoBean userQueueInfoBean;
    private boolean isPlay =false;
    /**
     * Order number of the latest gift payment, sent back to the server with the payment outcome.
     */
    private String orderNum;
    private AskAddQuestionPopWindows askAddQuestionPopWindows;
    /**
     * The what-code setAlipay posts; mHandler1 matches it as case 1.
     */
    private int SDK_PAY_FLAG = 1;
    private AskQuestionBoxPopWindows askQuestionBoxPopWindows;
    /**
     * True while the user is queued; on ask_line_up_lay it decides between opening the question
     * popup and sending a cancel request.
     */
    private boolean isLine = false;
    /**
     * Switched by group messages 1411 and 1412; while false, tapping the queue button only shows a
     * toast.
     */
    private boolean isAllowLine = true;
    private AskLiveGiftPopWindows askLiveGiftPopWindows;
    /**
     * Sixteen big-emoji drawables. initEmojicon uses the array length to make one BIG_EXPRESSION
     * entry per drawable, with indexes 0 to 15.
     */
    private int[] big_emoji = new int[]{
            R.drawable.live_emoji_00, R.drawable.live_emoji_01,
            R.drawable.live_emoji_02, R.drawable.live_emoji_03, R.drawable.live_emoji_04,
            R.drawable.live_emoji_05, R.drawable.live_emoji_06, R.drawable.live_emoji_07,
            R.drawable.live_emoji_08, R.drawable.live_emoji_09, R.drawable.live_emoji_10,
            R.drawable.live_emoji_11, R.drawable.live_emoji_12, R.drawable.live_emoji_13,
            R.drawable.live_emoji_14, R.drawable.live_emoji_15
    };

    /**
     * Starts this screen with the room id under the "id" extra, which initData reads back.
     */
    public static void show(Activity activity, String id) {
        Router.newIntent(activity)
                .putString("id", id)
                .to(AskStudentActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(this);
        // The id must be read before getData, which sends it as answer_room_id. initView runs
        // first so that the chat fragment and emoji menu exist before any server result or IM
        // message reaches them.
        id = getIntent().getStringExtra("id");
        initView();
        getData();
        // Keyed by this screen, so onDestroy removes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WxPayREsult>() {
            @Override
            public void onEvent(WxPayREsult wxPayREsult) {
                // WeChat Pay results arrive here as a bare status code; getWxPayResult treats 2 as
                // success and 1 or 3 as failure.
                getWxPayResult(wxPayREsult.getStatus());
            }
        });

    }

    /**
     * Sets up the toolbar, the chat fragment and the emoji input panel. The handlers below switch
     * askStudentChatLay (the plain chat bar) and livingChatInputLay (the typing bar) by changing
     * their visibility together.
     */
    public void initView() {
        toolbarTitle.setText("答疑自习室");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment gets type 1 in its arguments; the instance is kept so that
        // notifyRefreshListView can push rows into it.
        askChatFragment = new AskChatFragment();
        Bundle bd = new Bundle();
        bd.putInt("type", 1);
        askChatFragment.setArguments(bd);
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.ask_student_chat, askChatFragment);
        transaction.commit();
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutInflater = LayoutInflater.from(this);
        // Losing focus closes the whole typing mode: the emoji menu, the isEmjoyshow flag and the
        // input bar are reset, and the plain chat bar returns.
        livingChatInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    askStudentChatLay.setVisibility(View.VISIBLE);
                    livingChatInputLay.setVisibility(View.GONE);
                }
            }
        });
        // Null selects the built-in emoji groups.
        initEmojicon(null);
        // 初始化表情布局
        toggleEmojicon();
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                // Small emoji are inserted into the text box, while big ones are sent at once as
                // their own message.
                if (emojicon.getType() != Emojicon.Type.BIG_EXPRESSION) {
                    // If the asset can't be opened, the IOException is swallowed and nothing is
                    // inserted.
                    try {
                        // The asset name comes from the emoji index; for example, index 7 opens
                        // emoticon/emoji_7.png.
                        InputStream ims = AskStudentActivity.this.getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png", emojicon.getIndex()));
                        Bitmap bMap = BitmapFactory.decodeStream(ims);
                        Matrix matrix = new Matrix();
                        int width = bMap.getWidth();
                        int height = bMap.getHeight();
                        //缩放图片动作
                        matrix.postScale(1f, 1f);
                        Bitmap bMapScale = Bitmap.createBitmap(bMap, 0, 0, width, height, matrix, true);
                        // The index digits become the span's text, so the box holds "7" under the
                        // image. The send path later parses these digits back into a face index.
                        String outStr = String.valueOf(emojicon.getIndex());
                        SpannableString spannable = new SpannableString(String.valueOf(emojicon.getIndex()));
                        MyIm myIm = new MyIm(AskStudentActivity.this, bMapScale);
                        spannable.setSpan(myIm, 0, outStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // append always adds at the end of the text, whatever the cursor position.
                        livingChatInputEdit.append(spannable);
                        ims.close();
                    } catch (IOException e) {
                    }

                } else {
                    if (emojicon.getType() == Emojicon.Type.BIG_EXPRESSION) {
                        // Choosing a big emoji sends it and closes the input panel in one step, so
                        // there is nothing left to confirm.
                        sendBigEmojicon(emojicon.getIndex());
                        emojiconMenu.setVisibility(View.GONE);
                        isEmjoyshow = false;
                        askStudentChatLay.setVisibility(View.VISIBLE);
                        livingChatInputLay.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                // Builds a key-down backspace event and feeds it to the box, so the menu's delete
                // button acts like one press of the keyboard's delete key.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
                livingChatInputEdit.dispatchKeyEvent(event);
            }
        });
        // Fades the live status dot from opaque to clear and back over 1.5 s; a repeat count of -1
        // means the animation loops until the view goes away.
        ViewAnimator.animate(askUserStatusDot).alpha(1,0,1).repeatCount(-1).duration(1500).start();
    }

    @Override
    public AskStudentPresent newP() {
        return new AskStudentPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        // Removes the IM listener so group messages stop reaching this screen once it is
        // destroyed.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        if (mLivePlayer != null) {
            // The player exists only after setData has run, hence the null check.
            mLivePlayer.stopPlay(true);
        }
        super.onDestroy();
    }

    /**
     * Asks the presenter for room details, keyed by answer_room_id.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("answer_room_id", id);
        getP().AskRoomInfo(AskStudentActivity.this, map);
    }

    /**
     * Stores the room info, fills the header, derives the queue state, then starts IM and the
     * stream. initLiving must come after chatRoomId is set, because it joins that group.
     */
    public void setData(AskRoomInfoBean data) {
        this.data = data;
        chatRoomId = data.getGroup_id();
        pushUrl = data.getLive_play_url_flv();
        // For example, 6 waiting shows "6 人排队"; UpdateLineNum below may rewrite this label from
        // queue_nums.
        userLinePeople.setText(data.getQueue_nums() + " 人排队");
        ImageLoader.getSingleton().displayCircleImage(AskStudentActivity.this, data.getCreate_user().getAvatar(), askUserHeader);
        askUserName.setText(data.getCreate_user().getNickname());
        if (data.getUser_attention() == 1) {
            askUserAttention.setText("已关注");
        } else {
            askUserAttention.setText("关注");
        }
        queue_nums = data.getQueue_nums();
        userQueueInfoBean = data.getUser_queue_info();
        // UpdateLineNum needs both queue_nums and userQueueInfoBean set first, which is why they
        // are assigned just above.
        UpdateLineNum();

        initLiving();
        // Each call makes a new player, bound to the inline video view and filled edge to edge.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(askVideoThumb);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mPlayConfig = new TXLivePlayConfig();
        // The cache adjusts automatically between CACHE_TIME_FAST and CACHE_TIME_SMOOTH; a lost
        // connection is retried up to 10 times with a retry interval setting of 6.
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setConnectRetryCount(10);
        mPlayConfig.setConnectRetryInterval(6);
        mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
        mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
        // Hardware decoding is turned on only when the reported SDK version number is above 19.
        if(RoomLiveActivity.getSDKVersionNumber() > 19){
            mLivePlayer.stopPlay(true);
            mLivePlayer.enableHardwareDecode(true);
        }
        mLivePlayer.setConfig(mPlayConfig);
        // Playback starts with the config already applied, using the FLV live type to match the
        // URL from the room info.
        mLivePlayer.startPlay(pushUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV); // 播放
        // The listener only logs, so play events and network stats change nothing on screen.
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
    }

    /**
     * Joins the room's IM group. When no IM user is signed in, it logs in first with the account's
     * stored IM id and signature, and the join runs only from the login success callback.
     */
    public void initLiving() {
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            joinIMChatRoom(chatRoomId);
        } else {
            LoginBusiness.loginIm(accountManager.getAccount().getIm_id(), accountManager.getAccount().getIm_sign(), new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    SysMsg("加入聊天室失败！");
                    if (TXSignUtils.SignOut(i)) {
                        Map<String, String> map = new HashMap<>();
                    }
                }

                @Override
                public void onSuccess() {
                    joinIMChatRoom(chatRoomId);
                }
            });
        }
    }
    public void SysMsg(String course) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(course);
    }
    /**
     * Joins the group and then sets up the conversation lookup, the message listener, the join
     * notice and the ready flags. Only code 10013 leads to that set-up; any other error code just
     * goes to SysMsg.
     */
    private void joinIMChatRoom(String chatRoomID) {
        V2TIMManager.getInstance().joinGroup(chatRoomID, "加入聊天室" + chatRoomID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onError(10013, ""); // joined: the same set-up as when already in the group
            }

            @Override
            public void onError(int i, String s) {
                if (i == 10013) {
                    // isInitTx is what lets living_chat_send_msg open the typing bar.
                    isInitTx = true;
                    if (isInitTx) {
                        final V2TIMValueCallback<V2TIMConversation> conversationV2TIMValueCallback = new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e("dddddddddddd", "onError: code--->" + code + "desc--->" + desc);
                            }

                            @Override
                            public void onSuccess(V2TIMConversation messageReceipts) {
                                Log.e("dddddddddddd", "onSuccess: ");
                            }
                        };
                        String CONVERSION_GROUP_PREFIX = "group_%s";
                        // The conversation id is "group_" plus the group id, so group 123 gives
                        // group_123; the lookup result is only logged.
                        String conversationID = String.format(CONVERSION_GROUP_PREFIX, chatRoomID);
                        V2TIMManager.getConversationManager().getConversation(conversationID, conversationV2TIMValueCallback);
                        // The listener is saved in msgListener at registration for onDestroy. Each
                        // new message goes to parseIMMessage, which filters by group.
                        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
                            @Override
                            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                                super.onRecvC2CReadReceipt(receiptList);
                            }

                            @Override
                            public void onRecvNewMessage(V2TIMMessage msg) {
                                super.onRecvNewMessage(msg);
                                parseIMMessage(msg);
                            }

                            @Override
                            public void onRecvMessageRevoked(String msgID) {
                                super.onRecvMessageRevoked(msgID);
                            }
                        });
                        // Message 1 on mHandler marks the room as joined, which turns on the exit
                        // confirmation in showback.
                        mHandler.sendEmptyMessage(1);
                        // Announces this user to the group with a type 1401 custom message.
                        sendjoinRoom();
                    }
                } else {
                    SysMsg("加入聊天室失败");
                }
            }
        });
    }

    /**
     * Follows the room's creator by sending the current user as from_uid and the creator as to_uid
     * for this room.
     */
    public void addAttention() {
        Map<String, String> map = new HashMap<>();
        map.put("answer_room_id", id);
        map.put("from_uid", "" + accountManager.getAccount().getUid());
        map.put("to_uid", "" + data.getCreate_uid());
        getP().AskRoomAttention(AskStudentActivity.this, map);
    }

    /**
     * Called after a follow succeeds; the label changes to 已关注 without fetching the room info
     * again.
     */
    public void attentionResult() {
        askUserAttention.setText("已关注");
    }
    /**
     * Acts on a queue join only while the question popup exists and the result is not null;
     * otherwise nothing changes and the popup stays open.
     */
    public void addlineResult(AddLineResult data) {
        if (askAddQuestionPopWindows!=null) {
            if (data != null) {
                ToastView.toast(context,"排队成功！");
                Map<String, String> map = new HashMap<>();
                map.put("answer_room_id", id);
                map.put("uid", "" + accountManager.getAccount().getUid());
                // Reloads the user's question list, which opens the question box if the list is
                // not empty.
                getP().AskQuestionList(AskStudentActivity.this, map);
                // Counts the user locally and sets the entry's status to 0, so UpdateLineNum turns
                // the button into cancel and sets isLine to true.
                queue_nums++;
                userQueueInfoBean = data.getResult().getUser_queue_info();
                userQueueInfoBean.setStatus(0);
                UpdateLineNum();
                // A 1406 message tells the other members, and their parseIMMessage adds one to
                // their own count.
                sendSuccessLine();
                userLinedMinuteLay.setVisibility(View.VISIBLE);
                userLinedNowLay.setVisibility(View.VISIBLE);
                userLinePeople.setVisibility(View.GONE);
                userLineMinute.setVisibility(View.GONE);
                // The wait estimate is three minutes per place: seq 4 shows 12 minutes and
                // position 4 out of queue_nums.
                userLinedMinute.setText(""+ data.getResult().getUser_queue_info().getSeq()*3);
                userLinedNow.setText(""+data.getResult().getUser_queue_info().getSeq());
                userLinedSum.setText("/"+queue_nums+"位");
                askAddQuestionPopWindows.dismiss();
            }
        }
    }
    /**
     * Undoes a queue entry locally: one fewer waiting and no own entry, so UpdateLineNum restores
     * the join button. A 1407 message lets the other members subtract one.
     */
    public void canclelineResult() {
        queue_nums--;
        userQueueInfoBean = null;
        UpdateLineNum();
        cancleSuccessLine();
        ToastView.toast(context,"取消排队");
    }

    /**
     * Shows the question box only for a non-empty list; a null or empty list creates no popup.
     */
    public void QuesttionListResult(QuestionBoxResult result) {
        if (result.getResult().getQuestion_list() != null && result.getResult().getQuestion_list().size() > 0) {
            askQuestionBoxPopWindows = new AskQuestionBoxPopWindows(AskStudentActivity.this,result.getResult().getQuestion_list());
            askQuestionBoxPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            askQuestionBoxPopWindows.showAtLocation((View) findViewById(R.id.ask_student_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick({R.id.user_line_look, R.id.ask_user_attention, R.id.ask_look_live_lay, R.id.ask_question_box_lay,
            R.id.living_chat_send_msg, R.id.ask_chat_emoticon_btn, R.id.ask_line_up_lay, R.id.ask_live_gift, R.id.ask_chat_pic_btn,
            R.id.living_chat_input_em, R.id.living_chat_input_send})
    public void onViewClicked(View view) {
        // Shared by the cases below to hide or show the keyboard.
        InputMethodManager inputList = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.ask_user_attention:
                addAttention();
                break;
            case R.id.living_chat_input_send://文本消息发送
                Editable ed = livingChatInputEdit.getText();
                V2TIMMessage v2TIMMessage2 = null;
                // System emoji in the raw text are rejected. The in-app emoji are stored as index
                // digits under image spans, not as emoji characters.
                if (IsEmojiUntils.containsEmoji(ed.toString())) {
                    ToastView.toast(AskStudentActivity.this,"请勿输入特殊字符或系统表情！");
                    return;
                } else {
                    if (ed.length() == 0) {
                        return;
                    }
                    // The limit counts raw characters, so each in-app emoji uses as many of the 40
                    // as its index has digits; index 12 uses two.
                    if (ed.length() > 40) {
                        ToastView.toast(AskStudentActivity.this,"您发送消息过长！");
                        return;
                    }
                    // s marks where the text not yet copied begins. Each span splits the text into
                    // the plain run before it and one face element.
                    int s = 0;
                    // Spans are sorted by start position so that the pieces are appended in
                    // reading order.
                    List<ImageSpan> imageSpans = sortByIndex(ed, ed.getSpans(0, ed.length(), ImageSpan.class));
                    for (ImageSpan imageSpan : imageSpans) {
                        //选中区域开始的字标index
                        int start = ed.getSpanStart(imageSpan);
                        //选中区域结束字符index
                        int end = ed.getSpanEnd(imageSpan);
                        // Text between the previous span and this one becomes a text element; for
                        // "hi" + emoji 12 + "!", the first pass adds "hi".
                        if (s < start) {
                            V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
                            v2TIMTextElem.setText(ed.subSequence(s, start).toString());
                            // The first piece creates the message, and later pieces are appended
                            // to whichever element the message started with, text or face.
                            if (v2TIMMessage2 == null) {
                                v2TIMMessage2 = V2TIMManager.getMessageManager().createTextMessage(ed.subSequence(s, start).toString());
                            } else {
                                if (v2TIMMessage2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                    v2TIMMessage2.getTextElem().appendElem(v2TIMTextElem);
                                } else if (v2TIMMessage2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                    v2TIMMessage2.getFaceElem().appendElem(v2TIMTextElem);
                                }
                            }
                        }
                        V2TIMFaceElem v2TIMFaceElem = new V2TIMFaceElem();
                        // The span covers the index digits, so the text "12" parses to face 12.
                        int faceIndex = Integer.parseInt(ed.subSequence(start, end).toString());
                        v2TIMFaceElem.setIndex(faceIndex);
                        // An index past the end of the emoticonData table adds no face element,
                        // but s still moves past its digits.
                        if (faceIndex < EmoticonUtil.emoticonData.length) {
                            v2TIMFaceElem.setData(EmoticonUtil.emoticonData[faceIndex].getBytes(Charset.forName("UTF-8")));
                            if (v2TIMMessage2 == null) {
                                v2TIMMessage2 = V2TIMManager.getMessageManager().createFaceMessage(faceIndex, EmoticonUtil.emoticonData[faceIndex].getBytes(Charset.forName("UTF-8")));
                            } else {
                                if (v2TIMMessage2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                    v2TIMMessage2.getTextElem().appendElem(v2TIMFaceElem);
                                } else if (v2TIMMessage2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                    v2TIMMessage2.getFaceElem().appendElem(v2TIMFaceElem);
                                }
                            }
                        }
                        s = end; //截字字符串串起点标记
                    }
                    // Any text after the last span is added last, such as the "!" in the example
                    // above.
                    if (s < ed.length()) {
                        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
                        v2TIMTextElem.setText(ed.subSequence(s, ed.length()).toString());
                        if (v2TIMMessage2 == null) {
                            v2TIMMessage2 = V2TIMManager.getMessageManager().createTextMessage(ed.subSequence(s, ed.length()).toString());
                        } else {
                            if (v2TIMMessage2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                v2TIMMessage2.getTextElem().appendElem(v2TIMTextElem);
                            } else if (v2TIMMessage2.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                v2TIMMessage2.getFaceElem().appendElem(v2TIMTextElem);
                            }
                        }
                    }
                }

                // The composed message is then flattened into one plain string: text parts are
                // copied, and each face becomes its emoticonData entry, so the group receives a
                // single text message.
                V2TIMMessage v2TIMMessage = new V2TIMMessage();
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    if (v2TIMMessage2 != null && v2TIMMessage2.getMessage() != null) {
                        List<MessageBaseElement> messageBaseElements = v2TIMMessage2.getMessage().getMessageBaseElements();
                        if (messageBaseElements != null && messageBaseElements.size() > 0) {
                            for (int i = 0; i < messageBaseElements.size(); i++) {
                                // Element type 1 is read as TextElement and type 8 as FaceElement,
                                // matching the casts below.
                                if (messageBaseElements.get(i).getElementType() == 1) {
                                    TextElement textContent = (TextElement) messageBaseElements.get(i);
                                    stringBuilder.append(textContent.getTextContent());
                                } else if (messageBaseElements.get(i).getElementType() == 8) {
                                    FaceElement faceElement = (FaceElement) messageBaseElements.get(i);
                                    stringBuilder.append(EmoticonUtil.emoticonData[faceElement.getFaceIndex()]);
                                }

                            }
                        }
                    }
                // The message built above replaces the initial one only when the flattened string
                // is not empty.
                if (stringBuilder.length() > 0) {
                    V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
                    v2TIMTextElem.setText(stringBuilder.toString());
                    v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(stringBuilder.toString());
                }
                // After sending, the keyboard is hidden, the box is cleared and the plain chat bar
                // is shown again.
                sendGroupText(v2TIMMessage);
                inputList.hideSoftInputFromWindow(view.getWindowToken(), 0);
                livingChatInputEdit.setText("");
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                askStudentChatLay.setVisibility(View.VISIBLE);
                livingChatInputLay.setVisibility(View.GONE);
                break;
            case R.id.living_chat_input_em:
                // Toggles the menu inside the open typing bar; closing it also returns to the
                // plain chat bar.
                if(isEmjoyshow){
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    livingChatInputLay.setVisibility(View.GONE);
                    askStudentChatLay.setVisibility(View.VISIBLE);
                }else{
                    inputList.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                }
                break;
            // The live area and the queue look area both open the full-screen player with the same
            // URL and group id.
            case R.id.ask_look_live_lay:
                AskStudentFullActivity.show(AskStudentActivity.this,pushUrl,chatRoomId);
                break;
            case R.id.user_line_look:
                AskStudentFullActivity.show(AskStudentActivity.this,pushUrl,chatRoomId);
                break;
            // Opens the typing bar with the emoji menu instead of the keyboard, or closes both
            // when the menu is already up.
            case R.id.ask_chat_emoticon_btn:
                if(isEmjoyshow){
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    askStudentChatLay.setVisibility(View.VISIBLE);
                    livingChatInputLay.setVisibility(View.GONE);
                }else{
                    askStudentChatLay.setVisibility(View.GONE);
                    livingChatInputLay.setVisibility(View.VISIBLE);
                    inputList.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                }
                break;
            case R.id.living_chat_send_msg:
                // Typing is allowed only after the group join, while the room allows chat and the
                // user is not muted. Each failed check shows its own toast.
                if (isInitTx) {
                    if(isChatRoom){
                        if (ischat) {
                            askStudentChatLay.setVisibility(View.GONE);
                            livingChatInputLay.setVisibility(View.VISIBLE);
                            // Focus is requested before showSoftInput so the keyboard attaches to
                            // this box. Losing focus later closes the typing bar through the focus
                            // listener set in initView.
                            livingChatInputEdit.requestFocus();
                            inputList.showSoftInput(livingChatInputEdit,InputMethodManager.SHOW_IMPLICIT);
                        } else {
                            ToastView.toast(AskStudentActivity.this,"您已被禁言！");
                        }
                    }else{
                        ToastView.toast(AskStudentActivity.this,"当前聊天室不支持用户发言！");
                    }
                }else{
                    ToastView.toast(AskStudentActivity.this,"自习室尚未加入成功");
                }
                break;
            case R.id.ask_chat_pic_btn:
                // Lets the user pick or take one image; the result returns to onActivityResult
                // under REQUEST_CODE_CHOOSE3.
                Matisse.from(AskStudentActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .maxSelectable(1)
                        .countable(true)
                        .theme(R.style.Matisse_theme_custom)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE3);
                break;
            case R.id.ask_line_up_lay:
                // Not queued opens the question popup if the room allows queueing; already queued
                // sends a cancel request.
                if (!isLine) {
                    if (isAllowLine) {
                        askAddQuestionPopWindows = new AskAddQuestionPopWindows(AskStudentActivity.this);
                        askAddQuestionPopWindows.setSubmitListener(new AskAddQuestionPopWindows.submitListener() {
                            @Override
                            public void submit(String content, String src) {
                                // The question goes to the server as a JSON array holding one
                                // AddQuestion with its text and image url.
                                AddQuestion addQuestion = new AddQuestion();
                                addQuestion.setQuestion_content(content);
                                addQuestion.setQuestion_url(src);
                                List<AddQuestion> addQuestions=new ArrayList<>();
                                addQuestions.add(addQuestion);
                                Map<String, String> map = new HashMap<>();
                                map.put("answer_room_id", id);
                                map.put("question_array", JSON.toJSONString(addQuestions));
                                getP().addQuestionLine(AskStudentActivity.this, map);
                            }
                        });
                        askAddQuestionPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        askAddQuestionPopWindows.showAtLocation((View) findViewById(R.id.ask_student_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        ToastView.toast(context,"当前房间暂时不允许排队！");
                    }
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("answer_room_id", id);
                    getP().cancleQuestionLine(AskStudentActivity.this, map);
                }
                break;
            case R.id.ask_question_box_lay:
                // Opens this user's question box for the room, through QuesttionListResult.
                Map<String, String> map = new HashMap<>();
                map.put("answer_room_id", id);
                map.put("uid", "" + accountManager.getAccount().getUid());
                getP().AskQuestionList(AskStudentActivity.this, map);
                break;
            case R.id.ask_live_gift:
                // Choosing a gift opens a second popup for the payment method. The inner listener
                // keeps the gift position to look up its product_id.
                askLiveGiftPopWindows = new AskLiveGiftPopWindows(AskStudentActivity.this,data.getGift_list());
                askLiveGiftPopWindows.setSendGiftListener(new AskLiveGiftPopWindows.sendGiftListener() {
                    @Override
                    public void sendGift(int pos) {
                        GiftPayPopWindows giftPayPopWindows = new GiftPayPopWindows(AskStudentActivity.this);
                        giftPayPopWindows.setSendGiftListener(new GiftPayPopWindows.payGiftListener() {
                            @Override
                            public void sendGift(int pos1) {
                                // Position 0 pays with Alipay (payment_method 2) and 1 with WeChat
                                // Pay (payment_method 1); other positions do nothing.
                                if(pos1==0){
                                    getAliPay(2,""+data.getGift_list().get(pos).getProduct_id());
                                }else if(pos1==1){
                                    getWxPay(1,""+data.getGift_list().get(pos).getProduct_id());
                                }
                            }
                        });
                        giftPayPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        giftPayPopWindows.showAtLocation((View) findViewById(R.id.ask_student_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
                askLiveGiftPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                askLiveGiftPopWindows.showAtLocation((View) findViewById(R.id.ask_student_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Sends to the room group at normal priority, with no receiver user and no push info. On
     * success the sent message is shown locally; send errors are only logged.
     */
    public void sendGroupText(V2TIMMessage message) {
        V2TIMManager.getMessageManager().sendMessage(message, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Own messages are labelled with the account's nickname and avatar rather than the
                // message's own fields.
                if (v2TIMMessage.isSelf()) {
                    handleTextMessage(v2TIMMessage, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(),"");
                } else {
                    String name = null;
                    String facefile = null;
                    if (v2TIMMessage != null) {
                        name = v2TIMMessage.getNickName();
                        facefile = v2TIMMessage.getFaceUrl();
                    } else {
                        name = v2TIMMessage.getSender();
                    }
                    handleTextMessage(v2TIMMessage, name, facefile,"");
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("txtxtx", "onError: --->" + code + "--->" + desc);
            }
        });

    }

    private void handleTextMessage(V2TIMMessage v2TIMMessage, String name, String facefile,String src) {
        refreshText(v2TIMMessage, name, facefile,src);
    }

    /**
     * Null messages are skipped; text rows use type 0 and carry no big-emoji index.
     */
    public void refreshText(V2TIMMessage v2TIMMessage, String name, String facfile,String src) {
        if (v2TIMMessage != null) {
            refreshTextListView(name, v2TIMMessage, 0, facfile, 0, src,"");
        }
    }

    //刷新文本消息列表
    public void refreshTextListView(String name, V2TIMMessage v2TIMMessage, int type, String facefile, int bigEmojiconIndex, String src, String txt) {
        // Packs one chat row and hands it to the fragment. The type values used in this class are
        // 0 for text, 1 for question, 3 for image and 4 for big emoji.
        AskChatEntity entity = new AskChatEntity();
        entity.setSenderName(name);
        entity.setMessage(v2TIMMessage);
        entity.setType(type);
        entity.setFaceFile(facefile);
        entity.setBigEmojiconIndex(bigEmojiconIndex);
        entity.setSrc(src);
        entity.setContent(txt);
        notifyRefreshListView(entity);

    }

    public void notifyRefreshListView(AskChatEntity entity) {
        // askChatFragment is created in initView, so this must not run before initView has run.
        askChatFragment.notifyRefreshListView(entity);
    }

    //对消息中表情排序
    private List<ImageSpan> sortByIndex(final Editable edit, ImageSpan[] spans) {
        // Copies the spans into a list and sorts them by start position; spans at 5 and 2 come out
        // as 2 then 5. Collections.sort is stable, so ties keep their order.
        List<ImageSpan> list = new ArrayList<>();
        for (ImageSpan span : spans) {
            list.add(span);
        }
        Collections.sort(list, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                return edit.getSpanStart(o1) - edit.getSpanStart(o2);
            }
        });

        return list;
    }
    /**
     * 收到新消息
     *
     * @param v2TIMMessage
     */
    private void parseIMMessage(V2TIMMessage v2TIMMessage) {
        // Drops messages with no group or from another group, so only this room's traffic reaches
        // the chat list.
        if (TextUtils.isEmpty(v2TIMMessage.getGroupID()) || !chatRoomId.equals(v2TIMMessage.getGroupID())) {
            return;
        }
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            JSONObject jsonObject = null;
            V2TIMCustomElem v2TIMCustomElem = v2TIMMessage.getCustomElem();
            try {
                // The custom data is parsed as a JSON object; a payload that isn't JSON is logged,
                // and the method returns below.
                jsonObject = new JSONObject(new String(v2TIMCustomElem.getData()));
                Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            // A missing type reads as -1, which matches no case and does nothing. Sender fields
            // use the key "nickename", as the send methods here write it.
            int type = jsonObject.optInt("type", -1);
            String name = jsonObject.optString("nickename", "");
            String facefile = jsonObject.optString("avatar", "");
            switch (type) {
                case 1409:
                    String floatingTxt=jsonObject.optString("question_content");
                    String floatingImg=jsonObject.optString("question_img");
                    String floatingName=jsonObject.optString("qeustion_nickename");
                    // A question is shown as one type 1 line, "name:content", or "name:[图片]" when
                    // the content is empty.
                    refreshTextListView(name, v2TIMMessage, 1, facefile, 0, "",TextUtils.isEmpty(floatingTxt)?floatingName+":[图片]":floatingName+":"+floatingTxt);
                    break;
                case 1403://被踢
                    // Only the user named in out_uid leaves; everyone else ignores the message.
                    if (jsonObject.optString("out_uid").equals("" + accountManager.getAccount().getUid())) {
                         sendExitRoom();
                    }
                    break;
                case 1404://解散
                    // Every member leaves through sendExitRoom, which stops the player and
                    // finishes once the send returns.
                    sendExitRoom();
                    break;
                case 1405://大表情
                    // A missing index falls back to 1.
                    int bigEmojiconIndex = jsonObject.optInt("big_emojicon_index", 1);
                    refreshTextListView("", v2TIMMessage, 4, facefile, bigEmojiconIndex,"","");
                    break;
                case 1411://允许排队
                    isAllowLine =true;
                    break;
                case 1412://禁止排队
                    isAllowLine=false;
                    break;
                case 1406://排队
                    // Another member joined or left the queue, so the count is adjusted and
                    // redrawn.
                    queue_nums++;
                    UpdateLineNum();
                    break;
                case 1407://取消排队
                    queue_nums--;
                    UpdateLineNum();
                    break;
                case 1408:
                    // Each entry in question_list is added to the chat as type 1 with its author's
                    // name, avatar, image url and text; then one place leaves the queue.
                    List<QuestionBoxBean> questionMsg = JSON.parseArray(jsonObject.optString("question_list"), QuestionBoxBean.class);
                    if (questionMsg != null && questionMsg.size() > 0) {
                        for (int i = 0; i <questionMsg.size() ; i++) {
                            refreshTextListView(questionMsg.get(i).getUser().getNickname(), v2TIMMessage, 1, questionMsg.get(i).getUser().getAvatar(), 0,questionMsg.get(i).getQuestion_url(),questionMsg.get(i).getQuestion_content());
                        }
                    }
                    queue_nums--;
                    // A waiting user (status 0) moves up one place: current_seq 3 becomes 2, shown
                    // as 2 and 6 minutes.
                    if (userQueueInfoBean!= null && userQueueInfoBean.getStatus() == 0) {
                        int seq=userQueueInfoBean.getCurrent_seq();
                        userQueueInfoBean.setCurrent_seq(seq-1);
                    }
                    UpdateLineNum();
                    break;
                case 1413://图片消息
                    // Images carry their url in src and are shown as type 3.
                    refreshTextListView(name, v2TIMMessage, 3, facefile, 0, jsonObject.optString("src", ""), "");
                    break;
            }
        } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            // Plain text and face messages: own copies use the account details, and others use the
            // sender's nickname and face url, or the sender id when the nickname is empty.
            if (v2TIMMessage.isSelf()) {
                handleTextMessage(v2TIMMessage, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(),"");
            } else {
                String name = null;
                String facefile = null;
                if (v2TIMMessage == null || "".equals(v2TIMMessage.getNickName())) {
                    name = v2TIMMessage.getSender();
                } else {
                    name = v2TIMMessage.getNickName();
                    facefile = v2TIMMessage.getFaceUrl();
                }
                String userid = v2TIMMessage.getUserID();
                handleTextMessage(v2TIMMessage, name, facefile,"");
            }
        }

    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_student;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same exit confirmation
        // as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the menu only once. With no groups given, it builds two: the default small emoji
     * set and a BIG_EXPRESSION group with one entry per big_emoji drawable.
     */
    public void initEmojicon(List<EmojiconGroupEntity> emojiconGroupList) {
        if (emojiconMenu == null) {
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<>();
                emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData())));
                if (big_emoji != null && big_emoji.length > 0) {
                    Emojicon[] emojicons = new Emojicon[big_emoji.length];
                    for (int i = 0; i < big_emoji.length; i++) {
                        emojicons[i] = new Emojicon(Emojicon.Type.BIG_EXPRESSION, i);
                    }
                    emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.big_emojicon_icon, Arrays.asList(emojicons), Emojicon.Type.BIG_EXPRESSION));
                }
            }
            ((EmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        // The menu view is added to its container each time this method runs.
        mEmojiconMenuContainer.addView(emojiconMenu);

    }

    /**
     * Showing the menu waits 50 ms after the keyboard is asked to hide, so the two don't compete
     * for space; a visible menu is hidden instead.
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
        // Asks to hide the keyboard only when the window isn't already set to keep it hidden and
        // some view has focus, since the window token comes from that view.
        if ((this.getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Sends a big emoji as a custom type 1405 message with the sender's name, avatar, uid, IM id
     * and index. It is added to the local list only after the send succeeds; failures are silent.
     */
    public void sendBigEmojicon(int index) {
        String name=accountManager.getAccount().getNickname();
        String facefile=accountManager.getAccount().getAvatar();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1405);
            jsonObject.put("nickename",name);
            jsonObject.put("avatar",facefile);
            String uid=""+accountManager.getAccount().getUid();
            String im_id=""+accountManager.getAccount().getIm_id();
            jsonObject.put("uid",uid);
            jsonObject.put("im_id",im_id);
            jsonObject.put("big_emojicon_index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Custom messages here carry the JSON bytes with description "800" and no extension.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage sentMessage) {
                // Shown locally as type 4, using the name, avatar and index captured above.
                refreshTextListView(name, v2TIMMessage, 4, facefile, index,"","");
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * Broadcasts type 1401 with the user's details after the group join; the send result is
     * ignored.
     */
    public void sendjoinRoom() {
        String name=accountManager.getAccount().getNickname();
        String facefile=accountManager.getAccount().getAvatar();
        String uid=""+accountManager.getAccount().getUid();
        String im_id=""+accountManager.getAccount().getIm_id();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",1401);
            jsonObject.put("nickename",name);
            jsonObject.put("avatar",facefile);
            jsonObject.put("uid",uid);
            jsonObject.put("im_id",im_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * Sends type 1402 with the user's details. Success and failure alike stop the stream and close
     * the screen, so leaving does not hang on the network.
     */
    public void sendExitRoom() {
        String name=accountManager.getAccount().getNickname();
        String facefile=accountManager.getAccount().getAvatar();
        String uid=""+accountManager.getAccount().getUid();
        String im_id=""+accountManager.getAccount().getIm_id();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",1402);
            jsonObject.put("nickename",name);
            jsonObject.put("avatar",facefile);
            jsonObject.put("uid",uid);
            jsonObject.put("im_id",im_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                mLivePlayer.stopPlay(true);
                finish();
            }

            @Override
            public void onError(int i, String s) {
              mLivePlayer.stopPlay(true);
              finish();
            }
        });
    }
    /**
     * Type 1406 tells the group that this user queued; parseIMMessage on other screens adds one to
     * queue_nums.
     */
    public void sendSuccessLine() {
        String name=accountManager.getAccount().getNickname();
        String facefile=accountManager.getAccount().getAvatar();
        String uid=""+accountManager.getAccount().getUid();
        String im_id=""+accountManager.getAccount().getIm_id();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",1406);
            jsonObject.put("nickename",name);
            jsonObject.put("avatar",facefile);
            jsonObject.put("uid",uid);
            jsonObject.put("im_id",im_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * Type 1407 tells the group that this user left the queue. This one calls createCustomMessage
     * with the data alone, so, unlike the other sends, it sets no description or extension.
     */
    public void cancleSuccessLine() {
        String name=accountManager.getAccount().getNickname();
        String facefile=accountManager.getAccount().getAvatar();
        String uid=""+accountManager.getAccount().getUid();
        String im_id=""+accountManager.getAccount().getIm_id();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",1407);
            jsonObject.put("nickename",name);
            jsonObject.put("avatar",facefile);
            jsonObject.put("uid",uid);
            jsonObject.put("im_id",im_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes());
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    protected void onPause() {
        // The stream pauses with the screen and resumes on return; both steps are skipped while
        // setData has not yet created a player.
        super.onPause();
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
    /**
     * Request code that links the image picker to its branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE3 = 23;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE3:
                // Only a confirmed pick is uploaded, and only the first returned path is used.
                if (resultCode == RESULT_OK) {
                    List<String> list = new ArrayList<>();
                    list.addAll(Matisse.obtainPathResult(data));
                    UploadTxImage uploadTxImage = new UploadTxImage(AskStudentActivity.this, list.get(0), 1);
                    uploadTxImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                        @Override
                        public void onImageSrcClick(String src, String url) {
                            // An empty src sends nothing. Otherwise the send is posted to mHandler
                            // as message 18, so it runs on the handler's thread rather than inside
                            // the upload callback.
                            if (!TextUtils.isEmpty(src)) {
                                Message message = new Message();
                                message.what = 18;
                                Bundle bundle = new Bundle();
                                bundle.putString("src", src);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    uploadTxImage.UploadImag();
                }
                break;
        }
    }
    /**
     * Sends type 1413 with the uploaded image address and, on success, shows it locally as type 3.
     */
    public void sendImageMessage(String src) {
        String name=accountManager.getAccount().getNickname();
        String facefile=accountManager.getAccount().getAvatar();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",1413);
            jsonObject.put("src",src);
            jsonObject.put("nickename",name);
            jsonObject.put("avatar",facefile);
            jsonObject.put("im_id", accountManager.getAccount().getIm_id());
            jsonObject.put("uid", ""+accountManager.getAccount().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage sentMessage) {
                refreshTextListView(name, v2TIMMessage, 3, facefile, 0,src, "");
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
    /**
     * Main-thread handler for two steps: 18 sends an uploaded image, and 1 marks the room as
     * joined.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 18: //发送图片消息
                    Bundle data = msg.getData();
                    String src = data.getString("src");
                    sendImageMessage(src);
                    break;
                case 1: //加入聊天室成功
                    // isinitSdk turns on the confirm dialog in showback.
                    isinitSdk = true;
                    SysMsg("聊天室加入成功");
                    break;
            }
        }
    };
    /**
     * Builds the Alipay order request for one product in this room, with payment_source 2 and the
     * chosen payment_method.
     */
    public void getAliPay(int productType, String product_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
        map.put("product_id", product_id);
        map.put("answer_room_id", id);
        map.put("payment_method", "" + productType);
        map.put("payment_source", "2");
        getP().getAliPay(AskStudentActivity.this, map);
    }
    /**
     * The same request as getAliPay, sent to the presenter's WeChat Pay call.
     */
    public void getWxPay(int productType, String product_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
        map.put("product_id", product_id);
        map.put("answer_room_id", id);
        map.put("payment_method", "" + productType);
        map.put("payment_source", "2");
        getP().getWxPay(AskStudentActivity.this, map);
    }
    /**
     * payV2 blocks while the payment runs, so it is called on a new thread. The result map is
     * handed back through mHandler1 with what = SDK_PAY_FLAG.
     */
    public void setAlipay(AliPayResult data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AskStudentActivity.this);
                Map<String, String> result = null;
                try {
                    // The order number is saved first so the result handler can report it.
                    orderNum = data.getResult().getOrder_info().getOrder_no();
                    result = alipay.payV2(data.getResult().getOrder_str(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler1.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Registers the app with the WeChat API and sends a PayReq built from the server's order_arr
     * fields. The outcome arrives later as a WxPayREsult on the bus.
     */
    public void setWxpay(WxPayResult data) {
        orderNum = data.getResult().getOrder_info().getOrder_no();
        String app_id = "WX_APP_ID_PLACEHOLDER";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(AskStudentActivity.this, app_id, false);
        msgApi.registerApp(app_id);
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
        request.partnerId = data.getResult().getOrder_arr().getPartnerid();
        request.prepayId = data.getResult().getOrder_arr().getPrepayid();
        request.packageValue = data.getResult().getOrder_arr().getPackageX();
        request.nonceStr = data.getResult().getOrder_arr().getNoncestr();
        request.timeStamp = data.getResult().getOrder_arr().getTimestamp();
        request.sign = data.getResult().getOrder_arr().getSign();
        msgApi.sendReq(request);
    }
    public void getWxPayResult(int status) {


        // Status 2 reports return_status 1 and shows the success dialog, whose button opens
        // RoomListActivity with 2. Statuses 1 and 3 report return_status 2 and show the failure
        // dialog, and any other status does nothing.
        if (status == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
            map.put("return_status", "1");
            map.put("order_no", orderNum);
            getP().getWxOrderReturn(AskStudentActivity.this, map);
            PayResultDialog payResultDialog = new PayResultDialog(AskStudentActivity.this);
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    RoomListActivity.show(AskStudentActivity.this, 2);
                }
            });
            payResultDialog.showDialog("VIP开通成功！", "恭喜你，已开通VIP！", 1, "立即学习");

        } else if(status==1){
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
            map.put("return_status", "2");
            map.put("order_no", orderNum);
            getP().getWxOrderReturn(AskStudentActivity.this, map);
            PayResultDialog payResultDialog = new PayResultDialog(AskStudentActivity.this);
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            payResultDialog.showDialog("支付失败！", "", 3, "我知道了");
        }else if(status==3){
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
            map.put("return_status", "2");
            map.put("order_no", orderNum);
            getP().getWxOrderReturn(AskStudentActivity.this, map);
            PayResultDialog payResultDialog = new PayResultDialog(AskStudentActivity.this);
            payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                }
            });
            payResultDialog.showDialog("支付失败！", "", 3, "我知道了");
        }
    }
    /**
     * Takes Alipay outcomes posted by setAlipay; only what = 1 is handled.
     */
    private Handler mHandler1 = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    long a = System.currentTimeMillis();
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
                        map.put("return_status", "1");
                        map.put("order_no", orderNum);
                        getP().getOrderReturn(AskStudentActivity.this, map);
                        PayResultDialog payResultDialog = new PayResultDialog(AskStudentActivity.this);
                        payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick() {
                                RoomListActivity.show(AskStudentActivity.this, 2);
                            }
                        });
                        payResultDialog.showDialog("VIP开通成功！", "恭喜你，已开通VIP！", 1, "立即学习");

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // "6001" and every other status that isn't the success code report
                        // return_status 2 through getOrderReturn and show the same failure dialog.
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
                        map.put("return_status", "2");
                        map.put("order_no", orderNum);
                        getP().getOrderReturn(AskStudentActivity.this, map);
                        PayResultDialog payResultDialog = new PayResultDialog(AskStudentActivity.this);
                        payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick() {
                            }
                        });
                        payResultDialog.showDialog("支付失败！", "", 3, "我知道了");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", "" + AccountManager.getInstance(AskStudentActivity.this).getAccount().getUid());
                        map.put("return_status", "2");
                        map.put("order_no", orderNum);
                        getP().getOrderReturn(AskStudentActivity.this, map);
                        PayResultDialog payResultDialog = new PayResultDialog(AskStudentActivity.this);
                        payResultDialog.setOnSubmitClickListener(new PayResultDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick() {
                            }
                        });
                        payResultDialog.showDialog("支付失败！", "", 3, "我知道了");
                    }
                    break;
            }
        }
    };

    /**
     * Redraws the queue button and counters from userQueueInfoBean and queue_nums. Status 0 or 1
     * counts as queued; any other status, or null, counts as not queued and sets isLine to false.
     */
    public void UpdateLineNum() {
        if(userQueueInfoBean!=null) {
            if (userQueueInfoBean.getStatus() == 0 || userQueueInfoBean.getStatus() == 1 ) {
                isLine=true;
                askLineUpImg.setImageResource(R.drawable.ask_line_cancle);
                askLineUpTv.setText("取消排队");
            } else {
                askLineUpImg.setImageResource(R.drawable.ask_line_up);
                askLineUpTv.setText("排队提问");
                isLine=false;
            }
        }else{
            askLineUpImg.setImageResource(R.drawable.ask_line_up);
            askLineUpTv.setText("排队提问");
            isLine=false;
        }
        userLinedSum.setText("/"+queue_nums+"位");
        if (userQueueInfoBean!= null ) {
            if (userQueueInfoBean.getStatus() == 0 || userQueueInfoBean.getStatus() == 1 ) {
                userLinedMinuteLay.setVisibility(View.VISIBLE);
                userLinedNowLay.setVisibility(View.VISIBLE);
                userLinePeople.setVisibility(View.GONE);
                userLineMinute.setVisibility(View.GONE);
                // Queued users see their place and a wait of three minutes per place: current_seq
                // 5 shows 5 and 15, plus "/8位" when queue_nums is 8.
                userLinedMinute.setText(""+userQueueInfoBean.getCurrent_seq()*3);
                userLinedNow.setText(""+userQueueInfoBean.getCurrent_seq());
                userLinedSum.setText("/"+queue_nums+"位");
            } else {
                userLinedMinuteLay.setVisibility(View.GONE);
                userLinedNowLay.setVisibility(View.GONE);
                userLinePeople.setVisibility(View.VISIBLE);
                userLineMinute.setVisibility(View.VISIBLE);
                // Everyone else sees the count and the wait a new entry would face: 4 waiting
                // gives 4人排队 and 12 minutes.
                userLinePeople.setText(queue_nums+"人排队");
                userLineMinute.setText("现在排队，预计等待"+(queue_nums*3)+"分钟");
            }
        } else {
            userLinedMinuteLay.setVisibility(View.GONE);
            userLinedNowLay.setVisibility(View.GONE);
            userLinePeople.setVisibility(View.VISIBLE);
            userLineMinute.setVisibility(View.VISIBLE);
            userLinePeople.setText(queue_nums+"人排队");
            userLineMinute.setText("现在排队，预计等待"+(queue_nums*3)+"分钟");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to showback; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showback();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Before the group is joined, the screen just finishes. After the join, the user must confirm,
     * and sendExitRoom announces the exit and then finishes.
     */
    public void showback() {
        if(isinitSdk){
            MessageTipDialog fullScreenDialog = new MessageTipDialog(AskStudentActivity.this);
            fullScreenDialog.showDialog("关闭答疑自习室", "您确认要关闭自习室吗？", "关闭", "取消", true);
            fullScreenDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit) {
                    if (isSubmit) {
                        sendExitRoom();
                    }
                }
            });
            fullScreenDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes system back to the same confirmation path as the back key and the toolbar arrow.
        showback();
    }
}
