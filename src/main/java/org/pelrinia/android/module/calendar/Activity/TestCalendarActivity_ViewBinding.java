/*
 * Connects TestCalendarActivity's tab strip, pager and back view to its layout and routes
 * back-view taps to onViewClicked. unbind clears the three fields and detaches the listener.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class TestCalendarActivity_ViewBinding implements Unbinder {
  private TestCalendarActivity target;

  /**
   * Kept only so unbind can detach the back view's click listener.
   */
  private View view7f090f41;

  public TestCalendarActivity_ViewBinding(TestCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestCalendarActivity_ViewBinding(final TestCalendarActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw an exception naming the field if the layout lacks the id or the view has
    // a different type.
    target.testCalenderTablayout = Utils.findRequiredViewAsType(source, R.id.test_calender_tablayout, "field 'testCalenderTablayout'", MagicIndicator.class);
    target.testCalenderViewpager = Utils.findRequiredViewAsType(source, R.id.test_calender_viewpager, "field 'testCalenderViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.test_calender_back, "field 'testCalenderBack' and method 'onViewClicked'");
    target.testCalenderBack = Utils.castView(view, R.id.test_calender_back, "field 'testCalenderBack'", RelativeLayout.class);
    view7f090f41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TestCalendarActivity target = this.target;
    // Unbinding works once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testCalenderTablayout = null;
    target.testCalenderViewpager = null;
    target.testCalenderBack = null;

    view7f090f41.setOnClickListener(null);
    view7f090f41 = null;
  }
}
