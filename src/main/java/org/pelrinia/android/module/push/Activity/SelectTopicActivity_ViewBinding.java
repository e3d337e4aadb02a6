/*
 * Binds the views of the topic selection screen into the activity's fields and sends clicks on the
 * done, cancel and history-clear views to the activity's onClick. The constructor looks up each
 * view by id under a root view, casts it to the field's type and stores it in the activity. It
 * also keeps the three clickable views for later. unbind then nulls every field and detaches those
 * listeners. It works once per binding.
 */
package org.pelrinia.android.module.push.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class SelectTopicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private SelectTopicActivity target;

  /**
   * Only the views that get click listeners are kept here, so unbind can detach those listeners
   * later.
   */
  private View selectTopicDoneView;
  private View selectTopicCancleView;
  private View selectTopicHistoryClearView;

  public SelectTopicActivity_ViewBinding(SelectTopicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTopicActivity_ViewBinding(final SelectTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout; the quoted description
    // only names the field in that error message.
    target.selectTopicToolbarTitle = Utils.findRequiredViewAsType(source, R.id.select_topic_toolbar_title, "field 'selectTopicToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_topic_done, "field 'selectTopicDone' and method 'onClick'");
    target.selectTopicDone = Utils.castView(view, R.id.select_topic_done, "field 'selectTopicDone'", TextView.class);
    // Stored because the local variable view is reused for the next lookup.
    selectTopicDoneView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, passing the clicked view.
        target.onClick(v);
      }
    });
    target.selectTopicToolbar = Utils.findRequiredViewAsType(source, R.id.select_topic_toolbar, "field 'selectTopicToolbar'", Toolbar.class);
    target.selectTopicInput = Utils.findRequiredViewAsType(source, R.id.select_topic_input, "field 'selectTopicInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_topic_cancle, "field 'selectTopicCancle' and method 'onClick'");
    target.selectTopicCancle = Utils.castView(view, R.id.select_topic_cancle, "field 'selectTopicCancle'", TextView.class);
    selectTopicCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectTopicHistory = Utils.findRequiredViewAsType(source, R.id.select_topic_history, "field 'selectTopicHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_topic_history_clear, "field 'selectTopicHistoryClear' and method 'onClick'");
    target.selectTopicHistoryClear = Utils.castView(view, R.id.select_topic_history_clear, "field 'selectTopicHistoryClear'", TextView.class);
    selectTopicHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectTopicHistoryHeader = Utils.findRequiredViewAsType(source, R.id.select_topic_history_header, "field 'selectTopicHistoryHeader'", RelativeLayout.class);
    target.selectTopicHistoryFlow = Utils.findRequiredViewAsType(source, R.id.select_topic_history_flow, "field 'selectTopicHistoryFlow'", FlowLayout.class);
    target.selectTopicHot = Utils.findRequiredViewAsType(source, R.id.select_topic_hot, "field 'selectTopicHot'", TextView.class);
    target.selectTopicHotFlow = Utils.findRequiredViewAsType(source, R.id.select_topic_hot_flow, "field 'selectTopicHotFlow'", FlowLayout.class);
    target.selectTopicSearchFlow = Utils.findRequiredViewAsType(source, R.id.select_topic_search_flow, "field 'selectTopicSearchFlow'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SelectTopicActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTopicToolbarTitle = null;
    target.selectTopicDone = null;
    target.selectTopicToolbar = null;
    target.selectTopicInput = null;
    target.selectTopicCancle = null;
    target.selectTopicHistory = null;
    target.selectTopicHistoryClear = null;
    target.selectTopicHistoryHeader = null;
    target.selectTopicHistoryFlow = null;
    target.selectTopicHot = null;
    target.selectTopicHotFlow = null;
    target.selectTopicSearchFlow = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    selectTopicDoneView.setOnClickListener(null);
    selectTopicDoneView = null;
    selectTopicCancleView.setOnClickListener(null);
    selectTopicCancleView = null;
    selectTopicHistoryClearView.setOnClickListener(null);
    selectTopicHistoryClearView = null;
  }
}
