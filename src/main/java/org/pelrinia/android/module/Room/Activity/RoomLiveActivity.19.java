package org.pelrinia.android.module.Room.Activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.tencent.trtc.TRTCCloud;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.HorTryLivePopWindows;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.LiveUserPopWindows;
import org.pelrinia.android.lib.widget.pop.TryLivePopWindows;
import org.pelrinia.android.lib.widget.pop.VipUserPopWindows;
import org.pelrinia.android.module.Room.Adapter.LiveUserAdapter;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private AccountManager accountManager;

    @BindView(R.id.apply_join_live)
    TextView applyJoinLive;

    private String crowd_id;
    private String crowd_task_id;
    private RoomLiveInit data;
    private HorTryLivePopWindows horTryLivePopWindows;
    private String id;
    private int is_under_age;

    private List<RoomLiveMember> lists;

    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;

    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;

    @BindView(R.id.live_people_num_tv)
    TextView livePeopleNumTv;

    private LiveUserAdapter liveUserAdapter;
    private LiveUserPopWindows liveUserPopWindows;
    private List<LiveUserBean> liveUsers;
    private TRTCCloud mTRTCCloud;

    @BindView(R.id.room_info_people)
    TextView roomInfoPeople;

    private String targetNmae;
    private TryLivePopWindows tryLivePopWindows;
    private List<LiveUserBean> userBeans;
    private VipUserPopWindows vipUserPopWindows;

    private boolean isRoomMic = false;
    private boolean isAllowOpenMic = true;
    private boolean isOpenMic = false;
    private boolean isCutCamera = true;
    /**
     * Seats per room, used by isMemberFull to decide when the join button shows as full.
     */
    private int max_num = 4;
    private boolean isFull = false;
    private boolean isShowVoice = true;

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

                                        tryLivePopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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

                                        horTryLivePopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
}
