/*
 * Runs a group chat screen. It shows a sorted list of messages and lets the user type text with
 * inline emoji, record voice, pick or shoot photos and video, and send stickers. The chat messages
 * it builds are handed to a host-supplied sendMsgListenter rather than sent from here; only the
 * timer notices to single users go out directly through SendTimMsgUtil, and deletes and revokes go
 * straight to the IM SDK. The host feeds received and history messages in through updateMsg and
 * updateRevokeMsg, and is asked for older history through loadMoreMsgListener when the list is
 * dragged to its top. The bottom bar also opens timer and to-do popups whose server calls go
 * through CrowdChatPresenter, which answers through the public result methods further down.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.webank.mbank.wecamera.utils.WeUI;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.ClearCrowdChatMsg;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.model.EmojiconGroupEntity;
import org.pelrinia.android.lib.utils.DefaultEmojiconDatas;
import org.pelrinia.android.lib.utils.EmoticonUtil;
import org.pelrinia.android.lib.utils.IsEmojiUntils;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.BottomDialog;
import org.pelrinia.android.lib.widget.MyIm;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.SetOverDateDialog;
import org.pelrinia.android.lib.widget.dialog.TimingTodoListDialog;
import org.pelrinia.android.lib.widget.dialog.TipTimeDialog;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenu;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.lib.widget.pop.CreateTimePopupWindow;
import org.pelrinia.android.lib.widget.pop.CreateTimeTodoPopupWindow;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoIconPopupWindow;
import org.pelrinia.android.lib.widget.pop.TodoModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoNormalModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoTargetModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoXiguanModePopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdTaskPopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdHomeWorkActivity;
import org.pelrinia.android.module.Crowd.Activity.CrowdTaskActivity;
import org.pelrinia.android.module.Crowd.Adapter.CrowdChatAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;
import org.pelrinia.android.module.Crowd.presenter.CrowdChatPresenter;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Message.Activity.LearningWeeklyActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Room.Model.LiveUserInfoResult;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Adapter.DiyCompleteAdapter;
import org.pelrinia.android.module.Timing.Adapter.TimeMusicAdapter;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.json.JSONException;
import org.json.JSONObject;

public class CrowdChatFragment extends XFragment<CrowdChatPresenter> implements CustomInputFragment.sendMsgListener {

    /**
     * Page number sent by getMusicData when it requests the music list for the timer popup's music
     * sheet.
     */
    private int page = 1;
    /**
     * Read from the fragment arguments in initData. crowd_id is parsed with Integer.parseInt
     * whenever crowd info is built for the timer and to-do popups, so it must be numeric when it
     * is non-empty.
     */
    private String crowd_id, group_id;
    private String crowd_name;

    @BindView(R.id.crowd_chat_recyclerView)
    RecyclerView crowdChatRecyclerView;
    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiconMenuContainer;
    @BindView(R.id.crowd_chat_input_emojicon)
    ImageView crowdChatInputEmojicon;
    @BindView(R.id.crowd_chat_input_em)
    ImageView crowdChatInputEm;
    @BindView(R.id.crowd_chat_input_more)
    ImageView crowdChatInputMore;
    @BindView(R.id.crowd_chat_input_tv)
    TextView crowdChatInputTv;
    @BindView(R.id.crowd_chat_input_edit)
    EditText crowdChatInputEdit;
    @BindView(R.id.crowd_chat_input_voice)
    ImageView crowdChatInputVoice;
    @BindView(R.id.chat_voice_input)
    Button chatVoiceInput;
    @BindView(R.id.crowd_chat_input_send)
    ImageView crowdChatInputSend;
    /**
     * The bar has two states. crowdInputChatLay is the idle entry bar with the tap-to-type field,
     * and crowdChatInputLay is the editing bar with the edit box. Each path that switches them
     * shows one and hides the other, and new paths must keep that pairing.
     */
    @BindView(R.id.crowd_chat_input_lay)
    LinearLayout crowdChatInputLay;
    /**
     * Turns recording status codes (1 start, 2 stop, 3 cancel, 4 too short, 5 failed) into changes
     * on the recording overlay. It is assigned in initView after the touch listener that calls it,
     * so every caller checks it for null.
     */
    private InputLayout.ChatInputHandler mChatInputHandler;
    /**
     * True while the finger is more than 100 px above the point where the press started.
     * recordComplete reads it to discard the recording instead of sending it.
     */
    private boolean mAudioCancel;
    private float mStartRecordY;
    /**
     * Overlay shown while the hold-to-talk button is pressed. The status handler changes its icon
     * and tip text.
     */
    @BindView(R.id.voice_recording_view)
    RelativeLayout voiceRecordingView;
    @BindView(R.id.recording_icon)
    ImageView recordingIcon;
    @BindView(R.id.recording_tips)
    TextView recordingTips;
    /**
     * Animation taken from the recording icon in startRecording. The stop paths call stop on it,
     * so they rely on startRecording having run first for the same press.
     */
    private AnimationDrawable mVolumeAnim;
    @BindView(R.id.crowd_chat_homework_lay)
    LinearLayout crowdChatHomewordLay;
    @BindView(R.id.crowd_input_chat_lay)
    LinearLayout crowdInputChatLay;
    @BindView(R.id.crowd_chat_task_lay)
    LinearLayout crowdChatTaskLay;
    @BindView(R.id.crowd_chat_time_lay)
    LinearLayout crowdChatTimeLay;
    @BindView(R.id.crowd_chat_todo_lay)
    LinearLayout crowdChatTodoLay;
    @BindView(R.id.pic_video_menu_container)
    FrameLayout picVideoMenuContainer;
    /**
     * These flags record whether the emoji panel, the '+' photo/video panel and the voice button
     * are showing, so each toggle button knows which way to flip. Any path that hides or shows one
     * of these panels has to update the matching flag too.
     */
    private boolean isEmjoyshow = false;
    private boolean isPicVideoShow = false;
    private boolean isVoiceShow = false;

    /**
     * Created in initView with this fragment as its send listener. Messages it produces come back
     * through sendMsg(V2TIMMessage) and are passed on to the host.
     */
    private CustomInputFragment customInputFragment;
    /**
     * Main-thread handler, used only by toggleEmojicon to delay showing the emoji panel.
     */
    private Handler handler = new Handler();
    protected LayoutInflater layoutInflater;
    protected EmojiconMenuBase emojiconMenu;
    /**
     * Request kinds for checkPermission(int). Photo and file need storage access only, capture
     * needs the camera, audio needs the microphone, and video needs both the camera and the
     * microphone.
     */
    protected static final int SEND_PHOTO = 4;
    protected static final int SEND_FILE = 5;
    protected static final int CAPTURE = 1;
    protected static final int AUDIO_RECORD = 2;
    protected static final int VIDEO_RECORD = 3;
    /**
     * The '+' panel view, inflated the first time initPicVideoMenu runs and reused after that.
     */
    private View picVideoMenu;
    protected InputMethodManager inputManager;
    /**
     * Request code handed to the image picker in openPic and matched in onActivityResult. It has
     * the same value, 3, as VIDEO_RECORD, but the two are checked in different methods and never
     * compared with each other.
     */
    private static final int PICK_FROM_FILE = 3;

    /**
     * Music picker sheet built by initDialog(). musicList backs its grid adapter and is filled by
     * setMusicData when the server replies.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView mMusicRecycler;
    private TimeMusicAdapter mTimeMusicAdapter;

    /**
     * Both flags must be true before the text editor opens, from the entry bar or from an @ tap.
     * When either is false the entry bar shows one of two toasts instead, and an @ tap does
     * nothing.
     */
    private boolean isChatCrowd = true;
    private boolean ischat = true;
    /**
     * Messages shown by the adapter. The list is re-sorted by GroupMsgModel's own ordering after
     * each insert or delete, and the positions given to the long-press menu index into it.
     */
    private List<GroupMsgModel> list;
    private CrowdChatAdapter adapter;
    /**
     * Whether the newest message was visible when scrolling last stopped. While it holds,
     * updateMsg follows incoming messages from others down to the bottom.
     */
    private boolean isScrollBottom = true;

    /**
     * Passed to each TipTimeDialog as it is created by the to-do mode editors.
     */
    private int index;
    /**
     * Exam picker created once in initView. setExamData fills and shows it, and its submit writes
     * the choice into whichever timer popups exist.
     */
    private RelationExamPopWindows relationExamPopWindows;
    private CreateTimePopupWindow createTimePopupWindow;

    private List<MusicListBean> musicList;
    private AccountManager mAccountManager;

    /**
     * These fields hold the current to-do creation popup and its three mode editors. Each one is
     * replaced when it is reopened, and the nested callbacks always read whichever instance the
     * field holds at the moment they fire.
     */
    private CreateTimeTodoPopupWindow createTimeTodoPopupWindow;
    private TodoNormalModePopWindows todoNormalModePopWindows;
    private TodoTargetModePopWindows todoTargetModePopWindows;
    private TodoXiguanModePopWindows todoXiguanModePopWindows;
    /**
     * Set once a to-do creation fails with the limit-reached message, and passed into each new
     * TimingTodoListDialog.
     */
    private boolean isTodoMax = false;
    private TimingTodoListDialog timeTodoListDialog;
    private BubbleDialog bubbleDialog;
    /**
     * Message action bubble shown on long press. Each of its actions runs only while this field is
     * non-null.
     */
    private BubbleDialog bubbleChatMsgDialog;
    /**
     * Backing list of the measure-word bubble's adapter. initDialog(View) replaces it and
     * setMeasureWordList refills it.
     */
    private List<MeasureWordResult.ResultBean> measureWordList;
    private DiyCompleteAdapter diyCompleteAdapter;
    private View dialogView;

    /**
     * Paging state for older history. loadType is 1 after a load-more request and 0 after
     * updateMsg gets a head message. loadNum counts the extra requests made while loadType stays
     * 1, and lastLoadTime throttles requests. isSlidingToLast keeps the direction of the last
     * scroll, and itemCount holds the list size used to tell whether the bottom is visible.
     */
    private int loadType;
    private int loadNum;
    private long lastLoadTime;
    private boolean isSlidingToLast;
    private int itemCount, baseTimer;

    /**
     * Set by the host through setRole and passed unchanged to the homework and task screens.
     */
    private int role;

    private Handler mTimeHandler;

    public void setRole(int role) {
        this.role = role;
    }


    /**
     * Hides the soft keyboard for the window that holds view. Nothing happens when view is null or
     * the input service is missing.
     */
    public static void hideInputManager(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crowd_chat;
    }

    /**
     * Captions for the two pelrinia sticker sets, parallel to pelrinia_emoji_2 and
     * pelrinia_emoji_1. The sticker at position i of a drawable array has its caption at position
     * i here, and sendBigEmojicon(int, int) reads the caption by that same index.
     */
    private String[] pelrinia_emoji_2_name = {"我看看", "考神来啦",
            "给你书", "我真好看", "送书喽", "好好学习", "锦鲤", "看这里", "给你红包",
            "冲浪", "认真备考", "庆祝", "我来啦", "冲呀", "学海泛舟", "学习"};
    private String[] pelrinia_emoji_1_name = {"羡慕", "微笑", "送你花", "亲亲", "你懂得",
            "难受", "雷到我了", "困", "酷酷的", "开心", "惊讶", "发狂", "大哭", "不屑", "不开心", "心动"};

    /**
     * Drawables for the two pelrinia sticker sets, 16 in each. initEmojicon uses only their
     * lengths to make one Emojicon per position, so adding a drawable also needs a caption at the
     * same index in the name array above.
     */
    private int[] pelrinia_emoji_2 = {R.drawable.pelrinia_emoji_2_00, R.drawable.pelrinia_emoji_2_01, R.drawable.pelrinia_emoji_2_02, R.drawable.pelrinia_emoji_2_03,
            R.drawable.pelrinia_emoji_2_04, R.drawable.pelrinia_emoji_2_05, R.drawable.pelrinia_emoji_2_06, R.drawable.pelrinia_emoji_2_07, R.drawable.pelrinia_emoji_2_08,
            R.drawable.pelrinia_emoji_2_09, R.drawable.pelrinia_emoji_2_10, R.drawable.pelrinia_emoji_2_11, R.drawable.pelrinia_emoji_2_12, R.drawable.pelrinia_emoji_2_13,
            R.drawable.pelrinia_emoji_2_14, R.drawable.pelrinia_emoji_2_15};

    private int[] pelrinia_emoji_1 = {R.drawable.pelrinia_emoji_1_00, R.drawable.pelrinia_emoji_1_01, R.drawable.pelrinia_emoji_1_02, R.drawable.pelrinia_emoji_1_03,
            R.drawable.pelrinia_emoji_1_04, R.drawable.pelrinia_emoji_1_05, R.drawable.pelrinia_emoji_1_06, R.drawable.pelrinia_emoji_1_07, R.drawable.pelrinia_emoji_1_08,
            R.drawable.pelrinia_emoji_1_09, R.drawable.pelrinia_emoji_1_10, R.drawable.pelrinia_emoji_1_11, R.drawable.pelrinia_emoji_1_12, R.drawable.pelrinia_emoji_1_13,
            R.drawable.pelrinia_emoji_1_14, R.drawable.pelrinia_emoji_1_15};

    //大表情图片列表
    private int[] big_emoji = {R.drawable.live_emoji_00, R.drawable.live_emoji_01, R.drawable.live_emoji_02, R.drawable.live_emoji_03,
            R.drawable.live_emoji_04, R.drawable.live_emoji_05, R.drawable.live_emoji_06, R.drawable.live_emoji_07, R.drawable.live_emoji_08,
            R.drawable.live_emoji_09, R.drawable.live_emoji_10, R.drawable.live_emoji_11, R.drawable.live_emoji_12, R.drawable.live_emoji_13,
            R.drawable.live_emoji_14, R.drawable.live_emoji_15};

    /**
     * Reads crowd_id, group_id and crowd_name from the arguments, so getArguments must be
     * non-null. initView runs before the bus subscription, so the list and adapter exist before a
     * clear event can arrive.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getArguments().getString("crowd_id");
        group_id = getArguments().getString("group_id");
        crowd_name = getArguments().getString("crowd_name");
        mAccountManager = AccountManager.getInstance(context);
        initView();
        initEventBus();
    }


    protected List<PopMenuAction> mPopActions = new ArrayList<>();
    protected List<PopMenuAction> mMorePopActions = new ArrayList<>();

    /**
     * Wires the whole screen: the list and its adapter, touch and scroll handling, the voice
     * recorder, the emoji and '+' panels, and the exam picker used by the timer popups.
     * initEmojicon must run before the emoji listener is set further down. The touch and focus
     * handlers that hide the panel also rely on emojiconMenu being built here.
     */
    private void initView() {
        llm = new LinearLayoutManager(context);
        // Stacking from the end keeps a short conversation at the bottom of the view, next to the
        // input bar.
        llm.setStackFromEnd(true);
        crowdChatRecyclerView.setLayoutManager(llm);
        list = new ArrayList<>();
        adapter = new CrowdChatAdapter(context, list);
        // Runs for each touch that reaches the list and hides the keyboard. Returning false never
        // claims the gesture, so scrolling and item clicks still work.
        crowdChatRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override   // 每次在将要拦截点击事件时调用
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                //  触摸RecyclerView时，隐藏软键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rv.getWindowToken(), 0);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        crowdChatRecyclerView.setAdapter(adapter);
        CrowdChatAdapter.onItemClickListener onCardClick = new CrowdChatAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, GroupMsgModel item, int position) {
                // Card messages are routed by type. 14 opens the share URL in the agreement page,
                // and 13 opens the share URL with its title and id in the web page. 12 opens the
                // weekly report only when the id is non-empty, because the id is parsed as an int.
                // 6 opens a post, 5 a live room and 4 a timing room. 7 and 8 do nothing, and other
                // types are ignored.
                if (item.getType() == 14) {
                    AgreementActivity.show(context, item.getShareCrowdModel().getShare_url(), "番鱼-礼品卡分享");
                } else if (item.getType() == 13) {
                    AdWebActivity.show(context, item.getShareCrowdModel().getShare_url(), item.getShareCrowdModel().getTitle(), item.getShareCrowdModel().getId() + "");
                } else if (item.getType() == 12) {
                    if (item.getShareCrowdModel() != null && !TextUtils.isEmpty(item.getShareCrowdModel().getId())) {
                        LearningWeeklyActivity.show(context, Integer.parseInt(item.getShareCrowdModel().getId()));
                    }
                } else if (item.getType() == 8 || item.getType() == 7) {

                } else if (item.getType() == 6) {
                    BbsInfoActivity.show(context, item.getShareCrowdModel().getId());
                } else if (item.getType() == 5) {
                    RoomLiveActivity.show(context, item.getShareCrowdModel().getId());
                } else if (item.getType() == 4) {
                    TimingRoomActivity.show(context, item.getShareCrowdModel().getId());
                }
            }
        };
        adapter.setOnItemClickListener(onCardClick);
        // Weekly report (12), room (5), post (6) and activity (13) cards' taps come through their own
        // listeners: each opens its card as above.
        adapter.setOnToWeeklyInfoListener(onCardClick::onItemClick);
        adapter.setOnToRoomLiveListener(onCardClick::onItemClick);
        adapter.setOnToBbsInfoListener(onCardClick::onItemClick);
        adapter.setOnToTimingRoomListener(onCardClick::onItemClick);
        // A long press opens the copy, delete, revoke and retry bubble for that message, anchored
        // to the pressed view.
        adapter.setOnContentLongClickListener(new CrowdChatAdapter.onContentLongClickListener() {
            @Override
            public void onContentLongClick(View view, GroupMsgModel item, int position) {
                initChatMsgDialog(view, item, position);
            }
        });

        // On finger down over the list, both panels close, the bar returns to the entry view and
        // the keyboard hides. Returning false leaves the event to the RecyclerView itself.
        crowdChatRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    picVideoMenuContainer.setVisibility(View.GONE);
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    crowdInputChatLay.setVisibility(View.VISIBLE);
                    crowdChatInputLay.setVisibility(View.GONE);
                    //隐藏键盘、编辑框失去焦点
                    hideInputManager(context, view);
                }
                return false;
            }
        });
        crowdChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Older history is requested only when scrolling stops with the first item visible
                // and the last drag moved toward the top (dy below zero). The list must be
                // non-empty and a load listener must be set.
                if (list.size() > 0 && crowdChatRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) crowdChatRecyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // The check compares against itemCount, the size recorded at the last load
                        // request, insert or delete, rather than the live list size.
                        isScrollBottom = (lastVisibleItemPosition == itemCount - 1);
                        if (firstVisibleItemPosition == 0 && isSlidingToLast) {
                            if (loadMoreMsgListener != null) {
                                // Requests that come less than 1500 ms after the previous one are
                                // dropped.
                                if (System.currentTimeMillis() - lastLoadTime < 1500) {
                                    return;
                                }
                                // While loadType stays 1, each extra request raises loadNum, and
                                // once it reaches 3 further requests are refused. Traced from
                                // zero: the first request only sets loadType, the next three raise
                                // loadNum to 1, 2 and 3, and the fifth returns here. A head
                                // message through updateMsg resets loadType so the next request is
                                // not counted, but loadNum is only ever incremented.
                                if (loadType == 1) {
                                    if (loadNum < 3) {
                                        loadNum++;
                                    } else {
                                        return;
                                    }
                                }
                                loadType = 1;
                                // itemCount and the request time are recorded before asking. The
                                // first message of the sorted list is handed to the host as the
                                // anchor for the older page.
                                itemCount = list.size();
                                lastLoadTime = System.currentTimeMillis();
                                loadMoreMsgListener.loadMoreMsg(list.get(0).getMessage(), true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll with negative dy marks the direction as toward the top. A downward or
                // zero move clears the mark.
                if (dy < 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        adapter.setOnUserInfoListener(new CrowdChatAdapter.onUserInfoListener() {
            @Override
            public void onUserInfo(View view, String toUserId, boolean isChat) {
                // Looks the tapped user up by IM id. The presenter's reply arrives in
                // getUserInfoResult.
                lookInfo(toUserId);
            }
        });
        adapter.setOnUserAtListener(new CrowdChatAdapter.onUserAtListener() {
            @Override
            public void onUserAt(View view, GroupMsgModel item, int position) {
                // Appends '@' plus the member's name card, or the nickname when the card is empty,
                // to whatever is already typed. It then jumps to the newest message and opens the
                // editing bar with the cursor at the end.
                if (isChatCrowd && ischat) {
                    isScrollBottom = true;
                    crowdChatRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    String input = crowdChatInputEdit.getText().toString();
                    String nickName = item.getNickName();
                    nickName = !TextUtils.isEmpty(item.getNameCard()) ? item.getNameCard() : nickName;
                    crowdChatInputEdit.setText(input + "@" + nickName);
                    picVideoMenuContainer.setVisibility(View.GONE);
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    crowdInputChatLay.setVisibility(View.GONE);
                    crowdChatInputLay.setVisibility(View.VISIBLE);
                    crowdChatInputEdit.requestFocus();
                    crowdChatInputEdit.setSelection(crowdChatInputEdit.length());
                }

            }
        });

        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutInflater = LayoutInflater.from(context);

        // When the edit box loses focus, the emoji panel closes and the bar switches back to the
        // entry view.
        crowdChatInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    crowdInputChatLay.setVisibility(View.VISIBLE);
                    crowdChatInputLay.setVisibility(View.GONE);
                }
            }
        });

        /*** 语音输入监听*/
        // 录音状态：1 开始录音，2 结束录音，3 取消录音，4 录音时间太短，5 录音失败
        chatVoiceInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Without storage and microphone permission the touch is ignored and no recording
                // starts. Returning false means nothing is consumed.
                if (!checkPermission(AUDIO_RECORD)) {
                    return false;
                }
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A press starts in the cancelled state until a move or the release
                        // decides otherwise. Recording starts at once, and recordComplete runs
                        // when AudioPlayer reports the end.
                        mAudioCancel = true;
                        mStartRecordY = event.getY();
                        if (mChatInputHandler != null) {
                            mChatInputHandler.onRecordStatusChanged(1);
                        }
                        chatVoiceInput.setText("松开结束");
                        AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(Boolean success) {
                                recordComplete(success);
                            }
                        });

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Dragging more than 100 px above the start point, where Y decreases,
                        // switches the overlay to the cancel hint. Moving back below that line
                        // re-sends status 1, but only when leaving the cancel state, which
                        // includes the first move after the press.
                        if (event.getY() - mStartRecordY < -100) {
                            mAudioCancel = true;
                            if (mChatInputHandler != null) {
                                mChatInputHandler.onRecordStatusChanged(3);
                            }
                        } else {
                            if (mAudioCancel && mChatInputHandler != null) {
                                mChatInputHandler.onRecordStatusChanged(1);
                            }
                            mAudioCancel = false;
                        }
                        chatVoiceInput.setText("松开结束");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release the final position decides. A press at y=500 released at
                        // y=380 gives -120, which is below -100, so the recording is discarded.
                        // Released at y=450 it gives -50 and the recording is kept. Status 2 hides
                        // the overlay now, and recordComplete may still report 3, 4 or 5
                        // afterwards.
                        mAudioCancel = event.getY() - mStartRecordY < -100;
                        if (mChatInputHandler != null) {
                            mChatInputHandler.onRecordStatusChanged(2);
                        }
                        AudioPlayer.getInstance().stopRecord();
                        chatVoiceInput.setText("按住说话");
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });


        // Maps status codes to the overlay. 1 shows it with the volume animation and 3 shows the
        // cancel hint. 4 and 5 show an error hint and hide after one second, and 2 hides it after
        // half a second.
        mChatInputHandler = new InputLayout.ChatInputHandler() {

            @Override
            public void onRecordStatusChanged(int nextStatus) {
                switch (nextStatus) {
                    case 1:
                        startRecording();
                        break;
                    case 3:
                        cancelRecording();
                        break;
                    case 4:
                    case 5:
                        stopAbnormally(nextStatus);
                        break;
                    case 2:
                        stopRecording();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onInputAreaClick() {
            }

            private void startRecording() {
                // Stops any audio still playing before the overlay appears. The recording_volume
                // drawable must be an AnimationDrawable for the cast below to hold.
                WeUI.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioPlayer.getInstance().stopPlay();
                        voiceRecordingView.setVisibility(View.VISIBLE);
                        recordingIcon.setImageResource(R.drawable.recording_volume);
                        mVolumeAnim = (AnimationDrawable) recordingIcon.getDrawable();
                        mVolumeAnim.start();

                        recordingTips.setTextColor(Color.WHITE);
                        recordingTips.setText("手指上滑，取消发送");
                    }
                });
            }

            private void stopRecording() {
                // The overlay stays for 500 ms after release, then its animation stops and it
                // hides.
                voiceRecordingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVolumeAnim.stop();
                        voiceRecordingView.setVisibility(View.GONE);
                    }
                }, 500);
            }

            // Code 4 shows the too-short text and any other code shows the failure text. The
            // overlay disappears 1000 ms later.
            private void stopAbnormally(int error) {
                voiceRecordingView.post(new Runnable() {
                    @Override
                    public void run() {
                        mVolumeAnim.stop();

                        recordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short);
                        recordingTips.setTextColor(Color.WHITE);
                        if (error == 4) {
                            recordingTips.setText("说话时间太短");
                        } else {
                            recordingTips.setText("录音失败");
                        }
                    }
                });
                voiceRecordingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        voiceRecordingView.setVisibility(View.GONE);
                    }
                }, 1000);
            }

            private void cancelRecording() {
                voiceRecordingView.post(new Runnable() {
                    @Override
                    public void run() {
                        recordingIcon.setImageResource(R.drawable.ic_volume_dialog_cancel);
                        recordingTips.setText("松开手指，取消发送");
                    }
                });
            }
        };

        customInputFragment = new CustomInputFragment();
        customInputFragment.setSendMsgListener(this);

        //选择、初始化表情
        initEmojicon(null);
        toggleEmojicon();

        //初始化“+”列表
        initPicVideoMenu();

        /** 设置表情菜单监听 **/
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                if (emojicon.getType() == Emojicon.Type.NORMAL) {
                    try {
                        // A NORMAL face is inserted into the text, not sent. Its asset
                        // emoticon/emoji_<index>.png is drawn by a MyIm span over the index
                        // digits, so face 7 becomes the text '7' shown as that picture. The 1-by-1
                        // matrix keeps the bitmap's size. A missing asset is caught and nothing is
                        // inserted.
                        InputStream str = context.getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png", emojicon.getIndex()));
                        Bitmap bitmap = BitmapFactory.decodeStream(str);
                        Matrix matrix = new Matrix();
                        int bmpWidth = bitmap.getWidth();
                        int bmpHeight = bitmap.getHeight();
                        float scaleWidth = 1;
                        float scaleHeight = 1;
                        matrix.postScale(scaleWidth, scaleHeight);
                        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
                        String text = String.valueOf(emojicon.getIndex());
                        SpannableString spannable = new SpannableString(String.valueOf(emojicon.getIndex()));
                        spannable.setSpan(new MyIm(context, resizeBmp), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        crowdChatInputEdit.append(spannable);

                        str.close();
                    } catch (IOException e) {
                    }

                } else if (emojicon.getType() == Emojicon.Type.BIG_EXPRESSION) {
                    sendBigEmojicon(emojicon.getIndex());
                } else if (emojicon.getType() == Emojicon.Type.PELRINIA_EMOJI_TYPE_1) {
                    sendBigEmojicon(emojicon.getIndex(), 1);
                } else if (emojicon.getType() == Emojicon.Type.PELRINIA_EMOJI_TYPE_2) {
                    sendBigEmojicon(emojicon.getIndex(), 2);
                }
            }

            @Override
            public void onDeleteImageClicked() {
                // The panel's delete key sends a synthetic DEL key press to the edit box, so it
                // removes text as the keyboard's delete key would.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                crowdChatInputEdit.dispatchKeyEvent(event);
            }

        });

        relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View v, MyCalenderBean myCalenderBean) {
                // The exam choice goes to the timer popup only while that popup is showing, but to
                // the to-do popup whenever one exists. A null choice clears it in either popup.
                if (createTimePopupWindow != null && createTimePopupWindow.isShowing()) {
                    if (myCalenderBean != null)
                        createTimePopupWindow.setExam(myCalenderBean);
                    else
                        createTimePopupWindow.setExam(null);
                }
                if (createTimeTodoPopupWindow != null) {
                    if (myCalenderBean != null)
                        createTimeTodoPopupWindow.setMyCalenderBean(myCalenderBean);
                    else
                        createTimeTodoPopupWindow.setMyCalenderBean(null);
                }
            }
        });
    }

    /**
     * Decides the outcome of a finished recording in this order: failure or zero duration reports
     * 5, a cancelled press reports 3, under 1000 ms reports 4, and otherwise it reports 2 and
     * sends. The sound message carries whole seconds, so 2500 ms is sent as 2. When the status
     * handler is null these checks are skipped and success alone decides whether to send.
     */
    private void recordComplete(boolean success) {
        int duration = AudioPlayer.getInstance().getDuration();
        if (mChatInputHandler != null) {
            if (!success || duration == 0) { // 录音失败或者时长为0的录音视为录音异常
                mChatInputHandler.onRecordStatusChanged(5);
                return;
            }
            if (mAudioCancel) {
                mChatInputHandler.onRecordStatusChanged(3);
                return;
            } else if (duration < 1000) {
                mChatInputHandler.onRecordStatusChanged(4);
                return;
            } else {
                mChatInputHandler.onRecordStatusChanged(2);
            }
        }

        if (success) {
            V2TIMMessage mMessage = V2TIMManager.getMessageManager().createSoundMessage(AudioPlayer.getInstance().getPath(), duration/1000);
            sendMsg.sendMsg(mMessage);
        }
    }

    /**
     * Checks, without prompting, the permissions a request kind needs. Both storage permissions
     * are required first for every kind, and a kind not listed here passes once storage is
     * granted.
     */
    protected boolean checkPermission(int request) {
        if (!PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        if (!PermissionUtils.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }

        if (request == SEND_FILE || request == SEND_PHOTO) {
            return true;
        }
        if (request == CAPTURE) {
            if (!PermissionUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                return false;
            }
        } else if (request == AUDIO_RECORD) {
            if (!PermissionUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
        } else if (request == VIDEO_RECORD) {
            if (!PermissionUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                return false;
            }
            if (!PermissionUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Images picked in openPic return here. Each Uri becomes its own image message, so picking
        // 3 images sends 3 messages in the order the picker returned them. A cancelled pick brings
        // null data and sends nothing.
        if (requestCode == PICK_FROM_FILE && data != null) {
            List<Uri> Path = new ArrayList<>();
            Path.addAll(Matisse.obtainResult(data));
            for (int i = 0; i < Path.size(); i++) {
                MessageInfo info = MessageInfoUtil.buildImageMessage(Path.get(i), true);
                if (sendMsg != null) {
                    sendMsg.sendMsg(info.getTimMessage());
                }
            }

        }
    }

    /**
     * From API 23, the MANAGE_EXTERNAL_STORAGE request runs first, and the picker opens only when
     * every requested permission is granted. A permanent denial sends the user to the permission
     * settings page. Below API 23 the picker opens directly.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            XXPermissions.with(getActivity())
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAll) {
                            if (isAll) {
                                openPic();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(getActivity(), permissions);
                            }
                        }
                    });
        } else
            openPic();
    }

    /**
     * Opens the image picker for up to 9 images, portrait only, with Glide thumbnails. The result
     * is delivered under PICK_FROM_FILE.
     */
    public void openPic() {
        Matisse.from(getActivity())
                .choose(MimeType.ofImage(), false)
                .maxSelectable(9)
                .theme(R.style.Matisse_theme_custom)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PICK_FROM_FILE);
    }

    /**
     * Starts the camera screen and then sets its static callback, so whichever of openVideo and
     * openCamera ran last decides what the callback does. A shot photo, a recorded clip and a
     * gallery pick all come back through this callback. In this variant the gallery option picks a
     * single video.
     */
    final void openVideo() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        getActivity().startActivity(intent);

        CameraActivity.mCallBack = new IUIKitCallBack() {
            // An Intent result is a recorded clip, described by its extras: thumbnail path, video
            // path, width, height and duration. Any other result is taken as the path of a
            // captured photo and sent as an image.
            @Override
            public void onSuccess(Object data) {
                // 发送拍照或者小视频消息
                if (data instanceof Intent) {
                    Intent intent = (Intent) data;
                    MessageInfo info = MessageInfoUtil.buildVideoMessage(intent.getStringExtra("camera_image_path"),
                            intent.getStringExtra("camera_video_path"), intent.getIntExtra("image_width", 0),
                            intent.getIntExtra("image_height", 0), intent.getLongExtra("video_time", 0));
                    if (sendMsg != null) {
                        sendMsg.sendMsg(info.getTimMessage());
                    }

                } else {
                    MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);
                    if (sendMsg != null) {
                        sendMsg.sendMsg(info.getTimMessage());
                    }

                }
            }

            @Override
            public void onOpenPic() {
                // Stops if the host activity is already finishing, before any storage permission
                // request.
                if (getActivity().isFinishing()) {   //先检查页面是否已经销毁
                    return;
                }
                XXPermissions.with(getActivity())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean isAll) {
                                if (isAll) {
                                    PictureParameterStyle style = new PictureParameterStyle();
                                    style.isOpenCompletedNumStyle = true;
                                    style.isOpenCheckNumStyle = true;

                                    style.picturePreviewTextColor = Color.WHITE;
                                    style.pictureLeftBackIcon = R.drawable.toolbar_back_white;
                                    style.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
                                    style.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
                                    style.pictureBottomBgColor = Color.parseColor("#090909");
                                    style.pictureCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.white);
                                    style.pictureUnCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.picture_color_9b);
                                    PictureSelector.create(getActivity())
                                            .openGallery(PictureMimeType.ofVideo())
                                            .setPictureStyle(style)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .loadImageEngine(org.pelrinia.android.lib.utils.GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // For each chosen video, a frame is grabbed with
                                                    // MediaMetadataRetriever and saved as a thumbnail
                                                    // named with the current time. The video message is
                                                    // then built from that thumbnail path and the clip's
                                                    // own size and duration.
                                                    for (int i = 0; i < result.size(); i++) {
                                                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                                                        media.setDataSource(result.get(i).getRealPath());
                                                        String path = savePic(media.getFrameAtTime(), "video_thumb_" + System.currentTimeMillis());
                                                        try {
                                                            media.release();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                        MessageInfo info = MessageInfoUtil.buildVideoMessage(path,
                                                                result.get(i).getRealPath(), result.get(i).getWidth(),
                                                                result.get(i).getHeight(), result.get(i).getDuration());
                                                        sendMsg.sendMsg(info.getTimMessage());
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                }
                            }
                        });

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
    }


    /**
     * Same camera flow as openVideo, except that the gallery option here picks up to 9 images.
     * Each of them is sent as its own image message.
     */
    final void openCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        getActivity().startActivity(intent);

        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // 发送拍照或者小视频消息
                if (data instanceof Intent) {
                    Intent intent = (Intent) data;
                    MessageInfo info = MessageInfoUtil.buildVideoMessage(intent.getStringExtra("camera_image_path"),
                            intent.getStringExtra("camera_video_path"), intent.getIntExtra("image_width", 0),
                            intent.getIntExtra("image_height", 0), intent.getLongExtra("video_time", 0));
                    if (sendMsg != null) {
                        sendMsg.sendMsg(info.getTimMessage());
                    }

                } else {
                    MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);
                    if (sendMsg != null) {
                        sendMsg.sendMsg(info.getTimMessage());
                    }

                }
            }

            @Override
            public void onOpenPic() {
                PictureParameterStyle style = new PictureParameterStyle();
                style.isOpenCompletedNumStyle = true;
                style.isOpenCheckNumStyle = true;

                style.picturePreviewTextColor = Color.WHITE;
                style.pictureLeftBackIcon = R.drawable.toolbar_back_white;
                style.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
                style.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
                style.pictureBottomBgColor = Color.parseColor("#090909");
                style.pictureCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.white);
                style.pictureUnCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.picture_color_9b);
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .setPictureStyle(style)
                        .maxSelectNum(9)
                        .imageSpanCount(3)
                        .loadImageEngine(org.pelrinia.android.lib.utils.GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                for (int i = 0; i < result.size(); i++) {
                                    MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(result.get(i).getRealPath())), true);
                                    if (sendMsg != null) {
                                        sendMsg.sendMsg(info.getTimMessage());
                                    }

                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
    }

    /**
     * Creates the directory at path, with any missing parents, when nothing exists there yet.
     */
    public static void isExist(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Saves the bitmap under the external cache's "pelrinia" folder and returns the file path, or ""
     * when the bitmap is null. The name ends in .jpg, but the bytes are written as PNG; PNG
     * ignores the quality value of 100.
     */
    private static String savePic(android.graphics.Bitmap bitmap, String fileName) {
        File file = new File(BaseApp.getContext().getExternalCacheDir() + "/pelrinia", fileName + ".jpg");
        isExist(file.getPath());
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A null bitmap or a stream that failed to open ends here, with the stream closed if it
        // was opened, and yields an empty path.
        if (bitmap == null || fileOutputStream == null) {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file.getPath();
        }
    }


    /**
     * Inflates the '+' panel once and wires its three buttons. Photos go through the storage
     * permission flow, while camera and video open the camera screen. The view is added to its
     * container on every call, so this should run only once, and the panel starts hidden.
     */
    private void initPicVideoMenu() {
        if (picVideoMenu == null) {
            picVideoMenu = layoutInflater.inflate(R.layout.layout_pic_video_menu, picVideoMenuContainer, false);
            picVideoMenu.findViewById(R.id.chat_input_photo_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPermission();
                }
            });

            picVideoMenu.findViewById(R.id.chat_input_camera_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCamera();
                }
            });

            picVideoMenu.findViewById(R.id.chat_input_video_lay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openVideo();
                }
            });
        }
        picVideoMenuContainer.addView(picVideoMenu);
        picVideoMenuContainer.setVisibility(View.GONE);

    }


    /**
     * Builds the action bubble for one message. Copy appears only for msgType 1. Revoke appears
     * only for the user's own message sent less than 120 seconds ago, and retry only for the
     * user's own message with status 3. Delete is always offered.
     */
    private void initChatMsgDialog(View view, GroupMsgModel item, int position) {

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_crowd_msg_menu, null);

        LinearLayout chatCopy = layout.findViewById(R.id.chat_msg_copy);
        if (item.getMsgType() == 1) {
            chatCopy.setVisibility(View.VISIBLE);
            chatCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bubbleChatMsgDialog != null) {
                        // The copied text is the IM message's text element. When there is nothing
                        // to copy, the bubble stays open.
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                        //将拷贝内容保存到剪贴板里面！
                        if (cm != null && item.getMessage() != null && item.getMessage().getTextElem() != null) {
                            ClipData mClipData = ClipData.newPlainText("message", item.getMessage().getTextElem().getText());
                            cm.setPrimaryClip(mClipData);
                            bubbleChatMsgDialog.dismiss();
                        }
                    }

                }
            });
        } else {
            chatCopy.setVisibility(View.GONE);
        }

        TextView chatDelete = layout.findViewById(R.id.chat_msg_delete);
        chatDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bubbleChatMsgDialog != null) {

                    // The message is removed from local storage first, and from the list only on
                    // success, after which itemCount follows the new size. The bubble closes
                    // without waiting for the result.
                    V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(item.getMessage(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            list.remove(position);
                            Collections.sort(list);
                            adapter.notifyDataSetChanged();

                            itemCount = list.size();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("ddddddddddd", "onError: code--->" + code + "desc--->" + desc);
                        }
                    });

                    bubbleChatMsgDialog.dismiss();
                }
            }
        });

        LinearLayout chatRevoke = layout.findViewById(R.id.chat_msg_revoke);
        if (item.getIsSelf() == 1) {
            long sendTime = item.getMessage().getTimestamp();
            // Elapsed seconds since sending: the message timestamp is in seconds, so the current
            // time is divided by 1000 before subtracting. A message sent 90 s ago shows revoke,
            // and one sent 150 s ago hides it.
            long tenMinute = (System.currentTimeMillis() / 1000) - sendTime;
            if (tenMinute < 120) {
                chatRevoke.setVisibility(View.VISIBLE);
            } else {
                chatRevoke.setVisibility(View.GONE);
            }

            chatRevoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bubbleChatMsgDialog != null) {
                        V2TIMManager.getMessageManager().revokeMessage(item.getMessage(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                // Status 6 is the same value updateRevokeMsg sets when the host
                                // reports a revoke, so both paths mark the item the same way.
                                list.get(position).setMsgStatus(6);
                                adapter.notifyDataSetChanged();


                            }

                            @Override
                            public void onError(int i, String s) {
                                // Error 6223 gets its own toast, and every other failure gets the
                                // generic one.
                                if (i == 6223) {
                                    ToastView.toast(context, "消息发送已超过2分钟");
                                } else {
                                    ToastView.toast(context, "撤回失败!");
                                }
                            }
                        });
                        bubbleChatMsgDialog.dismiss();
                    }
                }
            });
        } else {
            chatRevoke.setVisibility(View.GONE);
        }

        LinearLayout chatRetry = layout.findViewById(R.id.chat_msg_retry);
        if (item.getIsSelf() == 1) {
            if (item.getMsgStatus() == 3) {
                chatRetry.setVisibility(View.VISIBLE);
                chatRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bubbleChatMsgDialog != null) {
                            // The failed entry is taken out of the list and the same V2TIMMessage
                            // is handed back to the host to send again.
                            list.remove(position);

                            itemCount = list.size();
                            sendMsg.sendMsg(item.getMessage());
                            bubbleChatMsgDialog.dismiss();
                        }
                    }
                });
            } else {
                chatRetry.setVisibility(View.GONE);
            }
        } else {
            chatRetry.setVisibility(View.GONE);
        }


        // The previous bubble, if there is one, is emptied before this field is replaced by the
        // new dialog.
        if (bubbleChatMsgDialog != null) {
            bubbleChatMsgDialog.removeAllViews();
        }
        // Bubble styling: a dark background, arrow offset 10, arrow 8 dp long and 12 dp wide
        // through dpToPx, no padding, shown above the pressed view.
        BubbleLayout bl = new BubbleLayout(context);
        bl.setBubbleColor(Color.parseColor("#1F1F1F"));
        bl.setLookPosition(10);
        bl.setLookLength(dpToPx(8F));
        bl.setLookWidth(dpToPx(12F));
        bl.setBubblePadding(0);
        bubbleChatMsgDialog = new BubbleDialog(context)
                .addContentView(layout)
                .setClickedView(view)
                .setBubbleLayout(bl)
                .setPosition(BubbleDialog.Position.TOP)
                .setThroughEvent(false, true);
        bubbleChatMsgDialog.show();
    }

    private LinearLayoutManager llm;

    /**
     * Set by the host through setLoadMoreMsgListener. While it is null, scrolling to the top
     * requests nothing.
     */
    loadMoreMsgListener loadMoreMsgListener;

    /**
     * Drops the bus subscription made in initEventBus, so clear events stop reaching a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    private void initEventBus() {
        //监听清除屏幕消息
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCrowdChatMsg>() {
            @Override
            public void onEvent(ClearCrowdChatMsg msg) {
                // A clear event empties the list. itemCount keeps its old value until the next
                // insert, delete or load request.
                list.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 刷新群聊数据
     *
     * @param msgModel 刷新的消息
     * @param isHead   当前消息是否为头部
     */
    public void updateMsg(GroupMsgModel msgModel, boolean isHead) {
        // Each new message is inserted and then the whole list is re-sorted, so callers may
        // deliver messages in any order.
        list.add(msgModel);
        Collections.sort(list);
        adapter.notifyDataSetChanged();

        itemCount = list.size();

        // For a head message the paging flag is reset and the view jumps to the adapter count
        // minus the list size plus 4. When the adapter shows exactly the list, for example 40
        // items, that is position 4. Otherwise it follows to the bottom only if the user was
        // already there or the message is the user's own.
        if (isHead) {
            loadType = 0;
            int position = adapter.getItemCount() - itemCount + 4;
            crowdChatRecyclerView.scrollToPosition(position);
        } else {
            if (isScrollBottom || msgModel.getIsSelf() == 1) {
                isScrollBottom = true;
                crowdChatRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public CrowdChatPresenter newP() {
        return new CrowdChatPresenter();
    }

    /**
     * One click handler covers the input bar buttons and the homework, task, timer and to-do
     * shortcuts. The input method manager is fetched once for the branches that hide or show the
     * keyboard.
     */
    @OnClick({R.id.crowd_chat_input_emojicon, R.id.crowd_chat_input_em, R.id.crowd_chat_input_more,
            R.id.crowd_chat_input_tv, R.id.crowd_chat_input_voice, R.id.crowd_chat_input_send,
            R.id.crowd_chat_homework_lay, R.id.crowd_chat_task_lay, R.id.crowd_chat_time_lay,
            R.id.crowd_chat_todo_lay})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.crowd_chat_input_emojicon:
                // The two emoji buttons differ only when opening. This one also swaps the entry
                // bar for the editing bar, while crowd_chat_input_em leaves the bars as they are.
                // Both return to the entry bar when closing.
                if (!isEmjoyshow) {
                    //隐藏“+”
                    isPicVideoShow = false;
                    picVideoMenuContainer.setVisibility(View.GONE);

                    crowdInputChatLay.setVisibility(View.GONE);
                    crowdChatInputLay.setVisibility(View.VISIBLE);
                    //隐藏键盘、编辑框失去焦点
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                } else {
                    emojiconMenu.setVisibility(View.GONE);
                    crowdInputChatLay.setVisibility(View.VISIBLE);
                    crowdChatInputLay.setVisibility(View.GONE);
                    isEmjoyshow = false;
                }
                break;
            case R.id.crowd_chat_input_em:
                if (!isEmjoyshow) {
                    //隐藏“+”
                    isPicVideoShow = false;
                    picVideoMenuContainer.setVisibility(View.GONE);

                    //隐藏键盘、编辑框失去焦点
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                } else {
                    emojiconMenu.setVisibility(View.GONE);
                    crowdChatInputLay.setVisibility(View.GONE);
                    crowdInputChatLay.setVisibility(View.VISIBLE);
                    isEmjoyshow = false;
                }
                break;
            case R.id.crowd_chat_input_more:
                // Opening '+' closes the emoji panel and the keyboard and returns to the entry
                // bar. Closing it only hides the panel.
                if (picVideoMenuContainer == null) {
                    return;
                }

                if (isPicVideoShow) {
                    isPicVideoShow = false;
                    picVideoMenuContainer.setVisibility(View.GONE);
                } else {
                    isPicVideoShow = true;
                    picVideoMenuContainer.setVisibility(View.VISIBLE);
                    //隐藏键盘、编辑框失去焦点
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    crowdChatInputLay.setVisibility(View.GONE);
                    crowdInputChatLay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.crowd_chat_input_send:
                Editable input = crowdChatInputEdit.getText();
                // Checks run in this order: system emoji are rejected, empty input is ignored, and
                // more than 40 characters is rejected. Faces inserted from the panel count as the
                // digits of their index, so a face with index 12 takes 2 characters.
                if (IsEmojiUntils.containsEmoji(input.toString())) {
                    ToastView.toast(context, "请勿输入特殊字符或系统表情！");
                    return;
                }
                if (input.length() == 0) {
                    return;
                }

                if (input.length() > 40) {
                    ToastView.toast(context, "您发送消息过长！");
                    return;
                }
                V2TIMMessageManager manager = V2TIMManager.getMessageManager();
                V2TIMMessage originalMessage = null;
                int index = 0;
                // Walks the emoji spans from left to right. Text before each span becomes a text
                // element, and the span's digits become a face element with that index. The first
                // piece decides whether the message starts as a text or a face message, and later
                // pieces are appended to it. Each ImageSpan's text is parsed with
                // Integer.parseInt, so only panel-inserted spans covering index digits belong
                // here.
                for (ImageSpan span : sortByIndex(input, input.getSpans(0, input.length(), ImageSpan.class))) {
                    int start = input.getSpanStart(span);
                    int end = input.getSpanEnd(span);
                    if (index < start) {
                        V2TIMTextElem elem = new V2TIMTextElem();
                        elem.setText(input.subSequence(index, start).toString());
                        if (originalMessage == null) {
                            originalMessage = V2TIMManager.getMessageManager().createTextMessage(input.subSequence(index, start).toString());
                        } else {
                            if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                originalMessage.getTextElem().appendElem(elem);
                            } else if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                originalMessage.getFaceElem().appendElem(elem);
                            }
                        }
                    }
                    V2TIMFaceElem elem = new V2TIMFaceElem();
                    int types = Integer.parseInt(input.subSequence(start, end).toString());
                    elem.setIndex(types);
                    // The face element's data comes from the emoticonData entry at that index when
                    // the index is in range.
                    if (types < EmoticonUtil.emoticonData.length) {
                        elem.setData(EmoticonUtil.emoticonData[types].getBytes(StandardCharsets.UTF_8));
                    }
                    if (originalMessage == null) {
                        originalMessage = V2TIMManager.getMessageManager().createFaceMessage(types, EmoticonUtil.emoticonData[types].getBytes(StandardCharsets.UTF_8));
                    } else {
                        if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            originalMessage.getTextElem().appendElem(elem);
                        } else if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                            originalMessage.getFaceElem().appendElem(elem);
                        }
                    }
                    index = end;
                }
                // The text after the last span, or the whole input when there are no spans, is
                // added the same way.
                if (index < input.length()) {
                    V2TIMTextElem elem = new V2TIMTextElem();
                    elem.setText(input.subSequence(index, input.length()).toString());
                    if (originalMessage == null) {
                        originalMessage = V2TIMManager.getMessageManager().createTextMessage(input.subSequence(index, input.length()).toString());
                    } else {
                        if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                            originalMessage.getTextElem().appendElem(elem);
                        } else if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                            originalMessage.getFaceElem().appendElem(elem);
                        }
                    }
                }
                // The built message is then flattened into one string. Text elements (type 1) are
                // copied and face elements (type 8) are replaced by their emoticonData entry, so
                // 'hi', face 3, '!' becomes 'hi' + emoticonData[3] + '!'. A non-empty string is
                // sent as a plain text message, and the element-built message is used only when
                // the string is empty.
                V2TIMMessage mMessage = new V2TIMMessage();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (originalMessage != null && originalMessage.getMessage() != null) {
                    List<MessageBaseElement> elements = originalMessage.getMessage().getMessageBaseElements();
                    if (elements != null && elements.size() > 0) {
                        for (int i = 0; i < elements.size(); i++) {
                            // 元素类型：1 文本，8 表情
                            if (elements.get(i).getElementType() == 1) {
                                builder.append(((TextElement) elements.get(i)).getTextContent());
                            } else if (elements.get(i).getElementType() == 8) {
                                FaceElement faceElement = (FaceElement) elements.get(i);
                                builder.append(EmoticonUtil.emoticonData[faceElement.getFaceIndex()]);
                            }

                        }
                    }
                }
                if (builder.length() > 0) {
                    mMessage = manager.createTextMessage(builder.toString());
                } else {
                    mMessage = originalMessage;
                }

                sendMsg.sendMsg(mMessage);
                // After the hand-off the keyboard hides, the edit box clears, the emoji panel
                // closes and the bar returns to the entry view.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                crowdChatInputEdit.setText("");
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                crowdInputChatLay.setVisibility(View.VISIBLE);
                crowdChatInputLay.setVisibility(View.GONE);
                break;
            case R.id.crowd_chat_input_voice:
                // Voice mode swaps the tap-to-type field for the hold-to-talk button and hides the
                // '+' panel. Leaving voice mode only brings the field back and hides the button.
                if (!isVoiceShow) {
                    isVoiceShow = true;

                    //隐藏输入框入口
                    crowdChatInputTv.setVisibility(View.GONE);
                    //隐藏“+”
                    picVideoMenuContainer.setVisibility(View.GONE);
                    //显示语音
                    chatVoiceInput.setVisibility(View.VISIBLE);

                } else {
                    isVoiceShow = false;

                    crowdChatInputTv.setVisibility(View.VISIBLE);
                    //隐藏语音
                    chatVoiceInput.setVisibility(View.GONE);

                }
                break;
            case R.id.crowd_chat_input_tv:
                // Opening the editor jumps to the newest message and marks the view as at the
                // bottom, so incoming messages keep following.
                if (isChatCrowd) {
                    if (ischat) {
                        isScrollBottom = true;
                        crowdChatRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        picVideoMenuContainer.setVisibility(View.GONE);
                        emojiconMenu.setVisibility(View.GONE);
                        isEmjoyshow = false;
                        crowdInputChatLay.setVisibility(View.GONE);
                        crowdChatInputLay.setVisibility(View.VISIBLE);
                        crowdChatInputEdit.requestFocus();
                        imm.showSoftInput(crowdChatInputEdit, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        ToastView.toast(context, "您已被禁言！");
                    }
                } else {
                    ToastView.toast(context, "当前聊天室不支持用户发言！");
                }
                break;
            case R.id.crowd_chat_homework_lay:
                // The homework and task screens get the crowd ids and the role set through
                // setRole. The task screen also gets the crowd name.
                CrowdHomeWorkActivity.show(context, crowd_id, group_id, role);
                break;
            case R.id.crowd_chat_task_lay:
                CrowdTaskActivity.show(context, crowd_id, group_id, role, crowd_name);
                break;
            case R.id.crowd_chat_time_lay:
                // A nonzero timing id means a timer is already running. The user is then shown the
                // running-timer prompt instead of the creation popup.
                if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                    initTimeTipPop();
                } else {
                    initCreateTimePop();
                }

                break;
            case R.id.crowd_chat_todo_lay:
                // Each tap builds a new to-do list dialog. Its first callback creates a to-do (0)
                // or opens the purchase page (1). Its second callback starts a chosen to-do (1),
                // stamping the crowd id first and showing the running-timer prompt when a timer is
                // active, or opens the running timer (2). The running timer opens in the tomato
                // screen for timer mode 3 and the plain screen otherwise.
                timeTodoListDialog = new TimingTodoListDialog(context, crowd_id, isTodoMax);
                timeTodoListDialog.setOnSubmitClickListener(new TimingTodoListDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(View view, int position) {
                        if (position == 0) {
                            initCreateTimeTodoPop();
                        } else if (position == 1) {
                            BuyActivity.show(context, 0);
                        }
                    }

                    @Override
                    public void onSubmitClick(View view, int position, TimeTodoList timeTodoList, int todo_count) {
                        if (position == 1) {
                            if (!TextUtils.isEmpty(crowd_id)) {
                                timeTodoList.setCrowd_id(crowd_id);
                            }
                            if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                                initTimeTipPop();

                            } else {
                                playTimeTodo(timeTodoList);

                            }
                        } else if (position == 2) {
                            if (TimingManager.getInstance(context).getTimer_Mode() == 3)
                                TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                            else
                                TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                        }
                        timeTodoListDialog.dismiss();
                    }
                });
                // The status bar is dimmed while the list dialog shows and cleared again when the
                // dialog is dismissed.
                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                timeTodoListDialog.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                timeTodoListDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                    }
                });
                break;
        }
    }

    /**
     * Prompts about the unfinished timer. Confirming opens the tomato timer screen when the stored
     * timer mode is 3, and the plain timer screen otherwise, both with the current timing id.
     */
    private void initTimeTipPop() {

        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isState) {
                if (isState) {
                    if(TimingManager.getInstance(context).getTimer_Mode() == 3)
                        TheTomatoTimerActivity.show(context, ""+CheckIsTiming.getInstance(context).getTimingId());
                    else
                        TheTimerActivity.show(context, ""+CheckIsTiming.getInstance(context).getTimingId());
                }

            }
        });

        messageTipDialog.showDialog("提示", "您目前有未结束的计时器", "立即查看", "取消", true);
    }

    /**
     * Builds a new to-do creation popup on each call and wires its sub-pickers by option: 1 icon,
     * 2 to-do mode, 3 timing mode, 4 linked exam through getMyCalenderList and setExamData, and 6
     * friends to notify. Each sub-picker writes its choice back into createTimeTodoPopupWindow, so
     * it depends on that field still holding the popup on screen.
     */
    public void initCreateTimeTodoPop() {
        //显示议程
        createTimeTodoPopupWindow = new CreateTimeTodoPopupWindow(context);
        createTimeTodoPopupWindow.setOnSubmitClickListener(new CreateTimeTodoPopupWindow.onSubmitListener() {
            @Override
            public void onSubmitClick(View v, int position) {
                if (position == 1) {
                    TodoIconPopupWindow todoIconPopupWindow = new TodoIconPopupWindow(context);
                    todoIconPopupWindow.setOnSubmitClickListener(new TodoIconPopupWindow.onSubmitListener() {
                        @Override
                        public void onSubmitClick(TargetIconInfo targetIconInfo) {
                            if (targetIconInfo != null) {
                                createTimeTodoPopupWindow.setTargetIcon(targetIconInfo);
                            }
                        }
                    });
                    // Child popups dim the status bar. On dismiss the dim is cleared only if the
                    // to-do list dialog is not showing, so the list underneath keeps its dim.
                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                    todoIconPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    todoIconPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (timeTodoListDialog != null && !timeTodoListDialog.isShowing()) {
                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                            }
                        }
                    });
                } else if (position == 2) {
                    TodoModePopWindows todoModePopWindows = new TodoModePopWindows(context);
                    todoModePopWindows.setOnSubmitListener(new TodoModePopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(int todo_mode) {
                            if (createTimeTodoPopupWindow != null) {
                                // Mode 2 opens the target editor, mode 1 the Xiguan editor, and
                                // any other value the normal editor. Each editor is prefilled from
                                // the to-do being edited only when that to-do's type equals the
                                // chosen mode: 2, 1 or 0.
                                if (todo_mode == 2) {
                                    todoTargetModePopWindows = new TodoTargetModePopWindows(context);
                                    todoTargetModePopWindows.setOnSubmitListener(new TodoTargetModePopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View view, int position) {
                                            // Target editor options: 1 sets a completion date, 2
                                            // opens the measure-word bubble anchored to the tapped
                                            // view, and 3 sets a reminder time, where a null
                                            // result clears it.
                                            if (position == 1) {
                                                SetOverDateDialog setOverDateDialog = new SetOverDateDialog(context);
                                                setOverDateDialog.setOnSubmitClickListener(new SetOverDateDialog.onSubmitListener() {
                                                    @Override
                                                    public void onSubmitClick(String time) {
                                                        if (!TextUtils.isEmpty(time)) {
                                                            if (todoTargetModePopWindows != null) {
                                                                todoTargetModePopWindows.setCompleteDate(time);
                                                            }
                                                        }
                                                    }
                                                });
                                                setOverDateDialog.showDialog();
                                            } else if (position == 2) {
                                                initDialog(view);
                                            } else if (position == 3) {
                                                TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                    @Override
                                                    public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                        if (todoTargetModePopWindows != null) {
                                                            if (tipTimeInfo != null) {
                                                                todoTargetModePopWindows.setTipTime(tipTimeInfo);
                                                            } else {
                                                                todoTargetModePopWindows.setTipTime(null);
                                                            }

                                                        }
                                                    }
                                                });
                                                tipTimeDialog.showDialog();
                                            }
                                        }

                                        @Override
                                        public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                            // Saving writes the chosen mode and its details back
                                            // to the creation popup, and a null info clears the
                                            // details.
                                            if (createTimeTodoPopupWindow != null) {
                                                createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                if (createTimeTodoInfo != null) {
                                                    createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                } else {
                                                    createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                }
                                            }
                                        }
                                    });
                                    if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 2) {
                                        todoTargetModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                    }

                                    todoTargetModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    todoTargetModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (timeTodoListDialog != null && !timeTodoListDialog.isShowing()) {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                            }
                                        }
                                    });
                                } else if (todo_mode == 1) {
                                    todoXiguanModePopWindows = new TodoXiguanModePopWindows(context);
                                    todoXiguanModePopWindows.setOnSubmitListener(new TodoXiguanModePopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(View view, int position) {
                                            if (position == 1) {
                                                initDialog(view);
                                            } else if (position == 2) {
                                                TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                    @Override
                                                    public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                        if (todoXiguanModePopWindows != null) {
                                                            todoXiguanModePopWindows.setTipTime(tipTimeInfo);
                                                        }

                                                    }
                                                });
                                                tipTimeDialog.showDialog();
                                            }
                                        }

                                        @Override
                                        public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                            if (createTimeTodoPopupWindow != null) {
                                                createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                if (createTimeTodoInfo != null) {
                                                    createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                } else {
                                                    createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                }
                                            }
                                        }
                                    });
                                    if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 1) {
                                        todoXiguanModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                    }

                                    todoXiguanModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    todoXiguanModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (timeTodoListDialog != null && !timeTodoListDialog.isShowing()) {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                            }
                                        }
                                    });
                                } else {
                                    todoNormalModePopWindows = new TodoNormalModePopWindows(context);
                                    todoNormalModePopWindows.setOnSubmitListener(new TodoNormalModePopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(int position) {
                                            if (position == 1) {
                                                TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                    @Override
                                                    public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                        if (todoNormalModePopWindows != null) {
                                                            if (tipTimeInfo != null) {
                                                                todoNormalModePopWindows.setTipTime(tipTimeInfo);
                                                            } else {
                                                                todoNormalModePopWindows.setTipTime(null);
                                                            }

                                                        }
                                                    }
                                                });
                                                tipTimeDialog.showDialog();
                                            }
                                        }

                                        @Override
                                        public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                            if (createTimeTodoPopupWindow != null) {
                                                createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                if (createTimeTodoInfo != null) {
                                                    createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                } else {
                                                    createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                }
                                            }
                                        }
                                    });
                                    if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 0) {
                                        todoNormalModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                    }

                                    todoNormalModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    todoNormalModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (timeTodoListDialog != null && !timeTodoListDialog.isShowing()) {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                            }
                                        }
                                    });
                                }

                                // Choosing a mode dims the status bar again for the editor that
                                // has just opened.
                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                            }

                        }
                    });
                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                    todoModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (position == 3) {
                    // The timing-mode picker here is opened with flag 1. On submit it writes learn
                    // mode, strict flag and xueba flag back to the to-do popup.
                    TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(int learn_mode, int is_strict_mode, int is_xueba_mode) {
                            if (createTimeTodoPopupWindow != null) {
                                createTimeTodoPopupWindow.setLearn_mode(learn_mode, is_strict_mode, is_xueba_mode);
                            }
                        }
                    }, 1);
                    timingModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                    timingModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    timingModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            if (timeTodoListDialog != null && !timeTodoListDialog.isShowing()) {
                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                            }
                            // On every dismiss, the app list JSON and its update flag are copied
                            // from the picker into the to-do popup.
                            createTimeTodoPopupWindow.setAppListJson(timingModePopWindows.getAppListJson(), timingModePopWindows.getIsUpdate());
                        }
                    });
                    // The picker starts from the to-do popup's current is_strict_mode,
                    // is_xueba_mode and is_alone_whitelist values.
                    timingModePopWindows.setLearn_mode(createTimeTodoPopupWindow.is_strict_mode, createTimeTodoPopupWindow.is_xueba_mode, createTimeTodoPopupWindow.is_alone_whitelist);
                } else if (position == 4) {
                    getMyCalenderList();
                } else if (position == 6) {
                    // The friend picker starts from the popup's friendNotifyList and writes the
                    // new selection back to the popup.
                    UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(View v, List<FriendStudyListBean> list) {
                            if (createTimeTodoPopupWindow != null) {
                                createTimeTodoPopupWindow.setFriend_Info(list);
                            }
                        }
                    }, createTimeTodoPopupWindow.friendNotifyList);
                    userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

            }

            @Override
            public void onCreateTimeTodo(CreateTimeTodoInfo createTimeTodoInfo) {
                // After a to-do is created, an open list dialog reloads its entries.
                if (timeTodoListDialog != null && timeTodoListDialog.isShowing()) {
                    timeTodoListDialog.getTodoList();
                }
            }
        });
        createTimeTodoPopupWindow.setOnErrorListener(new CreateTimeTodoPopupWindow.onErrorListener() {
            @Override
            public void onError(String toast, int status) {
                // Only the limit-reached error is handled here. It sets isTodoMax when the list
                // dialog is open, and tells that dialog's view holder, passing the dialog's
                // maximum for both arguments.
                if (toast.contains("创建已达上限")) {
                    if (timeTodoListDialog != null && timeTodoListDialog.isShowing()) {
                        isTodoMax = true;
                        if (timeTodoListDialog.viewHolder != null) {
                            timeTodoListDialog.viewHolder.isTodoMax(timeTodoListDialog.getTodo_max(), timeTodoListDialog.getTodo_max());
                        }
                    }
                }
            }
        });
        // When not already showing, the popup is shown with crowd info built from crowd_id and
        // crowd_name. crowd_id is parsed only when it is non-empty.
        if (!createTimeTodoPopupWindow.isShowing()) {
            CrowdResultBean crowd_info = new CrowdResultBean();
            if (!TextUtils.isEmpty(crowd_id))
                crowd_info.setId(Integer.parseInt(crowd_id));
            crowd_info.setName(crowd_name);
            createTimeTodoPopupWindow.setCrowd_info(crowd_info);
            createTimeTodoPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void playTimeTodo(TimeTodoList timeTodoList) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        map.put("todo_id", timeTodoList.getId() + "");
        if (!TextUtils.isEmpty(timeTodoList.getCrowd_id())) {
            map.put("crowd_id", timeTodoList.getCrowd_id());
        }
        if (!TextUtils.isEmpty(timeTodoList.getCrowd_task_id())) {
            map.put("crowd_task_id", timeTodoList.getCrowd_task_id());
        }
        getP().playTimeTodo(context, map, timeTodoList);
    }

    /**
     * Sets up the timer locally once the server has accepted the to-do. It notifies each listed IM
     * id, shares a timer card to the group, stores the timer settings, posts the mode on the bus
     * and opens the timer screen. One random share index is drawn, so the direct notices and the
     * group card carry the same share text.
     */
    public void getTimeTodoPlayResult(PlayTimeTodoResult playTimeTodoResult, TimeTodoList timeTodoList) {
        int shareIndex = new Random().nextInt(SendTimMsgUtil.shareContent.length);
        if (timeTodoList != null) {
            // Notices go only to the IM ids saved with the to-do, one direct message per id.
            if (timeTodoList.getNotice_imid() != null && timeTodoList.getNotice_imid().size() > 0) {
                for (int i = 0; i < timeTodoList.getNotice_imid().size(); i++) {
                    SendTimMsgUtil.sendTimeC2cMessage(timeTodoList.getName(), playTimeTodoResult.getResult().getTiming_room_id() + "", timeTodoList.getNotice_imid().get(i), shareIndex);
                }
            }
        }

        ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
        shareCrowdModel.setMsg_type(1);
        shareCrowdModel.setType(1);
        shareCrowdModel.setId(playTimeTodoResult.getResult().getTiming_room_id() + "");
        // The card's plan_time is the to-do's planned minutes cast to int, while the timer
        // settings below are stored in seconds.
        shareCrowdModel.setPlan_time((int) timeTodoList.getPlan_minute());
        shareCrowdModel.setOnging_time(0);
        shareCrowdModel.setNum(timeTodoList.getTomato_nums());
        shareCrowdModel.setTitle(timeTodoList.getName());
        shareCrowdModel.setStart_time((int) (System.currentTimeMillis() / 1000));
        shareCrowdModel.setTiming_type(timeTodoList.getTimer_mode());
        sendTimeShareMsg(shareCrowdModel, shareIndex);

        // The planned length arrives in minutes and is stored in seconds, so 45 minutes gives
        // 2700. Mode 2 then sets the base time to 2699. Mode 3 overrides both with 25-minute
        // rounds, so 3 rounds give a plan of 4500 s and a base time of 1500.
        double doubleTimeNum = playTimeTodoResult.getResult().getPlan_minute() * 60;
        int timeNum = (int) doubleTimeNum;

        TimingManager.getInstance(context).updateTimingBaseTime(0);
        TimingManager.getInstance(context).updatePlanTime(timeNum);

        if (timeTodoList.getTimer_mode() == 2) {
            TimingManager.getInstance(context).updateTimingBaseTime(timeNum - 1);
        } else if (timeTodoList.getTimer_mode() == 3) {
            TimingManager.getInstance(context).updatePlanTomatoNum(timeTodoList.getTomato_nums());
            TimingManager.getInstance(context).updatePlanTime(timeTodoList.getTomato_nums() * 25 * 60);
            TimingManager.getInstance(context).updateTimingBaseTime(25 * 60);
        }
        // The to-do's is_alone_whitelist flag is stored before the timer settings.
        AppWhiteListManager.getInstance(context).update_is_alone_whitelist(timeTodoList.getIs_alone_whitelist());

        TimingManager.getInstance(context).updateTimer_Mode(timeTodoList.getTimer_mode());
        // This path stores timing type 3, while TimeContinue stores 1.
        TimingManager.getInstance(context).updateTimingType(3);
        TimingManager.getInstance(context).updateLearn_mode(timeTodoList.getLearn_mode());
        TimingManager.getInstance(context).update_is_strict_mode((timeTodoList.getIs_strict_mode() == 1));
        TimingManager.getInstance(context).update_is_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
        TimingManager.getInstance(context).updateTimingName(playTimeTodoResult.getResult().getName());
        // The running timing id is saved here. A nonzero id is what makes the time and to-do
        // buttons show the running-timer prompt.
        CheckIsTiming.getInstance(context).updateId(Integer.parseInt(playTimeTodoResult.getResult().getId()));

        // Bus listeners receive the learning mode and the strict and xueba flags of the started
        // timer.
        TimeModeMsg msg = new TimeModeMsg(timeTodoList.getLearn_mode());
        msg.setIs_strict_mode(timeTodoList.getIs_strict_mode() == 1);
        msg.setIs_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(msg);
        if (timeTodoList.getTimer_mode() == 3)
            TheTomatoTimerActivity.show(context, playTimeTodoResult.getResult().getId() + "");
        else
            TheTimerActivity.show(context, playTimeTodoResult.getResult().getId() + "");
    }

    /**
     * Prepares the measure-word bubble: a fresh list and adapter, item taps that pass the chosen
     * word to whichever mode editor is showing (Xiguan first, then target), and a footer that
     * opens the custom-word dialog. The bubble itself appears later, in setMeasureWordList, once
     * getMeasureWordList returns.
     */
    private void initDialog(View view) {
        measureWordList = new ArrayList<>();
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_diy_complete, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        diyCompleteAdapter = new DiyCompleteAdapter(context, measureWordList);
        recyclerView.setAdapter(diyCompleteAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        diyCompleteAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MeasureWordResult.ResultBean resultBean = measureWordList.get(position + 1);
                if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                    todoXiguanModePopWindows.setMeasure_word_id(resultBean.getMeasure_word_id(), resultBean.getName());
                } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                    todoTargetModePopWindows.setMeasure_word_id(resultBean.getMeasure_word_id(), resultBean.getName());
                }
                if (bubbleDialog != null)
                    bubbleDialog.dismiss();
            }
        });
        diyCompleteAdapter.setFooterViewOnClickListener(new DiyCompleteAdapter.footerViewOnClickListener() {
            @Override
            public void onClick(View view) {
                if (bubbleDialog != null) {
                    // The footer acts only while a bubble exists. A confirmed entry (position 1)
                    // goes to the server through createMeasureWord, and the reply arrives in
                    // getResult.
                    ZiDingYiLiangCiDialog customTimingDialog = new ZiDingYiLiangCiDialog(context, "", "", "页、个、公里", "", 0, false);
                    customTimingDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(View view, String title, int position) {
                            if (position == 1) {
                                createMeasureWord(title);
                            }
                        }
                    });
                    customTimingDialog.showDialog(true);
                    bubbleDialog.dismiss();
                }
            }
        });
        getMeasureWordList(view);
    }

    private void getMeasureWordList(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getMeasureWordList(context, map, view);
    }

    private void createMeasureWord(String title) {
        Map<String, String> map = new HashMap<>();
        map.put("name", title);
        getP().createMeasureWord(context, map);
    }

    /**
     * Replaces the list with the server's words and shows the bubble at the anchor view, passing
     * positions BOTTOM and TOP to the bubble library. An empty reply leaves the list cleared and
     * shows no bubble.
     */
    public void setMeasureWordList(MeasureWordResult measureWordResult, View view) {
        if (measureWordList != null && measureWordList.size() > 0) {
            measureWordList.clear();
        }
        if (measureWordResult.getResult() != null && measureWordResult.getResult().size() > 0) {
            measureWordList.addAll(measureWordResult.getResult());
            adapter.notifyDataSetChanged();

            if (bubbleDialog != null) {
                bubbleDialog.removeAllViews();
            }

            BubbleLayout bubbleLayout = new BubbleLayout(context);
            bubbleLayout.setLookLength(dpToPx(6.0F));
            bubbleLayout.setLookWidth(dpToPx(4.0F));
            bubbleDialog = new BubbleDialog(context)
                    .addContentView(dialogView)
                    .setClickedView(view)
                    .setBubbleLayout(bubbleLayout)
                    .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.TOP)
                    .setThroughEvent(false, true);
            bubbleDialog.show();
        }

    }

    /**
     * A created word with a non-empty id is parsed to an int and handed to whichever mode editor
     * is showing, Xiguan first. The success toast appears whenever a result is present.
     */
    public void getResult(CreateMeasureWordResult result) {
        if (result.getResult() != null) {
            CreateMeasureWordResult.ResultBean resultBean = result.getResult();
            if (!TextUtils.isEmpty(resultBean.getId())) {
                if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                    todoXiguanModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                    todoTargetModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                }
            }
            ToastView.toast(context, "创建成功！");
        }
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel.
     * 8 dp at density 3 gives 24.5, returned as 24, and 12 dp at density 2.75 gives 33.5, returned
     * as 33.
     */
    public int dpToPx(float value) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5F);
    }

    /**
     * Builds a new timer creation popup. Option 2 picks a linked exam, 3 opens the music sheet, 4
     * the timing-mode picker, 6 friends to notify, and 7 a crowd task, which needs a linked crowd
     * first. Starting hands the filled TimeInfo to createTime.
     */
    private void initCreateTimePop() {
        createTimePopupWindow = new CreateTimePopupWindow(context);
        createTimePopupWindow.setOnSubmitClickListener(new CreateTimePopupWindow.onSubmitListener() {
            @Override
            public void onSubmitClick(View v, int position) {
                if (position == 2) {
                    getMyCalenderList();
                } else if (position == 3) {
                    initDialog();
                } else if (position == 4) {
                    // Here the picker is opened with flag 0, and only learn mode and the strict
                    // flag are written back to the timer popup.
                    TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(int learn_mode, int is_strict_mode, int is_xueba_mode) {
                            if (createTimePopupWindow != null) {
                                createTimePopupWindow.setLearn_mode(learn_mode, is_strict_mode);
                            }
                        }
                    }, 0);
                    timingModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    if (createTimePopupWindow != null) {
                        timingModePopWindows.setLearn_mode(createTimePopupWindow.is_strict_mode, createTimePopupWindow.is_xueba_mode, 0);
                    }
                } else if (position == 6) {
                    UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(View v, List<FriendStudyListBean> list) {
                            if (createTimePopupWindow != null) {
                                createTimePopupWindow.setFriend_Info(list);
                            }
                        }
                    }, createTimePopupWindow.friendNotifyList);
                    userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (position == 7) {
                    // Crowd tasks are listed for the crowd the popup is linked to. Without one, a
                    // toast asks for a crowd first.
                    if (!TextUtils.isEmpty(createTimePopupWindow.getCrowd_id())) {
                        UserCrowdTaskPopWindows userCrowdTaskPopWindows = new UserCrowdTaskPopWindows(context, new UserCrowdTaskPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View v, CrowdTaskListBean crowdTaskListBean) {
                                if (createTimePopupWindow != null) {
                                    createTimePopupWindow.setCrowd_task_id(crowdTaskListBean);
                                }
                            }
                        }, createTimePopupWindow.getCrowd_id());
                        userCrowdTaskPopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        ToastView.toast(context, "请先选择关联群");
                    }

                }
            }

            @Override
            public void onStartTimeClick(View view, TimeInfo timeInfo, List<FriendStudyListBean> list) {
                if (timeInfo != null) {
                    createTime(timeInfo, view, list);
                }
            }
        });
        // The timer popup receives the current crowd including group_id, which the to-do popup's
        // crowd info does not set.
        CrowdResultBean crowdResultBean = new CrowdResultBean();
        crowdResultBean.setGroup_id(group_id);
        if (!TextUtils.isEmpty(crowd_id))
            crowdResultBean.setId(Integer.parseInt(crowd_id));
        crowdResultBean.setName(crowd_name);
        createTimePopupWindow.setCrowd_info(crowdResultBean);
        createTimePopupWindow.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Requests the user's exam list. The reply comes to setExamData, which fills and opens the
     * exam picker.
     */
    public void getMyCalenderList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getMyCalenderList(context, map);
    }

    public void getMusicData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        getP().doMusicList(context, map);
    }

    /**
     * Requests a user's profile by IM id for the avatar tap. The presenter answers through
     * getUserInfoResult.
     */
    private void lookInfo(String im_id) {
        Map<String, String> map = new HashMap<>();
        map.put("im_id", im_id);
        getP().getUserInfo(context, map);
    }

    /**
     * Opens the personal page in mode 1 for the signed-in user's own uid and mode 2 for anyone
     * else. A null result opens nothing.
     */
    public void getUserInfoResult(LiveUserInfoResult liveUserInfoResult) {
        if (liveUserInfoResult.getResult() != null) {
            if (liveUserInfoResult.getResult().getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                PersonalCenterActivity.show(getActivity(), 1, liveUserInfoResult.getResult().getUid() + "");
            } else {
                PersonalCenterActivity.show(getActivity(), 2, liveUserInfoResult.getResult().getUid() + "");
            }
        }
    }

    /**
     * Refills musicList with a non-empty server list and rebuilds the music grid through
     * initViewMusic, which also shows the sheet again. An empty reply leaves the sheet as it was.
     */
    public void setMusicData(MusicListResult musicListResult) {
        if (musicListResult.getResult().getMusic_list() != null && musicListResult.getResult().getMusic_list().size() > 0) {
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            musicList.addAll(musicListResult.getResult().getMusic_list());
            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }

    }

    /**
     * Fills the exam picker with the list and the server's current time, using mode 1, and shows
     * it at the bottom of the chat layout.
     */
    public void setExamData(MyCalenderResult myCalenderResult) {
        if (relationExamPopWindows != null) {
            relationExamPopWindows.setData(myCalenderResult.getResult().getList(), myCalenderResult.getResult().getNow_time(), 1);
        }
        if (relationExamPopWindows != null) {
            relationExamPopWindows.showAtLocation((View) getActivity().findViewById(R.id.crowd_chat_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * Sends the new timer to the server with times in Unix seconds. end_time is now plus
     * plan_time, so plan_time must be in seconds: starting at 1000000 with 1500 s planned gives
     * end_time 1001500. tomato_nums is sent only when positive, and the crowd ids only when set.
     */
    private void createTime(TimeInfo timeInfo, View view, List<FriendStudyListBean> list) {
        Map<String, String> map = new HashMap<>();
        map.put("end_time", (System.currentTimeMillis() / 1000 + timeInfo.getPlan_time()) + "");
        map.put("start_time", (System.currentTimeMillis() / 1000) + "");
        map.put("name", timeInfo.getStudyName());
        map.put("timer_mode", timeInfo.getTimer_mode() + "");
        map.put("learn_mode", timeInfo.getLearn_mode() + "");
        if (timeInfo.getTomato_num() > 0) {
            map.put("tomato_nums", timeInfo.getTomato_num() + "");
        }
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("examination_id", timeInfo.getExamination_id() + "");
        if (!TextUtils.isEmpty(timeInfo.getCrowd_id())) {
            map.put("crowd_id", timeInfo.getCrowd_id());
        }
        if (!TextUtils.isEmpty(timeInfo.getCrowd_task_id())) {
            map.put("crowd_task_id", timeInfo.getCrowd_task_id());
        }
        getP().CreateTime(context, map, timeInfo, view, list);
    }

    /**
     * Runs after the server creates the timer. It notifies selected friends, shares the timer card
     * to the group with the same share text, re-enables the start button, stores music and timer
     * settings, and opens the timer screen.
     */
    public void TimeContinue(CreateTimeResult createTimeResult, TimeInfo timeInfo, View view, List<FriendStudyListBean> list) {
        int shareIndex = new Random().nextInt(SendTimMsgUtil.shareContent.length);
        // Only friends whose isSelect is 1 get a direct notice.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsSelect() == 1) {
                    SendTimMsgUtil.sendTimeC2cMessage(timeInfo.getStudyName(), createTimeResult.getResult().getTiming_room_id() + "", list.get(i).getIm_id(), shareIndex);
                }
            }
        }

        ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
        shareCrowdModel.setMsg_type(1);
        shareCrowdModel.setType(1);
        shareCrowdModel.setId(createTimeResult.getResult().getTiming_room_id() + "");
        // The card's plan_time here is the TimeInfo plan_time in seconds, while the to-do path
        // puts minutes.
        shareCrowdModel.setPlan_time((int) (timeInfo.getPlan_time()));
        shareCrowdModel.setOnging_time(0);
        shareCrowdModel.setNum(timeInfo.getTomato_num());
        shareCrowdModel.setTitle(timeInfo.getStudyName());
        shareCrowdModel.setStart_time((int) (System.currentTimeMillis() / 1000));
        shareCrowdModel.setTiming_type(timeInfo.getTimer_mode());
        sendTimeShareMsg(shareCrowdModel, shareIndex);

        view.setEnabled(true);

        // Music is stored for playback only when both a URL and a nonzero id are set.
        if (!TextUtils.isEmpty(timeInfo.getMusic_url()) && timeInfo.getMusic_id() != 0) {
            ButtonTimingMusic.getInstance(context).updateMusic(timeInfo.getMusic_id());
            ButtonTimingMusic.getInstance(context).updateMusicUrl(timeInfo.getMusic_url());
            ButtonTimingMusic.getInstance(context).updateIsPlayMusic(true);
        }

        // Mode 2 sets its base time one second below the plan, so 1500 gives 1499. Other modes
        // start at 0.
        if (timeInfo.getTimer_mode() == 2) {
            TimingManager.getInstance(context).updateTimingBaseTime(timeInfo.getPlan_time() - 1);
        } else {
            TimingManager.getInstance(context).updateTimingBaseTime(0);
        }
        TimeModeMsg msg = new TimeModeMsg(timeInfo.getLearn_mode());
        msg.setIs_strict_mode(timeInfo.getIs_strict_mode() == 1);
        msg.setIs_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(msg);

        TimingManager.getInstance(context).updateLearn_mode(timeInfo.getLearn_mode());
        TimingManager.getInstance(context).updatePlanTime(timeInfo.getPlan_time());
        TimingManager.getInstance(context).updateTimingType(1);
        TimingManager.getInstance(context).updateTimer_Mode(timeInfo.getTimer_mode());
        TimingManager.getInstance(context).update_is_strict_mode((timeInfo.getIs_strict_mode() == 1));
        TimingManager.getInstance(context).update_is_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        CheckIsTiming.getInstance(context).updateId(createTimeResult.getResult().getTiming_id());
        if (timeInfo.getTimer_mode() == 3)
            TheTomatoTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "");
        else
            TheTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "", 1);
    }

    //聊天室计时分享卡片
    private void sendTimeShareMsg(ShareCrowdModel shareCrowdModel, int i) {
        // Builds the timer card as JSON with type 2001 and sends it as a custom message with
        // description "200". i must index SendTimMsgUtil.shareContent. Both callers make sure of
        // that by drawing it with nextInt over that array's length.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 2001);
            jsonObject.put("plan_time", shareCrowdModel.getPlan_time());
            jsonObject.put("onging_time", shareCrowdModel.getOnging_time());
            jsonObject.put("share_title", shareCrowdModel.getTitle());
            jsonObject.put("num", shareCrowdModel.getNum());
            jsonObject.put("share_id", shareCrowdModel.getId());
            jsonObject.put("start_time", shareCrowdModel.getStart_time());
            jsonObject.put("timing_type", shareCrowdModel.getTiming_type());
            // The card also carries the sender's IM id and uid, with client set to "0".
            jsonObject.put("im_id", AccountManager.getInstance(context).getAccount().getIm_id());
            jsonObject.put("client", "0");
            jsonObject.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            jsonObject.put("share_content", SendTimMsgUtil.shareContent[i]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage mMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "200", null);
        sendMsg.sendMsg(mMessage);
    }

    /**
     * Re-enables the start button that was passed through the create request, then reports the
     * error as usual.
     */
    public void onCreateApiError(NetError createError, View view) {
        view.setEnabled(true);
        onApiError(createError);
    }

    /**
     * Creates the music bottom sheet with transparent backgrounds. It shows the sheet right away
     * with an empty grid and then requests the list, and setMusicData rebuilds the grid when the
     * reply arrives.
     */
    private void initDialog() {
        musicList = new ArrayList<>();
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        mMusicRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();
    }

    /**
     * Sets a new three-column adapter and shows the sheet. VIP-only tracks (is_vip 1) are accepted
     * only for VIP or SVIP users, and a chosen track goes to the timer creation popup, closing the
     * sheet.
     */
    private void initViewMusic() {
        mTimeMusicAdapter = new TimeMusicAdapter(context, musicList);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mMusicRecycler.setLayoutManager(gridLayoutManager);
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                position = Math.max(position + 1, 0);
                if (musicList.get(position).getIs_vip() == 1) {
                    if (mAccountManager.getUserIsSvip() == 1 || mAccountManager.getUserIsVip() == 1) {
                        createTimePopupWindow.setMusicName(musicList.get(position));
                        mBottomSheetDialog.dismiss();
                    } else {
                        ToastView.toast(context, "您还不是VIP！");
                    }
                } else {
                    createTimePopupWindow.setMusicName(musicList.get(position));
                    mBottomSheetDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
    }

    /**
     * Forwards messages from CustomInputFragment to the host, and drops them when no host listener
     * is set.
     */
    @Override
    public void sendMsg(V2TIMMessage message) {
        if (sendMsg != null) {
            sendMsg.sendMsg(message);
        }
    }

    /**
     * Host callback that does the actual sending. The fragment calls only the one-argument form.
     */
    public interface sendMsgListenter {
        void sendMsg(V2TIMMessage message);
        void sendMsg(V2TIMMessage message, String text);
    }

    /**
     * The host supplies the history loader here. Until it does, reaching the top of the list
     * requests nothing.
     */
    public void setLoadMoreMsgListener(CrowdChatFragment.loadMoreMsgListener loadMoreMsgListener) {
        this.loadMoreMsgListener = loadMoreMsgListener;
    }

    public sendMsgListenter sendMsg;

    /**
     * Must be called before any send path runs, because several of them call sendMsg without
     * checking for null.
     */
    public void setSendMsgListenter(sendMsgListenter sendMsg) {
        this.sendMsg = sendMsg;
    }

    /**
     * Host callback for older history. timMessage is the anchor taken from the top of the sorted
     * list, and isLoad is passed as true here.
     */
    public interface loadMoreMsgListener {
        void loadMoreMsg(V2TIMMessage timMessage, boolean isLoad);
    }

    /**
     * Marks the first message whose msg id equals msgId with status 6, then refreshes. Empty ids
     * on either side never match, and the adapter is refreshed even when nothing matched.
     */
    public void updateRevokeMsg(String msgId) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getMsg_id())&&!TextUtils.isEmpty(msgId)) {
                    if (list.get(i).getMsg_id().equals(msgId)) {
                        list.get(i).setMsgStatus(6);
                        break;
                    }
                }

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the spans and sorts them by start offset, so the send loop can walk the text from
     * left to right.
     */
    private List<ImageSpan> sortByIndex(Editable editInput, ImageSpan[] spans) {
        ArrayList<ImageSpan> list = new ArrayList<>();
        for (ImageSpan span : spans) {
            list.add(span);
        }
        Collections.sort(list, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan s1, ImageSpan s2) {
                return editInput.getSpanStart(s1) - editInput.getSpanStart(s2);
            }
        });
        return list;
    }

    /**
     * Builds the emoji menu once, with one tab each for the default set, the two pelrinia sets and
     * the big set. Each item carries its own type, which onExpressionClicked uses to decide
     * between inserting and sending.
     */
    public void initEmojicon(List<EmojiconGroupEntity> emojiconGroupList) {
        if (emojiconMenu == null) {
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<>();
                // The default faces are added first, so their tab comes first in the menu.
                EmojiconGroupEntity drawableEmojiconGroupEntity = new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData()));
                emojiconGroupList.add(drawableEmojiconGroupEntity);

                // Pelrinia set 1 gets one Emojicon per drawable, indexed from 0. That index is
                // later sent as bigEmojiconIndex and used to pick the caption.
                if (pelrinia_emoji_1 != null && pelrinia_emoji_1.length > 0) {
                    Emojicon[] pelrinia_emoji_3 = new Emojicon[pelrinia_emoji_1.length];
                    for (int i = 0; i < pelrinia_emoji_1.length; i++) {
                        pelrinia_emoji_3[i] = new Emojicon(Emojicon.Type.PELRINIA_EMOJI_TYPE_1, i);
                    }
                    // The group is tagged BIG_EXPRESSION while its items keep PELRINIA_EMOJI_TYPE_1;
                    // clicks are routed by the item's type.
                    EmojiconGroupEntity drawableEmojiconGroupEntity_3 = new EmojiconGroupEntity(R.drawable.pelrinia_emoji_1_09, Arrays.asList(pelrinia_emoji_3), Emojicon.Type.BIG_EXPRESSION);
                    emojiconGroupList.add(drawableEmojiconGroupEntity_3);
                }
                if (pelrinia_emoji_2 != null && pelrinia_emoji_2.length > 0) {
                        Emojicon[] pelrinia_emoji_4 = new Emojicon[pelrinia_emoji_2.length];
                        for (int i = 0; i < pelrinia_emoji_2.length; i++) {
                            pelrinia_emoji_4[i] = new Emojicon(Emojicon.Type.PELRINIA_EMOJI_TYPE_2, i);
                        }
                        EmojiconGroupEntity drawableEmojiconGroupEntity_4 = new EmojiconGroupEntity(R.drawable.pelrinia_emoji_2_07, Arrays.asList(pelrinia_emoji_4), Emojicon.Type.BIG_EXPRESSION);
                        emojiconGroupList.add(drawableEmojiconGroupEntity_4);
                }
                //添加大表情
                if (big_emoji != null && big_emoji.length > 0) {
                    // Big emoji items carry BIG_EXPRESSION, so a click sends them through
                    // sendBigEmojicon(int).
                    Emojicon[] bigEmoji = new Emojicon[big_emoji.length];
                    for (int i = 0; i < big_emoji.length; i++) {
                        bigEmoji[i] = new Emojicon(Emojicon.Type.BIG_EXPRESSION, i);
                    }
                    EmojiconGroupEntity drawableEmojiconGroupEntity2 = new EmojiconGroupEntity(R.drawable.big_emojicon_icon, Arrays.asList(bigEmoji), Emojicon.Type.BIG_EXPRESSION);
                    emojiconGroupList.add(drawableEmojiconGroupEntity2);

                }
            }

            ((EmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }

        // The container gets the menu on every call, so this should run once per container.
        mEmojiconMenuContainer.addView(emojiconMenu);
    }

    /**
     * 发送大表情
     */
    public void sendBigEmojicon(int index) {
        // Sends a big emoji as a custom message: JSON type 2006 with the sender's nickname and the
        // index, and description "800". The index is a position in big_emoji, 0 to 15.
        String userName = mAccountManager.getAccount().getNickname();
        String userHead = mAccountManager.getAccount().getAvatar();
        String to = mAccountManager.getAccount().getIm_id();

        V2TIMCustomElem elem = new V2TIMCustomElem();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 2006);
            jsonObject.put("name", userName);
            jsonObject.put("bigEmojiconIndex", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        elem.setDescription("800");
        elem.setData(jsonObject.toString().getBytes());

        V2TIMMessage mMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "800", null);
        sendMsg.sendMsg(mMessage);
    }

    /**
     * Sends a pelrinia sticker with the same type and description as the big emoji, plus img_type.
     * Types 1 and 2 take img_name from the matching name array, and any other type sends none.
     * index must be below that array's length.
     */
    public void sendBigEmojicon(int index, int type) {
        String userName = mAccountManager.getAccount().getNickname();
        String userHead = mAccountManager.getAccount().getAvatar();
        String to = mAccountManager.getAccount().getIm_id();

        V2TIMCustomElem elem = new V2TIMCustomElem();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 2006);
            if (type == 2)
                jsonObject.put("img_name", pelrinia_emoji_2_name[index]);
            else if (type == 1)
                jsonObject.put("img_name", pelrinia_emoji_1_name[index]);
            jsonObject.put("name", userName);
            // img_type records which set, 1 or 2, the index refers to. The single-argument form
            // leaves it out.
            jsonObject.put("img_type", type);
            jsonObject.put("bigEmojiconIndex", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        elem.setDescription("800");
        elem.setData(jsonObject.toString().getBytes());

        V2TIMMessage mMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "800", null);
        sendMsg.sendMsg(mMessage);
    }

    /**
     * Flips the emoji panel. From GONE it hides the keyboard and shows the panel 50 ms later, from
     * VISIBLE it hides it, and from INVISIBLE it shows it at once. initView calls it right after
     * building the menu.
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
        } else if (emojiconMenu.getVisibility() == View.VISIBLE) {
            emojiconMenu.setVisibility(View.GONE);
        } else {
            emojiconMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips hiding when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or when no
     * view has focus.
     */
    private void hideKeyboard() {
        if (context.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (context.getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
