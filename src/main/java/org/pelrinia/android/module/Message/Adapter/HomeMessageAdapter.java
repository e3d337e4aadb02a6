/*
 * Fills each item_home_message row from a MessageModel. The row shows a tag when a group id is
 * present, either a grid of circular icons or a single circular icon, the title and description, a
 * bold title for type 1, an unread badge and a formatted time. Visibility and typeface are set on
 * both branches, so a recycled row keeps no state from its previous model.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.TimeUtil;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.module.Message.Model.MessageModel;
import org.melrodor.mvp.imageloader.ImageLoader;

public class HomeMessageAdapter extends SuperBaseAdapter<MessageModel> {
    private Context context;

    public HomeMessageAdapter(Context context, List<MessageModel> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageModel item, int position) {
        TextView tag=holder.getView(R.id.home_message_crowd_tag);
        // A non-empty group_id shows the crowd tag, and an empty or null one hides it.
        if (!TextUtils.isEmpty(item.getGroup_id())){
            tag.setVisibility(View.VISIBLE);
        }else {
            tag.setVisibility(View.GONE);
        }
        ImageView imageView = holder.getView(R.id.home_message_icon);
        GridView gridView = holder.getView(R.id.home_message_grid_icon);
        // When an icon list exists, the grid replaces the single icon. A fresh
        // GridImageViewAdapter is set on each bind and draws every URL as a circle image.
        if (item.getIconList() != null && item.getIconList().size() > 0) {
            imageView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(new GridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String o) {
                    ImageLoader.getSingleton().displayCircleImage(context, o, imageView);
                }
            });
            gridView.setImagesData(item.getIconList());
        } else {
            imageView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            ImageLoader.getSingleton().displayCircleImage(context, item.getIcon(), imageView);
        }
        holder.setText(R.id.home_message_title, item.getTitle())
                .setText(R.id.home_message_desc, item.getDesc());
        TextView title = holder.getView(R.id.home_message_title);
        title.setText(item.getTitle());
        TextView count = holder.getView(R.id.home_message_icon_new);
        // Type 1 gets a bold title. Every other type resets to normal, so a bold title does not
        // carry over to a recycled row.
        if (item.getType() == 1) {
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The badge caps its text: a count of 150 shows 99+, 5 shows 5, and 0 or less hides the
        // badge.
        if (item.getCount() > 0) {
            if (item.getCount() > 99) {
                count.setText("99+");
            } else {
                count.setText(item.getCount() + "");
            }
            count.setVisibility(View.VISIBLE);
        } else {
            count.setVisibility(View.GONE);
        }
        //时间戳
        TextView date = holder.getView(R.id.home_message_date);
        // A time of 0 means there is no time: the date view is hidden and TimeUtil is not called.
        if (item.getTime() != 0) {
            date.setVisibility(View.VISIBLE);
        } else {
            date.setVisibility(View.GONE);
        }
        if (item.getTime() != 0)
            date.setText(TimeUtil.getTimeStr(item.getTime()));
    }

    @Override
    protected int getItemViewLayoutId(int position, MessageModel item) {
        return R.layout.item_home_message;
    }

}
