/*
 * Binds the ReportBbsWindows fields to views in the popup layout and routes clicks on its two
 * action views to its onClick. The constructor looks up each required view, casts where a type is
 * needed and attaches debounced listeners. unbind() clears those fields and listeners and may run
 * only once per binding.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class ReportBbsWindows_ViewBinding implements Unbinder {
  private ReportBbsWindows target;

  private View reportPopView;

  private View addBlackListView;

  public ReportBbsWindows_ViewBinding(final ReportBbsWindows target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error that Butter Knife raises when
    // the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.report_pop, "field 'reportPop' and method 'onClick'");
    target.reportPop = Utils.castView(view, R.id.report_pop, "field 'reportPop'", TextView.class);
    reportPopView = view;
    // A debouncing listener ignores further clicks until a re-enabling task posted to the main
    // thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reportView = Utils.findRequiredView(source, R.id.report_view, "field 'reportView'");
    view = Utils.findRequiredView(source, R.id.add_black_list, "field 'addBlackList' and method 'onClick'");
    target.addBlackList = Utils.castView(view, R.id.add_black_list, "field 'addBlackList'", TextView.class);
    addBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reportBbsInfo = Utils.findRequiredViewAsType(source, R.id.report_bbs_info, "field 'reportBbsInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportBbsWindows target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportPop = null;
    target.reportView = null;
    target.addBlackList = null;
    target.reportBbsInfo = null;

    // Removing the listeners stops the views from keeping the popup reachable through their click
    // handlers.
    reportPopView.setOnClickListener(null);
    reportPopView = null;
    addBlackListView.setOnClickListener(null);
    addBlackListView = null;
  }
}
