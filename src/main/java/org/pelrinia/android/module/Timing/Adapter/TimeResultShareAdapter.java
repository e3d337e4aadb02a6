/*
 * Binds share options, each a text label and an icon, in one row layout. An optional text colour
 * set through setColor overrides the label colour, and a tap on a row reports its position to the
 * registered shareListener.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.push.Model.PushSleepsResult;

public class TimeResultShareAdapter extends SuperBaseAdapter<PushSleepsResult> {
    shareListener shareListener;
    /**
     * Zero means no override: the label keeps the layout's text colour because setTextColor is
     * skipped.
     */
    private int color = 0;

    public TimeResultShareAdapter(Context context, List<PushSleepsResult> regionBeans) {
        super(context, regionBeans);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void convert(final BaseViewHolder holder, PushSleepsResult sleepsResult, final int position) {
        holder.setText(R.id.item_share_name, sleepsResult.getContentsText());
        if (color != 0) {
            // The colour is applied only when it is non-zero, so calling setColor(0) after a
            // colour has been used does not restore the original on rows already bound.
            holder.setTextColor(R.id.item_share_name, color);
        }
        ImageView image = (ImageView) holder.getView(R.id.item_share_image);
        // getImageView is used as a drawable resource id, not as a view.
        image.setImageResource(sleepsResult.getImageView());
        View time_result_share_ll = holder.getView(R.id.time_result_share_ll);
        // A new listener is attached on every bind, capturing that bind's position, and the tap
        // does nothing while no shareListener is registered.
        time_result_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareListener != null) {
                    shareListener.share(view, position);
                }
            }
        });
    }

    public void setShareListener(TimeResultShareAdapter.shareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface shareListener {
        void share(View view, int position);
    }


    @Override
    protected int getItemViewLayoutId(int position, PushSleepsResult item) {
        return R.layout.item_time_result;
    }
}
