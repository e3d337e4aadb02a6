package org.pelrinia.android.module.Room.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.rxbus.RxBus;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.functions.Consumer;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.widget.MyIm;
import org.pelrinia.android.lib.widget.dialog.LiveRuleDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.module.Room.Adapter.LiveUserAdapter;
import org.pelrinia.android.module.Room.Fragment.LiveLoadingFragment;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.Service.Constents;
import org.pelrinia.android.module.Room.Service.HomeWatcherReceiver;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * Live study room screen. It is entered through showFinish or showVip, which gate entry on the
 * IsAbolescent flag. It rebuilds its layout for the current orientation and only loads room data
 * once audio and camera are available.
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    @BindView(R.id.live_people_recyclewrview)
    RecyclerView livePeopleRecyclewrview;
    @BindView(R.id.living_chat_input_edit)
    EditText livingChatInputEdit;
    @BindView(R.id.leave_room_loading)
    AVLoadingIndicatorView leaveRoomLoading;
    @BindView(R.id.room_live_chat_lay)
    RelativeLayout roomLiveChatLay;
    @BindView(R.id.living_chat_bottom_lay)
    LinearLayout chatBottom;
    @BindView(R.id.living_chat_input_lay)
    LinearLayout livingChatInputLay;
    @BindView(R.id.room_live_main_lay)
    RelativeLayout roomLiveMainLay;
    @BindView(R.id.room_live_parter_lay)
    LinearLayout roomLiveParterLay;
    @BindView(R.id.room_live_info_lay)
    LinearLayout roomLiveInfoLay;
    @BindView(R.id.room_live_chat_recyclerview)
    RecyclerView roomLiveChatRecyclerview;
    private List<RoomLiveMember> lists;
    private LiveUserAdapter liveUserAdapter;
    private List<LiveUserBean> liveUsers;
    private List<LiveUserBean> userBeans;
    private String id;//房间号
    private boolean isEmjoyshow = false;
    protected LayoutInflater layoutInflater;
    protected InputMethodManager inputManager;
    protected EmojiconMenuBase emojiconMenu;
    /**
     * Defaults to 3. Only roles 1 and 2 start the floating video service when Home is pressed.
     */
    int mySelfRole = 3;//用户角色
    private AccountManager accountManager;
    private List<String> room_member_avatar;
    private String crowd_id;
    private String crowd_task_id;
    private boolean isShowBig;
    private int intentType;
    private int widthPixels;//屏幕宽
    private int heightPixels;//屏幕高
    private ACache aCache;
    private LinearLayout linearLayout;
    private FragmentManager manager;
    private LiveLoadingFragment liveLoadingFragment;
    /**
     * Stays -1 until a landscape layout sets it to 0.
     */
    private int currentBigView = -1;
    private boolean is_myvip = false;
    private HomeWatcherReceiver mHomeWatcher;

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
        // Any RefreshVip event on the bus re-fetches the VIP state.
        BusProvider.getBus().subscribe(RefreshVip.class, new RxBus.Callback<RefreshVip>() {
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

    private boolean isFull = false;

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
                        InputStream ims = getAssets().open(String.format("emoticon/emoji_%d.png", emojicon.getIndex()));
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
}
