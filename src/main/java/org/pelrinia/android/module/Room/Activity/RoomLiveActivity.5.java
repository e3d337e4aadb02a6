package org.pelrinia.android.module.Room.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.List;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.TRC.GenerateTestUserSig;
import org.pelrinia.android.lib.model.BeautyModel;
import org.pelrinia.android.lib.utils.BeautyManner;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.HorTryLivePopWindows;
import org.pelrinia.android.lib.widget.pop.TryLivePopWindows;
import org.pelrinia.android.module.Room.Fragment.LiveLoadingFragment;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.joinLiveResult;
import org.pelrinia.android.module.Room.Service.FloatVideoWindowService;
import org.pelrinia.android.module.Room.Service.HomeWatcherReceiver;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;

/**
 * 直播房间
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private String id;
    private RoomLiveInit data;
    private AccountManager accountManager;
    private FragmentManager manager ;
    private LiveLoadingFragment liveLoadingFragment;
    private int peopleNum = 1;
    private ACache aCache;
    private List<RoomLiveMember> lists;
    private TRTCCloud mTRTCCloud;
    private boolean isRoomCamera=true;
    private boolean isOpenMic=false;
    private boolean isAllowOpenCamera=true;
    private boolean isCutCamera=true;
    private TryLivePopWindows tryLivePopWindows;
    private HorTryLivePopWindows horTryLivePopWindows;
    private int start_time,end_time;
    private TXBeautyManager txBeautyManager;
    private String weekTime,dayTime;
    private int cradTime;
    private int intentType;
    private boolean isPush = false;
    private boolean isReset = false;
    private boolean isNewPush = false;
    int mySelfRole = 3;

    @BindView(R.id.leave_room_loading)
    AVLoadingIndicatorView leaveRoomLoading;
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;

    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();
    private HomeWatcherReceiver mHomeWatcher;
    private boolean mReceiverTag = false;
    private boolean isFull = false;
    private boolean isInitJoin = false;
    private boolean mServiceBound = false;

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
    private boolean isNeedCard = false;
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


}
