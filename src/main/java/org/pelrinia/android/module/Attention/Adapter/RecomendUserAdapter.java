/*
 * Binds AttentionFriendsSharingBean items into rows of item_recomend_user. Each row shows the
 * nickname, up to three target names, monthly and total study figures, a sex icon and a circular
 * avatar. The identity label and avatar badge are hidden on every bind. Tapping a row's attention
 * button passes that row's position to the OnClickll listener set through setmOnClickll; the owner
 * of the list decides what to do with it.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Attention.Model.AttentionFriendsSharingBean;
import org.melrodor.mvp.imageloader.ImageLoader;

public class RecomendUserAdapter extends SuperBaseAdapter<AttentionFriendsSharingBean> {

    /**
     * Stays null until setmOnClickll is called. While it is null, attention-button taps are
     * ignored.
     */
    OnClickll mOnClickll;
    private Context context;

    public void setmOnClickll(OnClickll nOnClickll) {
        this.mOnClickll = nOnClickll;
    }

    public RecomendUserAdapter(Context context, List<AttentionFriendsSharingBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, AttentionFriendsSharingBean item) {
        return R.layout.item_recomend_user;
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionFriendsSharingBean data, final int position) {
        String cTag = "";
        // Caps the tag list at three names: five targets give 3, two give 2, and none leave cTag
        // as the empty string.
        int targetCount = data.getUser_target().size() > 3 ? 3 : data.getUser_target().size();
        for (int i = 0; i < targetCount; i++) {
            // Only the first name goes in without a separator, so ["A","B","C"] becomes "A  |  B
            // |  C".
            if (i == 0) {
                cTag = cTag + data.getUser_target().get(i).getTarget_name();
            } else {
                cTag = cTag + "  |  " + data.getUser_target().get(i).getTarget_name();
            }
        }

        // The setters are chained on the holder. The study line joins the monthly value with "小时"
        // and the total with "天" exactly as the bean returns them.
        holder.setText(R.id.item_recommend_user_nickname, data.getNickname())
                .setText(R.id.item_recommend_user_tag, cTag)
                .setText(R.id.item_recommend_user_time, "本月学习时长" + data.getMonth_study_days() + "小时" + "  总学习" + data.getTotal_study_days() + "天");

        ImageView mSexView = holder.getView(R.id.item_recommend_user_sex);
        //显示性别
        if (data.getSex() == 1) {
            mSexView.setVisibility(View.VISIBLE);
            mSexView.setImageResource(R.drawable.atttention_user_men);
        } else if (data.getSex() == 2) {
            mSexView.setVisibility(View.VISIBLE);
            mSexView.setImageResource(R.drawable.atttention_user_women);
        } else {
            mSexView.setVisibility(View.GONE);
        }
        //显示身份
        TextView mIdentityTv = holder.getView(R.id.item_recommend_user_identity);
        // Identity text and avatar badge are hidden on every bind, whatever the data holds.
        mIdentityTv.setVisibility(View.GONE);
        //显示头像
        ImageView mAvaterView = holder.getView(R.id.item_recommend_user_avater_img);
        ImageView mAvaterVIcon = holder.getView(R.id.item_recommend_user_avater_icon);
        mAvaterVIcon.setVisibility(View.GONE);
        // The avatar is loaded through the shared ImageLoader singleton using the adapter's stored
        // context and cropped to a circle.
        ImageLoader.getSingleton().displayCircleImage(context, data.getAvatar(), mAvaterView);

        TextView attentionBtn = holder.getView(R.id.item_recommend_user_attention);

        // A new listener replaces any earlier one on the recycled button each bind. It captures
        // the position passed to convert, so it reports the position at bind time, not the current
        // one.
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickll != null)
                    mOnClickll.setOnClickll(position);
            }
        });

    }


    /**
     * Callback for the attention button. It receives the position that convert was given for the
     * tapped row.
     */
    public interface OnClickll {
        void setOnClickll(int position);
    }
    public interface OnClearClickll {
        void setClearOnClickll(int position);
    }

}
