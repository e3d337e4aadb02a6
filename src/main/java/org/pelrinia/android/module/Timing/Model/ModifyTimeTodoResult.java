package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class ModifyTimeTodoResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String todo_id;

        public int getId() {
            return id;
        }

        public String getTodo_id() {
            return todo_id;
        }
    }
}
