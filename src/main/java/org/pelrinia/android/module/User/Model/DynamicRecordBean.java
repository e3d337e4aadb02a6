/*
 * Holds one record with creation and update times, an int type and four optional nested parts. The
 * parts are a room entry with whole minutes and a target name, plus three timing entries that each
 * pair fractional minutes with a name. All fields are private and have getters only, so values can
 * be set only from inside the class or by reflection. Any part left unset stays null, and any
 * unset number reads 0.
 */
package org.pelrinia.android.module.User.Model;

public class DynamicRecordBean {
    private String create_time;
    private StudyRoomBean study_room;
    private StudyTimingBean study_timing;
    private TodoTimingBean todo_timing;
    private TomatoTimingBean tomato_timing;
    /**
     * Plain int that is never checked against which nested part is non-null, so callers must
     * null-check whichever part they read.
     */
    private int type;
    private String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public StudyRoomBean getStudy_room() {
        return study_room;
    }

    public StudyTimingBean getStudy_timing() {
        return study_timing;
    }

    public TodoTimingBean getTodo_timing() {
        return todo_timing;
    }

    public TomatoTimingBean getTomato_timing() {
        return tomato_timing;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public static class StudyTimingBean {
        private double actual_minute;
        private String name;

        public double getActual_minute() {
            return actual_minute;
        }

        public String getName() {
            return name;
        }
    }

    public static class StudyRoomBean {
        /**
         * Whole minutes here, while the three timing types hold double minutes, so a value such as
         * 25.5 survives only in those.
         */
        private int room_minutes;
        private String target_name;

        public int getRoom_minutes() {
            return room_minutes;
        }

        public String getTarget_name() {
            return target_name;
        }
    }

    public static class TomatoTimingBean {
        private double actual_minute;
        private String name;

        public double getActual_minute() {
            return actual_minute;
        }

        public String getName() {
            return name;
        }
    }

    public static class TodoTimingBean {
        private double actual_minute;
        private String name;

        public double getActual_minute() {
            return actual_minute;
        }

        public String getName() {
            return name;
        }
    }
}
