/*
 * Lists topic names in one shared layout and shows a divider line beside rows at even positions
 * only, through SuperBaseAdapter's convert and getItemViewLayoutId pair.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.content.Context;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Model.HomePublishTopicBean;

public class HomePublishTopicAdapter extends SuperBaseAdapter<HomePublishTopicBean> {

    private Context context;
    private int user_attention;
    private int to_uid;

    public HomePublishTopicAdapter(Context context, List<HomePublishTopicBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePublishTopicBean item, int position) {
        holder.setText(R.id.item_home_publish_topic_tv, item.getName());
        View item_home_publish_topic_line = holder.getView(R.id.item_home_publish_topic_line);

        // Both branches set visibility, since holders are recycled: positions 0, 2 and 4 show the
        // line, while 1 and 3 hide it.
        if(position % 2 == 0 ){
            item_home_publish_topic_line.setVisibility(View.VISIBLE);
        }else{
            item_home_publish_topic_line.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, HomePublishTopicBean item) {
        return R.layout.item_home_publish_topic;
    }
}
