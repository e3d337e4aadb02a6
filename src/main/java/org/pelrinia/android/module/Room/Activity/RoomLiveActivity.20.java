package org.pelrinia.android.module.Room.Activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.HorTryLivePopWindows;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.TryLivePopWindows;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.UserVideo;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {




    @BindView(R.id.apply_join_live)
    TextView applyJoinLive;
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;

    private boolean isOpenMic = false;//选择麦克风是否打开
    private boolean isRoomMic = false;
    private boolean isAllowOpenMic = true;
    private boolean isCutCamera = true;
    private int currentBigView = -1;
    private int max_num = 4;
    private boolean isFull = false;
    private boolean isShowVoice = true;
    private boolean isShowBig;



    private String id;
    private int is_under_age;
    private TryLivePopWindows tryLivePopWindows;
    private AccountManager accountManager;
    private String targetNmae;
    private String crowd_id;
    private String crowd_task_id;
    private TRTCCloud mTRTCCloud;
    private RoomLiveInit data;
    private HorTryLivePopWindows horTryLivePopWindows;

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
            tryLivePopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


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
            horTryLivePopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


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
            relationExamPopWindows.showAtLocation(context.findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }


    //标签-窗口与每个窗口的各个视图的组件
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

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_room_live;
    }


}
