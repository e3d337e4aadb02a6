/*
 * Wires the footer holder's more image. It finds the required view, stores it in the holder cast
 * to ImageView, and sends its clicks through a debouncing listener to the holder's onClick. unbind
 * may run only once; it clears the holder field and removes the listener.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class StudyCrowdActivity$StudyCrowdFooterViewHolder_ViewBinding implements Unbinder {
    private StudyCrowdActivity.StudyCrowdFooterViewHolder target;

    private View crowdMoreImgView;

    public StudyCrowdActivity$StudyCrowdFooterViewHolder_ViewBinding(final StudyCrowdActivity.StudyCrowdFooterViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.crowd_more_img, "field 'crowdMoreImg' and method 'onClick'");
        target.crowdMoreImg = Utils.castView(view, R.id.crowd_more_img, "field 'crowdMoreImg'", ImageView.class);
        // Kept so unbind can detach the listener after the holder's own field has been cleared.
        crowdMoreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StudyCrowdActivity.StudyCrowdFooterViewHolder target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.crowdMoreImg = null;

        crowdMoreImgView.setOnClickListener(null);
        crowdMoreImgView = null;
    }
}
