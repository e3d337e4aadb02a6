/*
 * Binds each TopicListBean to an item_hot_topic row by setting only the topic name text.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.Random;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Model.TopicListBean;

public class HotTopicAdapter extends SuperBaseAdapter<TopicListBean> {
    private Context context;
    /**
     * tvColors and layColors each hold four color resource ids in the same order. One index
     * therefore picks a matching tv_topic and lay_topic color.
     */
    private int[] tvColors = new int[]{R.color.tv_topic_blue, R.color.tv_topic_purple, R.color.tv_topic_orange, R.color.tv_topic_yellow};
    private int[] layColors = new int[]{R.color.lay_topic_blue, R.color.lay_topic_purple, R.color.lay_topic_orange, R.color.lay_topic_yellow};
    /**
     * A single Random is created per adapter instance rather than per bind.
     */
    private Random ra = new Random();

    public HotTopicAdapter(Context context, List<TopicListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicListBean bean, int position) {
        // The text view is the only view touched, so everything else in the row keeps its layout
        // defaults.
        holder.setText(R.id.item_home_publish_topic_tv, bean.getName());
    }

    @Override
    protected int getItemViewLayoutId(int position, TopicListBean item) {
        return R.layout.item_hot_topic;
    }
}
