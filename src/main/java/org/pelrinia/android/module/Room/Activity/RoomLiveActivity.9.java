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
import java.util.Map;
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

    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_main_mic_all)
    ImageView liveMainMicAll;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;

    private List<RoomLiveMember> lists;
    private String chatRoomId, id;
    private RoomLiveInit data;
    private LiveUserAdapter liveUserAdapter;//直播间成员适配器
    private long excessTime;
    private int is_under_age;
    private TRTCCloud mTRTCCloud;
    private boolean isRoomMic = false;//判断学委是否打开了房间话筒，false为关闭，true为打开
    private AccountManager accountManager;
    private boolean isAllowOpenMic = true;//学生是否被禁言，true为未被禁言，false为已被禁言
    private boolean isOpenMic = false;//自己是否打开了话筒
    private boolean isNewPush = false;
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();

    int mySelfRole = 3;//学生角色

    /** 直播间中iM消息监听 */
    private void parseIMMessage(V2TIMMessage message) {
        if (TextUtils.isEmpty(message.getGroupID())) {
            return;
        }
        if (!chatRoomId.equals(message.getGroupID())) {
            return;
        }
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:       //自定义消息
                V2TIMCustomElem elem = message.getCustomElem();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(new String(elem.getData()));
                    Log.i("CustomCustom", "parseIMMessage: -->" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int weilinType = jsonObject.optInt("type", -1);
                switch (weilinType) {
                    case 1201://用户入群消息
                        String name = jsonObject.optString("name");//用户名称
                        jsonObject.optInt("client", -1);
                        String uid = jsonObject.optString("uid");//用户uid
                        String imIdUser = jsonObject.optString("im_id");//用户imId
                        int roleUser = jsonObject.optInt("role");
                        String avatarUser = jsonObject.optString("avatar");
                        SysMsg(name + "来了");

                        LiveUserBean liveUserBean = new LiveUserBean();
                        liveUserBean.setNickname(name);
                        liveUserBean.setAvatar(avatarUser);
                        liveUserBean.setIm_id(imIdUser);
                        liveUserBean.setRole(roleUser);
                        liveUserBean.setUid(uid);
                        addLiveUser(liveUserBean);

                        liveUserAdapter.notifyDataSetChanged();

                        break;
                    case 1202://退出直播间
                        String uidOut = jsonObject.optString("uid");//用户uid
                        String imIdOut = jsonObject.optString("im_id");//用户imId
                        int roleOut = jsonObject.optInt("role");
                        String newUid = jsonObject.optString("new_uid");
                        if (roleOut == 1) {//学委退出直播间
                            offlineVideo(uidOut);
                            Iterator it = lists.iterator();
                            while (it.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it.next();
                                if (uidOut.equals("" + object.getUid())) {
                                    it.remove();
                                }
                            }
                            if (!TextUtils.isEmpty(newUid)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (newUid.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }
                            isMemberFull();

                            if (mySelfRole == 2 && !TextUtils.isEmpty(newUid)) {
                                if (data.getType() == 3) {
                                    if (newUid.equals(data.getCreate_uid() + "")) {
                                        if (newUid.equals(accountManager.getAccount().getUid() + "")) {
                                            mySelfRole = 1;
                                            updateRole();
                                            changeRoleLay();
                                            SysMsg("恭喜您成为新的学委！");
                                        }
                                    }
                                } else {
                                    if (newUid.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }

                            removeLiveUser(imIdOut);
                            initRoomMember();
                        } else if (roleOut == 2) {//学伴退出直播间
                            offlineVideo(uidOut);
                            Iterator it = lists.iterator();
                            while (it.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it.next();
                                if (uidOut.equals("" + object.getUid())) {
                                    it.remove();
                                }
                            }
                            isMemberFull();
                            removeLiveUser(imIdOut);
                            initRoomMember();
                        } else if (roleOut == 3) {
                            removeLiveUser(imIdOut);
                        }
                        break;
                    case 1205: {//某用户向学委申请上麦
                        if (mySelfRole == 1) {
                            String upName = jsonObject.optString("name");
                            String uidNew = jsonObject.optString("uid");
                            String imIdNew = jsonObject.optString("im_id");
                            MessageTipDialog dialog = new MessageTipDialog(RoomLiveActivity.this);
                            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                                @Override
                                public void onSubmitClick(boolean isSubmit) {
                                    if (isSubmit) {
                                        applyHandle(uidNew, 1, isSubmit, upName, imIdNew);
                                    } else {
                                        applyHandle(uidNew, 2, isSubmit, upName, imIdNew);
                                    }
                                }
                            });
                            dialog.showDialog("申请上麦", upName + "同学申请上麦？", "同意", "拒绝", true);
                        }
                    }
                    break;
                    case 1206: {//学委处理某用户的上麦申请
                        int isAllow = jsonObject.optInt("is_allow", -1);
                        String toUid = jsonObject.optString("to_uid");
                        if (toUid.equals(accountManager.getAccount().getUid() + "")) {
                            if (isAllow == 1) {//1：同意，其他：拒绝
                                SysMsg("学委同意了您的上麦请求");
                            } else {
                                SysMsg("学委拒绝了您的上麦请求");
                            }
                        }
                    }
                    break;
                    case 1207: {//房间内其他用户上麦
                        String member = jsonObject.optString("member");
                        RoomLiveMember mem = JSON.parseObject(member, RoomLiveMember.class);
                        if (mem != null) {
                            boolean is_have = false;
                            for (int i = 0; i < lists.size(); i++) {
                                if (lists.get(i).getUid() == mem.getUid()) {
                                    is_have = true;
                                }
                            }
                            if (!is_have) {
                                lists.add(mem);
                            }

                            isMemberFull();
                        }
                        if (lists != null && lists.size() > 0) {
                            if (lists.size() <= 4) {
                                for (int i = 0; i < lists.size(); i++) {
                                    if (mem.getUid() == lists.get(i).getUid()) {
                                        UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                                        userVideo.setUid(lists.get(i).getUid() + "");
                                        userVideo.setIstype(2);
                                        userVideo.setOpenCamera(false);
                                        userVideo.setOpenMic(false);
                                        userVideo.setRole("1");
                                        userVideo.setSort(2);
                                        userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                                        userVideo.setAvatar(lists.get(i).getAvatar());
                                        gridViewHolder.get(i).update(userVideo);
                                    }
                                }

                            } else {
                                for (int i = 0; i < 4; i++) {
                                    if (mem.getUid() == lists.get(i).getUid()) {
                                        UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                                        userVideo.setUid(lists.get(i).getUid() + "");
                                        userVideo.setIstype(2);
                                        userVideo.setOpenCamera(false);
                                        userVideo.setOpenMic(false);
                                        userVideo.setRole("1");
                                        userVideo.setSort(2);
                                        userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                                        userVideo.setAvatar(lists.get(i).getAvatar());
                                        gridViewHolder.get(i).update(userVideo);
                                    }
                                }
                            }
                        }
                        LiveUserBean liveUserBean = new LiveUserBean();
                        liveUserBean.setNickname(mem.getNickname());
                        liveUserBean.setAvatar(mem.getAvatar());
                        liveUserBean.setIm_id(mem.getIm_id());
                        liveUserBean.setUid(mem.getUid() + "");
                        liveUserBean.setRole(2);
                        addLiveUser(liveUserBean);
                    }
                    break;
                    case 1210:
                        if (mySelfRole == 1) {//是学委
                            isNewPush = true;
                        }
                        break;
                    case 1211:
                        if (mySelfRole == 1) {
                            Map<String, String> parameters = new HashMap<>();
                            parameters.put("room_id", id);
                            parameters.put("uid", accountManager.getAccount().getUid() + "");
                            RoomLivePresent present = getP();
                            present.RemoveLive(RoomLiveActivity.this, parameters, 0);
                        }
                        break;
                    case 1213:
                        isRoomMic = true;
                        SysMsg("学委已打开房间麦克风!");
                        if (is_under_age == 1) {
                            return;
                        }
                        if (isAllowOpenMic) {
                            if (isOpenMic) {
                                liveMainMic.setImageResource(R.drawable.live_mic_open);
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();

                                isOpenMic(accountManager.getAccount().getUid() + "", true);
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
                    case 1214:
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
                        isOpenMic(accountManager.getAccount().getUid() + "", false);
                        break;
                    case 1215://大表情广播
                        int bigEmojiconIndex = jsonObject.optInt("bigEmojiconIndex", 0);
                        String name1 = jsonObject.optString("name", "");
                        refreshTextListView(name1, message, 3, "", 1, bigEmojiconIndex, "", 0, "", 0);
                        break;
                    case 1216://踢人
                        String outUid = jsonObject.optString("out_uid");
                        String outImid = jsonObject.optString("out_imid");
                        if (outUid.equals(accountManager.getAccount().getUid() + "")) {
                            SendLeaveRoom();
                            ToastView.toast(context, "您已被学委踢出房间！");
                        } else {
                            Iterator it = lists.iterator();
                            while (it.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it.next();
                                if (outUid.equals("" + object.getUid())) {
                                    it.remove();
                                }
                            }
                            isMemberFull();
                            removeLiveUser(outImid);
                        }
                        break;
                    case 1217://老学委强制下麦
                        String newUid1 = jsonObject.optString("new_uid");
                        String remove_uid = jsonObject.optString("remove_uid");
                        offlineVideo(remove_uid);
                        Iterator it = lists.iterator();
                        while (it.hasNext()) {
                            RoomLiveMember object = (RoomLiveMember) it.next();
                            if (remove_uid.equals("" + object.getUid())) {
                                it.remove();
                            }
                        }

                        if (!TextUtils.isEmpty(newUid1)) {
                            if (lists != null && lists.size() > 0) {
                                for (int i = 0; i < lists.size(); i++) {
                                    if (newUid1.equals("" + lists.get(i).getUid())) {
                                        lists.get(i).setIs_owner(1);
                                    } else {
                                        lists.get(i).setIs_owner(0);
                                    }
                                }
                            }
                        }
                        isMemberFull();
                        removeLiveUser("");
                        initRoomMember();

                        if (mySelfRole == 2 && !TextUtils.isEmpty(newUid1)) {
                            if (data.getType() == 3) {
                                if (newUid1.equals(data.getCreate_uid() + "")) {
                                    if (newUid1.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");

                                    }
                                }
                            } else {
                                if (newUid1.equals(accountManager.getAccount().getUid() + "")) {
                                    mySelfRole = 1;
                                    updateRole();
                                    changeRoleLay();
                                    SysMsg("恭喜您成为新的学委！");
                                }
                            }
                        }

                        break;
                    case 1218: {//用户下麦
                        String uidDown = jsonObject.optString("uid");
                        String imIdDown = jsonObject.optString("im_id");
                        int roleDown = jsonObject.optInt("role");
                        String newUidDown = jsonObject.optString("new_uid");
                        String nickName = null;
                        String downAvatar = null;
                        if (lists != null && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (uidDown.equals("" + lists.get(i).getUid())) {
                                    nickName = lists.get(i).getNickname();
                                    downAvatar = lists.get(i).getAvatar();
                                }
                            }
                        }
                        if (roleDown == 1) {//学委退出直播间
                            offlineVideo(uidDown);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }

                            if (!TextUtils.isEmpty(newUidDown)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (newUidDown.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }

                            isMemberFull();

                            if (mySelfRole == 2 && !TextUtils.isEmpty(newUidDown)) {
                                if (data.getType() == 3) {
                                    if (newUidDown.equals(data.getCreate_uid() + "")) {
                                        if (newUidDown.equals(accountManager.getAccount().getUid() + "")) {
                                            mySelfRole = 1;
                                            updateRole();
                                            changeRoleLay();
                                            SysMsg("恭喜您成为新的学委！");
                                        }
                                    }
                                } else {
                                    if (newUidDown.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }

                            removeOffLiveUser(imIdDown);
                            initRoomMember();
                            LiveUserBean liveUserBean = new LiveUserBean();
                            liveUserBean.setNickname(nickName);
                            liveUserBean.setAvatar(downAvatar);
                            liveUserBean.setIm_id(imIdDown);
                            liveUserBean.setRole(3);
                            liveUserBean.setUid(uidDown + "");
                            addLiveUser(liveUserBean);
                        } else if (roleDown == 2) {//学伴退出直播间
                            offlineVideo(uidDown);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }
                            isMemberFull();
                            removeOffLiveUser(imIdDown);
                            initRoomMember();
                            LiveUserBean liveUserBean = new LiveUserBean();
                            liveUserBean.setNickname(nickName);
                            liveUserBean.setAvatar(downAvatar);
                            liveUserBean.setIm_id(imIdDown);
                            liveUserBean.setRole(3);
                            liveUserBean.setUid(uidDown + "");
                            addLiveUser(liveUserBean);
                        } else if (roleDown == 3) {
                            removeOffLiveUser(imIdDown);
                        }
                    }
                    break;
                    case 1219: {//用户下麦
                        String uidDown2 = jsonObject.optInt("uid") + "";
                        String imIdDown2 = jsonObject.optString("im_id");
                        jsonObject.optInt("role");
                        String newUidDown2 = jsonObject.optInt("new_uid") + "";
                        if (!newUidDown2.equals("0")) {
                            offlineVideo(uidDown2);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown2.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }

                            if (!TextUtils.isEmpty(newUidDown2)) {
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        if (newUidDown2.equals("" + lists.get(i).getUid())) {
                                            lists.get(i).setIs_owner(1);
                                        } else {
                                            lists.get(i).setIs_owner(0);
                                        }
                                    }
                                }
                            }

                            isMemberFull();

                            if (mySelfRole == 2 && !TextUtils.isEmpty(newUidDown2)) {
                                if (data.getType() == 3) {
                                    if (newUidDown2.equals(data.getCreate_uid() + "")) {
                                        if (newUidDown2.equals(accountManager.getAccount().getUid() + "")) {
                                            mySelfRole = 1;
                                            updateRole();
                                            changeRoleLay();
                                            SysMsg("恭喜您成为新的学委！");
                                        }
                                    }
                                } else {
                                    if (newUidDown2.equals(accountManager.getAccount().getUid() + "")) {
                                        mySelfRole = 1;
                                        updateRole();
                                        changeRoleLay();
                                        SysMsg("恭喜您成为新的学委！");
                                    }
                                }
                            }

                            removeOffLiveUser(imIdDown2);
                            initRoomMember();
                        } else {
                            offlineVideo(uidDown2);
                            Iterator it1 = lists.iterator();
                            while (it1.hasNext()) {
                                RoomLiveMember object = (RoomLiveMember) it1.next();
                                if (uidDown2.equals("" + object.getUid())) {
                                    it1.remove();
                                }
                            }

                            isMemberFull();
                            removeOffLiveUser(imIdDown2);
                            initRoomMember();
                        }
                    }
                    break;
                    case 1220:
                        String member = jsonObject.optString("member");
                        RoomLiveMember mem = JSON.parseObject(member, RoomLiveMember.class);
                        if (mem != null) {
                            if (mem.getVip().getUid() == accountManager.getAccount().getUid()) {
                                excessTime += (mem.getVip().getProduct_room_minutes() * 60);
                                Log.i("sssss", "parseIMMessage: -->" + excessTime);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:         //表情消息
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: {       //文本消息
                if (message.isSelf()) {
                    int isVipRole = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(message.getSender())) {
                            isVipRole = i + 1;
                        }
                    }
                    handleTextMessage(message, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), 1, "", isVipRole);
                } else {
                    String nickName = null;
                    String faceUrl = null;
                    if (message != null && !"".equals(message.getNickName())) {
                        nickName = message.getNickName();
                        faceUrl = message.getFaceUrl();
                    } else {
                        nickName = message.getSender();
                    }
                    int isVipRole = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(message.getSender())) {
                            isVipRole = i + 1;
                        }
                    }
                    handleTextMessage(message, nickName, faceUrl, 1, "", isVipRole);
                }
            }
            break;
            default:
                break;

        }
    }
}
