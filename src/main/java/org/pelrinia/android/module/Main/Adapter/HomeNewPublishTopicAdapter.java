/*
 * Binds each HomePublishTopicBean's name into one shared row layout through SuperBaseAdapter's
 * convert and getItemViewLayoutId pair; convert writes only the name text.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.Random;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Model.HomePublishTopicBean;

public class HomeNewPublishTopicAdapter extends SuperBaseAdapter<HomePublishTopicBean> {

    private Context context;
    private int[] tvColors = new int[]{R.color.tv_topic_blue,R.color.tv_topic_purple,
            R.color.tv_topic_orange, R.color.tv_topic_yellow};
    private int[] layColors = new int[]{R.color.lay_topic_blue,R.color.lay_topic_purple,
            R.color.lay_topic_orange,R.color.lay_topic_yellow};

    private Random ra = new Random();

    public HomeNewPublishTopicAdapter(Context context, List<HomePublishTopicBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePublishTopicBean item, int position) {
        holder.setText(R.id.item_home_publish_topic_tv, item.getName());
    }

    @Override
    protected int getItemViewLayoutId(int position, HomePublishTopicBean item) {
        // Every position and item uses the same layout, so the adapter has a single view type.
        return R.layout.item_home_new_publish_topic;
    }
}
