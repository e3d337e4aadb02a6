/*
 * Binds each WhereFriendsInfoBean row into the friend_list_item layout: an avatar loaded with
 * Glide that opens PersonalCenterActivity when tapped, a nickname, a flow of sex and identity
 * badges, and a flow of target, region and school tags. Because the base adapter reuses holders,
 * convert clears both FlowLayouts and resets the avatar and nickname on every bind, so nothing
 * from an earlier row carries over. All badges and tags are built in code from dimension resources
 * on the adapter's Context, which must be an Activity because the avatar click casts it to one.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Model.TargetsBean;
import org.pelrinia.android.module.Friend.Model.WhereFriendsInfoBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;

public class FriendListAdapter extends SuperBaseAdapter<WhereFriendsInfoBean> {
    /**
     * Used to load images, read dimensions, create badge views and start the profile screen; the
     * cast in the avatar click means it must be an Activity.
     */
    Context context;
    /**
     * Stored by reference from the constructor rather than copied.
     */
    private List<TargetInfo> targetList;

    public FriendListAdapter(Context context, List<WhereFriendsInfoBean> data, List<TargetInfo> targetList) {
        super(context, data);
        this.context = context;
        this.targetList = targetList;
    }

    @Override
    protected int getItemViewLayoutId(int position, WhereFriendsInfoBean item) {
        // Every row uses the same layout, whatever its position or data.
        return R.layout.friend_list_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, WhereFriendsInfoBean item, int position) {
        //头像
        CircleImageView df_Av = holder.getView(R.id.friend_avatar);
        // An empty or null avatar still goes through Glide with a null model, so a reused
        // ImageView shows the placeholder instead of the previous row's picture.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // skipMemoryCache(true) means this avatar is neither read from nor stored in Glide's
            // memory cache, so each bind loads it again from the disk cache or the network.
            Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.avatar_placeholder_icon)
                    .skipMemoryCache(true).into(df_Av);
        } else {
            Glide.with(context).load((String) null).placeholder(R.drawable.avatar_placeholder_icon).into(df_Av);
        }
        // A new listener is set on every bind and replaces the previous one, so each click uses
        // the item bound last.
        df_Av.setOnClickListener(new View.OnClickListener() {
            @SingleClick(500)
            @Override
            public void onClick(View v) {
                // Mode 1 opens the signed-in user's own page and mode 2 opens someone else's; the
                // uid is sent as a string, so uid 42 becomes "42".
                if (AccountManager.getInstance(context).getAccount().getUid() == item.getUid()) {
                    PersonalCenterActivity.show((Activity) context, 1, item.getUid() + "");
                } else {
                    PersonalCenterActivity.show((Activity) context, 2, item.getUid() + "");
                }
            }
        });

        //昵称
        if (!TextUtils.isEmpty(item.getNickname())) {
            holder.setText(R.id.friend_nickname, item.getNickname());
        } else {
            holder.setText(R.id.friend_nickname, "");
        }

        //性别与身份
        FlowLayout df_NobleFl = holder.getView(R.id.friend_info_flow);
        // Badges are added on each bind, so they must be cleared first or they would pile up
        // across reused rows.
        df_NobleFl.removeAllViews();
        //性别不为空
        if (item.getSex() != 0) {
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float and the cast truncates, so 5dp at density
            // 2.75 is 13.75 and becomes 13.
            lp2.rightMargin = (int) (context.getResources().getDimension(R.dimen.dp_5));
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setBackgroundResource(R.drawable.shape_f7f7f7_2dp);
            // The badge uses 8dp of horizontal and 3dp of vertical padding around its contents.
            linearLayout.setPadding((int) (context.getResources().getDimension(R.dimen.dp_8)), (int) (context.getResources().getDimension(R.dimen.dp_3)),
                    (int) (context.getResources().getDimension(R.dimen.dp_8)), (int) (context.getResources().getDimension(R.dimen.dp_3)));
            linearLayout.setLayoutParams(lp2); //父布局
            // The sex icon has a fixed size of 11dp by 10.5dp rather than wrapping its drawable.
            LinearLayout.LayoutParams sexLp = new LinearLayout.LayoutParams((int) (context.getResources().getDimension(R.dimen.dp_11)),
                    (int) (context.getResources().getDimension(R.dimen.dp_10_5)));
            ImageView sexIv = new ImageView(context);
            // Only 1 gets the male icon; any other nonzero value gets the female icon.
            if (item.getSex() == 1) {
                sexIv.setImageResource(R.drawable.my_center_man);
            } else {
                sexIv.setImageResource(R.drawable.my_center_women);
            }
            sexIv.setLayoutParams(sexLp); //性别图片
            linearLayout.addView(sexIv);

            //身份名称
            if (!TextUtils.isEmpty(item.getIdentity_name())) {
                LinearLayout.LayoutParams moneyLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                moneyLp.leftMargin = (int) (context.getResources().getDimension(R.dimen.dp_5));
                TextView sexTv = new TextView(context);
                // The "| " prefix separates the name from the sex icon inside the same badge.
                sexTv.setText("| " + item.getIdentity_name());
                sexTv.setTextSize(10);
                sexTv.setTextColor(Color.parseColor("#1F1F1F"));
                sexTv.setLayoutParams(moneyLp);
                linearLayout.addView(sexTv);
            }
            // The badge is added before the numbers chip, so the chip always appears to its right.
            df_NobleFl.addView(linearLayout);

            //身份数字
            if (!TextUtils.isEmpty(item.getIdentity_nums())) {
                TextView identityNumTv = new TextView(context);
                identityNumTv.setText(item.getIdentity_nums());
                identityNumTv.setTextSize(10);
                identityNumTv.setTextColor(Color.parseColor("#1F1F1F"));
                identityNumTv.setPadding((int) (context.getResources().getDimension(R.dimen.dp_7)), (int) (context.getResources().getDimension(R.dimen.dp_3)),
                        (int) (context.getResources().getDimension(R.dimen.dp_7)), (int) (context.getResources().getDimension(R.dimen.dp_3)));
                identityNumTv.setGravity(Gravity.CENTER); // 设置内容居中显示
                identityNumTv.setBackgroundResource(R.drawable.shape_f7f7f7_2dp);
                // The chip shares lp2 with the badge, so both get the same 5dp right margin.
                identityNumTv.setLayoutParams(lp2);
                df_NobleFl.addView(identityNumTv);
            }
            df_NobleFl.setVisibility(View.VISIBLE);
        } else {
            //性别为空
            //身份不为空
            if (!TextUtils.isEmpty(item.getIdentity_name())) {
                // This branch repeats the badge setup but has no icon, so the name needs no
                // separator or left margin.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.rightMargin = (int) (context.getResources().getDimension(R.dimen.dp_5));
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setBackgroundResource(R.drawable.shape_f7f7f7_2dp);
                linearLayout.setPadding((int) (context.getResources().getDimension(R.dimen.dp_8)), (int) (context.getResources().getDimension(R.dimen.dp_3)),
                        (int) (context.getResources().getDimension(R.dimen.dp_8)), (int) (context.getResources().getDimension(R.dimen.dp_3)));
                linearLayout.setLayoutParams(lp2); //父布局

                //身份名称
                TextView sexTv = new TextView(context);
                // No "| " prefix here, since no icon comes before the name.
                sexTv.setText(item.getIdentity_name());
                sexTv.setTextSize(10);
                sexTv.setTextColor(Color.parseColor("#1F1F1F"));
                linearLayout.addView(sexTv);

                df_NobleFl.addView(linearLayout);

                //身份数字
                if (!TextUtils.isEmpty(item.getIdentity_nums())) {
                    TextView identityNumTv = new TextView(context);
                    identityNumTv.setText(item.getIdentity_nums());
                    identityNumTv.setTextSize(10);
                    identityNumTv.setTextColor(Color.parseColor("#1F1F1F"));
                    identityNumTv.setPadding((int) (context.getResources().getDimension(R.dimen.dp_7)), (int) (context.getResources().getDimension(R.dimen.dp_3)),
                            (int) (context.getResources().getDimension(R.dimen.dp_7)), (int) (context.getResources().getDimension(R.dimen.dp_3)));
                    identityNumTv.setGravity(Gravity.CENTER); // 设置内容居中显示
                    identityNumTv.setBackgroundResource(R.drawable.shape_f7f7f7_2dp);
                    identityNumTv.setLayoutParams(lp2);
                    // The numbers chip follows the name badge, as in the branch where sex is set.
                    df_NobleFl.addView(identityNumTv);
                }
                df_NobleFl.setVisibility(View.VISIBLE);
            } else {  //身份为空
                //身份数字不为空
                if (!TextUtils.isEmpty(item.getIdentity_nums())) {
                    // With no sex and no identity name, the numbers chip stands alone as the first
                    // child of the flow.
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp2.rightMargin = (int) (context.getResources().getDimension(R.dimen.dp_5));
                    //身份数字
                    TextView identityNumTv = new TextView(context);
                    identityNumTv.setText(item.getIdentity_nums());
                    identityNumTv.setTextSize(10);
                    identityNumTv.setTextColor(Color.parseColor("#1F1F1F"));
                    identityNumTv.setPadding((int) (context.getResources().getDimension(R.dimen.dp_7)), (int) (context.getResources().getDimension(R.dimen.dp_3)),
                            (int) (context.getResources().getDimension(R.dimen.dp_7)), (int) (context.getResources().getDimension(R.dimen.dp_3)));
                    identityNumTv.setGravity(Gravity.CENTER); // 设置内容居中显示
                    identityNumTv.setBackgroundResource(R.drawable.shape_f7f7f7_2dp);
                    identityNumTv.setLayoutParams(lp2);
                    df_NobleFl.addView(identityNumTv);
                    df_NobleFl.setVisibility(View.VISIBLE);
                }
            }

        }

        //目的, 地区, 院校
        FlowLayout df_destinationFl = holder.getView(R.id.friend_target_flow);
        // Target, region and school tags are rebuilt on every bind, so the old ones are removed
        // first.
        df_destinationFl.removeAllViews();

        //拥有的目的
        if (item.getTarget()!= null && item.getTarget().size() > 0){
            // No more than three targets are shown. A list of 5 gives chips for indices 0, 1 and
            // 2, and a list of 2 gives both.
            int temp= Math.min(item.getTarget().size(), 3);
            TargetsBean targetInfo;
            for (int i = 0; i < temp; i++) {
                targetInfo= item.getTarget().get(i);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.rightMargin=(int) (context.getResources().getDimension(R.dimen.dp_5));
                // The bottom margin keeps rows apart when the FlowLayout wraps tags onto a new
                // line.
                lp2.bottomMargin=(int) (context.getResources().getDimension(R.dimen.dp_5));
                TextView targetTv = new TextView(context);
                targetTv.setText(targetInfo.getTarget_name());
                targetTv.setTextSize(10);
                // Each tag kind pairs its text colour with a matching stroke drawable: blue for
                // targets, orange for region, purple for school.
                targetTv.setBackgroundResource(R.drawable.shape_52b8ff_stroke_2dp);
                targetTv.setTextColor(Color.parseColor("#52B8FF"));
                targetTv.setGravity(Gravity.CENTER); // 设置内容居中显示
                targetTv.setPadding((int) (context.getResources().getDimension(R.dimen.dp_5)),
                        (int) (context.getResources().getDimension(R.dimen.dp_3)),
                        (int) (context.getResources().getDimension(R.dimen.dp_5)),
                        (int) (context.getResources().getDimension(R.dimen.dp_3)));
                targetTv.setLayoutParams(lp2);
                df_destinationFl.addView(targetTv);
                df_destinationFl.setVisibility(View.VISIBLE);
            }

        }

        //地区
        if (!TextUtils.isEmpty(item.getRegion())) {
            {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.rightMargin=(int) (context.getResources().getDimension(R.dimen.dp_5));
                lp2.bottomMargin=(int) (context.getResources().getDimension(R.dimen.dp_5));
                TextView areaTv = new TextView(context);
                areaTv.setText(item.getRegion());
                areaTv.setTextSize(10);
                areaTv.setTextColor(Color.parseColor("#FFAF33"));
                areaTv.setBackgroundResource(R.drawable.shape_ffaf33_stroke_2dp);
                areaTv.setGravity(Gravity.CENTER); // 设置内容居中显示
                areaTv.setPadding((int) (context.getResources().getDimension(R.dimen.dp_5)),
                        (int) (context.getResources().getDimension(R.dimen.dp_3)),
                        (int) (context.getResources().getDimension(R.dimen.dp_5)),
                        (int) (context.getResources().getDimension(R.dimen.dp_3)));
                areaTv.setLayoutParams(lp2);
                // Added after the targets and before the school tag.
                df_destinationFl.addView(areaTv);
                df_destinationFl.setVisibility(View.VISIBLE);
            }

        }

        //院校
        if (!TextUtils.isEmpty(item.getSchoolname())) {
            {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The school tag gets no bottom margin, because it is always the last tag added to
                // the flow.
                lp2.rightMargin=(int) (context.getResources().getDimension(R.dimen.dp_5));
                TextView schoolTv = new TextView(context);
                schoolTv.setText(item.getSchoolname());
                schoolTv.setTextSize(10);
                schoolTv.setTextColor(Color.parseColor("#B160F6"));
                schoolTv.setBackgroundResource(R.drawable.shape_b160f6_stroke_2dp);
                schoolTv.setGravity(Gravity.CENTER); // 设置内容居中显示
                schoolTv.setPadding((int) (context.getResources().getDimension(R.dimen.dp_5)),
                        (int) (context.getResources().getDimension(R.dimen.dp_3)),
                        (int) (context.getResources().getDimension(R.dimen.dp_5)),
                        (int) (context.getResources().getDimension(R.dimen.dp_3)));
                schoolTv.setLayoutParams(lp2);
                df_destinationFl.addView(schoolTv);
                df_destinationFl.setVisibility(View.VISIBLE);
            }
        }

    }

}
