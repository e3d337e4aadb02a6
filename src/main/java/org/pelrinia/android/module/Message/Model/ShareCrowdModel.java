/*
 * Serializable holder for the data of a shared item carried inside a message: room and group ids,
 * author and member display values, timing numbers, date strings, a web address, a local image
 * path, a message type and attached text. It has no logic beyond one getter and setter per field.
 * Because it implements Serializable, every value it holds, including the member-avatar list, must
 * itself be serializable for the object to be written out.
 */
package org.pelrinia.android.module.Message.Model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and adding or
 * removing a field makes previously serialized instances unreadable.
 */
public class ShareCrowdModel implements Serializable {

    /**
     * Primitive int fields like this one read as 0 when never set, so a 0 cannot be told apart
     * from an unset value; the String fields read as null instead.
     */
    private int type;  //分享类型
    private String id;  //房间id
    private String group_id;  //群组id
    private String member_avatar_url;
    private String room_open_of_time;
    private String title;
    private String author_nickname;
    private int num;
    private String uid;
    private String author_avatar;
    /**
     * Stored as a double, unlike the int timing fields plan_time, ing_time and start_time, so
     * callers get a floating value from its getter.
     */
    private double onging_time;
    private int plan_time;    //计划时长
    private String crowd_avatar;
    private String note_img_url;
    /**
     * Both dates are kept as raw strings; nothing here parses or checks their format.
     */
    private String start_date; //开始时间
    private String end_date; // 结束时间
    private String share_url; //分享的网页地址


    private String imagePath; //本地图片路径
    private int msg_type; //消息类型

    private String share_content; //分享附带的文本内容

    private int timing_type;  //计时类型
    private int ing_time;
    /**
     * Held as an int and kept separately from start_date; this class does not keep the two in
     * step.
     */
    private int start_time;  //计划开始时间
    /**
     * Null until setRoom_member_avatar is called.
     */
    private List<String> room_member_avatar;


    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public int getTiming_type() {
        return timing_type;
    }

    public void setTiming_type(int timing_type) {
        this.timing_type = timing_type;
    }

    public int getIng_time() {
        return ing_time;
    }

    public void setIng_time(int ing_time) {
        this.ing_time = ing_time;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCrowd_avatar() {
        return crowd_avatar;
    }

    public void setCrowd_avatar(String crowd_avatar) {
        this.crowd_avatar = crowd_avatar;
    }

    public String getMember_avatar_url() {
        return member_avatar_url;
    }

    public void setMember_avatar_url(String member_avatar_url) {
        this.member_avatar_url = member_avatar_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNote_img_url() {
        return note_img_url;
    }

    public void setNote_img_url(String note_img_url) {
        this.note_img_url = note_img_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public void setAuthor_nickname(String author_nickname) {
        this.author_nickname = author_nickname;
    }

    public int getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(int plan_time) {
        this.plan_time = plan_time;
    }

    /**
     * Returns the double field as stored, with no rounding.
     */
    public double getOnging_time() {
        return onging_time;
    }

    public void setOnging_time(double onging_time) {
        this.onging_time = onging_time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRoom_open_of_time() {
        return room_open_of_time;
    }

    public void setRoom_open_of_time(String room_open_of_time) {
        this.room_open_of_time = room_open_of_time;
    }

    public List<String> getRoom_member_avatar() {
        return room_member_avatar;
    }

    /**
     * Stores the caller's list reference as given, and getRoom_member_avatar hands back that same
     * reference, so changes made through either side are seen by both.
     */
    public void setRoom_member_avatar(List<String> room_member_avatar) {
        this.room_member_avatar = room_member_avatar;
    }
}
