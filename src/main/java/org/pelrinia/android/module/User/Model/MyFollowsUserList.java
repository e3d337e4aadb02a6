/*
 * Adds to BaseModel a list of followed-user rows; getAttention_list returns the stored list
 * itself, null until set.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class MyFollowsUserList extends BaseModel {
    private List<MyFollowsUserBean> attention_list;

    public List<MyFollowsUserBean> getAttention_list() {
        return attention_list;
    }
}
