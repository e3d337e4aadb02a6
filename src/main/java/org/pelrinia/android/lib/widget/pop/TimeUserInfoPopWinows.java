/*
 * A full-screen popup showing one user's profile card, with actions to report them or follow them.
 * Every read goes through data.get(0), so the list needs at least one entry whose result and user
 * are non-null. The constructor fills the nickname, sex icon, VIP border and badge, avatar and
 * counts, then sets a translucent black full-screen background. Tapping the outer lay closes the
 * popup. showAtLocation dims the host window to 0.3 and dismiss sets it back to 1. Taps on the
 * report, attention, friends and home views all arrive at onClick through their bindings.
 */
package org.pelrinia.android.lib.widget.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Timing.Model.TheTimeInfoResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;

public class TimeUserInfoPopWinows extends PopupWindow {

    private Activity context;

    private View mMenuView;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.live_user_info_lay)
    LinearLayout liveUserInfoLay;
    @BindView(R.id.live_user_info_num)
    LinearLayout liveUserInfoNum;
    @BindView(R.id.live_user_info_line)
    View liveUserInfoLine;
    @BindView(R.id.live_user_info_avatar)
    CircleImageView liveUserInfoAvatar;
    @BindView(R.id.live_user_info_report)
    LinearLayout liveUserInfoReport;
    @BindView(R.id.live_user_info_nickname)
    TextView liveUserInfoNickname;
    @BindView(R.id.live_user_info_sex)
    ImageView liveUserInfoSex;
    @BindView(R.id.live_user_info_vip)
    ImageView liveUserInfoVip;
    @BindView(R.id.live_user_info_attention_num)
    TextView liveUserInfoAttentionNum;
    @BindView(R.id.live_user_info_fan_num)
    TextView liveUserInfoFanNum;
    @BindView(R.id.live_user_info_like_num)
    TextView liveUserInfoLikeNum;
    @BindView(R.id.live_user_info_attention_status)
    TextView liveUserInfoAttentionStatus;
    @BindView(R.id.live_user_info_friends_status)
    TextView liveUserInfoFriendsStatus;
    @BindView(R.id.live_user_info_home)
    TextView liveUserInfoHome;
    /**
     * Only the first element is ever read in this class.
     */
    private ArrayList<TheTimeInfoResult> data;
    /**
     * Passed through to the report screen as the room the report refers to.
     */
    private String room_id;
    private int index;


    @SuppressLint("InflateParams")
    public TimeUserInfoPopWinows(Activity context , ArrayList<TheTimeInfoResult> data , String room_id) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_live_user_info, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);

        this.context = context;
        this.data = data;
        this.room_id = room_id;
        // An empty list makes this first get(0) throw before the popup is usable.
        liveUserInfoNickname.setText(data.get(0).getResult().getUser().getNickname());
        // Sex 1 shows the men icon and 2 shows the women icon; any other value hides the icon.
        if (data.get(0).getResult().getUser().getSex() == 1){
            liveUserInfoSex.setVisibility(View.VISIBLE);
            liveUserInfoSex.setImageResource(R.drawable.live_user_men);
        }else if (data.get(0).getResult().getUser().getSex() == 2){
            liveUserInfoSex.setVisibility(View.VISIBLE);
            liveUserInfoSex.setImageResource(R.drawable.live_user_women);
        }else {
            liveUserInfoSex.setVisibility(View.GONE);
        }
        // A null vip, or an is_vip other than 1, gives a plain white border of width 2 and hides
        // the badge. Only is_vip == 1 gets the #FFDBBC border of width 4 and shows the badge.
        if(data.get(0).getResult().getUser().getVip() !=null ){
            if (data.get(0).getResult().getUser().getVip().getIs_vip() == 1){
                liveUserInfoAvatar.setBorderColor(Color.parseColor("#FFDBBC"));
                liveUserInfoAvatar.setBorderWidth(4);
                liveUserInfoVip.setVisibility(View.VISIBLE);
            }else{
                liveUserInfoAvatar.setBorderWidth(2);
                liveUserInfoAvatar.setBorderColor(Color.parseColor("#ffffff"));
                liveUserInfoVip.setVisibility(View.GONE);
            }
        }else {
            liveUserInfoAvatar.setBorderWidth(2);
            liveUserInfoAvatar.setBorderColor(Color.parseColor("#ffffff"));
            liveUserInfoVip.setVisibility(View.GONE);
        }
        // dontAnimate shows the loaded avatar without a crossfade.
        GlideApp.with(context).load(data.get(0).getResult().getUser().getAvatar()).dontAnimate().into(liveUserInfoAvatar);

        // The fan and like labels are both set from getFav_nums. The attention count is not set
        // here and keeps its layout text.
        liveUserInfoFanNum.setText(data.get(0).getResult().getFav_nums()+"");
        liveUserInfoLikeNum.setText(data.get(0).getResult().getFav_nums()+"");

        // Tapping the outer layout goes through the overridden dismiss, so the host window's
        // opacity is restored.
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });



        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Covers the whole screen; #50000000 is an ARGB color with alpha 0x50, giving a partly
        // see-through black backdrop.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The host window's height is set from the display height rather than MATCH_PARENT, while
        // it is dimmed to 0.3 opacity.
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        //设置背景透明度
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = d.getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Restores full opacity and MATCH_PARENT size on the host window, then closes.
     */
    @Override
    public void dismiss() {
        //还原
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }


    /**
     * Report opens ReportActivity with the user's uid as a string, the type "1", the room id and
     * empty strings for the rest. Follow only reacts when the uid is the logged-in user's own.
     * Friends and home do nothing.
     */
    @OnClick({R.id.live_user_info_report, R.id.live_user_info_attention_status, R.id.live_user_info_friends_status, R.id.live_user_info_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_user_info_report:
                //举报
                ReportActivity.show(context, data.get(0).getResult().getUser().getUid() + "","1","",room_id+"","","","","","");
                break;
            case R.id.live_user_info_attention_status:
                //关注
                if(data.get(0).getResult().getUser().getUid() == AccountManager.getInstance(context).getAccount().getUid()){
                    // After tapping follow on oneself, the button is made unclickable for the rest
                    // of this popup's life and a toast explains why.
                    liveUserInfoAttentionStatus.setClickable(false);
                    ToastView.toast(context,"不可以关注自己");
                }

                break;
            case R.id.live_user_info_friends_status:
                break;
            case R.id.live_user_info_home:
                break;
        }
    }
}
