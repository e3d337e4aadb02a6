/*
 * Binds the friends-list fragment's views and its two click targets. The constructor finds each
 * view by id and stores it in the fragment. It attaches debouncing listeners to the create button
 * and the agreement link, and both listeners forward to the fragment's onClick. unbind later
 * detaches those listeners and nulls every field. It may be called only once.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class FriendsCrowdFragment_ViewBinding implements Unbinder {

    private FriendsCrowdFragment target;

    /**
     * Holds the create button only so unbind can remove its listener. The fragment reaches the
     * same view through createCrowdTv.
     */
    private View view7f09039a;

    private View view7f0909c9;

    public FriendsCrowdFragment_ViewBinding(final FriendsCrowdFragment target, View source) {
        this.target = target;

        View view;
        target.friendsCrowdRecyclerView = Utils.findRequiredViewAsType(source, R.id.friends_crowd_recyclerView, "field 'friendsCrowdRecyclerView'", SuperRecyclerView.class);
        // The create button is both a field and a click target, so it is found once, then cast
        // into the field and reused for the listener. The description names both uses in any
        // lookup error.
        view = Utils.findRequiredView(source, R.id.create_crowd_tv, "field 'createCrowdTv' and method 'onClick'");
        target.createCrowdTv = Utils.castView(view, R.id.create_crowd_tv, "field 'createCrowdTv'", TextView.class);
        view7f09039a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
        target.crowdCheck = Utils.findRequiredViewAsType(source, R.id.crowd_check, "field 'crowdCheck'", CheckBox.class);
        target.fragmentNumberAgreementTwo = Utils.findRequiredViewAsType(source, R.id.fragment_number_agreement_two, "field 'fragmentNumberAgreementTwo'", RelativeLayout.class);
        // The agreement link has no field in the fragment. It is bound only for its click.
        view = Utils.findRequiredView(source, R.id.my_crowd_agreement, "method 'onClick'");
        view7f0909c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FriendsCrowdFragment target = this.target;
        // A second unbind throws here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.friendsCrowdRecyclerView = null;
        target.createCrowdTv = null;
        target.loadingLayout = null;
        target.crowdCheck = null;
        target.fragmentNumberAgreementTwo = null;
        // Listeners are detached before the references are dropped, so the views no longer hold
        // the fragment.
        view7f09039a.setOnClickListener(null);
        view7f09039a = null;
        view7f0909c9.setOnClickListener(null);
        view7f0909c9 = null;
    }
}
