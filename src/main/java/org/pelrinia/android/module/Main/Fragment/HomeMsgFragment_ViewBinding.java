/*
 * Binds HomeMsgFragment's annotated views from the inflated layout, attaches the toolbar click
 * handler, and lets unbind reverse both. The constructor looks up each id in source and assigns it
 * to the matching fragment field. unbind clears those fields and the listener.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class HomeMsgFragment_ViewBinding implements Unbinder {
  private HomeMsgFragment target;

  private View toolbarFullReadingLlView;

  public HomeMsgFragment_ViewBinding(final HomeMsgFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type.
    target.homeMsgTablayout = Utils.findRequiredViewAsType(source, R.id.home_msg_tablayout, "field 'homeMsgTablayout'", MagicIndicator.class);
    target.homeMsgViewpager = Utils.findRequiredViewAsType(source, R.id.home_msg_viewpager, "field 'homeMsgViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_full_reading_ll, "field 'toolbarFullReadingLl' and method 'onViewClicked'");
    target.toolbarFullReadingLl = Utils.castView(view, R.id.toolbar_full_reading_ll, "field 'toolbarFullReadingLl'", RelativeLayout.class);
    // Kept so unbind can remove the listener from the same view.
    toolbarFullReadingLlView = view;
    // A debouncing listener filters rapid repeat clicks before calling onViewClicked.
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
    HomeMsgFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMsgTablayout = null;
    target.homeMsgViewpager = null;
    target.toolbarFullReadingLl = null;
    target.statusBar = null;
    target.createCrowdLay = null;

    toolbarFullReadingLlView.setOnClickListener(null);
    toolbarFullReadingLlView = null;
  }
}
