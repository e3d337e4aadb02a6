package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.TodoVipIconList;
import org.melrodor.mvp.imageloader.ImageLoader;

public class TodoVipIconListAdapter extends SuperBaseAdapter<TodoVipIconList> {
    private Context context;
    public TodoVipIconListAdapter(Context context, List<TodoVipIconList> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TodoVipIconList item, int position) {
        ImageView icon=(ImageView)holder.getView(R.id.item_set_target_icon);
        // The image view's own context drives the load, and no empty-URL check comes first.
        ImageLoader.getSingleton().displayCircleImage(icon.getContext(), item.getImg_url(), icon);
        holder.setOnClickListener(R.id.target_icon_lay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(targetIconOnClickListener!=null){
                    // A listener set after binding is still used, because the field is read when
                    // the tap happens.
                    targetIconOnClickListener.targetIcon(position);
                }
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, TodoVipIconList item) {
        return R.layout.item_set_target_icon_list;
    }


    private TodoVipIconListAdapter.targetIconOnClickListener targetIconOnClickListener;

    public void setTargetIconOnClickListener(TodoVipIconListAdapter.targetIconOnClickListener targetIconOnClickListener) {
        this.targetIconOnClickListener = targetIconOnClickListener;
    }


    /**
     * The callback gets only the bound position, so the caller looks up the chosen item in its own
     * list.
     */
    public interface targetIconOnClickListener {
        void targetIcon(int position);
    }
}
