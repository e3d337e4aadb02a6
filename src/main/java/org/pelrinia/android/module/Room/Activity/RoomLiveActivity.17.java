package org.pelrinia.android.module.Room.Activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.widget.dialog.FlowPermisssionDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.RoomReportPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareRoomBoardPopWindows;
import org.pelrinia.android.module.Room.Adapter.LiveUserAdapter;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    int mySelfRole = 3;
    private boolean isNeedCard = false;
    private List<RoomLiveMember> lists;
    @BindView(R.id.room_live_chat_recyclerview)
    RecyclerView roomLiveChatRecyclerview;
    private boolean isFull = false;
    private boolean isShowChat = true;
    private boolean isShowVoice = true;
    private CustomPopWindow userSettingPopWindow;
    private RoomReportPopWindows roomReportPopWindows;
    private AccountManager accountManager;

    private String shareContent = "我在番鱼APP学习，快来加入吧！";
    private ShareRoomBoardPopWindows shareBoardPopWindows;
    private RoomLiveInit data;
    private String id;

    private List<LiveUserBean> userBeans;
    private List<LiveUserBean> liveUsers;
    private LiveUserAdapter liveUserAdapter;
    private TRTCCloud mTRTCCloud;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    private String room_name;
    private String room_open_of_time;
    private int room_hot_num;
    private List<String> room_member_avatar;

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
                    roomReportPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
        userSettingPopWindow.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
        userSettingPopWindow.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
        shareBoardPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
}
