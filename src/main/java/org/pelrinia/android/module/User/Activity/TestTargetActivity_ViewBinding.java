/*
 * Binds the four annotated views of TestTargetActivity by id and clears them again. Each
 * constructor looks up every view in the source hierarchy with a required, type-checked lookup;
 * the one-argument form searches the window's decor view. unbind nulls the fields and can succeed
 * only once.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TestTargetActivity_ViewBinding implements Unbinder {
  private TestTargetActivity target;

  public TestTargetActivity_ViewBinding(TestTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestTargetActivity_ViewBinding(TestTargetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted
    // name appears in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.testListRecyclerview = Utils.findRequiredViewAsType(source, R.id.test_list_recyclerview, "field 'testListRecyclerview'", RecyclerView.class);
    target.testTargetBut = Utils.findRequiredViewAsType(source, R.id.test_target_but, "field 'testTargetBut'", TextView.class);
  }

  @Override
  public void unbind() {
    TestTargetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.testListRecyclerview = null;
    target.testTargetBut = null;
  }
}
