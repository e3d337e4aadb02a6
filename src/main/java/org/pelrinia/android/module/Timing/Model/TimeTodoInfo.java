package org.pelrinia.android.module.Timing.Model;

import java.util.List;

import org.melrodor.mvp.event.IBus;

public class TimeTodoInfo extends IBus.AbsEvent {
    private int timeType;     //0非群1群组、指定成员、全员    群组id
    private int timeMode;     //0做个人1群计时
    private String target_name; //小组名字、指定成员名字
    private String time;
    /**
     * weekSelector is null until setWeekSelector is called. The list passed in is stored without
     * copying, so later changes to it show through this event.
     */
    private List<String> weekSelector;

    public List<String> getWeekSelector() {
        return weekSelector;
    }

    public void setWeekSelector(List<String> weekSelector) {
        this.weekSelector = weekSelector;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    @Override
    public int getTag() {
        return 26;
    }
}
