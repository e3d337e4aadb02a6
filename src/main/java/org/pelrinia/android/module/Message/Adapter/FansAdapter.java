/*
 * Binds each FansBean into an item_fans row: the sender's circular avatar and nickname, the
 * creation date rewritten with Chinese year, month and day markers, and a button whose background
 * and label follow the user_attention flag. Tapping the button passes the row position, that flag
 * and the sender's uid to the listener set through setmOnClickInterFace. The fields to_uid and
 * user_attention are shared by every row and are overwritten on each bind and each tap, so they
 * only hold the values of the most recent one.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Message.Model.FansBean;
import org.pelrinia.android.module.User.Adapter.MyFansAdapter;
import org.melrodor.mvp.imageloader.ImageLoader;

public class FansAdapter extends SuperBaseAdapter<FansBean> {

    /**
     * Used by ImageLoader to load avatars and to resolve the button text color.
     */
    Context context;
    /**
     * Scratch values for the most recently bound or tapped row; the callback receives them as
     * arguments, so nothing reads them afterwards.
     */
    int to_uid, user_attention;
    /**
     * Optional; while it is null a button tap only restyles the button.
     */
    MyFansAdapter.OnClickInterFace mOnClickInterFace;

    public FansAdapter(Context context, List<FansBean> dataList) {
        super(context, dataList);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FansBean bean, final int position) {
        // Rows without a sender only have their name, avatar, date and click listener cleared.
        if (bean.getFrom_user() != null) {
            final TextView fans_btn = (TextView) holder.getView(R.id.fans_btn);
            CircleImageView reply_avatar = (CircleImageView) holder.getView(R.id.reply_avatar);
            ImageView reply_image = (ImageView) holder.getView(R.id.reply_image);
            TextView fans_time = (TextView) holder.getView(R.id.fans_time);
            if (bean.getFrom_user() != null) {
                if (!TextUtils.isEmpty(bean.getFrom_user().getAvatar())) {
                    ImageLoader.getSingleton().displayCircleImage(context, bean.getFrom_user().getAvatar(), reply_avatar);
                } else {
                    reply_avatar.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(bean.getFrom_user().getNickname())) {
                    holder.setText(R.id.reply_name, "" + bean.getFrom_user().getNickname());
                } else {
                    holder.setText(R.id.reply_name, "");
                }

            }
            // Splits on '-', space or ':', so a value shaped like yyyy-MM-dd HH:mm:ss gives year,
            // month and day in slots 0 to 2; only those three are used, so the string must hold at
            // least three fields.
            if (!TextUtils.isEmpty(bean.getCreate_time())) {
                String[] strings = bean.getCreate_time().split("[- :]");
                holder.setText(R.id.fans_time, strings[0] + "年" + strings[1] + "月" + strings[2] + "日");
            }

            // A value of 1 shows the followed style with the label meaning "Followed"; any other
            // value, including 0, shows "+Follow" with the other background and the same text
            // color.
            user_attention = bean.getUser_attention();
            if (user_attention == 1) {
                fans_btn.setBackgroundResource(R.drawable.bg_unattention_btn1);
                fans_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                fans_btn.setText("已关注");
            } else {
                fans_btn.setBackgroundResource(R.drawable.bg_attention_btn1);
                fans_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                fans_btn.setText("+关注");
            }
            fans_btn.setOnClickListener(new View.OnClickListener() {
                @SingleClick(500)
                @Override
                public void onClick(View view) {
                    // Reads the flag from the bean rather than the shared field, which another
                    // row's bind may have overwritten; the style applied matches the bind, so the
                    // button changes only once the bean changes and the row is bound again.
                    to_uid = bean.getFrom_uid();
                    user_attention = bean.getUser_attention();
                    if (user_attention == 1) {
                        fans_btn.setBackgroundResource(R.drawable.bg_unattention_btn1);
                        fans_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        fans_btn.setText("已关注");
                    } else {
                        fans_btn.setBackgroundResource(R.drawable.bg_attention_btn1);
                        fans_btn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                        fans_btn.setText("+关注");
                    }
                    if (mOnClickInterFace != null) {
                        mOnClickInterFace.setOnClick(position, user_attention, to_uid);
                    }
                }
            });
        } else {
            // Recycled views may still show a previous row, so the visible fields are blanked and
            // the button's listener removed, making a tap on this row report nothing.
            holder.setText(R.id.reply_name, "");
            holder.setText(R.id.fans_time, "");
            ((ImageView) holder.getView(R.id.reply_avatar)).setImageDrawable(null);
            holder.getView(R.id.fans_btn).setOnClickListener(null);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, FansBean item) {
        return R.layout.item_fans;
    }

    public void setmOnClickInterFace(MyFansAdapter.OnClickInterFace mOnClickInterFace) {
        this.mOnClickInterFace = mOnClickInterFace;
    }

    /**
     * Callback shape: row position, the attention flag as read from the bean, and the sender's
     * uid.
     */
    public interface OnClickInterFace {
        void setOnClick(int position, int user_attention, int fan_uid);
    }

}
