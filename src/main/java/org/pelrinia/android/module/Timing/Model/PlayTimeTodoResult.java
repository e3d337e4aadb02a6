/*
 * Reply model built on BaseModel. Its result object holds a string id and name, plan_minute as a
 * double, and timing_room_id as a string.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class PlayTimeTodoResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        /**
         * Held as a double, so a value such as 2.5 keeps its fraction, and a caller that needs
         * whole minutes has to round it.
         */
        private double plan_minute;
        private String timing_room_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPlan_minute() {
            return plan_minute;
        }

        public String getTiming_room_id() {
            return timing_room_id;
        }
    }
}
