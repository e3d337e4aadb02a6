/*
 * Fills sixteen view fields of AttentionReommendFragment from the inflated layout in the
 * constructor, and sets each of them back to null in unbind. Every lookup is required and typed,
 * so the layout must contain each id with a matching view class or binding fails at once. After
 * unbind the binding holds no fragment, and calling unbind again throws.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class AttentionReommendFragment_ViewBinding implements Unbinder {
    private AttentionReommendFragment target;

    public AttentionReommendFragment_ViewBinding(AttentionReommendFragment target, View source) {
        this.target = target;

        // The list view, bound as a plain RecyclerView. The fragment field must be RecyclerView or
        // one of its supertypes.
        target.mAttentionRecommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.attention_recommend_recyclerview, "field 'mAttentionRecommendRecyclerview'", RecyclerView.class);
        // Bound from attention_recommend_loadinglayout, a different id from the one
        // AttentionUserFragment uses for its loading layout.
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.attention_recommend_loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        // The pull-to-refresh container is a SmartRefreshLayout found under the shared
        // refreshLayout id.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The outer container is a FrameLayout. Any other view type at this id makes the bind
        // throw.
        target.attentionRecommendLay = Utils.findRequiredViewAsType(source, R.id.attention_recommend_lay, "field 'attentionRecommendLay'", FrameLayout.class);
        // The placeholder views mix types: 1 and 4 are RelativeLayouts, 6 to 8 are ImageViews, and
        // the rest are TextViews. Each field has to match its own type.
        target.attenrionRecommendPlaceholder1 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder1, "field 'attenrionRecommendPlaceholder1'", RelativeLayout.class);
        target.attenrionRecommendPlaceholder2 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder2, "field 'attenrionRecommendPlaceholder2'", TextView.class);
        target.attenrionRecommendPlaceholder3 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder3, "field 'attenrionRecommendPlaceholder3'", TextView.class);
        target.attenrionRecommendPlaceholder4 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder4, "field 'attenrionRecommendPlaceholder4'", RelativeLayout.class);
        target.attenrionRecommendPlaceholder5 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder5, "field 'attenrionRecommendPlaceholder5'", TextView.class);
        target.attenrionRecommendPlaceholder6 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder6, "field 'attenrionRecommendPlaceholder6'", ImageView.class);
        target.attenrionRecommendPlaceholder7 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder7, "field 'attenrionRecommendPlaceholder7'", ImageView.class);
        target.attenrionRecommendPlaceholder8 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder8, "field 'attenrionRecommendPlaceholder8'", ImageView.class);
        target.attenrionRecommendPlaceholder9 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder9, "field 'attenrionRecommendPlaceholder9'", TextView.class);
        target.attenrionRecommendPlaceholder10 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder10, "field 'attenrionRecommendPlaceholder10'", TextView.class);
        target.attenrionRecommendPlaceholder11 = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder11, "field 'attenrionRecommendPlaceholder11'", TextView.class);
        // The LinearLayout holding the placeholder views is bound last, but lookup order does not
        // matter because every lookup is independent.
        target.attenrionRecommendPlaceholderLay = Utils.findRequiredViewAsType(source, R.id.attenrion_recommend_placeholder_lay, "field 'attenrionRecommendPlaceholderLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for clearing its fields after this.target is
        // set to null.
        AttentionReommendFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding's link is dropped first, so after unbind it keeps no reference to the
            // fragment.
            this.target = null;
            // Every field set in the constructor is cleared here, in the same order, so the
            // fragment keeps no view references after unbind.
            target.mAttentionRecommendRecyclerview = null;
            target.loadinglayout = null;
            target.refreshLayout = null;
            target.attentionRecommendLay = null;
            target.attenrionRecommendPlaceholder1 = null;
            target.attenrionRecommendPlaceholder2 = null;
            target.attenrionRecommendPlaceholder3 = null;
            target.attenrionRecommendPlaceholder4 = null;
            target.attenrionRecommendPlaceholder5 = null;
            target.attenrionRecommendPlaceholder6 = null;
            target.attenrionRecommendPlaceholder7 = null;
            target.attenrionRecommendPlaceholder8 = null;
            target.attenrionRecommendPlaceholder9 = null;
            target.attenrionRecommendPlaceholder10 = null;
            target.attenrionRecommendPlaceholder11 = null;
            target.attenrionRecommendPlaceholderLay = null;
        }
    }
}
