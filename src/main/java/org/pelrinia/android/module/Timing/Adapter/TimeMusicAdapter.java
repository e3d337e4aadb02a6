/*
 * Binds each MusicListBean to a music-list row with a cover image loaded from its URL, its name
 * and a VIP badge. A loading-indicator animation shows on the row whose isSelect is 1. The adapter
 * also stores two callbacks and an index through setters.
 */
package org.pelrinia.android.module.Timing.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * 用于展示音乐列表的RecyclerView的Adapter
 */

public class TimeMusicAdapter extends SuperBaseAdapter<MusicListBean> {
    private Context context;
    private int mIndex = 0;
    private String mLink_url;

    public TimeMusicAdapter(Context context, List<MusicListBean> Data) {
        super(context, Data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MusicListBean loction, int position) {
        ImageView image = (ImageView) holder.getView(R.id.music_list_image);
        // The cover loads asynchronously through the shared ImageLoader singleton using the item's
        // image URL.
        ImageLoader.getSingleton().displayBbsImage(loction.getImg().getUrl(), context, image);
        holder.setText(R.id.music_list_name,
                "" + loction.getMusic_name());
        AVLoadingIndicatorView music_list_btn = (AVLoadingIndicatorView) holder.getView(R.id.music_list_btn_yes);
        ImageView music_list_vip = (ImageView) holder.getView(R.id.music_list_vip);
        // Any is_vip value other than 0 shows the badge.
        if (loction.getIs_vip() == 0) {
            music_list_vip.setVisibility(View.GONE);
        } else {
            music_list_vip.setVisibility(View.VISIBLE);
        }
        // The indicator's animation is started or stopped and its visibility changed together, so
        // recycled rows do not keep animating.
        if (loction.getIsSelect() == 1) {
            music_list_btn.show();
            music_list_btn.setVisibility(View.VISIBLE);
        } else {
            music_list_btn.hide();
            music_list_btn.setVisibility(View.GONE);
        }
    }

    private TimeMusicAdapter.sendMsgListener sendMsgListener;
    private TimeMusicAdapter.siziListener siziListener;

    /**
     * Registers the sendMsgListener callback, even though the method name has no "set" prefix.
     */
    public void sendMsgListener(TimeMusicAdapter.sendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    public void setSizeListener(TimeMusicAdapter.siziListener siziListener) {
        this.siziListener = siziListener;
    }

    public interface sendMsgListener {
        void refuse(int position, String silk_id);
    }

    public interface siziListener {
        void refuse(int position, String data);
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    @Override
    protected int getItemViewLayoutId(int position, MusicListBean WeekInfo) {
        return R.layout.item_music_list;
    }
}
