/*
 * Adds to BaseModel a list of results, each pairing an int power_rule with an int types. No lookup
 * is offered here, so callers scan the list themselves.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class UserAllPermission extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int power_rule;
        private int types;

        public int getPower_rule() {
            return power_rule;
        }

        public int getTypes() {
            return types;
        }
    }
}
