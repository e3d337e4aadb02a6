/*
 * Binds MyTargetActivity's title text and toolbar under a root view, throwing if either id is
 * missing or has the wrong type; unbind clears both fields and throws on a second call.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class MyTargetActivity_ViewBinding implements Unbinder {
  private MyTargetActivity target;

  public MyTargetActivity_ViewBinding(MyTargetActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyTargetActivity_ViewBinding(MyTargetActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
