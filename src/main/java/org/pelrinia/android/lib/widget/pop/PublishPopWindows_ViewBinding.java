/*
 * Wires a PublishPopWindows instance to the views of an already inflated layout: each required
 * view is looked up by id under source, cast to its declared widget type and stored in a field of
 * the target. Six of the views also get a debouncing click listener that forwards the tapped view
 * to the target's single onViewClicked handler, so that handler must tell them apart by view id.
 * The clickable views are also kept in fields of this object so unbind can detach their listeners
 * later. unbind may run only once; after it the target's view fields are null again.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class PublishPopWindows_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PublishPopWindows target;

    /**
     * Held only so unbind can remove each listener; popPublishCloseView has no matching field on
     * the target, so this object holds the only binding-side reference to it.
     */
    private View pushAddTimeView;
    private View pushAddNoteView;
    private View pushAddTodoView;
    private View pushWakeAddView;
    private View pushSleepAddView;
    private View popPublishCloseView;

    public PublishPopWindows_ViewBinding(final PublishPopWindows target, View source) {
        this.target = target;

        // A required lookup: if the id is absent under source or the view has another type, the
        // helper fails here rather than leaving a null field.
        target.popPublishTopic = Utils.findRequiredViewAsType(source, R.id.pop_publish_topic, "field 'popPublishTopic'", RecyclerView.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
        View view;
        // The view is fetched once, then cast for the field and reused for the listener, so the
        // field and the click source are the same object.
        view = Utils.findRequiredView(source, R.id.push_add_time, "field 'pushAddTime' and method 'onViewClicked'");
        target.pushAddTime = Utils.castView(view, R.id.push_add_time, "field 'pushAddTime'", LinearLayout.class);
        pushAddTimeView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_add_note, "field 'pushAddNote' and method 'onViewClicked'");
        target.pushAddNote = Utils.castView(view, R.id.push_add_note, "field 'pushAddNote'", LinearLayout.class);
        pushAddNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_add_todo, "field 'pushAddTodo' and method 'onViewClicked'");
        target.pushAddTodo = Utils.castView(view, R.id.push_add_todo, "field 'pushAddTodo'", LinearLayout.class);
        pushAddTodoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_wake_add, "field 'pushWakeAdd' and method 'onViewClicked'");
        target.pushWakeAdd = Utils.castView(view, R.id.push_wake_add, "field 'pushWakeAdd'", ImageView.class);
        pushWakeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_sleep_add, "field 'pushSleepAdd' and method 'onViewClicked'");
        target.pushSleepAdd = Utils.castView(view, R.id.push_sleep_add, "field 'pushSleepAdd'", ImageView.class);
        pushSleepAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pushIconLay = Utils.findRequiredViewAsType(source, R.id.push_icon_lay, "field 'pushIconLay'", LinearLayout.class);
        target.pushUserAvater = Utils.findRequiredViewAsType(source, R.id.push_user_avater, "field 'pushUserAvater'", ImageView.class);
        target.pushUserContent = Utils.findRequiredViewAsType(source, R.id.push_user_content, "field 'pushUserContent'", TextView.class);
        // The close button is bound only for its click; no field on the target receives it.
        view = Utils.findRequiredView(source, R.id.pop_publish_close, "method 'onViewClicked'");
        popPublishCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared before any work, so a repeated call throws instead of
        // touching the views twice.
        PublishPopWindows target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popPublishTopic = null;
        target.lay = null;
        target.pushAddTime = null;
        target.pushAddNote = null;
        target.pushAddTodo = null;
        target.pushWakeAdd = null;
        target.pushSleepAdd = null;
        target.pushIconLay = null;
        target.pushUserAvater = null;
        target.pushUserContent = null;

        // Each anonymous listener holds the target, so removing them stops the views from keeping
        // the target reachable after unbinding.
        pushAddTimeView.setOnClickListener(null);
        pushAddTimeView = null;
        pushAddNoteView.setOnClickListener(null);
        pushAddNoteView = null;
        pushAddTodoView.setOnClickListener(null);
        pushAddTodoView = null;
        pushWakeAddView.setOnClickListener(null);
        pushWakeAddView = null;
        pushSleepAddView.setOnClickListener(null);
        pushSleepAddView = null;
        popPublishCloseView.setOnClickListener(null);
        popPublishCloseView = null;
    }
}
