package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Locale;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.widget.dialog.HorTryLivePopWindows;
import org.pelrinia.android.lib.widget.dialog.LiveRuleDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.lib.widget.pop.BeautyPopWindows;
import org.pelrinia.android.lib.widget.pop.LiveUserInfoPopWinows;
import org.pelrinia.android.lib.widget.pop.LiveUserPopWindows;
import org.pelrinia.android.lib.widget.pop.RoomReportPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareRoomBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.TimeResultPopWindows;
import org.pelrinia.android.lib.widget.pop.TryLivePopWindows;
import org.pelrinia.android.lib.widget.pop.VipInviteShareBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.VipUserPopWindows;
import org.pelrinia.android.module.Room.Adapter.LiveChatAdapter;
import org.pelrinia.android.module.Room.Adapter.LiveUserAdapter;
import org.pelrinia.android.module.Room.Fragment.LiveLoadingFragment;
import org.pelrinia.android.module.Room.Model.ChatEntity;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.UserVideo;
import org.pelrinia.android.module.Room.Service.FloatVideoWindowService;
import org.pelrinia.android.module.Room.Service.HomeWatcherReceiver;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.router.Router;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import io.reactivex.functions.Consumer;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.widget.MyIm;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Service.Constents;
import org.melrodor.mvp.event.BusProvider;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import com.tencent.rtmp.ui.TXCloudVideoView;
import org.pelrinia.android.lib.Message.RefreshRoom;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.dialog.CloseRoomDialog;
import org.pelrinia.android.lib.widget.dialog.LiveAgeDialog;
import org.pelrinia.android.lib.widget.dialog.LiveRefuseDialog;
import android.view.Gravity;
import android.widget.PopupWindow;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.pelrinia.android.module.renzheng.RenZhengFourActivity;
import org.pelrinia.android.module.renzheng.RenZhengOneActivity;
import org.melrodor.mvp.Timing.TimingManager;
import android.content.IntentFilter;
import android.util.Log;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import org.pelrinia.android.lib.TRC.GenerateTestUserSig;
import org.pelrinia.android.lib.model.BeautyModel;
import org.pelrinia.android.lib.utils.BeautyManner;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Model.joinLiveResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import butterknife.ButterKnife;
import java.util.Iterator;
import org.pelrinia.android.module.Room.Model.ApplyJionResult;
import org.pelrinia.android.module.Room.Model.LiveUserInfo;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import java.util.Arrays;
import org.pelrinia.android.lib.TRC.chat.TXSignUtils;
import org.pelrinia.android.lib.TRC.chat.business.LoginBusiness;
import org.pelrinia.android.lib.model.EmojiconGroupEntity;
import org.pelrinia.android.lib.utils.DefaultEmojiconDatas;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenu;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.json.JSONException;
import org.json.JSONObject;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.alibaba.fastjson.JSON;
import android.app.Dialog;
import org.pelrinia.android.lib.widget.dialog.LivingInfoDialog;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import butterknife.OnClick;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import java.nio.charset.StandardCharsets;
import org.pelrinia.android.lib.utils.EmoticonUtil;
import org.pelrinia.android.lib.utils.IsEmojiUntils;
import android.text.Html;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import java.util.Collections;
import java.util.Comparator;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Room.Model.VipInviteData;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.view.MenuItem;
import java.math.BigDecimal;
import android.content.pm.ActivityInfo;
import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.lib.widget.dialog.FlowPermisssionDialog;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.lib.model.RoomLiveManager;
import org.pelrinia.android.lib.widget.RoomOpenTimeDialog;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import java.util.Random;
import org.melrodor.mvp.GlideApp;

