/*
 * Click handler for a member avatar that forwards the tap, together with the bound member and its
 * position, to the adapter's current listener.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;

import org.pelrinia.android.module.Crowd.Model.CrowdMemberResultBean;

class UserClickListener implements View.OnClickListener {
    private final CrowdNumAdapter outer;
    private final CrowdMemberResultBean item;
    private final int position;

    UserClickListener(CrowdNumAdapter crowdNumAdapter, CrowdMemberResultBean item, int position) {
        this.outer = crowdNumAdapter;
        this.item = item;
        this.position = position;
    }

    // Repeated clicks within 500 ms are filtered out by the SingleClick aspect
    @Override
    @SingleClick(500)
    public void onClick(View v) {
        // The listener is read at click time, and a null listener makes the tap a no-op.
        if (outer.onToUserInfoListener != null) {
            outer.onToUserInfoListener.onToUserInfo(v, item, position);
        }
    }
}
