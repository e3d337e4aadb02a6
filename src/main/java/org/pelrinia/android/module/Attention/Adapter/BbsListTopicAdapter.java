/*
 * Binds each topic item's name into a row and reports a tap on that row to selectListener with the
 * row's adapter position. Every row uses the same item_bbs_topic layout. The listener is read only
 * when a row is tapped, so setSelectListener has to be called before then.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;

public class BbsListTopicAdapter extends SuperBaseAdapter<BbsTopicBean> {

    private Context context;

    public BbsListTopicAdapter(Context context, List<BbsTopicBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BbsTopicBean body, int position) {

        holder.setText(R.id.item_bbs_topic_tv, body.getName());

        LinearLayout relativeLayout = (LinearLayout) holder.getView(R.id.bbs_topic_lay);
        // The handler captures the position given to this bind, so the listener receives the index
        // the row had when it was last bound.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                selectListener.select(position);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, BbsTopicBean item) {
        return R.layout.item_bbs_topic;
    }

    public interface SelectListener {
        void select(int pos);
    }

    BbsListTopicAdapter.SelectListener selectListener;

    public void setSelectListener(BbsListTopicAdapter.SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
