/*
 * Connects FishbubbleFragment's view fields to the views in its layout and wires the toolbar tap
 * to onViewClicked through a debouncing listener. The constructor fills the fields, and unbind
 * reverses it once: it nulls each field and removes the click listener from the remembered toolbar
 * view.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class FishbubbleFragment_ViewBinding implements Unbinder {
    private FishbubbleFragment target;

    private View view7f09105a;

    public FishbubbleFragment_ViewBinding(final FishbubbleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type.
        target.homeMsgTablayout = Utils.findRequiredViewAsType(source, R.id.home_msg_tablayout, "field 'homeMsgTablayout'", MagicIndicator.class);
        target.homeMsgViewpager = Utils.findRequiredViewAsType(source, R.id.home_msg_viewpager, "field 'homeMsgViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_full_reading_ll, "field 'toolbarFullReadingLl' and method 'onViewClicked'");
        target.toolbarFullReadingLl = Utils.castView(view, R.id.toolbar_full_reading_ll, "field 'toolbarFullReadingLl'", RelativeLayout.class);
        // Kept so unbind can remove the listener from the same view later.
        view7f09105a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.statusBar = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBar'");
        target.createCrowdLay = Utils.findRequiredViewAsType(source, R.id.create_crowd_lay, "field 'createCrowdLay'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FishbubbleFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeMsgTablayout = null;
        target.homeMsgViewpager = null;
        target.toolbarFullReadingLl = null;
        target.statusBar = null;
        target.createCrowdLay = null;

        // Removing the listener drops its reference to the fragment held by the view.
        view7f09105a.setOnClickListener(null);
        view7f09105a = null;
    }
}
