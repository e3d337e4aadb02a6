/*
 * Mutable set of parameters for a timing session. It holds mode codes for the timer, learning,
 * xueba and strict modes, plus the planned time and exam and tomato values. It also holds a room
 * id, a study name, a music id and URL, and group, crowd and crowd task ids. No field is derived
 * from another and nothing is validated, so callers must fill every value they need before the
 * object is read.
 */
package org.pelrinia.android.module.Timing.Model;

public class TimeInfo {

    /**
     * Mode switches are ints, so a flag such as is_strict_mode can hold values other than 0 and 1.
     */
    private int timer_mode;    //0    //模式
    private int learn_mode;    //0    //学习模式
    private int is_xueba_mode;  //0, 学霸模式
    private int is_strict_mode;    //0    //是否是严格模式
    /**
     * plan_time is an int, so fractions of a unit cannot be stored.
     */
    private int plan_time;    //0    //计划计时(分钟)
    private int examination_id; //考试id
    private int tomato_num;  //番茄数量
    /**
     * roomId and the group, crowd and crowd task ids are Strings, while examination_id and
     * music_id are ints. Check the type before comparing ids across classes.
     */
    private String roomId; //群聊房间id
    private String studyName;    //学习的名字
    private int music_id;    //音乐id
    private String music_url;    //音乐url
    private String group_id;   //群组的id
    private String crowd_task_id;    //类型id
    private String crowd_id;   //群组的id

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCrowd_task_id() {
        return crowd_task_id;
    }

    public void setCrowd_task_id(String crowd_task_id) {
        this.crowd_task_id = crowd_task_id;
    }

    public String getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public int getIs_strict_mode() {
        return is_strict_mode;
    }

    public void setIs_strict_mode(int is_strict_mode) {
        this.is_strict_mode = is_strict_mode;
    }

    public int getIs_xueba_mode() {
        return is_xueba_mode;
    }

    public void setIs_xueba_mode(int is_xueba_mode) {
        this.is_xueba_mode = is_xueba_mode;
    }

    public int getExamination_id() {
        return examination_id;
    }

    public void setExamination_id(int examination_id) {
        this.examination_id = examination_id;
    }

    public int getTomato_num() {
        return tomato_num;
    }

    public void setTomato_num(int tomato_num) {
        this.tomato_num = tomato_num;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStudyName() {
        return studyName;
    }

    public void setStudyName(String studyName) {
        this.studyName = studyName;
    }

    public int getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(int plan_time) {
        this.plan_time = plan_time;
    }

    public int getTimer_mode() {
        return timer_mode;
    }

    public void setTimer_mode(int timer_mode) {
        this.timer_mode = timer_mode;
    }

    public int getLearn_mode() {
        return learn_mode;
    }

    public void setLearn_mode(int learn_mode) {
        this.learn_mode = learn_mode;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }
}
