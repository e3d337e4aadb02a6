/*
 * Binds tab entries to item_tab_target, with their look chosen from both the selection flag and
 * the row position. Positions 0 to 4 each have their own colour and their own pair of selected and
 * unselected icons, in the same colour order used for target tags in StudyFriendsAdapter. The name
 * text is set the same way in every case.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Model.TabTargetInfo;

public class TabTargetAdapter extends SuperBaseAdapter<TabTargetInfo> {
    public TabTargetAdapter(Context context, List<TabTargetInfo> items) {
        super(context, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, TabTargetInfo item, int position) {
        LinearLayout item_layout = holder.getView(R.id.item_tab_target_ll);
        ImageView img = holder.getView(R.id.tab_img);
        TextView name = holder.getView(R.id.tab_name);
        // When selected, the position picks a rounded coloured background and the filled icon. At
        // position 5 or higher, neither a background nor an icon is set, so only the text colour
        // changes.
        if (item.isSelected()) {
            if (position == 0) {
                item_layout.setBackgroundResource(R.drawable.shape_ffaf33_16dp);
                img.setImageResource(R.drawable.identity_selected_icon);
            } else if (position == 1) {
                item_layout.setBackgroundResource(R.drawable.shape_82cc5e_16dp);
                img.setImageResource(R.drawable.school_selected_icon);
            } else if (position == 2) {
                item_layout.setBackgroundResource(R.drawable.shape_52b8ff_16dp);
                img.setImageResource(R.drawable.location_selected_icon);
            } else if (position == 3) {
                item_layout.setBackgroundResource(R.drawable.shape_b160f6_16dp);
                img.setImageResource(R.drawable.examination_selected_icon);
            } else if (position == 4) {
                item_layout.setBackgroundResource(R.drawable.shape_ff4747_16dp);
                img.setImageResource(R.drawable.target_selected_icon);
            }
            // White text is set for any selected position, so it shows against the coloured
            // backgrounds above.
            name.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Unselected tabs all share a plain white background. Their position then picks only
            // the outline icon, and position 5 or higher sets no icon.
            item_layout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            if (position == 0) {
                img.setImageResource(R.drawable.identity_unselected_icon);
            } else if (position == 1) {
                img.setImageResource(R.drawable.school_unselected_icon);
            } else if (position == 2) {
                img.setImageResource(R.drawable.location_unselected_icon);
            } else if (position == 3) {
                img.setImageResource(R.drawable.examination_unselected_icon);
            } else if (position == 4) {
                img.setImageResource(R.drawable.target_unselected_icon);
            }
            // Dark text restores readability on the white background after a recycled view was
            // last bound as selected.
            name.setTextColor(Color.parseColor("#1F1F1F"));
        }
        name.setText(item.getName());
    }

    @Override
    protected int getItemViewLayoutId(int position, TabTargetInfo item) {
        return R.layout.item_tab_target;
    }
}
