/*
 * Sets HomeBbsFragment's view fields from a root view. Clicks on the calendar and search layouts
 * go to the fragment's onViewClicked, which receives the clicked view so one handler can tell them
 * apart. The two clickable views are kept in fields so unbind can remove their listeners. unbind
 * nulls every field and may run only once.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.VerticalMarqueeLayout;

public class HomeBbsFragment_ViewBinding implements Unbinder {
  private HomeBbsFragment target;

  /**
   * Holds the calendar layout so unbind can remove its click listener.
   */
  private View view2131297028;

  /**
   * Holds the search layout for the same reason.
   */
  private View view2131296975;

  public HomeBbsFragment_ViewBinding(final HomeBbsFragment target, View source) {
    this.target = target;

    View view;
    target.homeHeaderCalendarTv = Utils.findRequiredViewAsType(source, R.id.home_header_calendar_tv, "field 'homeHeaderCalendarTv'", TextView.class);
    // The view is found untyped for the listener and cast separately for the field. The
    // description names both the field and the method, so an error message points at both.
    view = Utils.findRequiredView(source, R.id.home_header_calendar_lay, "field 'homeHeaderCalendarLay' and method 'onViewClicked'");
    target.homeHeaderCalendarLay = Utils.castView(view, R.id.home_header_calendar_lay, "field 'homeHeaderCalendarLay'", RelativeLayout.class);
    view2131297028 = view;
    // The debouncing listener ignores a repeat click that arrives before the current one is
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_lay, "field 'homeSearchLay' and method 'onViewClicked'");
    target.homeSearchLay = Utils.castView(view, R.id.home_search_lay, "field 'homeSearchLay'", LinearLayout.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeMarquee = Utils.findRequiredViewAsType(source, R.id.home_marquee, "field 'homeMarquee'", VerticalMarqueeLayout.class);
    // statusBar is bound as a plain View, with no type check.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBar'");
    target.homeBbsLay = Utils.findRequiredViewAsType(source, R.id.home_bbs_lay, "field 'homeBbsLay'", LinearLayout.class);
    target.homeBbsTablayout = Utils.findRequiredViewAsType(source, R.id.home_bbs_tablayout, "field 'homeBbsTablayout'", MagicIndicator.class);
    target.homeBbsViewpager = Utils.findRequiredViewAsType(source, R.id.home_bbs_viewpager, "field 'homeBbsViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeBbsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeHeaderCalendarTv = null;
    target.homeHeaderCalendarLay = null;
    target.homeSearchLay = null;
    target.homeMarquee = null;
    target.statusBar = null;
    target.homeBbsLay = null;
    target.homeBbsTablayout = null;
    target.homeBbsViewpager = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
