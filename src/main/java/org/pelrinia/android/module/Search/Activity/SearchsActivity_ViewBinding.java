/*
 * Connects a SearchsActivity to its layout: each required view is looked up by id, cast to its
 * field's type and stored on the activity, with the edit text, clear icon, search button, toolbar,
 * tab layout and pager all required. The clear icon, search button and toolbar also receive
 * debounced click listeners that forward to onViewClicked. They are remembered in this object so
 * unbind can detach those listeners.
 */
package org.pelrinia.android.module.Search.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.pelrinia.android.R;

public class SearchsActivity_ViewBinding implements Unbinder {
  private SearchsActivity target;

  /**
   * Keeps the clear icon so unbind can remove the listener set on it; the next two fields do the
   * same for the search button and the toolbar.
   */
  private View view7f090d36;

  private View view7f090d34;

  private View view7f090d38;

  /**
   * Looks up views from the window's decor view, so the activity's content view must already be
   * set.
   */
  public SearchsActivity_ViewBinding(SearchsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchsActivity_ViewBinding(final SearchsActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEdittext = Utils.findRequiredViewAsType(source, R.id.searchs_edittext, "field 'mSearchEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchs_str_clear, "field 'mSearchStrClear' and method 'onViewClicked'");
    target.mSearchStrClear = Utils.castView(view, R.id.searchs_str_clear, "field 'mSearchStrClear'", ImageView.class);
    view7f090d36 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchs_btn, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.searchs_btn, "field 'mSearchBtn'", TextView.class);
    view7f090d34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding the toolbar as a clickable view is what lets a tap on it reach the finish branch of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.searchs_toolbar, "field 'searchToolbar' and method 'onViewClicked'");
    target.searchToolbar = Utils.castView(view, R.id.searchs_toolbar, "field 'searchToolbar'", RelativeLayout.class);
    view7f090d38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchsTabLayout = Utils.findRequiredViewAsType(source, R.id.searchs_tab_layout, "field 'searchsTabLayout'", TabLayout.class);
    target.searchsViewPager = Utils.findRequiredViewAsType(source, R.id.searchs_viewpager, "field 'searchsViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchsActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdittext = null;
    target.mSearchStrClear = null;
    target.mSearchBtn = null;
    target.searchToolbar = null;
    target.searchsTabLayout = null;
    target.searchsViewPager = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captures.
    view7f090d36.setOnClickListener(null);
    view7f090d36 = null;
    view7f090d34.setOnClickListener(null);
    view7f090d34 = null;
    view7f090d38.setOnClickListener(null);
    view7f090d38 = null;
  }
}
