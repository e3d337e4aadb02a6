/*
 * Connects GiftCardActivity's five @BindView fields to their views and disconnects them again, in
 * the form ButterKnife generates. Each constructor looks up every id under a root view, and the
 * one-argument form uses the activity window's decor view. findRequiredViewAsType fails when an id
 * is absent or the view has another type, and unbind clears the target and its fields and may run
 * only once.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.pelrinia.android.R;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  public GiftCardActivity_ViewBinding(GiftCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftCardActivity_ViewBinding(GiftCardActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the lookup fails.
    target.gifTabLayout = Utils.findRequiredViewAsType(source, R.id.gif_tab_layout, "field 'gifTabLayout'", TabLayout.class);
    target.gifViewpager = Utils.findRequiredViewAsType(source, R.id.gif_viewpager, "field 'gifViewpager'", ViewPager.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarBadge = Utils.findRequiredViewAsType(source, R.id.toolbar_badge, "field 'toolbarBadge'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GiftCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifTabLayout = null;
    target.gifViewpager = null;
    target.toolbarTitle = null;
    target.toolbarBadge = null;
    target.toolbar = null;
  }
}
