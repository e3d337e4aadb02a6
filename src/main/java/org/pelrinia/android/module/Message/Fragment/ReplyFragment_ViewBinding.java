/*
 * Wires ReplyFragment's two view fields to views found by id in the inflated layout, failing at
 * construction if either is missing or of the wrong type, and nulls them on unbind.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class ReplyFragment_ViewBinding implements Unbinder {
  private ReplyFragment target;

  public ReplyFragment_ViewBinding(ReplyFragment target, View source) {
    this.target = target;

    target.replyRecyclerview = Utils.findRequiredViewAsType(source, R.id.reply_recyclerview, "field 'replyRecyclerview'", SuperRecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ReplyFragment target = this.target;
    // unbind works once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyRecyclerview = null;
    target.loadinglayout = null;
  }
}
