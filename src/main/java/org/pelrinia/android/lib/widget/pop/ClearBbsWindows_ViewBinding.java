/*
 * Wires ClearBbsWindows' views to its fields and click handler, and later undoes that. The
 * constructor looks up each id in the inflated menu view and stores it in the popup's field where
 * one exists. For each clickable row it keeps the view in a local field and sets a debouncing
 * listener that forwards to target.onClick. unbind reverses all of this: it clears the popup's
 * fields, detaches every listener and drops the view references.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class ClearBbsWindows_ViewBinding implements Unbinder {
    private ClearBbsWindows target;
    /**
     * Each view that got a click listener, kept so unbind can detach it. The image and text of the
     * pin row have no listener and so are not kept here.
     */
    private View view7f0901bb;
    private View view7f0902db;
    private View view7f090db0;
    private View view7f090960;
    private View view7f091064;
    private View view7f090345;
    private View view7f090c5a;

    public ClearBbsWindows_ViewBinding(ClearBbsWindows target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, using the given description, when the layout lacks the id, so
        // every id looked up here must exist in the popup layout.
        view = Utils.findRequiredView(source, R.id.bbs_clear_share_lay, "field 'bbsClearShareLay' and method 'onClick'");
        target.bbsClearShareLay = Utils.castView(view, R.id.bbs_clear_share_lay, "field 'bbsClearShareLay'", RelativeLayout.class);
        view7f0901bb = view;
        // Every listener forwards to target.onClick, which then passes through SingleClickAspect,
        // so a click is filtered both by this debouncing wrapper and by the aspect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are only displayed, and the popup's constructor sets them from isTop, so they
        // get no listener.
        target.topBbsInfoImg = Utils.findRequiredViewAsType(source, R.id.top_bbs_info_img, "field 'topBbsInfoImg'", ImageView.class);
        target.topBbsInfoTv = Utils.findRequiredViewAsType(source, R.id.top_bbs_info_tv, "field 'topBbsInfoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_bbs_info, "field 'shareBbsInfo' and method 'onClick'");
        target.shareBbsInfo = Utils.castView(view, R.id.share_bbs_info, "field 'shareBbsInfo'", LinearLayout.class);
        view7f090db0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_bbs_info, "field 'modifyBbsInfo' and method 'onClick'");
        target.modifyBbsInfo = Utils.castView(view, R.id.modify_bbs_info, "field 'modifyBbsInfo'", LinearLayout.class);
        view7f090960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_bbs_info, "field 'topBbsInfo' and method 'onClick'");
        target.topBbsInfo = Utils.castView(view, R.id.top_bbs_info, "field 'topBbsInfo'", LinearLayout.class);
        view7f091064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_bbs_info, "field 'clearBbsInfo' and method 'onClick'");
        target.clearBbsInfo = Utils.castView(view, R.id.clear_bbs_info, "field 'clearBbsInfo'", LinearLayout.class);
        view7f090345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cancel_bbs_info and report_bbs_info have no field on the popup; they are looked up only
        // to attach the listener and are kept here alone.
        view = Utils.findRequiredView(source, R.id.cancel_bbs_info, "method 'onClick'");
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_bbs_info, "method 'onClick'");
        view7f090c5a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClearBbsWindows target = this.target;
        // Nulling target first makes a second unbind throw instead of running on fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bbsClearShareLay = null;
        target.topBbsInfoImg = null;
        target.topBbsInfoTv = null;
        target.shareBbsInfo = null;
        target.modifyBbsInfo = null;
        target.topBbsInfo = null;
        target.clearBbsInfo = null;

        // Detaching the listeners releases the anonymous listeners, each of which holds the popup.
        view7f0901bb.setOnClickListener(null);
        view7f0901bb = null;
        view7f090db0.setOnClickListener(null);
        view7f090db0 = null;
        view7f090960.setOnClickListener(null);
        view7f090960 = null;
        view7f091064.setOnClickListener(null);
        view7f091064 = null;
        view7f090345.setOnClickListener(null);
        view7f090345 = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f090c5a.setOnClickListener(null);
        view7f090c5a = null;
    }
}
