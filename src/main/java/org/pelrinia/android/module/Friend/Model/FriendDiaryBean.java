/*
 * Data holder for one post: diary and post ids, author, time, text, images, like, comment and
 * forward counts, device and address display settings, topics and comments. Every field is private
 * and is reached only through a getter and setter pair that reads or assigns it directly, with no
 * validation. The list getters return the stored reference, so a caller that edits a returned list
 * edits this bean. Integer fields stay 0 and object fields stay null until they are set.
 */
package org.pelrinia.android.module.Friend.Model;

import java.util.List;

import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

/**
 * 功能描述：学习日志信息
 */
public class FriendDiaryBean {

    /**
     * 日志id
     */
    private int diary_id;

    /**
     * 用户ID
     */
    private int uid;

    /**
     * 动态发布时间
     */
    private String create_time;

    /**
     * Backing field for getDynamic_id and setDynamic_id. It is a separate value from diary_id, and
     * nothing here keeps the two in step.
     */
    private int id;

    /**
     * 动态内容
     */
    private String content;

    /**
     * 动态图片集合
     */
    private List<ImageModel> img_arr;

    /**
     * 点赞数量
     */
    private int fav_nums;

    /**
     * 评论条数
     */
    private int cmnt_nums;

    /**
     * 转发数量
     */
    private int forward_nums;

    /**
     * 连接设备ID
     */
    private int device_id;

    /**
     * 连接设备名字
     */
    private String device_name;

    /**
     * 是否显示连接设备 非0显示 0不显示
     */
    private int is_show_device;

    /**
     * 是否显示地址 非0显示 0不显示
     */
    private int is_show_address;

    /**
     * 地址名字
     */
    private String address_name;

    /**
     * 身份标识
     */
    private int identity_user;
    /**
     * Topic entries attached to the post. Like the other list fields, it is null until setTopic is
     * called.
     */
    private List<BbsTopicBean> topic;

    /**
     * 动态评论
     */
    private List<AttentionCommentBean> comments;

    /**
     * Returns diary_id, not the id field. Callers that need the post id must use getDynamic_id
     * instead.
     */
    public int getDiary_id() {
        return diary_id;
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * The accessor name differs from the field. This pair reads and writes id, and no field named
     * dynamic_id exists.
     */
    public int getDynamic_id() {
        return id;
    }

    public void setDynamic_id(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public List<ImageModel> getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(List<ImageModel> img_arr) {
        this.img_arr = img_arr;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    /**
     * Overwrites the like count outright. No increment helper exists, so callers must compute the
     * new total themselves.
     */
    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public int getCmnt_nums() {
        return cmnt_nums;
    }

    public void setCmnt_nums(int cmnt_nums) {
        this.cmnt_nums = cmnt_nums;
    }

    public int getForward_nums() {
        return forward_nums;
    }

    public void setForward_nums(int forward_nums) {
        this.forward_nums = forward_nums;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * Returns the raw int. Callers should test it with != 0 rather than == 1, because any non-zero
     * value means show.
     */
    public int getIs_show_device() {
        return is_show_device;
    }

    public void setIs_show_device(int is_show_device) {
        this.is_show_device = is_show_device;
    }

    public int getIs_show_address() {
        return is_show_address;
    }

    public void setIs_show_address(int is_show_address) {
        this.is_show_address = is_show_address;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    /**
     * Returned unchanged. This class gives its values no meaning.
     */
    public int getIdentity_user() {
        return identity_user;
    }

    public void setIdentity_user(int identity_user) {
        this.identity_user = identity_user;
    }
          public List<BbsTopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<BbsTopicBean> topic) {
        this.topic = topic;
    }

    public List<AttentionCommentBean> getComments() {
        return comments;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are visible through
     * getComments.
     */
    public void setComments(List<AttentionCommentBean> comments) {
        this.comments = comments;
    }
}
