package org.pelrinia.android.module.Room.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Room.Adapter.LiveUserAdapter;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.UserVideo;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private String id;
    private int is_under_age;
    private String chatRoomId;
    private RoomLiveInit data;
    private LiveUserAdapter liveUserAdapter;
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_main_mic_all)
    ImageView liveMainMicAll;
    private boolean isRoomMic = false;
    private boolean isAllowOpenMic = true;
    private boolean isOpenMic = false;
    private AccountManager accountManager;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;
    private boolean isNewPush=false;
    private TRTCCloud mTRTCCloud;
    private List<RoomLiveMember> lists;
    int mySelfRole = 3;
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();

    private long excessTime;

    private void parseIMMessage(List<V2TIMMessage> list) {
        V2TIMMessage mMessage;
        int size = list.size();
        int i1 = 0;
        for (int j = list.size() - 1; j >= 0; j--) {
            mMessage = list.get(j);
            if (TextUtils.isEmpty(mMessage.getGroupID()) || !chatRoomId.equals(mMessage.getGroupID())) {
                continue;
            }
            //获取自定义消息
            int type = mMessage.getElemType();
            String sender = mMessage.getSender();
            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || type == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                if (mMessage.isSelf()) {
                    i1 = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(mMessage.getSender())) {
                            i1 = i + 1;
                        }
                    }
                    //本人
                    handleTextMessage(mMessage, accountManager.getAccount().getNickname(),
                            accountManager.getAccount().getAvatar(), 1, "", i1);
                } else {
                    String headUrl = null;
                    String sendName;
                    if (mMessage != null && !"".equals(mMessage.getNickName())) {
                        //优先拿最新的昵称头像
                        sendName = mMessage.getNickName();
                        headUrl = mMessage.getFaceUrl();
                    } else {
                        sendName = sender;
                    }
                    i1 = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(mMessage.getSender())) {
                            i1 = i + 1;
                        }
                    }
                    handleTextMessage(mMessage, sendName, headUrl, 1, "", i1);
                }
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = mMessage.getCustomElem();
                byte[] bytes = customElem.getData();
                String s = new String(bytes);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    continue;
                }
                int type1 = jsonObject.optInt("type", -1);
                switch (type1) {
                    case 1201://加入房间
                        String name = jsonObject.optString("name");
                        int client = jsonObject.optInt("client", -1);
                        String uid = jsonObject.optString("uid");
                        String im_id = jsonObject.optString("im_id");
                        int role = jsonObject.optInt("role");
                        String avatar = jsonObject.optString("avatar");
                        SysMsg(name + "来了");
                        LiveUserBean liveUserBean = new LiveUserBean();
                        liveUserBean.setNickname(name);
                        liveUserBean.setAvatar(avatar);
                        liveUserBean.setIm_id(im_id);
                        liveUserBean.setRole(role);
                        liveUserBean.setUid(uid);
                        addLiveUser(liveUserBean);
                        liveUserAdapter.notifyDataSetChanged();
                        break;
                    case 1202://有人离开房间
                        String uid1 = jsonObject.optString("uid");
                        String im_id1 = jsonObject.optString("im_id");
                        int role1 = jsonObject.optInt("role");
                        String new_uid = jsonObject.optString("new_uid");
                        if (role1 == 1) {
                            offlineVideo(uid1);
                            Iterator<RoomLiveMember> iterator = lists.iterator();
                            while (iterator.hasNext()) {
                                if (uid1.equals( iterator.next().getUid() + "")) {
                                    iterator.remove();
                                }
                            }
                            //判断是否转学委权限
                            if (!TextUtils.isEmpty(new_uid)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (new_uid.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid)) {
                                if (data.getType() == 3) {
                                    if (new_uid.equals("" + data.getCreate_uid()) &&
                                            new_uid.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                } else {
                                    if (new_uid.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }
                            removeLiveUser(im_id1);
                            initRoomMember();
                        } else if (role1 == 2) {
                            offlineVideo(uid1);
                            Iterator<RoomLiveMember> iterator = lists.iterator();
                            while (iterator.hasNext()) {
                                if (uid1.equals("" + iterator.next().getUid())) {
                                    iterator.remove();
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            removeLiveUser(im_id1);
                            initRoomMember();
                        } else if (role1 == 3) {

                            removeLiveUser(im_id1);
                        }
                        break;
                    case 1205://接收到观众上麦消息
                        if (mySelfRole == 1) {
                            //学委处理
                            String finalName = jsonObject.optString("name");
                            String finalUid = jsonObject.optString("uid");
                            String finalIm_id = jsonObject.optString("im_id");
                            MessageTipDialog dialog = new MessageTipDialog(RoomLiveActivity.this);
                            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isOk) {
                                    if (isOk) {
                                        applyHandle(finalUid, 1, isOk, finalName, finalIm_id);
                                    } else {
                                        applyHandle(finalUid, 2, isOk, finalName, finalIm_id);
                                    }
                                }
                            });
                            dialog.showDialog("申请上麦", finalName + "同学申请上麦？", "同意", "拒绝", true);
                        }
                        break;
                    case 1206:
                        int is_allow = jsonObject.optInt("is_allow", -1);
                        String to_uid = jsonObject.optString("to_uid");
                        //观看者通知
                        if (to_uid.equals(accountManager.getAccount().getUid() + "")) {
                            if (is_allow == 1) {
                                //同意上麦
                                SysMsg("学委同意了您的上麦请求");
                                break;
                            }
                            SysMsg("学委拒绝了您的上麦请求");
                        }
                        break;
                    case 1207:
                        //新成员加入列表并更新视频格
                        RoomLiveMember newMember = JSON.parseObject(jsonObject.optString("member"), RoomLiveMember.class);
                        if (newMember == null) {
                            break;
                        }
                        boolean isExist = false;
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getUid() == newMember.getUid()) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            lists.add(newMember);
                        }
                        isMemberFull();
                        if (lists != null && lists.size() > 0) {
                            int count = lists.size() > 4 ? 4 : lists.size();
                            for (int i = 0; i < count; i++) {
                                if (newMember.getUid() == lists.get(i).getUid()) {
                                    int index = j + 1 > gridViewHolder.size() ? j - 1 : j;
                                    UserVideo userVideo = gridViewHolder.get(index).getUserVideo();
                                    userVideo.setUid("" + lists.get(i).getUid());
                                    userVideo.setIstype(2);
                                    userVideo.setOpenCamera(false);
                                    userVideo.setOpenMic(false);
                                    userVideo.setRole("1");
                                    userVideo.setSort(2);
                                    userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                                    userVideo.setAvatar(lists.get(i).getAvatar());
                                    gridViewHolder.get(index).update(userVideo);
                                }
                            }
                        }
                        LiveUserBean liveUserBean3 = new LiveUserBean();
                        liveUserBean3.setNickname(newMember.getNickname());
                        liveUserBean3.setAvatar(newMember.getAvatar());
                        liveUserBean3.setIm_id(newMember.getIm_id());
                        liveUserBean3.setUid("" + newMember.getUid());
                        liveUserBean3.setRole(2);
                        addLiveUser(liveUserBean3);
                        break;
                    case 1210:
                        if (mySelfRole == 1) {
                            //建流
                            isNewPush = true;
                        }
                        break;
                    case 1211:
                        if (mySelfRole == 1) {//通知学友结束直播
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("room_id", id);
                            hashMap.put("uid", accountManager.getAccount().getUid() + "");
                            getP().RemoveLive(RoomLiveActivity.this, hashMap, 0);
                        }
                        break;
                    case 1213://全体取消禁麦
                        isRoomMic = true;
                        SysMsg("学委已打开房间麦克风!");
                        if (is_under_age == 1) {
                            break;
                        }
                        if (isAllowOpenMic) {
                            if (isOpenMic) {
                                liveMainMic.setImageResource(R.drawable.live_mic_open);
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();
                                isOpenMic("" + accountManager.getAccount().getUid(), true);
                            } else {
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                            }
                        } else {
                            liveMainMic.setImageResource(R.drawable.live_mic_close);
                            liveMemberMic.setImageResource(R.drawable.live_mic_close);
                        }
                        if (data.getType() == 3) {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_open_vip);
                        } else {

                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_open);
                        }
                        break;
                    case 1214://全体禁麦
                        isRoomMic = false;
                        SysMsg("学委关闭房间麦克风!");
                        liveMainMic.setImageResource(R.drawable.live_mic_close);
                        liveMemberMic.setImageResource(R.drawable.live_mic_close);
                        if (data.getType() == 3) {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer_vip);
                        } else {
                            liveMainMicAll.setImageResource(R.drawable.live_mic_all_closer);
                        }
                        mTRTCCloud.stopLocalAudio();
                        isOpenMic("" + accountManager.getAccount().getUid(), false);
                        break;
                    case 1215:
                        int bigEmojiconIndex = jsonObject.optInt("bigEmojiconIndex", 0);
                        String name1 = jsonObject.optString("name", "");
                        refreshTextListView(name1, mMessage, 3, "", 1, bigEmojiconIndex, "", 0, "", 0);
                        break;
                    case 1216:
                        String out_uid = jsonObject.optString("out_uid");
                        String out_imid = jsonObject.optString("out_imid");
                        if (out_uid.equals(accountManager.getAccount().getUid() + "")) {
                            //我被踢出房间
                            SendLeaveRoom();
                            ToastView.toast(context, "您已被学委踢出房间！");
                            break;
                        }
                        Iterator<RoomLiveMember> iterator = lists.iterator();
                        while (iterator.hasNext()) {
                            if (out_uid.equals("" + iterator.next().getUid())) {
                                iterator.remove();
                            }

                        }
                        //设置房间满员状态
                        isMemberFull();
                        removeLiveUser(out_imid);
                        break;
                    case 1217:
                        String new_uid2 = jsonObject.optString("new_uid");
                        String remove_uid = jsonObject.optString("remove_uid");
                        offlineVideo(remove_uid);
                        Iterator<RoomLiveMember> iterator1 = lists.iterator();
                        while (iterator1.hasNext()) {
                            if (remove_uid.equals("" + iterator1.next().getUid())) {
                                iterator1.remove();
                            }
                        }
                        //判断是否转学委权限
                        if (!TextUtils.isEmpty(new_uid2)) {
                            if (lists != null && lists.size() > 0) {
                                for (int i = 0; i < lists.size(); i++) {
                                    if (new_uid2.equals("" + lists.get(i).getUid())) {
                                        lists.get(i).setIs_owner(1);
                                    } else {
                                        lists.get(i).setIs_owner(0);
                                    }
                                }
                            }
                        }
                        //设置房间满员状态
                        isMemberFull();
                        removeLiveUser("");
                        initRoomMember();
                        if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid2)) {
                            if (data.getType() == 3) {
                                if (new_uid2.equals("" + data.getCreate_uid()) &&
                                        new_uid2.equals("" + accountManager.getAccount().getUid())) {
                                    mySelfRole = 1;
                                    updateRole();
                                    changeRoleLay();
                                    SysMsg("恭喜您成为新的学委！");
                                }
                            } else {
                                if (new_uid2.equals("" + accountManager.getAccount().getUid())) {
                                    mySelfRole = 1;
                                    updateRole();
                                    changeRoleLay();
                                    SysMsg("恭喜您成为新的学委！");
                                }
                            }
                        }
                        break;
                    case 1218:
                        String uid2 = jsonObject.optString("uid");
                        String im_id2 = jsonObject.optString("im_id");
                        int role2 = jsonObject.optInt("role");
                        String new_uid1 = jsonObject.optString("new_uid");
                        String removeName = null;
                        String removeAvatar = null;
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (uid2.equals("" + lists.get(i).getUid())) {
                                    removeName = lists.get(i).getNickname();
                                    removeAvatar = lists.get(i).getAvatar();
                                }
                            }
                        }
                        if (role2 == 1) {
                            offlineVideo(uid2);
                            Iterator<RoomLiveMember> iterator3 = lists.iterator();
                            while (iterator3.hasNext()) {
                                if (uid2.equals("" + iterator3.next().getUid())) {
                                    iterator3.remove();
                                }

                            }
                            //判断是否转学委权限
                            if (!TextUtils.isEmpty(new_uid1)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (new_uid1.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid1)) {
                                if (data.getType() == 3) {
                                    if (new_uid1.equals("" + data.getCreate_uid()) &&
                                            new_uid1.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                } else {
                                    if (new_uid1.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }
                            removeOffLiveUser(im_id2);
                            initRoomMember();
                            LiveUserBean liveUserBean1 = new LiveUserBean();
                            liveUserBean1.setNickname(removeName);
                            liveUserBean1.setAvatar(removeAvatar);
                            liveUserBean1.setIm_id(im_id2);
                            liveUserBean1.setRole(role2 + 2);
                            liveUserBean1.setUid("" + uid2);
                            addLiveUser(liveUserBean1);
                        } else if (role2 == 2) {
                            offlineVideo(uid2);
                            Iterator<RoomLiveMember> iterator2 = lists.iterator();
                            while (iterator2.hasNext()) {
                                if (uid2.equals("" + iterator2.next().getUid())) {
                                    iterator2.remove();
                                }

                            }
                            //设置房间满员状态
                            isMemberFull();
                            removeOffLiveUser(im_id2);
                            initRoomMember();
                            LiveUserBean liveUserBean2 = new LiveUserBean();
                            liveUserBean2.setNickname(removeName);
                            liveUserBean2.setAvatar(removeAvatar);
                            liveUserBean2.setIm_id(im_id2);
                            liveUserBean2.setRole(role2 + 1);
                            liveUserBean2.setUid("" + uid2);
                            addLiveUser(liveUserBean2);
                        } else if (role2 == 3) {
                            removeOffLiveUser(im_id2);
                        }
                        break;
                    case 1219:
                        String uid3 = "" + jsonObject.optInt("uid");
                        String im_id3 = jsonObject.optString("im_id");
                        int role3 = jsonObject.optInt("role");
                        String new_uid3 = "" + jsonObject.optInt("new_uid");
                        if (!new_uid3.equals("0")) {
                            offlineVideo(uid3);
                            Iterator<RoomLiveMember> iterator4 = lists.iterator();
                            while (iterator4.hasNext()) {
                                if (uid3.equals("" + iterator4.next().getUid())) {
                                    iterator4.remove();
                                }

                            }
                            if (!TextUtils.isEmpty(new_uid3)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (new_uid3.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            //设置房间满员状态
                            isMemberFull();
                            if (mySelfRole == 2 && !TextUtils.isEmpty(new_uid3)) {
                                if (data.getType() == 3) {
                                    if (new_uid3.equals("" + data.getCreate_uid()) &&
                                            new_uid3.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                } else {
                                    if (new_uid3.equals("" + accountManager.getAccount().getUid())) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }
                            removeOffLiveUser(im_id3);
                            initRoomMember();
                        } else {
                            offlineVideo(uid3);
                            Iterator<RoomLiveMember> iterator5 = lists.iterator();
                            while (iterator5.hasNext()) {
                                if (uid3.equals("" + iterator5.next().getUid())) {
                                    iterator5.remove();
                                }

                            }
                            //设置房间满员状态
                            isMemberFull();
                            removeOffLiveUser(im_id3);
                            initRoomMember();
                        }

                        break;
                    case 1220:
                        RoomLiveMember member = JSON.parseObject(jsonObject.optString("member"), RoomLiveMember.class);
                        if (member != null) {
                            if(member.getVip().getUid()==accountManager.getAccount().getUid()){
                                excessTime+=member.getVip().getProduct_room_minutes()*60;
                                Log.i("sssss", "parseIMMessage: -->"+excessTime);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }


}
