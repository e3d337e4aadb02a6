/*
 * Fills ten view fields of AttentionUserFragment from the inflated layout and clears them in
 * unbind. The constructor fails at once if any id is missing or has the wrong view type. unbind
 * drops its own link to the fragment before nulling the fields, so a second call throws instead of
 * running twice.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class AttentionUserFragment_ViewBinding implements Unbinder {
  private AttentionUserFragment target;

  public AttentionUserFragment_ViewBinding(AttentionUserFragment target, View source) {
    this.target = target;

    // Uses the same attention_recommend_recyclerview id as the recommend fragment, so both layouts
    // must declare that id for their lists.
    target.mAttentionRecommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.attention_recommend_recyclerview, "field 'mAttentionRecommendRecyclerview'", RecyclerView.class);
    // Looked up under loadinglayout, not the attention_recommend_loadinglayout id the recommend
    // fragment binds.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // The image and container for the no-follows state are two separate fields, so each can be
    // changed on its own.
    target.notFollowsImg = Utils.findRequiredViewAsType(source, R.id.not_follows_img, "field 'notFollowsImg'", ImageView.class);
    target.notFollowsRl = Utils.findRequiredViewAsType(source, R.id.not_follows_rl, "field 'notFollowsRl'", RelativeLayout.class);
    target.attentionUserLay = Utils.findRequiredViewAsType(source, R.id.attention_user_lay, "field 'attentionUserLay'", FrameLayout.class);
    // The four publish_user_bbs views bind an image, a text, a progress bar and their
    // RelativeLayout container, each checked against its own type.
    target.publishUserBbsImage = Utils.findRequiredViewAsType(source, R.id.publish_user_bbs_image, "field 'publishUserBbsImage'", ImageView.class);
    target.publishUserBbsTv = Utils.findRequiredViewAsType(source, R.id.publish_user_bbs_tv, "field 'publishUserBbsTv'", TextView.class);
    target.publishUserBbsProgressbar = Utils.findRequiredViewAsType(source, R.id.publish_user_bbs_progressbar, "field 'publishUserBbsProgressbar'", ProgressBar.class);
    target.publishUserBbsLay = Utils.findRequiredViewAsType(source, R.id.publish_user_bbs_lay, "field 'publishUserBbsLay'", RelativeLayout.class);
    // The refresh container is bound under the same refreshLayout id the recommend fragment uses.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionUserFragment target = this.target;
    // Throws on a second unbind, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared, so views released by the fragment are not kept
    // alive through these references.
    target.mAttentionRecommendRecyclerview = null;
    target.loadinglayout = null;
    target.notFollowsImg = null;
    target.notFollowsRl = null;
    target.attentionUserLay = null;
    target.publishUserBbsImage = null;
    target.publishUserBbsTv = null;
    target.publishUserBbsProgressbar = null;
    target.publishUserBbsLay = null;
    target.refreshLayout = null;
  }
}
