/*
 * Response model extending BaseModel whose result is one TheTimeUidList, which is null until set.
 * The sample below shows that result as a group name, totals, and a list of timing users.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TheTimeUidResult extends BaseModel {
    /**
     * result : {"group_name":"计时小组","total":1,"is_qualification_upgrade":1,"timing_user_list":[{"duration":480,"qualification":220}]}
     */

    private TheTimeUidList result;

    public TheTimeUidList getResult() {
        return result;
    }

    public void setResult(TheTimeUidList result) {
        this.result = result;
    }
}
