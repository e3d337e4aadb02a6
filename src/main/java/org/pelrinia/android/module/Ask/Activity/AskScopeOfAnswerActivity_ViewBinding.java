/*
 * Looks up the four views of the AskScopeOfAnswerActivity layout under a root view and stores them
 * in the activity's fields. Clicks on the edit text view go to the activity's onClick through a
 * debouncing listener. unbind nulls the fields, removes that listener, and throws if it has
 * already run.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AskScopeOfAnswerActivity_ViewBinding implements Unbinder {
  private AskScopeOfAnswerActivity target;

  private View editAskScopeOfAnswerTvView;

  @UiThread
  public AskScopeOfAnswerActivity_ViewBinding(AskScopeOfAnswerActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskScopeOfAnswerActivity_ViewBinding(final AskScopeOfAnswerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // Kept as a plain View so unbind can remove its listener. castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.edit_ask_scope_of_answer_tv, "field 'editAskScopeOfAnswerTv' and method 'onClick'");
    target.editAskScopeOfAnswerTv = Utils.castView(view, R.id.edit_ask_scope_of_answer_tv, "field 'editAskScopeOfAnswerTv'", TextView.class);
    editAskScopeOfAnswerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing view id makes this lookup throw, with a message naming the field.
    target.selectAskScopeOfAnswerRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_ask_scope_of_answer_recyclerView, "field 'selectAskScopeOfAnswerRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskScopeOfAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.editAskScopeOfAnswerTv = null;
    target.selectAskScopeOfAnswerRecyclerView = null;

    // Removing the listener stops the view from holding on to the activity that the listener
    // captured.
    editAskScopeOfAnswerTvView.setOnClickListener(null);
    editAskScopeOfAnswerTvView = null;
  }
}
