/*
 * Shows user search results as rows with avatar, nickname, sex icon, dynamic and diary counts and
 * a follow button. Each bind repaints the button from the item's attention flag, hides it on the
 * signed-in user's own row, and attaches a SearchUserClickListener that holds this adapter, the
 * item, the button and the position. On a click that listener writes to_uid and user_attention
 * here and passes them to the callback set through setmOnClickInterFace. These two fields
 * therefore hold the values from the most recent bind or click, not state for each row.
 */
package org.pelrinia.android.module.Search.Adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Search.Model.SearchUserBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class SearchUserAdapter extends SuperBaseAdapter<SearchUserBean> {


    Context context;
    int user_attention;
    int to_uid;
    public SearchUserAdapter(Context context, List<SearchUserBean> data) {
        super(context, data);
        this.context = context;

    }


    @Override
    protected void convert(final BaseViewHolder holder, final SearchUserBean item, final int position) {
        if (item != null) {
            holder.setText(R.id.fans_tv, item.getNickname());

            ImageView view = holder.getView(R.id.fans_image);
            // The avatar is loaded through the shared ImageLoader singleton and drawn clipped to a
            // circle.
            ImageLoader.getSingleton().displayCircleImage(context, item.getAvatar(), view);
            final TextView fans_btn=holder.getView(R.id.fans_btn);
            ImageView fans_sex = holder.getView(R.id.fans_sex);
            TextView fans_dynamic = holder.getView(R.id.fans_dynamic);
            if(item.getStatistics()!=null){
                if(!TextUtils.isEmpty(""+item.getStatistics().getTotal_dynamic_sum())||!TextUtils.isEmpty(""+item.getStatistics().getTotal_diary_sum()))
                    fans_dynamic.setText(item.getStatistics().getTotal_dynamic_sum()+"条动态，"+item.getStatistics().getTotal_diary_sum()+"篇日记");
            }else{
                // With no statistics both counts read zero, so a reused row view does not keep the
                // previous user's counts.
                fans_dynamic.setText("0条动态  0篇日记");
            }

            user_attention = item.getUser_attention();
            // Visibility is reset first because row views are reused; sex 1 and 2 pick the two
            // icons, and any other value hides the icon.
            fans_sex.setVisibility(View.VISIBLE);
            if (item.getSex() == 1) {
                fans_sex.setImageResource(R.drawable.men_vip_rl);
            }else if(item.getSex()==2){
                fans_sex.setImageResource(R.drawable.women_vip_rl);
            }else{
                fans_sex.setVisibility(View.GONE);
            }

            fans_btn.setVisibility(View.VISIBLE);
            // The row is compared with the signed-in account, so no follow button appears on the
            // user's own entry.
            if(item.getUid()!= AccountManager.getInstance(context).getAccount().getUid()){
                if (user_attention == 1) {//已关注
                    fans_btn.setBackgroundResource(R.drawable.bg_unattention_btn1);
                    fans_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                    fans_btn.setText("已关注");

                } else {//未关注

                    fans_btn.setBackgroundResource(R.drawable.bg_attention_btn1);
                    fans_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                    fans_btn.setText("+关注");

                }
            }else{
                fans_btn.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind, so a tap always refers to the item and
            // position this row shows now.
            fans_btn.setOnClickListener(new SearchUserClickListener(this,item,fans_btn,position));
        }
    }

    OnClickInterFace mOnClickInterFace;

    public void setmOnClickInterFace(OnClickInterFace mOnClickInterFace) {
        this.mOnClickInterFace = mOnClickInterFace;
    }

    public interface OnClickInterFace {
        /**
         * Receives the row position, the attention flag read from the item (1 means followed) and
         * the uid of the tapped user.
         */
        public void setOnClick(int position, int user_attenton, int to_uid);
    }

    @Override
    protected int getItemViewLayoutId(int position, SearchUserBean item) {
        return R.layout.item_search_user;
    }

}
