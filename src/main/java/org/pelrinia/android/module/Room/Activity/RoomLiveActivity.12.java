package org.pelrinia.android.module.Room.Activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live room screen: sends room-wide mic and kick commands as custom group messages, replays group
 * history into the chat list and shows connection notices from IM SDK state changes.
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_main_mic_all)
    ImageView liveMainMicAll;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;
    //用来判断是否允许上麦的参数
    private boolean isRoomMic = false;
    //是否允许开启麦克风
    private boolean isAllowOpenMic = true;
    //是否已经开麦
    private boolean isOpenMic = false;
    private TRTCCloud mTRTCCloud;
    private int is_under_age;

    public void openRoomMic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1213);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        v2TIMMessage.getMessage().setPriority(1);
        //自定义消息
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(jsonObject.toString().getBytes());
        String desc = "800";
        customElem.setDescription(desc);
        // getBytes() uses the platform default charset, UTF-8 on Android, which matches the new
        // String() decoding in HistoryChatData.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), desc, null);
        // 发送消息
        V2TIMManager.getMessageManager().sendMessage(
                message,
                "",
                chatRoomId,
                1,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The UI changes only after the send succeeds. A failed send leaves every
                        // flag and icon as it was. Any is_under_age value except 1 applies the
                        // change.
                        if (is_under_age != 1) {
                            isRoomMic = true;
                            //允许开启麦克风
                            if (isAllowOpenMic) {
                                //麦克风是否已经开启
                                if (isOpenMic) {
                                    liveMainMic.setImageResource(R.drawable.live_mic_open);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                    mTRTCCloud.startLocalAudio();
                                    // Reports the own uid, made into a string by concatenation, as
                                    // having the mic open.
                                    isOpenMic(accountManager.getAccount().getUid() + "", true);
                                } else {//没开启
                                    liveMainMic.setImageResource(R.drawable.live_mic_close);
                                    liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                }
                            } else {//麦克风不允许开启
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                            }
                            // Room type 3 uses the _vip artwork for the all-mic button.
                            if (data.getType() == 3) {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_open_vip);
                            } else {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_open);
                            }
                        }

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
    }

    public void closeRoomMic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1214);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        v2TIMMessage.getMessage().setPriority(1);
        //自定义消息
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(jsonObject.toString().getBytes());
        String desc = "800";
        customElem.setDescription(desc);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), desc, null);
// 发送消息
        V2TIMManager.getMessageManager().sendMessage(
                message,
                "",
                chatRoomId,
                1,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                        Log.e("dddddddddddd", "onProgress: " + i);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // Unlike openRoomMic, this applies only when is_under_age is exactly 0.
                        if (is_under_age == 0) {
                            isRoomMic = false;
                            liveMainMic.setImageResource(R.drawable.live_mic_close);
                            liveMemberMic.setImageResource(R.drawable.live_mic_close);
                            if (data.getType() == 3) {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer_vip);
                            } else {
                                liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer);
                            }
                            // Stops capture and reports the own uid as closed, after the icons are
                            // set to closed.
                            mTRTCCloud.stopLocalAudio();
                            isOpenMic(accountManager.getAccount().getUid() + "", false);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("dddddddddddd", "onError: code--->" + i + "desc--->" + s);
                    }
                });
    }

    public void sendoutUser(String imId, String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", 1216);
            // The kick command carries both the target's uid and IM ID. A successful send only
            // logs and does not change local state.
            jsonObject.put("out_uid", uid);
            jsonObject.put("out_imid", imId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        v2TIMMessage.getMessage().setPriority(1);
        //自定义消息
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(jsonObject.toString().getBytes());
        String desc = "800";
        customElem.setDescription(desc);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), desc, null);
