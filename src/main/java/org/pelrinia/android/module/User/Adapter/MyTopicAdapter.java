/*
 * Multi-type list adapter for the user's topics, with load-more support. Only item type 1 is
 * registered, with item_my_topic. Each row shows the topic name, its content count followed by
 * 条内容, and its follower count followed by 人关注.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyTopicBean;

public class MyTopicAdapter extends BaseMultiItemQuickAdapter<MyTopicBean, BaseViewHolder> implements LoadMoreModule {

    private boolean chack = false;
    private Context context;
    private int user_attention;

    public MyTopicAdapter(Context context, List<MyTopicBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_my_topic);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyTopicBean item) {
        if (item != null) {

            // The empty-string prefix turns a null name into the text null instead of failing.
            holder.setText(R.id.topic_user_tv, "" + item.getName());
            holder.setText(R.id.topic_user_tv_context, item.getHot_key() + "条内容");
            holder.setText(R.id.topic_user_tv_follow, item.getAttention_nums() + "人关注");

        }
    }


}
