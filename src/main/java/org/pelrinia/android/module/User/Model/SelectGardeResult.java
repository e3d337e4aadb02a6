/*
 * Keeps a List of SelectGardeSec entries in result; the getter hands back the stored list
 * reference itself.
 */
package org.pelrinia.android.module.User.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class SelectGardeResult extends BaseModel {

    private List<SelectGardeSec> result;

    public List<SelectGardeSec> getResult() {
        return result;
    }

    public void setResult(List<SelectGardeSec> result) {
        this.result = result;
    }
}
