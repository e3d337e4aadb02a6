/*
 * Wires MessageBottomPopWindows to its inflated layout: the constructor finds each required view
 * by id and casts it into the popup's field. For the four clickable rows it also installs a
 * debouncing click listener that forwards to onViewClicked. The clickable views are kept here so
 * unbind can later detach those listeners and null every field it set.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class MessageBottomPopWindows_ViewBinding implements Unbinder {
  private MessageBottomPopWindows target;

  /**
   * Kept only so unbind can remove the listener set on each of these views.
   */
  private View addBlackClickView;
  private View delContentClickView;
  private View lookInfoClickView;
  private View cancleClickView;

  public MessageBottomPopWindows_ViewBinding(MessageBottomPopWindows target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout missing any of
    // these five ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.message_add_black, "field 'messageAddBlack' and method 'onViewClicked'");
    target.messageAddBlack = Utils.castView(view, R.id.message_add_black, "field 'messageAddBlack'", LinearLayout.class);
    addBlackClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reports a single code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_del_content, "field 'messageDelContent' and method 'onViewClicked'");
    target.messageDelContent = Utils.castView(view, R.id.message_del_content, "field 'messageDelContent'", LinearLayout.class);
    delContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_look_info, "field 'messageLookInfo' and method 'onViewClicked'");
    target.messageLookInfo = Utils.castView(view, R.id.message_look_info, "field 'messageLookInfo'", LinearLayout.class);
    lookInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_bottom_cancle, "field 'messageBottomCancle' and method 'onViewClicked'");
    target.messageBottomCancle = Utils.castView(view, R.id.message_bottom_cancle, "field 'messageBottomCancle'", TextView.class);
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The label text view is bound without a listener; the row container above it carries the
    // click.
    target.messageAddBlackTv = Utils.findRequiredViewAsType(source, R.id.message_add_black_tv, "field 'messageAddBlackTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBottomPopWindows target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageAddBlack = null;
    target.messageDelContent = null;
    target.messageLookInfo = null;
    target.messageBottomCancle = null;
    target.messageAddBlackTv = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from calling
    // onViewClicked after unbind.
    addBlackClickView.setOnClickListener(null);
    addBlackClickView = null;
    delContentClickView.setOnClickListener(null);
    delContentClickView = null;
    lookInfoClickView.setOnClickListener(null);
    lookInfoClickView = null;
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
  }
}
