/*
 * Holds the home-page feed sections as nine separate lists, each with its own element type (top
 * items, top rooms, diaries, rooms, timings, activities, users, topics and exams). The lists sit
 * directly on this BaseModel subclass rather than under a result field. The sample keys in the
 * class comment name only five of them. Every list is null until its setter runs, and getters hand
 * back the stored reference, so callers must null-check each section, and any change they make to
 * a returned list changes this model.
 */
package org.pelrinia.android.module.Main.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class HomeList extends BaseModel {

    /**
     * home_top_list : []
     * top_room_list : []
     * room_list : []
     * activity_list : []
     * topic_list : []
     */

    private List<HomeTopBean>             home_top_list;
    private List<HomeRecommedTopRoom>     top_room_list;
    /**
     * diary_list, timing_list, user_list and exam_list are not in the sample key comment above but
     * are held and exposed the same way as the other lists.
     */
    private List<HomeRecommendNote>       diary_list;
    private List<HomeRecommendRoom>       room_list;
    private List<HomeRecommendTime>       timing_list;
    private List<HomeRecommedActivity>    activity_list;
    private List<HomeRecommendUser>       user_list;
    private List<HomeRecommendTopic>      topic_list;
    private List<HomeRecommendCalnedar>   exam_list;

    public List<HomeTopBean> getHome_top_list() {
        return home_top_list;
    }

    public void setHome_top_list(List<HomeTopBean> home_top_list) {
        this.home_top_list = home_top_list;
    }

    public List<HomeRecommedTopRoom> getTop_room_list() {
        return top_room_list;
    }

    public void setTop_room_list(List<HomeRecommedTopRoom> top_room_list) {
        this.top_room_list = top_room_list;
    }

    public List<HomeRecommendNote> getDiary_list() {
        return diary_list;
    }

    public void setDiary_list(List<HomeRecommendNote> diary_list) {
        this.diary_list = diary_list;
    }

    public List<HomeRecommendRoom> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<HomeRecommendRoom> room_list) {
        this.room_list = room_list;
    }

    public List<HomeRecommendTime> getTiming_list() {
        return timing_list;
    }

    public void setTiming_list(List<HomeRecommendTime> timing_list) {
        this.timing_list = timing_list;
    }

    public List<HomeRecommedActivity> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<HomeRecommedActivity> activity_list) {
        this.activity_list = activity_list;
    }

    public List<HomeRecommendUser> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<HomeRecommendUser> user_list) {
        this.user_list = user_list;
    }

    public List<HomeRecommendTopic> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<HomeRecommendTopic> topic_list) {
        this.topic_list = topic_list;
    }

    /**
     * exam_list holds HomeRecommendCalnedar items, so the getter's name and its element type
     * differ.
     */
    public List<HomeRecommendCalnedar> getExam_list() {
        return exam_list;
    }

    public void setExam_list(List<HomeRecommendCalnedar> exam_list) {
        this.exam_list = exam_list;
    }
}
