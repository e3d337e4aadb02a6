/*
 * Runs the teacher side of a live Q&A study room: it loads the room info through the presenter,
 * sends the local camera and microphone into a real-time TRTC room, relays that room to a CDN push
 * URL, and joins the room's IM group chat. setData is the hinge: it stores the group ID and push
 * URL, starts the elapsed-time ticker and the queue counter, then enters the video room and the
 * chat. Each step then starts the next through callbacks: onEnterRoom sets the mix layout, and
 * onSetMixTranscodingConfig starts CDN publishing. Incoming group messages go through
 * parseIMMessage, which turns custom JSON commands into queue, leave-mic and question-box actions
 * and passes chat entries to AskChatFragment. Outgoing text, emoticons and images are built here
 * and sent to the same group, and the exit paths share releaseVideoRoom, which does nothing on a
 * second call.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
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
import org.pelrinia.android.lib.TRC.GenerateTestUserSig;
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
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenu;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.lib.widget.pop.AskQuestionBoxPopWindows;
import org.pelrinia.android.module.Ask.Fragment.AskChatFragment;
import org.pelrinia.android.module.Ask.Model.AskChatEntity;
import org.pelrinia.android.module.Ask.Model.AskFinishLive;
import org.pelrinia.android.module.Ask.Model.AskRoomInfoBean;
import org.pelrinia.android.module.Ask.Model.QuestionBoxBean;
import org.pelrinia.android.module.Ask.Present.AskTeacherPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Teacher screen built on XActivity with AskTeacherPresent as its presenter; requests go out
 * through getP(), and setData, setLineStatus and finishLiveResult are the public methods that take
 * room info, queue status and finish data.
 */
public class AskTeacherActivity extends XActivity<AskTeacherPresent> {

    /**
     * Set to true when the group join succeeds or reports that the user is already a member; it is
     * public and is not read anywhere else in this class.
     */
    public boolean isInitTx = false;
    /**
     * Becomes true only when mHandler handles message 1, which is posted after the chat group is
     * joined; showback reads it to decide whether leaving needs a confirmation dialog first.
     */
    private boolean isinitSdk = false;
    /**
     * Whether the emoticon panel should be showing; the click handlers flip it, and it is cleared
     * when the room input loses focus, when a big expression is picked and after a message is
     * sent.
     */
    private boolean isEmjoyshow = false;
    /**
     * Must be assigned in initView before initEmojicon runs, because initEmojicon uses it to
     * inflate the emoticon menu.
     */
    protected LayoutInflater layoutInflater;
    @BindView(R.id.ask_chat_pic_btn)
    ImageView askChatPicBtn;
    @BindView(R.id.ask_chat_emoticon_btn)
    ImageView askChatEmoticonBtn;
    @BindView(R.id.asd_student_chat_send)
    TextView asdStudentChatSend;
    @BindView(R.id.ask_question_box_lay)
    LinearLayout askQuestionBoxLay;
    @BindView(R.id.ask_look_only_img)
    ImageView askLookOnlyImg;
    @BindView(R.id.ask_look_only_lay)
    LinearLayout askLookOnlyLay;
    @BindView(R.id.ask_line_up_img)
    ImageView askLineUpImg;
    @BindView(R.id.ask_line_up_tv)
    TextView askLineUpTv;

    @BindView(R.id.ask_line_up_lay)
    LinearLayout askLineUpLay;
    /**
     * Chat list fragment; every chat entry built in this class reaches it through
     * notifyRefreshListView.
     */
    private AskChatFragment askChatFragment;
    private AccountManager accountManager;

    /**
     * Room ID taken from the "id" extra; it is sent as answer_room_id in every presenter request
     * and is also parsed as the integer TRTC room ID, so it has to be numeric.
     */
    private String id;
    private AskRoomInfoBean data;
    /**
     * CDN address from the room info; startPushLive reads it only after the mix-config callback,
     * so setData assigns it before the video room is entered.
     */
    private String pushUrl;
    protected InputMethodManager inputManager;
    /**
     * Shared TRTC engine; it is null before setData and again after releaseVideoRoom, and that
     * null check is what makes a repeated release do nothing.
     */
    private TRTCCloud mTRTCCloud;

