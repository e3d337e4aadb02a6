/*
 * Binds each BbsUserBean in the list to the item_bbs_user row: nickname, identity name, circular
 * avatar, a badge picked by authentication type, and a follow button whose label depends on follow
 * state. Row taps and follow taps are not handled here; they are passed on by position to the
 * SelectListener and attentionListener that the host sets through the two setters. The base
 * adapter calls getItemViewLayoutId for the layout and convert for each row it binds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.BbsUserBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class BbsListUserAdapter extends SuperBaseAdapter<BbsUserBean> {

    /**
     * Kept so the image loader has a context when it loads each avatar.
     */
    private Context context;

    public BbsListUserAdapter(Context context, List<BbsUserBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BbsUserBean getBean, final int position) {
        holder.setText(R.id.item_bbs_user_nickname, getBean.getNickname());
        TextView garden = (TextView)holder.getView(R.id.item_bbs_user_garden);
        // A missing identity object and an empty identity name both fall back to the same fixed
        // label.
        if (getBean.getIdentity() != null){
            if (!TextUtils.isEmpty(getBean.getIdentity().getIdentity_name())){
                garden.setText(getBean.getIdentity().getIdentity_name());
            }else {
                garden.setText("未知");
            }
        }else {
            garden.setText("未知");
        }
        ImageView avater = (ImageView) holder.getView(R.id.item_bbs_user_avater);
        ImageLoader.getSingleton().displayCircleImage(context,getBean.getAvatar(),avater);
        ImageView renzheng = (ImageView) holder.getView(R.id.item_bbs_user_renzheng);
        // Only codes 5 to 8 show a badge, each with its own drawable. A code of 0 or any other
        // value hides it, so a code of 3 shows no badge.
        if (getBean.getAuthentication_type() == 0){
            renzheng.setVisibility(View.GONE);
        }else if (getBean.getAuthentication_type() == 5){
            renzheng.setVisibility(View.VISIBLE);
            renzheng.setImageResource(R.drawable.renzheng_identity_icon);
        }else if (getBean.getAuthentication_type() == 6){
            renzheng.setVisibility(View.VISIBLE);
            renzheng.setImageResource(R.drawable.renzheng_study_icon);
        }else if (getBean.getAuthentication_type() == 7){
            renzheng.setVisibility(View.VISIBLE);
            renzheng.setImageResource(R.drawable.renzheng_dav_icon);
        }else if (getBean.getAuthentication_type() == 8){
            renzheng.setVisibility(View.VISIBLE);
            renzheng.setImageResource(R.drawable.renzheng_media_icon);
        }else {
            renzheng.setVisibility(View.GONE);
        }
        LinearLayout lay = (LinearLayout) holder.getView(R.id.bbs_user_lay);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Passes on the position that was captured when this row was bound.
                selectListener.select(position);
            }
        });
        TextView attention = (TextView) holder.getView(R.id.item_bbs_user_attention);
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Only users not yet followed can be followed from here
                if (getBean.getUser_attention() != 1){
                    attentionListener.select(position);
                }
            }
        });
        // A value of 1 marks a user who is already followed. Any other value, including 0, gets
        // the follow label, which matches the click check above.
        if (getBean.getUser_attention() == 1){
            attention.setText("打招呼");
        }else {
            attention.setText("关注");
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, BbsUserBean item) {
        // Every row uses the same layout, whatever the position or item.
        return R.layout.item_bbs_user;
    }

    public interface  attentionListener{
        void select(int position);
    }
    public interface SelectListener{
        void select(int position);
    }
    /**
     * The click handlers read this field when a tap happens, not at bind time, so it can be set
     * after rows are bound.
     */
    BbsListUserAdapter.SelectListener selectListener;
    public void setSelectListener(BbsListUserAdapter.SelectListener selectListener){
        this.selectListener = selectListener;
    }
    /**
     * Receives follow taps only for users whose follow state is not 1.
     */
    attentionListener attentionListener;
    public void setAttentionListener(attentionListener attentionListener){
        this.attentionListener = attentionListener;
    }
}