/**
 * Live study-room screen. Static show() overloads gate entry behind the rule dialog and, on newer
 * Android versions, a permission request before routing here with the room id.
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {
    private static final float CACHE_TIME_FAST = 1.0F;
    private static final float CACHE_TIME_SMOOTH = 5.0F;
    @BindView(R.id.room_live_main)
    FrameLayout roomLiveMain;
    @BindView(R.id.room_live_main_lay)
    RelativeLayout roomLiveMainLay;
    @BindView(R.id.room_info_people)
    TextView roomInfoPeople;
    @BindView(R.id.room_info_hot)
    TextView roomInfoHot;
    @BindView(R.id.live_room_title)
    TextView liveUserNickname;
    @BindView(R.id.live_people_recyclewrview)
    RecyclerView livePeopleRecyclewrview;
    @BindView(R.id.live_people_num_tv)
    TextView livePeopleNumTv;
    @BindView(R.id.room_live_chat_recyclerview)
    RecyclerView roomLiveChatRecyclerview;
    @BindView(R.id.room_live_chat_lay)
    RelativeLayout roomLiveChatLay;
    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiconMenuContainer;
    private CustomPopWindow mainSettingPopWindow, memberSettingPopWindow, userSettingPopWindow;
    //普通成员麦克风开关状态
    @BindView(R.id.show_chat_switch)
    SwitchButton showChatSwitch;
    //聊天列表隐藏开关
    @BindView(R.id.show_chat_switch_lay)
    LinearLayout showChatSwitchLay;
    @BindView(R.id.show_chat_show)
    ImageView showChatShow;
    @BindView(R.id.show_chat_show_lay)
    RelativeLayout showChatShowLay;
    @BindView(R.id.apply_join_live)
    TextView applyJoinLive;
    @BindView(R.id.leave_room_loading)
    AVLoadingIndicatorView leaveRoomLoading;
    @BindView(R.id.room_live_time)
    TextView roomLiveTime;
    @BindView(R.id.room_living_rule_lay)
    LinearLayout roomLivingRuleLay;
    //聊天室id
    private String url, out_uid, chatRoomId;
    private String thumb, title, room_open_of_time, room_name;
    private FragmentManager manager;
    //房间成员列表
    //剩余时长
    // Updated in place by SendOffOnline. After a step-down that names a new owner, at most one
    // entry has is_owner 1.
    // Looked up by Im_id to find the current account's position when a sent message succeeds. It
    // must be non-null by then.
    //视频容器
    private List<RoomLiveMember> lists;
    private List<LiveUserBean> liveUsers;
    private List<String> room_member_avatar;
    private LiveLoadingFragment liveLoadingFragment;
    @BindView(R.id.room_live_parter_lay)
    LinearLayout roomLiveParterLay;
    // Set while a refresh cycle is running. It is cleared only when a tick finds no pending
    // entries.
    private boolean mBoolRefreshLock = false;
    // Set whenever an entry is buffered in mTmpChatList and not yet merged into the shown list.
    private boolean mBoolNeedRefresh = false;
    // Gates opening the chat input. Chat input stays unavailable until this is true.
    public boolean isInitTx = false;
    //屏幕宽
    //3游客 ，2普通成员，1房主
    // Refreshed on every orientation change, so they always match the current rotation.
    //屏幕宽度
    //宽
    private int start_time, end_time, room_hot_num, heightPixels, widthPixels, cradTime;
    private RoomLiveInit data;
    private LiveUserAdapter liveUserAdapter;
    @BindView(R.id.live_people_num_lay)
    LinearLayout livePeopleNumLay;
    //直播间热度值
    @BindView(R.id.live_people_num_icon)
    ImageView livePeopleNumIcon;
    @BindView(R.id.room_info_people_lay)
    LinearLayout roomInfoPeopleLay;
    @BindView(R.id.room_live_info_lay)
    LinearLayout roomLiveInfoLay;
    private String weekTime, dayTime, SubTitle, crowd_id, crowd_task_id;
    private List<LiveUserBean> userBeans;
    //可换房剩余时间
    // Zero or less blocks joining paid rooms.
    //直播间成员适配器
    private long excessOpenTime, excessTime;
    /**
     * Both timers are created with the activity, each with its own background thread. A Timer
     * cannot be reused after cancel(), so scheduling again would need a new instance.
     */
    //true前置，false后置
    // One timer is shared by all forced-exit tasks of this screen. It is created with the
    // activity.
    // One Timer is kept for the activity's lifetime. Only its tasks are cancelled and replaced.
    // Each timer holds at most one pending task. Every reschedule cancels the previous task first,
    // and cancel() stops only that task, not the Timer.
    //是否是前置摄像头
    private Timer onlineTimer = new Timer(), InfoTimer = new Timer();
    //其他信息相关的定时器
    private TimerTask onlinetask, Infotask, connecttask;
    private int peopleNum = 1;
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    private ArrayList<ChatEntity> mArrayListChatEntity;
    //屏幕高度
    // Created on the thread that constructs the activity, so posted tasks run there.
    private Handler handler = new Handler();
    @BindView(R.id.living_chat_input_em)
    ImageView livingChatInputEm;
    @BindView(R.id.living_chat_send_msg)
    TextView livingChatSendMsg;
    @BindView(R.id.living_chat_input_edit)
    EditText livingChatInputEdit;
    @BindView(R.id.living_chat_bottom_lay)
    LinearLayout chatBottom;
    @BindView(R.id.lay_course_info_bottom)
    LinearLayout layCourseInfoBottom;
    protected InputMethodManager inputManager;
    @BindView(R.id.living_chat_input_lay)
    LinearLayout livingChatInputLay;
    @BindView(R.id.living_chat_input_send)
    ImageView livingChatInputSend;
    @BindView(R.id.living_load_fragment)
    FrameLayout livingLoadFragment;
    //房间号
    //表情
    private boolean isEmjoyshow = false;
    //横屏时右侧的信息和聊天容器
    private LinearLayout linearLayout;
    protected LayoutInflater layoutInflater;
    //房间数据
    protected EmojiconMenuBase emojiconMenu;
    private LiveChatAdapter mChatMsgListAdapter;
    @BindView(R.id.room_live_tag_lay)
    LinearLayout roomLiveTagLay;
    private int gridHeight, gridWidth;
    //可用倒计时
    // Sent as room_id when handling join requests.
    private String id;
    @BindView(R.id.live_main_close)
    ImageView liveMainClose;
    @BindView(R.id.live_main_menu)
    ImageView liveMainMenu;
    //申请上麦
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    //用户麦克风开关状态
    @BindView(R.id.live_main_mic_all)
    ImageView liveMainMicAll;
    @BindView(R.id.live_main_control_lay)
    LinearLayout liveMainControlLay;
    @BindView(R.id.live_member_close)
    ImageView liveMemberClose;
    @BindView(R.id.live_member_menu)
    ImageView liveMemberMenu;
    //全体麦克风开关状态
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;
    @BindView(R.id.live_member_camera_cut)
    ImageView liveMemberCameraCut;
    @BindView(R.id.live_member_control_lay)
    LinearLayout liveMemberControlLay;
    @BindView(R.id.live_user_close)
    ImageView liveUserClose;
    @BindView(R.id.live_user_menu_pop)
    ImageView liveUserMenuPop;
    @BindView(R.id.live_user_control_lay)
    LinearLayout liveUserControlLay;
    @BindView(R.id.vip_invite_btn)
    ImageView vipInviteBtn;
    //TO 邀请分享
    private VipInviteShareBoardPopWindows vipInviteShareBoardPopWindows;
    private int intentType;
    private TryLivePopWindows tryLivePopWindows;
    private HorTryLivePopWindows horTryLivePopWindows;
    private TimeResultPopWindows timeResultPopWindows;
    private int scrollowtype = 1;
    //是否显示表情
    //用户摄像头是否开启
    //用来判断是否允许上麦的参数
    // The mic button checks these flags in order: room permission, then personal permission, then
    // it toggles the mic on or off.
    //选择麦克风是否打开
    private boolean isFlower = true, isRefresh = true, isChatRoom = true, isRoomCamera = true, isRoomMic = false;
    private ShareRoomBoardPopWindows shareBoardPopWindows;
    /**
     * The callbacks do nothing, so share start, success, failure and cancel do not change this
     * screen.
     */
    // All share callbacks are empty; the share outcome is not acted on here.
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private TXBeautyManager txBeautyManager;
    //直播间页面跳转状态
    private TRTCCloud mTRTCCloud;
    private String targetNmae;
    private LiveUserPopWindows liveUserPopWindows;
    private LiveUserInfoPopWinows liveUserInfoPopWinows;
    private VipUserPopWindows vipUserPopWindows;
    // Save count returned by saveLayer in onDraw and consumed by restoreToCount in onDrawOver.
    private int layerId;
    //用户角色
    //判断学委是否打开了房间话筒，false为关闭，true为打开
    private AccountManager accountManager;
    private int is_under_age, is_vip;
    private MessageTipDialog mleaveDialog;
    //房间麦克风是否开启
    //是否允许开启麦克风
    private boolean isAllowOpenMic = true;
    //是否允许开启麦克风（用户设置）
    //学生是否被禁言，true为未被禁言，false为已被禁言
    //是否已经开麦
    private boolean isOpenMic = false;
    //是否开启麦克风
    //房间内允许开启摄像头
    private boolean isAllowOpenCamera = true;
    //是否允许开启摄像头（用户设置）
    //是否允许开启摄像头
    private boolean isCutCamera = true;
    private BeautyPopWindows beautyPopWindows;
    //屏幕高
    //最大人数
    private ACache aCache;
    //剩余时间
    private Handler mTimeHandler;
    // isConnect is set true by the disconnect task and false by the reconnect task.
    private boolean isConnect;
    private LinearGradient linearGradient;
    private Paint mPaint;
    /**
     * Drives periodic chat-list refreshes through ChatListTimerTask. The field is final, so the
     * same Timer instance is used for the whole life of the activity; destroyTime stops it.
     */
    private final Timer mChatListTimer = new Timer(); // 更新列表的定时器。
    private ChatListTimerTask mChatListTimerTask = null;
    private Timer connectTimer = new Timer();
    private boolean ischat = true;
    // Decides what confirming the info dialog does: send the leave notice, or just finish.
    private boolean isinitSdk = false;
    private boolean isPush = false;
    private boolean isReset = false;
    private boolean isMainLeave = false;
    //自己是否打开了话筒
    private boolean isNewPush = false;
    private boolean isNewMainMember = false;
    /**
     * Starts at 3 for every instance. Code that reads it sees 3 until it is changed.
     */
    // Defaults to 3. Only roles 1 and 2 start the floating video service when Home is pressed.
    // Starts as visitor. It changes only through the member matching in setData.
    // Starts at 3. Promotion in RemoveOtherResult only moves a role of 2 to 1.
    // Starts as 3, the ordinary member role. Roles 1 and 2 are the ones that call offlineVideo
    // when they step down.
    //1 学委，2 麦上成员，其他为普通用户
    // The default role 3 takes the plain leave path in InfoTimerTask.
    int mySelfRole = 3;
    // Cells are matched to members by their position in lists.
    //视频画面
    // Positions in this list are the type values accepted by cutBigLayout. The videoView of each
    // entry is resized and repositioned there.
    // The index in this list is the seat. changeBigLayout and cutSmallLayout address tiles by it.
    // When the local preview is restarted, entries are looked up by the member's position in
    // lists.
    // 1：房主  2：普通讲师 3：学生
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();
    private List<UserVideo> membertUser = new ArrayList<>();
    //最多支持同屏人数
    // Set to true only at the end of a cutBigLayout animation. Nothing shown here clears it.
    private boolean isShowBig;
    // Added to every seat's elapsed time when its clock is set.
    private long baseTimer = 0;
    //计时
    private long myselfTime = 0;
    /**
     * -1 means no grid position is selected. Valid positions start at 0.
     */
    // Stays -1 until a landscape layout sets it to 0.
    // -1 means no tile is chosen as the big view.
    // -1 until a layout picks a big view. Rotating to landscape always sets it to 0.
    // -1 means no tile has been promoted yet. Otherwise it holds the type of the last completed
    // cutBigLayout animation.
    // -1 means no tile is enlarged.
    private int currentBigView = -1;
    private boolean is_myvip = false;
    // Default used until setData copies the server value.
    // initLayout builds this many tiles. 4, 3 and 2 have their own layouts, and any other value
    // places only tile 0.
    // Seats per room. The join limit and the video layouts both read it. Layouts exist for 4, 3
    // and 2; any other value uses the single-view layout.
    // Seat limit used by the join check.
    //TO 最大连麦人数
    // Only 3 and 4 get a tile layout in changeBigLayout, and cutSmallLayout handles only 4.
    // Seats per room, used by isMemberFull to decide when the join button shows as full.
    private int max_num = 4;
    private boolean isShowChatSw = true;
    private boolean isNeedCard = false;
    private boolean isinitData = false;
    private boolean mReceiverTag = false;   //广播接受者标识
    //是否处于弹开的状态
    //是否全屏，每个人屏幕显示器视频个数
    // Selects the half-width, full-height branch of cutBigLayout when true.
    // isFull picks the orientation label and is passed to BeautyPopWindows. These handlers request
    // a new orientation but do not assign isFull themselves.
    private boolean isFull = false;
    private RoomReportPopWindows roomReportPopWindows;
    private boolean isShowChat = true;
    private boolean isShowVoice = true;
    private String shareContent = "我在番鱼APP学习，快来加入吧！";
    // Gates the role, audio and preview setup at the end of setData.
    private boolean isInitJoin = false;
    private HomeWatcherReceiver mHomeWatcher;
    /**
     * Sixteen drawables, indexed 0 to 15 in the same order as their resource names. An index must
     * stay in that range.
     */
    private int[] big_emoji = {R.drawable.live_emoji_00, R.drawable.live_emoji_01, R.drawable.live_emoji_02,
            R.drawable.live_emoji_03, R.drawable.live_emoji_04, R.drawable.live_emoji_05, R.drawable.live_emoji_06,
            R.drawable.live_emoji_07, R.drawable.live_emoji_08, R.drawable.live_emoji_09, R.drawable.live_emoji_10,
            R.drawable.live_emoji_11, R.drawable.live_emoji_12, R.drawable.live_emoji_13, R.drawable.live_emoji_14,
            R.drawable.live_emoji_15};
    /**
     * Six drawables, so a valid index is 0 to 5.
     */
    // Six away backgrounds; the random pick above draws only from indexes 0 to 4.
    private int[] leave_bg = {R.drawable.live_leave_bg1, R.drawable.live_leave_bg2, R.drawable.live_leave_bg3,
            R.drawable.live_leave_bg4, R.drawable.live_leave_bg5, R.drawable.live_leave_bg6};

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the activity, normally the main thread. Work sent here from timer threads therefore
     * runs on the UI thread. Message codes: 0 refreshes the chat list, 1 marks the SDK ready and
     * replays tips and history, 5 shows the end-of-live dialog, 7 releases live resources, and 17
     * sends the leave-room request. Any other code is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    doRefreshListView();
                    break;
                case 1:
                    // The flag is set before the tips and history are posted, so code that checks
                    // it sees the SDK as ready during that work. This branch reads data.getTip()
                    // without a null check, so code 1 must only be sent after data has been
                    // loaded.
                    isinitSdk = true;
                    for (int i = 0; i < data.getTip().size(); i++) {
                        SysTip(data.getTip().get(i));
                    }
                    HistoryChatData();
                    break;
                case 5:
                    // Showing a dialog on an activity that is already finishing can fail because
                    // its window is going away, so the end-of-live notice is skipped in that case.
                    if (!isFinishing()) {
                        showInfoDialog("直播结束", "本次直播已结束，感谢您的收看与支持");
                    }
                    break;
                case 7:  //关闭直播页回收资源
                    releaseLive();
                    break;
                case 17:
                    SendLeaveRoom();
                    break;
            }
        }
    };

    private boolean mServiceBound = false;
    /**
     * The binder cast requires FloatVideoWindowService to return a MyBinder from onBind. Any other
     * binder type throws ClassCastException here.
     */
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A ClassCastException here means the bound service returned a different binder type.
            FloatVideoWindowService.MyBinder binder = (FloatVideoWindowService.MyBinder) service;
            binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Single-extra entry point that passes only "id". It shows the rule dialog only when the
     * IsAbolescent flag reads true. Otherwise it shows the reminder dialog, which can open
     * AdolescentActivity.
     */
    public static void show(Activity context, String id) {
        if (IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()){
            LiveRuleDialog liveRuleDialog = new LiveRuleDialog(context, true);
            liveRuleDialog.setOnSubmitClickListener(new LiveRuleDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    // The flag is read again when the rule dialog is confirmed. If it changed
                    // while the dialog was open, the reminder dialog is shown instead of
                    // launching.
                    if (IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()){
                        // On API 30 (Android R) and above, phone-state and camera permissions are
                        // requested before launching. Below that, the activity is launched without
                        // a runtime request.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            XXPermissions.with(context)
                                    .permission(Permission.READ_PHONE_STATE)
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The activity is launched only when every requested
                                            // permission was granted. A partial grant does
                                            // nothing.
                                            if (all) {
                                                Router.newIntent(context)
                                                        .to(RoomLiveActivity.class)
                                                        .putString("id", id)
                                                        .launch();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // "never" means at least one permission was
                                            // permanently denied. The only remaining route is the
                                            // system settings page opened here. A plain denial
                                            // just returns.
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }
                                    });
                        } else {
                            Router.newIntent(context)
                                    .to(RoomLiveActivity.class)
                                    .putString("id", id)
                                    .launch();
                        }
                    }else {
                        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isSubmit) {
                                if (isSubmit){
                                    AdolescentActivity.show(context,"1");
                                }
                            }
                        });
                        messageTipDialog.showDialog("青少年提醒", "您当前处于青少年模式，请先关闭青少年模式再创建自习室", "立即查看", "取消", true);

                    }
                }
            });
            liveRuleDialog.showDialog();
        }else {
            MessageTipDialog messageTipDialog = new MessageTipDialog(context);
            messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit) {
                    if (isSubmit){
                        AdolescentActivity.show(context,"1");
                    }
                }
            });
            messageTipDialog.showDialog("青少年提醒", "您当前处于青少年模式，请先结束再进入自习室", "立即查看", "取消", true);
        }
    }

    /**
     * 进入直播页面
     */
    public static void show(Activity context, String id, String crowd_id, String crowd_task_id) {
        if (IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()){
            LiveRuleDialog liveRuleDialog = new LiveRuleDialog(context, true);
            liveRuleDialog.setOnSubmitClickListener(new LiveRuleDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    // Re-checked at confirm time, as in the single-extra overload.
                    if (IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            XXPermissions.with(context)
                                    .permission(Permission.READ_PHONE_STATE)
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The activity is launched only on a full grant. The
                                            // three extras travel together under the keys "id",
                                            // "crowd_id" and "crowd_task_id".
                                            if (all) {
                                                Router.newIntent(context)
                                                        .to(RoomLiveActivity.class)
                                                        .putString("id", id)
                                                        .putString("crowd_id", crowd_id)
                                                        .putString("crowd_task_id", crowd_task_id)
                                                        .launch();
                                            }

                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Permanent denial sends the user to system settings.
                                            // A plain denial just returns.
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }
                                    });
                        }else {
                            Router.newIntent(context)
                                    .to(RoomLiveActivity.class)
                                    .putString("id", id)
                                    .putString("crowd_id", crowd_id)
                                    .putString("crowd_task_id", crowd_task_id)
                                    .launch();
                        }
                    }else {
                        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isSubmit) {
                                if (isSubmit){
                                    AdolescentActivity.show(context,"1");
                                }
                            }
                        });
                        messageTipDialog.showDialog("青少年提醒", "您当前处于青少年模式，请先关闭青少年模式再创建自习室", "立即查看", "取消", true);
                    }
                }
            });
            liveRuleDialog.showDialog();
        }else {
            MessageTipDialog messageTipDialog = new MessageTipDialog(context);
            messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit) {
                    if (isSubmit){
                        AdolescentActivity.show(context,"1");
                    }
                }
            });
            messageTipDialog.showDialog("青少年提醒", "您当前处于青少年模式，请先结束再进入自习室", "立即查看", "取消", true);
        }
    }

    /**
     * Runs on the Timer's background thread, so it does no UI work itself. It posts code 0, and
     * mHandler performs the refresh on the UI thread.
     */
    // Runs on the Timer's own thread, so it only posts message 0 and touches no views.
    // TimerTasks run on the Timer thread; this one posts what 0 to mHandler instead of touching
    // the UI itself.
    class ChatListTimerTask extends TimerTask {
        @Override

        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * Live study room screen. It is entered through showFinish or showVip, which gate entry on the
     * IsAbolescent flag. It rebuilds its layout for the current orientation and only loads room data
     * once audio and camera are available.
     */

    public static void showFinish(Activity context, String id, String crowd_id) {
        if (IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()) {
            LiveRuleDialog liveRuleDialog = new LiveRuleDialog(context, true);
            liveRuleDialog.setOnSubmitClickListener(new LiveRuleDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    // The flag is read again when the rule dialog is submitted, not only before it
                    // opens. If it is now false, the reminder is shown and the room is not
                    // entered.
                    if (!IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()) {
                        MessageTipDialog dialog = new MessageTipDialog(context);
                        dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isRead) {
                                if (isRead)
                                    AdolescentActivity.show(context, "1");
                            }
                        });
                        dialog.showDialog("青少年提醒", "您当前处于青少年模式，请先关闭青少年模式再创建自习室", "立即查看", "取消", true);
                    } else {
                        // From Android 11 on, phone-state and camera permissions are requested
                        // first. The room opens and the caller finishes only when every one is
                        // granted. Below 11 the room opens directly, and camera and audio are
                        // requested later in initView.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            XXPermissions.with(context).permission(Permission.READ_PHONE_STATE)
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                Router.newIntent(context)
                                                        .to(RoomLiveActivity.class)
                                                        .putString("id", id)
                                                        .putString("crowd_id", crowd_id)
                                                        .launch();
                                                // The caller is finished only after the launch, so
                                                // it is not finished when permissions are refused.
                                                context.finish();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // A permanent denial opens the system permission page.
                                            // A plain denial does nothing, and the caller stays
                                            // open.
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }
                                    });
                        } else {
                            Router.newIntent(context)
                                    .to(RoomLiveActivity.class)
                                    .putString("id", id)
                                    .putString("crowd_id", crowd_id)
                                    .launch();
                            context.finish();
                        }
                    }
                }
            });
            liveRuleDialog.showDialog();
        } else {
            MessageTipDialog dialog = new MessageTipDialog(context);
            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isRead) {
                    if (isRead) AdolescentActivity.show(context, "1");
                }
            });
            dialog.showDialog("青少年提醒", "您当前处于青少年模式，请先结束再进入自习室", "立即查看", "取消", true);
        }
    }

    public static void showVip(Activity context, String id) {
        if (IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()) {
            LiveRuleDialog liveRuleDialog = new LiveRuleDialog(context, true);
            liveRuleDialog.setOnSubmitClickListener(new LiveRuleDialog.onSubmitListener() {
                @Override
                public void onSubmitClick() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        XXPermissions.with(context).permission(Permission.READ_PHONE_STATE)
                                .permission(Permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            Router.newIntent(context)
                                                    .to(RoomLiveActivity.class)
                                                    .putString("id", id)
                                                    .launch();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });
                    } else {
                        Router.newIntent(context)
                                .to(RoomLiveActivity.class)
                                .putString("id", id)
                                .launch();
                    }
                }
            });
            // Unlike showFinish, the caller is finished on any dismissal of the rule dialog,
            // whether or not the room was entered.
            liveRuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    context.finish();
                }
            });
            liveRuleDialog.showDialog();
        } else {
            MessageTipDialog dialog = new MessageTipDialog(context);
            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isRead) {
                    if (isRead) AdolescentActivity.show(context, "1");
                }
            });
            // The caller also closes when this reminder is dismissed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    context.finish();
                }
            });
            dialog.showDialog("青少年提醒", "您当前处于青少年模式，请先关闭青少年模式再创建自习室", "立即查看", "取消", true);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        crowd_id = getIntent().getStringExtra("crowd_id");
        crowd_task_id = getIntent().getStringExtra("crowd_task_id");
        // Fallback for a link launch. Without an "id" extra, the Intent must carry a data URI,
        // because getData() would otherwise return null here.
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getData().getQueryParameter("id");
        }
        intentType = getIntent().getIntExtra("type", 0);
        lists = new ArrayList<>();
        userBeans = new ArrayList<>();
        liveUsers = new ArrayList<>();
        room_member_avatar = new ArrayList<>();
        aCache = ACache.get(this);
        accountManager = AccountManager.getInstance(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        layoutInflater = LayoutInflater.from(this);
        manager = getSupportFragmentManager();
        FragmentTransaction loadTran = manager.beginTransaction();
        // The loading fragment occupies the container at once. The commit itself is applied
        // asynchronously.
        loadTran.replace(R.id.living_load_fragment, liveLoadingFragment = new LiveLoadingFragment());
        loadTran.commit();
        // Screen size is captured once here. The landscape halves and the portrait chat width in
        // initView are computed from these values.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        initView();
        getVipData();
        // Any RefreshVip event on the bus re-fetches the VIP state. Keyed by this screen, so onDestroy
        // removes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshVip>() {
            @Override
            public void onEvent(RefreshVip refreshVip) {
                getVipData();
            }
        });
        mHomeWatcher = new HomeWatcherReceiver();
        mHomeWatcher.setOnHomePressedListener(new HomeWatcherReceiver.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // The video service starts only if no float window is showing yet, float
                // permission is granted, and the role is 1 or 2.
                if (!Constents.isShowFloatWindow) {
                    if (!RomUtils.checkFloatWindowPermission(context)) {
                    } else {
                        if (mySelfRole == 1 || mySelfRole == 2) {
                            startVideoService();
                        }
                    }
                }
            }
        });
    }

    public void getVipData() {
        Map<String, String> vipParams = new HashMap<>();
        // Concatenating with "" turns the numeric uid into the String the params map needs.
        vipParams.put("uid", accountManager.getAccount().getUid() + "");
        getP().getRoomVip(this, vipParams);
    }

    public void setVipData(RoomVipResult data) {
        // Only an is_vip value of exactly 1 counts as VIP. Any other value clears the flag.
        is_myvip = data.getResult().getVip().getIs_vip() == 1;
    }

    public void initView() {
        int orientation = getResources().getConfiguration().orientation;

        // Landscape gives a fullscreen split. The main view takes the left half, and a new column
        // holds info above chat on the right. On a 2340 px wide screen each side gets 1170 px.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFull = true;
            //布局横向排列
            FrameLayout.LayoutParams partlayoutParams = (FrameLayout.LayoutParams) roomLiveParterLay.getLayoutParams();
            LinearLayout.LayoutParams infolayoutParams = (LinearLayout.LayoutParams) roomLiveInfoLay.getLayoutParams();
            // These casts require the views to currently sit in LinearLayout parents. Otherwise
            // they throw ClassCastException.
            LinearLayout.LayoutParams mainlayoutParams = (LinearLayout.LayoutParams) roomLiveMainLay.getLayoutParams();
            LinearLayout.LayoutParams msglayoutParams = (LinearLayout.LayoutParams) roomLiveChatLay.getLayoutParams();
            // Below API 16 only the window flag is set. From 16 on, the decor view's system-UI
            // flags also hide the status and navigation bars.
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // A view can have only one parent, and addView throws IllegalStateException for a view
            // still attached. So the container is emptied before its children are re-added.
            roomLiveParterLay.removeAllViews();
            roomLiveParterLay.setOrientation(LinearLayout.HORIZONTAL);
            mainlayoutParams.width = widthPixels / 2;
            mainlayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            roomLiveMainLay.setLayoutParams(mainlayoutParams);
            roomLiveParterLay.addView(roomLiveMainLay);
            linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(widthPixels / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(linearlayoutParams);
            linearLayout.addView(roomLiveInfoLay);
            msglayoutParams.width = widthPixels / 2;
            // Height 0 with weight 1 makes the chat take whatever height the info layout leaves in
            // the column.
            msglayoutParams.height = 0;
            msglayoutParams.weight = 1;
            roomLiveChatLay.setLayoutParams(msglayoutParams);
            linearLayout.addView(roomLiveChatLay);
            roomLiveParterLay.addView(linearLayout);
            // Marks the main view as the large one while in landscape.
            currentBigView = 0;
            isShowBig = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFull = false;
            // Undo the landscape fullscreen so the status and navigation bars show again.
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            FrameLayout.LayoutParams partlayoutParams = (FrameLayout.LayoutParams) roomLiveParterLay.getLayoutParams();
            LinearLayout.LayoutParams infolayoutParams = (LinearLayout.LayoutParams) roomLiveInfoLay.getLayoutParams();
            LinearLayout.LayoutParams mainlayoutParams = (LinearLayout.LayoutParams) roomLiveMainLay.getLayoutParams();
            LinearLayout.LayoutParams msglayoutParams = (LinearLayout.LayoutParams) roomLiveChatLay.getLayoutParams();
            roomLiveParterLay.removeAllViews();
            // The right-hand column from a previous landscape pass still holds the info and chat
            // views. They must be detached before being added back here.
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            roomLiveParterLay.setOrientation(LinearLayout.VERTICAL);
            roomLiveParterLay.addView(roomLiveInfoLay);
            mainlayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // getDimension converts the dp_250 resource to pixels for the fixed-height main view.
            mainlayoutParams.height = (int) getResources().getDimension(R.dimen.dp_250);
            roomLiveMainLay.setLayoutParams(mainlayoutParams);
            roomLiveParterLay.addView(roomLiveMainLay);
            msglayoutParams.width = widthPixels;
            msglayoutParams.height = 0;
            msglayoutParams.weight = 1;
            roomLiveChatLay.setLayoutParams(msglayoutParams);
            roomLiveParterLay.addView(roomLiveChatLay);
        }
        changeRoleLay();
        leaveRoomLoading.hide();
        // The adapter is backed by liveUsers itself, so changes to that list show once the adapter
        // is notified.
        liveUserAdapter = new LiveUserAdapter(this, liveUsers);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        livePeopleRecyclewrview.setAdapter(liveUserAdapter);
        livePeopleRecyclewrview.setLayoutManager(linearLayoutManager);
        liveUserAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The user looked up is the entry one past the clicked row in liveUsers.
                getLiveUserInfo(liveUsers.get(position + 1).getIm_id());
            }
        });

        LinearLayoutManager liveLayoutManager = new LinearLayoutManager(this);
        roomLiveChatRecyclerview.setLayoutManager(liveLayoutManager);
        initEmojicon(null);
        toggleEmojicon();
        emojiconMenu.setEmojiconMenuListener(new EmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(Emojicon emojicon) {
                if (emojicon.getType() != Emojicon.Type.BIG_EXPRESSION) {
                    try {
                        // Small emojis are read from assets by index, so index 12 loads
                        // "emoticon/emoji_12.png".
                        InputStream ims = getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png", emojicon.getIndex()));
                        Bitmap bmp = BitmapFactory.decodeStream(ims);
                        Matrix matrix = new Matrix();
                        int width = bmp.getWidth();
                        int height = bmp.getHeight();
                        // A scale of 1 keeps the bitmap at its original size.
                        matrix.postScale(1, 1);// 长和宽改为原来的
                        bmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix,
                                true);
                        // The span covers the index digits, so the text keeps "12" and shows the
                        // image over both characters.
                        String temp = String.valueOf(emojicon.getIndex());
                        SpannableString spannableString = new SpannableString(String.valueOf(emojicon.getIndex()));
                        spannableString.setSpan(new MyIm(RoomLiveActivity.this, bmp), 0, temp.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        livingChatInputEdit.append(spannableString);
                        // A missing or unreadable asset ends in the empty catch, and nothing is
                        // inserted.
                        ims.close();
                    } catch (IOException e) {

                    }
                } else {
                    // Big expressions are sent immediately instead of being inserted. The panel is
                    // then closed and the bottom bar replaces the input row.
                    if (emojicon.getType() == Emojicon.Type.BIG_EXPRESSION) {
                        sendBigEmojicon(emojicon.getIndex());
                        emojiconMenu.setVisibility(View.GONE);
                        isEmjoyshow = false;
                        livingChatInputLay.setVisibility(View.GONE);
                        chatBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                // A single synthetic key-down of DEL makes the EditText delete exactly as
                // backspace would.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
                livingChatInputEdit.dispatchKeyEvent(event);

            }
        });
        initLayout();
        // From Android 6 on, room details and the TRTC SDK load only when both audio and camera
        // are granted. A refusal leaves the room unloaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getRxPermissions()
                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                getData();
                                initTRTCSDK();
                            }
                        }
                    });
        } else {
            getData();
            initTRTCSDK();
        }
    }

    //获取房间详情
    public void getData() {
        Map<String, String> params = new HashMap<>();
        // id comes from the extra or the link. If neither carried one it is null here, which
        // HashMap accepts.
        params.put("room_id", id);
        getP().getRoomLiveInit(this, params);
    }

    /**
     * Applies the room snapshot. It sets permissions and icons, builds the chat and member views,
     * then runs the entry checks. The role and video setup at the end run only when isInitJoin is
     * set.
     */
    public void setData(RoomLiveInit initdata) {
        BusProvider.getBus().post(new RefreshRoom());
        aCache.put("initMember", "initMember", 30);
        isinitData = true;
        data = initdata;
        max_num = data.getMax_num();
        is_under_age = data.getIs_under_age();
        if (data.getMember() != null && data.getMember().size() > 0) {
            // Cleared before refilling so that a repeated call does not duplicate members. Nothing
            // is cleared when the server sends no members.
            lists.clear();
            lists.addAll(data.getMember());
            for (int i = 0; i < lists.size(); i++) {
                LiveUserBean model = new LiveUserBean();
                model.setAvatar(lists.get(i).getAvatar());
                model.setNickname(lists.get(i).getNickname());
                model.setIm_id(lists.get(i).getIm_id());
                model.setUid("" + lists.get(i).getUid());
                // An is_owner value of 1 maps to role 1, and any other value to role 2. These
                // match the owner and member values used by mySelfRole.
                if (lists.get(i).getIs_owner() == 1) {
                    //房主
                    model.setRole(1);
                } else {
                    //普通成员
                    model.setRole(2);
                }
                addLiveUser(model);
            }
        }

        // Kept as text for later use. Built from the same formatted times as the label below.
        room_open_of_time = getOpenStrTime("" + data.getOpen_time()) + "-" + getEndStrTime("" + data.getClose_time());
        roomLiveTime.setText("开放时间:" + getOpenStrTime("" + data.getOpen_time()) + "-" + getEndStrTime("" + data.getClose_time()));
        // Time left before closing, in the same unit as the server times. For example, close 1000
        // and current 400 leave 600. Zero or less means the room is already closed, which selects
        // the close dialog below.
        excessOpenTime = data.getClose_time() - data.getCurrent_time();

        chatRoomId = data.getGroup_id();

        // Under age always blocks the mic, whatever the user's own permission flag says. Otherwise
        // the user flag decides, and the icon follows isOpenMic.
        if (is_under_age == 1) {
            //未成年
            isAllowOpenMic = false;
            liveMainMic.setImageResource(R.drawable.live_mic_close);
            liveMemberMic.setImageResource(R.drawable.live_mic_close);
        } else {
            if (data.getUser().getIs_microphone_allowed() == 1) {
                isAllowOpenMic = true;
                if (isOpenMic) {
                    liveMainMic.setImageResource(R.drawable.live_mic_open);
                    liveMemberMic.setImageResource(R.drawable.live_mic_open);
                } else {
                    liveMainMic.setImageResource(R.drawable.live_mic_close);
                    liveMemberMic.setImageResource(R.drawable.live_mic_close);
                }
            } else {
                isAllowOpenMic = false;
                liveMainMic.setImageResource(R.drawable.live_mic_close);
                liveMemberMic.setImageResource(R.drawable.live_mic_close);
            }
        }

        // Runs after the user-level block above and overwrites the same mic icons. The room-level
        // state therefore decides the final icons, and the all-mic icon and isRoomMic are set only
        // here.
        if (is_under_age == 1) {
            //未成年
            liveMainMic.setImageResource(R.drawable.live_mic_close);
            liveMemberMic.setImageResource(R.drawable.live_mic_close);
            // Type 3 is the VIP room and uses the VIP variant of the all-mic icon.
            if (data.getType() == 3) {
                liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer_vip);
            } else {
                liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer);
            }
            isRoomMic = false;
        } else {
            if (data.getIs_microphone_allowed() == 1) {
                //房间麦克风状态为开
                if (isOpenMic) {
                    liveMainMic.setImageResource(R.drawable.live_mic_open);
                    liveMemberMic.setImageResource(R.drawable.live_mic_open);
                } else {
                    liveMainMic.setImageResource(R.drawable.live_mic_close);
                    liveMemberMic.setImageResource(R.drawable.live_mic_close);
                }
                if (data.getType() == 3) {
                    liveMainMicAll.setImageResource(R.drawable.live_mic_all_open_vip);
                } else {
                    liveMainMicAll.setImageResource(R.drawable.live_mic_all_open);
                }
                isRoomMic = true;
            } else {
                //房间麦克风状态为关
                liveMainMic.setImageResource(R.drawable.live_mic_close);
                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                if (data.getType() == 3) {
                    liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer_vip);
                } else {
                    liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer);
                }
                isRoomMic = false;
            }
        }

        // Must be set before the chat adapter is built, because the adapter takes is_vip at
        // construction.
        if (data.getType() == 3) {
            //vip房间
            is_vip = 1;
        } else {
            //普通房间
            is_vip = 0;
        }

        // A fresh list and adapter are created on every call, so chat messages held before a
        // repeated setData are dropped.
        mArrayListChatEntity = new ArrayList<ChatEntity>();

        mChatMsgListAdapter = new LiveChatAdapter(this, roomLiveChatRecyclerview, mArrayListChatEntity, is_vip);
        mChatMsgListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                chatBottom.setVisibility(View.VISIBLE);
            }
        });
        /**
         * 消息列表监听器，接收触摸事件，隐藏键盘、文本输入布局、输入法
         */
        roomLiveChatRecyclerview.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Hides the keyboard, emoji menu and input on any touch in the list. It returns false
            // so the list still scrolls and items still get the touch.
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(rv.getWindowToken(), 0);
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                chatBottom.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        roomLiveChatRecyclerview.setAdapter(mChatMsgListAdapter);

        // Type 3 gets the VIP colours and backgrounds and the chat-hide switch. Other types hide
        // the switch.
        if (data.getType() == 3) {
            livePeopleNumIcon.setImageResource(R.drawable.room_live_hot_vip);
            livePeopleNumTv.setTextColor(Color.parseColor("#FFDBBC"));
            applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply_vip);
            applyJoinLive.setTextColor(Color.parseColor("#1A1B20"));
            showChatShowLay.setVisibility(View.VISIBLE);
            showChatSwitchLay.setVisibility(View.VISIBLE);
        } else {
            livePeopleNumIcon.setImageResource(R.drawable.room_live_hot);
            livePeopleNumTv.setTextColor(GetResourcesUitils.getColor(context, R.color.white));
            applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply);
            applyJoinLive.setTextColor(Color.parseColor("#333333"));
            showChatShowLay.setVisibility(View.GONE);
            showChatSwitchLay.setVisibility(View.GONE);
        }

        // VIP rooms also list the creator as owner, added after the server member list.
        if (data.getType() == 3) {
            LiveUserBean model = new LiveUserBean();
            model.setAvatar(data.getCreate_user().getAvatar());
            model.setNickname(data.getCreate_user().getNickname());
            model.setIm_id(data.getCreate_user().getIm_id());
            model.setUid("" + data.getCreate_user().getUid());
            model.setRole(1);
            addLiveUser(model);
        }

        showChatSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked hides the chat list, unchecked shows it. The switch itself is visible
                // only in VIP rooms.
                if (isChecked) {
                    roomLiveChatRecyclerview.setVisibility(View.GONE);
                } else {
                    roomLiveChatRecyclerview.setVisibility(View.VISIBLE);
                }
            }
        });

        // Converts minutes to seconds, so 30 minutes gives 1800. It stays unchanged when the user
        // or vip data is missing.
        if (data.getUser() != null && data.getUser().getVip() != null) {
            excessTime = data.getUser().getVip().getRoom_minutes() * 60;
        }

        // Refreshed once after all addLiveUser calls above.
        liveUserAdapter.notifyDataSetChanged();
        room_name = data.getName();
        liveUserNickname.setText(data.getName());
        if (data.getType() == 3) {
            // Only the creator of a VIP room sees the invite button.
            if (data.getCreate_uid() == accountManager.getAccount().getUid()) {
                vipInviteBtn.setVisibility(View.VISIBLE);
            } else {
                vipInviteBtn.setVisibility(View.GONE);
            }
        } else {
            vipInviteBtn.setVisibility(View.GONE);
        }

        // The identity tag is drawn first in orange, then the room tags in blue. Tags with empty
        // names are skipped.
        if (data.getIdentity() != null) {
            LinearLayout.LayoutParams jllpTagInfo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            jllpTagInfo.rightMargin = (int) getResources().getDimension(R.dimen.dp_4);
            TextView tagTV = new TextView(context);
            tagTV.setText(data.getIdentity().getName());
            tagTV.setTextColor(Color.parseColor("#F0970F"));
            tagTV.setTextSize(10);
            tagTV.setBackgroundResource(R.drawable.bg_room_live_tag);
            tagTV.setPadding((int) getResources().getDimension(R.dimen.dp_7_5), (int) getResources().getDimension(R.dimen.dp_2_5), (int) getResources().getDimension(R.dimen.dp_7_5), (int) getResources().getDimension(R.dimen.dp_2_5));
            tagTV.setLayoutParams(jllpTagInfo);
            roomLiveTagLay.addView(tagTV);
        }
        if (data.getTag() != null && data.getTag().size() > 0) {
            for (int i = 0; i < data.getTag().size(); i++) {
                if (!TextUtils.isEmpty(data.getTag().get(i).getName())) {
                    LinearLayout.LayoutParams jllpTagInfo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    jllpTagInfo.rightMargin = (int) getResources().getDimension(R.dimen.dp_4);
                    TextView tagTV = new TextView(context);
                    tagTV.setText(data.getTag().get(i).getName());
                    tagTV.setTextColor(Color.parseColor("#3370FF"));
                    tagTV.setTextSize(10);
                    tagTV.setBackgroundResource(R.drawable.bg_room_live_tag);
                    tagTV.setPadding((int) getResources().getDimension(R.dimen.dp_7_5), (int) getResources().getDimension(R.dimen.dp_2_5), (int) getResources().getDimension(R.dimen.dp_7_5), (int) getResources().getDimension(R.dimen.dp_2_5));
                    tagTV.setLayoutParams(jllpTagInfo);
                    roomLiveTagLay.addView(tagTV);
                }
            }
        }
        room_hot_num = data.getPopularity_value();
        roomInfoHot.setText("" + data.getPopularity_value());
        // Under-age users see the age dialog and are removed if they are not authenticated (type
        // 0) or are older than 16. Under-age users aged 16 or less go through the same
        // closing-time and join checks as adults.
        if (is_under_age == 1) {
            if (data.getUser().getAuthentication_type() == 0) {
                LiveAgeDialog dialog = new LiveAgeDialog(RoomLiveActivity.this);
                dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        // Confirming cancels the pending task before leaving, so the scheduled
                        // exit does not send a second leave. Nothing happens if the timer or task
                        // is null.
                        if (InfoTimer != null && Infotask != null) {
                            Infotask.cancel();
                            SendLeaveRoom();
                        }
                    }
                });
                dialog.showDialog();
                // Forces the exit 2000 ms after the dialog appears, whether or not it is
                // confirmed. Any pending exit task is cancelled first, so only one exit is ever
                // scheduled.
                if (InfoTimer != null) {
                    if (Infotask != null) {
                        Infotask.cancel();
                    }
                    Infotask = new InfoTimerTask();
                    InfoTimer.schedule(Infotask, 2000);
                }
            } else {
                if (data.getUser().getAge() > 16) {
                    LiveAgeDialog dialog = new LiveAgeDialog(RoomLiveActivity.this);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (InfoTimer != null && Infotask != null) {
                                Infotask.cancel();
                                SendLeaveRoom();
                            }
                        }
                    });
                    dialog.showDialog();
                    if (InfoTimer != null) {
                        if (Infotask != null) {
                            Infotask.cancel();
                        }
                        Infotask = new InfoTimerTask();
                        InfoTimer.schedule(Infotask, 2000);
                    }
                } else {
                    if (excessOpenTime <= 0) {
                        //超过时间
                        CloseRoomDialog dialog = new CloseRoomDialog(RoomLiveActivity.this);
                        dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isSubmit) {
                                if (InfoTimer != null && Infotask != null) {
                                    Infotask.cancel();
                                    // mySelfRole is read when the dialog is confirmed, not when it
                                    // is built. By then the role assignment further down in this
                                    // method has already run. Owners and members (1 and 2) remove
                                    // themselves from the live through RemoveLive, and visitors
                                    // just leave.
                                    if (mySelfRole == 1 || mySelfRole == 2) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("room_id", id);
                                        params.put("uid", "" + accountManager.getAccount().getUid());
                                        getP().RemoveLive(RoomLiveActivity.this, params, 0);
                                    } else {
                                        SendLeaveRoom();
                                    }
                                }
                            }
                        });
                        dialog.showDialog();
                        if (InfoTimer != null) {
                            if (Infotask != null) {
                                Infotask.cancel();
                            }
                            Infotask = new InfoTimerTask();
                            InfoTimer.schedule(Infotask, 2000);
                        }
                    } else {
                        // A value of 0 means joining is refused. The refuse dialog is shown and
                        // the same 2000 ms forced exit is scheduled.
                        if (data.getIs_allowed_join() == 0) {
                            LiveRefuseDialog dialog = new LiveRefuseDialog(RoomLiveActivity.this);
                            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isSubmit) {
                                    if (InfoTimer != null && Infotask != null) {
                                        Infotask.cancel();
                                        SendLeaveRoom();
                                    }
                                }
                            });
                            dialog.showDialog();
                            if (InfoTimer != null) {
                                if (Infotask != null) {
                                    Infotask.cancel();
                                }
                                Infotask = new InfoTimerTask();
                                InfoTimer.schedule(Infotask, 2000);
                            }
                        } else {
                            initLiving();

                            if (data.getAuthentication_data() != null) {
                                //进入直播间弹框账号认证
                                if (data.getAuthentication_data().getIs_force_authentication() == 0) {
                                    if (data.getUser().getAuthentication_type() == 0) {
                                        MessageTipDialog dialog1 = new MessageTipDialog(context);
                                        dialog1.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                            @Override
                                            public void onSubmitClick(boolean isSubmit) {
                                                if (isSubmit) {
                                                    Map<String, String> params = new HashMap<>();
                                                    params.put("uid", "" + accountManager.getAccount().getUid());
                                                    getP().getRenZhengReal(context, params);
                                                }
                                            }
                                        });
                                        dialog1.showDialog("实名认证", "根据国家相关法律法规，同时为营造一个良好自习室学习环境，星河学堂上麦将于" + data.getAuthentication_data().getForce_authentication_date() + "起，需实名认证后方可上麦", "立即认证", "取消", true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Same checks as the under-age branch without the age dialog. Closed room first, then
            // join refusal, and initLiving only when both pass.
            if (excessOpenTime <= 0) {
                //超过时间
                CloseRoomDialog dialog = new CloseRoomDialog(RoomLiveActivity.this);
                dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (InfoTimer != null && Infotask != null) {
                            Infotask.cancel();
                            if (mySelfRole == 1 || mySelfRole == 2) {
                                Map<String, String> params = new HashMap<>();
                                params.put("room_id", id);
                                params.put("uid", "" + accountManager.getAccount().getUid());
                                getP().RemoveLive(RoomLiveActivity.this, params, 0);
                            } else {
                                SendLeaveRoom();
                            }
                        }
                    }
                });
                dialog.showDialog();
                if (InfoTimer != null) {
                    if (Infotask != null) {
                        Infotask.cancel();
                    }
                    Infotask = new InfoTimerTask();
                    InfoTimer.schedule(Infotask, 2000);
                }
            } else {
                if (data.getIs_allowed_join() == 0) {
                    LiveRefuseDialog dialog = new LiveRefuseDialog(RoomLiveActivity.this);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (InfoTimer != null && Infotask != null) {
                                Infotask.cancel();
                                SendLeaveRoom();
                            }
                        }
                    });
                    dialog.showDialog();
                    if (InfoTimer != null) {
                        if (Infotask != null) {
                            Infotask.cancel();
                        }
                        Infotask = new InfoTimerTask();
                        InfoTimer.schedule(Infotask, 2000);
                    }
                } else {
                    initLiving();

                    if (data.getAuthentication_data() != null) {
                        //进入直播间弹框账号认证
                        if (data.getAuthentication_data().getIs_force_authentication() == 0) {
                            if (data.getUser().getAuthentication_type() == 0) {
                                MessageTipDialog dialog1 = new MessageTipDialog(context);
                                dialog1.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                    @Override
                                    public void onSubmitClick(boolean isSubmit) {
                                        if (isSubmit) {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("uid", "" + accountManager.getAccount().getUid());
                                            getP().getRenZhengReal(context, params);
                                        }
                                    }
                                });
                                dialog1.showDialog("实名认证", "根据国家相关法律法规，同时为营造一个良好自习室学习环境，星河学堂上麦将于" + data.getAuthentication_data().getForce_authentication_date() + "起，需实名认证后方可上麦", "立即认证", "取消", true);
                            }
                        }
                    }
                }
            }
        }

        //补充直播间数据
        if (isInitJoin) {
            // With no members, the current user gets visitor role 3. In a VIP room (type 3) this
            // happens only for the creator. In type 1 it happens for everyone, and other types
            // leave the role unchanged.
            if (lists.size() == 0) {
                //直播间成员为空
                if (data.getType() == 3) {
                    //vip直播间
                    if (accountManager.getAccount().getUid() == data.getCreate_uid()) {
                        mySelfRole = 3;
                        updateRole();
                        changeRoleLay();
                    }
                } else if (data.getType() == 1) {
                    //普通直播间
                    mySelfRole = 3;
                    updateRole();
                    changeRoleLay();
                }
            } else {
                //直播间成员不为空
                for (int i = 0; i < lists.size(); i++) {
                    // The owner flag gives role 1, otherwise role 2. initRoomMember must run
                    // before updateRole and changeRoleLay in both cases.
                    if (lists.get(i).getUid() == accountManager.getAccount().getUid()) {
                        //当前用户是该成员
                        if (lists.get(i).getIs_owner() == 1) {
                            //房主
                            mySelfRole = 1;
                            initRoomMember();
                            updateRole();
                            changeRoleLay();
                        } else {
                            //普通成员
                            mySelfRole = 2;
                            initRoomMember();
                            updateRole();
                            changeRoleLay();
                        }
                    }
                }
            }

            // Every join path ends with local audio stopped and both mic icons shown closed. This
            // overrides the icons chosen above from isOpenMic.
            isMemberFull();
            mTRTCCloud.stopLocalAudio();
            liveMainMic.setImageResource(R.drawable.live_mic_close);
            liveMemberMic.setImageResource(R.drawable.live_mic_close);

            mHandler.sendEmptyMessage(15);

            // Coming in with intentType 2 as owner or member stops FloatVideoWindowService and
            // clears mServiceBound.
            if (intentType == 2) {
                if (mySelfRole == 1 || mySelfRole == 2) {
                    Intent startIntent = new Intent(RoomLiveActivity.this, FloatVideoWindowService.class);
                    stopService(startIntent);
                    mServiceBound = false;
                }
            }

            for (int i = 0; i < lists.size(); i++) {
                if (accountManager.getAccount().getUid() == lists.get(i).getUid()) {
                    // Picks the grid cell for member index i, stepping back one cell when i is
                    // past the last holder. For example, with 3 holders and i = 3, cell 2 is used.
                    // This only covers i up to the holder count, and it needs at least one holder
                    // when i is 0.
                    TXCloudVideoView otherView = (gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView == null) ? gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView : gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView;
                    if (isRoomCamera) {
                        if (isAllowOpenCamera) {
                            mTRTCCloud.stopLocalPreview();
                            // Stops the preview before starting it so that the preview is bound to
                            // the cell chosen for the current user. The camera chosen follows
                            // isCutCamera.
                            mTRTCCloud.startLocalPreview(isCutCamera, gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView);  // 开启视频通话的本地画面
                            if (isCutCamera) {
                                mTRTCCloud.setVideoEncoderMirror(true);//设置前置摄镜像
                            } else {
                                mTRTCCloud.setVideoEncoderMirror(false);//设置后置摄镜像
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forced exit when the room is closed, joining is refused, or the age check fails.
     */
    // Runs on the Timer's background thread 5 seconds after the info dialog is shown,
    // unless it is cancelled first. Roles 1 and 2 ask the presenter to remove the live
    // record. Every other role sends the leave notice instead.
    //设置退出timer
    // Roles 1 and 2 leave by removing their own live seat with room_id and uid. Every other role
    // sends a plain room leave.
    //离开房间
    class InfoTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own background thread, not the UI thread. The role is read at
            // run time, after setData has finished assigning it.
            if (mySelfRole == 1 || mySelfRole == 2) {
                Map<String, String> param = new HashMap<>();
                param.put("room_id", id);
                param.put("uid", "" + accountManager.getAccount().getUid());
                getP().RemoveLive(RoomLiveActivity.this, param, 0);
            } else {
                SendLeaveRoom();
            }
        }
    }


    /**
     * Builds the study result in a chain: getTopicData, then setTopicData, then the weekly data, then
     * setWeekData shows a popup whose dismissal closes this screen.
     */

    public void setRealData(RenZhengReal realData) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        stringMap.put("product_id", "" + realData.getResult().getProduct_id());
        getP().getRenZhengStatus(context, stringMap, 9, realData);
    }

    public void setRenZhengStatus(RenZhengStatus renZhengStatus, int type, RenZhengReal realData) {
        if (renZhengStatus != null) {
            if (renZhengStatus.getResult().getAuthentication_id() != 0) {
                // Only success_status 2 opens a page here; any other status with a nonzero
                // authentication id does nothing.
                if (renZhengStatus.getResult().getSuccess_status() == 2) {
                    //根据审核类型和提醒状态进入对应的认证页面
                    if (renZhengStatus.getResult().getExamine_type() == 1) {
                        RenZhengOneActivity.show(context, realData.getResult().getProduct_id(), realData.getResult().getType(), realData.getResult().getProduct_price());
                    } else {
                        // Every nonzero notify_status is passed on as 1, so RenZhengFourActivity
                        // only sees 0 or 1.
                        if (renZhengStatus.getResult().getNotify_status() == 0) {
                            RenZhengFourActivity.show(context, realData.getResult().getProduct_id(), 0, realData.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                        } else {
                            RenZhengFourActivity.show(context, realData.getResult().getProduct_id(), 1, realData.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                        }
                    }
                }
            } else {
                RenZhengOneActivity.show(context, realData.getResult().getProduct_id(), realData.getResult().getType(), realData.getResult().getProduct_price());
            }
        } else {
            RenZhengOneActivity.show(context, realData.getResult().getProduct_id(), realData.getResult().getType(), realData.getResult().getProduct_price());
        }
    }

    @Override
    public RoomLivePresent newP() {
        return new RoomLivePresent();
    }

    public void getTopicData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("type", 0 + "");
        getP().getTopic(this, stringMap);
    }

    public void setTopicData(TimeTopic timeTopic) {

        DecimalFormat df = new DecimalFormat("00");//格式化小时
        DecimalFormat df2 = new DecimalFormat("00");//格式化分钟
        DecimalFormat df3 = new DecimalFormat("00");//格式化秒数
        String mStr;
        // cradTime is in seconds; 3725 gives "01", "02" and "05", so "01小时02分钟05秒", and under 3600
        // the hour part is left out.
        String h = df.format(cradTime / 3600);
        String m = df2.format(cradTime % 3600 / 60);
        String s = df3.format(cradTime % 60);
        if (cradTime >= 3600) {
            mStr = h + "小时" + m + "分钟" + s + "秒";
        } else {
            mStr = m + "分钟" + s + "秒";
        }
        if (TextUtils.isEmpty(targetNmae)) {
            targetNmae = "连麦学习";
        }
        // end_time is a seconds timestamp and is turned into a string only because getdayTime
        // parses one.
        String contentStr = getdayTime(end_time + "") + "完成了" + targetNmae + "学习" + mStr;
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(timeTopic.getResult().getName());
        bbsTopicBean.setTopic_id(timeTopic.getResult().getTopic_id());

        TimeOverInfo timeOverInfo = new TimeOverInfo();
        timeOverInfo.setBaseTime(cradTime);
        timeOverInfo.setToday_minute(dayTime);
        timeOverInfo.setWeek_minute(weekTime);
        timeOverInfo.setEnd_time(end_time);
        timeOverInfo.setTime_name(targetNmae);
        if (TextUtils.isEmpty(timeOverInfo.getTime_name())) {
            timeOverInfo.setTime_name(TimingManager.getInstance(context).getTimeName());
        }
        timeOverInfo.setAvatar(accountManager.getAccount().getAvatar());
        timeOverInfo.setNickname(accountManager.getAccount().getNickname());
        timeOverInfo.setContent(contentStr);
        timeOverInfo.setStart_time(start_time);

        //获取一周时间
        getWeekStudyData(timeOverInfo, bbsTopicBean);
    }

    private void getWeekStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().WeekStudyResultStudy(this, stringMap, timeOverInfo, bbsTopicBean);
    }

    public void setWeekData(WeekStudyResult weekStudyResult, TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean) {
        //设置一周时间
        String mon = weekStudyResult.getResult().getDate().getMonday();
        String[] mon2 = mon.split("-");

        String sun = weekStudyResult.getResult().getDate().getSunday();
        String[] sun2 = sun.split("-");
        // Monday gives year, month and day and Sunday only month and day, so the year shows once;
        // each date needs at least three parts split on '-', or indexing throws.
        timeOverInfo.setWeek(mon2[0] + "/" + mon2[1] + "/" + mon2[2] + "-" + sun2[1] + "/" + sun2[2]);


        timeResultPopWindows = new TimeResultPopWindows(this, bbsTopicBean, timeOverInfo);
        timeResultPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The popup is the last step of leaving: timing info is cleared and the loading indicator
        // hidden before finish().
        timeResultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TimingManager.getInstance(context).clearTimingInfo();
                leaveRoomLoading.hide();
                finish();
            }
        });
    }

    /**
     * 秒级时间戳转换成“MM月dd日 HH:mm”格式
     */
    public static String getdayTime(String time) {
        // SimpleDateFormat uses the device's default time zone, so the shown time is local.
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日 HH:mm");
        // Long.valueOf throws NumberFormatException on a non-numeric string; multiplying as long
        // keeps large second counts from overflowing int.
        long lcc = Long.valueOf(time);
        String times = sdr.format(new Date(lcc * 1000L));
        return times;

    }


    /**
     * 直播房间
     */

    private void initTRTCSDK() {
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                Log.i("txtxtxtx", "onError: ---->"+errMsg+"---->"+errCode);
                super.onError(errCode, errMsg, extraInfo);
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                Log.i("txtxtxtx", "onWarning: ---->"+warningMsg+"---->"+warningCode);
                super.onWarning(warningCode, warningMsg, extraInfo);
            }

            @Override
            public void onEnterRoom(long result) {
                Log.i("txtxtxtx", "onEnterRoom: ---->"+result);
                if (result > 0) {
                    FragmentTransaction transaction = manager
                            .beginTransaction();
                    transaction.remove(liveLoadingFragment);
                    transaction.commit();
                    txBeautyManager = mTRTCCloud.getBeautyManager();
                    txBeautyManager.setBeautyStyle(BeautyManner.getInstance(RoomLiveActivity.this).getBeautyModel().getLvjingType());
                    BeautyManner manner = BeautyManner.getInstance(RoomLiveActivity.this);
                    if (manner.getBeautyModel().getIsInit() == 0){
                        BeautyModel model = new BeautyModel();
                        model.setHongrun(5);
                        model.setMeibai(5);
                        model.setLvjingType(0);
                        model.setGuanghua(5);
                        model.setIsInit(1);
                        manner.updateInfo(model);
                    }
                    if (manner.getBeautyModel().getLvjingType() == 0){
                        txBeautyManager.setBeautyLevel(manner.getBeautyModel().getGuanghua());
                    }else if (manner.getBeautyModel().getLvjingType() == 1){
                        txBeautyManager.setBeautyLevel(manner.getBeautyModel().getNature());
                    }else if (manner.getBeautyModel().getLvjingType() == 2){
                        txBeautyManager.setBeautyLevel(manner.getBeautyModel().getMenglong());
                    }
                    txBeautyManager.setWhitenessLevel(manner.getBeautyModel().getMeibai());
                    txBeautyManager.setRuddyLevel(manner.getBeautyModel().getHongrun());

                    initTime();
                    AccountManager.getInstance(RoomLiveActivity.this).getAccount().getUid();
                    if (data != null) {
                        if (lists.size() == 0) {
                            if (data.getType() == 3) {
                                if (accountManager.getAccount().getUid() == data.getCreate_uid()) {
                                    mySelfRole = 3;
                                    updateRole();
                                    changeRoleLay();
                                }
                            } else if(data.getType() == 1){
                                mySelfRole = 3;
                                updateRole();
                                changeRoleLay();
                            }

                        } else {
                            for (int i = 0; i < lists.size(); i++) {
                                if (lists.get(i).getUid() == accountManager.getAccount().getUid()) {
                                    if (lists.get(i).getIs_owner()==1) {
                                        mySelfRole = 1;
                                        initRoomMember();
                                        updateRole();
                                        changeRoleLay();
                                    } else {
                                        mySelfRole = 2;
                                        initRoomMember();
                                        updateRole();
                                        changeRoleLay();
                                    }
                                }
                            }

                        }

                        isMemberFull();
                        mTRTCCloud.stopLocalAudio();
                        liveMainMic.setImageResource(R.drawable.live_mic_close);
                        liveMemberMic.setImageResource(R.drawable.live_mic_close);
                        mHandler.sendEmptyMessage(15);
                        if(intentType==2 && (mySelfRole == 1 || mySelfRole == 2)){
                            Intent mIntent = new Intent(RoomLiveActivity.this,FloatVideoWindowService.class);
                            stopService(mIntent);
                            mServiceBound = false;
                        }

                        for (int i = 0; i < lists.size(); i++) {
                            if (accountManager.getAccount().getUid() == lists.get(i).getUid()) {
                                if (gridViewHolder.get(
                                        i + 1 > gridViewHolder.size() ? i - 1 : i).otherView == null) {
                                    TXCloudVideoView otherView = gridViewHolder.get(
                                            i + 1 > gridViewHolder.size() ? i - 1 : i).otherView;
                                }
                                if (isRoomCamera && isAllowOpenCamera){

                                    mTRTCCloud.stopLocalPreview();
                                    mTRTCCloud.startLocalPreview(isCutCamera,gridViewHolder.get(i + 1 > gridViewHolder.size() ?
                                            i - 1 : i).otherView);
                                    if (isCutCamera){
                                        mTRTCCloud.setVideoEncoderMirror(true);
                                    }else {
                                        mTRTCCloud.setVideoEncoderMirror(false);
                                    }
                                }
                            }
                        }
                    }else {
                        isInitJoin = true;
                    }
                }
            }

            @Override
            public void onExitRoom(int reason) {
                Log.i("txtxtxtx", "onExitRoom: ---->"+reason);
                super.onExitRoom(reason);
                TRTCCloud.destroySharedInstance();
                Intent mIntent = new Intent(RoomLiveActivity.this,FloatVideoWindowService.class);
                stopService(mIntent);
                if (isNeedCard){
                    if (cradTime >= 60){
                        end_time = (int) (System.currentTimeMillis() / 1000);
                        BusProvider.getBus().post(new TimeTodoInfo());
                        destroyTime();
                        getTopicData();
                    }else {
                        ToastView.toast(context,"学习时间不足1分钟，不予记录");
                        leaveRoomLoading.hide();
                        finish();
                    }
                }else {
                    leaveRoomLoading.hide();
                    finish();
                }
            }

            @Override
            public void onSwitchRole(int errCode, String errMsg) {
                super.onSwitchRole(errCode, errMsg);
            }

            @Override
            public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
                Log.i("txtxtxtx", "onConnectOtherRoom: ---->"+errCode);
                super.onConnectOtherRoom(userId, errCode, errMsg);
            }

            @Override
            public void onDisConnectOtherRoom(int errCode, String errMsg) {
                Log.i("txtxtxtx", "onDisConnectOtherRoom: ---->"+errCode);
                super.onDisConnectOtherRoom(errCode, errMsg);
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                Log.i("txtxtxtx", "onRemoteUserEnterRoom: ---->"+userId);
                if (!TextUtils.isEmpty(userId)) {
                    initRoomMember();
                    peopleNum++;
                    mHandler.sendEmptyMessage(15);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                Log.i("txtxtxtx", "onRemoteUserLeaveRoom: ---->"+userId+"--->"+reason);
                if (!TextUtils.isEmpty(userId)) {
                    peopleNum--;
                    mHandler.sendEmptyMessage(15);
                    if (lists != null && lists.size()>0){
                        for (int i = 0; i < lists.size(); i++) {
                            if (userId.equals(lists.get(i).getUid()+"")){
                            }
                        }
                    }
                }
                super.onRemoteUserLeaveRoom(userId, reason);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                Log.i("txtxtxtx", "onUserVideoAvailable: ---->"+userId+"--->");
                isOpenCamera(userId,available);
                super.onUserVideoAvailable(userId,available);
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                isOpenMic(userId,available);
                super.onUserAudioAvailable(userId, available);
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                //添加广播监听器
                IntentFilter mHomeFilter = new IntentFilter(
                        Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.registerReceiver(mHomeWatcher, mHomeFilter);
                //设置广播已经注册标志
                mReceiverTag = true;
                if (!RomUtils.checkFloatWindowPermission(context) && (mySelfRole == 1 || mySelfRole == 2) && TextUtils.isEmpty(aCache.getAsString("room_float"))) {
                    showDialog();
                }
            }

            @Override
            public void onFirstAudioFrame(String userId) {
                super.onFirstAudioFrame(userId);
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                super.onSendFirstLocalVideoFrame(streamType);
            }

            @Override
            public void onSendFirstLocalAudioFrame() {
                super.onSendFirstLocalAudioFrame();
            }

            @Override
            public void onUserEnter(String userId) {
                super.onUserEnter(userId);
            }

            @Override
            public void onUserExit(String userId, int reason) {
                super.onUserExit(userId, reason);
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                super.onNetworkQuality(localQuality, remoteQuality);
                if (!isFull){
                    if (tryLivePopWindows != null && tryLivePopWindows.isShowing()){
                        tryLivePopWindows.setNet(localQuality);
                    }
                }else {
                    if (horTryLivePopWindows != null && horTryLivePopWindows.isShowing()){
                        horTryLivePopWindows.setNet(localQuality);
                    }
                }
            }

            @Override
            public void onStatistics(TRTCStatistics statistics) {
                super.onStatistics(statistics);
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
            public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
                super.onSpeedTest(currentResult, finishedCount, totalCount);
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
            public void onAudioRouteChanged(int newRoute, int oldRoute) {
                super.onAudioRouteChanged(newRoute, oldRoute);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
                super.onUserVoiceVolume(userVolumes, totalVolume);
            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                super.onRecvCustomCmdMsg(userId, cmdID, seq, message);
            }

            @Override
            public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
                super.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
            }

            @Override
            public void onRecvSEIMsg(String userId, byte[] message) {
                super.onRecvSEIMsg(userId, message);
            }

            @Override
            public void onStartPublishing(int err, String errMsg) {
                super.onStartPublishing(err, errMsg);
            }

            @Override
            public void onStopPublishing(int err, String errMsg) {
                super.onStopPublishing(err, errMsg);
            }

            @Override
            public void onStartPublishCDNStream(int err, String errMsg) {
                Log.i("txtxtxtx", "onStartPublishCDNStream: -->"+err+"===>"+errMsg);
                super.onStartPublishCDNStream(err, errMsg);
                isPush = true;
                isReset = false;
                if (isNewPush){
                    isNewPush = false;
                }
            }

            @Override
            public void onStopPublishCDNStream(int err, String errMsg) {
                Log.i("txtxtxtx", "onStopPublishCDNStream: -->"+err+"===>"+errMsg);
                super.onStopPublishCDNStream(err, errMsg);
            }

            @Override
            public void onSetMixTranscodingConfig(int err, String errMsg) {
                super.onSetMixTranscodingConfig(err, errMsg);
            }

            @Override
            public void onAudioEffectFinished(int effectId, int code) {
                super.onAudioEffectFinished(effectId, code);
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
            public void onScreenCaptureStopped(int reason) {
                super.onScreenCaptureStopped(reason);
            }
        });
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        // 设置音频路由为扬声器
        mTRTCCloud.setAudioRoute(0);
        String currentUserId = AccountManager.getInstance(this).getAccount().getUid()+"";
        TRTCCloudDef.TRTCParams param = new TRTCCloudDef.TRTCParams();
        param.roomId = Integer.parseInt(id);//房间号
        param.userId = currentUserId;//用户 ID
        param.sdkAppId = 0;//应用 ID (TRTC SDKAppID placeholder)
        param.userSig = GenerateTestUserSig.genTestUserSig(currentUserId);//用户签名
        mTRTCCloud.enterRoom(param, 1);
        mTRTCCloud.setLocalViewFillMode(0);

    }
    public void joinResult(joinLiveResult result,int type){
        lists.clear();
        lists.addAll(result.getResult().getMember());
        start_time = result.getResult().getCurrent_time();
        isMemberFull();
        for (int i = 0;i < result.getResult().getMember().size();i++){
            if (result.getResult().getMember().get(i).getUid() == accountManager.getAccount().getUid()){
                sendMemberMessage(result.getResult().getMember().get(i));
                if (result.getResult().getMember().get(i).getIs_owner() == 1){
                    mySelfRole = 1;
                    updateRole();
                    changeRoleLay();
                }else {
                    mySelfRole = 2;
                    updateRole();
                    changeRoleLay();
                }
            }
        }
        for (int i = 0;i<result.getResult().getMember().size();i++){
            LiveUserBean bean = new LiveUserBean();
            bean.setAvatar(result.getResult().getMember().get(i).getAvatar());
            bean.setNickname(result.getResult().getMember().get(i).getNickname());
            bean.setIm_id(result.getResult().getMember().get(i).getIm_id());
            bean.setUid(result.getResult().getMember().get(i).getUid()+"");
            if (result.getResult().getMember().get(i).getIs_owner() == 1){
                bean.setRole(1);
            }else {
                bean.setRole(2);
            }

            addLiveUser(bean);

        }
    }

    public void RemoveResult(joinLiveResult result,int type){
        weekTime = result.getResult().getWeek_minute();
        dayTime = result.getResult().getToday_minute();
        if (cradTime < 60){
            cradTime = 0;
        }
        cradTime = (int) (cradTime + result.getResult().getCurrent_join_minute()*60.0);
        if (type == 0){
            if (mySelfRole == 1){
                if (lists.size() > 1){
                    if (data.getType() == 3){
                        SendLeaveRoom();
                    }else {
                        for (int i = 0; i< result.getResult().getMember().size(); i++){
                            if (result.getResult().getMember().get(i).getIs_owner() == 1){
                                SendMainLeaveRoom(result.getResult().getMember().get(i).getUid()+"");
                            }
                        }
                    }
                }else {
                    SendLeaveRoom();
                }
            }else {
                SendLeaveRoom();
            }
        }else {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            if (mySelfRole == 1){
                if (lists.size() > 1){
                    for (int i = 0;i< result.getResult().getMember().size(); i++){
                        if (result.getResult().getMember().get(i).getIs_owner() == 1){
                            SendOffOnline(result.getResult().getMember().get(i).getUid()+"");
                        }
                    }
                }else {
                    SendOffOnline("");
                }
            }else if (mySelfRole == 2){
                SendOffOnline("");
            }
        }
    }


   //布局是否已经全部布满

    public void RemoveOtherResult(joinLiveResult result,String userId, String frondId){
        // 检查删除该用户过后，是否有新的学委需要被设置
        String xuewei = null;
        // If several members carry the owner flag, the last one wins. If none does, xuewei is left
        // null.
        for (int i = 0 ; i < result.getResult().getMember().size() ; i++){
            if (result.getResult().getMember().get(i).getIs_owner() == 1){
                xuewei = result.getResult().getMember().get(i).getUid() + "";
            }
        }
        // This promotion uses the server's member list and fires only for role 2. Because
        // mySelfRole is then 1, the matching check further down cannot announce a second time.
        if (mySelfRole == 2 && xuewei.equals(accountManager.getAccount().getUid() + "")){
            mySelfRole = 1;
            updateRole();
            changeRoleLay();
            SysMsg("恭喜您成为新的学委！");
        }
        // In type 3 rooms only the creator can be announced as the new owner. Any other id is
        // blanked, so the removal message names no owner, and the flag rewrite and the promotion
        // below are skipped.
        if (data.getType() == 3 && !xuewei.equals(data.getCreate_uid()+"")){
            xuewei = "";
        }
        // This must run while the removed user is still in lists, because offlineVideo finds the
        // tile by the user's position in lists. After the removal loop below, that user can no
        // longer be matched.
        SendRemoveOther(xuewei,userId);
        offlineVideo(userId);

        // The iterator's own remove avoids a ConcurrentModificationException. Every entry with a
        // matching uid is dropped, duplicates included.
        Iterator<RoomLiveMember> it = lists.iterator();
        while (it.hasNext()){
            RoomLiveMember liveMember = it.next();
            if (userId.equals(liveMember.getUid() + "")){
                it.remove();
            }
        }
        // After this loop, only members whose uid equals xuewei keep is_owner 1. If xuewei is
        // blank, the existing flags are left as they are.
        if (!TextUtils.isEmpty(xuewei)){
            if (lists != null && lists.size() >0){
                for (int i = 0 ; i < lists.size() ; i ++){
                    if (xuewei.equals(lists.get(i).getUid()+"")){
                        lists.get(i).setIs_owner(1);
                    }else{
                        lists.get(i).setIs_owner(0);
                    }
                }
            }
        }
        isMemberFull();
        //从直播用户中踢出用户
        removeLiveUser(frondId);
        // This rebinds the first four tiles from the now shorter lists, so every member after the
        // removed one shifts down one tile.
        initRoomMember();

        // For type 3 rooms, the announced owner must be both the creator and the current account.
        // For other types, being the current account is enough.
        if (mySelfRole == 2 && !TextUtils.isEmpty(xuewei) ){
            if (data.getType() == 3){
                if (xuewei.equals(data.getCreate_uid()+"") && xuewei.equals(accountManager.getAccount().getUid() + "")){
                    mySelfRole = 1;
                    updateRole();
                    changeRoleLay();
                    SysMsg("恭喜您成为新的学委！");
                }
            }else {
                if (xuewei.equals(accountManager.getAccount().getUid() + "")){
                    mySelfRole = 1;
                    updateRole();
                    changeRoleLay();
                    SysMsg("恭喜您成为新的学委！");
                }
            }
        }
    }

    /*
    * 申请同麦回调结果
    * */
    public void applyJionResult(ApplyJionResult applyJionResult){
        // The join request is signalled whatever the result holds.
        SendjoinLiveApply();
    }


    /*
    * 同意上麦过后的结果回调
    * */
    public void applyHandleResult(BaseModel data,boolean isAgree,String toId,String nickName,String imId){
        SendAllowJionLive(isAgree,toId,nickName,imId);
    }

    /*
    * 学委开关麦
    * */
    public void closeRoomMicResult(BaseModel data){
        // The action depends only on the local isRoomMic flag. The response body is not read.
        if (isRoomMic){
            closeRoomMic();
        }else{
            openRoomMic();
        }
    }

    /*
    * 获取直播视频中用户信息
    * */
    public void getLiveUserInfo(String userId){
        Map<String,String> objectMap = new HashMap<>();
        objectMap.put("im_id",userId);
        getP().LiveUserInfo(this,objectMap);
    }

    /*
    * 从直播间踢出用户
    * */
    public void outLiveUserInfo(String touid,String im_id){
        Map<String,String> objectMap = new HashMap<>();
        objectMap.put("remove_uid",touid);
        objectMap.put("room_id",id);
        getP().LiveoutUser(this,objectMap,im_id,touid);
    }

    /*
    * 设置用户信息弹出栏
    * */
    public void setLiveUserInfo(LiveUserInfo liveUserInfo){
        // A new popup is built on every call.
        liveUserInfoPopWinows = new LiveUserInfoPopWinows(this,liveUserInfo,id);
        liveUserInfoPopWinows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /*
    * 从直播间踢出用户
    * */

    public void setLiveOutUser(BaseModel data,String im_id,String touid){
        sendoutUser(im_id,touid);
    }

    /*
    * 接口请求错误，类型为7或8时离开房间
    * */
    @Override
    public void onApiError(NetError error) {
        // Error types 7 and 8 both leave the room before the default error handling runs.
        if (error.getType() == 7){
            SendLeaveRoom();
        }
        if (error.getType() == 8){
            SendLeaveRoom();
        }
        super.onApiError(error);
    }


    public void initLayout(){
        int orientation = getResources().getConfiguration().orientation;
        // Orientation 2 is landscape and 1 is portrait. Any other value builds no tiles at all.
        if (orientation ==  2) {
            // membertUser and gridViewHolder are filled in step, so index i refers to the same
            // tile in both lists. A tile with uid "0" and istype 1 is an empty slot.
            for (int i =0 ; i < max_num ; i++){
                //创建视频容器信息
                UserVideo userVideo = new UserVideo();
                userVideo.setUid("0");
                userVideo.setIstype(1);
                userVideo.setOpenCamera(false);
                userVideo.setOpenMic(false);
                userVideo.setRole("2");
                userVideo.setAvatar("");
                userVideo.setUsername("");
                userVideo.setVoice(true);
                userVideo.setSort(0);
                membertUser.add(userVideo);

                VideoViewHolder videoViewHolder = new VideoViewHolder(i);
                videoViewHolder.update(userVideo);
                gridViewHolder.add(videoViewHolder);
                roomLiveMainLay.addView(videoViewHolder.videoView);
                if (max_num == 4){
                    if (i == 0){
                        // Worked example on a 1920x1080 screen: the main tile is 960 − dp_1 wide
                        // and 1080/3*2 = 720 − dp_5 high. Integer division runs first, so a height
                        // of 1000 gives 333*2 = 666, not 667.
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 * 2 - (int)getResources().getDimension(R.dimen.dp_5));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }else if (i == 1){
                        // The small tiles are 1920/6 = 320 − dp_1 wide and 1080/3 = 360 − dp_5
                        // high. They sit along the bottom third, below the main tile.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }else if (i ==2){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }else if (i ==3){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels /6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }
                }else if (max_num == 3){
                    if (i == 0){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 * 2 - (int)getResources().getDimension(R.dimen.dp_5));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }else if (i == 1){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }else if (i ==2){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }
                }else if (max_num == 2){
                    if (i == 0){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/4) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels);//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }else if (i == 1){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/4  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels);//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }
                }else {
                    if (i == 0) {
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels);//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }
                }
            }
        } else if (orientation == 1) {
            for (int i =0 ; i < max_num ; i++){
                UserVideo userVideo = new UserVideo();
                userVideo.setUid("0");
                userVideo.setIstype(1);
                userVideo.setOpenCamera(false);
                userVideo.setOpenMic(false);
                userVideo.setRole("2");
                userVideo.setAvatar("");
                userVideo.setUsername("");
                userVideo.setVoice(true);
                userVideo.setSort(0);
                membertUser.add(userVideo);

                VideoViewHolder videoViewHolder = new VideoViewHolder(i);
                videoViewHolder.update(userVideo);
                gridViewHolder.add(videoViewHolder);
                roomLiveMainLay.addView(videoViewHolder.videoView);

                if (max_num ==4){
                    // In portrait, four tiles form a 2x2 grid inside a dp_250 tall band. Each tile
                    // is half the width minus dp_1 and half of dp_250 minus dp_1. On a
                    // 1080-pixel-wide screen that is 540 − dp_1 wide.
                    RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)/2) - (int)getResources().getDimension(R.dimen.dp_1));//left上下结构
                    if (i == 0){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                    }else if (i ==1){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if (i == 2){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }else if (i == 3){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                }else if (max_num ==3){
                    if (i == 0){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);

                    }else if (i ==1){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)/2) - (int)getResources().getDimension(R.dimen.dp_1));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);

                    }else {
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)/2) - (int)getResources().getDimension(R.dimen.dp_1));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }
                    // The three-tile portrait layout starts with tile 0 as the open big view.
                    currentBigView =0;
                    isShowBig = true;
                }else if (max_num ==2){
                    RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)));//left上下结构
                    if (i == 0) {
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if (i ==1){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }
                    videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                }else {
                    RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams(widthPixels,(int)(getResources().getDimension(R.dimen.dp_250)));//left上下结构
                    layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                    videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                }
            }
        }
    }

    /**
     * Nothing is bound until initLayout has created the holders. Members are bound to tiles in
     * list order, at most four of them, and sort is the 1-based tile position. Tiles beyond the
     * member count keep whatever they last showed.
     */
    public void initRoomMember(){
        if (gridViewHolder == null || gridViewHolder.size() <=0)
            return;
                int video_count = lists.size() <= 4 ? lists.size() : 4;
                room_member_avatar.clear();
                for (int i =0 ; i < video_count ; i ++ ){
                    room_member_avatar.add(lists.get(i).getAvatar());
                    UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                    userVideo.setUid(lists.get(i).getUid()+"");      //设置直播视频用户的id用于匹配视频容器
                    userVideo.setOpenCamera(false);
                    userVideo.setIstype(2);
                    userVideo.setOpenMic(false);
                    userVideo.setRole("1");
                    userVideo.setVoice(true);
                    userVideo.setSort(i+1);
                    userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                    userVideo.setAvatar(lists.get(i).getAvatar());
                    gridViewHolder.get(i).update(userVideo);
                }
        if (gridViewHolder != null && gridViewHolder.size() >0){
            // Tiles marked istype 4 are put back to the empty state, istype 1.
            for (int i = 0 ; i < max_num ;i ++){
                if (i < max_num){
                    UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                    if (userVideo.getIstype() == 4){
                        userVideo.setIstype(1);
                    }
                    gridViewHolder.get(i).update(userVideo);
                }else {
                    UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                    userVideo.setIstype(4);
                    gridViewHolder.get(i).update(userVideo);
                }
            }
        }
    }

    /*拉流下线，移除被当前用户拉取的直播视频*/
    public void offlineVideo(String userId){
        // Only the first four members can have a tile, so a user at a later position is ignored
        // here.
        int video_count = lists.size() > 4 ? 4 : lists.size();
        for (int i =0 ; i < video_count ; i ++ ) {
            if (userId.equals(lists.get(i).getUid() + "")) {
                // The big view is collapsed before its holder is removed, and only in the
                // four-tile layout.
                if (isShowBig  && i == currentBigView && max_num ==4 ){
                    //如果此时用户当前被拉入大窗口，而且当前弹开，没有退出，则先将弹窗回归原位
                    cutSmallLayout();
                }
                //移除相对应的容器
                roomLiveMainLay.removeView(gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).videoView);
                gridViewHolder.remove(i+1 > gridViewHolder.size() ? i - 1 : i);
                membertUser.remove(i+1 >  gridViewHolder.size()? i - 1 : i);
                //如果移除的上标小于正在播放的大窗口下标，则大窗口的值也需要更新
                { //刷新布局中容器的下标
                    // The comparison has to run before setTag, so that currentBigView follows the
                    // holder it pointed at to that holder's new index. If the holder at old tag 2
                    // moves to index 1, currentBigView goes from 2 to 1.
                    for (int j = 0; j < gridViewHolder.size(); j++) {
                        if (currentBigView == gridViewHolder.get(j).getTag()) {
                            currentBigView = j;
                        }
                        gridViewHolder.get(j).setTag(j);
                    }
                }
                //放入一个空的VideoViewHolder填充
                UserVideo userVideo = new UserVideo();
                userVideo.setUid("0");
                userVideo.setIstype(1);
                userVideo.setOpenCamera(false);
                userVideo.setOpenMic(false);
                userVideo.setRole("2");
                userVideo.setAvatar("");
                userVideo.setUsername("");
                userVideo.setSort(0);
                userVideo.setVoice(false);
                membertUser.add(userVideo);

                // The tag 3 given here is the last index when there are four tiles. The
                // renumbering loop above has already run, so this tag is not adjusted.
                VideoViewHolder videoViewHolder = new VideoViewHolder(3);
                videoViewHolder.update(userVideo);
                gridViewHolder.add(videoViewHolder);
                roomLiveMainLay.addView(videoViewHolder.videoView);

                // When the layout is not full, it is redrawn only for four tiles: the big view is
                // kept if one is open, otherwise all tiles go small. When the layout is full, the
                // tile at currentBigView is always redrawn big.
                if (!isFull){ //如果没有满布局，则默认启动默认布局
                    if (max_num == 4){
                        if (isShowBig){
                            cutBigLayout(currentBigView);
                        }else{
                            cutSmallLayout();
                        }
                    }
                }else{//如果布局已经满了，则检测当前显示的容器
                    cutBigLayout(currentBigView);
                }
            }
        }
    }

    /**
     * Opening a camera first rebinds all tiles, so the tile at the user's position belongs to the
     * current member before its flags change. istype becomes 2 when the camera is on and 3 when it
     * is off.
     */
    public void isOpenCamera(String userId,boolean isOpen){
        if (isOpen){
            initRoomMember();
        }
        int video_count = lists.size() > 4 ? 4 : lists.size();
        for (int i =0 ; i < video_count ; i ++ ) {
            if (userId.equals(lists.get(i).getUid() + "")) {
                UserVideo userVideo = gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).getUserVideo();
                userVideo.setOpenCamera(isOpen);
                if (isOpen){
                    userVideo.setInitVideo(false);
                    userVideo.setIstype(2);
                }else{
                    userVideo.setIstype(3);
                }
                userVideo.setSort(i+1);
                gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).update(userVideo);
            }
        }
    }

    /**
     * The mic state changes only the mic flag. istype is always set to 2, whether the mic is
     * turned on or off.
     */
    public void isOpenMic(String userId,boolean isOpen){
        int video_count = lists.size() > 4 ? 4 : lists.size();
        for (int i =0 ; i < video_count ; i ++ ) {
            if (userId.equals(lists.get(i).getUid() + "")) {
                UserVideo userVideo = gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).getUserVideo();
                userVideo.setIstype(2);
                userVideo.setOpenMic(isOpen);
                userVideo.setSort(i+1);
                gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).update(userVideo);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#17181E"));

        // roomLiveMainLay stays null until this binding, and initLayout adds tiles to it.
        ButterKnife.bind(this);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }



    /**
     * 房间直播
     */

    //申请加入
    public void applyjion(){
        // With data null this does nothing. Once data is set, lists must be non-null, because
        // every branch reads its size.
        if(data!=null) {
            if (data.getType() == 2 || data.getType() == 3) {//收费房
                // For paid types 2 and 3, zero or negative remaining time blocks joining entirely.
                // The only exit offered is the recharge screen, and only if the dialog is
                // confirmed.
                if (excessTime <= 0) {
                    MessageTipDialog dialog = new MessageTipDialog(this);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean confirm) {
                            if (confirm) {
                                BuyActivity.show(RoomLiveActivity.this, 2);
                            }
                        }
                    });
                    dialog.showDialog("余额不足", "您的自习室剩余时长不足，请充值后在进行学习！", "充值", "取消", true);
                    return;
                }else{
                    //检查是否房间创建人
                    if(data.getType()==3){
                        boolean isCreate = false;
                        // The scan does not stop at the first match; it only records whether the
                        // creator's uid appears anywhere in lists. An empty list leaves isCreate
                        // false.
                        for(int i=0;i<lists.size();i++){
                            if(lists.get(i).getUid()==data.getCreate_uid()){//已经在房间中。
                                isCreate = true;
                            }
                        }
                        if(isCreate){//房间已加入
                            if(lists.size()< max_num){//不超出上限
                                joinRoomLive(1);
                            }else{
                                ToastView.toast(context,"房间成员已满！");
                            }
                        }else{//没有加入，判断是不是创建人
                            if(data.getCreate_uid()==accountManager.getAccount().getUid()){
                                if(lists.size()< max_num){//不超出上限
                                    joinRoomLive(1);
                                }else{
                                    ToastView.toast(context,"房间成员已满！");
                                }
                            }else{
                                // A non-creator who is not the creator leaves one seat free for
                                // the creator when the creator is not yet in the room. For
                                // example, with max_num 4 and 3 members, none of them the creator,
                                // a non-creator is refused because 3 < 3 is false, while the
                                // creator can still join.
                                if(lists.size()< max_num-1){//不超出上限
                                    joinRoomLive(1);
                                }else{
                                    ToastView.toast(context,"房间成员已满！");
                                }
                            }
                        }
                    }else{
                        if(lists.size()< max_num){//不超出上限
                            joinRoomLive(1);
                        }else{
                            ToastView.toast(context,"房间成员已满！");
                        }
                    }
                }

            } else {//非收费房。
                //检查是否房间创建人
                if(data.getType()==3){
                    boolean isCreate = false;
                    for(int i=0;i<lists.size();i++){
                        if(lists.get(i).getUid()==data.getCreate_uid()){//已经在房间中。
                            isCreate = true;
                        }
                    }
                    if(isCreate){//房间已加入
                        if(lists.size()< max_num){//不超出上限
                            joinRoomLive(1);
                        }else{
                            ToastView.toast(context,"房间成员已满！");
                        }
                    }else{//没有加入，判断是不是创建人
                        if(data.getCreate_uid()==accountManager.getAccount().getUid()){
                            if(lists.size()< max_num){//不超出上限
                                joinRoomLive(1);
                            }else{
                                ToastView.toast(context,"房间成员已满！");
                            }
                        }else{
                            if(lists.size()< max_num-1){//不超出上限
                                joinRoomLive(1);
                            }else{
                                ToastView.toast(context,"房间成员已满！");
                            }
                        }
                    }
                }else{
                    if(lists.size()< max_num){//不超出上限
                        joinRoomLive(1);
                    }else{
                        ToastView.toast(context,"房间成员已满！");
                    }
                }
            }
        }
    }

    /**
     * 申请同意
     */
    public void applyHandle(String roomApplyId,int status,boolean isScreen,String url,String name) {
        // The handler is the current account. status is passed as a decimal string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("room_id",id);
        params.put("handler_uid",accountManager.getAccount().getUid()+"");
        params.put("room_apply_id",roomApplyId);
        params.put("status",status+"");
        getP().applyhandle(this,params,isScreen,roomApplyId,url,name);
    }

    public void initEmojicon(List<EmojiconGroupEntity> emojiconGroupList) {
        // The menu is inflated and initialised only on the first call; later calls reuse it and
        // ignore the list passed in.
        if (emojiconMenu == null) {
            // 自定义的emojicon输入界面
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            // A null list means the default set is used: all standard emojis, plus a big-emoji
            // group when big_emoji is non-empty.
            if (emojiconGroupList == null) {
                // 添加全部的emoji
                emojiconGroupList = new ArrayList<>();
                emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData())));
                // 添加(大)动画表情
                if (big_emoji != null && big_emoji.length > 0) {
                    Emojicon[] bigEmojicons = new Emojicon[big_emoji.length];
                    for (int i = 0; i < big_emoji.length; i++) {
                        // A big emoji is identified by its position i. This is the index that
                        // sendBigEmojicon puts in the message.
                        bigEmojicons[i] = new Emojicon(Emojicon.Type.BIG_EXPRESSION, i);
                    }
                    emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.big_emojicon_icon, Arrays.asList(bigEmojicons), Emojicon.Type.BIG_EXPRESSION));
                }
            }
            ((EmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        mEmojiconMenuContainer.addView(emojiconMenu);
    }

    /**
     * 显示或隐藏图标按钮页
     */
    protected void toggleEmojicon() {
        if (emojiconMenu.getVisibility() == View.GONE) {
            hideKeyboard();
            // Hiding the keyboard is started first, and the menu is shown 50 ms later, so the two
            // do not appear on screen together.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else {
            // A menu that is INVISIBLE, rather than GONE, is shown without hiding the keyboard.
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                emojiconMenu.setVisibility(View.GONE);
            } else {
                emojiconMenu.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Nothing happens when the soft input mode is already HIDDEN, or when no view has focus,
        // since the focused view's window token is needed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 上屏大表情
     *
     * @param bigEmojiconIndex 表情索引
     */
    public void sendBigEmojicon(int bigEmojiconIndex) {
        String name = accountManager.getAccount().getNickname();
        String facefile = accountManager.getAccount().getAvatar();
        new V2TIMMessage();
        V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
        JSONObject data = new JSONObject();
        try {
            // Custom payload: type 1215, the sender's nickname, and the emoji index. If building
            // the JSON fails, the message is still sent with whatever fields were put.
            data.put("type", 1215);
            data.put("name", name);
            data.put("bigEmojiconIndex", bigEmojiconIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v2TIMCustomElem.setDescription("800");
        v2TIMCustomElem.setData(data.toString().getBytes());
        // The message sent is built from the JSON bytes, with "800" as its description and no
        // extension.
        V2TIMMessage finalMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(), "800", null);
        // An empty receiver plus chatRoomId makes this a group message to the chat room, at
        // priority 2 and not limited to online users.
        V2TIMManager.getMessageManager().sendMessage(finalMessage, "", chatRoomId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String desc) {
                // A failed send sets isFlower back to true.
                isFlower = true;
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The sender's own list shows the emoji only after the send succeeds.
                refreshTextListView(name, finalMessage, 3, facefile, 1, bigEmojiconIndex, "", 0, "", 0);
            }

        });

    }

    //初始化房间
    public void initLiving() {
        //加入单群，消息监听。
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
             joinIMChatRoom(chatRoomId);
        }else{
            LoginBusiness.loginIm(accountManager.getAccount().getIm_id(), accountManager.getAccount().getIm_sign(), new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    // A failed login is shown only as a local system line in the chat.
                    SysMsg("加入聊天室失败！");
                    if (TXSignUtils.SignOut(i)) {
                        new HashMap<String, String>();
                    }
                }

                @Override
                public void onSuccess() {
                    joinIMChatRoom(chatRoomId);
                }
            });
        }
    }

    public void SysMsg(String sysMsg) {
        MessageInfo v2msg = new MessageInfo();
        V2TIMMessage v2TIMMessage_v2new = new V2TIMMessage();
        v2TIMMessage_v2new.getMessage();
        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
        v2TIMTextElem.setText(sysMsg);
        v2msg.setTimMessage(v2TIMMessage_v2new);
        // The message is created locally and never sent. It only appears in this device's list,
        // attributed to "系统". A null message shows nothing.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(sysMsg);
        if (msg != null) {
            refreshTextListView("系统", msg, 2, "", 5, 0, "", 0, "", 0);
        }
    }
    public void WelcomeMsg(String sysMsg) {
        V2TIMMessage v2TIMMessage_v2new = new V2TIMMessage();
        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
        v2TIMTextElem.setText(sysMsg);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(sysMsg);
        if (msg != null) {
            // The only difference from SysMsg is the third argument, 5 instead of 2.
            refreshTextListView("系统", msg, 5, "", 5, 0, "", 0, "", 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isFull = true;
            // These casts fix the parent types: roomLiveParterLay must sit in a FrameLayout, and
            // the other three views in LinearLayouts. Otherwise a ClassCastException is thrown.
            FrameLayout.LayoutParams mainlp = (FrameLayout.LayoutParams) roomLiveParterLay.getLayoutParams();
            LinearLayout.LayoutParams infolp = (LinearLayout.LayoutParams) roomLiveInfoLay.getLayoutParams();
            LinearLayout.LayoutParams livelp = (LinearLayout.LayoutParams) roomLiveMainLay.getLayoutParams();
            LinearLayout.LayoutParams chatlp = (LinearLayout.LayoutParams) roomLiveChatLay.getLayoutParams();

            // Before API 16 only the window fullscreen flag is set. From 16 on, the immersive
            // sticky flags also hide the navigation bar until the user swipes.
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                // Hide the status bar.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            //初始化屏幕尺寸
            DisplayMetrics dm = new DisplayMetrics();
            // The display is re-measured on every rotation because width and height swap. All
            // sizes below are derived from these values.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;

            // Views must be detached from their parent before being added to another one, so the
            // row is emptied before its children are rearranged.
            roomLiveParterLay.removeAllViews();

            roomLiveParterLay.setOrientation(LinearLayout.HORIZONTAL);
            livelp.width = widthPixels/2;
            livelp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            roomLiveMainLay.setLayoutParams(livelp);
            roomLiveParterLay.addView(roomLiveMainLay);

            // A new right-hand column is built on every switch to landscape. It holds the info bar
            // on top and the chat below.
            linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels/2, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.addView(roomLiveInfoLay);
            chatlp.width = widthPixels/2;
            // Zero height with weight 1 lets the chat take all vertical space left under the info
            // bar.
            chatlp.height = 0;
            chatlp.weight = 1;
            roomLiveChatLay.setLayoutParams(chatlp);
            linearLayout.addView(roomLiveChatLay);

            roomLiveParterLay.addView(linearLayout);

            //加载视频
            for(int k = 0;k<gridViewHolder.size();k++) {
                if(max_num==4) {
                    if (k == 0) {
                        // In landscape the main area is widthPixels/2 wide. View 0 takes its full
                        // width and two thirds of the screen height. Views 1 to 3 each take a
                        // third of that width along the bottom third. For 1920x1080: big is
                        // 960-dp_1 by 720-dp_5, small ones are 320-dp_1 by 360-dp_5.
                        // heightPixels/3*2 divides first, so 1081 also gives 720.
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 1) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 2) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//中
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 3) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }else if(max_num==3){
                    if (k == 0) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 1) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 2) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//中
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }else if(max_num == 2){
                    if (k == 0) {
                        // Each of the two views is a quarter of the screen wide, which is half of
                        // the main area, and the full screen height tall.
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 4 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels);
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 1) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 4 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels);
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }else{
                    // With any other seat count only view 0 is laid out, filling the main area's
                    // width. Views at higher indexes keep their previous params.
                    if (k == 0) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels);
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }
            }

            //默认第一个画面为大画面
            currentBigView = 0;
            isShowBig = true;
        }else{//竖屏
            isFull = false;
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                // Show the status bar.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Zero clears every system UI flag set for landscape, so the status and navigation
                // bars return.
                decorView.setSystemUiVisibility(0);
            }
            //初始化屏幕尺寸
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;

            LinearLayout.LayoutParams infolp = (LinearLayout.LayoutParams) roomLiveInfoLay.getLayoutParams();
            LinearLayout.LayoutParams livelp = (LinearLayout.LayoutParams) roomLiveMainLay.getLayoutParams();
            LinearLayout.LayoutParams chatlp = (LinearLayout.LayoutParams) roomLiveChatLay.getLayoutParams();

            roomLiveParterLay.removeAllViews();
            // linearLayout is null until the first switch to landscape. Emptying it detaches the
            // info and chat views so they can go back into the portrait column.
            if(linearLayout!=null)
                linearLayout.removeAllViews();

            // Portrait order is info bar, then the video area at dp_250 high, then the chat
            // filling the rest.
            roomLiveParterLay.setOrientation(LinearLayout.VERTICAL);
            roomLiveParterLay.addView(roomLiveInfoLay);
            livelp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            livelp.height = (int)getResources().getDimension(R.dimen.dp_250);
            roomLiveMainLay.setLayoutParams(livelp);
            roomLiveParterLay.addView(roomLiveMainLay);
            chatlp.width = widthPixels;
            chatlp.height = 0;
            chatlp.weight = 1;
            roomLiveChatLay.setLayoutParams(chatlp);
            roomLiveParterLay.addView(roomLiveChatLay);

            //加载视频
            for(int k = 0;k<gridViewHolder.size();k++){
                if(max_num==4) {
                    // Portrait four-seat layout is a 2x2 grid. Each cell is half the screen width
                    // minus dp_1 and half of dp_250 minus dp_1 tall, so a gap is left between
                    // cells.
                    RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250) / 2f) - (int) getResources().getDimension(R.dimen.dp_1));
                    if (k == 0) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                    } else if (k == 1) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                    } else if (k == 2) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                    } else if (k == 3) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                    }
                    gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                }else if(max_num==3){
                    //大画面在左，右边上下两个
                    if (k == 0) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }else if(k==1){
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)/2f) - (int) getResources().getDimension(R.dimen.dp_1));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }else{
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)/2f) - (int) getResources().getDimension(R.dimen.dp_1));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                    //默认第一个画面为大画面
                    currentBigView = 0;
                    isShowBig = true;
                }else if(max_num == 2){
                    RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)) );
                    if (k == 0) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                    }else if(k==1){
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                    }
                    gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                }else{
                    // Every view gets the full width and full dp_250 height at the same position,
                    // so views stack on top of each other.
                    RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels, (int) (getResources().getDimension(R.dimen.dp_250)) );
                    mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                }
            }
        }
    }


    /**
     * Live room screen whose chat list is fed by an IM group. New entries are batched, so the list
     * redraws at most once per timer tick while messages keep arriving.
     */

    public void SysTip(String s) {  //用于刷新本地聊天记录列表
        V2TIMMessage message = new V2TIMMessage();
        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
        v2TIMTextElem.setText(s);
        message = V2TIMManager.getMessageManager().createTextMessage(s);
        if (message != null) {
            // System tips use type 4 and role 5, with an empty user id and an empty script.
            refreshTextListView("系统", message, 4, "", 5, 0, "", 0, "", 0);
        }
    }

    private void handleTextMessage(V2TIMMessage elem,
                                   String username, String userid, int useridx, String srcipt, int richtype) {
        refreshText(elem, username, userid, useridx, srcipt, richtype);
    }
    public void refreshText(V2TIMMessage message, String username, String userid, int useridx, String srcipt, int richtype) {
        if (message != null) {
            refreshTextListView(username, message, 0, userid, useridx, 0, srcipt, 0, "", richtype);
        }
    }
    /**
     * Arguments are stored in ChatEntity fields with different names: userid in faceFile, useridx
     * in role, invitetype in bigEmojiconIndex, richtype in tag, giftCount in noteContent.
     */
    public void refreshTextListView(String name, V2TIMMessage message, int type, String userid, int useridx, int invitetype,
            String srcipt, int releytype, String giftCount, int richtype) {
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(name);
        entity.setMessage(message);
        entity.setType(type);
        entity.setFaceFile(userid);
        entity.setRole(useridx);
        entity.setBigEmojiconIndex(invitetype);
        entity.setSrc(srcipt);
        entity.setTag(richtype);
        entity.setReleytype(releytype);
        entity.setNoteContent(giftCount);
        notifyRefreshListView(entity);
    }
    private void notifyRefreshListView(ChatEntity entity) {
        // While a cycle runs, the pending timer tick picks this entry up, so no extra message is
        // posted.
        if (mBoolRefreshLock) {
            mBoolNeedRefresh = true;
            mTmpChatList.add(entity);
            return;
        }
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        mHandler.sendEmptyMessage(0);
    }
    /**
     * Does nothing while isRefresh is false. Buffered entries then wait in mTmpChatList.
     */
    public void doRefreshListView() {
        if (isRefresh) {
            if (mBoolNeedRefresh) {
                mBoolRefreshLock = true;
                mBoolNeedRefresh = false;
                mArrayListChatEntity.addAll(mTmpChatList);
                mTmpChatList.clear();
                // At 301 entries the 100 oldest are dropped, leaving 201. Only 100 are removed per
                // pass, so a merge reaching 450 leaves 350.
                if (mArrayListChatEntity.size() > 300) {
                    for (int i = 0; i < 100; i++) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mChatMsgListAdapter.notifyDataSetChanged();
                roomLiveChatRecyclerview.scrollToPosition(mChatMsgListAdapter.getItemCount() - 1);
                // Cancelling the previous task keeps at most one tick pending.
                if (mChatListTimer != null && mChatListTimerTask != null) {
                    mChatListTimerTask.cancel();
                    mChatListTimerTask = null;
                }
                mChatListTimerTask = new ChatListTimerTask();
                // The next tick comes in 2 s. Entries that arrive in the meantime are merged
                // together then.
                mChatListTimer.schedule(mChatListTimerTask, 2000);
            } else {
                // Releases the lock, so the next new entry posts message 0 at once.
                mBoolRefreshLock = false;
            }
        }
    }
    private V2TIMAdvancedMsgListener msgListener;
    private void joinIMChatRoom(String id) {

        V2TIMManager.getInstance().joinGroup("" + id, "加入聊天室" + id, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // Already being a member is handled like a successful join. The listener in this
                // branch does not pass messages to parseIMMessage.
                if (code == 10013) { // 10013 表示已在群内
                    isInitTx = true;
                    if (isInitTx) {
                        WelcomeMsg("欢迎加入番鱼自习室！");
                        // Group conversations are addressed as "group_" plus the group ID, e.g.
                        // "group_123" for id 123.
                        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", id), new V2TIMValueCallback<V2TIMConversation>() {
                            @Override
                            public void onSuccess(V2TIMConversation v2TIMConversation) {
                                Log.e("dddddddddddd", "onSuccess: " );
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.e("dddddddddddd", "onError: "+"code--->"+i+"desc--->"+s );
                            }
                        });

                        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                            @Override
                            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                                super.onRecvNewMessage(v2TIMMessage);

                                Log.e("dddddddddddd", "onRecvNewMessage: " );
                            }

                            @Override
                            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                                super.onRecvC2CReadReceipt(receiptList);

                                Log.e("dddddddddddd", "onRecvC2CReadReceipt: " );
                            }

                            @Override
                            public void onRecvMessageRevoked(String msgID) {
                                super.onRecvMessageRevoked(msgID);
                                Log.e("dddddddddddd", "onRecvMessageRevoked: " );
                            }
                        });
                        mHandler.sendEmptyMessage(1);
                        SendAddRoom();
                        onOnline();
                        getChatNum();
                        getShareData();
                    }
                }else {
                    // Any other join error removes the loading fragment and shows a failure
                    // notice.
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.remove(liveLoadingFragment);
                    fragmentTransaction.commit();
                    SysMsg("加入聊天室失败");
                }
            }
            @Override
            public void onSuccess() {
                isInitTx = true;
                if (isInitTx) {
                    WelcomeMsg("欢迎加入番鱼自习室！");
                    mHandler.sendEmptyMessage(1);
                    V2TIMManager.getConversationManager().getConversation(String.format("group_%s", id), new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation v2TIMConversation) {
                            Log.e("dddddddddddd", "onSuccess: " );
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("dddddddddddd", "onError: "+"code--->"+i+"desc--->"+s );
                        }
                    });

                    V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
                        @Override
                        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                            super.onRecvNewMessage(v2TIMMessage);
                            // Only this listener forwards received messages to parseIMMessage.
                            parseIMMessage(v2TIMMessage);
                            Log.e("dddddddddddd", "onRecvNewMessage: " );
                        }

                        @Override
                        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                            super.onRecvC2CReadReceipt(receiptList);
                            Log.e("dddddddddddd", "onRecvC2CReadReceipt: " );
                        }

                        @Override
                        public void onRecvMessageRevoked(String msgID) {
                            super.onRecvMessageRevoked(msgID);
                            Log.e("dddddddddddd", "onRecvMessageRevoked: " );
                        }
                    });
                    if (TextUtils.isEmpty(null)) {
                        SendAddRoom();
                    }
                    onOnline();
                    getChatNum();
                    getShareData();
                }
            }
        });
    }



