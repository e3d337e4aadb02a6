/*
 * Binds recommended-user rows, each showing the user's circular avatar and nickname. Tapping the
 * row reports its position to the TiemOverHead given to setTiemOverHead. Tapping the no or yes
 * icon goes through a SingleClick-filtered listener that reports 0 or 1 to the TiemOverInterFace
 * given to setTiemOver and swaps which icon is visible. Both callbacks are read only when a tap
 * arrives, so they must be set before the user can tap.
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
import org.pelrinia.android.module.Timing.Model.TimeRecommendUser;
import org.melrodor.mvp.imageloader.ImageLoader;

public class TimeUSerAdapter extends SuperBaseAdapter<TimeRecommendUser> {

    private Context context;
    /**
     * Package-private so the no and yes icon listeners can reach it when their click bodies run.
     */
    TiemOverInterFace tiemOverInterFace;
    private TiemOverHead mTiemOverHead;

    public TimeUSerAdapter(Context context, List<TimeRecommendUser> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected int getItemViewLayoutId(int i, TimeRecommendUser timeRecommendUser) {
        return R.layout.item_time_recommend_user;
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeRecommendUser timeRecommendUser, int position) {
        ImageView imCar = holder.getView(R.id.time_recommend_user_ig);//头像
        ImageView yes = holder.getView(R.id.time_over_yes);
        ImageView no = holder.getView(R.id.time_over_no);
        RelativeLayout rlRecommend = holder.getView(R.id.time_recommend_rl);
        ImageLoader.getSingleton().displayCircleImage(context, timeRecommendUser.getUser().getAvatar(), imCar);
        holder.setText(R.id.time_recommend_user_name, timeRecommendUser.getUser().getNickname());

        // The position is fixed when this listener is created, and the next bind of the same
        // holder replaces the listener with one carrying the new position.
        rlRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTiemOverHead.setTiemOverHeadOnClick(position);
            }
        });
        // Both icon listeners get the same views in no-then-yes order, so each can hide one icon
        // and show the other.
        no.setOnClickListener(new TimeUSerAdapter$2(this, no, yes));

        yes.setOnClickListener(new TimeUSerAdapter$3(this, no, yes));

    }

    public interface TiemOverInterFace {
        void setOnClick(int type);
    }

    public interface TiemOverHead {
        void setTiemOverHeadOnClick(int type);
    }

    public void setTiemOver(TiemOverInterFace tiemOverInterFace) {
        this.tiemOverInterFace = tiemOverInterFace;
    }

    public void setTiemOverHead(TiemOverHead tiemOverHead) {
        this.mTiemOverHead = tiemOverHead;
    }
}
