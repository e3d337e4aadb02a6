/*
 * Looks up the popup's three choice rows in source, stores each in its TextView field and sends
 * their taps to onClick. Each view is also kept so unbind can clear the fields and detach the
 * listeners; unbind works only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class HomeWorkMemberPopWindows_ViewBinding implements Unbinder {
  private HomeWorkMemberPopWindows target;

  private View popHomeworkMemberAllView;
  private View popHomeworkMemberSelfView;
  private View popHomeworkMemberMangerView;

  @UiThread
  public HomeWorkMemberPopWindows_ViewBinding(final HomeWorkMemberPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.pop_homework_member_all, "field 'popHomeworkMemberAll' and method 'onClick'");
    target.popHomeworkMemberAll = Utils.castView(view, R.id.pop_homework_member_all, "field 'popHomeworkMemberAll'", TextView.class);
    // Kept so unbind can remove this row's listener.
    popHomeworkMemberAllView = view;
    // The debouncing listener drops a rapid second tap, so one press yields one onSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_homework_member_self, "field 'popHomeworkMemberSelf' and method 'onClick'");
    target.popHomeworkMemberSelf = Utils.castView(view, R.id.pop_homework_member_self, "field 'popHomeworkMemberSelf'", TextView.class);
    popHomeworkMemberSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_homework_member_manger, "field 'popHomeworkMemberManger' and method 'onClick'");
    target.popHomeworkMemberManger = Utils.castView(view, R.id.pop_homework_member_manger, "field 'popHomeworkMemberManger'", TextView.class);
    popHomeworkMemberMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkMemberPopWindows target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popHomeworkMemberAll = null;
    target.popHomeworkMemberSelf = null;
    target.popHomeworkMemberManger = null;

    // Removes each listener so taps after unbind no longer reach the popup.
    popHomeworkMemberAllView.setOnClickListener(null);
    popHomeworkMemberAllView = null;
    popHomeworkMemberSelfView.setOnClickListener(null);
    popHomeworkMemberSelfView = null;
    popHomeworkMemberMangerView.setOnClickListener(null);
    popHomeworkMemberMangerView = null;
  }
}