//学生角色

    /** 直播间中iM消息监听 */
    private void parseIMMessage(V2TIMMessage message) {
        if (TextUtils.isEmpty(message.getGroupID())) {
            return;
        }
        if (!chatRoomId.equals(message.getGroupID())) {
            return;
        }
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:       //自定义消息
                V2TIMCustomElem elem = message.getCustomElem();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(new String(elem.getData()));
                    Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int weilinType = jsonObject.optInt("type", -1);
                switch (weilinType) {
                    case 1201: {//用户入群消息
                        String name = jsonObject.optString("name");//用户名称
                        jsonObject.optInt("client", -1);
                        String uid = jsonObject.optString("uid");//用户uid
                        String imIdUser = jsonObject.optString("im_id");//用户imId
                        int roleUser = jsonObject.optInt("role");
                        String avatarUser = jsonObject.optString("avatar");
                        SysMsg(name + "来了");

                        LiveUserBean liveUserBean = new LiveUserBean();
                        liveUserBean.setNickname(name);
                        liveUserBean.setAvatar(avatarUser);
                        liveUserBean.setIm_id(imIdUser);
                        liveUserBean.setRole(roleUser);
                        liveUserBean.setUid(uid);
                        addLiveUser(liveUserBean);

                        liveUserAdapter.notifyDataSetChanged();

                        break;
                    }
                    case 1202://退出直播间
                        String uidOut = jsonObject.optString("uid");//用户uid
                        String imIdOut = jsonObject.optString("im_id");//用户imId
                        int roleOut = jsonObject.optInt("role");
                        String newUid = jsonObject.optString("new_uid");
                        if (roleOut == 1) {//学委退出直播间
                            offlineVideo(uidOut);
                            Iterator it = lists.iterator();
                            while (it.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it.next();
                                if (uidOut.equals("" + object.getUid())) {
                                    it.remove();
                                }
                            }
                            if (!TextUtils.isEmpty(newUid)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (newUid.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            isMemberFull();

                            if (mySelfRole == 2 && !TextUtils.isEmpty(newUid)) {
                                if (data.getType() == 3) {
                                    if (newUid.equals(data.getCreate_uid() + "")) {
                                        if (newUid.equals(accountManager.getAccount().getUid() + "")) {
                                            mySelfRole = 1;
                                            updateRole();
                                            changeRoleLay();
                                            SysMsg("恭喜您成为新的学委！");
                                        }
                                    }
                                } else {
                                    if (newUid.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }

                            removeLiveUser(imIdOut);
                            initRoomMember();
                        } else if (roleOut == 2) {//学伴退出直播间
                            offlineVideo(uidOut);
                            Iterator it = lists.iterator();
                            while (it.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it.next();
                                if (uidOut.equals("" + object.getUid())) {
                                    it.remove();
                                }
                            }
                            isMemberFull();
                            removeLiveUser(imIdOut);
                            initRoomMember();
                        } else if (roleOut == 3) {
                            removeLiveUser(imIdOut);
                        }
                        break;
                    case 1205: {//某用户向学委申请上麦
                        if (mySelfRole == 1) {
                            String upName = jsonObject.optString("name");
                            String uidNew = jsonObject.optString("uid");
                            String imIdNew = jsonObject.optString("im_id");
                            MessageTipDialog dialog = new MessageTipDialog(RoomLiveActivity.this);
                            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isSubmit) {
                                    if (isSubmit) {
                                        applyHandle(uidNew, 1, isSubmit, upName, imIdNew);
                                    } else {
                                        applyHandle(uidNew, 2, isSubmit, upName, imIdNew);
                                    }
                                }
                            });
                            dialog.showDialog("申请上麦", upName + "同学申请上麦？", "同意", "拒绝", true);
                        }
                    }
                    break;
                    case 1206: {//学委处理某用户的上麦申请
                        int isAllow = jsonObject.optInt("is_allow", -1);
                        String toUid = jsonObject.optString("to_uid");
                        if (toUid.equals(accountManager.getAccount().getUid() + "")) {
                            if (isAllow == 1) {//1：同意，其他：拒绝
                                SysMsg("学委同意了您的上麦请求");
                            } else {
                                SysMsg("学委拒绝了您的上麦请求");
                            }
                        }
                    }
                    break;
                    case 1207: {//房间内其他用户上麦
                        String member = jsonObject.optString("member");
                        RoomLiveMember mem = JSON.parseObject(member, RoomLiveMember.class);
                        if (mem != null) {
                            boolean is_have = false;
                            for (int i = 0; i < lists.size(); i++) {
                                if (lists.get(i).getUid() == mem.getUid()) {
                                    is_have = true;
                                }
                            }
                            if (!is_have) {
                                lists.add(mem);
                            }

                            isMemberFull();
                        }
                        if (lists != null && lists.size() > 0) {
                            if (lists.size() <= 4) {
                                for (int i = 0; i < lists.size(); i++) {
                                    if (mem.getUid() == lists.get(i).getUid()) {
                                        UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                                        userVideo.setUid(lists.get(i).getUid() + "");
                                        userVideo.setIstype(2);
                                        userVideo.setOpenCamera(false);
                                        userVideo.setOpenMic(false);
                                        userVideo.setRole("1");
                                        userVideo.setSort(2);
                                        userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                                        userVideo.setAvatar(lists.get(i).getAvatar());
                                        gridViewHolder.get(i).update(userVideo);
                                    }
                                }

                            } else {
                                for (int i = 0; i < 4; i++) {
                                    if (mem.getUid() == lists.get(i).getUid()) {
                                        UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                                        userVideo.setUid(lists.get(i).getUid() + "");
                                        userVideo.setIstype(2);
                                        userVideo.setOpenCamera(false);
                                        userVideo.setOpenMic(false);
                                        userVideo.setRole("1");
                                        userVideo.setSort(2);
                                        userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                                        userVideo.setAvatar(lists.get(i).getAvatar());
                                        gridViewHolder.get(i).update(userVideo);
                                    }
                                }
                            }
                        }
                        LiveUserBean liveUserBean = new LiveUserBean();
                        liveUserBean.setNickname(mem.getNickname());
                        liveUserBean.setAvatar(mem.getAvatar());
                        liveUserBean.setIm_id(mem.getIm_id());
                        liveUserBean.setUid(mem.getUid() + "");
                        liveUserBean.setRole(2);
                        addLiveUser(liveUserBean);
                    }
                    break;
                    case 1210:
                        if (mySelfRole == 1) {//是学委
                            isNewPush = true;
                        }
                        break;
                    case 1211:
                        if (mySelfRole == 1) {
                            Map<String, String> parameters = new HashMap<>();
                            parameters.put("room_id", id);
                            parameters.put("uid", accountManager.getAccount().getUid() + "");
                            RoomLivePresent present = getP();
                            present.RemoveLive(RoomLiveActivity.this, parameters, 0);
                        }
                        break;
                    case 1213:
                        isRoomMic = true;
                        SysMsg("学委已打开房间麦克风!");
                        if (is_under_age == 1) {
                            return;
                        }
                        if (isAllowOpenMic) {
                            if (isOpenMic) {
                                liveMainMic.setImageResource(R.drawable.live_mic_open);
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();

                                isOpenMic(accountManager.getAccount().getUid() + "", true);
                            } else {
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                            }
                        } else {
                            liveMainMic.setImageResource(R.drawable.live_mic_close);
                            liveMemberMic.setImageResource(R.drawable.live_mic_close);
                        }

                        if (data.getType() == 3) {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_open_vip);
                        } else {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_open);
                        }
                        break;
                    case 1214:
                        isRoomMic = false;
                        SysMsg("学委关闭房间麦克风!");
                        liveMainMic.setImageResource(R.drawable.live_mic_close);
                        liveMemberMic.setImageResource(R.drawable.live_mic_close);
                        if (data.getType() == 3) {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer_vip);
                        } else {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer);
                        }
                        mTRTCCloud.stopLocalAudio();
                        isOpenMic(accountManager.getAccount().getUid() + "", false);
                        break;
                    case 1215://大表情广播
                        int bigEmojiconIndex = jsonObject.optInt("bigEmojiconIndex", 0);
                        String name1 = jsonObject.optString("name", "");
                        refreshTextListView(name1, message, 3, "", 1, bigEmojiconIndex, "", 0, "", 0);
                        break;
                    case 1216://踢人
                        String outUid = jsonObject.optString("out_uid");
                        String outImid = jsonObject.optString("out_imid");
                        if (outUid.equals(accountManager.getAccount().getUid() + "")) {
                            SendLeaveRoom();
                            ToastView.toast(context, "您已被学委踢出房间！");
                        } else {
                            Iterator it = lists.iterator();
                            while (it.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it.next();
                                if (outUid.equals("" + object.getUid())) {
                                    it.remove();
                                }
                            }
                            isMemberFull();
                            removeLiveUser(outImid);
                        }
                        break;
                    case 1217://老学委强制下麦
                        String newUid1 = jsonObject.optString("new_uid");
                        String remove_uid = jsonObject.optString("remove_uid");
                        offlineVideo(remove_uid);
                        Iterator it = lists.iterator();
                        while (it.hasNext()) {
                            RoomLiveMember object = (RoomLiveMember) it.next();
                            if (remove_uid.equals("" + object.getUid())) {
                                it.remove();
                            }
                        }

                        if (!TextUtils.isEmpty(newUid1)) {
                            if (lists != null && lists.size() > 0) {
                                for (int i = 0; i < lists.size(); i++) {
                                    if (newUid1.equals("" + lists.get(i).getUid())) {
                                        lists.get(i).setIs_owner(1);
                                    } else {
                                        lists.get(i).setIs_owner(0);
                                    }
                                }
                            }
                        }
                        isMemberFull();
                        removeLiveUser("");
                        initRoomMember();

                        if (mySelfRole == 2 && !TextUtils.isEmpty(newUid1)) {
                            if (data.getType() == 3) {
                                if (newUid1.equals(data.getCreate_uid() + "")) {
                                    if (newUid1.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");

                                    }
                                }
                            } else {
                                if (newUid1.equals(accountManager.getAccount().getUid() + "")) {
                                    mySelfRole = 1;
                                    updateRole();
                                    changeRoleLay();
                                    SysMsg("恭喜您成为新的学委！");
                                }
                            }
                        }

                        break;
                    case 1218: {//用户下麦
                        String uidDown = jsonObject.optString("uid");
                        String imIdDown = jsonObject.optString("im_id");
                        int roleDown = jsonObject.optInt("role");
                        String newUidDown = jsonObject.optString("new_uid");
                        String nickName = null;
                        String downAvatar = null;
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (uidDown.equals("" + lists.get(i).getUid())) {
                                    nickName = lists.get(i).getNickname();
                                    downAvatar = lists.get(i).getAvatar();
                                }
                            }
                        }
                        if (roleDown == 1) {//学委退出直播间
                            offlineVideo(uidDown);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }

                            if (!TextUtils.isEmpty(newUidDown)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (newUidDown.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }

                            isMemberFull();

                            if (mySelfRole == 2 && !TextUtils.isEmpty(newUidDown)) {
                                if (data.getType() == 3) {
                                    if (newUidDown.equals(data.getCreate_uid() + "")) {
                                        if (newUidDown.equals(accountManager.getAccount().getUid() + "")) {
                                            mySelfRole = 1;
                                            updateRole();
                                            changeRoleLay();
                                            SysMsg("恭喜您成为新的学委！");
                                        }
                                    }
                                } else {
                                    if (newUidDown.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }

                            removeOffLiveUser(imIdDown);
                            initRoomMember();
                            LiveUserBean liveUserBean = new LiveUserBean();
                            liveUserBean.setNickname(nickName);
                            liveUserBean.setAvatar(downAvatar);
                            liveUserBean.setIm_id(imIdDown);
                            liveUserBean.setRole(3);
                            liveUserBean.setUid(uidDown + "");
                            addLiveUser(liveUserBean);
                        } else if (roleDown == 2) {//学伴退出直播间
                            offlineVideo(uidDown);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }
                            isMemberFull();
                            removeOffLiveUser(imIdDown);
                            initRoomMember();
                            LiveUserBean liveUserBean = new LiveUserBean();
                            liveUserBean.setNickname(nickName);
                            liveUserBean.setAvatar(downAvatar);
                            liveUserBean.setIm_id(imIdDown);
                            liveUserBean.setRole(3);
                            liveUserBean.setUid(uidDown + "");
                            addLiveUser(liveUserBean);
                        } else if (roleDown == 3) {
                            removeOffLiveUser(imIdDown);
                        }
                    }
                    break;
                    case 1219: {//用户下麦
                        String uidDown2 = jsonObject.optInt("uid") + "";
                        String imIdDown2 = jsonObject.optString("im_id");
                        jsonObject.optInt("role");
                        String newUidDown2 = jsonObject.optInt("new_uid") + "";
                        if (!newUidDown2.equals("0")) {
                            offlineVideo(uidDown2);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown2.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }

                            if (!TextUtils.isEmpty(newUidDown2)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (newUidDown2.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }

                            isMemberFull();

                            if (mySelfRole == 2 && !TextUtils.isEmpty(newUidDown2)) {
                                if (data.getType() == 3) {
                                    if (newUidDown2.equals(data.getCreate_uid() + "")) {
                                        if (newUidDown2.equals(accountManager.getAccount().getUid() + "")) {
                                            mySelfRole = 1;
                                            updateRole();
                                            changeRoleLay();
                                            SysMsg("恭喜您成为新的学委！");
                                        }
                                    }
                                } else {
                                    if (newUidDown2.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }

                            removeOffLiveUser(imIdDown2);
                            initRoomMember();
                        } else {
                            offlineVideo(uidDown2);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown2.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }

                            isMemberFull();
                            removeOffLiveUser(imIdDown2);
                            initRoomMember();
                        }
                    }
                    break;
                    case 1220:
                        String member = jsonObject.optString("member");
                        RoomLiveMember mem = JSON.parseObject(member, RoomLiveMember.class);
                        if (mem != null) {
                            if (mem.getVip().getUid() == accountManager.getAccount().getUid()) {
                                excessTime += (mem.getVip().getProduct_room_minutes() * 60);
                                Log.i("sssss", "parseIMMessage: -->" + excessTime);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:         //表情消息
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: {       //文本消息
                if (message.isSelf()) {
                    int isVipRole = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(message.getSender())) {
                            isVipRole = i + 1;
                        }
                    }
                    handleTextMessage(message, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), 1, "", isVipRole);
                } else {
                    String nickName = null;
                    String faceUrl = null;
                    if (message != null && !"".equals(message.getNickName())) {
                        nickName = message.getNickName();
                        faceUrl = message.getFaceUrl();
                    } else {
                        nickName = message.getSender();
                    }
                    int isVipRole = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(message.getSender())) {
                            isVipRole = i + 1;
                        }
                    }
                    handleTextMessage(message, nickName, faceUrl, 1, "", isVipRole);
                }
            }
            break;
            default:
                break;

        }
    }


    private void parseIMMessage(List<V2TIMMessage> list) {
        V2TIMMessage mMessage;
        int size = list.size();
        int i1 = 0;
        for (int j = list.size() - 1; j >= 0; j--) {
            mMessage = list.get(j);
            if (TextUtils.isEmpty(mMessage.getGroupID()) || !chatRoomId.equals(mMessage.getGroupID())) {
                continue;
            }
            //获取自定义消息
            int type = mMessage.getElemType();
            String sender = mMessage.getSender();
            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || type == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                if (mMessage.isSelf()) {
                    i1 = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(mMessage.getSender())) {
                            i1 = i + 1;
                        }
                    }
                    //本人
                    handleTextMessage(mMessage, accountManager.getAccount().getNickname(),
                            accountManager.getAccount().getAvatar(), 1, "", i1);
                } else {
                    String headUrl = null;
                    String sendName;
                    if (mMessage != null && !"".equals(mMessage.getNickName())) {
                        //优先拿最新的昵称头像
                        sendName = mMessage.getNickName();
                        headUrl = mMessage.getFaceUrl();
                    } else {
                        sendName = sender;
                    }
                    i1 = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(mMessage.getSender())) {
                            i1 = i + 1;
                        }
                    }
                    handleTextMessage(mMessage, sendName, headUrl, 1, "", i1);
                }
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = mMessage.getCustomElem();
                byte[] bytes = customElem.getData();
                String s = new String(bytes);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    continue;
                }
                int type1 = jsonObject.optInt("type", -1);
                switch (type1) {
                    case 1201://加入房间
                        String name = jsonObject.optString("name");
                        int client = jsonObject.optInt("client", -1);
                        String uid = jsonObject.optString("uid");
                        String im_id = jsonObject.optString("im_id");
                        int role = jsonObject.optInt("role");
                        String avatar = jsonObject.optString("avatar");
                        SysMsg(name + "来了");
                        LiveUserBean liveUserBean = new LiveUserBean();
                        liveUserBean.setNickname(name);
                        liveUserBean.setAvatar(avatar);
                        liveUserBean.setIm_id(im_id);
                        liveUserBean.setRole(role);
                        liveUserBean.setUid(uid);
                        addLiveUser(liveUserBean);
                        liveUserAdapter.notifyDataSetChanged();
                        break;
                    case 1202://有人离开房间
                        String uid1 = jsonObject.optString("uid");
                        String im_id1 = jsonObject.optString("im_id");
                        int role1 = jsonObject.optInt("role");
                        String new_uid = jsonObject.optString("new_uid");
                        if (role1 == 1) {
                            offlineVideo(uid1);
                            Iterator<RoomLiveMember> iterator = lists.iterator();
                            while (iterator.hasNext()) {
                                if (uid1.equals( iterator.next().getUid() + "")) {
                                    iterator.remove();
                                }
                            }
                            //判断是否转学委权限
                            if (!TextUtils.isEmpty(new_uid)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (new_uid.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid)) {
                                if (data.getType() == 3) {
                                    if (new_uid.equals("" + data.getCreate_uid()) &&
                                            new_uid.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                } else {
                                    if (new_uid.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }
                            removeLiveUser(im_id1);
                            initRoomMember();
                        } else if (role1 == 2) {
                            offlineVideo(uid1);
                            Iterator<RoomLiveMember> iterator = lists.iterator();
                            while (iterator.hasNext()) {
                                if (uid1.equals("" + iterator.next().getUid())) {
                                    iterator.remove();
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            removeLiveUser(im_id1);
                            initRoomMember();
                        } else if (role1 == 3) {

                            removeLiveUser(im_id1);
                        }
                        break;
                    case 1205://接收到观众上麦消息
                        if (mySelfRole == 1) {
                            //学委处理
                            String finalName = jsonObject.optString("name");
                            String finalUid = jsonObject.optString("uid");
                            String finalIm_id = jsonObject.optString("im_id");
                            MessageTipDialog dialog = new MessageTipDialog(RoomLiveActivity.this);
                            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isOk) {
                                    if (isOk) {
                                        applyHandle(finalUid, 1, isOk, finalName, finalIm_id);
                                    } else {
                                        applyHandle(finalUid, 2, isOk, finalName, finalIm_id);
                                    }
                                }
                            });
                            dialog.showDialog("申请上麦", finalName + "同学申请上麦？", "同意", "拒绝", true);
                        }
                        break;
                    case 1206:
                        int is_allow = jsonObject.optInt("is_allow", -1);
                        String to_uid = jsonObject.optString("to_uid");
                        //观看者通知
                        if (to_uid.equals(accountManager.getAccount().getUid() + "")) {
                            if (is_allow == 1) {
                                //同意上麦
                                SysMsg("学委同意了您的上麦请求");
                                break;
                            }
                            SysMsg("学委拒绝了您的上麦请求");
                        }
                        break;
                    case 1207:
                        //新成员加入列表并更新视频格
                        RoomLiveMember newMember = JSON.parseObject(jsonObject.optString("member"), RoomLiveMember.class);
                        if (newMember == null) {
                            break;
                        }
                        boolean isExist = false;
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getUid() == newMember.getUid()) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            lists.add(newMember);
                        }
                        isMemberFull();
                        if (lists != null && lists.size() > 0) {
                            int count = lists.size() > 4 ? 4 : lists.size();
                            for (int i = 0; i < count; i++) {
                                if (newMember.getUid() == lists.get(i).getUid()) {
                                    int index = j + 1 > gridViewHolder.size() ? j - 1 : j;
                                    UserVideo userVideo = gridViewHolder.get(index).getUserVideo();
                                    userVideo.setUid("" + lists.get(i).getUid());
                                    userVideo.setIstype(2);
                                    userVideo.setOpenCamera(false);
                                    userVideo.setOpenMic(false);
                                    userVideo.setRole("1");
                                    userVideo.setSort(2);
                                    userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                                    userVideo.setAvatar(lists.get(i).getAvatar());
                                    gridViewHolder.get(index).update(userVideo);
                                }
                            }
                        }
                        LiveUserBean liveUserBean3 = new LiveUserBean();
                        liveUserBean3.setNickname(newMember.getNickname());
                        liveUserBean3.setAvatar(newMember.getAvatar());
                        liveUserBean3.setIm_id(newMember.getIm_id());
                        liveUserBean3.setUid("" + newMember.getUid());
                        liveUserBean3.setRole(2);
                        addLiveUser(liveUserBean3);
                        break;
                    case 1210:
                        if (mySelfRole == 1) {
                            //建流
                            isNewPush = true;
                        }
                        break;
                    case 1211:
                        if (mySelfRole == 1) {//通知学友结束直播
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("room_id", id);
                            hashMap.put("uid", accountManager.getAccount().getUid() + "");
                            getP().RemoveLive(RoomLiveActivity.this, hashMap, 0);
                        }
                        break;
                    case 1213://全体取消禁麦
                        isRoomMic = true;
                        SysMsg("学委已打开房间麦克风!");
                        if (is_under_age == 1) {
                            break;
                        }
                        if (isAllowOpenMic) {
                            if (isOpenMic) {
                                liveMainMic.setImageResource(R.drawable.live_mic_open);
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();
                                isOpenMic("" + accountManager.getAccount().getUid(), true);
                            } else {
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                            }
                        } else {
                            liveMainMic.setImageResource(R.drawable.live_mic_close);
                            liveMemberMic.setImageResource(R.drawable.live_mic_close);
                        }
                        if (data.getType() == 3) {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_open_vip);
                        } else {

                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_open);
                        }
                        break;
                    case 1214://全体禁麦
                        isRoomMic = false;
                        SysMsg("学委关闭房间麦克风!");
                        liveMainMic.setImageResource(R.drawable.live_mic_close);
                        liveMemberMic.setImageResource(R.drawable.live_mic_close);
                        if (data.getType() == 3) {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer_vip);
                        } else {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer);
                        }
                        mTRTCCloud.stopLocalAudio();
                        isOpenMic("" + accountManager.getAccount().getUid(), false);
                        break;
                    case 1215:
                        int bigEmojiconIndex = jsonObject.optInt("bigEmojiconIndex", 0);
                        String name1 = jsonObject.optString("name", "");
                        refreshTextListView(name1, mMessage, 3, "", 1, bigEmojiconIndex, "", 0, "", 0);
                        break;
                    case 1216:
                        String out_uid = jsonObject.optString("out_uid");
                        String out_imid = jsonObject.optString("out_imid");
                        if (out_uid.equals(accountManager.getAccount().getUid() + "")) {
                            //我被踢出房间
                            SendLeaveRoom();
                            ToastView.toast(context, "您已被学委踢出房间！");
                            break;
                        }
                        Iterator<RoomLiveMember> iterator = lists.iterator();
                        while (iterator.hasNext()) {
                            if (out_uid.equals("" + iterator.next().getUid())) {
                                iterator.remove();
                            }

                        }
                        //设置房间满员状态
                        isMemberFull();
                        removeLiveUser(out_imid);
                        break;
                    case 1217:
                        String new_uid2 = jsonObject.optString("new_uid");
                        String remove_uid = jsonObject.optString("remove_uid");
                        offlineVideo(remove_uid);
                        Iterator<RoomLiveMember> iterator1 = lists.iterator();
                        while (iterator1.hasNext()) {
                            if (remove_uid.equals("" + iterator1.next().getUid())) {
                                iterator1.remove();
                            }
                        }
                        //判断是否转学委权限
                        if (!TextUtils.isEmpty(new_uid2)) {
                            if (lists != null && lists.size() > 0) {
                                for (int i = 0; i < lists.size(); i++) {
                                    if (new_uid2.equals("" + lists.get(i).getUid())) {
                                        lists.get(i).setIs_owner(1);
                                    } else {
                                        lists.get(i).setIs_owner(0);
                                    }
                                }
                            }
                        }
                        //设置房间满员状态
                        isMemberFull();
                        removeLiveUser("");
                        initRoomMember();
                        if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid2)) {
                            if (data.getType() == 3) {
                                if (new_uid2.equals("" + data.getCreate_uid()) &&
                                        new_uid2.equals("" + accountManager.getAccount().getUid())) {
                                    mySelfRole = 1;
                                    updateRole();
                                    changeRoleLay();
                                    SysMsg("恭喜您成为新的学委！");
                                }
                            } else {
                                if (new_uid2.equals("" + accountManager.getAccount().getUid())) {
                                    mySelfRole = 1;
                                    updateRole();
                                    changeRoleLay();
                                    SysMsg("恭喜您成为新的学委！");
                                }
                            }
                        }
                        break;
                    case 1218:
                        String uid2 = jsonObject.optString("uid");
                        String im_id2 = jsonObject.optString("im_id");
                        int role2 = jsonObject.optInt("role");
                        String new_uid1 = jsonObject.optString("new_uid");
                        String removeName = null;
                        String removeAvatar = null;
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (uid2.equals("" + lists.get(i).getUid())) {
                                    removeName = lists.get(i).getNickname();
                                    removeAvatar = lists.get(i).getAvatar();
                                }
                            }
                        }
                        if (role2 == 1) {
                            offlineVideo(uid2);
                            Iterator<RoomLiveMember> iterator3 = lists.iterator();
                            while (iterator3.hasNext()) {
                                if (uid2.equals("" + iterator3.next().getUid())) {
                                    iterator3.remove();
                                }

                            }
                            //判断是否转学委权限
                            if (!TextUtils.isEmpty(new_uid1)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (new_uid1.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid1)) {
                                if (data.getType() == 3) {
                                    if (new_uid1.equals("" + data.getCreate_uid()) &&
                                            new_uid1.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                } else {
                                    if (new_uid1.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }
                            removeOffLiveUser(im_id2);
                            initRoomMember();
                            LiveUserBean liveUserBean1 = new LiveUserBean();
                            liveUserBean1.setNickname(removeName);
                            liveUserBean1.setAvatar(removeAvatar);
                            liveUserBean1.setIm_id(im_id2);
                            liveUserBean1.setRole(role2 + 2);
                            liveUserBean1.setUid("" + uid2);
                            addLiveUser(liveUserBean1);
                        } else if (role2 == 2) {
                            offlineVideo(uid2);
                            Iterator<RoomLiveMember> iterator2 = lists.iterator();
                            while (iterator2.hasNext()) {
                                if (uid2.equals("" + iterator2.next().getUid())) {
                                    iterator2.remove();
                                }

                            }
                            //设置房间满员状态
                            isMemberFull();
                            removeOffLiveUser(im_id2);
                            initRoomMember();
                            LiveUserBean liveUserBean2 = new LiveUserBean();
                            liveUserBean2.setNickname(removeName);
                            liveUserBean2.setAvatar(removeAvatar);
                            liveUserBean2.setIm_id(im_id2);
                            liveUserBean2.setRole(role2 + 1);
                            liveUserBean2.setUid("" + uid2);
                            addLiveUser(liveUserBean2);
                        } else if (role2 == 3) {
                            removeOffLiveUser(im_id2);
                        }
                        break;
                    case 1219:
                        String uid3 = "" + jsonObject.optInt("uid");
                        String im_id3 = jsonObject.optString("im_id");
                        int role3 = jsonObject.optInt("role");
                        String new_uid3 = "" + jsonObject.optInt("new_uid");
                        if (!new_uid3.equals("0")) {
                            offlineVideo(uid3);
                            Iterator<RoomLiveMember> iterator4 = lists.iterator();
                            while (iterator4.hasNext()) {
                                if (uid3.equals("" + iterator4.next().getUid())) {
                                    iterator4.remove();
                                }

                            }
                            if (!TextUtils.isEmpty(new_uid3)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (new_uid3.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid3)) {
                                if (data.getType() == 3) {
                                    if (new_uid3.equals("" + data.getCreate_uid()) &&
                                            new_uid3.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                } else {
                                    if (new_uid3.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }
                            removeOffLiveUser(im_id3);
                            initRoomMember();
                        } else {
                            offlineVideo(uid3);
                            Iterator<RoomLiveMember> iterator5 = lists.iterator();
                            while (iterator5.hasNext()) {
                                if (uid3.equals("" + iterator5.next().getUid())) {
                                    iterator5.remove();
                                }

                            }
                            //设置房间满员状态
                            isMemberFull();
                            removeOffLiveUser(im_id3);
                            initRoomMember();
                        }

                        break;
                    case 1220:
                        RoomLiveMember member = JSON.parseObject(jsonObject.optString("member"), RoomLiveMember.class);
                        if (member != null) {
                            if(member.getVip().getUid()==accountManager.getAccount().getUid()){
                                excessTime+=member.getVip().getProduct_room_minutes()*60;
                                Log.i("sssss", "parseIMMessage: -->"+excessTime);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }




    public void showInfoDialog(String title, String content) {
        // Walks up to the outermost parent activity, so the dialog is attached to that window when
        // this activity is embedded in another.
        Activity activity = this;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        LivingInfoDialog dialog = new LivingInfoDialog(activity, R.style.color_dialog, new LivingInfoDialog.OnStatusListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, int tag) {
                // Only tag 1 is handled. When the SDK is initialised, the pending auto task is
                // cancelled so that the leave notice is sent once, from here. Otherwise the screen
                // just closes.
                if (tag == 1) {
                    if (isinitSdk) {
                        if (InfoTimer != null) {
                            if (Infotask != null) {
                                Infotask.cancel();
                            }
                        }
                        dialog.dismiss();
                        SendLeaveRoom();

                    } else {
                        dialog.dismiss();
                        finish();
                    }

                }
            }
        }, title, content);
        // Any earlier pending task is cancelled first, so only the latest dialog's 5000 ms
        // countdown can fire. The Timer itself stays alive and is reused.
        if (InfoTimer != null) {
            if (Infotask != null) {
                Infotask.cancel();
            }
            Infotask = new InfoTimerTask();
            InfoTimer.schedule(Infotask, 5000);
        }
        dialog.show();
    }

    public void LeaveIMChatRoom() {
        // The role drops to 3 before the quit request. releaseLive runs on both success and error,
        // so the session is released even if quitting the group fails.
        mySelfRole = 3;
        V2TIMManager.getInstance().quitGroup(chatRoomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                releaseLive();

            }

            @Override
            public void onError(int code, String desc) {
                releaseLive();
            }
        });
    }


    /**
     * Announces that this user is joining, with type 1201. Unlike the leave notices, it also
     * carries the avatar.
     */
    public void SendAddRoom() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1201);
            // ischat is sent as 1 or 0 rather than as a JSON boolean. Every message that carries
            // it uses the same encoding.
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("avatar", accountManager.getAccount().getAvatar());
            object.put("im_id", accountManager.getAccount().getIm_id());
            // uid is sent as a string, made by appending "" to the account uid.
            object.put("uid",accountManager.getAccount().getUid()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        // Every room signal shares the description "800". The type field in the JSON payload tells
        // them apart.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        // This goes to the group in id, while every other send here uses chatRoomId. The receiver
        // is empty, the priority is 1, delivery is not limited to online users, and there is no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", id, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }


    /**
     * Leave notice, type 1202. The group is quit only after the notice is sent. If sending fails,
     * the client stays in the group and only logs the error.
     */
    public void SendLeaveRoom() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1202);
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("dddddddddddd", "onError: " + "code--->" + code + "desc--->" + desc);
                LeaveIMChatRoom();
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

                LeaveIMChatRoom();
                Log.e("dddddddddddd", "onSuccess: ");
            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }


    /**
     * The same 1202 leave notice, plus new_uid naming who takes over. It quits the group once sent
     * and does nothing on failure.
     */
    public void SendMainLeaveRoom(String new_uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1202);
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");
            // new_uid is put as given. With org.json, a null value removes the key, so a null
            // new_uid leaves it out.
            object.put("new_uid", new_uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LeaveIMChatRoom();
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }


    /**
     * 发送下麦消息，成功后自己转为普通成员
     * @param new_uid
     */
    public void SendOffOnline(String new_uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1218);
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");
            // new_uid is sent only when it is non-empty, so a null or "" argument produces a
            // message without that key.
            if (!TextUtils.isEmpty(new_uid)) {
                object.put("new_uid",new_uid+"");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            // If the step-down notice fails to send, this client quits the group and releases the
            // live session instead of staying on the mic.
            @Override
            public void onError(int code, String desc) {
                LeaveIMChatRoom();
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Only roles 1 and 2 go through the full step-down, and both branches run the same
                // steps in the same order. Role 3 only drops its own entry from the live user
                // list.
                if (mySelfRole == 1) {
                    offlineVideo(accountManager.getAccount().getUid() + "");
                    // Removes every entry with this account's uid, duplicates included, before the
                    // owner flags are recomputed. lists must be non-null when the role is 1 or 2.
                    Iterator<RoomLiveMember> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        RoomLiveMember user = iterator.next();
                        if (accountManager.getAccount().getUid() == user.getUid()) {
                            iterator.remove();
                        }
                    }
                    // When new_uid is given, the member whose uid string equals it gets is_owner 1
                    // and every other member is reset to 0, so at most one owner is left in lists.
                    // If new_uid matches nobody, every member ends with 0.
                    if (!TextUtils.isEmpty(new_uid)) {
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (new_uid.equals(lists.get(i).getUid() + "")) {
                                    lists.get(i).setIs_owner(1);
                                } else {
                                    lists.get(i).setIs_owner(0);
                                }
                            }
                        }
                    }
                    isMemberFull();
                    removeOffLiveUser(accountManager.getAccount().getIm_id());
                    initRoomMember();
                    // Adds this account back to the live user list as an ordinary member with role
                    // 3, after removeOffLiveUser has dropped its old entry by im_id.
                    LiveUserBean user = new LiveUserBean();
                    user.setNickname(accountManager.getAccount().getNickname());
                    user.setAvatar(accountManager.getAccount().getAvatar());
                    user.setIm_id(accountManager.getAccount().getIm_id());
                    user.setRole(3);
                    user.setUid(accountManager.getAccount().getUid() + "");
                    addLiveUser(user);

                    // The entry added just above already has role 3, so the field is set to match
                    // before the role and the layout are refreshed.
                    mySelfRole = 3;
                    updateRole();
                    changeRoleLay();
                } else if (mySelfRole == 2) {
                    offlineVideo(accountManager.getAccount().getUid() + "");
                    Iterator<RoomLiveMember> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        RoomLiveMember user = iterator.next();
                        if (accountManager.getAccount().getUid() == user.getUid()) {
                            iterator.remove();
                        }
                    }
                    if (!TextUtils.isEmpty(new_uid)) {
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (new_uid.equals(lists.get(i).getUid() + "")) {
                                    lists.get(i).setIs_owner(1);
                                } else {
                                    lists.get(i).setIs_owner(0);
                                }
                            }
                        }
                    }
                    isMemberFull();
                    removeOffLiveUser(accountManager.getAccount().getIm_id());
                    initRoomMember();
                    LiveUserBean user = new LiveUserBean();
                    user.setNickname(accountManager.getAccount().getNickname());
                    user.setAvatar(accountManager.getAccount().getAvatar());
                    user.setIm_id(accountManager.getAccount().getIm_id());
                    user.setRole(3);
                    user.setUid(accountManager.getAccount().getUid() + "");
                    addLiveUser(user);

                    mySelfRole = 3;
                    updateRole();
                    changeRoleLay();
                } else if (mySelfRole == 3) {
                    removeOffLiveUser(accountManager.getAccount().getIm_id());
                }


            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }

    /**
     * 通知移除指定成员
     * @param new_uid
     * @param reomve_uid
     */
    public void SendRemoveOther(String new_uid,String reomve_uid) {
        // Removal notice, type 1217. It carries no role, name or sender uid. The key reomve_uid is
        // sent with exactly that spelling. If sending fails, this client quits the group.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1217);
            object.put("client",0);
            object.put("new_uid", new_uid);
            object.put("reomve_uid",reomve_uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
            @Override
            public void onError(int code, String desc) {

                LeaveIMChatRoom();
            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }


    /**
     * 申请上麦
     */
    public void SendjoinLiveApply() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1205);
            // client is 2 in the mic request and the messages after it, while the join, leave,
            // step-down and removal messages send 0.
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                SysMsg("上麦请求已发送至学委");
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }

    /**
     * @param is_allow 是否同意
     * @param to_uid
     */
    public void SendAllowJionLive(boolean is_allow, String to_uid, String s, String s1) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1206);
            object.put("client", 2);
            object.put("role", mySelfRole);
            // is_allow is 1 for agree and 2 for refuse, never 0.
            if (is_allow) {
                object.put("is_allow", 1);
            } else {
                object.put("is_allow", 2);
            }
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("to_uid", to_uid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

                LeaveIMChatRoom();
            }

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }


    /**
     * 发送成员信息消息
     *
     * @param member
     */
    public void sendMemberMessage(RoomLiveMember member) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1207);
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid", accountManager.getAccount().getUid() + "");
            // The member is serialized with fastjson into a string, so it travels as a JSON string
            // value nested inside the payload, not as an object.
            object.put("member", JSON.toJSONString(member));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            // The local member list is refreshed only after the member message has been sent.
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                SysMsg("开始学习");
                initRoomMember();
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 通知停止推流
     */
    public void SendStopPush() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1210);
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("txtxtx", "onSuccess:停止推流成功 ");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("txtxtx", "onError:停止推流失败 ");

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 允许老学委离开
     */
    public void SendAllowOldMainMemberLeave() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1211);
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("txtxtx", "onSuccess:允许老学委离开 ");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("txtxtx", "onError:允许老学委离开 ");

            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }


    /**
     * Live room screen: sends room-wide mic and kick commands as custom group messages, replays group
     * history into the chat list and shows connection notices from IM SDK state changes.
     */

    public void openRoomMic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1213);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        v2TIMMessage.getMessage().setPriority(1);
        //自定义消息
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(jsonObject.toString().getBytes());
        String desc = "800";
        customElem.setDescription(desc);
        // getBytes() uses the platform default charset, UTF-8 on Android, which matches the new
        // String() decoding in HistoryChatData.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), desc, null);
        // 发送消息
        V2TIMManager.getMessageManager().sendMessage(
                message,
                "",
                chatRoomId,
                1,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The UI changes only after the send succeeds. A failed send leaves every
                        // flag and icon as it was. Any is_under_age value except 1 applies the
                        // change.
                        if (is_under_age != 1) {
                            isRoomMic = true;
                            //允许开启麦克风
                            if (isAllowOpenMic) {
                                //麦克风是否已经开启
                                if (isOpenMic) {
                                    liveMainMic.setImageResource(R.drawable.live_mic_open);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                    mTRTCCloud.startLocalAudio();
                                    // Reports the own uid, made into a string by concatenation, as
                                    // having the mic open.
                                    isOpenMic(accountManager.getAccount().getUid() + "", true);
                                } else {//没开启
                                    liveMainMic.setImageResource(R.drawable.live_mic_close);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                }
                            } else {//麦克风不允许开启
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                            }
                            // Room type 3 uses the _vip artwork for the all-mic button.
                            if (data.getType() == 3) {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_open_vip);
                            } else {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_open);
                            }
                        }

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
    }

    public void closeRoomMic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1214);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        v2TIMMessage.getMessage().setPriority(1);
        //自定义消息
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(jsonObject.toString().getBytes());
        String desc = "800";
        customElem.setDescription(desc);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), desc, null);
