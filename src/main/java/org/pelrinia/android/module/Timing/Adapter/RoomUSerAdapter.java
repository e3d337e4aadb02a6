/*
 * Binds recommended users as rows, each with a circular avatar and a nickname. A tap on a row's
 * container is reported, with the row's position, to the TiemOverHead callback. The yes and no
 * marker icons are hidden on every bind.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.AttentionTimingList;
import org.melrodor.mvp.imageloader.ImageLoader;

public class RoomUSerAdapter extends SuperBaseAdapter<AttentionTimingList.RecommendListBean> {

    private Context context;

    public RoomUSerAdapter(Context context, List<AttentionTimingList.RecommendListBean> list) {
        super(context, list);
        this.context=context;
    }


    @Override
    protected int getItemViewLayoutId(int position, AttentionTimingList.RecommendListBean item) {
        return R.layout.item_time_recommend_user;
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionTimingList.RecommendListBean item, final int position) {

        ImageView time_recommend_user_ig = holder.getView(R.id.time_recommend_user_ig);
        ImageView time_over_yes = holder.getView(R.id.time_over_yes);
        ImageView time_over_no = holder.getView(R.id.time_over_no);
        RelativeLayout time_recommend_rl = holder.getView(R.id.time_recommend_rl);

        ImageLoader.getSingleton()//
                .displayCircleImage(context,  item.getAvatar(), time_recommend_user_ig);

        holder.setText(R.id.time_recommend_user_name,item.getNickname());

        // The position is captured when the row is bound. The click calls mTiemOverHead directly,
        // so setTiemOverHead has to be called before any row can be tapped.
        time_recommend_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTiemOverHead.setTiemOverHeadOnClick(position);
            }
        });
        // Both markers are reset to hidden on each bind, so a reused row never shows a marker left
        // over from another user.
        time_over_yes.setVisibility(View.GONE);
        time_over_no.setVisibility(View.GONE);



    }


    public void setTiemOver(TiemOverInterFace tiemOverInterFace){
        this.tiemOverInterFace = tiemOverInterFace;
    }

    private TiemOverInterFace tiemOverInterFace;

    public interface TiemOverInterFace{
        void setOnClick(int position);
    }

    public void setTiemOverHead(TiemOverHead mTiemOverHead){
        this.mTiemOverHead = mTiemOverHead;
    }

    /**
     * Receives the row-container taps set up in convert, together with the bound position.
     */
    private TiemOverHead mTiemOverHead;

    public interface TiemOverHead{
        void setTiemOverHeadOnClick(int position);
    }







}
