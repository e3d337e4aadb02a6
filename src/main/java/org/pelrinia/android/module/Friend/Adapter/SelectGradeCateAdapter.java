/*
 * Binds selectable grade categories to rows built from item_select_grade_cate, showing each name
 * with a highlighted or grey border and a check image that is shown or gone. A tap on the title
 * only forwards the row's position to the listener set through setOnSelectListener. The adapter
 * never changes an item's selection flag itself, so the caller has to update the items and refresh
 * the list for a tap to show.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.SelectGardeCate;

public class SelectGradeCateAdapter extends SuperBaseAdapter<SelectGardeCate> {
    public SelectGradeCateAdapter(Context context, List<SelectGardeCate> items) {
        super(context, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectGardeCate item, int position) {
        TextView title = holder.getView(R.id.selcet_garde_cate_title);
        ImageView selectImg = holder.getView(R.id.select_img);
        title.setText(item.getName());
        // Only a flag of exactly 1 counts as selected; 0 or any other value gets the grey border
        // and hides the check image.
        if(item.getIsSelect() == 1){
            title.setBackgroundResource(R.drawable.shape_f4d446_stroke);
            selectImg.setVisibility(View.VISIBLE);
        }else{
            title.setBackgroundResource(R.drawable.shape_e6e6e6_stroke);
            selectImg.setVisibility(View.GONE);
        }
        // The position is captured when the row is bound. The listener field is read at click
        // time, so a listener set after binding still receives taps, and with none set a tap does
        // nothing.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectListener != null){
                    onSelectListener.onSelect(position);
                }
            }
        });

    }

    @Override
    protected int getItemViewLayoutId(int position, SelectGardeCate item) {
        return R.layout.item_select_grade_cate;
    }

    /**
     * Holds the single callback for title taps; it stays null until setOnSelectListener is called.
     */
    org.pelrinia.android.module.Friend.Adapter.SelectGradeCateAdapter.onSelectListener onSelectListener;

    public interface onSelectListener{
        void onSelect(int position);
    }

    public void setOnSelectListener(org.pelrinia.android.module.Friend.Adapter.SelectGradeCateAdapter.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
