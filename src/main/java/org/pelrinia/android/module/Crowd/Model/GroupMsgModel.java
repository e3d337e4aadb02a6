/*
 * Holds one chat message for display: the IM SDK's V2TIMMessage alongside sender fields (avatar,
 * nickname, name card, role), content and type codes, media fields (path, Uri, width, height,
 * image type) and an optional ShareCrowdModel. The values are plain fields set one at a time, so a
 * half-filled model returns 0 or null for anything not set. compareTo orders models by their int
 * time field alone.
 */
package org.pelrinia.android.module.Crowd.Model;

import android.net.Uri;
import com.tencent.imsdk.v2.V2TIMMessage;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;

public class GroupMsgModel implements Comparable<GroupMsgModel> {
    private String avater;
    private int bigEmojiconIndex;
    private String dataPath;
    /**
     * Stored apart from dataPath; setting one never updates the other, so code reading media must
     * check whichever one its producer filled.
     */
    private Uri dataUri;
    private int height;
    private String img_name;
    private int img_type;
    private int isSelf;
    /**
     * The SDK message is stored by reference, so getMessage returns the same instance that was
     * set.
     */
    private V2TIMMessage message;
    private String msgContent;
    private int msgStatus;
    private int msgType;
    private String msg_id;
    private String nameCard;
    private String nickName;
    private String peopleID;
    private int role;
    private ShareCrowdModel shareCrowdModel;
    /**
     * An int here, unlike CrowdUserModel's long time, and the only key compareTo uses.
     */
    private int time;
    private int type;
    private int width;

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public int getBigEmojiconIndex() {
        return bigEmojiconIndex;
    }

    public void setBigEmojiconIndex(int bigEmojiconIndex) {
        this.bigEmojiconIndex = bigEmojiconIndex;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public int getImg_type() {
        return img_type;
    }

    public void setImg_type(int img_type) {
        this.img_type = img_type;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPeopleID() {
        return peopleID;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public ShareCrowdModel getShareCrowdModel() {
        return shareCrowdModel;
    }

    public void setShareCrowdModel(ShareCrowdModel shareCrowdModel) {
        this.shareCrowdModel = shareCrowdModel;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Sorts in ascending time order. For example, 100 against 250 gives -1, so 100 comes first.
     * Equal times give 0, and a stable sort such as List.sort then keeps their insertion order.
     */
    @Override
    public int compareTo(GroupMsgModel o) {
        return Integer.compare(time, o.time);
    }
}