// 发送消息
        V2TIMManager.getMessageManager().sendMessage(
                message,
                "",
                chatRoomId,
                1,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                        Log.e("dddddddddddd", "onProgress: " + i);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // Unlike openRoomMic, this applies only when is_under_age is exactly 0.
                        if (is_under_age == 0) {
                            isRoomMic = false;
                            liveMainMic.setImageResource(R.drawable.live_mic_close);
                            liveMemberMic.setImageResource(R.drawable.live_mic_close);
                            if (data.getType() == 3) {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer_vip);
                            } else {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer);
                            }
                            // Stops capture and reports the own uid as closed, after the icons are
                            // set to closed.
                            mTRTCCloud.stopLocalAudio();
                            isOpenMic(accountManager.getAccount().getUid() + "", false);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("dddddddddddd", "onError: code--->" + i + "desc--->" + s);
                    }
                });
    }

    public void sendoutUser(String imId, String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1216);
            // The kick command carries both the target's uid and IM ID. A successful send only
            // logs and does not change local state.
            jsonObject.put("out_uid", uid);
            jsonObject.put("out_imid", imId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        v2TIMMessage.getMessage().setPriority(1);
        //自定义消息
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(jsonObject.toString().getBytes());
        String desc = "800";
        customElem.setDescription(desc);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), desc, null);
