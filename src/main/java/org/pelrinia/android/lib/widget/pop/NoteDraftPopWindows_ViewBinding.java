/*
 * Routes clicks on the four touch targets of NoteDraftPopWindows' layout to its onClick, and
 * removes those listeners on unbind. No popup fields are assigned, because it declares none with
 * @BindView. Each view is kept here only so its listener can be cleared. Each lookup fails at bind
 * time if its id is missing from the inflated layout.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class NoteDraftPopWindows_ViewBinding implements Unbinder {
    private NoteDraftPopWindows target;

    private View llView;
    private View cancelView;
    private View noSaveView;
    private View saveView;

    public NoteDraftPopWindows_ViewBinding(NoteDraftPopWindows target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.note_draft_ll, "method 'onClick'");
        llView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable
        // it posts for the current frame runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.note_draft_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.note_draft_no_save, "method 'onClick'");
        noSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.note_draft_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of calling setOnClickListener
        // on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        llView.setOnClickListener(null);
        llView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        noSaveView.setOnClickListener(null);
        noSaveView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
