/*
 * Connects a SearchActivity to the views in its layout: the constructor looks up each required
 * view by resource id, casts it to the field's type and stores it on the activity. The clear,
 * search and history-clear views also get a debounced click listener that forwards to the
 * activity's onViewClicked. Those three clickable views are kept in this object's own fields so
 * that unbind, which may be called only once, can detach their listeners and drop every reference
 * the constructor set.
 */
package org.pelrinia.android.module.Search.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the clear view taken in the constructor so unbind can detach the listener installed on
   * it; the next two fields do the same for the search button and the history-clear view.
   */
  private View view7f090740;

  private View view7f090738;

  private View view7f090736;

  /**
   * Uses the window's decor view as the lookup root, so it only finds the views once the
   * activity's content view has been set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted description
    // names the field in that error message.
    target.mSearchHotFlow = Utils.findRequiredViewAsType(source, R.id.search_hot_flow, "field 'mSearchHotFlow'", FlowLayout.class);
    target.mSearchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mSearchEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_str_clear, "field 'mSearchStrClear' and method 'onViewClicked'");
    target.mSearchStrClear = Utils.castView(view, R.id.search_str_clear, "field 'mSearchStrClear'", ImageView.class);
    view7f090740 = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mSearchHistoryClear' and method 'onViewClicked'");
    target.mSearchHistoryClear = Utils.castView(view, R.id.search_history_clear, "field 'mSearchHistoryClear'", RelativeLayout.class);
    view7f090736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchHistoryHeader = Utils.findRequiredViewAsType(source, R.id.search_history_header, "field 'mSearchHistoryHeader'", RelativeLayout.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'searchToolbar'", RelativeLayout.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.searchsTabLayout = Utils.findRequiredViewAsType(source, R.id.searchs_tab_layout, "field 'searchsTabLayout'", TabLayout.class);
    target.searchsViewPager = Utils.findRequiredViewAsType(source, R.id.searchs_viewpager, "field 'searchsViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is cleared before anything else, a second unbind call hits this check and
    // throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchHotFlow = null;
    target.mSearchEdittext = null;
    target.mSearchStrClear = null;
    target.mSearchBtn = null;
    target.mSearchHistoryClear = null;
    target.mSearchHistoryHeader = null;
    target.searchToolbar = null;
    target.searchLl = null;
    target.searchsTabLayout = null;
    target.searchsViewPager = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    view7f090740.setOnClickListener(null);
    view7f090740 = null;
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
    view7f090736.setOnClickListener(null);
    view7f090736 = null;
  }
}
