/*
 * Binds the gift popup's grid and send button by id, and unbind sets them back to null; a second
 * unbind call throws.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AskLiveGiftPopWindows_ViewBinding implements Unbinder {
  private AskLiveGiftPopWindows target;

  public AskLiveGiftPopWindows_ViewBinding(AskLiveGiftPopWindows target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.askLiveGiftRecyclerview = Utils.findRequiredViewAsType(source, R.id.ask_live_gift_recyclerview, "field 'askLiveGiftRecyclerview'", RecyclerView.class);
    target.askLiveGiftSend = Utils.findRequiredViewAsType(source, R.id.ask_live_gift_send, "field 'askLiveGiftSend'", TextView.class);
  }

  @Override
  public void unbind() {
    AskLiveGiftPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.askLiveGiftRecyclerview = null;
    target.askLiveGiftSend = null;
  }
}
