/*
 * Fills ten text fields of a header view holder with views found by id inside a given root view,
 * and later sets those fields back to null. The constructor does all lookups at once, and unbind
 * undoes them; unbind can succeed at most once per instance, because it clears the stored target
 * that it checks first.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class BbsInfoActivity$BbsInfoHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it becomes null in unbind, and that null is how a second
     * unbind is detected.
     */
    private BbsInfoActivity.BbsInfoHeaderViewHolder target;

    /**
     * Each lookup goes through Butterknife's findRequiredViewAsType, which fails when the id is
     * absent or the view is not a TextView, so the quoted field text only names the field in that
     * failure.
     */
    public BbsInfoActivity$BbsInfoHeaderViewHolder_ViewBinding(BbsInfoActivity.BbsInfoHeaderViewHolder bbsInfoHeaderViewHolder, View view) {
        this.target = bbsInfoHeaderViewHolder;
        bbsInfoHeaderViewHolder.headerTotalStudyTime = Utils.findRequiredViewAsType(view, R.id.total_study_time, "field 'headerTotalStudyTime'", TextView.class);
        bbsInfoHeaderViewHolder.headerMonthStudyTime = Utils.findRequiredViewAsType(view, R.id.month_study_time, "field 'headerMonthStudyTime'", TextView.class);
        bbsInfoHeaderViewHolder.headerNormalTime = Utils.findRequiredViewAsType(view, R.id.normal_time, "field 'headerNormalTime'", TextView.class);
        bbsInfoHeaderViewHolder.headerNormalMaxTime = Utils.findRequiredViewAsType(view, R.id.normal_max_time, "field 'headerNormalMaxTime'", TextView.class);
        bbsInfoHeaderViewHolder.headerTomatoTimeNum = Utils.findRequiredViewAsType(view, R.id.tomato_time_num, "field 'headerTomatoTimeNum'", TextView.class);
        bbsInfoHeaderViewHolder.headerTomatoMaxTime = Utils.findRequiredViewAsType(view, R.id.tomato_max_time, "field 'headerTomatoMaxTime'", TextView.class);
        bbsInfoHeaderViewHolder.headerRoomTime = Utils.findRequiredViewAsType(view, R.id.room_time, "field 'headerRoomTime'", TextView.class);
        bbsInfoHeaderViewHolder.headerRoomMaxTime = Utils.findRequiredViewAsType(view, R.id.room_max_time, "field 'headerRoomMaxTime'", TextView.class);
        bbsInfoHeaderViewHolder.headerTimeTodoNum = Utils.findRequiredViewAsType(view, R.id.time_todo_num, "field 'headerTimeTodoNum'", TextView.class);
        bbsInfoHeaderViewHolder.headerTimeTodoOverNum = Utils.findRequiredViewAsType(view, R.id.time_todo_over_num, "field 'headerTimeTodoOverNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so that the field can be cleared before the holder's
        // view references are nulled.
        BbsInfoActivity.BbsInfoHeaderViewHolder target = this.target;
        if (target == null) {
            // A second call lands here because the first one set the target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.headerTotalStudyTime = null;
        target.headerMonthStudyTime = null;
        target.headerNormalTime = null;
        target.headerNormalMaxTime = null;
        target.headerTomatoTimeNum = null;
        target.headerTomatoMaxTime = null;
        target.headerRoomTime = null;
        target.headerRoomMaxTime = null;
        target.headerTimeTodoNum = null;
        target.headerTimeTodoOverNum = null;
    }
}
