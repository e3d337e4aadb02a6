/*
 * Binds the four views of the AskRooMakeActivity layout to the activity's fields and clears them
 * again on unbind. The constructor looks up each view by id under a root view and casts it to the
 * field's type, failing if a view is absent. unbind is meant to run once; afterwards the fields
 * are null.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class AskRooMakeActivity_ViewBinding implements Unbinder {
  private AskRooMakeActivity target;

  @UiThread
  public AskRooMakeActivity_ViewBinding(AskRooMakeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskRooMakeActivity_ViewBinding(AskRooMakeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.askRoomTabLayout = Utils.findRequiredViewAsType(source, R.id.ask_room_tablayout, "field 'askRoomTabLayout'", MagicIndicator.class);
    target.askRoomViewPager = Utils.findRequiredViewAsType(source, R.id.ask_room_viewpager, "field 'askRoomViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskRooMakeActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.askRoomTabLayout = null;
    target.askRoomViewPager = null;
  }
}
