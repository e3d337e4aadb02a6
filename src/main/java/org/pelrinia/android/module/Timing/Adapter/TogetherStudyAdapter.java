/*
 * Binds each TogetherStudyBean to an item_together_stydy row: a circular avatar loaded through
 * ImageLoader, the user's nickname, and a study time handed to a TimeTextView as seconds. Taps on
 * the avatar are passed, with the row position, to the TiemStudyInterFace registered through
 * setTiemStudy. The click handler reads that field at tap time, so a listener set after rows are
 * bound still receives taps.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.text.DecimalFormat;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.TimeTextView;
import org.pelrinia.android.module.Timing.Model.TogetherStudyBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class TogetherStudyAdapter extends SuperBaseAdapter<TogetherStudyBean> {

    private long togetherBaseTimer = 0;
    private Context context;

    public TogetherStudyAdapter(Context context, List<TogetherStudyBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TogetherStudyBean item, final int position) {
        CircleImageView imageView = holder.getView(R.id.item_study_avatar);
        ImageLoader.getSingleton().displayCircleImage(context, item.getUser().getAvatar(), imageView);
        holder.setText(R.id.item_study_name, item.getUser().getNickname());
        ImageView seximageView = holder.getView(R.id.together_user_sex);
        item.getOnging_minute();
        item.getOnging_minute();
        TimeTextView storint_tvv = holder.getView(R.id.the_study_tvv);
        // Minutes are turned into seconds for the TimeTextView. Once ongoing minutes pass the
        // plan, the plan value is shown, with 2 as the second argument instead of the item's
        // status. For example, plan 30 and ongoing 45 pass 1800 and 2, while plan 30 and ongoing
        // 20 pass 1200 and the item's status.
        if (item.getPlan_minute() < item.getOnging_minute()) {
            storint_tvv.setTimes((long) (item.getPlan_minute() * 60), 2);
        } else {
            storint_tvv.setTimes((long) (item.getOnging_minute() * 60), item.getStatus());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                tiemStudyInterFace.setOnClick(position);
            }
        });
    }

    /**
     * Splits a count of seconds into two-digit hour, minute and second fields, so 3725 gives
     * 01:02:05. Values of 3600 or less are written with a fixed 00 hour.
     */
    private void initTime(BaseViewHolder holder, long mGsyTime) {
        String formart00hour = new DecimalFormat("00").format(mGsyTime / 3600);
        String formart00min = new DecimalFormat("00").format(mGsyTime % 3600 / 60);
        String formart00sen = new DecimalFormat("00").format(mGsyTime % 60);

        if (mGsyTime > 3600) {
            holder.setText(R.id.the_study_tvv, formart00hour + ":" + formart00min + ":" + formart00sen);
        } else {
            holder.setText(R.id.the_study_tvv, "00:" + formart00min + ":" + formart00sen);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, TogetherStudyBean item) {
        return R.layout.item_together_stydy;
    }


    TiemStudyInterFace tiemStudyInterFace;

    public void setTiemStudy(TiemStudyInterFace tiemStudyInterFace) {
        this.tiemStudyInterFace = tiemStudyInterFace;
    }

    public interface TiemStudyInterFace {
        void setOnClick(int type);
    }

}
