package org.pelrinia.android.module.Room.Activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.github.florent37.viewanimator.ViewAnimator;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.UserVideo;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private TRTCCloud mTRTCCloud;

    private AccountManager accountManager;
    @BindView(R.id.apply_join_live)
    TextView applyJoinLive;
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;

    /**
     * Views and clock for one seat. The class is an inner class because it reads the activity's
     * mTRTCCloud, accountManager, data, baseTimer, isCutCamera, the mic flags and leave_bg.
     */
    public class VideoViewHolder {
        @BindView(R.id.room_camera_video)
        TXCloudVideoView otherView;
        @BindView(R.id.room_camera_info_lay)
        RelativeLayout roomCameraInfoLay;
        @BindView(R.id.room_apply_join_live)
        LinearLayout applyJoinLive;
        @BindView(R.id.room_apply_join_live_icon)
        ImageView roomApplyJoinLiveIcon;
        @BindView(R.id.room_camera_leave)
        ImageView roomCameraLeave;
        @BindView(R.id.other_open_room_voice)
        ImageView otherOpenRoomVoice;
        @BindView(R.id.other_open_room_mic)
        ImageView otherOpenRoomMic;
        @BindView(R.id.other_user_headerig)
        CircleImageView otherUserHeaderig;
        @BindView(R.id.other_user_dot)
        View otherUserDot;
        @BindView(R.id.other_user_time)
        TextView otherUserTime;
        @BindView(R.id.user_main_tag)
        TextView userMainTag;

        private UserVideo userVideo;
        private Handler userTimeHandler;
        private long userBaseTimer = 0;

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
                    // of the base. For example, 3725 seconds shows 01:02:05.
                    userBaseTimer++;

                    long time = userBaseTimer;
                    String hh = new DecimalFormat("00").format(time / 3600);
                    String mm = new DecimalFormat("00").format(time % 3600 / 60);
                    String ss = new DecimalFormat("00").format(time % 60);
                    String timeFormat;
                    if (time > 3600) {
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

    private RoomLiveInit data;
    private String id;
    private int is_under_age;
    private boolean isRoomMic = false;
    private boolean isAllowOpenMic = true;
    private boolean isOpenMic = false;
    private boolean isCutCamera = true;
    /**
     * The default role 3 takes the plain leave path in InfoTimerTask.
     */
    int mySelfRole = 3;
    /**
     * Added to every seat's elapsed time when its clock is set.
     */
    private long baseTimer = 0;

    /**
     * TimerTasks run on the Timer thread; this one posts what 0 to mHandler instead of touching
     * the UI itself.
     */
    class ChatListTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * isConnect is set true by the disconnect task and false by the reconnect task.
     */
    private boolean isConnect;
    //聊天室断开连接
    class ConnectTimerTask extends TimerTask {
        @Override
        public void run() {
            //连接失败
            isConnect = true;
            SysMsg("聊天室已断开连接，请检查网络");
        }
    }

    class OnlineTimerTask extends TimerTask {
        @Override
        public void run() {
            //重新连接
            isConnect = false;
            SysMsg("聊天室重新连接");
        }
    }

    /**
     * Roles 1 and 2 leave by removing their own live seat with room_id and uid. Every other role
     * sends a plain room leave.
     */
    class InfoTimerTask extends TimerTask {
        @Override
        public void run() {
            //离开房间
            if (mySelfRole == 1 || mySelfRole == 2) {
                Map<String, String> maps = new HashMap<>();
                maps.put("room_id", id);
                maps.put("uid", "" + accountManager.getAccount().getUid());
                getP().RemoveLive(RoomLiveActivity.this, maps, 0);
            } else {
                SendLeaveRoom();
            }
        }
    }

    /**
     * Six away backgrounds; the random pick above draws only from indexes 0 to 4.
     */
    private int[] leave_bg = {
            R.drawable.live_leave_bg1,
            R.drawable.live_leave_bg2,
            R.drawable.live_leave_bg3,
            R.drawable.live_leave_bg4,
            R.drawable.live_leave_bg5,
            R.drawable.live_leave_bg6,
    };

}
