/*
 * Binds each GiftCardBean to an item_my_gift row by loading the card's image URL into the row's
 * ImageView through the shared ImageLoader. A tap on that image reports the row position and the
 * card's id to the onSetTargetData listener held in a single field. setTargetData has to be called
 * before any image is tapped, and a later call replaces the earlier listener.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.GiftCardBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyGiftAdapter extends SuperBaseAdapter<GiftCardBean> {
    private Context context;
    /**
     * The context is kept so that convert can hand it to the image loader on every bind.
     */
    public MyGiftAdapter(Context context, List<GiftCardBean> data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GiftCardBean item, final int position) {
        ImageView mImageView=holder.getView(R.id.gift_image);
        ImageLoader.getSingleton().displayBbsImage(item.getImg().getUrl(),context,mImageView);
        // @SingleClick is woven by SingleClickAspect to drop repeated clicks
        mImageView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // mId is overwritten on each tap, so it holds the id of the last tapped card; item
                // and position are the values captured when this row was bound.
                mId= item.getId();
                onSetTargetData.setSetTarget(position,mId);
            }
        });
    }
    int mId;
    onSetTargetData onSetTargetData;
    public void setTargetData(onSetTargetData onSetTargetData){
        this.onSetTargetData=onSetTargetData;
    }
    public interface onSetTargetData{
        void setSetTarget(int position,int id);
    }
    @Override
    protected int getItemViewLayoutId(int position, GiftCardBean item) {
        return R.layout.item_my_gift;
    }
}
