/*
 * Connects OtherPersonalWindows' layout views to its five annotated fields and sends clicks on
 * report_pop and clear_list_btn to its onClick. reportView, addBlackList and reportBbsInfo are
 * only looked up and assigned and get no listener here, so the popup installs its own on
 * reportBbsInfo. unbind nulls all five fields, removes the two listeners it installed, and throws
 * if called twice.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class OtherPersonalWindows_ViewBinding implements Unbinder {
    private OtherPersonalWindows target;

    private View reportPopView;
    private View clearListBtnView;

    public OtherPersonalWindows_ViewBinding(OtherPersonalWindows target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.report_pop, "field 'reportPop' and method 'onClick'");
        target.reportPop = Utils.castView(view, R.id.report_pop, "field 'reportPop'", TextView.class);
        reportPopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast. It fails with the description if the id
        // is absent or the view is of another type.
        target.reportView = Utils.findRequiredView(source, R.id.report_view, "field 'reportView'");
        target.addBlackList = Utils.findRequiredViewAsType(source, R.id.add_black_list, "field 'addBlackList'", TextView.class);
        target.reportBbsInfo = Utils.findRequiredViewAsType(source, R.id.report_bbs_info, "field 'reportBbsInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.clear_list_btn, "field 'clearListBtn' and method 'onClick'");
        target.clearListBtn = Utils.castView(view, R.id.clear_list_btn, "field 'clearListBtn'", TextView.class);
        clearListBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherPersonalWindows target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportPop = null;
        target.reportView = null;
        target.addBlackList = null;
        target.reportBbsInfo = null;
        target.clearListBtn = null;

        // Only the two views that received listeners here are kept, so only those are cleared. The
        // listener the popup itself added to reportBbsInfo stays in place.
        reportPopView.setOnClickListener(null);
        reportPopView = null;
        clearListBtnView.setOnClickListener(null);
        clearListBtnView = null;
    }
}
