/*
 * Shows topic search results as rows of the item_my_topic layout, filling each row with the topic
 * name, its content count and its follower count from the bean.
 */
package org.pelrinia.android.module.Search.Adpater;

import android.content.Context;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Search.Model.SearchTopicBean;

public class SearchTopicAdapter extends SuperBaseAdapter<SearchTopicBean> {

    private Context context;
    private boolean  chack = false;
    private int user_attention;

    public SearchTopicAdapter(Context context, List<SearchTopicBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchTopicBean item, int position) {
        if(item!=null){
            // String concatenation turns a null name into the text "null" instead of throwing, and
            // the Chinese suffixes label the two counts as contents and followers.
            holder.setText(R.id.topic_user_tv, ""+item.getName())
            .setText(R.id.topic_user_tv_context, ""+item.getHot_key()+"条内容")
            .setText(R.id.topic_user_tv_follow, ""+item.getAttention_nums()+"人关注");
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, SearchTopicBean item) {
        return R.layout.item_my_topic;
    }
}
