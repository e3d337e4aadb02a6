package org.pelrinia.android.module.Room.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.suke.widget.SwitchButton;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshRoom;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.dialog.CloseRoomDialog;
import org.pelrinia.android.lib.widget.dialog.LiveAgeDialog;
import org.pelrinia.android.lib.widget.dialog.LiveRefuseDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.module.Room.Adapter.LiveChatAdapter;
import org.pelrinia.android.module.Room.Adapter.LiveUserAdapter;
import org.pelrinia.android.module.Room.Model.ChatEntity;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.RoomTag;
import org.pelrinia.android.module.Room.Service.FloatVideoWindowService;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {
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
                if (!TextUtils.isEmpty(((RoomTag) data.getTag().get(i)).getName())) {
                    LinearLayout.LayoutParams jllpTagInfo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    jllpTagInfo.rightMargin = (int) getResources().getDimension(R.dimen.dp_4);
                    TextView tagTV = new TextView(context);
                    tagTV.setText(((RoomTag) data.getTag().get(i)).getName());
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

    private RoomLiveInit data;//房间数据

    protected EmojiconMenuBase emojiconMenu;//表情

    private boolean isEmjoyshow = false;//是否显示表情

    private boolean isRoomCamera = true;//用户摄像头是否开启

    private boolean isRoomMic = false;//房间麦克风是否开启

    private boolean isAllowOpenMic = true;//是否允许开启麦克风（用户设置）

    private boolean isOpenMic = false;//是否开启麦克风

    private boolean isAllowOpenCamera = true;//是否允许开启摄像头（用户设置）

    private boolean isCutCamera = true;//true前置，false后置

    /**
     * One timer is shared by all forced-exit tasks of this screen. It is created with the
     * activity.
     */
    private Timer InfoTimer = new Timer();

    private TimerTask Infotask;

    /**
     * Starts as visitor. It changes only through the member matching in setData.
     */
    int mySelfRole = 3;//3游客 ，2普通成员，1房主

    private int room_hot_num;
    private int is_vip;
    private int is_under_age;
    private String room_name;
    private String room_open_of_time;
    private long excessTime;//可换房剩余时间
    private long excessOpenTime;//可用倒计时
    private String id;
    private String chatRoomId;

    /**
     * Default used until setData copies the server value.
     */
    private int max_num = 4;//最大人数
    private ACache aCache;

    private boolean isinitData = false;
    /**
     * Gates the role, audio and preview setup at the end of setData.
     */
    private boolean isInitJoin = false;

    @BindView(R.id.show_chat_show_lay)
    RelativeLayout showChatShowLay;

    @BindView(R.id.living_chat_bottom_lay)
    LinearLayout chatBottom;

    @BindView(R.id.living_chat_input_lay)
    LinearLayout livingChatInputLay;

    @BindView(R.id.room_live_chat_recyclerview)
    RecyclerView roomLiveChatRecyclerview;

    //房间成员列表
    private List<RoomLiveMember> lists;

    /**
     * Cells are matched to members by their position in lists.
     */
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();

    private LiveChatAdapter mChatMsgListAdapter;
    private ArrayList<ChatEntity> mArrayListChatEntity;

    private LiveUserAdapter liveUserAdapter;

    private AccountManager accountManager;

    @BindView(R.id.vip_invite_btn)
    ImageView vipInviteBtn;

    @BindView(R.id.apply_join_live)
    TextView applyJoinLive;//申请上麦

    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;//用户麦克风开关状态

    @BindView(R.id.live_main_mic_all)
    ImageView liveMainMicAll;//全体麦克风开关状态

    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;//普通成员麦克风开关状态

    @BindView(R.id.show_chat_switch)
    SwitchButton showChatSwitch;//聊天列表隐藏开关
    @BindView(R.id.show_chat_switch_lay)
    LinearLayout showChatSwitchLay;

    @BindView(R.id.live_room_title)
    TextView liveUserNickname;

    @BindView(R.id.room_live_tag_lay)
    LinearLayout roomLiveTagLay;

    @BindView(R.id.room_info_hot)
    TextView roomInfoHot;//直播间热度值

    @BindView(R.id.live_people_num_icon)
    ImageView livePeopleNumIcon;

    @BindView(R.id.live_people_num_tv)
    TextView livePeopleNumTv;

    @BindView(R.id.room_live_time)
    TextView roomLiveTime;

    private boolean mServiceBound = false;

    private int intentType;//直播间页面跳转状态

    private TRTCCloud mTRTCCloud;

    /**
     * Forced exit when the room is closed, joining is refused, or the age check fails.
     */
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
}
