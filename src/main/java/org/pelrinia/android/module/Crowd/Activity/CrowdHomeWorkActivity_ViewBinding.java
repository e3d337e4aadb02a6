/*
 * Connects CrowdHomeWorkActivity's annotated fields to views found under a root view, and routes
 * clicks on the create button to onViewClicked. Each lookup throws if the id is missing or the
 * view has another type, so the layout must contain all five views. unbind reverses this once: it
 * nulls the fields, removes the click listener and rejects a second call.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ViewPager;

public class CrowdHomeWorkActivity_ViewBinding implements Unbinder {
  private CrowdHomeWorkActivity target;

  private View homeWorkToolbarCreateView;

  public CrowdHomeWorkActivity_ViewBinding(CrowdHomeWorkActivity target) {
    // With no explicit root, the activity window's decor view is searched, so this must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CrowdHomeWorkActivity_ViewBinding(final CrowdHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    target.homeWorkToolbarTltle = Utils.findRequiredViewAsType(source, R.id.home_work_toolbar_tltle, "field 'homeWorkToolbarTltle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_work_toolbar_create, "field 'homeWorkToolbarCreate' and method 'onViewClicked'");
    target.homeWorkToolbarCreate = Utils.castView(view, R.id.home_work_toolbar_create, "field 'homeWorkToolbarCreate'", TextView.class);
    // The button is kept so unbind can remove its listener later.
    homeWorkToolbarCreateView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.homeWorkToolbar = Utils.findRequiredViewAsType(source, R.id.home_work_toolbar, "field 'homeWorkToolbar'", Toolbar.class);
    target.homeWorkTablayout = Utils.findRequiredViewAsType(source, R.id.home_work_tablayout, "field 'homeWorkTablayout'", MagicIndicator.class);
    target.homeWorkViewpager = Utils.findRequiredViewAsType(source, R.id.home_work_viewpager, "field 'homeWorkViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CrowdHomeWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.homeWorkToolbarTltle = null;
    target.homeWorkToolbarCreate = null;
    target.homeWorkToolbar = null;
    target.homeWorkTablayout = null;
    target.homeWorkViewpager = null;

    homeWorkToolbarCreateView.setOnClickListener(null);
    homeWorkToolbarCreateView = null;
  }
}
