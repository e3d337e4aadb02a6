/*
 * Holds the list of login help entries that a login help response carries.
 */
package org.pelrinia.android.module.Login.Model;

import java.util.List;

public class LoginHelpList {

    private List<LoginHelpBean> list;

    public List<LoginHelpBean> getList() {
        return list;
    }

    public void setList(List<LoginHelpBean> list) {
        this.list = list;
    }
}