    @BindView(R.id.room_chat_input_edit)
    EditText roomChatInputEdit;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ask_teacher_lay)
    RelativeLayout askTeacherLay;
    @BindView(R.id.ask_video_teacher)
    TXCloudVideoView askVideoTeacher;
    @BindView(R.id.ask_student_chat_lay)
    LinearLayout askStudentChatLay;
    @BindView(R.id.ask_student_chat)
    FrameLayout askStudentChat;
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
    @BindView(R.id.ask_live_time_dot)
    View askLiveTimeDot;
    @BindView(R.id.ask_live_time)
    TextView askLiveTime;
    @BindView(R.id.ask_live_line_people)
    TextView askLiveLinePeople;
    @BindView(R.id.ask_teacheer_back)
    ImageView askTeacheerBack;
    /**
     * Used only to delay showing the emoticon panel in toggleEmojicon.
     */
    private Handler handler = new Handler();
    private FragmentManager manager;
    /**
     * Both chat flags start as true and nothing in this class changes them; together they decide
     * whether the send-message label opens the input bar or shows a toast.
     */
    private boolean isChatRoom = true;
    private boolean ischat = true;

    protected EmojiconMenuBase emojiconMenu;
    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiconMenuContainer;

    private AskQuestionBoxPopWindows askQuestionBoxPopWindows;
    /**
     * IM group ID; setData replaces this initial value with data.getGroup_id() before the join,
     * and parseIMMessage drops any message from another group.
     */
    private String chatRoomId = "@TGS#3BUKDW4GY";
    /**
     * Kept so onDestroy can unregister the same listener instance; it stays null if the group join
     * never succeeded.
     */
    private V2TIMAdvancedMsgListener msgListener;
    /**
     * Flipped by the look-only button; here it only decides which icon that button shows.
     */
    private boolean isOnly = false;
    /**
     * Updated by the 1411/1412 group commands and by setLineStatus; the line-up button reads it to
     * choose which queuing_status to request.
     */
    private boolean isAllowLine = true;//可以上麦
    /**
     * Starts from the room info, then moves up or down by one with each queue command;
     * UpdateLineNum shows it.
     */
    private int queue_nums;


    /**
     * Starts this screen with the room ID under the "id" extra, which initData reads back.
     */
    public static void show(Activity activity, String id) {
        Router.newIntent(activity).to(AskTeacherActivity.class).putString("id", id).launch();
    }


    /**
     * Order matters: the account and room ID must be set before initView builds the UI and before
     * getData sends the room-info request that later leads to setData.
     */
    @Override
    public void initData(Bundle state) {
        accountManager = AccountManager.getInstance(this);
        id = getIntent().getStringExtra("id");
        initView();
        getData();
    }

    public void initView() {
        // Mounts AskChatFragment with argument type 2 in the ask_student_chat container, then
        // builds the emoticon panel and wires its listener.
        toolbarTitle.setText("答疑自习室");
        askChatFragment = new AskChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        askChatFragment.setArguments(bundle);
        manager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = manager.beginTransaction();
        beginTransaction.replace(R.id.ask_student_chat, askChatFragment);
        beginTransaction.commit();
        inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutInflater = LayoutInflater.from(this);
        // When the room input loses focus, the emoticon panel and that input are hidden and the
        // send-message label is shown again.
        roomChatInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    roomChatInputEdit.setVisibility(View.GONE);
                    livingChatSendMsg.setVisibility(View.VISIBLE);
                }
            }
        });

        // initEmojicon(null) builds the default emoticon groups; toggleEmojicon then flips the
        // panel away from whatever visibility the inflated layout gives it.
        initEmojicon(null);
        toggleEmojicon();
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(Emojicon emojiCon) {
                // A small emoticon is loaded from assets/emoticon/emoji_N.png and appended to the
                // input as its index digits covered by a MyIm image span. For example, index 12
                // appends the text "12" with the span over both characters; the send path later
                // parses those digits back into a face index.
                if (emojiCon.getType() != Emojicon.Type.BIG_EXPRESSION) {
                    try {
                        InputStream in = null;
                        in = getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png", emojiCon.getIndex()));

                        Bitmap android = BitmapFactory.decodeStream(in);
                        Matrix matrix = new Matrix();
                        int width = android.getWidth();
                        int height = android.getHeight();
                        matrix.postScale(1.0f, 1.0f);
                        // Scaling by 1.0 in both directions gives a filtered copy that is the same
                        // size as the decoded bitmap.
                        android = Bitmap.createBitmap(android, 0, 0, width, height, matrix, true);
                        String resontext = String.valueOf(emojiCon.getIndex());
                        SpannableString spannableString = new SpannableString(String.valueOf(emojiCon.getIndex()));
                        MyIm span = new MyIm(AskTeacherActivity.this, android);
                        spannableString.setSpan(span, 0, resontext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        livingChatInputEdit.append(spannableString);
                        // Reached only when decoding succeeds; if the asset cannot be opened, the
                        // empty catch below means nothing is appended.
                        in.close();

                    } catch (IOException e) {
                    }
                } else if (emojiCon.getType() == Emojicon.Type.BIG_EXPRESSION) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    roomChatInputEdit.setVisibility(View.GONE);
                    livingChatSendMsg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDeleteImageClicked() {
                // Sends a soft-keyboard DEL key-down to the input, so the delete button acts like
                // pressing backspace at the cursor.
                KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                livingChatInputEdit.dispatchKeyEvent(event);
            }
        });
    }

    /**
     * Requests the room info for this room; the result is expected to come back through setData.
     */
    public void getData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("answer_room_id", id);
        getP().AskRoomInfo(this, maps);
    }

    /**
     * The group ID and push URL are stored first because initLiving joins chatRoomId and the later
     * startPushLive reads pushUrl.
     */
    public void setData(AskRoomInfoBean data) {
        this.data = data;
        chatRoomId = data.getGroup_id();
        pushUrl = data.getLive_push_url();
        // The elapsed time is the server's current time minus the actual start time, and the
        // ticker adds one per second. For example, a difference of 125 makes the first tick show
        // 02:06.
        baseTimer = (long) (data.getCurrent_time() - data.getActual_start_time());
        initTime();
        // The live dot fades from opaque to clear and back every 1.5 seconds, and a repeat count
        // of -1 makes it repeat forever.
        ViewAnimator.animate(askLiveTimeDot)
                .alpha(1, 0, 1)
                .repeatCount(-1)
                .duration(1500)
                .start();

        queue_nums = data.getQueue_nums();
        // The counter label is shown before the video and chat are set up, so it appears even if
        // those fail.
        UpdateLineNum();
        initTRTCSDK();
        initLiving();
    }

    private void initTRTCSDK() {
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        // Most callbacks only log or defer to super. The working chain is onEnterRoom, which
        // starts preview and audio and sends the mix config, then onSetMixTranscodingConfig, which
        // starts CDN publishing.
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int i, String s, Bundle bundle) {
                Log.i("txtxtxtx", "onError: ---->" + s + "---->" + i);
                super.onError(i, s, bundle);
            }

            @Override
            public void onWarning(int i, String s, Bundle bundle) {
                Log.i("txtxtxtx", "onWarning: ---->" + s + "---->" + i);
                super.onWarning(i, s, bundle);
            }

            @Override
            public void onEnterRoom(long l) {
                Log.i("txtxtxtx", "onEnterRoom: ---->" + l);
                // The first argument selects the front camera, and the preview is drawn into
                // askVideoTeacher; local audio capture starts right after.
                mTRTCCloud.startLocalPreview(true, askVideoTeacher);
                mTRTCCloud.startLocalAudio();
                setMixTranscodingConfig();
            }

            @Override
            public void onExitRoom(int i) {
                Log.i("txtxtxtx", "onExitRoom: ---->" + i);
                super.onExitRoom(i);
            }

            @Override
            public void onSwitchRole(int i, String s) {
                super.onSwitchRole(i, s);
            }

            @Override
            public void onConnectOtherRoom(String s, int i, String s1) {
                Log.i("txtxtxtx", "onConnectOtherRoom: ---->" + i);
                super.onConnectOtherRoom(s, i, s1);
            }

            @Override
            public void onDisConnectOtherRoom(int i, String s) {
                Log.i("txtxtxtx", "onDisConnectOtherRoom: ---->" + i);
                super.onDisConnectOtherRoom(i, s);
            }

            @Override
            public void onRemoteUserEnterRoom(String s) {
                Log.i("txtxtxtx", "onRemoteUserEnterRoom: ---->" + s);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                Log.i("txtxtxtx", "onRemoteUserLeaveRoom: ---->" + userId + "--->" + reason);
                super.onRemoteUserLeaveRoom(userId, reason);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                Log.i("txtxtxtx", "onUserVideoAvailable: ---->" + userId + "--->");
                super.onUserVideoAvailable(userId, available);
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                super.onUserAudioAvailable(userId, available);
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                IntentFilter mHomeKeyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            }

            @Override
            public void onFirstAudioFrame(String s) {
                super.onFirstAudioFrame(s);
            }

            @Override
            public void onSendFirstLocalVideoFrame(int i) {
                super.onSendFirstLocalVideoFrame(i);
            }

            @Override
            public void onSendFirstLocalAudioFrame() {
                super.onSendFirstLocalAudioFrame();
            }

            @Override
            public void onUserEnter(String s) {
                super.onUserEnter(s);

            }

            @Override
            public void onUserExit(String s, int i) {
                super.onUserExit(s, i);
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
                super.onNetworkQuality(trtcQuality, arrayList);
            }

            @Override
            public void onStatistics(TRTCStatistics trtcStatistics) {
                super.onStatistics(trtcStatistics);
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
            }

            @Override
            public void onTryToReconnect() {
                super.onTryToReconnect();
            }

            @Override
            public void onConnectionRecovery() {
                super.onConnectionRecovery();
            }

            @Override
            public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int i, int i1) {
                super.onSpeedTest(trtcSpeedTestResult, i, i1);
            }

            @Override
            public void onCameraDidReady() {
                super.onCameraDidReady();
            }

            @Override
            public void onMicDidReady() {
                super.onMicDidReady();
            }

            @Override
            public void onAudioRouteChanged(int i, int i1) {
                super.onAudioRouteChanged(i, i1);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {
                super.onUserVoiceVolume(arrayList, i);

            }

            @Override
            public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {
                super.onRecvCustomCmdMsg(s, i, i1, bytes);
            }

            @Override
            public void onMissCustomCmdMsg(String s, int i, int i1, int i2) {
                super.onMissCustomCmdMsg(s, i, i1, i2);
            }

            @Override
            public void onRecvSEIMsg(String s, byte[] bytes) {
                super.onRecvSEIMsg(s, bytes);
            }

            @Override
            public void onStartPublishing(int i, String s) {
                super.onStartPublishing(i, s);
            }

            @Override
            public void onStopPublishing(int i, String s) {
                super.onStopPublishing(i, s);
            }

            @Override
            public void onStartPublishCDNStream(int i, String s) {
                Log.i("txtxtxtx", "onStartPublishCDNStream: -->" + i + "===>" + s);
                super.onStartPublishCDNStream(i, s);
            }

            @Override
            public void onStopPublishCDNStream(int i, String s) {
                Log.i("txtxtxtx", "onStopPublishCDNStream: -->" + i + "===>" + s);
                super.onStopPublishCDNStream(i, s);
            }

            @Override
            public void onSetMixTranscodingConfig(int i, String s) {
                super.onSetMixTranscodingConfig(i, s);
                Log.i("txtxtxtx", "onSetMixTranscodingConfig: -->" + i + "===>" + s);
                startPushLive();
            }

            @Override
            public void onAudioEffectFinished(int i, int i1) {
                super.onAudioEffectFinished(i, i1);
            }

            @Override
            public void onScreenCaptureStarted() {
                super.onScreenCaptureStarted();
            }

            @Override
            public void onScreenCapturePaused() {
                super.onScreenCapturePaused();
            }

            @Override
            public void onScreenCaptureResumed() {
                super.onScreenCaptureResumed();
            }

            @Override
            public void onScreenCaptureStopped(int i) {
                super.onScreenCaptureStopped(i);
            }
        });
        // The SDK reports voice volume every 300 ms, and audio plays through the speaker.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);

        // The user ID string is built from the account uid; setMixTranscodingConfig builds the
        // same string so the mix layout points at this user.
        String userId = "" + (AccountManager.getInstance(this).getAccount().getUid());
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // Integer.parseInt throws NumberFormatException when the room ID is not a plain integer,
        // and in that case enterRoom is never reached.
        params.roomId = Integer.parseInt(id);
        params.userId = userId;
        params.sdkAppId = 0;
        // The user signature comes from GenerateTestUserSig for this exact user ID, so the two
        // must stay paired.
        params.userSig = GenerateTestUserSig.genTestUserSig(userId);
        // Entry is asynchronous; onEnterRoom is the next step of setup.
        mTRTCCloud.enterRoom(params, 0);

        mTRTCCloud.setLocalViewFillMode(0);
    }

    /**
     * If the IM SDK already has a logged-in user, the group is joined straight away. Otherwise the
     * account's IM id and signature are used to log in, and the join happens only in onSuccess. A
     * failed login never joins, so isinitSdk stays false and back leaves without asking for
     * confirmation.
     */
    public void initLiving() {
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            joinIMChatRoom(chatRoomId);
        } else {
            LoginBusiness.loginIm(accountManager.getAccount().getIm_id(), accountManager.getAccount().getIm_sign(), new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    if (TXSignUtils.SignOut(i)) {
                        Map<String, Object> params = new HashMap<>();

                    }
                }

                @Override
                public void onSuccess() {
                    joinIMChatRoom(chatRoomId);
                }
            });


        }
    }

    private void joinIMChatRoom(String chatRoomId) {
        // The second argument is the join request message; only the callback result matters to the
        // logic here.
        V2TIMManager.getInstance().joinGroup(chatRoomId, "加入聊天室" + chatRoomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // On a successful join, message 1 marks the chat as ready for showback, the group
                // conversation is looked up with an ID of the form "group_" plus the group ID, and
                // a message listener sends every new message to parseIMMessage.
                isInitTx = true;
                if (isInitTx) {
                    mHandler.sendEmptyMessage(1);
                    V2TIMManager.getConversationManager().getConversation(String.format("group_%s", chatRoomId), new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation v2TIMConversation) {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    // The listener is stored in msgListener within the same expression, so
                    // onDestroy can later remove exactly this instance.
                    V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
                        @Override
                        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                            super.onRecvNewMessage(v2TIMMessage);
                            parseIMMessage(v2TIMMessage);
                        }

                        @Override
                        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> list) {
                            super.onRecvC2CReadReceipt(list);
                        }

                        @Override
                        public void onRecvMessageRevoked(String s) {
                            super.onRecvMessageRevoked(s);
                        }

                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                // Only error 10013 (already a member) goes on to the same setup as a successful
                // join; any other join error leaves the chat unset and isinitSdk false.
                if (i == 10013) {
                    //10013已在群中
                    isInitTx = true;
                    if (isInitTx) {
                        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", chatRoomId), new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(V2TIMConversation v2TIMConversation) {

                            }
                        });
                        mHandler.sendEmptyMessage(1);
                        // On this path the listener overrides only onRecvNewMessage; everything it
                        // receives goes through parseIMMessage just as on the success path.
                        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
                            @Override
                            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                                super.onRecvNewMessage(v2TIMMessage);
                                parseIMMessage(v2TIMMessage);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 设置云端混流（转码）配置
     */
    public void setMixTranscodingConfig() {
        // The canvas is a 1080×1920 portrait frame at 1000 video bitrate, with 48 kHz, 64 kbps
        // stereo audio.
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.videoWidth = 1080;
        config.videoHeight = 1920;
        config.videoBitrate = 1000;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 2;
        config.appId = 0;
        config.bizId = 0;

        ArrayList<TRTCCloudDef.TRTCMixUser> mixUsers = new ArrayList<TRTCCloudDef.TRTCMixUser>();

        // The mix has one user only: the local teacher stream fills the whole canvas at z-order 0,
        // so the CDN output is simply the teacher's camera.
        TRTCCloudDef.TRTCMixUser localUser = new TRTCCloudDef.TRTCMixUser();
        // This user ID must match the one given to enterRoom, and the room ID here is the raw
        // string form of the same room.
        localUser.userId = "" + AccountManager.getInstance(this).getAccount().getUid();
        localUser.roomId = id;
        localUser.x = 0;
        localUser.y = 0;
        localUser.width = 1080;
        localUser.height = 1920;
        localUser.zOrder = 0;
        localUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        mixUsers.add(localUser);
        // 设置最终转码参数
        config.mixUsers = mixUsers;
        // The server's reply comes back through onSetMixTranscodingConfig, which then calls
        // startPushLive.
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * Relays the mixed stream to pushUrl; the outcome is only logged in onStartPublishCDNStream.
     */
    public void startPushLive() {
        TRTCCloudDef.TRTCPublishCDNParam param = new TRTCCloudDef.TRTCPublishCDNParam();
        param.url = pushUrl;
        param.appId = 0;
        param.bizId = 0;
        mTRTCCloud.startPublishCDNStream(param);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public AskTeacherPresent newP() {
        return new AskTeacherPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature is only accepted before content is added, so the theme, no-title
        // and fullscreen flags are set before super.onCreate; ButterKnife then binds the views of
        // the inflated layout.
        setTheme(R.style.Theme_AppStartLoadTranslucent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The IM listener is removed first, then the video room is released (this does nothing if
        // an exit path already released it), then the pending clock tick is dropped.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        releaseVideoRoom();
        if (mTimeHandler != null) {
            // Removing what 0 ends the self-rescheduling ticker; otherwise the handler would keep
            // posting itself after the screen is gone.
            mTimeHandler.removeMessages(0);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_teacher;
    }

    private void parseIMMessage(V2TIMMessage message) {
        // Only group messages whose group ID equals chatRoomId go on; direct messages and messages
        // from other groups return here.
        if (!TextUtils.isEmpty(message.getGroupID())) {
            if (!chatRoomId.equals(message.getGroupID())) {
                return;
            }
        } else {
            return;
        }
        int type = message.getElemType();
        String sender = message.getSender();
        String senderName = null;
        String faceFile = null;
        if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem elem = message.getCustomElem();
            JSONObject jsonObject = null;
            try {
                // The custom payload is decoded with the platform default charset, the same
                // charset the senders below use with getBytes(); malformed JSON is logged and the
                // message dropped.
                jsonObject = new JSONObject(new String(elem.getData()));
                Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            // A missing type becomes -1 and falls to the default case, so unknown commands are
            // ignored.
            int cmd = jsonObject.optInt("type", -1);
            String nickname = jsonObject.optString("nickename", "");
            String avatar = jsonObject.optString("avatar", "");
            switch (cmd) {
                // Leave mic: only when out_uid equals this user's uid does finishLive ask the
                // server to end the room; commands aimed at other users are ignored.
                case 1403://下麦
                    String id = "" + accountManager.getAccount().getUid();
                    if (jsonObject.optString("out_uid").equals(id)) {
                        finishLive();
                    }
                    break;
                // Question box: an empty question text shows the asker's name followed by a
                // picture placeholder, otherwise name:question; both become type-1 entries under
                // the sender's nickname and avatar.
                case 1409://提问箱
                    String questions = jsonObject.optString("question_content");
                    String questionImg = jsonObject.optString("question_img");
                    String questionNickame = jsonObject.optString("qeustion_nickename");
                    if (TextUtils.isEmpty(questions)) {
                        refreshTextListView(nickname, message, 1, avatar, 0, "", questionNickame + ":[图片]");
                    } else {
                        refreshTextListView(nickname, message, 1, avatar, 0, "", questionNickame + ":" + questions);
                    }
                    break;
                case 1405://表情
                    // Big emoticon: the index defaults to 1 when absent and becomes a type-4 entry
                    // with no sender name.
                    int emojiconIndex = jsonObject.optInt("big_emojicon_index", 1); //大表情的index
                    refreshTextListView("", message, 4, avatar, emojiconIndex, "", "");
                    break;
                case 1413://图片聊天
                    // Image chat: the uploaded image URL in "src" becomes a type-3 entry under the
                    // sender's nickname and avatar.
                    String src = jsonObject.optString("src", "");
                    refreshTextListView(nickname, message, 3, avatar, 0, src, "");
                    break;
                case 1406://排队人员+1
                    queue_nums++;
                    UpdateLineNum();
                    break;
                case 1407://排队人员-1
                    queue_nums--;
                    UpdateLineNum();
                    break;
                // Accepted questions: each entry in question_list becomes a type-1 chat entry with
                // that asker's name, avatar, image URL and text, and the queue then drops by
                // exactly one however many entries arrived. For example, three accepted questions
                // add three entries and lower the count by one.
                case 1408://-接收老师接收那些问题
                    String questionListString = jsonObject.optString("question_list");
                    List<QuestionBoxBean> beans = JSON.parseArray(questionListString, QuestionBoxBean.class);
                    if (beans != null && beans.size() > 0) {
                        for (int i = 0; i < beans.size(); i++) {
                            refreshTextListView(beans.get(i).getUser().getNickname(), message, 1, beans.get(i).getUser().getAvatar(), 0, beans.get(i).getQuestion_url(), beans.get(i).getQuestion_content());
                        }
                    }
                    queue_nums--;
                    UpdateLineNum();
                    break;
                // The 1411 and 1412 commands only change isAllowLine; the line-up icon and label
                // change only in setLineStatus.
                case 1411://-允许排队
                    isAllowLine = true;
                    break;
                case 1412://-暂停排队
                    isAllowLine = false;
                    break;
                default:
                    break;
            }
        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || type == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            // Own messages use the account nickname and avatar. Others use the message nickname
            // and face URL, or fall back to the sender ID with no avatar when the nickname is "".
            if (message.isSelf()) {
                handleTextMessage(message, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), "");
            } else {
                if (message != null) {
                    if (!"".equals(message.getNickName())) {
                        senderName = message.getNickName();
                        faceFile = message.getFaceUrl();
                    } else {
                        senderName = sender;
                    }
                } else {
                    senderName = sender;
                }
                String system = message.getSender().substring(0, 2);
                if (!system.equals("YX") && !system.equals("JS") && !system.equals("ZJ") && !system.equals("KF")) {
                    system.equals("XS");
                }
                // Text and face messages become type-0 entries carrying the IM message itself; the
                // content passed is always empty here.
                handleTextMessage(message, senderName, faceFile, "");
            }
        }
    }

    /**
     * Passes straight through to refreshText; every caller in this class passes an empty content
     * string.
     */
    private void handleTextMessage(V2TIMMessage message, String senderName, String faceFile, String content) {
        //将消息设置入聊天区域内
        refreshText(message, senderName, faceFile, content);
    }

    /**
     * A null message adds nothing; otherwise it becomes a type-0 entry.
     */
    public void refreshText(V2TIMMessage message, String senderName, String faceFile, String content) {
        if (message != null) {
            refreshTextListView(senderName, message, 0, faceFile, 0, content, "");
        }
    }

    /**
     * Type codes used in this class: 0 for text or face, 1 for question, 3 for image, 4 for big
     * emoticon. Fields unused by a type are passed as 0 or "".
     */
    public void refreshTextListView(String senderName, V2TIMMessage message, int type, String faceFile, int big_emojicon_index, String src, String content) {
        AskChatEntity entity = new AskChatEntity();
        entity.setSenderName(senderName);
        entity.setMessage(message);
        entity.setType(type);
        entity.setFaceFile(faceFile);
        entity.setBigEmojiconIndex(big_emojicon_index);
        entity.setSrc(src);
        entity.setContent(content);
        notifyRefreshListView(entity);
    }

    /**
     * Hands the entry to the fragment, which owns the list; this assumes initView already created
     * askChatFragment.
     */
    public void notifyRefreshListView(AskChatEntity entity) {
        askChatFragment.notifyRefreshListView(entity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.living_chat_send_msg, R.id.ask_chat_pic_btn, R.id.ask_chat_emoticon_btn, R.id.ask_look_only_img, R.id.ask_line_up_lay, R.id.ask_look_only_lay, R.id.ask_question_box_lay, R.id.living_chat_input_em, R.id.living_chat_input_send, R.id.ask_teacheer_back, R.id.asd_student_chat_send})
    public void onViewClicked(View view) {
        // One click handler serves every listed view, switching on the view ID; the input-method
        // manager is fetched again for the keyboard calls.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.living_chat_send_msg:
                // Opens the input bar with keyboard focus only when the room allows chat and the
                // user may speak; otherwise a toast says the user is muted or the room does not
                // allow speaking.
                if (isChatRoom) {
                    if (ischat) {
                        askStudentChatLay.setVisibility(View.GONE);
                        livingChatInputLay.setVisibility(View.VISIBLE);
                        livingChatInputEdit.requestFocus();//获取光标
                        imm.showSoftInput(livingChatInputEdit, 1);
                    } else {
                        ToastView.toast(this, "您已被禁言！");
                    }
                } else {
                    ToastView.toast(this, "当前聊天室不支持用户发言！");
                }
                break;
            case R.id.ask_chat_pic_btn:
                // The picker allows one image, camera capture through the app's fileprovider
                // authority, and portrait orientation only; the result arrives in onActivityResult
                // under REQUEST_CODE_CHOOSE3.
                Matisse.from(AskTeacherActivity.this)
                        .choose(MimeType.ofImage(), false)
                        .maxSelectable(1)
                        .countable(true)
                        .theme(R.style.Matisse_theme_custom)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE3);
                break;
            case R.id.ask_chat_emoticon_btn:
                // Closing the panel also swaps back from the input bar to the chat bar; opening it
                // hides the keyboard and shows the input bar with the panel.
                if (isEmjoyshow) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    askStudentChatLay.setVisibility(View.VISIBLE);
                    livingChatInputLay.setVisibility(View.GONE);
                } else {
                    askStudentChatLay.setVisibility(View.GONE);
                    livingChatInputLay.setVisibility(View.VISIBLE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                }
                break;
            case R.id.ask_teacheer_back:
                showback();
                break;
            case R.id.ask_line_up_lay:
                // When queuing is allowed, status "0" is requested to pause it; when paused,
                // status "1" resumes it. The third argument mirrors the status, which matches
                // setLineStatus treating 1 as allowed.
                if (isAllowLine) {//如果允许上麦
                    Map<String, String> map = new HashMap<>();
                    map.put("answer_room_id", id);
                    map.put("queuing_status", "0");
                    getP().pauseLine(this, map, 0);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("answer_room_id", id);
                    map.put("queuing_status", "1");
                    getP().pauseLine(this, map, 1);
                }
                break;
            case R.id.ask_question_box_lay:
                AskQuestionBoxActivity.show(AskTeacherActivity.this);
                break;
            case R.id.ask_look_only_lay:
                // Only the flag and the icon change here; the chat list is not filtered in this
                // class.
                if (isOnly) {
                    isOnly = false;
                    askLookOnlyImg.setImageResource(R.drawable.ask_look_all);
                } else {
                    isOnly = true;
                    askLookOnlyImg.setImageResource(R.drawable.ask_look_only);
                }
                break;
            case R.id.living_chat_input_em:
                // Inside the input bar, closing the panel also closes the input bar and brings
                // back the chat bar, while opening it only hides the keyboard.
                if (isEmjoyshow) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    livingChatInputLay.setVisibility(View.GONE);
                    askStudentChatLay.setVisibility(View.VISIBLE);
                } else {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                }
                break;
            case R.id.living_chat_input_send:
                V2TIMMessage message = null;
                Editable editInput = livingChatInputEdit.getText();
                // Input is rejected if it contains system emoji, ignored if empty, and rejected
                // above 40 characters. The length counts span digits too, so emoticon 12 uses 2 of
                // the 40.
                if (IsEmojiUntils.containsEmoji(editInput.toString())) {
                    ToastView.toast(this, "请勿输入特殊字符或系统表情！");
                    return;
                }
                if (editInput.length() == 0) {
                    return;
                } else if (editInput.length() > 40) {
                    ToastView.toast(this, "您发送消息过长！");
                    return;
                }
                //判断输入的内容是否有表情
                int selEnd = 0;
                // The message is built by walking the emoticon spans from left to right. Text
                // before each span becomes a text element, the span's digits become a face
                // element, and any text after the last span becomes a final text element. For
                // example, "hi" + span "12" + "yo" gives text, face 12, text. The first piece
                // creates the message as text or face, and later pieces are appended to it.
                ImageSpan[] imageSpans = editInput.getSpans(0, editInput.length(), ImageSpan.class);
                List<ImageSpan> sortlist = sortByIndex(editInput, imageSpans);
                for (ImageSpan span : sortlist) {
                    int start = editInput.getSpanStart(span);
                    int end = editInput.getSpanEnd(span);
                    if (selEnd < start) {
                        V2TIMTextElem textElem = new V2TIMTextElem();
                        textElem.setText(editInput.subSequence(selEnd, start).toString());
                        if (message == null) {
                            message = V2TIMManager.getMessageManager().createTextMessage(editInput.subSequence(selEnd, start).toString());
                        } else {
                            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                message.getTextElem().appendElem(textElem);
                            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                message.getFaceElem().appendElem(textElem);
                            }
                        }
                    }
                    V2TIMFaceElem imElem = new V2TIMFaceElem();
                    // This relies on every span covering only the digits that onExpressionClicked
                    // inserted.
                    int emojiItem = Integer.parseInt(editInput.subSequence(start, end).toString());
                    imElem.setIndex(emojiItem);
                    // A face index at or past the end of emoticonData adds no element, but selEnd
                    // still moves past the span, so its digits are dropped from the message.
                    if (emojiItem < EmoticonUtil.emoticonData.length) {
                        imElem.setData(EmoticonUtil.emoticonData[emojiItem].getBytes(Charset.forName("UTF-8")));
                        if (message == null) {
                            message = V2TIMManager.getMessageManager().createFaceMessage(emojiItem, EmoticonUtil.emoticonData[emojiItem].getBytes(Charset.forName("UTF-8")));
                        } else {
                            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                message.getTextElem().appendElem(imElem);
                            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                message.getFaceElem().appendElem(imElem);
                            }
                        }
                    }
                    selEnd = end;
                }
                if (selEnd < editInput.length()) {
                    V2TIMTextElem textElem = new V2TIMTextElem();
                    textElem.setText(editInput.subSequence(selEnd, editInput.length()).toString());
                    if (message == null) {
                        message = V2TIMManager.getMessageManager().createTextMessage(editInput.subSequence(selEnd, editInput.length()).toString());
                    } else {
                        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            message.getTextElem().appendElem(textElem);
                        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                            message.getFaceElem().appendElem(textElem);
                        }
                    }
                }
                // The built message is then flattened into one string. Elements cast as
                // TextElement give their text, and elements cast as FaceElement give their
                // emoticonData entry; that string is what goes to the group as a plain text
                // message.
                V2TIMMessage textMessage = new V2TIMMessage();
                //将msg文本消息转换成String
                SpannableStringBuilder contentStr = new SpannableStringBuilder();
                if (message != null && message.getMessage() != null) {
                    List<MessageBaseElement> baseElementList = message.getMessage().getMessageBaseElements();
                    if (baseElementList != null && baseElementList.size() > 0) {
                        for (int i = 0; i < baseElementList.size(); i++) {
                            if (baseElementList.get(i).getElementType() == 1) {
                                contentStr.append(((TextElement) baseElementList.get(i)).getTextContent());
                            } else if (baseElementList.get(i).getElementType() == 8) {
                                FaceElement face = ((FaceElement) baseElementList.get(i));
                                contentStr.append(EmoticonUtil.emoticonData[face.getFaceIndex()]);
                            }
                        }
                    }
                }
                // If nothing was collected, the freshly built V2TIMMessage from above is passed on
                // unchanged.
                if (contentStr.length() > 0) {
                    com.tencent.imsdk.v2.V2TIMTextElem elem1 = new com.tencent.imsdk.v2.V2TIMTextElem();
                    elem1.setText(contentStr.toString());
                    textMessage = V2TIMManager.getMessageManager().createTextMessage(contentStr.toString());
                }
                // After sending, the UI goes back to its idle state: keyboard hidden, input
                // cleared, emoticon panel closed, chat bar shown.
                sendGroupText(textMessage);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                livingChatInputEdit.setText("");
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                askStudentChatLay.setVisibility(View.VISIBLE);
                livingChatInputLay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Request code that links the picker launched in onViewClicked to its result here.
     */
    private static final int REQUEST_CODE_CHOOSE3 = 23;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is uploaded. A non-empty URL is sent to mHandler as message
        // 18 so that sendImageMessage runs on the main thread, whatever thread the upload callback
        // uses.
        if (requestCode == REQUEST_CODE_CHOOSE3 && resultCode == RESULT_OK) {
            List<String> strings = new ArrayList<>();
            strings.addAll(Matisse.obtainPathResult(data));
            UploadTxImage image = new UploadTxImage(this, strings.get(0), 1);
            image.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String src, String key) {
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
            image.UploadImag();
        }
    }

    /**
     * 按在输入框中的起始位置对 ImageSpan 排序
     */
    private List<ImageSpan> sortByIndex(Editable editInput, ImageSpan[] imageSpans) {
        // getSpans gives no guaranteed position order, so spans are sorted by start offset for the
        // send loop; starts 5 and 2 become 2 then 5.
        List<ImageSpan> list = new ArrayList<>();
        for (ImageSpan imageSpan : imageSpans) {
            list.add(imageSpan);
        }
        Collections.sort(list, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                int start1 = editInput.getSpanStart(o1);
                int start2 = editInput.getSpanStart(o2);
                return start1 - start2;
            }
        });
        return list;
    }

    public void sendGroupText(V2TIMMessage message) {
        // Sends to chatRoomId at normal priority, not as an @ message. On success the sent message
        // is added locally as the sender's own entry; on failure it is only logged, and the user
        // sees nothing.
        V2TIMManager.getMessageManager().sendMessage(
                message,
                null,//目标接收者的 UserID，发群消息时为 null。
                chatRoomId,//目标群组 ID。
                V2TIMMessage.V2TIM_PRIORITY_NORMAL,//消息优先级
                false, //是否是 @ 消息。
                null,//消息自定义数据
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (v2TIMMessage.isSelf()) {
                            handleTextMessage(v2TIMMessage, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), "");
                        } else {
                            String senderName;
                            String faceFile;
                            if (v2TIMMessage != null) {
                                senderName = v2TIMMessage.getNickName();
                                faceFile = v2TIMMessage.getFaceUrl();
                            } else {
                                senderName = v2TIMMessage.getSender();
                                faceFile = null;
                            }
                            handleTextMessage(v2TIMMessage, senderName, faceFile, "");
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {//消息发送失败
                        Log.i("txtxtx", "onError: --->" + code + "--->" + desc);
                    }

                });

    }

    /**
     * Sixteen big-emoticon drawables; here only the array length is used, to make BIG_EXPRESSION
     * emoticons with indexes 0 to 15.
     */
    private int[] big_emoji = {R.drawable.live_emoji_00, R.drawable.live_emoji_01, R.drawable.live_emoji_02,
            R.drawable.live_emoji_03, R.drawable.live_emoji_04, R.drawable.live_emoji_05, R.drawable.live_emoji_06,
            R.drawable.live_emoji_07, R.drawable.live_emoji_08, R.drawable.live_emoji_09, R.drawable.live_emoji_10,
            R.drawable.live_emoji_11, R.drawable.live_emoji_12, R.drawable.live_emoji_13, R.drawable.live_emoji_14,
            R.drawable.live_emoji_15};

    public void initEmojicon(List<EmojiconGroupEntity> emojiconGroupList) {
        // The menu is inflated and filled only once. A null group list gets the default small set,
        // then the big-expression set.
        if (emojiconMenu == null) {
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EmojiconGroupEntity>();
                emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData())));
                if (big_emoji != null && big_emoji.length > 0) {
                    Emojicon[] emojicons = new Emojicon[big_emoji.length];
                    for (int i = 0; i < big_emoji.length; i++) {
                        emojicons[i] = new Emojicon(Emojicon.Type.BIG_EXPRESSION, i);
                    }
                    //自定义大表情
                    emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.big_emojicon_icon, Arrays.asList(emojicons), Emojicon.Type.BIG_EXPRESSION));
                }
            }
            ((EmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        // addView runs on every call, and a view that already has a parent cannot be added again,
        // so this is meant to be called once, as initView does.
        mEmojiconMenuContainer.addView(emojiconMenu);
    }


    /**
     * 切换表情面板的显示
     */
    protected void toggleEmojicon() {
        // From GONE, the keyboard is hidden and the panel appears 50 ms later through the handler.
        // From VISIBLE it becomes GONE, and any other state becomes VISIBLE.
        if (emojiconMenu.getVisibility() == View.GONE) {
            // 隐藏软键盘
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
        // Does nothing when the window's soft-input mode is exactly SOFT_INPUT_STATE_HIDDEN or
        // when no view has focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and goes through showback instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showback() {
        // Once the chat is joined, leaving needs a confirmation dialog, and only the confirm
        // button exits while cancel keeps the room open. Before that, the screen exits at once.
        if (isinitSdk) {
            MessageTipDialog dialog = new MessageTipDialog(this);
            dialog.showDialog("关闭答疑自习室", "您确认要关闭自习室吗？", "关闭", "取消", true);
            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit) {
                    if (isSubmit) {
                        //确定退出

                        exitRoomAndFinish();
                    }
                }
            });
            dialog.show();
        } else {
            exitRoomAndFinish();
        }

    }

    /** Stops the camera and microphone, leaves the video room and closes the screen. */
    private void exitRoomAndFinish() {
        // The video room is released before finish so camera, microphone and room exit don't wait
        // for onDestroy; the later call there then does nothing.
        releaseVideoRoom();
        finish();
    }

    /** Stops the camera and microphone, leaves the video room and destroys the engine, once. */
    private void releaseVideoRoom() {
        // The stop, exit and destroy calls run only while the engine reference is set, and setting
        // it to null means later calls do nothing.
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            TRTCCloud.destroySharedInstance();
            mTRTCCloud = null;
        }
    }


    /**
     * Only asks the server to end the room; teardown waits for finishLiveResult.
     */
    public void finishLive() {
        Map<String, String> maps = new HashMap<>();
        maps.put("answer_room_id", id);
        getP().FinishLive(this, maps);
    }

    public void finishLiveResult(AskFinishLive askFinishLive) {
        /*
         * 关闭页面销毁
         */
        releaseVideoRoom();
        AskFinishActivity.show(this, askFinishLive);
        finish();
    }

    public void setLineStatus(int status) {
        // Status 1 means queuing is allowed: the button shows the pause icon with a pause label
        // and 1411 is broadcast. Any other value means paused: the button shows the play icon with
        // a resume label and 1412 is broadcast.
        if (status == 1) {
            isAllowLine = true;
            askLineUpImg.setImageResource(R.drawable.ask_line_pause);
            askLineUpTv.setText("暂停排队");
            sendPlayLine();
        } else {
            isAllowLine = false;
            askLineUpImg.setImageResource(R.drawable.ask_line_play);
            askLineUpTv.setText("继续排队");
            sendPauseLine();
        }
    }

    /**
     * Clock handler, replaced on each initTime; onDestroy drops its pending what-0 tick.
     */
    private Handler mTimeHandler;
    private long baseTimer = 0;

    /**
     * Any pending tick on the old handler is removed before a new one replaces it, so calling
     * setData again does not leave two tickers each adding a second.
     */
    public void initTime() {
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
        mTimeHandler = new Handler() {
            public void handleMessage(Message msg) {

                // Each tick adds one second, shows the time and schedules the next tick in 1000
                // ms. For example, baseTimer 125 gives minute 2 and second 5, so "02:05" is shown.
                baseTimer++;
                DecimalFormat df = new DecimalFormat("00");//格式化小时，分钟，秒钟
                long hour = baseTimer / 3600;
                String hh = df.format(hour);
                long minute = (baseTimer % 3600) / 60;
                String mm = df.format(minute);
                long second = baseTimer % 60;
                String ss = df.format(second);
                String timeString = "";
                //计算规则 不小于3600表示满一个小时（原为大于3600，整一小时显示成00:00） 大于60表示大于一分钟
                //随着直播时长增长 如果直播时间满1个小时 则变为 hh：mm：ss的格式 同理mm：ss
                if (baseTimer >= 3600) {
                    timeString = hh + ":" + mm + ":" + ss;
                } else {
                    timeString = mm + ":" + ss;
                }
                askLiveTime.setText(timeString);
                sendMessageDelayed(Message.obtain(this, 0), 1000);
            }
        };
        //启动计时
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);

    }

    //允许上麦
    public void sendPlayLine() {
        // Broadcasts command 1411 with the teacher's name, avatar, uid and IM id as a custom group
        // message, the same JSON shape parseIMMessage reads; the send result is ignored.
        String nickname = accountManager.getAccount().getNickname();
        String avatar = accountManager.getAccount().getAvatar();
        String uid = accountManager.getAccount().getUid() + "";
        String im_id = accountManager.getAccount().getIm_id() + "";
        JSONObject data = new JSONObject();
        try {
            data.put("type", 1411);
            data.put("nickename", nickname);
            data.put("avatar", avatar);
            data.put("uid", uid);
            data.put("im_id", im_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        V2TIMMessage customMsg = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(customMsg, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    //拒绝上麦
    public void sendPauseLine() {
        // Same as sendPlayLine but with command 1412; the send result is ignored.
        String nickname = accountManager.getAccount().getNickname();
        String avatar = accountManager.getAccount().getAvatar();
        String uid = accountManager.getAccount().getUid() + "";
        String im_id = accountManager.getAccount().getIm_id() + "";
        JSONObject data = new JSONObject();
        try {
            data.put("type", 1412);
            data.put("nickename", nickname);
            data.put("avatar", avatar);
            data.put("uid", uid);
            data.put("im_id", im_id);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        V2TIMMessage customMsg = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(customMsg, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    //发送图片消息
    public void sendImageMessage(String src) {
        // Broadcasts command 1413 with the image URL under "src" and the sender under "nickename"
        // and "avatar", the keys parseIMMessage reads. Only on success is a local type-3 entry
        // added; failures are dropped without a message.
        String senderName = accountManager.getAccount().getNickname();
        String faceFile = accountManager.getAccount().getAvatar();
        JSONObject data = new JSONObject();
        try {
            data.put("type", 1413);
            data.put("src", src);
            data.put("nickename", senderName);
            data.put("avatar", faceFile);
            data.put("im_id", accountManager.getAccount().getIm_id());
            data.put("uid", accountManager.getAccount().getUid() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage customMsg = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(), "824", null);
        V2TIMManager.getMessageManager().sendMessage(customMsg, null, chatRoomId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                refreshTextListView(senderName, customMsg, 3, faceFile, 0, src, "");

            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    public void UpdateLineNum() {
        // Shows the current queue count in the header; it is called after every change to
        // queue_nums.
        askLiveLinePeople.setText("排队人数:" + queue_nums + "人");
    }

    /**
     * Created with the activity on the main thread, so its messages run there. Message 1 marks the
     * chat as joined for showback, message 18 sends an uploaded image, and any other message is
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isinitSdk = true;
                    break;
                case 18:
                    String src = msg.getData().getString("src");
                    sendImageMessage(src);
                    break;

            }

        }
    };
}
