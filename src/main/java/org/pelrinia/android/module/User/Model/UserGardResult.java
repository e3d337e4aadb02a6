/*
 * Holds one UserGardBean in result; the setter stores the given reference as is.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class UserGardResult extends BaseModel {

    private UserGardBean result;

    public UserGardBean getResult() {
        return result;
    }

    public void setResult(UserGardBean result) {
        this.result = result;
    }
}
