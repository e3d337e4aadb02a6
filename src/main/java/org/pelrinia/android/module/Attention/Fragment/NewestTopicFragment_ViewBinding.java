/*
 * Binds NewestTopicFragment's views using the same five ids as the hot-topic binding, so its
 * layout must contain views with those ids and types. The constructor assigns each looked-up view
 * to the fragment field of the same name. unbind releases them and can be called once.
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

public class NewestTopicFragment_ViewBinding implements Unbinder {
  private NewestTopicFragment target;

  public NewestTopicFragment_ViewBinding(NewestTopicFragment target, View source) {
    this.target = target;

    // Each lookup throws at construction if its view is absent or mistyped, so layout and fields
    // must change together.
    target.topicHotRecyclerview = Utils.findRequiredViewAsType(source, R.id.topic_hot_recyclerview, "field 'topicHotRecyclerview'", RecyclerView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.topicParticiBt = Utils.findRequiredViewAsType(source, R.id.topic_partici_bt, "field 'topicParticiBt'", TextView.class);
    target.topicParticiImage = Utils.findRequiredViewAsType(source, R.id.topic_partici_image, "field 'topicParticiImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewestTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what turns a second unbind into an IllegalStateException.
    this.target = null;

    target.topicHotRecyclerview = null;
    target.loadinglayout = null;
    target.topicParticiBt = null;
    target.topicParticiImage = null;
    target.refreshLayout = null;
  }
}
