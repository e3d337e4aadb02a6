/*
 * Wraps an AppInitBean as the result payload of a BaseModel response; result is null until set.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class AppInitResult extends BaseModel{

    private AppInitBean result;

    public AppInitBean getResult() {
        return result;
    }

    public void setResult(AppInitBean result) {
        this.result = result;
    }
}
