/*
 * Binds recommended topic names into one shared layout and reports a tap on a row to
 * selectListener with the position that row had when it was bound.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Model.HomeRecommendTopic;

public class HomeRecommedTopicAdapter extends SuperBaseAdapter<HomeRecommendTopic> {

    private Context context;
    private SelectListener selectListener;

    public HomeRecommedTopicAdapter(Context context, List<HomeRecommendTopic> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendTopic item, int position) {
        holder.setText(R.id.item_bbs_topic_tv, item.getName());

        RelativeLayout bbs_topic_lay = holder.getView(R.id.bbs_topic_lay);

        bbs_topic_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not null-checked, unlike the time adapter, so setSelectListener must run before
                // any tap.
                selectListener.select(position);
            }
        });
    }

    public void setSelectListener(HomeRecommedTopicAdapter.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void select(int i);
    }

    @Override
    protected int getItemViewLayoutId(int position, HomeRecommendTopic item) {
        return R.layout.item_home_recommed_topic;
    }
}
