/*
 * Adapter that shows a row of text and image for each PushSleepsResult. A tap on either the image
 * or the text reports the row's position through the listener set with setSizeListener.
 */
package org.pelrinia.android.module.push.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.push.Model.PushSleepsResult;

public class PushSleepAdapter extends SuperBaseAdapter<PushSleepsResult> {

    private Context context;
    /**
     * Assigned only through setSizeListener; the click handlers call it without a check.
     */
    private siziListener siziListener;

    public PushSleepAdapter(Context context, List<PushSleepsResult> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, PushSleepsResult item, int position) {
        // Concatenating with an empty string turns any value into text, so a null value shows as
        // the word null and a number like 5 shows as 5.
        holder.setText(R.id.time_push_sleep_name, "" + item.getContentsText());
        ImageView view = holder.getView(R.id.item_push_sleep_image);
        TextView name = holder.getView(R.id.time_push_sleep_name);
        view.setImageResource(item.getImageView());
        // A fresh listener is set on each bind, replacing the one a reused row had for an earlier
        // item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position passed to this bind, so the image and the text of one row
                // always report the same index.
                siziListener.refuse(position);
            }
        });

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                siziListener.refuse(position);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, PushSleepsResult item) {
        return R.layout.item_push_sleep;
    }

    /**
     * Must be called before any row can be tapped, since the handlers call the listener directly.
     */
    public void setSizeListener(siziListener sizeListener) {
        this.siziListener = sizeListener;
    }

    /**
     * Callback for taps on a row; pos is the adapter position of the tapped row.
     */
    public interface siziListener {
        void refuse(int pos);
    }

}
