/*
 * Holds one answer whose result carries a single int id. getResult stays null until the field is
 * filled, and an id that was never set reads as 0.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class TimeInvitationCodeResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
