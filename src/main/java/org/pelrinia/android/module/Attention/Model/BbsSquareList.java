/*
 * Data holder for one page of the recommend feed: an integer priority_type plus seven lists, each
 * holding a different bean type. BbsSquareResult wraps it as its result, and
 * AttentionReommendPresent hands the whole object to the fragment's makeList, which turns it into
 * the displayed list. Nothing here checks or fills values, so every field keeps whatever was last
 * set.
 */
package org.pelrinia.android.module.Attention.Model;

import java.util.List;

public class BbsSquareList {
    /**
     * The class gives this integer no meaning and no default, so it reads 0 until setPriority_type
     * is called.
     */
    private int priority_type;
    //日记
    private List<BbsNoteBean> diary_list;
    //个人宣言
    private List<BbsUserBean> user_list;
    //圈子话题
    private List<BbsTopicBean> topic_list;
    //专注提醒
    private List<BbsTimeBean> timing_list;
    //公告
    private List<BbsActivityBean> activity_list;
    //自习室
    private List<BbsRoomBean> room_list;
    //考试日历
    private List<BbsCalendarBean> exam_list;

    public int getPriority_type() {
        return priority_type;
    }

    public void setPriority_type(int priority_type) {
        this.priority_type = priority_type;
    }

    /**
     * Each list getter returns the field as stored, so a list that was never set comes back as
     * null rather than empty, and callers must check for that before iterating.
     */
    public List<BbsNoteBean> getDiary_list() {
        return diary_list;
    }

    public void setDiary_list(List<BbsNoteBean> diary_list) {
        this.diary_list = diary_list;
    }

    public List<BbsUserBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<BbsUserBean> user_list) {
        this.user_list = user_list;
    }

    public List<BbsTopicBean> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<BbsTopicBean> topic_list) {
        this.topic_list = topic_list;
    }

    public List<BbsTimeBean> getTiming_list() {
        return timing_list;
    }

    public void setTiming_list(List<BbsTimeBean> timing_list) {
        this.timing_list = timing_list;
    }

    public List<BbsActivityBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<BbsActivityBean> activity_list) {
        this.activity_list = activity_list;
    }

    public List<BbsRoomBean> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<BbsRoomBean> room_list) {
        this.room_list = room_list;
    }

    public List<BbsCalendarBean> getExam_list() {
        return exam_list;
    }

    public void setExam_list(List<BbsCalendarBean> exam_list) {
        this.exam_list = exam_list;
    }
}
