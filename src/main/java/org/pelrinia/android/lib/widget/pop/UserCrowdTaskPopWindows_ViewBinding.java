/*
 * Generated view binding for UserCrowdTaskPopWindows. It finds the recycler view, the outer layout
 * and the empty view in the popup layout, assigns them to the target's fields, and sends
 * close-image clicks to target.onClick. unbind clears those fields and the listener, and it throws
 * if called a second time.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class UserCrowdTaskPopWindows_ViewBinding implements Unbinder {
    private UserCrowdTaskPopWindows target;

    private View view2131299109;

    @UiThread
    public UserCrowdTaskPopWindows_ViewBinding(UserCrowdTaskPopWindows target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, so a changed
        // layout fails when the popup is built.
        target.userCrowdTaskRecyclerview = Utils.findRequiredViewAsType(source, R.id.user_crowd_task_recyclerView, "field 'userCrowdTaskRecyclerview'", SuperRecyclerView.class);
        target.timingModeLay = Utils.findRequiredViewAsType(source, R.id.timing_mode_lay, "field 'timingModeLay'", FrameLayout.class);
        target.userFriendNoData = Utils.findRequiredViewAsType(source, R.id.user_friend_no_data, "field 'userFriendNoData'", LinearLayout.class);
        view2131299109 = Utils.findRequiredView(source, R.id.pop_close_img, "method 'onClick'");
        // Debounced, so rapid repeat taps are filtered before they reach onClick.
        view2131299109.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCrowdTaskPopWindows target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userCrowdTaskRecyclerview = null;
        target.timingModeLay = null;
        target.userFriendNoData = null;

        view2131299109.setOnClickListener(null);
        view2131299109 = null;
    }
}
