/*
 * Binds AttentionFriendsSharingBean items to item_friends_charing_recommend rows, showing each
 * nickname and a circular avatar loaded through the ImageLoader singleton. Each row has two tap
 * targets, the button and the clear area. Their taps are forwarded by adapter position to the
 * OnClickll and OnClearClickll callbacks that the owner registers through the setmOnClickll and
 * setmOnClearClickll setters. The adapter keeps no other state about those taps.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.AttentionFriendsSharingBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class AttentionFriendsSharingAdapter extends SuperBaseAdapter<AttentionFriendsSharingBean> {

    private Context context;
    /**
     * Only AttentionFriendsSharingAdapter_ViewBinding fills these three fields. convert reads its
     * views from the holder instead, so row rendering does not use them.
     */
    @BindView(R.id.friends_charing_image)
    ImageView friendsCharingImage;
    @BindView(R.id.friends_charing_tv)
    TextView friendsCharingTv;
    @BindView(R.id.friends_charing_btn)
    TextView friendsCharingBtn;

    public AttentionFriendsSharingAdapter(Context context, List<AttentionFriendsSharingBean> list) {
        super(context,list);
        this.context = context;
    }
    @Override
    protected int getItemViewLayoutId(int position, AttentionFriendsSharingBean item) {
        return R.layout.item_friends_charing_recommend;
    }

    @Override
    protected void convert(BaseViewHolder holder, final AttentionFriendsSharingBean Data, final int position) {
        TextView friendsCharingTv = holder.getView(R.id.friends_charing_tv);
        RelativeLayout friendsClearImg = holder.getView(R.id.friends_clear_img);
        holder.setText(R.id.friends_charing_tv,Data.getNickname());
        ImageView imgCicle = holder.getView(R.id.friends_charing_image);
        ImageLoader.getSingleton().displayCircleImage(context, Data.getAvatar(),imgCicle);
        TextView friends_charing_btn = holder.getView(R.id.friends_charing_btn);

        // The position captured here is the one from this bind, so the callback gets the row index
        // as it was when the row was last bound. A tap with no OnClickll registered is ignored.
        friends_charing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickll != null){
                    mOnClickll.setOnClickll(position);
                }
            }
        });

        friendsClearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the position from this bind to the callback set through
                // setmOnClearClickll.
                mOnClearClickll.setClearOnClickll(position);
            }
        });
    }

    private ArrayList<String> list2;
    OnClickll mOnClickll;

    public void setmOnClickll(OnClickll mOnClickll) {
        this.mOnClickll = mOnClickll;
    }

    public interface OnClickll{
        void setOnClickll(int position);
    }

    OnClearClickll mOnClearClickll;

    public void setmOnClearClickll(OnClearClickll mOnClearClickll) {
        this.mOnClearClickll = mOnClearClickll;
    }

    public interface OnClearClickll{
        void setClearOnClickll(int position);
    }
}
