/*
 * Response model that extends BaseModel and holds one nested ResultBean with three integer
 * identifiers. Callers read them through getResult, which returns null until setResult is called
 * or the field is otherwise filled.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class CreateTimeResult extends BaseModel {

    /**
     * result : {"timing_room_id":0,"todo_id":60,"timing_id":0}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Plain holder of three int ids. Each field defaults to 0 when not set, and the sample above
     * also shows 0 for the room and timing ids.
     */
    public static class ResultBean {
        /**
         * timing_room_id : 0
         * todo_id : 60
         * timing_id : 0
         */

        private int timing_room_id;
        private int todo_id;
        private int timing_id;

        public int getTiming_room_id() {
            return timing_room_id;
        }

        public void setTiming_room_id(int timing_room_id) {
            this.timing_room_id = timing_room_id;
        }

        public int getTodo_id() {
            return todo_id;
        }

        public void setTodo_id(int todo_id) {
            this.todo_id = todo_id;
        }

        public int getTiming_id() {
            return timing_id;
        }

        public void setTiming_id(int timing_id) {
            this.timing_id = timing_id;
        }
    }
}
