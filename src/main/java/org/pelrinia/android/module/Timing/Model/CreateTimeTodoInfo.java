package org.pelrinia.android.module.Timing.Model;

/**
 * Only the default constructor exists, so instances are built field by field through the setters.
 */
public class CreateTimeTodoInfo {
    private String name;
    private int plan_minute;
    private int img_id;
    private int timer_mode;
    private int learn_mode;
    private int type;
    /**
     * Kept as a String beside measure_word_id; the name and the id are set separately, and nothing
     * here keeps them consistent.
     */
    private String measure_word_name;
    private int tomato_nums;   //番茄数量
    /**
     * Repeat days are stored as a single String, not a list, so any splitting or joining of the
     * days happens outside this class.
     */
    private String dayth_arr;  //番茄重复每周天数
    private String reminder_dayth_arr;    //提醒重复每周天数
    /**
     * The expiry date is stored as a raw String; no date parsing or range check happens here.
     */
    private String plan_expiry_date;    //失效日期
    private int plan_completed_quantity;  //番茄计划总数量
    private int measure_word_id;  //量词ID
    private String reminder_period;  //提醒重复周期
    /**
     * An int flag rather than a boolean, so any value, not only 0 or 1, can be stored.
     */
    private int is_disposable;  //提醒是否一次性
    private int examination_id;  //考试id

    public String getMeasure_word_name() {
        return measure_word_name;
    }

    public void setMeasure_word_name(String measure_word_name) {
        this.measure_word_name = measure_word_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlan_minute() {
        return plan_minute;
    }

    public void setPlan_minute(int plan_minute) {
        this.plan_minute = plan_minute;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTomato_nums() {
        return tomato_nums;
    }

    public void setTomato_nums(int tomato_nums) {
        this.tomato_nums = tomato_nums;
    }

    public String getDayth_arr() {
        return dayth_arr;
    }

    public void setDayth_arr(String dayth_arr) {
        this.dayth_arr = dayth_arr;
    }

    public int getPlan_completed_quantity() {
        return plan_completed_quantity;
    }

    public void setPlan_completed_quantity(int plan_completed_quantity) {
        this.plan_completed_quantity = plan_completed_quantity;
    }

    public int getMeasure_word_id() {
        return measure_word_id;
    }

    public void setMeasure_word_id(int measure_word_id) {
        this.measure_word_id = measure_word_id;
    }

    public String getReminder_period() {
        return reminder_period;
    }

    public void setReminder_period(String reminder_period) {
        this.reminder_period = reminder_period;
    }

    public String getReminder_dayth_arr() {
        return reminder_dayth_arr;
    }

    public void setReminder_dayth_arr(String reminder_dayth_arr) {
        this.reminder_dayth_arr = reminder_dayth_arr;
    }

    public String getPlan_expiry_date() {
        return plan_expiry_date;
    }

    public void setPlan_expiry_date(String plan_expiry_date) {
        this.plan_expiry_date = plan_expiry_date;
    }

    public int getIs_disposable() {
        return is_disposable;
    }

    public void setIs_disposable(int is_disposable) {
        this.is_disposable = is_disposable;
    }

    public int getExamination_id() {
        return examination_id;
    }

    public void setExamination_id(int examination_id) {
        this.examination_id = examination_id;
    }

    /**
     * Declared after the other fields and initially null, so getTipTimeInfo returns null until
     * setTipTimeInfo is called.
     */
    private TipTimeInfo tipTimeInfo;

    public TipTimeInfo getTipTimeInfo() {
        return tipTimeInfo;
    }

    public void setTipTimeInfo(TipTimeInfo tipTimeInfo) {
        this.tipTimeInfo = tipTimeInfo;
    }
}
