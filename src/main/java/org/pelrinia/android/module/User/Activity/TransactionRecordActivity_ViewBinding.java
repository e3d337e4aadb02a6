/*
 * Binds TransactionRecordActivity's toolbar title, toolbar, tab layout and pager fields by id, and
 * clears them on unbind. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one searches any given view. Each lookup is required and type-checked, so
 * a missing id or a view of another class fails at bind time.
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

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.transactionTabLayout = Utils.findRequiredViewAsType(source, R.id.transaction_tab_layout, "field 'transactionTabLayout'", TabLayout.class);
    target.transactionViewpager = Utils.findRequiredViewAsType(source, R.id.transaction_viewpager, "field 'transactionViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TransactionRecordActivity target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.transactionTabLayout = null;
    target.transactionViewpager = null;
  }
}
