/*
 * Binds five views of HotTopicFragment's layout to its package-visible fields. The constructor
 * looks up each one by id and expected type, and unbind nulls all of them so the fragment keeps no
 * view references afterwards. unbind may run only once per binding.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class HotTopicFragment_ViewBinding implements Unbinder {
  private HotTopicFragment target;

  public HotTopicFragment_ViewBinding(HotTopicFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view found is of another type, naming the
    // field in the message.
    target.topicHotRecyclerview = Utils.findRequiredViewAsType(source, R.id.topic_hot_recyclerview, "field 'topicHotRecyclerview'", RecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.topicParticiBt = Utils.findRequiredViewAsType(source, R.id.topic_partici_bt, "field 'topicParticiBt'", TextView.class);
    target.topicParticiImage = Utils.findRequiredViewAsType(source, R.id.topic_partici_image, "field 'topicParticiImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.topicHotRecyclerview = null;
    target.loadinglayout = null;
    target.topicParticiBt = null;
    target.topicParticiImage = null;
    target.refreshLayout = null;
  }
}
