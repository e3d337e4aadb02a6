/*
 * Connects a StudyRecordDialog to its views: it looks up the recycler view and the two message-tip
 * text views by id, and routes clicks on both text views to the dialog's onViewClicked. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content must
 * already be set. unbind clears the dialog's fields, detaches both click listeners and may run
 * only once.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class StudyRecordDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private StudyRecordDialog target;

    /**
     * Kept apart from the dialog's fields so unbind can still remove the click listeners after
     * nulling those fields.
     */
    private View messageTipNoView;
    private View messageTipYesView;

    public StudyRecordDialog_ViewBinding(StudyRecordDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudyRecordDialog_ViewBinding(final StudyRecordDialog target, View source) {
        this.target = target;

        target.studyRecordRecyclerview = Utils.findRequiredViewAsType(source, R.id.study_record_recyclerview, "field 'studyRecordRecyclerview'", SuperRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.message_tip_no, "field 'messageTipNo' and method 'onViewClicked'");
        target.messageTipNo = Utils.castView(view, R.id.message_tip_no, "field 'messageTipNo'", TextView.class);
        messageTipNoView = view;
        // ButterKnife's debouncing listener ignores a second click made before the first has
        // finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_tip_yes, "field 'messageTipYes' and method 'onViewClicked'");
        target.messageTipYes = Utils.castView(view, R.id.message_tip_yes, "field 'messageTipYes'", TextView.class);
        messageTipYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudyRecordDialog target = this.target;
        // A second call throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studyRecordRecyclerview = null;
        target.messageTipNo = null;
        target.messageTipYes = null;

        messageTipNoView.setOnClickListener(null);
        messageTipNoView = null;
        messageTipYesView.setOnClickListener(null);
        messageTipYesView = null;
    }
}
