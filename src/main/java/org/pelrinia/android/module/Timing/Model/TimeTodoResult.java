/*
 * Wraps one response: the BaseModel base plus a ResultBean holding daily totals, a creation limit
 * and the list of TimeTodoList tasks. The outer class, the nested bean and TimeTodoList are all
 * Serializable, so the whole tree can be serialized as long as the list implementation is
 * serializable too.
 */
package org.pelrinia.android.module.Timing.Model;

import java.io.Serializable;
import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class TimeTodoResult extends BaseModel implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being a static nested class, it holds no reference to an outer instance, so it can be
     * created and serialized on its own.
     */
    public static class ResultBean implements Serializable{

        private int no_vip_create_max_nums; //普通用户创建计划上限数量
        private int today_todo_nums;
        /**
         * Minutes are a double while the task count is an int, so fractional minutes are kept.
         */
        private double today_todo_minutes;
        private int total_nums;
        private List<TimeTodoList> todo_list;

        public int getNo_vip_create_max_nums() {
            return no_vip_create_max_nums;
        }

        public void setNo_vip_create_max_nums(int no_vip_create_max_nums) {
            this.no_vip_create_max_nums = no_vip_create_max_nums;
        }

        public int getToday_todo_nums() {
            return today_todo_nums;
        }

        public void setToday_todo_nums(int today_todo_nums) {
            this.today_todo_nums = today_todo_nums;
        }

        public double getToday_todo_minutes() {
            return today_todo_minutes;
        }

        public void setToday_todo_minutes(double today_todo_minutes) {
            this.today_todo_minutes = today_todo_minutes;
        }

        public List<TimeTodoList> getTodo_list() {
            return todo_list;
        }

        public void setTodo_list(List<TimeTodoList> todo_list) {
            this.todo_list = todo_list;
        }

        public int getTotal_nums() {
            return total_nums;
        }

        public void setTotal_nums(int total_nums) {
            this.total_nums = total_nums;
        }

    }
}
