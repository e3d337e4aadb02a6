/*
 * Fills a list of background choices in which row 0 is a custom-background entry with its own
 * layout, row 1 shows the current account's avatar, and each later row shows its model's image
 * URL. Rows 1 and later show a marker when the model's isSelect equals 1. A tap on any row passes
 * its position to the listener given through setSelectListener, so that listener has to be set
 * before the first tap.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.UserBgModel;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class UserBgAdapter extends SuperBaseAdapter<UserBgModel> {
    private Context context;
    /**
     * Receives the tapped row position and stays null until setSelectListener is called.
     */
    private SelectListener selectListener;
    public UserBgAdapter(Context context, List<UserBgModel> listData) {
        super(context, listData);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder holder, UserBgModel model, int position) {
        // Row 0 has no image or marker to bind, so only its container is made clickable.
        if (position == 0) {
            LinearLayout imageView = holder.getView(R.id.select_calendar_bg_custom);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectListener.select(position);
                }
            });
        } else if (position == 1) {
            ImageView imageView = holder.getView(R.id.select_calendar_bg_img);
            // Row 1 ignores the model's URL and loads the avatar of the account held by
            // AccountManager.
            ImageLoader.getSingleton().displayImage(AccountManager.getInstance(context).getAccount().getAvatar(), context, imageView);
            ImageView black = holder.getView(R.id.select_calendar_bg_true);
            // An isSelect of 1 shows the marker and any other value hides it, which also clears a
            // marker left on a recycled view.
            if (model.getIsSelect() == 1) {
                black.setVisibility(View.VISIBLE);
            } else {
                black.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectListener.select(position);
                }
            });
        } else {
            ImageView imageView = holder.getView(R.id.select_calendar_bg_img);
            ImageLoader.getSingleton().displayImage(model.getUrl(), context, imageView);
            ImageView black = holder.getView(R.id.select_calendar_bg_true);
            if (model.getIsSelect() == 1) {
                black.setVisibility(View.VISIBLE);
            } else {
                black.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectListener.select(position);
                }
            });
        }
    }

    /**
     * This choice must match convert: position 0 gets the layout holding
     * select_calendar_bg_custom, and every other position gets the one with the image and marker
     * views.
     */
    @Override
    protected int getItemViewLayoutId(int position, UserBgModel item) {
        if (position == 0) {
            return R.layout.item_calendar_select_vip_bg;
        }
        return R.layout.item_user_select_bg;
    }

    public interface SelectListener {
        void select(int position);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
