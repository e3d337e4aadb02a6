package org.pelrinia.android.module.Room.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.trtc.TRTCCloud;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.EmoticonUtil;
import org.pelrinia.android.lib.utils.IsEmojiUntils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.LiveRuleDialog;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.lib.widget.pop.LiveUserPopWindows;
import org.pelrinia.android.lib.widget.pop.VipUserPopWindows;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.Account.AccountManager;

// Handles click events on the room's controls: joining, microphone and camera toggles,
// the member and user pop-ups, the emoji and text chat input, sending chat messages,
// and the rule and invite buttons.
public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private AccountManager accountManager;
    @BindView(R.id.living_chat_bottom_lay)
    LinearLayout chatBottom;
    private RoomLiveInit data;
    protected EmojiconMenuBase emojiconMenu;
    private String id;
    private int is_under_age;
    private List<RoomLiveMember> lists;
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;
    private List<LiveUserBean> liveUsers;
    @BindView(R.id.living_chat_input_edit)
    EditText livingChatInputEdit;
    @BindView(R.id.living_chat_input_lay)
    LinearLayout livingChatInputLay;
    @BindView(R.id.show_chat_show)
    ImageView showChatShow;
    @BindView(R.id.show_chat_show_lay)
    RelativeLayout showChatShowLay;
    @BindView(R.id.show_chat_switch_lay)
    LinearLayout showChatSwitchLay;
    private List<LiveUserBean> userBeans;

    /**
     * Gates opening the chat input. Chat input stays unavailable until this is true.
     */
    public boolean isInitTx = false;

    //表情
    private boolean isEmjoyshow = false;


    private TRTCCloud mTRTCCloud;


    private boolean isChatRoom = true;

    private boolean isRoomMic = false;
    private boolean isAllowOpenMic = true;
    private boolean isOpenMic = false;
    private boolean isCutCamera = true;
    private boolean ischat = true;
    int mySelfRole = 3;

    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();

    private LiveUserPopWindows liveUserPopWindows;
    private VipUserPopWindows vipUserPopWindows;

    private boolean is_myvip = false;
    /**
     * Seat limit used by the join check.
     */
    private int max_num = 4;
    private boolean isShowChatSw = true;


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

                    vipUserPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                    liveUserPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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

                    vipUserPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                    liveUserPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                V2TIMMessage two = null;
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
                    ImageSpan[] list = editable.getSpans(0, editable.length(), ImageSpan.class);
                    for (ImageSpan complete : sortByIndex(editable, list)) {
                        final int start = editable.getSpanStart(complete);

                        final int end = editable.getSpanEnd(complete);
                        if (cursor < start) {
                            V2TIMTextElem textElem = new V2TIMTextElem();
                            textElem.setText(editable.subSequence(cursor, start).toString());
                            // The first piece decides the message type: a text message if it
                            // starts with text, a face message if it starts with a face. Later
                            // pieces are appended to that first element, whichever type it is.
                            if (two == null) {
                                two = V2TIMManager.getMessageManager().createTextMessage(editable.subSequence(cursor, start).toString());
                            } else {
                                if (two.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                    two.getTextElem().appendElem(textElem);
                                } else if (two.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                    two.getFaceElem().appendElem(textElem);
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
                        if (two == null) {
                            two = V2TIMManager.getMessageManager().createFaceMessage(index, EmoticonUtil.emoticonData[index].getBytes(StandardCharsets.UTF_8));
                        } else {
                            if (two.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                two.getTextElem().appendElem(faceElem);
                            } else if (two.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                two.getFaceElem().appendElem(faceElem);
                            }
                        }
                    }

                    // Text after the last span, or the whole input when there are no spans, is
                    // added here.
                    if (cursor < editable.length()) {
                        V2TIMTextElem textElem = new V2TIMTextElem();
                        textElem.setText(editable.subSequence(cursor, editable.length()).toString());
                        if (two == null) {
                            two = V2TIMManager.getMessageManager().createTextMessage(editable.subSequence(cursor, editable.length()).toString());
                        } else {
                            if (two.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                two.getTextElem().appendElem(textElem);
                            } else if (two.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                two.getFaceElem().appendElem(textElem);
                            }
                        }
                    }
                }
                // The built message is flattened back into one plain string. Element type 1 (text)
                // is appended as it is. Element type 8 (face) is replaced by its emoticonData
                // entry, so faces go out as their emoticon text inside a single text message, not
                // as face elements.
                V2TIMMessage empty = new V2TIMMessage();
                SpannableStringBuilder sparseArray = new SpannableStringBuilder();
                if (two != null) {
                    if (two.getMessage() != null) {
                        List<MessageBaseElement> messageBaseElements = two.getMessage().getMessageBaseElements();
                        if (messageBaseElements != null && messageBaseElements.size() > 0) {
                            for (int i = 0; i < messageBaseElements.size(); i++) {
                                if (messageBaseElements.get(i).getElementType() == 1) {
                                    String text = ((TextElement) messageBaseElements.get(i)).getTextContent();
                                    sparseArray.append(text);
                                } else if (messageBaseElements.get(i).getElementType() == 8) {
                                    FaceElement faceElement = ((FaceElement) messageBaseElements.get(i));
                                    sparseArray.append(EmoticonUtil.emoticonData[faceElement.getFaceIndex()]);
                                }
                            }
                        }
                    }
                }
                // When flattening gives no text, the blank V2TIMMessage created above is handed to
                // sendGroupText instead.
                sendGroupText(sparseArray.length() > 0 ? instance.createTextMessage(sparseArray.toString()) : empty);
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


}
