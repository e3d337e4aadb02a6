/*
 * Binds FeedbackMessageActivity's title, toolbar, SuperRecyclerView and LoadingLayout by id from a
 * root view, by default the window's decor view. unbind sets those four fields back to null once.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class FeedbackMessageActivity_ViewBinding implements Unbinder {
    private FeedbackMessageActivity target;

    public FeedbackMessageActivity_ViewBinding(FeedbackMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackMessageActivity_ViewBinding(FeedbackMessageActivity target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing or the view is not of the given
        // class, naming the field in the message.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.feedBackMessageRecyclerview = Utils.findRequiredViewAsType(source, R.id.feedback_message_recyclerview, "field 'feedBackMessageRecyclerview'", SuperRecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.feedback_message_loading, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackMessageActivity target = this.target;
        // Calling unbind again after the target is cleared throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.feedBackMessageRecyclerview = null;
        target.loadingLayout = null;
    }
}
