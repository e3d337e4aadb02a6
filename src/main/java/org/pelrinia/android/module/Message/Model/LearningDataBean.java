/*
 * Holds one record of ids, text, counters, times, an author, and lists of images, comments and
 * topics, with plain getters and setters. It is Serializable, so serializing an instance also
 * needs ImageModel, AttentionCommentBean, BbsTopicBean and the nested UserBean to be serializable,
 * or it fails with NotSerializableException once such a field is set.
 */
package org.pelrinia.android.module.Message.Model;

import java.io.Serializable;
import java.util.List;

import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

public class LearningDataBean implements Serializable {

    /**
     * The int fields read 0 until set, so an unset counter and a real 0 look the same.
     */
    private int id;
    private int uid;
    private int topic_id;
    private String content;
    private int fav_nums;
    /**
     * Times are kept as raw strings; nothing here parses or orders them.
     */
    private String create_time;
    private String update_time;
    private int diary_id;
    private int cmnt_nums;
    private int forward_nums;
    /**
     * topic_name is a single string kept beside the topic list, and nothing here keeps the two in
     * step.
     */
    private String topic_name;
    /**
     * The author type is nested under BbsInfoBean in the Attention module, so changes there affect
     * this class.
     */
    private BbsInfoBean.OriginDiaryBean.UserBean user;
    /**
     * List getters return the stored list itself, not a copy, and null if it was never set.
     */
    private List<ImageModel> img_arr;
    private List<AttentionCommentBean> comments;
    private List<BbsTopicBean> topic;

    public List<AttentionCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<AttentionCommentBean> comments) {
        this.comments = comments;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFav_nums() {
        return fav_nums;
    }

    public void setFav_nums(int fav_nums) {
        this.fav_nums = fav_nums;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getDiary_id() {
        return diary_id;
    }

    public void setDiary_id(int diary_id) {
        this.diary_id = diary_id;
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

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public BbsInfoBean.OriginDiaryBean.UserBean getUser() {
        return user;
    }

    public void setUser(BbsInfoBean.OriginDiaryBean.UserBean user) {
        this.user = user;
    }

    public List<ImageModel> getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(List<ImageModel> img_arr) {
        this.img_arr = img_arr;
    }
    public List<BbsTopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<BbsTopicBean> topic) {
        this.topic = topic;
    }

}
