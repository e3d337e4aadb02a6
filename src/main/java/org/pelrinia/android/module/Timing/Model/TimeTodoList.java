/*
 * Holds one timed to-do task as a mutable bean whose fields are read and written only through
 * plain getter and setter pairs. Nothing is computed or validated here, so every range or format
 * rule lives with whoever fills or reads the object. Unset int and double fields read as zero, and
 * unset strings and lists read as null. Implementing Serializable and BRVAH's MultiItemEntity lets
 * the same object go through Java serialization and also serve as an item in a multi-type adapter,
 * which reads its view type from getItemType.
 */
package org.pelrinia.android.module.Timing.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes its three List fields, so the list objects stored
 * through the setters must themselves be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class TimeTodoList implements Serializable, MultiItemEntity {

     /**
      * This is one of three List<String> fields, along with dayth_arr and notice_imid; each stays
      * null until its setter runs, so callers must check before iterating.
      */
     private List<String> reminder_dayth_arr;
     private String reminder_period;
     /**
      * These three mode flags are ints, not booleans, so any int is accepted; nothing in this
      * class restricts them to 0 or 1.
      */
     private int is_alone_whitelist;
     private int is_strict_mode;
     private int is_xueba_mode;
     private List<String> dayth_arr;
     private int id;
     /**
      * Both sharing identifiers are Strings while id and uid are ints, so they cannot be compared
      * or swapped with those fields without conversion.
      */
     private String crowd_id; //共享ID
     private String crowd_task_id; //共享人任务ID
     private String name;
     private int uid;
     /**
      * Stored as a double, so a value such as 12.5 is kept exactly; casting it to int when reading
      * drops the .5.
      */
     private double plan_minute;
     private int img_id;
     private int timer_mode;
     private int tomato_nums;
     private int type;
     /**
      * This double sum sits beside the int counter timing_nums_count, but the two are set
      * independently and nothing here keeps them consistent.
      */
     private double timing_nums_sum;
     private int timing_nums_count;//累计完成次数
     private int plan_completed_quantity;//任务计划量
     private int measure_word_id; //量词ID
     private int status;
     /**
      * The expiry date and the create, update and reminder times are raw Strings with no parsing
      * here, so their format is whatever the setter was given.
      */
     private String plan_expiry_date;
     private int is_disposable;
     private int is_show;
     /**
      * Unlike the other fields this one is camelCase, so its accessors are getIsTip and setIsTip
      * rather than an underscore form.
      */
     private int isTip;
     private String create_time;
     private String update_time;
     private String reminder_time;
     private String img_url;
     /**
      * complete_nums is kept separately from timing_nums_count; updating one never changes the
      * other.
      */
     private int complete_nums;
     private int examination_id; //考试ID
     private String examination_name;//考试名称
     /**
      * The completed amount is a String while plan_completed_quantity is an int, so comparing them
      * needs parsing: Integer.parseInt("3") gives 3 to set against a plan of 5, and a null or
      * non-numeric value makes parseInt throw.
      */
     private String actual_completed_quantity;//完成量
     private int insist_day;//坚持的天数
     private String measure_word_name;  //量词名称
     private String crowd_name;
     private String notice_imid_name;
     /**
      * notice_imid and notice_imid_name are stored separately, so nothing keeps the name string in
      * step with the list's contents.
      */
     private List<String> notice_imid; //推送的用户IMID
     private int learn_mode;

     public String getNotice_imid_name() {
          return notice_imid_name;
     }

     public void setNotice_imid_name(String notice_imid_name) {
          this.notice_imid_name = notice_imid_name;
     }

     public String getCrowd_name() {
          return crowd_name;
     }

     public void setCrowd_name(String crowd_name) {
          this.crowd_name = crowd_name;
     }

     /**
      * Returns the stored list itself, not a copy, so a caller that adds or removes entries
      * changes this object's state.
      */
     public List<String> getNotice_imid() {
          return notice_imid;
     }

     /**
      * Keeps the caller's list reference, so later changes the caller makes to that list are
      * visible through getNotice_imid.
      */
     public void setNotice_imid(List<String> notice_imid) {
          this.notice_imid = notice_imid;
     }

     public String getCrowd_id() {
          return crowd_id;
     }

     public void setCrowd_id(String crowd_id) {
          this.crowd_id = crowd_id;
     }

     public String getCrowd_task_id() {
          return crowd_task_id;
     }

     public void setCrowd_task_id(String crowd_task_id) {
          this.crowd_task_id = crowd_task_id;
     }

     public int getIs_alone_whitelist() {
          return is_alone_whitelist;
     }

     public void setIs_alone_whitelist(int is_alone_whitelist) {
          this.is_alone_whitelist = is_alone_whitelist;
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

     public String getReminder_time() {
          return reminder_time;
     }

     public void setReminder_time(String reminder_time) {
          this.reminder_time = reminder_time;
     }

     public String getActual_completed_quantity() {
          return actual_completed_quantity;
     }

     public void setActual_completed_quantity(String actual_completed_quantity) {
          this.actual_completed_quantity = actual_completed_quantity;
     }

     public String getExamination_name() {
          return examination_name;
     }

     public void setExamination_name(String examination_name) {
          this.examination_name = examination_name;
     }

     public int getInsist_day() {
          return insist_day;
     }

     public void setInsist_day(int insist_day) {
          this.insist_day = insist_day;
     }

     public int getIsTip() {
          return isTip;
     }

     /**
      * The parameter is named tip, so the unqualified assignment can only target the field isTip.
      */
     public void setIsTip(int tip) {
          isTip = tip;
     }

     public int getId() {
          return id;
     }

     public void setId(int id) {
          this.id = id;
     }

     public String getName() {
          return name;
     }

     public void setName(String name) {
          this.name = name;
     }

     public int getUid() {
          return uid;
     }

     public void setUid(int uid) {
          this.uid = uid;
     }

     public double getPlan_minute() {
          return plan_minute;
     }

     public void setPlan_minute(double plan_minute) {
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

     public int getTomato_nums() {
          return tomato_nums;
     }

     public void setTomato_nums(int tomato_nums) {
          this.tomato_nums = tomato_nums;
     }

     public int getLearn_mode() {
          return learn_mode;
     }

     public void setLearn_mode(int learn_mode) {
          this.learn_mode = learn_mode;
     }

     /**
      * This is a plain stored int and plays no part in getItemType, which ignores it.
      */
     public int getType() {
          return type;
     }

     public void setType(int type) {
          this.type = type;
     }

     /**
      * Like the other list getters, this returns the live list or null and never an empty default.
      */
     public List<String> getDayth_arr() {
          return dayth_arr;
     }

     public void setDayth_arr(List<String> dayth_arr) {
          this.dayth_arr = dayth_arr;
     }

     public String getReminder_period() {
          return reminder_period;
     }

     public void setReminder_period(String reminder_period) {
          this.reminder_period = reminder_period;
     }

     public List<String> getReminder_dayth_arr() {
          return reminder_dayth_arr;
     }

     public void setReminder_dayth_arr(List<String> reminder_dayth_arr) {
          this.reminder_dayth_arr = reminder_dayth_arr;
     }

     public int getExamination_id() {
          return examination_id;
     }

     public void setExamination_id(int examination_id) {
          this.examination_id = examination_id;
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

     public int getStatus() {
          return status;
     }

     public void setStatus(int status) {
          this.status = status;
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

     public int getIs_show() {
          return is_show;
     }

     public void setIs_show(int is_show) {
          this.is_show = is_show;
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

     public double getTiming_nums_sum() {
          return timing_nums_sum;
     }

     public void setTiming_nums_sum(double timing_nums_sum) {
          this.timing_nums_sum = timing_nums_sum;
     }

     public int getTiming_nums_count() {
          return timing_nums_count;
     }

     public void setTiming_nums_count(int timing_nums_count) {
          this.timing_nums_count = timing_nums_count;
     }

     public String getImg_url() {
          return img_url;
     }

     public void setImg_url(String img_url) {
          this.img_url = img_url;
     }

     public int getComplete_nums() {
          return complete_nums;
     }

     public void setComplete_nums(int complete_nums) {
          this.complete_nums = complete_nums;
     }

     public String getMeasure_word_name() {
          return measure_word_name;
     }

     public void setMeasure_word_name(String measure_word_name) {
          this.measure_word_name = measure_word_name;
     }

     /**
      * Returns the constant 1 for every instance, whatever its type or timer_mode, so a multi-type
      * adapter maps all of these items to the layout registered under 1.
      */
     @Override
     public int getItemType() {
          return 1;
     }
}
