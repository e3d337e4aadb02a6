/*
 * Connects the views of an inflated popup layout to the fields of an XiGuanInfoPopupWindow, then
 * releases them later. The constructor looks up each id under the given root view and casts the
 * result to the field's type. The unbind method nulls the same fields again. Bind once with the
 * constructor and call unbind at most once. A second call throws because the stored target has
 * already been cleared.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class XiGuanInfoPopupWindow_ViewBinding implements Unbinder {
    /**
     * Holds the bound popup until unbind runs. A null value marks the bindings as already cleared.
     */
    private XiGuanInfoPopupWindow target;

    /**
     * Searches source for each id in the order shown. ButterKnife's required lookup throws if an
     * id is missing or has the wrong view type. If that happens, the fields assigned before the
     * failing one stay set on the target.
     */
    public XiGuanInfoPopupWindow_ViewBinding(XiGuanInfoPopupWindow target, View source) {
        this.target = target;

        // The quoted field name is used only to build the error message when the lookup fails.
        target.targetNameTv = Utils.findRequiredViewAsType(source, R.id.target_name_tv, "field 'targetNameTv'", TextView.class);
        // This id must resolve to a RelativeLayout, unlike the surrounding TextView lookups. Any
        // other view class makes the cast check fail.
        target.xiGuanInfoShareLay = Utils.findRequiredViewAsType(source, R.id.xi_guan_info_share_lay, "field 'xiGuanInfoShareLay'", RelativeLayout.class);
        target.studyCount = Utils.findRequiredViewAsType(source, R.id.study_count, "field 'studyCount'", TextView.class);
        target.studyTime = Utils.findRequiredViewAsType(source, R.id.study_time, "field 'studyTime'", TextView.class);
        target.studyTimeUnit = Utils.findRequiredViewAsType(source, R.id.study_time_unit, "field 'studyTimeUnit'", TextView.class);
        target.xiGuanCycle = Utils.findRequiredViewAsType(source, R.id.xi_guan_cycle, "field 'xiGuanCycle'", TextView.class);
        target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class);
        target.completeTimeUnit = Utils.findRequiredViewAsType(source, R.id.complete_time_unit, "field 'completeTimeUnit'", TextView.class);
        target.planCompleteTime = Utils.findRequiredViewAsType(source, R.id.plan_complete_time, "field 'planCompleteTime'", TextView.class);
        target.planCompleteTimeUnit = Utils.findRequiredViewAsType(source, R.id.plan_complete_time_unit, "field 'planCompleteTimeUnit'", TextView.class);
        target.xiGuanDaysContinuous = Utils.findRequiredViewAsType(source, R.id.xi_guan_days_continuous, "field 'xiGuanDaysContinuous'", TextView.class);
        target.xiGuanCreateTime = Utils.findRequiredViewAsType(source, R.id.xi_guan_create_time, "field 'xiGuanCreateTime'", TextView.class);
        target.xiGuanRemove = Utils.findRequiredViewAsType(source, R.id.xi_guan_remove, "field 'xiGuanRemove'", TextView.class);
        target.xiGuanModify = Utils.findRequiredViewAsType(source, R.id.xi_guan_modify, "field 'xiGuanModify'", TextView.class);
        // This is the only field bound as a LinearLayout.
        target.examContentLl = Utils.findRequiredViewAsType(source, R.id.exam_content_ll, "field 'examContentLl'", LinearLayout.class);
        target.examinationNameTv = Utils.findRequiredViewAsType(source, R.id.examination_name_tv, "field 'examinationNameTv'", TextView.class);
        target.todoDuliAppList = Utils.findRequiredViewAsType(source, R.id.todo_duli_app_list, "field 'todoDuliAppList'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first. Any later call then sees
        // null and throws instead of clearing again.
        XiGuanInfoPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the popup's references to the views so they are no longer
        // reachable through it.
        target.targetNameTv = null;
        target.xiGuanInfoShareLay = null;
        target.studyCount = null;
        target.studyTime = null;
        target.studyTimeUnit = null;
        target.xiGuanCycle = null;
        target.completeTime = null;
        target.completeTimeUnit = null;
        target.planCompleteTime = null;
        target.planCompleteTimeUnit = null;
        target.xiGuanDaysContinuous = null;
        target.xiGuanCreateTime = null;
        target.xiGuanRemove = null;
        target.xiGuanModify = null;
        target.examContentLl = null;
        target.examinationNameTv = null;
        target.todoDuliAppList = null;
    }
}
