/*
 * Looks up the six views of the AskRoomListActivity layout under a root view and stores them in
 * the activity's fields. Clicks on the two text buttons go to the activity's onClick through a
 * debouncing listener. Those two views are also kept here, so unbind can remove their listeners
 * after nulling the fields. unbind throws if it is called a second time.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class AskRoomListActivity_ViewBinding implements Unbinder {
  private AskRoomListActivity target;

  private View createAskRoomTvView;
  private View askRoomMakeTvView;

  @UiThread
  public AskRoomListActivity_ViewBinding(AskRoomListActivity target) {
    // The root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskRoomListActivity_ViewBinding(final AskRoomListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.askRoomListRecyclerView = Utils.findRequiredViewAsType(source, R.id.ask_room_list_recyclerview, "field 'askRoomListRecyclerView'", SuperRecyclerView.class);
    View view;
    // Looked up first as a plain View so the same reference can take the listener and be kept for
    // unbind. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.create_ask_room_tv, "field 'createAskRoomTv' and method 'onClick'");
    target.createAskRoomTv = Utils.castView(view, R.id.create_ask_room_tv, "field 'createAskRoomTv'", TextView.class);
    createAskRoomTvView = view;
    // The listener captures target, so it holds on to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_room_make_tv, "field 'askRoomMakeTv' and method 'onClick'");
    target.askRoomMakeTv = Utils.castView(view, R.id.ask_room_make_tv, "field 'askRoomMakeTv'", TextView.class);
    askRoomMakeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskRoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.askRoomListRecyclerView = null;
    target.createAskRoomTv = null;
    target.askRoomMakeTv = null;
    target.loadinglayout = null;

    // Removing the listeners stops these views from holding on to the activity after unbinding.
    createAskRoomTvView.setOnClickListener(null);
    createAskRoomTvView = null;
    askRoomMakeTvView.setOnClickListener(null);
    askRoomMakeTvView = null;
  }
}
