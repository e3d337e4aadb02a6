/*
 * Generated binding for the header holder of UserCrowdTaskPopWindows. It finds the
 * cancel_user_task_ll view in the header layout and forwards its clicks to the holder's onClick,
 * and unbind detaches that listener once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class UserCrowdTaskPopWindows$UserFriendHeaderViewHolder_ViewBinding implements Unbinder {
    private UserCrowdTaskPopWindows.UserFriendHeaderViewHolder target;

    private View view2131296992;

    @UiThread
    public UserCrowdTaskPopWindows$UserFriendHeaderViewHolder_ViewBinding(final UserCrowdTaskPopWindows.UserFriendHeaderViewHolder target, View source) {
        this.target = target;

        // Throws if the header layout has no view with this id.
        view2131296992 = Utils.findRequiredView(source, R.id.cancel_user_task_ll, "method 'onClick'");
        view2131296992.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCrowdTaskPopWindows.UserFriendHeaderViewHolder target = this.target;
        // Calling unbind again throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296992.setOnClickListener(null);
        view2131296992 = null;
    }
}
