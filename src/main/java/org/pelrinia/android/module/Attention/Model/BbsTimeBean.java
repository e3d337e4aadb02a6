/*
 * Holds a study timer entry: id, name, planned minutes, minutes under way, a count and a list of
 * avatar strings.
 */
package org.pelrinia.android.module.Attention.Model;

import java.io.Serializable;
import java.util.List;

public class BbsTimeBean implements Serializable {
    private List<String> avatar;
    private int baseTimer;
    private int id;
    private String name;
    /**
     * A double, so minutes under way can be fractional, while plan_minute is a whole int.
     */
    private double onging_minute;
    private int plan_minute;
    private int total_nums;

    public List<String> getAvatar() {
        return avatar;
    }

    public int getBaseTimer() {
        return baseTimer;
    }

    /**
     * The only setter, so baseTimer is the one value a caller can change on this bean.
     */
    public void setBaseTimer(int baseTimer) {
        this.baseTimer = baseTimer;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getOnging_minute() {
        return onging_minute;
    }

    public int getPlan_minute() {
        return plan_minute;
    }

    public int getTotal_nums() {
        return total_nums;
    }
}
