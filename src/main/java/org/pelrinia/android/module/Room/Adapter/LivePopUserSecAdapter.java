/*
 * Shows a list of titled sections, each holding its own nested list of LiveUserBean rows. For
 * every section, convert sets the title and builds a fresh LivePopUserAdapter over that section's
 * list with the same viewer role and room flag. It then attaches that adapter with a vertical
 * LinearLayoutManager. The inner adapter's info and leave callbacks are relayed unchanged to the
 * listeners registered here, so callers only wire this outer adapter.
 */
package org.pelrinia.android.module.Room.Adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.LiveUserSecBean;

public class LivePopUserSecAdapter extends SuperBaseAdapter<LiveUserSecBean> {
    /**
     * Viewer role and room flag are not read here directly; they are passed to every nested
     * adapter so each section applies the same leave-button rules.
     */
    private int role;
    private boolean isVipRoom;
    private Context context;
    private LivePopUserSecAdapter.infoListener infoListener;
    private LivePopUserSecAdapter.outListener outListener;
    public LivePopUserSecAdapter(Context context, List<LiveUserSecBean> mDataList,int role,boolean isVipRoom) {
        super(context, mDataList);
        this.context =context;
        this.role = role;
        this.isVipRoom = isVipRoom;
    }

    @Override
    protected int getItemViewLayoutId(int position, LiveUserSecBean item) {
        return R.layout.item_live_user_sec;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveUserSecBean item, int position) {
        holder.setText(R.id.live_user_sec_title,item.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.live_user_sec_recyclerview);
        // A new inner adapter is created on every bind, so a recycled row always shows the current
        // section's list, with listeners bound to that section's items.
        LivePopUserAdapter adapter = new LivePopUserAdapter(context,item.getLists(),role,isVipRoom);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                infoListener.oninfo(item.getLists().get(position+1));
            }
        });

        // The item parameter shadows the section item, so the user tapped in the nested row is
        // what reaches this adapter's infoListener.
        adapter.setinfoListener(new LivePopUserAdapter.infoListener() {
            @Override
            public void oninfo(LiveUserBean item) {
                infoListener.oninfo(item);
            }
        });

        // Leave taps from the nested rows are forwarded as they are, so outListener must be set on
        // this adapter before any row's leave button is tapped.
        adapter.setoutListener(new LivePopUserAdapter.outListener() {
            @Override
            public void oninfo(LiveUserBean item) {
                outListener.oninfo(item);
            }
        });
    }


    public  void setinfoListener(LivePopUserSecAdapter.infoListener infoListener){
        this.infoListener=infoListener;
    }

    public interface infoListener{
        void oninfo(LiveUserBean item);
    }

    public  void setoutListener(LivePopUserSecAdapter.outListener outListener){
        this.outListener=outListener;
    }

    public interface outListener{
        void oninfo(LiveUserBean item);
    }
}
