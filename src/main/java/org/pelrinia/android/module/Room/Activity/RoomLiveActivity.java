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
    @BindView(R.id.show_chat_switch)
    SwitchButton showChatSwitch;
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
    private String url, out_uid, chatRoomId;
    private String thumb, title, room_open_of_time, room_name;
    private FragmentManager manager;
    private List<RoomLiveMember> lists;
    private List<LiveUserBean> liveUsers;
    private List<String> room_member_avatar;
    private LiveLoadingFragment liveLoadingFragment;
    @BindView(R.id.room_live_parter_lay)
    LinearLayout roomLiveParterLay;
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    public boolean isInitTx = false;
    private int start_time, end_time, room_hot_num, heightPixels, widthPixels, cradTime;
    private RoomLiveInit data;
    private LiveUserAdapter liveUserAdapter;
    @BindView(R.id.live_people_num_lay)
    LinearLayout livePeopleNumLay;
    @BindView(R.id.live_people_num_icon)
    ImageView livePeopleNumIcon;
    @BindView(R.id.room_info_people_lay)
    LinearLayout roomInfoPeopleLay;
    @BindView(R.id.room_live_info_lay)
    LinearLayout roomLiveInfoLay;
    private String weekTime, dayTime, SubTitle, crowd_id, crowd_task_id;
    private List<LiveUserBean> userBeans;
    private long excessOpenTime, excessTime;
    /**
     * Both timers are created with the activity, each with its own background thread. A Timer
     * cannot be reused after cancel(), so scheduling again would need a new instance.
     */
    private Timer onlineTimer = new Timer(), InfoTimer = new Timer();
    private TimerTask onlinetask, Infotask, connecttask;
    private int peopleNum = 1;
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<>();
    private ArrayList<ChatEntity> mArrayListChatEntity;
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
    private boolean isEmjoyshow = false;
    private LinearLayout linearLayout;
    protected LayoutInflater layoutInflater;
    protected EmojiconMenuBase emojiconMenu;
    private LiveChatAdapter mChatMsgListAdapter;
    @BindView(R.id.room_live_tag_lay)
    LinearLayout roomLiveTagLay;
    private int gridHeight, gridWidth;
    private String id;
    @BindView(R.id.live_main_close)
    ImageView liveMainClose;
    @BindView(R.id.live_main_menu)
    ImageView liveMainMenu;
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_main_mic_all)
    ImageView liveMainMicAll;
    @BindView(R.id.live_main_control_lay)
    LinearLayout liveMainControlLay;
    @BindView(R.id.live_member_close)
    ImageView liveMemberClose;
    @BindView(R.id.live_member_menu)
    ImageView liveMemberMenu;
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
    private VipInviteShareBoardPopWindows vipInviteShareBoardPopWindows;
    private int intentType;
    private TryLivePopWindows tryLivePopWindows;
    private HorTryLivePopWindows horTryLivePopWindows;
    private TimeResultPopWindows timeResultPopWindows;
    private int scrollowtype = 1;
    private boolean isFlower = true, isRefresh = true, isChatRoom = true, isRoomCamera = true, isRoomMic = false;
    private ShareRoomBoardPopWindows shareBoardPopWindows;
    /**
     * The callbacks do nothing, so share start, success, failure and cancel do not change this
     * screen.
     */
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
    private TRTCCloud mTRTCCloud;
    private String targetNmae;
    private LiveUserPopWindows liveUserPopWindows;
    private LiveUserInfoPopWinows liveUserInfoPopWinows;
    private VipUserPopWindows vipUserPopWindows;
    private int layerId;
    private AccountManager accountManager;
    private int is_under_age, is_vip;
    private MessageTipDialog mleaveDialog;
    private boolean isAllowOpenMic = true;
    private boolean isOpenMic = false;
    private boolean isAllowOpenCamera = true;
    private boolean isCutCamera = true;
    private BeautyPopWindows beautyPopWindows;
    private ACache aCache;
    private Handler mTimeHandler;
    private boolean isConnect;
    private LinearGradient linearGradient;
    private Paint mPaint;
    /**
     * Drives periodic chat-list refreshes through ChatListTimerTask. The field is final, so the
     * same Timer instance is used for the whole life of the activity.
     */
    private final Timer mChatListTimer = new Timer(); // 更新列表的定时器。
    private ChatListTimerTask mChatListTimerTask = null;
    private Timer connectTimer = new Timer();
    private boolean ischat = true;
    private boolean isinitSdk = false;
    private boolean isPush = false;
    private boolean isReset = false;
    private boolean isMainLeave = false;
    private boolean isNewPush = false;
    private boolean isNewMainMember = false;
    /**
     * Starts at 3 for every instance. Code that reads it sees 3 until it is changed.
     */
    int mySelfRole = 3;
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();
    private List<UserVideo> membertUser = new ArrayList<>();
    private boolean isShowBig;
    private long baseTimer = 0;
    private long myselfTime = 0;
    /**
     * -1 means no grid position is selected. Valid positions start at 0.
     */
    private int currentBigView = -1;
    private boolean is_myvip = false;
    private int max_num = 4;
    private boolean isShowChatSw = true;
    private boolean isNeedCard = false;
    private boolean isinitData = false;
    private boolean mReceiverTag = false;   //广播接受者标识
    private boolean isFull = false;
    private RoomReportPopWindows roomReportPopWindows;
    private boolean isShowChat = true;
    private boolean isShowVoice = true;
    private String shareContent = "我在番鱼APP学习，快来加入吧！";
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
    class ChatListTimerTask extends TimerTask {
        @Override

        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }
}
