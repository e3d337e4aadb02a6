/*
 * Response model holding a HomeMaequeeBean list as result; as a Serializable object it serializes
 * only if that list and its elements can.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;
import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class HomeMaequeeList extends BaseModel implements Serializable {

    private List<HomeMaequeeBean> result;

    public List<HomeMaequeeBean> getResult() {
        return result;
    }

    public void setResult(List<HomeMaequeeBean> result) {
        this.result = result;
    }
}
