/*
 * The reply when a Q&A room is created: the base model plus a result that carries the new room's
 * id as an int.
 */
package org.pelrinia.android.module.Ask.Model;

import org.melrodor.mvp.base.BaseModel;

public class CreateAskRoom extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int answer_room_id;

        public int getAnswer_room_id() {
            return answer_room_id;
        }
    }
}
