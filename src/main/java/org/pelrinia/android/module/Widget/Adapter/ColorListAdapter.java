/*
 * Binds a palette of AppWidgetSetInfo entries as either image thumbnails or colour swatches.
 * getItemViewLayoutId and convert both branch on getItemType, so item type 1 always gets the image
 * layout and every other value gets the colour layout.
 */
package org.pelrinia.android.module.Widget.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Widget.Model.AppWidgetSetInfo;
import org.melrodor.mvp.GlideApp;

public class ColorListAdapter extends SuperBaseAdapter<AppWidgetSetInfo> {

    public ColorListAdapter(Context context, List<AppWidgetSetInfo> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppWidgetSetInfo item, int position) {
        if (item.getItemType() == 1){
            ImageView imageView = holder.getView(R.id.item_img);
            // color_bg is passed to Glide as an Integer, which loads it as a drawable resource id.
            GlideApp.with(imageView.getContext()).load(item.getColor_bg()).into(imageView);
        }else {
            RelativeLayout relativeLayout = holder.getView(R.id.item_color_rl);
            // Position 0 shows a white outlined oval instead of a colour. Other swatches use
            // colorTextStr when the entry is a text colour with a non-zero color_text, and
            // colorBgStr otherwise. Color.parseColor throws IllegalArgumentException for a string
            // it cannot parse.
            if (position > 0){
                if (item.isTextColor() && item.getColor_text() != 0){
                    relativeLayout.setBackgroundColor(Color.parseColor(item.getColorTextStr()));
                }else {
                    relativeLayout.setBackgroundColor(Color.parseColor(item.getColorBgStr()));
                }
            }else {
                relativeLayout.setBackgroundResource(R.drawable.shape_white_oval_stroke);
            }

        }
    }

    @Override
    protected int getItemViewLayoutId(int position, AppWidgetSetInfo item) {
        if (item.getItemType() == 1){
            return R.layout.item_img_list;
        }
        return R.layout.item_color_list;
    }
}
