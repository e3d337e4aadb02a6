package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class CreateTodoResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int todo_id;

        public int getTodo_id() {
            return todo_id;
        }
    }
}