// 发送消息
        V2TIMManager.getMessageManager().sendMessage(
                message,
                "",
                chatRoomId,
                1,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                        Log.i("xxxxx", "onProgress: ");
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.i("xxxxx", "onSuccess: ");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.i("xxxxx", "onError: ");
                    }
                });
    }

    /**
     * Each timer holds at most one pending task. Every reschedule cancels the previous task first,
     * and cancel() stops only that task, not the Timer.
     */
    private Timer onlineTimer = new Timer();
    private TimerTask onlinetask;
    private Timer connectTimer = new Timer();
    private TimerTask connecttask;

    class OnlineTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread. It clears isConnect so that a later success
            // does not post a second reconnect notice.
            isConnect = false;
            SysMsg("聊天室重新连接");
        }
    }

    class ConnectTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread. Setting isConnect lets the next
            // onConnectSuccess schedule the reconnect notice.
            isConnect = true;
            SysMsg("聊天室已断开连接，请检查网络");
        }
    }


    private AccountManager accountManager;
    private String chatRoomId;
    private RoomLiveInit data;
    private boolean isConnect;
    private List<RoomLiveMember> lists;

    /**
     * 获取IM的历史聊天列表
     */
    public void HistoryChatData() {
        V2TIMManager.getConversationManager().getConversation(String.format("group_%s", chatRoomId),
                new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation v2TIMConversation) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(
                chatRoomId,
                100,//最多拉取的数量
                null,//分页标准
                new V2TIMValueCallback<java.util.List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(java.util.List<V2TIMMessage> v2TIMMessages) {
                        //获取到的消息列表（按时间从新到旧排列）
                        for (int i = (v2TIMMessages.size() - 1); i >= 0; i--) {
                            V2TIMMessage message = v2TIMMessages.get(i);
                            // Messages without a group ID, or from another group, are skipped, so
                            // only this room's history is shown.
                            if (!TextUtils.isEmpty(message.getGroupID())) {
                                if (chatRoomId.equals(message.getGroupID())) {
                                    int elemType = message.getElemType();
                                    String nickName = message.getSender();
                                    String avatar = null;
                                    JSONObject jsonObject = null;
                                    int level = 2;
                                    if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                        V2TIMCustomElem customElem = message.getCustomElem();
                                        try {
                                            jsonObject = new JSONObject(new String(customElem.getData()));
                                            Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Only custom messages with type 1215 are shown.
                                        // Unparsable data leaves jsonObject null and the message
                                        // is skipped, as is any other type.
                                        if (jsonObject != null && jsonObject.optInt("type", -1) == 1215) {
                                            // A missing index falls back to 0 and a missing name
                                            // to an empty string, so a partial payload still
                                            // renders.
                                            int bigEmojiconIndex = jsonObject.optInt("bigEmojiconIndex", 0);
                                            String content = jsonObject.optString("name", "");
                                            refreshTextListView(
                                                    content,
                                                    message,
                                                    3,
                                                    "",
                                                    1,
                                                    bigEmojiconIndex,
                                                    "",
                                                    0,
                                                    "", 0);
                                        }
                                    } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                        if (message.isSelf()) {
                                            int _index = 0;
                                            // _index is the position of the sender in lists plus
                                            // one, so 0 means not a member. The loop does not
                                            // stop, so if an IM ID appears twice the last match
                                            // wins: matches at k=1 and k=4 give 5.
                                            for (int k = 0; k < lists.size(); k++) {
                                                if (lists.get(k).getIm_id().equals(message.getSender())) {
                                                    _index = k + 1;
                                                }
                                            }
                                            // Own messages always use level 1 and the name and
                                            // avatar from the logged-in account, not from the
                                            // message.
                                            handleTextMessage(message,
                                                    accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), 1, "", _index
                                            );
                                        } else {
                                            // An empty nickname keeps the sender ID as the display
                                            // name and leaves the avatar null.
                                            if (message != null && !"".equals(message.getNickName())) {
                                                nickName = message.getNickName();
                                                avatar = message.getFaceUrl();
                                            }
                                            // The first two characters of the sender ID pick the
                                            // level: YX=1, JS=2, ZJ=3, KF=4, XS=5. Any other
                                            // prefix gives 1.
                                            String sub = message.getSender().substring(0, 2);
                                            if (sub.equals("YX")) {
                                                level = 1;
                                            } else if (sub.equals("JS")) {
                                                level = 2;
                                            } else if (sub.equals("ZJ")) {
                                                level = 3;
                                            } else if (sub.equals("KF")) {
                                                level = 4;
                                            } else if (sub.equals("XS")) {
                                                level = 5;
                                            } else {
                                                level = 1;
                                            }
                                            int _index = 0;
                                            for (int k = 0; k < lists.size(); k++) {
                                                if (lists.get(k).getIm_id().equals(message.getSender())) {
                                                    _index = k + 1;
                                                }
                                            }
                                            handleTextMessage(message,
                                                    nickName, avatar, level, "", _index
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                }
        );
    }


    public void onOnline() {
        V2TIMSDKListener listener = new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                if (connectTimer != null) {
                    if (connecttask != null) {
                        connecttask.cancel();
                    }
                }
                // isConnect is true only after ConnectTimerTask has posted the disconnect notice,
                // so the reconnect notice is scheduled only when the user has seen that notice.
                if (isConnect && onlineTimer != null) {
                    if (onlinetask != null) {
                        onlinetask.cancel();
                    }
                    onlinetask = new RoomLiveActivity.OnlineTimerTask();
                    // 15 * 1000 = 15000 ms. If the connection fails again within that time,
                    // onConnectFailed cancels this task and the reconnect notice is never posted.
                    onlineTimer.schedule(onlinetask, 15 * 1000);
                }
            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                // Cancelling the pending reconnect notice first keeps a short reconnect-then-fail
                // sequence from posting both notices.
                if (onlineTimer != null) {
                    if (onlinetask != null) {
                        onlinetask.cancel();
                    }
                }
                if (connectTimer != null) {
                    if (connecttask != null) {
                        connecttask.cancel();
                    }
                    connecttask = new RoomLiveActivity.ConnectTimerTask();
                    // The disconnect notice fires 15000 ms later unless onConnectSuccess cancels
                    // it first, so brief drops produce no message.
                    connectTimer.schedule(connecttask, 15 * 1000);
                }
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                // The toast is shown before finish() so the user sees why the screen closed.
                ToastView.toast(RoomLiveActivity.this, "您的账号已在其他客户端登录！");
                finish();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
            }
        };
    }
}
