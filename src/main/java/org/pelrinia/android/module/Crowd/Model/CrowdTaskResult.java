/*
 * A BaseModel reply whose result is a list of CrowdTaskListBean rows; getResult returns null when
 * the list was never set.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.util.List;
import org.melrodor.mvp.base.BaseModel;

public class CrowdTaskResult extends BaseModel {
    private List<CrowdTaskListBean> result;

    public List<CrowdTaskListBean> getResult() {
        return result;
    }
}
