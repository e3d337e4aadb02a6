/*
 * Holds one list entry with an id, name, avatar list, start time, plan_minute and total_nums. As a
 * MultiItemEntity it lets a multi-type adapter choose its layout from getItemType. baseTimer and
 * ing_time have setters, so they can change after loading.
 */
package org.pelrinia.android.module.Timing.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class TogetherTimeBean implements MultiItemEntity {
    private List<String> avatar;
    private int baseTimer;
    private int id;
    private int ing_time;
    private String name;
    private int plan_minute;
    private int start_time;
    private int total_nums;

    public List<String> getAvatar() {
        return avatar;
    }

    public int getBaseTimer() {
        return baseTimer;
    }

    public void setBaseTimer(int baseTimer) {
        this.baseTimer = baseTimer;
    }

    public int getId() {
        return id;
    }

    public int getIng_time() {
        return ing_time;
    }

    public void setIng_time(int ing_time) {
        this.ing_time = ing_time;
    }

    public String getName() {
        return name;
    }

    public int getPlan_minute() {
        return plan_minute;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    /**
     * Always returns 1, so every instance maps to the same item type in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
