/*
 * Binds AttentionHeader items to item_attention_user rows showing the nickname, sign, circular
 * avatar and a follow button whose label and style come from getFollow_type(). Taps are not
 * handled here. The follow button reports the row position to the onSubmitListener, and the avatar
 * reports the position and getTo_uid() to the onPersonListener. The owner registers both through
 * the setters. The adapter keeps no follow state of its own and reads the item on each bind and
 * tap.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Attention.Model.AttentionHeader;
import org.melrodor.mvp.imageloader.ImageLoader;

public class AttentionUserPopAdapter extends SuperBaseAdapter<AttentionHeader> {

    private Context context;
    /**
     * Set through setOnSubmitClickListener and setOnPersonClickListener, and called from the click
     * handlers that convert attaches to each row.
     */
    private onSubmitListener mOnItemSubmitListener;
    private onPersonListener mOnItemPersonListener;

    public AttentionUserPopAdapter(Context context, List<AttentionHeader> list) {
        super(context,list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, AttentionHeader item) {
        return R.layout.item_attention_user;
    }

    @Override
    protected void convert(BaseViewHolder holder, final AttentionHeader item, final int position) {
        holder.setText(R.id.attention_user_name, item.getNickname())
                .setText(R.id.attention_user_sign, item.getSign());
       final ImageView attention_user_img = holder.getView(R.id.attention_user_img);
        ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), attention_user_img);
        final RelativeLayout attention_follow_bt = holder.getView(R.id.attention_follow_bt);
        final TextView attention_follow_tv = holder.getView(R.id.attention_follow_tv);
        // A true getFollow_type() shows "关注" (follow) with bg_attention_btn1 and tv_color_33 text.
        // A false value shows "已关注" (followed) with bg_unattention_btn1 and tv_color_aa text.
        if(item.getFollow_type()){
            attention_follow_tv.setText("关注");
            attention_follow_bt.setBackgroundResource(R.drawable.bg_attention_btn1);
            attention_follow_tv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
        }else {
            attention_follow_tv.setText("已关注");
            attention_follow_bt.setBackgroundResource(R.drawable.bg_unattention_btn1);
            attention_follow_tv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_aa));
        }
        attention_follow_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from getFollow_type() before the listener runs. The label
                // and colors applied after the callback therefore match the flag as read at the
                // moment of the tap, whatever the listener changes.
                if(item.getFollow_type()){
                    mOnItemSubmitListener.onSubmitClick(position);
                    attention_follow_tv.setText("关注");
                    attention_follow_bt.setBackgroundResource(R.drawable.bg_attention_btn1);
                    attention_follow_tv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                }else {
                    mOnItemSubmitListener.onSubmitClick(position);
                    attention_follow_tv.setText("已关注");
                    attention_follow_bt.setBackgroundResource(R.drawable.bg_unattention_btn1);
                    attention_follow_tv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_aa));
                }
            }
        });
        attention_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's to_uid along with the position, so the listener can identify
                // the user without looking the item up again.
                mOnItemPersonListener.onPersonClick(position,item.getTo_uid());
            }
        });
    }

    /**
     * 设置订阅点击回调用
     */
    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    /**
     *
     * 订阅点击
     */
    public interface onSubmitListener {
        void onSubmitClick(int position);
    }

    /**
     * 设置头像点击回调
     */
    public void setOnPersonClickListener(onPersonListener mOnItemPersonListener) {
        this.mOnItemPersonListener = mOnItemPersonListener;
    }

    /**
     * 头像点击
     */
    public interface onPersonListener {
       void onPersonClick(int position,String uid);
    }
}
