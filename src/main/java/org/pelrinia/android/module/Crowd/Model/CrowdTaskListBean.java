/*
 * A read-only row of a group's task list, carried in CrowdTaskResult's result list. The three
 * times are longs. crowd_id is an int, but crowd_task_id is a String, so code passing the task id
 * on keeps it as text. No field has a setter, so absent values read 0 or null.
 */
package org.pelrinia.android.module.Crowd.Model;

public class CrowdTaskListBean {
    private long create_time;
    private int crowd_id;
    private String crowd_task_id;
    private int current_study_minute;
    private long end_time;
    private int finish_num;
    private int least_study_hour;
    private String name;
    private int no_finish_num;
    private long start_time;
    private int status;
    private int task_type;

    public long getCreate_time() {
        return create_time;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public String getCrowd_task_id() {
        return crowd_task_id;
    }

    public int getCurrent_study_minute() {
        return current_study_minute;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getFinish_num() {
        return finish_num;
    }

    public int getLeast_study_hour() {
        return least_study_hour;
    }

    public String getName() {
        return name;
    }

    public int getNo_finish_num() {
        return no_finish_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTask_type() {
        return task_type;
    }
}