// 发送消息
        V2TIMManager.getMessageManager().sendMessage(
                message,
                "",
                chatRoomId,
                1,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                        Log.i("xxxxx", "onProgress: ");
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.i("xxxxx", "onSuccess: ");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.i("xxxxx", "onError: ");
                    }
                });
    }

    //重新连接
    class OnlineTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread. It clears isConnect so that a later success
            // does not post a second reconnect notice.
            isConnect = false;
            SysMsg("聊天室重新连接");
        }
    }

    //聊天室断开连接
    //连接失败
    class ConnectTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread. Setting isConnect lets the next
            // onConnectSuccess schedule the reconnect notice.
            isConnect = true;
            SysMsg("聊天室已断开连接，请检查网络");
        }
    }

    /**
     * 获取IM的历史聊天列表
     */
    public void HistoryChatData() {
        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", chatRoomId),
                new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation v2TIMConversation) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(
                chatRoomId,
                100,//最多拉取的数量
                null,//分页标准
                new V2TIMValueCallback<java.util.List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(java.util.List<V2TIMMessage> v2TIMMessages) {
                        //获取到的消息列表（按时间从新到旧排列）
                        for (int i = (v2TIMMessages.size() - 1); i >= 0; i--) {
                            V2TIMMessage message = v2TIMMessages.get(i);
                            // Messages without a group ID, or from another group, are skipped, so
                            // only this room's history is shown.
                            if (!TextUtils.isEmpty(message.getGroupID())) {
                                if (chatRoomId.equals(message.getGroupID())) {
                                    int elemType = message.getElemType();
                                    String nickName = message.getSender();
                                    String avatar = null;
                                    JSONObject jsonObject = null;
                                    int level = 2;
                                    if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                        V2TIMCustomElem customElem = message.getCustomElem();
                                        try {
                                            jsonObject = new JSONObject(new String(customElem.getData()));
                                            Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Only custom messages with type 1215 are shown.
                                        // Unparsable data leaves jsonObject null and the message
                                        // is skipped, as is any other type.
                                        if (jsonObject != null && jsonObject.optInt("type", -1) == 1215) {
                                            // A missing index falls back to 0 and a missing name
                                            // to an empty string, so a partial payload still
                                            // renders.
                                            int bigEmojiconIndex = jsonObject.optInt("bigEmojiconIndex", 0);
                                            String content = jsonObject.optString("name", "");
                                            refreshTextListView(
                                                    content,
                                                    message,
                                                    3,
                                                    "",
                                                    1,
                                                    bigEmojiconIndex,
                                                    "",
                                                    0,
                                                    "", 0);
                                        }
                                    } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                        if (message.isSelf()) {
                                            int _index = 0;
                                            // _index is the position of the sender in lists plus
                                            // one, so 0 means not a member. The loop does not
                                            // stop, so if an IM ID appears twice the last match
                                            // wins: matches at k=1 and k=4 give 5.
                                            for (int k = 0; k < lists.size(); k++) {
                                                if (lists.get(k).getIm_id().equals(message.getSender())) {
                                                    _index = k + 1;
                                                }
                                            }
                                            // Own messages always use level 1 and the name and
                                            // avatar from the logged-in account, not from the
                                            // message.
                                            handleTextMessage(message,
                                                    accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), 1, "", _index
                                            );
                                        } else {
                                            // An empty nickname keeps the sender ID as the display
                                            // name and leaves the avatar null.
                                            if (message != null && !"".equals(message.getNickName())) {
                                                nickName = message.getNickName();
                                                avatar = message.getFaceUrl();
                                            }
                                            // The first two characters of the sender ID pick the
                                            // level: YX=1, JS=2, ZJ=3, KF=4, XS=5. Any other
                                            // prefix gives 1.
                                            String sub = message.getSender().substring(0, 2);
                                            if (sub.equals("YX")) {
                                                level = 1;
                                            } else if (sub.equals("JS")) {
                                                level = 2;
                                            } else if (sub.equals("ZJ")) {
                                                level = 3;
                                            } else if (sub.equals("KF")) {
                                                level = 4;
                                            } else if (sub.equals("XS")) {
                                                level = 5;
                                            } else {
                                                level = 1;
                                            }
                                            int _index = 0;
                                            for (int k = 0; k < lists.size(); k++) {
                                                if (lists.get(k).getIm_id().equals(message.getSender())) {
                                                    _index = k + 1;
                                                }
                                            }
                                            handleTextMessage(message,
                                                    nickName, avatar, level, "", _index
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                }
        );
    }


    public void onOnline() {
        V2TIMSDKListener listener = new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                if (connectTimer != null) {
                    if (connecttask != null) {
                        connecttask.cancel();
                    }
                }
                // isConnect is true only after ConnectTimerTask has posted the disconnect notice,
                // so the reconnect notice is scheduled only when the user has seen that notice.
                if (isConnect && onlineTimer != null) {
                    if (onlinetask != null) {
                        onlinetask.cancel();
                    }
                    onlinetask = new RoomLiveActivity.OnlineTimerTask();
                    // 15 * 1000 = 15000 ms. If the connection fails again within that time,
                    // onConnectFailed cancels this task and the reconnect notice is never posted.
                    onlineTimer.schedule(onlinetask, 15 * 1000);
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                // Cancelling the pending reconnect notice first keeps a short reconnect-then-fail
                // sequence from posting both notices.
                if (onlineTimer != null) {
                    if (onlinetask != null) {
                        onlinetask.cancel();
                    }
                }
                if (connectTimer != null) {
                    if (connecttask != null) {
                        connecttask.cancel();
                    }
                    connecttask = new RoomLiveActivity.ConnectTimerTask();
                    // The disconnect notice fires 15000 ms later unless onConnectSuccess cancels
                    // it first, so brief drops produce no message.
                    connectTimer.schedule(connecttask, 15 * 1000);
                }
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                // The toast is shown before finish() so the user sees why the screen closed.
                ToastView.toast(RoomLiveActivity.this, "您的账号已在其他客户端登录！");
                finish();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
            }
        };
    }


    // Handles click events on the room's controls: joining, microphone and camera toggles,
    // the member and user pop-ups, the emoji and text chat input, sending chat messages,
    // and the rule and invite buttons.


    /**
     * One handler serves every id listed here. A view whose id is not listed never reaches the
     * switch.
     */
    @OnClick({2131298515, 2131298510, 2131298512, 2131298511, 2131298514, 2131298513, 2131297575, 2131298468,
            2131298460, 2131298461, 2131298459, 2131298457, 2131298466, 2131298462, 2131298465, 2131298463, 2131296495,
            2131298507, 2131298491, 2131299508, 2131300824, 2131299814, 2131299507, 2131299512, 2131299485})
    public void onClick(View v) {
        // The keyboard service is fetched once for all branches, though only the chat and
        // background branches use it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.apply_join_live:
                // Returns without any message while the room init data is missing.
                if (data == null)
                    return;
                // Type 3 rooms keep one seat for the creator. Others may fill only max_num - 1
                // seats while the creator is absent. With max_num 4, three members and no creator,
                // other users are told the room is full, but the creator can still join as the
                // fourth.
                if (data.getType() == 3) {
                    boolean iscontains = false;
                    // The loop sets the flag on any match and never breaks, so a duplicate creator
                    // entry changes nothing.
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getUid() == data.getCreate_uid()) {
                            iscontains = true;
                        }
                    }
                    if (iscontains) {
                        // The creator is already seated, so no seat is held back and the whole
                        // max_num limit applies.
                        if (lists.size() == max_num) {
                            ToastView.toast(context, "当前房间座位已满！");
                        } else {
                            applyjion();
                        }
                    } else {
                        // The creator joining an empty creator slot gets the full limit, because
                        // that user is the one the seat was held for.
                        if (data.getCreate_uid() == accountManager.getAccount().getUid()) {
                            if (lists.size() == max_num) {
                                ToastView.toast(context, "当前房间座位已满！");
                            } else {
                                applyjion();
                            }
                        } else {
                            if (lists.size() == max_num - 1) {
                                ToastView.toast(context, "当前房间座位已满！");
                            } else {
                                applyjion();
                            }
                        }
                    }
                } else {
                    if (lists.size() == max_num) {
                        ToastView.toast(context, "当前房间座位已满！");
                    } else {
                        applyjion();
                    }
                }
                break;
            case R.id.live_main_close:
                if (data.getType() == 3) {
                    showback();
                } else {
                    showLeaveLivePopTop();
                }
                break;
            case R.id.live_user_menu_pop:
                showUserSettingPopTop();
                break;
            case R.id.live_main_menu:
                showMainSettingPopTop();
                break;
            case R.id.live_member_camera_cut:
                if (isCutCamera) {
                    // The flag is flipped before the preview restarts because it is passed to
                    // startLocalPreview as the front-camera choice. The preview must be stopped
                    // first so the new camera takes effect.
                    isCutCamera = false;
                    mTRTCCloud.stopLocalPreview();
                    for (int i = 0; i < lists.size(); i++) {
                        if (accountManager.getAccount().getUid() == (lists.get(i).getUid())) {
                            // The preview goes into the grid cell at the user's position in lists.
                            // When that position is past the last holder, the cell before it is
                            // used. With 3 holders and the user at index 3, holder 2 is used.
                            mTRTCCloud.startLocalPreview(isCutCamera, (i + 1) > gridViewHolder.size() ? gridViewHolder.get(i - 1).otherView : gridViewHolder.get(i).otherView);
                            // Encoder mirroring follows the camera: it is on for the front camera
                            // and off for the rear.
                            if (isCutCamera) {
                                mTRTCCloud.setVideoEncoderMirror(true);
                            } else {
                                mTRTCCloud.setVideoEncoderMirror(false);
                            }
                        }
                    }
                } else {
                    isCutCamera = true;
                    mTRTCCloud.stopLocalPreview();
                    for (int i = 0; i < lists.size(); i++) {
                        if (accountManager.getAccount().getUid() == (lists.get(i).getUid())) {
                            mTRTCCloud.startLocalPreview(isCutCamera, (i + 1) > gridViewHolder.size() ? gridViewHolder.get(i - 1).otherView : gridViewHolder.get(i).otherView);
                            if (isCutCamera) {
                                mTRTCCloud.setVideoEncoderMirror(true);
                            } else {
                                mTRTCCloud.setVideoEncoderMirror(false);
                            }
                        }
                    }
                }
                break;
            case R.id.live_member_menu:
                showMainSettingPopTop();
                break;
            case R.id.live_member_close:
                showLeaveLivePopTop();
                break;
            case R.id.live_member_mic:
                // The mic opens only after three checks, in this order: under-age protection off,
                // room allows mics, and the admin has not closed this user's mic. Each failed
                // check shows its own toast.
                if (is_under_age == 0) {
                    if (isRoomMic) {
                        if (isAllowOpenMic) {
                            if (isOpenMic) {
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                mTRTCCloud.stopLocalAudio();
                                isOpenMic = false;
                                // The new state is reported with the user's uid after the local
                                // audio has already been switched.
                                isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                            } else {
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();
                                isOpenMic = true;
                                isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                            }
                        } else {
                            ToastView.toast(this, "您的麦克风已被管理员关闭！");
                        }
                    } else {
                        ToastView.toast(this, "当前房间禁止开启麦克风！");
                    }
                } else {
                    ToastView.toast(context, "自习室已开启未成年保护，暂不支持开麦");
                }
                break;
            case R.id.live_main_mic:
                if (is_under_age == 0) {
                    if (isRoomMic) {
                        if (isAllowOpenMic) {
                            if (isOpenMic) {
                                // The main mic button also updates the member mic icon so both
                                // stay in step. The member button updates only its own icon.
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                mTRTCCloud.stopLocalAudio();
                                isOpenMic = false;
                                isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                            } else {
                                liveMainMic.setImageResource(R.drawable.live_mic_open);
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();
                                isOpenMic = true;
                                isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                            }
                        } else {
                            ToastView.toast(this, "您的麦克风已被管理员关闭！");
                        }
                    } else {
                        ToastView.toast(this, "当前房间禁止开启麦克风！");
                    }
                } else {
                    ToastView.toast(context, "自习室已开启未成年保护，暂不支持开麦");
                }
                break;
            // This sends the room id and the caller's uid to the presenter. It changes no local
            // mic state here.
            case R.id.live_main_mic_all:
                if (is_under_age == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("room_id", id);
                    map.put("uid", accountManager.getAccount().getUid() + "");
                    getP().closeRoomMic(this, map);
                } else {
                    ToastView.toast(context, "自习室已开启未成年保护，暂不支持开关麦");
                }
                break;
            // This toggles the chat switch panel. The icon and background colour change together
            // with its visibility.
            case R.id.show_chat_show_lay:
                if (isShowChatSw) {
                    isShowChatSw = false;
                    showChatShow.setImageResource(R.drawable.is_chat_expend);
                    showChatSwitchLay.setVisibility(View.GONE);
                    showChatShowLay.setBackgroundColor(Color.parseColor("#191B1F"));
                } else {
                    isShowChatSw = true;
                    showChatShow.setImageResource(R.drawable.is_chat_close);
                    showChatSwitchLay.setVisibility(View.VISIBLE);
                    showChatShowLay.setBackgroundColor(Color.parseColor("#15161a"));
                }
                break;
            case R.id.vip_invite_btn:
                Map<String, String> mam = new HashMap<>();
                mam.put("uid", accountManager.getAccount().getUid() + "");
                mam.put("invitation_code", data.getInvitation_code());
                mam.put("room_id", id);
                getP().getVipInviteData(this, mam);
                break;
            case R.id.live_user_close:
                showback();
                break;
            case R.id.live_people_num_lay:
                // Type 3 rooms use the VIP pop-up, which adds a pay listener that opens
                // BuyActivity with 1. Other rooms use LiveUserPopWindows. Both receive the same
                // userBeans, liveUsers and mySelfRole.
                if (data.getType() == 3) {
                    if (data.getType() == 3) {
                        vipUserPopWindows = new VipUserPopWindows(this, userBeans, liveUsers, mySelfRole, is_myvip, true);
                    } else {
                        vipUserPopWindows = new VipUserPopWindows(this, userBeans, liveUsers, mySelfRole, is_myvip, false);
                    }
                    vipUserPopWindows.setinfoListener(new VipUserPopWindows.infoListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            // Looks the user up by IM id. The out listener below passes both the
                            // uid and the IM id.
                            getLiveUserInfo(m.getIm_id());
                        }
                    });
                    vipUserPopWindows.setoutListener(new VipUserPopWindows.outListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            outLiveUserInfo(m.getUid(), m.getIm_id());
                        }
                    });
                    vipUserPopWindows.setpayListener(new VipUserPopWindows.payListener() {
                        @Override
                        public void oninfo() {
                            BuyActivity.show(RoomLiveActivity.this, 1);
                        }
                    });

                    vipUserPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    if (data.getType() == 3) {
                        liveUserPopWindows = new LiveUserPopWindows(this, userBeans, liveUsers, mySelfRole, true);
                    } else {
                        liveUserPopWindows = new LiveUserPopWindows(this, userBeans, liveUsers, mySelfRole, false);
                    }
                    liveUserPopWindows.setinfoListener(new LiveUserPopWindows.infoListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            getLiveUserInfo(m.getIm_id());
                        }
                    });
                    liveUserPopWindows.setoutListener(new LiveUserPopWindows.outListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            outLiveUserInfo(m.getUid(), m.getIm_id());
                        }
                    });
                    liveUserPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            // Same pop-up as the people-count button, opened from the room info area.
            case R.id.room_info_people_lay:
                if (data.getType() == 3) {
                    if (data.getType() == 3) {
                        vipUserPopWindows = new VipUserPopWindows(this, userBeans, liveUsers, mySelfRole, is_myvip, true);
                    } else {
                        vipUserPopWindows = new VipUserPopWindows(this, userBeans, liveUsers, mySelfRole, is_myvip, false);
                    }
                    vipUserPopWindows.setinfoListener(new VipUserPopWindows.infoListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            getLiveUserInfo(m.getIm_id());
                        }
                    });
                    vipUserPopWindows.setoutListener(new VipUserPopWindows.outListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            outLiveUserInfo(m.getUid(), m.getIm_id());
                        }
                    });
                    vipUserPopWindows.setpayListener(new VipUserPopWindows.payListener() {
                        @Override
                        public void oninfo() {
                            BuyActivity.show(RoomLiveActivity.this, 1);
                        }
                    });

                    vipUserPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    if (data.getType() == 3) {
                        liveUserPopWindows = new LiveUserPopWindows(this, userBeans, liveUsers, mySelfRole, true);
                    } else {
                        liveUserPopWindows = new LiveUserPopWindows(this, userBeans, liveUsers, mySelfRole, false);
                    }
                    liveUserPopWindows.setinfoListener(new LiveUserPopWindows.infoListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            getLiveUserInfo(m.getIm_id());
                        }
                    });
                    liveUserPopWindows.setoutListener(new LiveUserPopWindows.outListener() {
                        @Override
                        public void oninfo(LiveUserBean m) {
                            outLiveUserInfo(m.getUid(), m.getIm_id());
                        }
                    });
                    liveUserPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                break;
            case R.id.living_chat_send_msg:
                // Chat input opens only when under-age protection is off, the room has been joined
                // (isInitTx), the room allows chat, and this user is not muted. Each failure shows
                // its own toast.
                if (is_under_age == 0) {
                    if (isInitTx) {
                        if (isChatRoom) {
                            if (ischat) {
                                chatBottom.setVisibility(View.GONE);
                                livingChatInputLay.setVisibility(View.VISIBLE);
                                livingChatInputEdit.requestFocus();
                                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. Focus is requested
                                // first so the keyboard attaches to this field.
                                imm.showSoftInput(livingChatInputEdit, 1);
                            } else {
                                ToastView.toast(this, "您已被禁言！");
                            }
                        } else {
                            ToastView.toast(this, "当前聊天室不支持用户发言！");
                        }
                    } else {
                        ToastView.toast(this, "自习室尚未加入成功");
                    }
                } else {
                    ToastView.toast(context, "该房间为青少年专属房间，暂不支持聊天");
                }
                break;
            case R.id.room_living_rule_lay:
                // The submit button only dismisses the dialog.
                LiveRuleDialog liveRuleDialog = new LiveRuleDialog(context, false);
                // 设置确定按钮点击关键
                liveRuleDialog.setOnSubmitClickListener(new LiveRuleDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        liveRuleDialog.dismiss();
                    }
                });
                liveRuleDialog.showDialog();
                break;
            // Tapping the input area while the emoji panel is open closes the panel. The keyboard
            // is shown again only if the field actually gains focus.
            case R.id.living_chat_input_lay:
                if (isEmjoyshow) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    if (livingChatInputEdit.requestFocus()) {
                        imm.showSoftInput(livingChatInputEdit, 1);
                    }
                }
                break;
            // Tapping the background hides the keyboard and emoji panel and returns to the bottom
            // bar. room_live_main does the same.
            case R.id.room_live_main_lay:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                chatBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.room_live_main:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                chatBottom.setVisibility(View.VISIBLE);
                break;
            // Closing the emoji panel here also collapses the input row. Opening it hides the
            // keyboard first so both are not shown at once.
            case R.id.living_chat_input_em:
                if (isEmjoyshow) {
                    emojiconMenu.setVisibility(View.GONE);
                    isEmjoyshow = false;
                    livingChatInputLay.setVisibility(View.GONE);
                    chatBottom.setVisibility(View.VISIBLE);
                } else {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    emojiconMenu.setVisibility(View.VISIBLE);
                    isEmjoyshow = true;
                }

                break;
            case R.id.living_chat_input_send:
                V2TIMMessage originalMessage = null;
                V2TIMMessageManager instance = V2TIMManager.getMessageManager();
                Editable editable = livingChatInputEdit.getText();
                // System emoji are rejected before the empty and length checks, so such input
                // never reaches message building.
                if (IsEmojiUntils.containsEmoji(editable.toString())) {
                    ToastView.toast(this, "请勿输入特殊字符或系统表情！");
                    return;
                }
                //如果没有数据直接返回
                if (editable.length() == 0) {
                    return;
                } else {
                    // The limit counts Editable characters, which includes the text under emoticon
                    // spans, not just visible characters.
                    if (editable.length() > 40) {
                        ToastView.toast(this, "您发送消息过长！");
                        return;
                    }
                    // cursor marks the end of the last piece already consumed. Text between cursor
                    // and the next span start becomes a text element, and the span itself becomes
                    // a face element. For "ab" + span + "c", this gives text "ab", a face, then
                    // the trailing "c" appended below.
                    int cursor = 0;
                    ImageSpan[] imageSpans = editable.getSpans(0, editable.length(), ImageSpan.class);
                    for (ImageSpan span : sortByIndex(editable, imageSpans)) {
                        final int start = editable.getSpanStart(span);

                        final int end = editable.getSpanEnd(span);
                        if (cursor < start) {
                            V2TIMTextElem textElem = new V2TIMTextElem();
                            textElem.setText(editable.subSequence(cursor, start).toString());
                            // The first piece decides the message type: a text message if it
                            // starts with text, a face message if it starts with a face. Later
                            // pieces are appended to that first element, whichever type it is.
                            if (originalMessage == null) {
                                originalMessage = V2TIMManager.getMessageManager().createTextMessage(editable.subSequence(cursor, start).toString());
                            } else {
                                if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                    originalMessage.getTextElem().appendElem(textElem);
                                } else if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                    originalMessage.getFaceElem().appendElem(textElem);
                                }
                            }
                        }
                        cursor = end;
                        V2TIMFaceElem faceElem = new V2TIMFaceElem();
                        // The text under each ImageSpan must be a decimal face index. Any other
                        // content throws NumberFormatException here.
                        int index = Integer.parseInt(editable.subSequence(start, end).toString());
                        faceElem.setIndex(index);
                        // The face data is set on the appended element only when the index is
                        // inside emoticonData.
                        if (index < EmoticonUtil.emoticonData.length) {
                            faceElem.setData(EmoticonUtil.emoticonData[index].getBytes(StandardCharsets.UTF_8));
                        }
                        if (originalMessage == null) {
                            originalMessage = V2TIMManager.getMessageManager().createFaceMessage(index, EmoticonUtil.emoticonData[index].getBytes(StandardCharsets.UTF_8));
                        } else {
                            if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                originalMessage.getTextElem().appendElem(faceElem);
                            } else if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                originalMessage.getFaceElem().appendElem(faceElem);
                            }
                        }
                    }

                    // Text after the last span, or the whole input when there are no spans, is
                    // added here.
                    if (cursor < editable.length()) {
                        V2TIMTextElem textElem = new V2TIMTextElem();
                        textElem.setText(editable.subSequence(cursor, editable.length()).toString());
                        if (originalMessage == null) {
                            originalMessage = V2TIMManager.getMessageManager().createTextMessage(editable.subSequence(cursor, editable.length()).toString());
                        } else {
                            if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                originalMessage.getTextElem().appendElem(textElem);
                            } else if (originalMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                originalMessage.getFaceElem().appendElem(textElem);
                            }
                        }
                    }
                }
                // The built message is flattened back into one plain string. Element type 1 (text)
                // is appended as it is. Element type 8 (face) is replaced by its emoticonData
                // entry, so faces go out as their emoticon text inside a single text message, not
                // as face elements.
                V2TIMMessage empty = new V2TIMMessage();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (originalMessage != null) {
                    if (originalMessage.getMessage() != null) {
                        List<MessageBaseElement> messageBaseElements = originalMessage.getMessage().getMessageBaseElements();
                        if (messageBaseElements != null && messageBaseElements.size() > 0) {
                            for (int i = 0; i < messageBaseElements.size(); i++) {
                                if (messageBaseElements.get(i).getElementType() == 1) {
                                    String text = ((TextElement) messageBaseElements.get(i)).getTextContent();
                                    builder.append(text);
                                } else if (messageBaseElements.get(i).getElementType() == 8) {
                                    FaceElement faceElement = ((FaceElement) messageBaseElements.get(i));
                                    builder.append(EmoticonUtil.emoticonData[faceElement.getFaceIndex()]);
                                }
                            }
                        }
                    }
                }
                // When flattening gives no text, the blank V2TIMMessage created above is handed to
                // sendGroupText instead.
                sendGroupText(builder.length() > 0 ? instance.createTextMessage(builder.toString()) : empty);
                // After any send, the input is cleared and the UI returns to the bottom bar with
                // the keyboard and emoji panel hidden.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                livingChatInputEdit.setText("");
                emojiconMenu.setVisibility(View.GONE);
                isEmjoyshow = false;
                livingChatInputLay.setVisibility(View.GONE);
                chatBottom.setVisibility(View.VISIBLE);
                break;
        }
    }




    public void setVipInviteData(VipInviteData data) {
        // The share description is HTML and is flattened to plain text before reaching the share
        // board. The board receives the room id and the fixed value 4. The report callback is
        // empty, so report clicks have no effect here.
        vipInviteShareBoardPopWindows = new VipInviteShareBoardPopWindows(this, data.getResult().getShare_title(), Html.fromHtml(data.getResult().getShare_describe()).toString(), data.getResult().getShare_icon(), data.getResult().getShare_h5(), id, 4, umShareListener, new ShareBoardPopWindows.onReportListener() {
            @Override
            public void oReportClick(int report_type) {

            }
        });
        // With ADJUST_RESIZE, the popup is resized when the soft keyboard opens.
        vipInviteShareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at bottom centre of room_live_main, so this must run after the content view
        // containing that id is set.
        vipInviteShareBoardPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * RefreshRoom is posted before the TRTC teardown, so subscribers are notified even when
     * mTRTCCloud was never created. Preview and local audio are stopped before exitRoom leaves the
     * room.
     */
    public void releaseLive() {
        BusProvider.getBus().post(new RefreshRoom());
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
        }
    }

    /**
     * Returns the spans ordered by their start offset in edit, so they can be handled in text
     * order. A span not attached to edit has a start of -1 and sorts first. Subtracting offsets
     * cannot overflow, because offsets are non-negative ints.
     */
    private List<ImageSpan> sortByIndex(Editable edit, ImageSpan[] spans) {
        List<ImageSpan> spanList = new ArrayList<>();
        for (ImageSpan span : spans)
            spanList.add(span);
        Collections.sort(spanList, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                return edit.getSpanStart(o1) - edit.getSpanStart(o2);
            }
        });
        return spanList;
    }

    /**
     * Sends the message to the group chatRoomId. The receiver is an empty string, and
     * onlineUserOnly false lets members who are offline receive it later. No offline push info is
     * supplied.
     */
    public void sendGroupText(V2TIMMessage v2TIMMessage) {
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage2) {
                if (v2TIMMessage2.isSelf()) {
                    // index is the one-based position of the current account in lists, or 0 when
                    // the account is not there. If the id appears more than once, the last match
                    // wins. Example: own entry at position 2 gives index 3.
                    int index = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(accountManager.getAccount().getIm_id())) {
                            index = i + 1;
                        }
                    }
                    // The local account's nickname and avatar are used here instead of the values
                    // on the returned message.
                    handleTextMessage(v2TIMMessage2, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), 1, "", index);
                } else {
                    String nickName = null;
                    String avatar = null;
                    if (v2TIMMessage2 != null) {
                        nickName = v2TIMMessage2.getNickName();
                        avatar = v2TIMMessage2.getFaceUrl();
                    } else {
                        nickName = v2TIMMessage2.getSender();
                    }
                    int index = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(accountManager.getAccount().getIm_id())) {
                            index = i + 1;
                        }
                    }
                    handleTextMessage(v2TIMMessage2, nickName, avatar, 1, "", index);
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failed send is only logged, so handleTextMessage never sees that message.
                Log.i("txtxtx", "onError: --->" + i + "--->" + s);
            }

            @Override
            public void onProgress(int i) {

            }
        });

    }

    /**
     * Loads the member list of chatRoomId, then looks up each member's full profile and adds it
     * through addLiveUser. The group-info request's results and errors are both ignored.
     */
    public void getChatNum() {
        List<String> list = new ArrayList<>();
        list.add(chatRoomId);
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });

        V2TIMManager.getGroupManager().getGroupMemberList(chatRoomId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<String> list = new ArrayList<>();
                // Only user ids are taken from the member list. Nickname and avatar come from the
                // follow-up getUsersInfo call.
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    list.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                }
                V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                            LiveUserBean userBean = new LiveUserBean();
                            userBean.setNickname(v2TIMUserFullInfos.get(i).getNickName());
                            userBean.setAvatar(v2TIMUserFullInfos.get(i).getFaceUrl());
                            userBean.setIm_id(v2TIMUserFullInfos.get(i).getUserID());
                            // Every user loaded this way gets role 3, whatever their role in the
                            // group.
                            userBean.setRole(3);
                            addLiveUser(userBean);
                        }
                    }

                    // A failed profile lookup is dropped, so none of the members from that page
                    // are added.
                    @Override
                    public void onError(int i, String s) {

                    }
                });

            }

            @Override
            public void onError(int i, String s) {
                // Only error code 10007 triggers a retry, and it is retried once with the same
                // request. Other error codes, and a failure of the retry itself, are dropped.
                if (i == 10007) {
                    V2TIMManager.getGroupManager().getGroupMemberList(chatRoomId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                        @Override
                        public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                                list.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                            }
                            V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                                        LiveUserBean userBean = new LiveUserBean();
                                        userBean.setNickname(v2TIMUserFullInfos.get(i).getNickName());
                                        userBean.setAvatar(v2TIMUserFullInfos.get(i).getFaceUrl());
                                        userBean.setIm_id(v2TIMUserFullInfos.get(i).getUserID());
                                        userBean.setRole(3);
                                        // Same handling as the first attempt: every resolved user
                                        // is added with role 3.
                                        addLiveUser(userBean);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Promotes the tile at position type in gridViewHolder to the large slot and shrinks the
     * others into a bottom row. isFull picks between a container with a fixed dimension height and
     * a container of half the screen width and full height. Only max_num 4 and 3 get tile layouts;
     * any other value only resizes the container. If type is not a valid position, bigView stays
     * null and the method returns after the container resize, leaving currentBigView and isShowBig
     * unchanged.
     */
    public void cutBigLayout(int type) {
        if (!isFull) {
            if (max_num == 4) {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_295));
                roomLiveMainLay.setLayoutParams(lp2);
            } else {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_250));
                roomLiveMainLay.setLayoutParams(lp2);
            }
            if (max_num == 4) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                View smallView3 = null;
                int index = 0;

                for (int i = 0; i < gridViewHolder.size(); i++) {
                    // Small slots are filled in grid order, skipping the promoted tile, so the
                    // remaining tiles keep their relative order. Example: with four tiles and type
                    // 2, tiles 0, 1 and 3 become small views 1, 2 and 3.
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        } else if (index == 2) {
                            smallView3 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                // Each small tile takes a third of the screen width. For example, widthPixels 1080
                // gives 360, and the final params take dp_1 off that as a gap.
                int smViewwidth = widthPixels / 3;
                float smViewheight = getResources().getDimension(R.dimen.dp_250);
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);

                if (bigView == null) {
                    return;
                }
                // These copies exist because the anonymous Stop listener can only capture
                // effectively final locals, and bigView and the small views are reassigned inside
                // the loop.
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                View smallViews3 = smallView3;
                // The animation only changes sizes. Bottom alignment and left, centre or right
                // placement are applied afterwards in onStop, so the row is positioned only once
                // all views have finished resizing.
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(smViewwidth)
                        .waitForHeight()
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(smViewwidth)
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .waitForHeight()
                        .duration(200)
                        .andAnimate(smallView3)
                        .width(smViewwidth)
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, (int) getResources().getDimension(R.dimen.dp_215));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                // The small tile height is 7/22 of dp_250. If dp_250 resolves to
                                // 750 px, 7 * 750 / 22 = 238.6, and the cast truncates it to 238.
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                RelativeLayout.LayoutParams layoutParamsbig3 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);
                                smallViews3.setLayoutParams(layoutParamsbig3);
                                // currentBigView and isShowBig are updated only when the animation
                                // stops. Code reading them while the animation runs still sees the
                                // previous state.
                                currentBigView = type;
                                isShowBig = true;
                            }
                        });
            } else if (max_num == 3) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                int index = 0;
                for (int i = 0; i < gridViewHolder.size(); i++) {
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                int smViewwidth = widthPixels / 3;
                float smViewheight = getResources().getDimension(R.dimen.dp_250);
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);
                if (bigView == null) {
                    return;
                }
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(smViewwidth)
                        .waitForHeight()
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(smViewwidth)
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, (int) getResources().getDimension(R.dimen.dp_215));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);

                                currentBigView = type;
                                isShowBig = true;
                            }
                        });

            }
        } else {
            // In full mode the container takes half the screen width and the full height. For
            // example, 2340 x 1080 gives 1170 x 1080.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(widthPixels / 2, heightPixels);
            roomLiveMainLay.setLayoutParams(lp2);
            if (max_num == 4) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                View smallView3 = null;
                int index = 0;

                for (int i = 0; i < gridViewHolder.size(); i++) {
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        } else if (index == 2) {
                            smallView3 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                int smViewwidth = widthPixels / 3;
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);
                if (bigView == null) {
                    return;
                }
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                View smallViews3 = smallView3;
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels / 2)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .waitForHeight()
                        .height(heightPixels / 3)
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .height(heightPixels / 3)
                        .waitForHeight()
                        .duration(200)
                        .andAnimate(smallView3)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .height(heightPixels / 3)
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // The integer division runs before the multiplication, so the big
                                // view's final height can be one pixel short of two thirds.
                                // heightPixels 1001 gives 333 * 2 = 666, not 667, and dp_5 is then
                                // subtracted. This final height replaces the dp_215 height the
                                // animation ended at.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels / 2, heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                RelativeLayout.LayoutParams layoutParamsbig3 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);
                                smallViews3.setLayoutParams(layoutParamsbig3);
                                currentBigView = type;
                                isShowBig = true;
                            }
                        });
            } else if (max_num == 3) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                int index = 0;
                for (int i = 0; i < gridViewHolder.size(); i++) {
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                int smViewwidth = widthPixels / 3;
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);
                if (bigView == null) {
                    return;
                }
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels / 2)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .waitForHeight()
                        .height(heightPixels / 3)
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .height(heightPixels / 3)
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // Same final sizing as the four-tile full layout, but with only
                                // the left and centre slots of the bottom row filled.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels / 2, heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);

                                currentBigView = type;
                                isShowBig = true;
                            }
                        });

            }
        }

    }

