package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.LivingInfoDialog;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private String id;

    private AccountManager accountManager;

    private String chatRoomId;


    /**
     * One Timer is kept for the activity's lifetime. Only its tasks are cancelled and replaced.
     */
    private Timer InfoTimer = new Timer();

    private TimerTask Infotask;

    public void showInfoDialog(String title, String content) {
        // Walks up to the outermost parent activity, so the dialog is attached to that window when
        // this activity is embedded in another.
        Activity activity = this;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        LivingInfoDialog dialog = new LivingInfoDialog(activity, R.style.color_dialog, new LivingInfoDialog.OnStatusListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, int tag) {
                // Only tag 1 is handled. When the SDK is initialised, the pending auto task is
                // cancelled so that the leave notice is sent once, from here. Otherwise the screen
                // just closes.
                if (tag == 1) {
                    if (isinitSdk) {
                        if (InfoTimer != null) {
                            if (Infotask != null) {
                                Infotask.cancel();
                            }
                        }
                        dialog.dismiss();
                        SendLeaveRoom();

                    } else {
                        dialog.dismiss();
                        finish();
                    }

                }
            }
        }, title, content);
        // Any earlier pending task is cancelled first, so only the latest dialog's 5000 ms
        // countdown can fire. The Timer itself stays alive and is reused.
        if (InfoTimer != null) {
            if (Infotask != null) {
                Infotask.cancel();
            }
            Infotask = new InfoTimerTask();
            InfoTimer.schedule(Infotask, 5000);
        }
        dialog.show();
    }

    /**
     * Decides what confirming the info dialog does: send the leave notice, or just finish.
     */
    private boolean isinitSdk = false;

    class InfoTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread 5 seconds after the info dialog is shown,
            // unless it is cancelled first. Roles 1 and 2 ask the presenter to remove the live
            // record. Every other role sends the leave notice instead.
            if (mySelfRole == 1 || mySelfRole == 2) {
                Map<String, Object> obj = new HashMap<>();
                obj.put("room_id",id);
                obj.put("uid",accountManager.getAccount().getUid()+"");
                getP().RemoveLive(RoomLiveActivity.this, obj, 0);
            } else {
                SendLeaveRoom();
            }
        }
    }

    public void LeaveIMChatRoom() {
        // The role drops to 3 before the quit request. releaseLive runs on both success and error,
        // so the session is released even if quitting the group fails.
        mySelfRole = 3;
        V2TIMManager.getInstance().quitGroup(chatRoomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                releaseLive();

            }

            @Override
            public void onError(int code, String desc) {
                releaseLive();
            }
        });
    }


    private boolean ischat = true;


    /**
     * Announces that this user is joining, with type 1201. Unlike the leave notices, it also
     * carries the avatar.
     */
    public void SendAddRoom() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1201);
            // ischat is sent as 1 or 0 rather than as a JSON boolean. Every message that carries
            // it uses the same encoding.
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("avatar", accountManager.getAccount().getAvatar());
            object.put("im_id", accountManager.getAccount().getIm_id());
            // uid is sent as a string, made by appending "" to the account uid.
            object.put("uid",accountManager.getAccount().getUid()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        // Every room signal shares the description "800". The type field in the JSON payload tells
        // them apart.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        // This goes to the group in id, while every other send here uses chatRoomId. The receiver
        // is empty, the priority is 1, delivery is not limited to online users, and there is no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", id, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }


    /**
     * Leave notice, type 1202. The group is quit only after the notice is sent. If sending fails,
     * the client stays in the group and only logs the error.
     */
    public void SendLeaveRoom() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1202);
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("dddddddddddd", "onError: " + "code--->" + code + "desc--->" + desc);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

                LeaveIMChatRoom();
                Log.e("dddddddddddd", "onSuccess: ");
            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }


    /**
     * The same 1202 leave notice, plus new_uid naming who takes over. It quits the group once sent
     * and does nothing on failure.
     */
    public void SendMainLeaveRoom(String new_uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1202);
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");
            // new_uid is put as given. With org.json, a null value removes the key, so a null
            // new_uid leaves it out.
            object.put("new_uid", new_uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LeaveIMChatRoom();
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }


    /**
     * 发送下麦消息，成功后自己转为普通成员
     * @param new_uid
     */
    public void SendOffOnline(String new_uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1218);
            if (ischat) {
                object.put("ischat", 1);
            } else {
                object.put("ischat", 0);
            }
            object.put("client", 0);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");
            // new_uid is sent only when it is non-empty, so a null or "" argument produces a
            // message without that key.
            if (!TextUtils.isEmpty(new_uid)) {
                object.put("new_uid",new_uid+"");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            // If the step-down notice fails to send, this client quits the group and releases the
            // live session instead of staying on the mic.
            @Override
            public void onError(int code, String desc) {
                LeaveIMChatRoom();
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Only roles 1 and 2 go through the full step-down, and both branches run the same
                // steps in the same order. Role 3 only drops its own entry from the live user
                // list.
                if (mySelfRole == 1) {
                    offlineVideo(accountManager.getAccount().getUid() + "");
                    // Removes every entry with this account's uid, duplicates included, before the
                    // owner flags are recomputed. lists must be non-null when the role is 1 or 2.
                    Iterator<RoomLiveMember> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        RoomLiveMember user = iterator.next();
                        if (accountManager.getAccount().getUid() == user.getUid()) {
                            iterator.remove();
                        }
                    }
                    // When new_uid is given, the member whose uid string equals it gets is_owner 1
                    // and every other member is reset to 0, so at most one owner is left in lists.
                    // If new_uid matches nobody, every member ends with 0.
                    if (!TextUtils.isEmpty(new_uid)) {
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (new_uid.equals(lists.get(i).getUid() + "")) {
                                    lists.get(i).setIs_owner(1);
                                } else {
                                    lists.get(i).setIs_owner(0);
                                }
                            }
                        }
                    }
                    isMemberFull();
                    removeOffLiveUser(accountManager.getAccount().getIm_id());
                    initRoomMember();
                    // Adds this account back to the live user list as an ordinary member with role
                    // 3, after removeOffLiveUser has dropped its old entry by im_id.
                    LiveUserBean user = new LiveUserBean();
                    user.setNickname(accountManager.getAccount().getNickname());
                    user.setAvatar(accountManager.getAccount().getAvatar());
                    user.setIm_id(accountManager.getAccount().getIm_id());
                    user.setRole(3);
                    user.setUid(accountManager.getAccount().getUid() + "");
                    addLiveUser(user);

                    // The entry added just above already has role 3, so the field is set to match
                    // before the role and the layout are refreshed.
                    mySelfRole = 3;
                    updateRole();
                    changeRoleLay();
                } else if (mySelfRole == 2) {
                    offlineVideo(accountManager.getAccount().getUid() + "");
                    Iterator<RoomLiveMember> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        RoomLiveMember user = iterator.next();
                        if (accountManager.getAccount().getUid() == user.getUid()) {
                            iterator.remove();
                        }
                    }
                    if (!TextUtils.isEmpty(new_uid)) {
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (new_uid.equals(lists.get(i).getUid() + "")) {
                                    lists.get(i).setIs_owner(1);
                                } else {
                                    lists.get(i).setIs_owner(0);
                                }
                            }
                        }
                    }
                    isMemberFull();
                    removeOffLiveUser(accountManager.getAccount().getIm_id());
                    initRoomMember();
                    LiveUserBean user = new LiveUserBean();
                    user.setNickname(accountManager.getAccount().getNickname());
                    user.setAvatar(accountManager.getAccount().getAvatar());
                    user.setIm_id(accountManager.getAccount().getIm_id());
                    user.setRole(3);
                    user.setUid(accountManager.getAccount().getUid() + "");
                    addLiveUser(user);

                    mySelfRole = 3;
                    updateRole();
                    changeRoleLay();
                } else if (mySelfRole == 3) {
                    removeOffLiveUser(accountManager.getAccount().getIm_id());
                }


            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }

    /**
     * 通知移除指定成员
     * @param new_uid
     * @param reomve_uid
     */
    public void SendRemoveOther(String new_uid,String reomve_uid) {
        // Removal notice, type 1217. It carries no role, name or sender uid. The key reomve_uid is
        // sent with exactly that spelling. If sending fails, this client quits the group.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1217);
            object.put("client",0);
            object.put("new_uid", new_uid);
            object.put("reomve_uid",reomve_uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
            @Override
            public void onError(int code, String desc) {

                LeaveIMChatRoom();
            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }


    /**
     * 申请上麦
     */
    public void SendjoinLiveApply() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1205);
            // client is 2 in the mic request and the messages after it, while the join, leave,
            // step-down and removal messages send 0.
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                SysMsg("上麦请求已发送至学委");
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }

    /**
     * @param is_allow 是否同意
     * @param to_uid
     */
    public void SendAllowJionLive(boolean is_allow, String to_uid, String s, String s1) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1206);
            object.put("client", 2);
            object.put("role", mySelfRole);
            // is_allow is 1 for agree and 2 for refuse, never 0.
            if (is_allow) {
                object.put("is_allow", 1);
            } else {
                object.put("is_allow", 2);
            }
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("to_uid", to_uid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

                LeaveIMChatRoom();
            }

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onProgress(int progress) {

            }
        });


    }


    /**
     * 发送成员信息消息
     *
     * @param member
     */
    public void sendMemberMessage(RoomLiveMember member) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1207);
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid", accountManager.getAccount().getUid() + "");
            // The member is serialized with fastjson into a string, so it travels as a JSON string
            // value nested inside the payload, not as an object.
            object.put("member", JSON.toJSONString(member));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            // The local member list is refreshed only after the member message has been sent.
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                SysMsg("开始学习");
                initRoomMember();
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 通知停止推流
     */
    public void SendStopPush() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1210);
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("txtxtx", "onSuccess:停止推流成功 ");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("txtxtx", "onError:停止推流失败 ");

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 允许老学委离开
     */
    public void SendAllowOldMainMemberLeave() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1211);
            object.put("client", 2);
            object.put("role", mySelfRole);
            object.put("name", accountManager.getAccount().getNickname());
            object.put("im_id", accountManager.getAccount().getIm_id());
            object.put("uid",accountManager.getAccount().getUid()+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().setPriority(1);
        V2TIMCustomElem customElem = new V2TIMCustomElem();
        customElem.setData(object.toString().getBytes());
        customElem.setDescription("800");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(object.toString().getBytes(), "800", null);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("txtxtx", "onSuccess:允许老学委离开 ");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("txtxtx", "onError:允许老学委离开 ");

            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }


    /**
     * Updated in place by SendOffOnline. After a step-down that names a new owner, at most one
     * entry has is_owner 1.
     */
    private List<RoomLiveMember> lists;
    /**
     * Starts as 3, the ordinary member role. Roles 1 and 2 are the ones that call offlineVideo
     * when they step down.
     */
    int mySelfRole = 3;
}
