/*
 * A named plan with an id, planned minutes, minutes in progress and a total count. All are
 * read-only ints.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;

public class HomeRecommendTime implements Serializable {
    private int id;
    private String name;
    /**
     * Whole minutes, so a share such as onging_minute * 100 / plan_minute would truncate: 25 of 60
     * gives 41.
     */
    private int onging_minute;
    private int plan_minute;
    private int total_nums;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOnging_minute() {
        return onging_minute;
    }

    public int getPlan_minute() {
        return plan_minute;
    }

    public int getTotal_nums() {
        return total_nums;
    }
}