//高


    public void changeRoleLay() {
        if (mySelfRole == 1) {
            liveMainControlLay.setVisibility(View.VISIBLE);
            liveMemberControlLay.setVisibility(View.GONE);
            liveUserControlLay.setVisibility(View.GONE);
            // Role 1 marks as owner exactly the entries whose uid matches the signed-in account
            // and clears the flag on all others.
            if (lists != null && lists.size() > 0) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getUid() == accountManager.getAccount().getUid()) {
                        lists.get(i).setIs_owner(1);
                    } else {
                        lists.get(i).setIs_owner(0);
                    }
                }
            }
            // Only the first min(lists.size(), 4) holders are renumbered, and gridViewHolder must
            // hold at least that many. Sort is 1-based, so slot 0 gets 1.
            if (gridViewHolder != null && gridViewHolder.size() > 0) {
                int max = lists.size();
                if (lists.size() > 4) {
                    max = 4;
                }
                for (int i = 0; i < max; i++) {
                    UserVideo v = gridViewHolder.get(i).getUserVideo();
                    v.setSort(i + 1);
                    gridViewHolder.get(i).update(v);
                }
            }
        } else if (mySelfRole == 2) {
            liveMainControlLay.setVisibility(View.GONE);
            liveMemberControlLay.setVisibility(View.VISIBLE);
            liveUserControlLay.setVisibility(View.GONE);
        } else {
            liveMainControlLay.setVisibility(View.GONE);
            liveMemberControlLay.setVisibility(View.GONE);
            liveUserControlLay.setVisibility(View.VISIBLE);
        }
        // The VIP invite button shows only for rooms of type 3 created by the signed-in user. It
        // stays hidden while data is null.
        if (data != null) {
            if (data.getType() == 3 && data.getCreate_uid() == accountManager.getAccount().getUid()) {
                vipInviteBtn.setVisibility(View.VISIBLE);
            } else {
                vipInviteBtn.setVisibility(View.GONE);
            }
        } else {
            vipInviteBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button calls onBackPressed directly and does not go through showback.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取sdk版本
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK is a string. A value that does not parse as an integer yields 0.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * 提供精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     */
    public static double div(double v1, double v2, int scale) {
        // Zero is accepted; only a negative scale is rejected.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1 rather than its
        // binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale digits: div(2, 3, 2) gives 0.67 and div(10, 4, 0) gives 3. A
        // zero divisor makes BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onBackPressed() {
        // Back presses while the activity is already finishing are ignored.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    //返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to showback, so the leave dialog replaces the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showback() {
        // Before the SDK is initialised there is no confirmation dialog, and the room is released
        // at once.
        if (isinitSdk) {
            if (mySelfRole == 1) {
                // data must be non-null on this path, since getType is called on it directly.
                if (data.getType() == 3) {
                    mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                    mleaveDialog.showDialog("确定退出房间？", "尊敬的VIP会员，您确定要离开房间吗？", "确定", "取消", true);
                    mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                leaveRoomLoading.show();
                                Map<String, String> maps = new HashMap<>();
                                maps.put("room_id", id);
                                maps.put("uid", accountManager.getAccount().getUid() + "");
                                // Roles 1 and 2 leave through RemoveLive with the room id and
                                // their own uid.
                                getP().RemoveLive(RoomLiveActivity.this, maps, 0);

                            }
                        }
                    });
                    mleaveDialog.show();
                } else {
                    mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                    mleaveDialog.showDialog("确定退出房间？", "您将下麦，且学委权限移交给他人？", "确定", "取消", true);
                    mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                leaveRoomLoading.show();
                                Map<String, String> maps = new HashMap<>();
                                maps.put("room_id", id);
                                maps.put("uid", accountManager.getAccount().getUid() + "");
                                getP().RemoveLive(RoomLiveActivity.this, maps, 0);

                            }
                        }
                    });
                    mleaveDialog.show();
                }
            } else if (mySelfRole == 2) {
                mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                mleaveDialog.showDialog("确定退出房间？", "您将下麦，并退出房间？", "确定", "取消", true);
                mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (isSubmit) {
                            leaveRoomLoading.show();
                            Map<String, String> maps = new HashMap<>();
                            maps.put("room_id", id);
                            maps.put("uid", accountManager.getAccount().getUid() + "");
                            getP().RemoveLive(RoomLiveActivity.this, maps, 0);

                        }
                    }
                });
                mleaveDialog.show();
            } else {
                mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                mleaveDialog.showDialog("确定退出房间？", "", "确定", "取消", true);
                mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (isSubmit) {
                            leaveRoomLoading.show();
                            // Plain users leave through SendLeaveRoom instead of RemoveLive.
                            SendLeaveRoom();
                        }
                    }
                });
                mleaveDialog.show();
            }
        } else {
            releaseLive();
        }
    }

    //设置顶部渐变
    public void doTopGradualEffect() {
        if (roomLiveChatRecyclerview == null) {
            return;
        }
        mPaint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{0x00000000, 0xFF000000},
                null, Shader.TileMode.CLAMP);
        //设置渐变
        roomLiveChatRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                // With DST_IN, the items already drawn keep only the gradient's alpha. It is
                // transparent at y=0 and fully opaque from y=100 on, so the top 100 px of the list
                // fade in. CLAMP keeps 100 to 200 opaque, so the taller rect changes nothing
                // there.
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                // The xfermode is cleared after the mask is drawn and set again at the start of
                // the next pass, because the same mPaint is also passed to saveLayer.
                mPaint.setXfermode(null);
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Opens an offscreen layer before the items are drawn. onDrawOver closes it with
                // restoreToCount, so the gradient mask applies only to what is drawn between the
                // two callbacks. layerId carries the save count from one callback to the other.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    //处理布局
    public void changeBigLayout(final int position) {
        // In full mode the new big view takes half the width and two thirds of the height at top
        // left. The previous big view drops into the bottom row.
        if (isFull) {

            final View oldbigView = gridViewHolder.get(currentBigView).videoView;
            final View newBigView = gridViewHolder.get(position).videoView;

            ViewAnimator.animate(oldbigView).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) getResources().getDimension(R.dimen.dp_250)).waitForHeight().duration(200).andAnimate(newBigView)
                    .width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200).start().onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    // Final layout params are applied only after both animations stop. Until then
                    // currentBigView and isShowBig still describe the previous layout.
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newBigView.getLayoutParams();
                    // Full mode tile is a sixth of the width by a third of the height. Example:
                    // 1920 x 1080 gives 320 px less dp_1 by 360 px less dp_5.
                    RelativeLayout.LayoutParams layoutParame2 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                    layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // RelativeLayout.LayoutParams.getRule exists only from API 23. Below that, the
                    // old big view gets only ALIGN_PARENT_BOTTOM, which leaves it at the left
                    // edge.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // The old big view takes over the horizontal slot the new one had, so the
                        // two tiles swap places.
                        if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_LEFT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        } else if (layoutParams1.getRule(RelativeLayout.CENTER_HORIZONTAL) != 0) {
                            layoutParame2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }
                    }
                    oldbigView.setLayoutParams(layoutParame2);

                    // heightPixels / 3 * 2 divides first, so 1080 gives 720 and 1000 gives 666.
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_1));
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    newBigView.setLayoutParams(layoutParams2);

                    currentBigView = position;
                    isShowBig = true;
                }
            });

            return;
        }
        // Four seats: the big view spans the full width at 215dp, and the others share a bottom
        // row at a third of the width and 78dp each, inside a 295dp container.
        if (max_num == 4) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_295));
            roomLiveMainLay.setLayoutParams(layoutParams);
            // Example: 1080 px wide gives 360 px per bottom tile. Once the animation ends, dp_1 is
            // taken off so three fit in a row with gaps.
            final int width = widthPixels / 3;
            // currentBigView must hold a valid index here. cutSmallLayout leaves it at -1.
            final View oldbigView = gridViewHolder.get(currentBigView).videoView;
            final View newBigView = gridViewHolder.get(position).videoView;

            ViewAnimator.animate(oldbigView).width(width).height((int) getResources().getDimension(R.dimen.dp_78)).waitForHeight().duration(200).andAnimate(newBigView)
                    .width(widthPixels).height(getResources().getDimension(R.dimen.dp_215)).duration(200).start().onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    Log.i("xxxxxxxxxxxxxxxxxxx", "onStop:--> " + currentBigView + "--->" + position);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newBigView.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParame2 = new RelativeLayout.LayoutParams(width - (int) getResources().getDimension(R.dimen.dp_1), (int) getResources().getDimension(R.dimen.dp_78));
                    layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_LEFT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else if (layoutParams1.getRule(RelativeLayout.CENTER_HORIZONTAL) != 0) {
                            layoutParame2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        } else if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                    }
                    oldbigView.setLayoutParams(layoutParame2);

                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(widthPixels, (int) getResources().getDimension(R.dimen.dp_215));
                    // With no vertical rule, the big view stays at the top.
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_START);
                    newBigView.setLayoutParams(layoutParams2);
                    currentBigView = position;
                    isShowBig = true;
                }
            });
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_250));
            roomLiveMainLay.setLayoutParams(layoutParams);
            // Three seats: the big view takes the left half at the full 250dp height. The old one
            // moves to the right column at half height and keeps whichever of top or bottom the
            // new view had.
            if (max_num == 3) {
                final View oldbigView = gridViewHolder.get(currentBigView).videoView;
                final View newBigView = gridViewHolder.get(position).videoView;

                ViewAnimator.animate(oldbigView).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) getResources().getDimension(R.dimen.dp_250)).waitForHeight().duration(200).andAnimate(newBigView)
                        .width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200).start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newBigView.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParame2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                        layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_TOP) != 0) {
                                layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            } else if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0) {
                                layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            }
                        }
                        oldbigView.setLayoutParams(layoutParame2);

                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) getResources().getDimension(R.dimen.dp_250));
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        newBigView.setLayoutParams(layoutParams2);
                        currentBigView = position;
                        isShowBig = true;
                    }
                });
            }
        }
    }

    //切换布局
    public void cutSmallLayout() {
        // In full mode the current layout is left as it is.
        if (isFull) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_250));
        roomLiveMainLay.setLayoutParams(layoutParams);
        // Four holders are fetched whatever max_num is, so gridViewHolder must hold at least four
        // entries.
        final View finalSmallView = gridViewHolder.get(0).videoView;
        final View finalSmallView1 = gridViewHolder.get(1).videoView;
        final View finalSmallView2 = gridViewHolder.get(2).videoView;
        final View finalSmallView3 = gridViewHolder.get(3).videoView;
        // Two by two grid: each tile is half the width by half of 250dp, each less dp_1 to leave a
        // gap.
        if (max_num == 4) {
            //四宫格布局
            ViewAnimator.animate(finalSmallView).waitForHeight().width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200).andAnimate(finalSmallView1).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).waitForHeight().height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200)
                    .andAnimate(finalSmallView2).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).waitForHeight().duration(200).andAnimate(finalSmallView3).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).waitForHeight().duration(200).start().onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    RelativeLayout.LayoutParams lay1 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                    RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                    RelativeLayout.LayoutParams lay3 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                    RelativeLayout.LayoutParams lay4 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));

                    // With no vertical rule, the first tile sits top left.
                    lay1.addRule(RelativeLayout.ALIGN_PARENT_START);
                    lay2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lay2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lay3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lay3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lay4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lay4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    finalSmallView.setLayoutParams(lay1);
                    finalSmallView1.setLayoutParams(lay2);
                    finalSmallView2.setLayoutParams(lay3);
                    finalSmallView3.setLayoutParams(lay4);
                }
            });
        }

        // Reset at once rather than in onStop, so the state reads as grid while the animation is
        // still running. For max_num other than 4, only the container is resized.
        currentBigView = -1;
        isShowBig = false;
    }



    /**
     * Live room screen built on TRTCCloud. It holds the mic, camera, chat and remote-voice toggles
     * that the two settings popups show and change.
     */

    /**
     * Builds the host settings popup. Each label is set from the current flags before it is shown,
     * so it matches the state left by earlier toggles.
     */
    private void showMainSettingPopTop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_mian_setting, null);
        LinearLayout chat=contentView.findViewById(R.id.live_setting_chat),
                report=contentView.findViewById(R.id.live_setting_report),
                share=contentView.findViewById(R.id.live_setting_share),
                camera=contentView.findViewById(R.id.live_setting_camare),
                beaute=contentView.findViewById(R.id.live_setting_beaute),
                full=contentView.findViewById(R.id.live_setting_full),
                voice=contentView.findViewById(R.id.live_setting_voice),
                mic=contentView.findViewById(R.id.live_setting_mic);
        TextView tv =contentView.findViewById(R.id.live_setting_full_tv),
                chatTV=contentView.findViewById(R.id.live_setting_chat_tv),
                voiceTv=contentView.findViewById(R.id.live_setting_voice_tv),
                micTv=contentView.findViewById(R.id.live_setting_mic_tv);
        ImageView close=contentView.findViewById(R.id.live_setting_close),
                chatIcon=contentView.findViewById(R.id.live_setting_chat_icon),
                voiceIcon=contentView.findViewById(R.id.live_setting_voice_icon),
                micIcon=contentView.findViewById(R.id.live_setting_mic_icon);
        // Every handler dismisses mainSettingPopWindow, which is only assigned at the end of this
        // method. A click can only arrive after showAtLocation, so the field is set by then.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
            }
        });
        // The label names the orientation the button switches to, not the current one.
        if(isFull){
            tv.setText("切换竖屏");
        }else{
            tv.setText("切换横屏");
        }
        if(isShowChat){
            chatTV.setText("评论区已开");
            chatIcon.setImageResource(R.drawable.live_setting_chat);
        }else{
            chatTV.setText("评论区已关");
            chatIcon.setImageResource(R.drawable.live_setting_chat_close);
        }
        if(isShowVoice){
            voiceTv.setText("房内声音已开");
            voiceIcon.setImageResource(R.drawable.live_setting_voice);
        }else{
            voiceTv.setText("房内声音已关");
            voiceIcon.setImageResource(R.drawable.live_setting_voice_close);
        }
        if(isOpenMic){
            micTv.setText("话筒已开");
            micIcon.setImageResource(R.drawable.live_setting_mic);
        }else{
            micTv.setText("话筒已关");
            micIcon.setImageResource(R.drawable.live_setting_mic_close);
        }
        // This only affects playback of remote members. The local mic and the mic flags stay
        // unchanged.
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isShowVoice){
                    mTRTCCloud.muteAllRemoteAudio(true);//关闭所有远端成员的声音
                    isShowVoice=false;
                    voiceTv.setText("房内声音已关");
                    voiceIcon.setImageResource(R.drawable.live_setting_voice_close);
                }else{
                    mTRTCCloud.muteAllRemoteAudio(false);//开启所有远端成员的声音
                    isShowVoice=true;
                    voiceTv.setText("房内声音已开");
                    voiceIcon.setImageResource(R.drawable.live_setting_voice);
                }
            }
        });
        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                // Nothing happens at all, not even a toast, when is_under_age is non-zero.
                if(is_under_age==0){
                    // The room-wide ban is checked before the admin's per-user ban, so a closed
                    // room shows the room message even if this user is also muted.
                    if(isRoomMic){
                        if(isAllowOpenMic){//允许开启
                            if(isOpenMic){
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                mTRTCCloud.stopLocalAudio();//关闭麦克风
                                // The flag is updated before isOpenMic(...) so the uid is reported
                                // with the new state. The two mic icons and the popup label are
                                // switched together with it.
                                isOpenMic=false;
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                                micTv.setText("话筒已关");
                                micIcon.setImageResource(R.drawable.live_setting_mic_close);
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                            }else{
                                liveMainMic.setImageResource(R.drawable.live_mic_open);
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();//开启麦克风
                                isOpenMic=true;
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                                micTv.setText("话筒已开");
                                micIcon.setImageResource(R.drawable.live_setting_mic);
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                            }
                        }else{
                            ToastView.toast(RoomLiveActivity.this,"您的麦克风已被管理员关闭！");
                        }
                    }else{
                        ToastView.toast(RoomLiveActivity.this,"当前房间禁止开启麦克风！");
                    }
                }
            }
        });
        // This only hides the chat list. The messages and their adapter are kept, so showing it
        // again restores them.
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isShowChat){
                    roomLiveChatRecyclerview.setVisibility(View.GONE);
                    isShowChat=false;
                    chatTV.setText("评论区已关");
                    chatIcon.setImageResource(R.drawable.live_setting_chat_close);
                }else{
                    roomLiveChatRecyclerview.setVisibility(View.VISIBLE);
                    isShowChat=true;
                    chatTV.setText("评论区已开");
                    chatIcon.setImageResource(R.drawable.live_setting_chat);
                }
            }
        });
        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isFull){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv.setText("切换横屏");
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv.setText("切换竖屏");
                }
            }
        });
        // Reporting goes two ways. An empty member list reports the room itself with an empty
        // member uid. Otherwise the user picks a member from a popup.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                // Reporting the room sends no screenshot, so the last argument is an empty path.
                if(lists.size()==0){
                    //举报房间
                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1","",id+"","","","","","");
                }else{
                    roomReportPopWindows=new RoomReportPopWindows(RoomLiveActivity.this,lists);
                    roomReportPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    roomReportPopWindows.setReportListener(new RoomReportPopWindows.reportListener() {
                        @Override
                        public void onReport(int uid) {
                            //举报成员
                            roomReportPopWindows.dismiss();
                            // Stream type 0 is requested for the reported member's uid. The report
                            // screen only opens once the snapshot callback fires.
                            mTRTCCloud.snapshotVideo(uid+"", 0,new TRTCCloudListener.TRTCSnapshotListener() {
                                @Override
                                public void onSnapshotComplete(Bitmap bmp) {
                                    // isExist is called with the directory before saveBitmap
                                    // writes into it.
                                    isExist(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/");
                                    // The file name carries currentTimeMillis, so repeated reports
                                    // do not overwrite each other, e.g. report1700000000000.jpg.
                                    String file=saveBitmap(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/report"+System.currentTimeMillis()+".jpg", bmp);
                                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1",uid+"",id+"","","","","",file);
                                }
                            });
                        }
                    });
                    roomReportPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                CheckPermission();
            }
        });
        // isCutCamera true means the front camera. The flag is flipped before the preview
        // restarts, so startLocalPreview gets the new camera.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isCutCamera){//前置
                    isCutCamera=false;
                    // The preview is stopped before it restarts on the other camera into the same
                    // view.
                    mTRTCCloud.stopLocalPreview();//停止视频预览
                    // The local user's view is found by matching the account uid against lists. If
                    // the uid is not in lists, the preview is not restarted.
                    for(int i=0;i<lists.size();i++){
                        if(accountManager.getAccount().getUid()==lists.get(i).getUid()){
                            // If the member's position i is past the last holder, the holder just
                            // before i is used instead. For example, with 4 members and 3 holders,
                            // i=3 gives 4>3, so holder 2 is used.
                            mTRTCCloud.startLocalPreview(isCutCamera, gridViewHolder.get(i+1>gridViewHolder.size()?i-1:i).otherView);
                            if(isCutCamera){
                                // Mirroring of the encoded video follows the camera: on for the
                                // front camera, off for the back.
                                mTRTCCloud.setVideoEncoderMirror(true);
                            }else{
                                mTRTCCloud.setVideoEncoderMirror(false);
                            }
                        }
                    }

                }else{
                    isCutCamera=true;
                    mTRTCCloud.stopLocalPreview();//停止视频预览
                    for(int i=0;i<lists.size();i++){
                        if(accountManager.getAccount().getUid()==lists.get(i).getUid()){
                            mTRTCCloud.startLocalPreview(isCutCamera, gridViewHolder.get(i+1>gridViewHolder.size()?i-1:i).otherView);
                            mTRTCCloud.setVideoEncoderMirror(true);
                            if(isCutCamera){
                                mTRTCCloud.setVideoEncoderMirror(true);
                            }else{
                                mTRTCCloud.setVideoEncoderMirror(false);
                            }
                        }
                    }

                }
            }
        });
        // A new BeautyPopWindows is made each time. It gets the current isFull value, so it is
        // laid out for the orientation at open time.
        beaute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                //美颜设置
                beautyPopWindows=new BeautyPopWindows(RoomLiveActivity.this,mTRTCCloud,isFull);
                beautyPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //处理popWindow 显示内容
        mainSettingPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).create();
        //弹出popWindow
        mainSettingPopWindow.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);//活动容器
    }
    /**
     * Builds the member settings popup. It has a smaller menu with report, share, beauty and
     * orientation. It drops down above liveMemberMenu: the vertical offset subtracts the menu
     * height, the popup height and dp_11, and the horizontal offset shifts it 125 px to the left.
     */
    private void showMemberSettingPopTop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_member_setting, null);
        LinearLayout report=contentView.findViewById(R.id.pop_main_menu_report),
                share=contentView.findViewById(R.id.pop_main_menu_share),
                beaute=contentView.findViewById(R.id.pop_main_menu_beauty);
        TextView tv =contentView.findViewById(R.id.pop_main_menu_landscape_tv);
        LinearLayout landscape = contentView.findViewById(R.id.pop_main_menu_landscape);
        if(isFull){
            tv.setText("竖屏");
        }else{
            tv.setText("横屏");
        }
        // Unlike the other items, this handler does not dismiss the popup, so the label is updated
        // in place. The popup stays open across the orientation request.
        landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFull){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv.setText("横屏");
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv.setText("竖屏");
                }
            }
        });
        // Same report flow as the host popup, except it dismisses memberSettingPopWindow instead.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberSettingPopWindow.dissmiss();
                if(lists.size()==0){
                    //举报房间
                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1","",id+"","","","","","");
                }else{
                    roomReportPopWindows=new RoomReportPopWindows(RoomLiveActivity.this,lists);
                    roomReportPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    roomReportPopWindows.setReportListener(new RoomReportPopWindows.reportListener() {
                        @Override
                        public void onReport(int uid) {
                            //举报成员
                            roomReportPopWindows.dismiss();
                            mTRTCCloud.snapshotVideo(uid+"", 0,new TRTCCloudListener.TRTCSnapshotListener() {
                                @Override
                                public void onSnapshotComplete(Bitmap bmp) {
                                    isExist(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/");
                                    String file=saveBitmap(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/report"+System.currentTimeMillis()+".jpg", bmp);
                                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1",uid+"",id+"","","","","",file);
                                }
                            });
                        }
                    });
                    roomReportPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberSettingPopWindow.dissmiss();
                CheckPermission();
            }
        });
        beaute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberSettingPopWindow.dissmiss();
                //美颜设置
                beautyPopWindows=new BeautyPopWindows(RoomLiveActivity.this,mTRTCCloud,isFull);
                beautyPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //处理popWindow 显示内容
        memberSettingPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).create();
        //弹出popWindow
        memberSettingPopWindow.showAsDropDown(liveMemberMenu, -125, (int) - (liveMemberMenu.getHeight() + memberSettingPopWindow.getHeight()+getResources().getDimension(R.dimen.dp_11)));
    }


    private void showUserSettingPopTop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_user_setting, null);
        LinearLayout live_setting_chat = contentView.findViewById(R.id.live_setting_chat);
        LinearLayout live_setting_report = contentView.findViewById(R.id.live_setting_report);
        LinearLayout live_setting_share = contentView.findViewById(R.id.live_setting_share);
        LinearLayout live_setting_full = contentView.findViewById(R.id.live_setting_full);
        LinearLayout live_setting_voice = contentView.findViewById(R.id.live_setting_voice);
        TextView live_setting_full_tv = contentView.findViewById(R.id.live_setting_full_tv);
        TextView live_setting_chat_tv = contentView.findViewById(R.id.live_setting_chat_tv);
        TextView live_setting_voice_tv = contentView.findViewById(R.id.live_setting_voice_tv);
        ImageView live_setting_chat_icon = contentView.findViewById(R.id.live_setting_chat_icon);
        ImageView live_setting_voice_icon = contentView.findViewById(R.id.live_setting_voice_icon);
        ImageView live_setting_close = contentView.findViewById(R.id.live_setting_close);
        live_setting_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
            }
        });
        if (isFull) {
            live_setting_full_tv.setText("切换竖屏");
        } else {
            live_setting_full_tv.setText("切换横屏");
        }
        if (isShowChat) {
            live_setting_chat_tv.setText("评论区已开");
            live_setting_chat_icon.setImageResource(R.drawable.live_setting_chat);
        } else {
            live_setting_chat_tv.setText("评论区已关");
            live_setting_chat_icon.setImageResource(R.drawable.live_setting_chat_close);
        }

        if (isShowVoice) {
            live_setting_voice_tv.setText("房内声音已开");
            live_setting_voice_icon.setImageResource(R.drawable.live_setting_voice);
        } else {
            live_setting_voice_tv.setText("房内声音已关");
            live_setting_voice_icon.setImageResource(R.drawable.live_setting_voice_close);
        }
        live_setting_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
                if (isShowVoice) {
                    //静音直播间所有远端音频
                    mTRTCCloud.muteAllRemoteAudio(true);
                    isShowVoice = false;
                    live_setting_voice_tv.setText("房内声音已关");
                    live_setting_voice_icon.setImageResource(R.drawable.live_setting_voice_close);
                } else {
                    mTRTCCloud.muteAllRemoteAudio(false);
                    isShowVoice = true;
                    live_setting_voice_tv.setText("房内声音已开");
                    live_setting_voice_icon.setImageResource(R.drawable.live_setting_voice);
                }
            }
        });

        live_setting_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
                if (isShowChat) {
                    roomLiveChatRecyclerview.setVisibility(View.GONE);
                    isShowChat = false;
                    live_setting_chat_tv.setText("评论区已关");
                    live_setting_chat_icon.setImageResource(R.drawable.live_setting_chat_close);
                } else {
                    roomLiveChatRecyclerview.setVisibility(View.VISIBLE);
                    isShowChat = true;
                    live_setting_chat_tv.setText("评论区已开");
                    live_setting_chat_icon.setImageResource(R.drawable.live_setting_chat);
                }
            }
        });

        live_setting_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
                if (isFull) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    live_setting_full_tv.setText("切换横屏");
                } else {
                    // 进入横屏模式
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    live_setting_full_tv.setText("切换竖屏");
                }
            }
        });

        live_setting_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();

                // 空房间 则弹出空房间举报页面
                if (lists.size() == 0) {
                    //如果没有房间成员可选，则弹举报教室
                    ReportActivity.show
                            (RoomLiveActivity.this,
                                    "" + AccountManager.getInstance(context).getAccount().getUid(),
                                    "1", "", "" + id, "", "", "", "", "");
                } else {
                    roomReportPopWindows = new RoomReportPopWindows(RoomLiveActivity.this, lists);
                    roomReportPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    roomReportPopWindows.setReportListener(new RoomReportPopWindows.reportListener() {
                        @Override
                        public void onReport(int uid) {
                            roomReportPopWindows.dismiss();
                            mTRTCCloud.snapshotVideo(uid + "", 0, new TRTCCloudListener.TRTCSnapshotListener() {
                                @Override
                                public void onSnapshotComplete(Bitmap bitmap) {
                                    //将Bitmap转化为文件
                                    //保存文件夹地址
                                    isExist(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/image/");
                                    //自己定义存储地址
                                    String realPath = saveBitmap(BaseApp.getContext().getExternalCacheDir() + "/pelrinia/image/report" + System.currentTimeMillis() + ".jpg", bitmap);
                                    ReportActivity.show
                                            (RoomLiveActivity.this,
                                                    "" + AccountManager.getInstance(context).getAccount().getUid(),
                                                    "1", uid + "", "" + id, "", "", "", "", realPath);
                                }
                            });

                        }
                    });
                    roomReportPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }


            }
        });

        live_setting_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
                CheckPermission();

            }
        });
        //创建并显示popWindow
        userSettingPopWindow = new CustomPopWindow.PopupWindowBuilder(RoomLiveActivity.this)
                .setView(contentView)
                .create();
        userSettingPopWindow.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showLeaveLivePopTop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_leave, null);
        LinearLayout live_leave_finish = contentView.findViewById(R.id.live_leave_finish);
        LinearLayout live_leave_out = contentView.findViewById(R.id.live_leave_out);
        LinearLayout live_leave_float = contentView.findViewById(R.id.live_leave_float);
        ImageView live_setting_close = contentView.findViewById(R.id.live_setting_close);

        live_setting_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
            }
        });
        live_leave_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RomUtils.checkFloatWindowPermission(context)) {
                    if (mySelfRole == 1 || mySelfRole == 2) {
                        startVideoService();
                    }
                } else {
                    // 设置权限
                    FlowPermisssionDialog flowPermisssionDialog = new FlowPermisssionDialog(RoomLiveActivity.this);
                    flowPermisssionDialog.setOnSubmitClickListener(new FlowPermisssionDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                RomUtils.applyPermission(RoomLiveActivity.this, () -> {
                                    new Handler().postDelayed(() -> {
                                        if (!RomUtils.checkFloatWindowPermission(RoomLiveActivity.this)) {
                                            showDialog();
                                        } else {
                                            if (mySelfRole == 1 || mySelfRole == 2) {
                                                startVideoService();
                                            }
                                        }
                                    }, 500);
                                });
                            }
                        }
                    });
                    flowPermisssionDialog.showDialog("开启悬浮窗权限", "开启悬浮窗功能，退出房间后也能继续学习", "开启", "取消", true);
                }
            }
        });
        live_leave_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
                showback();
            }
        });
        live_leave_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userSettingPopWindow.dissmiss();
                MessageTipDialog leaveLiveMember = new MessageTipDialog(RoomLiveActivity.this);
                leaveLiveMember.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (isSubmit) {
                            Map<String, String> map = new HashMap<>();
                            map.put("room_id", id);
                            map.put("uid", accountManager.getAccount().getUid() + "");
                            getP().RemoveLive(RoomLiveActivity.this, map, 3);
                        }
                    }
                });
                leaveLiveMember.showDialog("下麦提醒", "您确定要下麦吗？", "下麦", "取消", true);
            }
        });
        //创建并显示popWindow
        userSettingPopWindow = new CustomPopWindow.PopupWindowBuilder(RoomLiveActivity.this)
                .setView(contentView)
                .create();
        userSettingPopWindow.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取分享的数据
     */
    public void getShareData() {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", "" + id);
        map.put("type", "1");
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().getShareData(RoomLiveActivity.this, map);
    }

    public void setShareData(RoomShareResult result) {
        if (!TextUtils.isEmpty(result.getResult().getStr())) {
            shareContent = result.getResult().getStr();
        }
    }

    /**
     * 权限检查
     * 存储权限检查
     * 手机状态权限检查
     */
    public void CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_PHONE_STATE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                Share();
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    public void Share() {


        shareBoardPopWindows = new ShareRoomBoardPopWindows(this, id, shareContent, data.getInvitation_code(), 1, umShareListener, new ShareRoomBoardPopWindows.onReportListener() {
            @Override
            public void oReportClick(int position) {
            }
        });
        shareBoardPopWindows.setShareRoomInfo(room_name, room_open_of_time, room_hot_num, room_member_avatar);
        shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shareBoardPopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 更新身份
     */
    public void updateRole() {
        // 需要让ui同步
        if (mySelfRole == 1 || mySelfRole == 2) {
            isNeedCard = true;
        }
        for (int i = 0; i < userBeans.size(); i++) {
            if (userBeans.get(i).getIm_id().equals(accountManager.getAccount().getIm_id())) {
                userBeans.get(i).setRole(mySelfRole);
                liveUserAdapter.notifyDataSetChanged();
            }
        }

        for (int i = 0; i < liveUsers.size(); i++) {
            if (liveUsers.get(i).getIm_id().equals(accountManager.getAccount().getIm_id())) {
                liveUsers.get(i).setRole(mySelfRole);
                liveUserAdapter.notifyDataSetChanged();
            }
        }

    }


    public void initTime() {
        // A new Handler replaces the old one on each call, so the old one's pending tick is
        // removed first; otherwise its self-posting loop would keep running alongside the new one.
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Ticks once a second: baseTimer counts time in the room, and excessOpenTime
                // counts down to the room closing.
                baseTimer++;
                myselfTime++;
                excessOpenTime--;
                Long timer = baseTimer;
                DecimalFormat df = new DecimalFormat("00");
                // Splits baseTimer into two-digit fields; for example 3725 seconds gives "01",
                // "02" and "05".
                String hour = df.format(timer / 3600);

                String minute = df.format((timer % 3600) / 60);
                String second = df.format(timer % 60);
                int result = 0;
                if (timer < 3600) {
                    result = -1;
                } else if (timer == 3600) {
                    result = 0;
                } else {
                    result = 1;
                }

                // Only the owner or a lecturer in a room of type 2 or 3 uses up paid time;
                // students never decrement excessTime.
                if ((mySelfRole == 1 || mySelfRole == 2) && (data.getType() == 2 || data.getType() == 3)) {
                    excessTime--;
                    Log.i("excessTime", "handleMessage: -->" + excessTime);
                    // Checks use equality, so each warning fires once as the counter passes
                    // through; if excessTime starts below 300, the five-minute warning never
                    // shows.
                    if (excessTime == 300) {
                        MessageTipDialog messageTipDialog = new MessageTipDialog(RoomLiveActivity.this);
                        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isOk) {
                                if (isOk) {
                                    BuyActivity.show(RoomLiveActivity.this, 2);
                                }

                            }
                        });
                        messageTipDialog.showDialog("时间提醒", "您的自习室剩余学习时长还有五分钟,未不影响您的使用，请尽快充值", "立即充值", "忽略", true);

                    }

                    if (excessTime == 60) {
                        MessageTipDialog messageTipDialog = new MessageTipDialog(RoomLiveActivity.this);
                        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean isOk) {
                                if (isOk) {
                                    BuyActivity.show(RoomLiveActivity.this, 2);
                                }

                            }
                        });
                        messageTipDialog.showDialog("时间提醒", "您的自习室剩余学习时长还有一分钟,未不影响您的使用，请尽快充值", "立即充值", "忽略", true);
                    }
                    // When paid time reaches zero, the user is taken off the mic with request code
                    // 3.
                    if (excessTime == 0) {
                        SysMsg("您的可用时间已耗尽，已下麦，请充值后进行学习");
                        Map<String, String> map = new HashMap<>();
                        map.put("room_id", id);
                        map.put("uid", accountManager.getAccount().getUid() + "");
                        getP().RemoveLive(RoomLiveActivity.this, map, 3);
                    }
                }
                if (excessOpenTime == 300) {
                    RoomOpenTimeDialog timeDialog = new RoomOpenTimeDialog(RoomLiveActivity.this);
                    timeDialog.setOnSubmitClickListener(new RoomOpenTimeDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isOk) {

                        }
                    });
                    timeDialog.showDialog();
                }
                // When the room's open time runs out, the close dialog is shown and a leave is
                // scheduled 5 seconds later, so the user leaves even if the dialog is never
                // answered.
                if (excessOpenTime == 0) {
                    CloseRoomDialog timeDialog = new CloseRoomDialog(RoomLiveActivity.this);
                    timeDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isOk) {
                            if (mySelfRole == 1 || mySelfRole == 2) {
                                Map<String, String> map = new HashMap<>();
                                map.put("room_id", id);
                                map.put("uid", accountManager.getAccount().getUid() + "");
                                getP().RemoveLive(RoomLiveActivity.this, map, 0);
                            } else {
                                SendLeaveRoom();
                            }
                            // Answering the dialog leaves right away, so the pending automatic
                            // leave is cancelled to avoid leaving twice.
                            if (InfoTimer != null && Infotask != null) {
                                Infotask.cancel();
                            }
                        }
                    });
                    timeDialog.showDialog();
                    if (InfoTimer != null) {
                        if (Infotask != null) {
                            Infotask.cancel();
                        }
                        Infotask = new InfoTimerTask();
                        InfoTimer.schedule(Infotask, 5000);

                    }
                }

                // Re-posts itself with a one-second delay; the loop stops only when messages with
                // what 0 are removed.
                sendMessageDelayed(Message.obtain(this, 0), 1000);
            }
        };
        // The first tick comes one second after initTime, not at once.
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);
    }

    //进入小窗
    private void startVideoService() {
        // Sends the task to the background before the floating window service starts.
        moveTaskToBack(true);
        for (int i = 0; i < lists.size(); i++) {
            if (accountManager.getAccount().getUid() == lists.get(i).getUid()) {
                // If the user's position in lists is not smaller than the number of video holders,
                // the holder before it is used. For example, with 4 holders, i = 4 uses holder 3.
                Constents.mVideoViewLayout = gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView;
            }
        }
        // The floating window service starts only after the video SDK is set up. From Android O
        // on, a service started from the background must use startForegroundService.
        if (isinitSdk) {
            Intent intent = new Intent(this, FloatVideoWindowService.class);//启动Service
            intent.putExtra("userId", accountManager.getAccount().getUid() + "");
            intent.putExtra("id", id);
            RoomLiveManager.getInstance(this).updateId(id);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            mServiceBound = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //1：房主  2：普通讲师 3：学生
        if (mySelfRole == 1 || mySelfRole == 2) {
            // Back from the floating window: stop its service, then move the local preview back
            // into the user's own grid cell.
            if (mServiceBound) {
                Intent intent = new Intent(this, FloatVideoWindowService.class);
                this.stopService(intent);
                mServiceBound = false;
            }

            for (int i = 0; i < lists.size(); i++) {
                if (accountManager.getAccount().getUid() == lists.get(i).getUid()) {
                    //下标超出容器数量时取前一个
                    TXCloudVideoView view = gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView == null
                            ? gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView : gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView;
                    if (isRoomCamera && isAllowOpenCamera) {
                        mTRTCCloud.stopLocalPreview();
                        mTRTCCloud.startLocalPreview(isCutCamera, gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView);
                        // The encoder mirror follows the camera: mirrored for the front camera,
                        // not mirrored for the back one.
                        if (isCutCamera) {
                            mTRTCCloud.setVideoEncoderMirror(true);
                        } else {
                            mTRTCCloud.setVideoEncoderMirror(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isinitData) {
            // The member list is fetched again only once the "initMember" cache entry that
            // setMemberData writes has expired. This keeps a refetch from running on every resume.
            if (TextUtils.isEmpty(aCache.getAsString("initMember"))) {
                getMemberData();
            }
        }
        if (mySelfRole == 1 || mySelfRole == 2) {
            if (mTRTCCloud != null && isinitSdk) {
                mTRTCCloud.muteLocalVideo(false);
            }
        }
        // The floating window service is stopped on every resume, whatever the role.
        Intent intent = new Intent(this, FloatVideoWindowService.class);
        this.stopService(intent);
        mServiceBound = false;
        //1：房主  2：普通讲师 3：学生
        if ((mySelfRole == 1 || mySelfRole == 2) && RomUtils.checkFloatWindowPermission(context)) {
            // The return ends onResume here, so the preview is restarted only after the SDK is set
            // up.
            if (!isinitSdk) {
                return;
            }
            for (int i = 0; i < lists.size(); i++) {
                if (accountManager.getAccount().getUid() == lists.get(i).getUid()) {
                    //下标超出容器数量时取前一个
                    if (isRoomCamera && isAllowOpenCamera) {
                        mTRTCCloud.stopLocalPreview();
                        mTRTCCloud.startLocalPreview(isCutCamera, gridViewHolder.get(i + 1 > gridViewHolder.size() ? i - 1 : i).otherView);
                        if (isCutCamera) {
                            mTRTCCloud.setVideoEncoderMirror(true);
                        } else {
                            mTRTCCloud.setVideoEncoderMirror(false);
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without floating window permission, nothing keeps the owner's or lecturer's video shown
        // once the activity stops, so their local video is muted until onResume unmutes it.
        if (!RomUtils.checkFloatWindowPermission(context)) {
            //1：房主  2：普通讲师 3：学生
            if (mySelfRole == 1 || mySelfRole == 2) {
                if (mTRTCCloud != null) {
                    if (isinitSdk) {
                        mTRTCCloud.muteLocalVideo(true);
                    }
                }
            }
        }

    }

    public void getMemberData() {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", id);
        getP().getRoomLiveMember(this, map);
    }

    /**
     * Replaces the member list and sets the user's role again. Every entry in the member list is
     * treated as a speaker: role 1 if is_owner is 1, otherwise role 2.
     */
    public void setMemberData(RoomLiveInit member) {
        // Marks the member list as fresh for the 30 given as this entry's lifetime; onResume
        // refetches only after it expires.
        aCache.put("initMember", "initMember", 30);
        lists.clear();
        lists.addAll(member.getMember());
        isMemberFull();
        // Resets to student first, so a user who is no longer in the list loses a speaker role.
        mySelfRole = 3;
        for (int i = 0; i < member.getMember().size(); i++) {
            if (member.getMember().get(i).getUid() == accountManager.getAccount().getUid()) {
                if (member.getMember().get(i).getIs_owner() == 1) {
                    mySelfRole = 1;
                    updateRole();
                    changeRoleLay();
                } else {
                    mySelfRole = 2;
                    updateRole();
                    changeRoleLay();
                }
            }
        }
        updateRole();
        changeRoleLay();
        for (int i = 0; i < member.getMember().size(); i++) {
            LiveUserBean liveUserBean = new LiveUserBean();
            liveUserBean.setAvatar(member.getMember().get(i).getAvatar());
            liveUserBean.setNickname(member.getMember().get(i).getNickname());
            liveUserBean.setIm_id(member.getMember().get(i).getIm_id());
            liveUserBean.setUid(member.getMember().get(i).getUid() + "");
            if (member.getMember().get(i).getIs_owner() == 1) {
                liveUserBean.setRole(1);
            } else {
                liveUserBean.setRole(2);
            }
            addLiveUser(liveUserBean);
        }
        initRoomMember();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyTime();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        BusProvider.getBus().unregister(this);
    }

    private void destroyTime() {
        // The flag is cleared before unregistering, so a second call does not unregister the
        // receiver again.
        if (mReceiverTag && null != mHomeWatcher) {
            mReceiverTag = false;//先初始化广播标记
            context.unregisterReceiver(mHomeWatcher);
        }
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
        // The chat list's refresh tick stops too: it would post after the views are unbound.
        mChatListTimer.cancel();
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    //权限
    private void showDialog() {
        FlowPermisssionDialog dialog = new FlowPermisssionDialog(this);
        dialog.setOnSubmitClickListener(new FlowPermisssionDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isOk) {
                if (isOk) {
                    RomUtils.applyPermission(RoomLiveActivity.this, () -> {
                        // The permission screen may return before the grant takes effect, so the
                        // check waits 500 ms and shows the dialog again if permission is still
                        // missing.
                        new Handler().postDelayed(() -> {
                            if (!RomUtils.checkFloatWindowPermission(RoomLiveActivity.this)) {
                                showDialog();
                            }
                        }, 500);
                    });
                }
            }
        });
        dialog.showDialog("开启悬浮窗权限", "开启悬浮窗功能，退出房间后也能继续学习", "立即开启", "暂不使用", true);
        // Records that the prompt was shown, with a lifetime of 259200 seconds (three days).
        aCache.put("room_float", "room_float", 259200);

    }


    /**
     * Adds or moves one user in the online lists and refreshes the count. It does nothing until
     * the room data is loaded.
     */
    public void addLiveUser(LiveUserBean liveUserBean) {
        if (data == null) {
            return;
        }
        // Any ordinary entry with the same im_id is dropped first, so a user promoted to speaker
        // is not listed twice.
        Iterator<LiveUserBean> iterable = userBeans.iterator();
        while (iterable.hasNext()) {
            LiveUserBean liveUserBean1 = iterable.next();
            if (liveUserBean1 == null) {
                continue;
            }
            if (liveUserBean1.getIm_id().equals(liveUserBean.getIm_id())) {
                iterable.remove();
            }
        }
        //主讲人 讲师添加
        for (LiveUserBean liveUserBean1 : liveUsers) {
            if (liveUserBean1 == null) {
                continue;
            }
            if (liveUserBean1.getIm_id().equals(liveUserBean.getIm_id())) {
                return;
            }
        }

        // The owner goes to the front of the speaker list and a lecturer goes to its end; anyone
        // else joins the ordinary list unless their im_id is "administrator".
        if (liveUserBean.getRole() == 1 || liveUserBean.getRole() == 2) {
            if (liveUserBean.getRole() == 1) {
                liveUsers.add(0, liveUserBean);
            } else {
                liveUsers.add(liveUserBean);
            }
        } else {
            if (!liveUserBean.getIm_id().equals("administrator")) {
                userBeans.add(liveUserBean);
            }
        }

        //创建者 添加
        if (data.getType() == 3) {
            for (LiveUserBean bean : userBeans) {
                if (bean.getIm_id().equals(data.getCreate_user().getIm_id())) {
                    userBeans.remove(bean);
                    return;
                }
            }
            //创建者
            boolean isCanCreat = false;
            for (int i = 0; i < liveUsers.size(); i++) {
                if (liveUsers.get(i).getIm_id().equals(data.getCreate_user().getIm_id())) {
                    isCanCreat = true;
                }
            }
            // If the creator is not yet a speaker, a role 1 entry is built from the room data and
            // put at the front.
            if (!isCanCreat) {
                LiveUserBean liveUserBeans = new LiveUserBean();
                liveUserBeans.setAvatar(data.getCreate_user().getAvatar());
                liveUserBeans.setNickname(data.getCreate_user().getNickname());
                liveUserBeans.setIm_id(data.getCreate_user().getIm_id());
                liveUserBeans.setUid(data.getCreate_user().getUid() + "");
                liveUserBeans.setRole(1);
                liveUsers.add(0, liveUserBeans);
            }
        }
        // The online count is the sum of both lists.
        int size = 0;
        if (liveUsers != null && liveUsers.size() > 0) {
            size = size + liveUsers.size();
        }
        if (userBeans != null && userBeans.size() > 0) {
            size = size + userBeans.size();
        }
        livePeopleNumTv.setText(size + "");
        roomInfoPeople.setText("在线 " + size);
        liveUserAdapter.notifyDataSetChanged();
        if (vipUserPopWindows != null && vipUserPopWindows.isShowing()) {
            vipUserPopWindows.update(userBeans, liveUsers);
        }
        if (liveUserPopWindows != null && liveUserPopWindows.isShowing()) {
            liveUserPopWindows.update(userBeans, liveUsers);
        }
    }

    /**
     * Removes every entry with this im_id from both lists, then refreshes the count and any open
     * user popup.
     */
    public void removeLiveUser(String im_id) {
        Iterator<LiveUserBean> beanIterator = userBeans.iterator();
        while (beanIterator.hasNext()) {
            if (beanIterator.next().getIm_id().equals(im_id)) {
                beanIterator.remove();
            }
        }
        Iterator<LiveUserBean> userIterator = liveUsers.iterator();
        while (userIterator.hasNext()) {
            LiveUserBean user = userIterator.next();
            if (user == null) {
                continue;
            }
            if (user.getIm_id().equals(im_id)) {
                userIterator.remove();
            }
        }
        int size = 0;
        if (liveUsers != null && liveUsers.size() > 0) {
            size = size + liveUsers.size();
        }
        if (userBeans != null && userBeans.size() > 0) {
            size = size + userBeans.size();
        }
        livePeopleNumTv.setText(size + "");
        roomInfoPeople.setText("在线 " + size);

        liveUserAdapter.notifyDataSetChanged();
        if (vipUserPopWindows != null && vipUserPopWindows.isShowing()) {
            vipUserPopWindows.update(userBeans, liveUsers);
        }
        if (liveUserPopWindows != null && liveUserPopWindows.isShowing()) {
            liveUserPopWindows.update(userBeans, liveUsers);
        }
    }



    /**
     * Removes every entry whose im_id matches, then recounts people online and refreshes the
     * adapter and any popup that is showing.
     */
    public void removeOffLiveUser(String im_id) {
        Iterator<LiveUserBean> iterator = liveUsers.iterator();
        while (iterator.hasNext()) {
            LiveUserBean user = iterator.next();
            if (user.getIm_id().equals(im_id)) {
                // In type 3 rooms the creator is never removed from the list
                if (data.getType() == 3) {
                    if (!user.getIm_id().equals(data.getCreate_user().getIm_id())) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }

        // The online count is the sum of both lists, and a null or empty list adds nothing. For
        // example, 3 live users and 5 others give "8" and "在线 8".
        int count = 0;

        if (liveUsers != null) {
            if (liveUsers.size() > 0) {
                count = count + liveUsers.size();
            }
        }

        if (userBeans != null) {
            if (userBeans.size() > 0) {
                count = count + userBeans.size();
            }
        }

        livePeopleNumTv.setText("" + count);
        roomInfoPeople.setText("在线 " + count);
        liveUserAdapter.notifyDataSetChanged();

        // Popups are refreshed only while showing. A popup that is not visible keeps its old lists
        // until it is updated elsewhere.
        if (vipUserPopWindows != null) {
            if (vipUserPopWindows.isShowing()) {
                vipUserPopWindows.update(userBeans, liveUsers);
            }
        }

        if (liveUserPopWindows != null) {
            if (liveUserPopWindows.isShowing()) {
                liveUserPopWindows.update(userBeans, liveUsers);
            }
        }
    }

    /**
     * Updates the join button to show either full or open for seats. Returns without changing it
     * while room data is not yet loaded.
     */
    public void isMemberFull() {
        if (data == null) {
            return;
        }

        // In type 3 rooms the seat limit depends on whether the creator is already seated and
        // whether the viewer is the creator.
        if (data.getType() == 3) {
            boolean isMember = false;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getUid() == data.getCreate_uid()) {
                    isMember = true;
                }
            }

            if (isMember) {
                // A creator who is present fills a regular seat, so the room counts as full at
                // max_num. With the default of 4, four members including the creator show "座位已满".
                if (lists.size() == max_num) {
                    applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_full);
                    applyJoinLive.setText("座位已满");
                    applyJoinLive.setTextColor(Color.parseColor("#ADADAD"));
                } else {
                    applyJoinLive.setText("立即学习");
                    if (data.getType() == 3) {
                        applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply_vip);
                        applyJoinLive.setTextColor(Color.parseColor("#1A1B20"));
                    } else {
                        applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply);
                        applyJoinLive.setTextColor(Color.parseColor("#333333"));
                    }
                }
            } else {
                // A viewer who is the creator may take the reserved seat, so for them the limit
                // stays at max_num even though the creator is not yet in the list.
                if (data.getCreate_uid() == accountManager.getAccount().getUid()) {
                    if (lists.size() == max_num) {
                        applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_full);
                        applyJoinLive.setText("座位已满");
                        applyJoinLive.setTextColor(Color.parseColor("#ADADAD"));
                    } else {
                        applyJoinLive.setText("立即学习");
                        if (data.getType() == 3) {
                            applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply_vip);
                            applyJoinLive.setTextColor(Color.parseColor("#1A1B20"));
                        } else {
                            applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply);
                            applyJoinLive.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                } else {
                    // The creator's seat is reserved while the creator is absent
                    if (lists.size() == (max_num - 1)) {
                        applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_full);
                        applyJoinLive.setText("座位已满");
                        applyJoinLive.setTextColor(Color.parseColor("#ADADAD"));
                    } else {
                        applyJoinLive.setText("立即学习");
                        if (data.getType() == 3) {
                            applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply_vip);
                            applyJoinLive.setTextColor(Color.parseColor("#1A1B20"));
                        } else {
                            applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply);
                            applyJoinLive.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                }
            }

        } else {
            // Rooms of any type other than 3 reserve nothing, so the room counts as full only when
            // the member count equals max_num.
            if (lists.size() == max_num) {
                applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_full);
                applyJoinLive.setText("座位已满");
                applyJoinLive.setTextColor(Color.parseColor("#ADADAD"));
            } else {
                applyJoinLive.setText("立即学习");
                if (data.getType() == 3) {
                    applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply_vip);
                    applyJoinLive.setTextColor(Color.parseColor("#1A1B20"));
                } else {
                    applyJoinLive.setBackgroundResource(R.drawable.bg_live_room_apply);
                    applyJoinLive.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }

    /**
     * Converts epoch seconds to "HH:mm" in the default time zone. For example, "3600" becomes
     * 3,600,000 ms, which is 01:00 UTC. A null or non-numeric string throws NumberFormatException.
     */
    public static String getOpenStrTime(String str) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        long aLong = Long.valueOf(str);
        String time = df.format(new Date(aLong * 1000L));
        return time;
    }

    /**
     * Same conversion as getOpenStrTime: epoch seconds to "HH:mm" in the default time zone.
     */
    public static String getEndStrTime(String str) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        long aLong = Long.valueOf(str);
        String time = df.format(new Date(aLong * 1000L));
        return time;
    }

    /**
     * Entry point for taking a seat. Users whose authentication_type is 0 go through the real-name
     * prompts first. Others go straight to joinRoomStudy, apart from the under-age checks. If
     * authentication_type is 0 and authentication_data is null, no dialog is shown and nothing
     * happens.
     */
    public void joinRoomLive(int applyType) {

        if (data.getUser().getAuthentication_type() == 0) {
            if (data.getAuthentication_data() != null) {
                // When verification is forced, the dialog only offers to verify or cancel.
                // Cancelling does not lead to the join popup.
                if (data.getAuthentication_data().getIs_force_authentication() == 1) {
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", "" + accountManager.getAccount().getUid());
                                getP().getRenZhengReal(context, map);
                            }
                        }
                    });
                    dialog.showDialog("实名认证", "您还未通过青禾实名认证，认证成功后即可学习。", "立即认证", "取消", true);
                } else {
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", "" + accountManager.getAccount().getUid());
                                getP().getRenZhengReal(context, map);
                            } else {
                                // Declining verification still lets the user study. A running
                                // timing plan (non-zero id) blocks entry, and the user is sent to
                                // view that timer instead of the join popup.
                                if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                                    MessageTipDialog dialog = new MessageTipDialog(context);
                                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                        @Override
                                        public void onSubmitClick(boolean isSubmit) {
                                            if (isSubmit) {
                                                // Timer mode 3 opens the tomato timer screen. Every
                                                // other mode opens the regular timer screen with the
                                                // same timing id.
                                                if (TimingManager.getInstance(context).getTimer_Mode() == 3) {
                                                    TheTomatoTimerActivity.show(context, "" + CheckIsTiming.getInstance(context).getTimingId());
                                                } else {
                                                    TheTimerActivity.show(context, "" + CheckIsTiming.getInstance(context).getTimingId());
                                                }
                                            }
                                        }
                                    });
                                    dialog.showDialog("计时提醒", "您当前的计时学习计划尚未结束，请先结束再进入自习室", "立即查看", "取消", true);
                                } else {
                                    // isFull decides which popup is built: TryLivePopWindows when
                                    // false, HorTryLivePopWindows when true. Both receive the same
                                    // listeners and differ only in the calendar request code.
                                    if (!isFull) {
                                        tryLivePopWindows = new TryLivePopWindows(RoomLiveActivity.this, mTRTCCloud);
                                        tryLivePopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        // Open and close times arrive as epoch seconds and are
                                        // shown as "HH:mm-HH:mm" in the device's default time
                                        // zone.
                                        tryLivePopWindows.setOpenTime("自习室开放时间：" + getOpenStrTime(data.getOpen_time() + "") + "-" + getEndStrTime(data.getClose_time() + ""));
                                        tryLivePopWindows.setOnSubmitClickListener(new TryLivePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmitClick(boolean isSubmit, boolean isOpen, boolean isOpenNetRepo, String targetNmae, String examinationId) {
                                                // The timing name and the mic and remote-audio
                                                // choices below are applied on every callback,
                                                // including a cancel (isSubmit false). Only the join
                                                // request depends on isSubmit.
                                                TimingManager.getInstance(context).updateTimingName(targetNmae);

                                                RoomLiveActivity.this.targetNmae = targetNmae;
                                                isOpenMic = isOpen;

                                                // The local mic is touched only for users not
                                                // flagged under age, and only when the room has a
                                                // mic and opening it is allowed. Otherwise the
                                                // popup's mic choice is stored in isOpenMic but
                                                // nothing is started or stopped.
                                                if (is_under_age == 0) {
                                                    if (isRoomMic && isAllowOpenMic) {
                                                        if (isOpenMic) {
                                                            liveMainMic.setImageResource(R.drawable.live_mic_open);
                                                            liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                                            mTRTCCloud.startLocalAudio();
                                                            isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);
                                                        } else {
                                                            isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);

                                                            liveMainMic.setImageResource(R.drawable.live_mic_close);
                                                            liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                                            mTRTCCloud.stopLocalAudio();
                                                            isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);
                                                        }
                                                    }
                                                }


                                                // isShowVoice ends up as the inverse of
                                                // isOpenNetRepo. When the popup reports true, all
                                                // remote audio is muted and the flag becomes false.
                                                // When it reports false, remote audio is unmuted and
                                                // the flag becomes true. So after this block the
                                                // flag is true exactly when remote audio is audible.
                                                isShowVoice = isOpenNetRepo;
                                                if (isShowVoice) {
                                                    mTRTCCloud.muteAllRemoteAudio(true);
                                                    isShowVoice = false;
                                                } else {
                                                    mTRTCCloud.muteAllRemoteAudio(false);
                                                    isShowVoice = true;
                                                }

                                                if (isSubmit) {
                                                    tryLivePopWindows.dismiss();
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("room_id", id);
                                                    map.put("uid", "" + accountManager.getAccount().getUid());
                                                    map.put("apply", "" + applyType);
                                                    map.put("target_name", targetNmae);

                                                    // The crowd id and the crowd task id are sent only
                                                    // as a pair. If either is empty, neither is added to
                                                    // the request.
                                                    if (!TextUtils.isEmpty(crowd_id) && !TextUtils.isEmpty(crowd_task_id)) {
                                                        map.put("crowd_id", crowd_id);
                                                        map.put("crowd_task_id", crowd_task_id);
                                                    }

                                                    // examination_id is optional and is left out of the
                                                    // request when the popup returns null or an empty
                                                    // string.
                                                    if (!TextUtils.isEmpty(examinationId)) {
                                                        map.put("examination_id", examinationId);
                                                    }

                                                    // applyType is sent both as the "apply" parameter
                                                    // and as a separate argument to joinLive.
                                                    getP().joinLive(RoomLiveActivity.this, map, applyType);
                                                } else {
                                                    tryLivePopWindows.dismiss();
                                                }
                                            }
                                        });

                                        tryLivePopWindows.setOnSelectCalendarListener(new TryLivePopWindows.onSelectCalendarListener() {
                                            @Override
                                            public void onSelect() {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("uid", "" + accountManager.getAccount().getUid());
                                                // Request code 1 marks the calendar request as
                                                // coming from TryLivePopWindows; 2 marks it as
                                                // coming from HorTryLivePopWindows.
                                                getP().getMyCalenderList(context, map, 1);
                                            }
                                        });

                                        tryLivePopWindows.setOnCutClickListener(new TryLivePopWindows.onCutListener() {
                                            @Override
                                            public void onCutClick(boolean isCut) {
                                                // Only the camera choice is recorded here. The
                                                // camera itself is not switched in this listener.
                                                isCutCamera = isCut;
                                            }
                                        });

                                        tryLivePopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } else {
                                        horTryLivePopWindows = new HorTryLivePopWindows(RoomLiveActivity.this, mTRTCCloud);
                                        horTryLivePopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        horTryLivePopWindows.setOpenTime("自习室开放时间：" + getOpenStrTime(data.getOpen_time() + "") + "-" + getEndStrTime(data.getClose_time() + ""));
                                        horTryLivePopWindows.setOnSubmitClickListener(new TryLivePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmitClick(boolean isSubmit, boolean isOpen, boolean isOpenNetRepo, String targetNmae, String examinationId) {
                                                TimingManager.getInstance(context).updateTimingName(targetNmae);

                                                RoomLiveActivity.this.targetNmae = targetNmae;
                                                isOpenMic = isOpen;

                                                if (is_under_age == 0) {
                                                    if (isRoomMic && isAllowOpenMic) {
                                                        if (isOpenMic) {
                                                            liveMainMic.setImageResource(R.drawable.live_mic_open);
                                                            liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                                            mTRTCCloud.startLocalAudio();
                                                            isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);
                                                        } else {
                                                            isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);

                                                            liveMainMic.setImageResource(R.drawable.live_mic_close);
                                                            liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                                            mTRTCCloud.stopLocalAudio();
                                                            isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);
                                                        }
                                                    }
                                                }

                                                isShowVoice = isOpenNetRepo;
                                                if (isShowVoice) {
                                                    mTRTCCloud.muteAllRemoteAudio(true);
                                                    isShowVoice = false;
                                                } else {
                                                    mTRTCCloud.muteAllRemoteAudio(false);
                                                    isShowVoice = true;
                                                }

                                                if (isSubmit) {
                                                    horTryLivePopWindows.dismiss();
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("room_id", id);
                                                    map.put("uid", "" + accountManager.getAccount().getUid());
                                                    map.put("apply", "" + applyType);
                                                    map.put("target_name", targetNmae);

                                                    if (!TextUtils.isEmpty(crowd_id) && !TextUtils.isEmpty(crowd_task_id)) {
                                                        map.put("crowd_id", crowd_id);
                                                        map.put("crowd_task_id", crowd_task_id);
                                                    }

                                                    if (!TextUtils.isEmpty(examinationId)) {
                                                        map.put("examination_id", examinationId);
                                                    }

                                                    getP().joinLive(RoomLiveActivity.this, map, applyType);
                                                } else {
                                                    horTryLivePopWindows.dismiss();
                                                }
                                            }
                                        });

                                        horTryLivePopWindows.setOnSelectCalendarListener(new TryLivePopWindows.onSelectCalendarListener() {
                                            @Override
                                            public void onSelect() {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("uid", "" + accountManager.getAccount().getUid());
                                                getP().getMyCalenderList(context, map, 2);
                                            }
                                        });

                                        horTryLivePopWindows.setOnCutClickListener(new TryLivePopWindows.onCutListener() {
                                            @Override
                                            public void onCutClick(boolean isCut) {
                                                isCutCamera = isCut;
                                            }
                                        });

                                        horTryLivePopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }
                            }
                        }
                    });
                    // The date shown is inserted as given by getForce_authentication_date, with no
                    // formatting.
                    dialog.showDialog("实名认证", "青禾自习室上麦将于" + data.getAuthentication_data().getForce_authentication_date() + "后需实名认证后上麦", "立即认证", "学习", true);
                }
            }
        } else {
            // Users flagged under age may join only when younger than 16 and already
            // room-authorised. If younger than 16 without that authorisation, they are sent to age
            // verification. Those aged 16 or older are told that taking a seat is not supported.
            if (is_under_age == 1) {
                if (data.getUser().getAge() < 16) {
                    if (data.getUser().getIs_room_auth() == 1) {
                        joinRoomStudy(applyType);
                    } else {
                        AgeRenzhengActivity.show(context);
                    }
                } else {
                    ToastView.toast(context, "暂不支持上麦");
                }
            } else {
                joinRoomStudy(applyType);
            }
        }
    }


    /**
     * 申请加入自习室
     */
    public void joinRoomStudy(int applyType) {
        // A nonzero timing id means a timing session is still running; joining is blocked and the
        // dialog can only send the user back to that timer.
        if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
            MessageTipDialog messageTipDialog = new MessageTipDialog(context);
            messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean is) {
                    if (is) {
                        // Timer mode 3 reopens the tomato timer screen; every other mode reopens
                        // the plain timer screen.
                        if (TimingManager.getInstance(context).getTimer_Mode() == 3){//番茄计时器
                            TheTomatoTimerActivity.show(context,CheckIsTiming.getInstance(context).getTimingId()+"");
                        }else {
                            TheTimerActivity.show(context,CheckIsTiming.getInstance(context).getTimingId()+"");
                        }
                    }
                }
            });
            messageTipDialog.showDialog("计时提醒","您当前的计时学习计划尚未结束，请先结束再进入自习室","立即查看","取消",true);
            return;
        }
        // isFull picks the popup variant. Its calendar request passes type 1 here and 2 in the
        // other branch, and setCalendarData uses that type to return the chosen item to the
        // matching popup.
        if (!isFull) {
            tryLivePopWindows = new TryLivePopWindows(RoomLiveActivity.this, mTRTCCloud);
            tryLivePopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // data must be loaded before this runs, since its open and close times are read to
            // build the label.
            tryLivePopWindows.setOpenTime("自习室开放时间：" + RoomLiveActivity.this.getOpenStrTime(data.getOpen_time() + "") + "-" + RoomLiveActivity.this.getEndStrTime(data.getClose_time() + ""));
            tryLivePopWindows.setOnSubmitClickListener(new TryLivePopWindows.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit, boolean isMic,boolean is, String name, String id) {
                    // The name and mic choice are stored before isSubmit is checked, so they are
                    // kept even when the popup is only dismissed.
                    TimingManager.getInstance(context).updateTimingName(name);
                    targetNmae = name;
                    isOpenMic = isMic;
                    // The chosen mic state is applied only when is_under_age is 0 and both
                    // isRoomMic and isAllowOpenMic are true; otherwise isOpenMic changes but the
                    // audio and icons stay as they were.
                    if (is_under_age == 0) {
                        if (isRoomMic) {
                            if (isAllowOpenMic) {
                                if (isOpenMic) {
                                    liveMainMic.setImageResource(R.drawable.live_mic_open);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                    mTRTCCloud.startLocalAudio();
                                    isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                                }else {
                                    isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                                    liveMainMic.setImageResource(R.drawable.live_mic_close);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                    mTRTCCloud.stopLocalAudio();
                                    isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                                }
                            }
                        }
                    }
                    // isShowVoice ends as the inverse of the popup flag: is = true mutes all
                    // remote audio and leaves isShowVoice false.
                    isShowVoice = is;
                    if (isShowVoice){
                        mTRTCCloud.muteAllRemoteAudio(true);
                        isShowVoice = false;
                    }else {
                        mTRTCCloud.muteAllRemoteAudio(false);
                        isShowVoice = true;
                    }
                    // The popup is dismissed on both paths, but the join request is sent only on
                    // submit.
                    if (isSubmit) {
                        tryLivePopWindows.dismiss();
                        Map map = new HashMap();
                        // The activity's own room id is used here, because the callback parameter
                        // id holds the examination id.
                        map.put("room_id", RoomLiveActivity.this.id);
                        map.put("uid", accountManager.getAccount().getUid() + "");
                        // applyType is sent as "apply" and also passed to joinLive, so the
                        // response handling can tell the two apply paths apart.
                        map.put("apply", applyType + "");
                        map.put("target_name", name);
                        // Crowd fields are sent only as a pair; if either one is empty, neither is
                        // sent.
                        if (!TextUtils.isEmpty(crowd_id) && !TextUtils.isEmpty(crowd_task_id)){
                            map.put("crowd_id",crowd_id);
                            map.put("crowd_task_id",crowd_task_id);
                        }
                        // examination_id is sent only when a calendar item has supplied a
                        // non-empty id.
                        if (!TextUtils.isEmpty(id)){
                            map.put("examination_id",id);
                        }

                        getP().joinLive(RoomLiveActivity.this, map, applyType);
                    } else {
                        tryLivePopWindows.dismiss();
                    }
                }
            });
            tryLivePopWindows.setOnSelectCalendarListener(new TryLivePopWindows.onSelectCalendarListener() {
                @Override
                public void onSelect() {
                    //获取我的日历数据
                    Map map = new HashMap();
                    map.put("uid", accountManager.getAccount().getUid()+"");
                    // Type 1 sends the result back to tryLivePopWindows.
                    getP().getMyCalenderList(context, map, 1);

                }
            });
            tryLivePopWindows.setOnCutClickListener(new TryLivePopWindows.onCutListener() {
                @Override
                public void onCutClick(boolean is) {
                    isCutCamera = is;
                }
            });
            tryLivePopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        } else {
            horTryLivePopWindows = new HorTryLivePopWindows(RoomLiveActivity.this, mTRTCCloud);
            horTryLivePopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            horTryLivePopWindows.setOpenTime("自习室开放时间：" + RoomLiveActivity.this.getOpenStrTime(data.getOpen_time() + "") + "-" + RoomLiveActivity.this.getEndStrTime(data.getClose_time() + ""));
            horTryLivePopWindows.setOnSubmitClickListener(new TryLivePopWindows.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit, boolean isMic,boolean is, String name, String id) {
                    TimingManager.getInstance(context).updateTimingName(name);
                    targetNmae = name;
                    isOpenMic = isMic;
                    if (is_under_age == 0) {
                        if (isRoomMic) {
                            if (isAllowOpenMic) {
                                if (isOpenMic) {
                                    liveMainMic.setImageResource(R.drawable.live_mic_open);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                    mTRTCCloud.startLocalAudio();
                                    isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                                }else {
                                    isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                                    liveMainMic.setImageResource(R.drawable.live_mic_close);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                    mTRTCCloud.stopLocalAudio();
                                    isOpenMic(accountManager.getAccount().getUid() + "", isOpenMic);
                                }
                            }
                        }
                    }else {
                        // Shown only when is_under_age is nonzero; the mic choice is stored but
                        // not applied.
                        ToastView.toast(context,"自习室已开启未成年保护，暂不支持开麦");
                    }
                    isShowVoice = is;
                    if (isShowVoice){
                        mTRTCCloud.muteAllRemoteAudio(true);
                        isShowVoice = false;
                    }else {
                        mTRTCCloud.muteAllRemoteAudio(false);
                        isShowVoice = true;
                    }
                    if (isSubmit) {
                        horTryLivePopWindows.dismiss();
                        Map map = new HashMap();
                        map.put("room_id", RoomLiveActivity.this.id);
                        map.put("uid", accountManager.getAccount().getUid() + "");
                        map.put("apply", applyType + "");
                        map.put("target_name", name);
                        if (!TextUtils.isEmpty(crowd_id) && !TextUtils.isEmpty(crowd_task_id)){
                            map.put("crowd_id",crowd_id);
                            map.put("crowd_task_id",crowd_task_id);
                        }
                        if (!TextUtils.isEmpty(id)){
                            map.put("examination_id",id);
                        }
                        getP().joinLive(RoomLiveActivity.this, map, applyType);
                    } else {
                        horTryLivePopWindows.dismiss();
                    }
                }
            });
            horTryLivePopWindows.setOnSelectCalendarListener(new TryLivePopWindows.onSelectCalendarListener() {
                @Override
                public void onSelect() {
                    //获取我的日历数据
                    Map map = new HashMap();
                    map.put("uid", accountManager.getAccount().getUid()+"");
                    // Type 2 sends the result back to horTryLivePopWindows.
                    getP().getMyCalenderList(context, map, 2);

                }
            });
            horTryLivePopWindows.setOnCutClickListener(new TryLivePopWindows.onCutListener() {
                @Override
                public void onCutClick(boolean is) {
                    isCutCamera = is;
                }
            });
            horTryLivePopWindows.showAtLocation((View) findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        }

    }



    /**
     * 保存bitmap到本地
     *
     * @param savePath String
     * @param bmp      Bitmap
     * @return String——关闭文件流失败时返回空字符串，否则返回图片的路径
     */
    public String saveBitmap(final String savePath, final Bitmap bmp) {
        // createNewFile does not create parent directories; isExist can create them first.
        File file = new File(savePath);
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw t;
        }
        try {
            if (out != null) {
                out.close();
            }
            return file.getPath().toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Despite its name, this creates the directory and any missing parents when the path does not
     * exist; an existing path is left alone.
     */
    public static void isExist(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();

        }
    }


    /**
     * A null or empty list shows nothing. type 1 routes the choice to tryLivePopWindows and any
     * other value to horTryLivePopWindows; if that popup is null, the choice is dropped.
     */
    public void setCalendarData(MyCalenderResult myCalenderResult, int type) {
        if (myCalenderResult.getResult().getList() != null && myCalenderResult.getResult().getList().size() > 0){
            RelationExamPopWindows relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
                @Override
                public void onSubmit(View view, MyCalenderBean item) {
                    if (type == 1){
                        if (tryLivePopWindows != null){
                            tryLivePopWindows.setCalendar(item);
                        }
                    }else {
                        if (horTryLivePopWindows != null){
                            horTryLivePopWindows.setCalendar(item);
                        }
                    }

                }
            });
            relationExamPopWindows.setData(myCalenderResult.getResult().getList(),myCalenderResult.getResult().getNow_time(),2);
            relationExamPopWindows.setDark(true);
            relationExamPopWindows.showAtLocation((View) context.findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }


    //标签-窗口与每个窗口的各个视图的组件
    // Views and clock for one seat. The class is an inner class because it reads the activity's
    // mTRTCCloud, accountManager, data, baseTimer, isCutCamera, the mic flags and leave_bg.
    public class VideoViewHolder {

        @BindView(R.id.room_camera_video)
        TXCloudVideoView otherView;
        @BindView(R.id.room_camera_info_lay)
        RelativeLayout roomCameraInfoLay;
        @BindView(R.id.user_main_tag)
        TextView userMainTag;
        @BindView(R.id.room_camera_leave)
        ImageView roomCameraLeave;
        @BindView(R.id.other_open_room_mic)
        ImageView otherOpenRoomMic;
        @BindView(R.id.room_apply_join_live_icon)
        ImageView roomApplyJoinLiveIcon;
        @BindView(R.id.room_apply_join_live)
        LinearLayout applyJoinLive;
        @BindView(R.id.room_camera_lay)
        RelativeLayout cameraLay;
        @BindView(R.id.other_open_room_voice)
        ImageView otherOpenRoomVoice;
        @BindView(R.id.other_user_headerig)
        CircleImageView otherUserHeaderig;
        @BindView(R.id.other_user_dot)
        View otherUserDot;
        @BindView(R.id.other_user_time)
        TextView otherUserTime;
        private int[] rules; //保存下窗口的位置规则
        private int tag; //标签，便于识别
        private UserVideo userVideo; //视频信息对象
        private View videoView; //视图
        private long userBaseTimer = 0;
        private Handler userTimeHandler;

        public VideoViewHolder(int tag) {
            // The view is inflated without a parent, so the caller must add videoView to a
            // container. Binding has to follow the inflate, because the listeners below use the
            // bound views.
            videoView = LayoutInflater.from(RoomLiveActivity.this).inflate(R.layout.view_room_camera, null);
            ButterKnife.bind(this, videoView);
            this.tag = tag;
            cameraLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userVideo.getIstype() != 2){ //空用户不点击
                        return;
                    }
                    // In full mode a tap always makes this slot the big view.
                    if (isFull) {
                        changeBigLayout(VideoViewHolder.this.tag);
                    } else {
                        // With 4 slots a tap toggles: tapping the current big slot shrinks it
                        // back, tapping another slot swaps it in, and with no big slot this one is
                        // enlarged.
                        if (max_num == 4){
                            if (isShowBig) {
                                if (currentBigView == VideoViewHolder.this.tag) {
                                    cutSmallLayout();

                                } else {
                                    changeBigLayout(VideoViewHolder.this.tag);
                                }

                            } else {
                                cutBigLayout(VideoViewHolder.this.tag);
                            }
                        }else if (max_num == 3){
                            if (VideoViewHolder.this.tag != currentBigView){
                                changeBigLayout(VideoViewHolder.this.tag);
                            }
                        }
                    }

                }

            });

            applyJoinLive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A slot's apply button always uses apply type 2.
                    joinRoomStudy(2);
                }
            });
            otherOpenRoomVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The per-user mute state is kept on userVideo, so the flag, the TRTC mute
                    // call and the icon change together.
                    if (userVideo.isVoice()){
                        mTRTCCloud.muteRemoteAudio(userVideo.getUid(),true);
                        userVideo.setVoice(false);
                        otherOpenRoomVoice.setImageResource(R.drawable.close_room_voice);
                    }else {
                        mTRTCCloud.muteRemoteAudio(userVideo.getUid(),false);
                        userVideo.setVoice(true);
                        otherOpenRoomVoice.setImageResource(R.drawable.open_room_voice);

                    }

                }
            });

        }

        public void setRules(int[] rules) { //设置窗口位置规则
            this.rules = rules;
        }

        public int[] getRules() { //获取窗口的位置规则
            return this.rules;
        }

        public void setTag(int tag) { //设置窗口标签
            this.tag = tag;
        }

        public int getTag() { //获取窗口标签
            return this.tag;
        }


        /**
         * Layout follows istype: 2 shows live video or the away state, 3 shows the away state, 4
         * shows a disabled apply slot, and anything else shows an enabled apply slot.
         */
        public void update(UserVideo userVideo) {
            this.userVideo = userVideo;
            if (userVideo.getIstype() == 2) {
                applyJoinLive.setEnabled(false);
                // The numeric account uid is turned into a String so it can be compared with the
                // String uid of the seat.
                if (("" + accountManager.getAccount().getUid()).equals(userVideo.getUid())) {
                    otherOpenRoomVoice.setVisibility(View.GONE);
                } else {
                    otherOpenRoomVoice.setVisibility(View.VISIBLE);
                }
                if (userVideo.isOpenMic()) {
                    otherOpenRoomMic.setImageResource(R.drawable.member_open_mic);
                } else {
                    otherOpenRoomMic.setImageResource(R.drawable.member_close_mic);
                }
                // Sorts above 4 make the tag visible but leave its old text.
                if (userVideo.getSort() > 0) {
                    userMainTag.setVisibility(View.VISIBLE);
                    if (userVideo.getSort() == 1) {
                        userMainTag.setText("学委");
                    } else if (userVideo.getSort() == 2) {
                        userMainTag.setText("2号");
                    } else if (userVideo.getSort() == 3) {
                        userMainTag.setText("3号");
                    }else if (userVideo.getSort() == 4) {
                        userMainTag.setText("4号");
                    }
                } else {
                    userMainTag.setVisibility(View.GONE);
                }

                // Video and timer setup runs once per UserVideo. setInitVideo(true) below makes
                // later updates skip it and only refresh tags, the mic icon, the dot and the
                // avatar.
                if (!userVideo.isInitVideo()) {
                    if (userVideo.getUid().equals("" + accountManager.getAccount().getUid())) {
                        otherView.setVisibility(View.VISIBLE);
                        roomCameraInfoLay.setVisibility(View.VISIBLE);
                        applyJoinLive.setVisibility(View.GONE);
                        otherOpenRoomMic.setVisibility(View.VISIBLE);
                        // isCutCamera is passed as the front-camera flag, and the encoder mirror
                        // is set to the same value.
                        mTRTCCloud.startLocalPreview(isCutCamera, otherView);
                        if (isCutCamera) {
                            mTRTCCloud.setVideoEncoderMirror(true);
                        } else {
                            mTRTCCloud.setVideoEncoderMirror(false);
                        }
                        mTRTCCloud.setAudioRoute(0);
                        roomCameraLeave.setVisibility(View.GONE);

                        userVideo.setInitVideo(true);

                        // Local audio is touched only when the room mic is on and opening is
                        // allowed. Opening also requires is_under_age == 0; otherwise the icons
                        // and audio are left as they were.
                        if (isRoomMic && isAllowOpenMic) {
                            if (isOpenMic) {
                                if (is_under_age == 0) {
                                    liveMainMic.setImageResource(R.drawable.live_mic_open);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                    mTRTCCloud.startLocalAudio();
                                    isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);
                                }
                            } else {
                                isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                mTRTCCloud.stopLocalAudio();
                                isOpenMic("" + accountManager.getAccount().getUid(), isOpenMic);
                            }
                        }
                        // Seconds this seat has been in the room, from the server clock minus the
                        // join time plus the shared baseTimer, floored at 0. For example, 1000 -
                        // 940 + 5 = 65, so the first tick shows 00:01:06.
                        userBaseTimer = data.getCurrent_time() - userVideo.getJoin_time() + baseTimer;
                        if (userBaseTimer < 0) {
                            userBaseTimer = 0;
                        }
                        Log.i("eeeeeeeeeeeeeeeeeeeee", "update: --" + userVideo.getUid() + "-->3");
                        initTime();
                        otherUserDot.setBackgroundResource(R.drawable.dot_time_together);

                    } else {
                        if (mTRTCCloud != null) {
                            // The previous binding for this uid is stopped before starting a new
                            // one, so a reused holder leaves the stream drawing into only this
                            // view.
                            mTRTCCloud.stopRemoteView(userVideo.getUid());
                            mTRTCCloud.startRemoteView(userVideo.getUid(), otherView);
                            mTRTCCloud.setRemoteViewFillMode(userVideo.getUid(), 0);
                        }
                        userVideo.setInitVideo(true);

                        userBaseTimer = data.getCurrent_time() - userVideo.getJoin_time() + baseTimer;
                        if (userBaseTimer < 0) {
                            userBaseTimer = 0;
                        }
                        initTime();
                        if (userVideo.isOpenCamera()) {
                            otherView.setVisibility(View.VISIBLE);
                            roomCameraInfoLay.setVisibility(View.VISIBLE);
                            applyJoinLive.setVisibility(View.GONE);
                            otherOpenRoomMic.setVisibility(View.VISIBLE);
                            otherUserDot.setBackgroundResource(R.drawable.dot_time_together);
                            roomCameraLeave.setVisibility(View.GONE);
                            Log.i("eeeeeeeeeeeeeeeeeeeee", "update: --" + userVideo.getUid() + "-->2");
                        } else {
                            otherView.setVisibility(View.GONE);
                            roomCameraInfoLay.setVisibility(View.VISIBLE);
                            applyJoinLive.setVisibility(View.VISIBLE);
                            otherOpenRoomMic.setVisibility(View.VISIBLE);
                            otherOpenRoomVoice.setVisibility(View.VISIBLE);
                            userMainTag.setVisibility(View.GONE);
                            roomApplyJoinLiveIcon.setImageResource(R.drawable.room_live_leave);
                            otherUserDot.setBackgroundResource(R.drawable.dot_room_leave);
                            roomCameraLeave.setVisibility(View.VISIBLE);
                            // nextInt(5) gives 0 to 4, so one of the first five leave_bg entries
                            // is picked at random on each pass.
                            int index = new Random().nextInt(5);
                            Log.i("eeeeeeeeeeeeeeeeeeeee", "update: --" + userVideo.getUid() + "-->1");
                            roomCameraLeave.setImageResource(leave_bg[index]);
                        }
                    }
                }
                // The dot fades 1 to 0 to 1 over 1500 ms and repeats forever (-1).
                ViewAnimator.animate(otherUserDot).alpha(1f, 0, 1).repeatCount(-1).duration(1500).start();
                GlideApp
                        .with(BaseApp.getContext())
                        .load(userVideo.getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .into(otherUserHeaderig);
            } else if (userVideo.getIstype() == 3) {
                otherView.setVisibility(View.GONE);
                roomCameraInfoLay.setVisibility(View.VISIBLE);
                applyJoinLive.setVisibility(View.VISIBLE);
                otherOpenRoomMic.setVisibility(View.VISIBLE);
                otherOpenRoomVoice.setVisibility(View.VISIBLE);
                userMainTag.setVisibility(View.GONE);
                roomApplyJoinLiveIcon.setImageResource(R.drawable.room_live_leave);
                roomCameraLeave.setVisibility(View.VISIBLE);
                int index = new Random().nextInt(5);
                roomCameraLeave.setImageResource(leave_bg[index]);

                Log.i("eeeeeeeeeeeeeeeeeeeee", "update: --" + userVideo.getUid() + "-->4");

                applyJoinLive.setEnabled(true);
                GlideApp
                        .with(BaseApp.getContext())
                        .load(userVideo.getAvatar())
                        .placeholder(R.drawable.avatar_placeholder_icon)
                        .into(otherUserHeaderig);

                otherUserDot.setBackgroundResource(R.drawable.dot_room_leave);
                ViewAnimator
                        .animate(otherUserDot)
                        .alpha(1f, 0, 1)
                        .repeatCount(-1)
                        .duration(1500)
                        .start();
                // The timer is started only when none is running, so repeated type-3 updates keep
                // counting instead of restarting from the join time.
                if (userTimeHandler == null) {
                    userBaseTimer = data.getCurrent_time() - userVideo.getJoin_time() + baseTimer;
                    if (userBaseTimer < 0) {
                        userBaseTimer = 0;
                    }
                    initTime();
                }
            } else if(userVideo.getIstype() == 4) {
                otherView.setVisibility(View.GONE);
                roomCameraInfoLay.setVisibility(View.GONE);
                applyJoinLive.setVisibility(View.VISIBLE);
                otherOpenRoomMic.setVisibility(View.GONE);
                otherOpenRoomVoice.setVisibility(View.GONE);
                userMainTag.setVisibility(View.GONE);
                roomApplyJoinLiveIcon.setImageResource(R.drawable.apply_join_live_un);
                roomCameraLeave.setVisibility(View.GONE);
                applyJoinLive.setEnabled(false);
                // Leaving the live states stops this seat's clock. The handler is nulled so a
                // later type-3 update starts a fresh one.
                if (userTimeHandler != null) {
                    userTimeHandler.removeMessages(0);
                    userTimeHandler = null;
                }
            }else {
                applyJoinLive.setEnabled(true);
                otherView.setVisibility(View.GONE);
                roomCameraInfoLay.setVisibility(View.GONE);
                applyJoinLive.setVisibility(View.VISIBLE);
                otherOpenRoomMic.setVisibility(View.GONE);
                otherOpenRoomVoice.setVisibility(View.GONE);
                userMainTag.setVisibility(View.GONE);
                roomCameraLeave.setVisibility(View.GONE);
                roomApplyJoinLiveIcon.setImageResource(R.drawable.apply_join_live);
                if (userTimeHandler != null) {
                    userTimeHandler.removeMessages(0);
                    userTimeHandler = null;
                }
            }
        }

        public UserVideo getUserVideo() {
            return userVideo;
        }

        /**
         * update() must have run first, since userVideo is null until then.
         */
        public String getUid() {
            return userVideo.getUid();
        }

        /**
         * Any earlier handler is stopped and dropped first; otherwise two handlers would each add
         * one per second and the clock would run double speed. The no-argument Handler binds to
         * the calling thread's Looper, so this must run on a thread that has one.
         */
        public void initTime() {
            if (userTimeHandler != null) {
                userTimeHandler.removeMessages(0);
                userTimeHandler = null;
            }

            // ticks once a second and shows the elapsed time as hh:mm:ss
            userTimeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The count is raised before it is shown, so the display is one second ahead
                    // of the base. For example, 3725 seconds shows 01:02:05; hours show from
                    // 3600 seconds on (once only above it, so one hour exactly read 00:00:00).
                    userBaseTimer++;

                    long time = userBaseTimer;
                    String hh = new DecimalFormat("00").format(time / 3600);
                    String mm = new DecimalFormat("00").format(time % 3600 / 60);
                    String ss = new DecimalFormat("00").format(time % 60);
                    String timeFormat;
                    if (time >= 3600) {
                        timeFormat = hh + ":" + mm + ":" + ss;
                    } else {
                        timeFormat = "00:" + mm + ":" + ss;
                    }
                    otherUserTime.setText(timeFormat);
                    // Each tick schedules the next, so ticking stops only when removeMessages(0)
                    // is called on this handler.
                    sendMessageDelayed(Message.obtain(this, 0), 1000);
                }
            };
            userTimeHandler.sendMessageDelayed(userTimeHandler.obtainMessage(0), 1000);
        }

}
    @Override
    public int getLayoutId() {
        return R.layout.activity_room_live;
    }
}
