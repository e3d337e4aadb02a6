/*
 * Response model extending BaseModel whose nested result holds one tag's name and tag_id; both are
 * read-only, since neither class has setters.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class AddRoomTag extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private int tag_id;

        public String getName() {
            return name;
        }

        public int getTag_id() {
            return tag_id;
        }
    }
}
