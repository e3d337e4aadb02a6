/*
 * Binds MyFansBean rows that show a fan's nickname, avatar and sex icon, plus one of two buttons
 * chosen by the item's user_attention flag. user_attention and to_uid are package-visible fields
 * shared by all rows, and convert overwrites user_attention on every bind. Both click paths, the
 * anonymous listener and FansClickListener, reset both fields from the clicked item just before
 * calling OnClickInterFace. The callback therefore gets the clicked row's values, while the fields
 * otherwise hold whatever was written last.
 */
package org.pelrinia.android.module.User.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Model.MyFansBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class MyFansAdapter extends SuperBaseAdapter<MyFansBean> {
    private Context context;
    /**
     * These two fields are written by FansClickListener.handleClick as well as here, which is why
     * they are not private.
     */
    int user_attention;
    int to_uid;

    public MyFansAdapter(Context context, List<MyFansBean> data) {
        super(context, data);
        this.context = context;
    }

    OnClickInterFace mOnClickInterFace;

    @Override
    protected int getItemViewLayoutId(int position, MyFansBean item) {
        return R.layout.item_my_fans;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyFansBean item, final int position) {
        // Items without a fan are skipped, so nothing is bound or wired for that row.
        if (item.getFan() != null) {
            holder.setText(R.id.fans_tv, item.getFan().getNickname());
            ImageView fans_image = holder.getView(R.id.fans_image);
            ImageLoader.getSingleton().displayCircleImage(context, item.getFan().getAvatar(), fans_image);
            final TextView fans_btn = holder.getView(R.id.fans_btn);
            ImageView sex = holder.getView(R.id.fans_sex);
            RelativeLayout fans_ll = holder.getView(R.id.fans_ll);
            user_attention = item.getUser_attention();//1关注 我对他是否关注
            // Each branch sets visibility explicitly because holders are recycled. A row bound
            // with sex 0 hides the icon, and the next bind with sex 1 or 2 must show it again.
            if (item.getFan().getSex() == 1) {
                sex.setVisibility(View.VISIBLE);
                sex.setImageResource(R.drawable.men_vip_rl);
            } else if (item.getFan().getSex() == 2) {
                sex.setVisibility(View.VISIBLE);
                sex.setImageResource(R.drawable.women_vip_rl);
            } else {
                sex.setVisibility(View.GONE);
            }

            LinearLayout my_attention_btn = holder.getView(R.id.my_attention_btn);

            // Exactly one button is visible: a flag of 1 shows my_attention_btn, and any other
            // value, 0 for example, shows fans_btn.
            if (user_attention == 1) {
                my_attention_btn.setVisibility(View.VISIBLE);
                fans_btn.setVisibility(View.GONE);
            } else {
                my_attention_btn.setVisibility(View.GONE);
                fans_btn.setVisibility(View.VISIBLE);
            }
            fans_btn.setOnClickListener(new FansClickListener(this, item, position));
            my_attention_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    to_uid = item.getFrom_uid();
                    user_attention = item.getUser_attention();
                    if (mOnClickInterFace != null) {
                        mOnClickInterFace.setOnClick(position, user_attention, to_uid);
                    }

                }
            });
        }
    }

    public void setmOnClickInterFace(OnClickInterFace mOnClickInterFace) {
        this.mOnClickInterFace = mOnClickInterFace;
    }

    public interface OnClickInterFace {
        abstract void setOnClick(int position, int userAttention, int to_uid);
    }
}
