/*
 * Binds the views of a CreateStudyCrowdActivity into its fields and releases them again. Either
 * constructor looks each view up by id under a search root and fails, naming the field, if a view
 * is missing or has another type. By default that root is the window's decor view. unbind may run
 * only once and clears all four fields.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ViewPager;

public class CreateStudyCrowdActivity_ViewBinding implements Unbinder {
  private CreateStudyCrowdActivity target;

  @UiThread
  public CreateStudyCrowdActivity_ViewBinding(CreateStudyCrowdActivity target) {
    // Uses the whole window content as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateStudyCrowdActivity_ViewBinding(CreateStudyCrowdActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.createCrowdTabLayout = Utils.findRequiredViewAsType(source, R.id.create_crowd_tabLayout, "field 'createCrowdTabLayout'", MagicIndicator.class);
    target.createCrowdViewPager = Utils.findRequiredViewAsType(source, R.id.create_crowd_viewPager, "field 'createCrowdViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateStudyCrowdActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.createCrowdTabLayout = null;
    target.createCrowdViewPager = null;
  }
}
