/*
 * Adds to BaseModel one nested result holding an int is_look; result is null until set, and
 * is_look then reads 0.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class FindPermissionBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int is_look;

        public int getIs_look() {
            return is_look;
        }
    }
}
