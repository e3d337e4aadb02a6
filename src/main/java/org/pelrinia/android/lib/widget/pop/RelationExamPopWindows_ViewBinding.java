/*
 * Looks up the four views that RelationExamPopWindows needs under its inflated layout and assigns
 * them to the popup's fields, failing at once if any id is missing or the view has the wrong type.
 * unbind nulls those fields and clears the stored target, so a second unbind throws
 * IllegalStateException.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class RelationExamPopWindows_ViewBinding implements Unbinder {
    private RelationExamPopWindows target;

    public RelationExamPopWindows_ViewBinding(RelationExamPopWindows target, View source) {
        this.target = target;

        target.relationExamSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.relation_exam_superRecyclerView, "field 'relationExamSuperRecyclerView'", SuperRecyclerView.class);
        target.timingModeLay = Utils.findRequiredViewAsType(source, R.id.timing_mode_lay, "field 'timingModeLay'", FrameLayout.class);
        target.relationExamAddBtn = Utils.findRequiredViewAsType(source, R.id.relation_exam_add_btn, "field 'relationExamAddBtn'", TextView.class);
        target.relationExamNoDate = Utils.findRequiredViewAsType(source, R.id.relation_exam_no_date, "field 'relationExamNoDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RelationExamPopWindows target = this.target;
        // A null target marks this binding as already spent, which is what stops a repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relationExamSuperRecyclerView = null;
        target.timingModeLay = null;
        target.relationExamAddBtn = null;
        target.relationExamNoDate = null;
    }
}
