package org.pelrinia.android.module.Room.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.RoomLiveManager;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.widget.RoomOpenTimeDialog;
import org.pelrinia.android.lib.widget.dialog.CloseRoomDialog;
import org.pelrinia.android.lib.widget.dialog.FlowPermisssionDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.LiveUserPopWindows;
import org.pelrinia.android.lib.widget.pop.VipUserPopWindows;
import org.pelrinia.android.module.Room.Adapter.LiveUserAdapter;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Service.Constents;
import org.pelrinia.android.module.Room.Service.FloatVideoWindowService;
import org.pelrinia.android.module.Room.Service.HomeWatcherReceiver;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    @BindView(R.id.room_info_people)
    TextView roomInfoPeople;

    @BindView(R.id.live_people_num_tv)
    TextView livePeopleNumTv;

    private String id;


    private LiveUserAdapter liveUserAdapter;

    private LiveUserPopWindows liveUserPopWindows;
    private VipUserPopWindows vipUserPopWindows;

    private List<LiveUserBean> liveUsers;
    private List<LiveUserBean> userBeans;

    private boolean isRoomCamera = true;              //房间内允许开启摄像头
    private boolean isAllowOpenCamera = true;         //是否允许开启摄像头
    private boolean isCutCamera = true;                //是否是前置摄像头

    private Timer InfoTimer = new Timer();             //其他信息相关的定时器
    private TimerTask Infotask;

    private TRTCCloud mTRTCCloud;

    private boolean isinitSdk = false;

    private RoomLiveInit data;

    int mySelfRole = 3; // 1：房主  2：普通讲师 3：学生
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();       //视频容器
    private List<RoomLiveMember> lists;

    private long baseTimer = 0;      //计时
    private long myselfTime = 0;

    private long excessTime;
    private long excessOpenTime; //剩余时间

    private Handler mTimeHandler;
    private boolean isinitData = false;

    private ACache aCache;
    private AccountManager accountManager;

    private HomeWatcherReceiver mHomeWatcher;
    private boolean mReceiverTag = false;
    private boolean mServiceBound = false;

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

    //设置退出timer
    class InfoTimerTask extends TimerTask {

        @Override
        public void run() {
            if (mySelfRole == 1 || mySelfRole == 2) {
                Map<String, String> map = new HashMap<>();
                map.put("room_id", id);
                map.put("uid", accountManager.getAccount().getUid() + "");
                getP().RemoveLive(RoomLiveActivity.this, map, 0);
            } else {
                SendLeaveRoom();
            }
        }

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

}
