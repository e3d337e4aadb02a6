/*
 * Shows a full-screen popup with one user's profile card, filled from a LiveUserInfo: nickname,
 * sex icon, VIP avatar border, counts, and the follow and friend button labels. The constructor
 * inflates the layout, binds the annotated view fields, fills them and sizes the window.
 * showAtLocation dims the host activity's window to 0.3 alpha, and dismiss sets it back to 1.
 * onClick handles four bound views. The follow button calls the follow or unfollow API, updates
 * `data` and posts an UpdateAttentionMsg on the bus. The other three open a chat with a friend,
 * the report screen, or the personal center, which takes mode 1 for your own profile and 2 for
 * anyone else.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.UpdateAttentionMsg;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Room.Model.LiveUserInfo;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class LiveUserInfoPopWinows extends PopupWindow {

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
	private int index;
	private View mMenuView;
	/**
	 * Kept as an Activity rather than a plain Context because showAtLocation and dismiss read and
	 * change its window attributes.
	 */
	private Activity context;
	/**
	 * Shared with the click handlers, which update its attention flag after a successful request
	 * so the next tap does the opposite action.
	 */
	private LiveUserInfo data;
	private  String room_id;


	public LiveUserInfoPopWinows(Activity context, LiveUserInfo data,String room_id) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mMenuView = inflater.inflate(R.layout.pop_live_user_info, null);

		// Must run before any bound field is read below; it fills every @BindView field from
		// mMenuView and connects the four clickable views to onClick.
		ButterKnife.bind(this, mMenuView);

		setContentView(mMenuView);

		this.context = context;
		this.data = data;
		this.room_id = room_id;

		liveUserInfoNickname.setText(data.getNickname());
		// Sex 1 shows the men icon and 2 the women icon; any other value, such as 0, hides the
		// icon.
		if (data.getSex() == 1) {
			liveUserInfoSex.setVisibility(View.VISIBLE);
			liveUserInfoSex.setImageResource(R.drawable.live_user_men);
		} else if (data.getSex() == 2) {
			liveUserInfoSex.setVisibility(View.VISIBLE);
			liveUserInfoSex.setImageResource(R.drawable.live_user_women);
		} else {
			liveUserInfoSex.setVisibility(View.GONE);
		}

		// A null vip and is_vip other than 1 both give a white border of width 2 and a hidden
		// badge; only is_vip == 1 gives width 4, the other border colour and a visible badge.
		if (data.getVip() != null) {
			if (data.getVip().getIs_vip() == 1) {
				liveUserInfoAvatar.setBorderColor(Color.parseColor("#FFDBBC"));
				liveUserInfoAvatar.setBorderWidth(4);
				liveUserInfoVip.setVisibility(View.VISIBLE);
			} else {
				liveUserInfoAvatar.setBorderWidth(2);
				liveUserInfoAvatar.setBorderColor(Color.parseColor("#ffffff"));
				liveUserInfoVip.setVisibility(View.GONE);
			}
		} else {
			liveUserInfoAvatar.setBorderWidth(2);
			liveUserInfoAvatar.setBorderColor(Color.parseColor("#ffffff"));
			liveUserInfoVip.setVisibility(View.GONE);
		}

		GlideApp.with(context).load(data.getAvatar())
				.placeholder(R.drawable.avatar_placeholder_icon)
				.dontAnimate().into(liveUserInfoAvatar);


		// Prefixing "" turns each count into its decimal text, so 12 is shown as "12".
		liveUserInfoAttentionNum.setText("" + data.getAttention_nums());
		liveUserInfoFanNum.setText("" + data.getFan_nums());
		liveUserInfoLikeNum.setText("" + data.getFav_nums());
		// Attention 1 means the user is already followed, so the button offers "取消关注" (unfollow);
		// any other value offers "+关注" (follow).
		if (data.getUser_attention() == 1) {
			liveUserInfoAttentionStatus.setText("取消关注");
		} else {
			liveUserInfoAttentionStatus.setText("+关注");
		}
		// Friend 1 means the button opens a chat ("发消息"); otherwise it reads "+好友" and a tap does
		// nothing for another user.
		if (data.getUser_friend() == 1) {
			liveUserInfoFriendsStatus.setText("发消息");
		} else {
			liveUserInfoFriendsStatus.setText("+好友");
		}

		// lay is the root of the full-screen content, so a tap anywhere outside the card's own
		// clickable views closes the popup through the overridden dismiss.
		lay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});


		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);

		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_Animation);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Before showing, the host window is dimmed to 30% opacity and its height is set to the
		// display height in pixels; dismiss undoes both.
		Display display = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();

		lp.alpha = 0.3f;
		lp.height = display.getHeight();
		lp.width = LayoutParams.MATCH_PARENT;

		context.getWindow().setAttributes(lp);

		// The window attributes are applied first, so the popup appears over the already dimmed
		// activity.
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void dismiss() {

		// Any path that calls dismiss, including the lay tap, sets the host window back to full
		// opacity and MATCH_PARENT size before the popup closes.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();

		// 当PopUpWindow消失的时候，恢复其他activity的透明度
		lp.alpha = 1f;
		lp.height = LayoutParams.MATCH_PARENT;
		lp.width = LayoutParams.MATCH_PARENT;

		context.getWindow().setAttributes(lp);

		super.dismiss();
	}

	/**
	 * One handler serves all four views; it branches on the id of the view that was tapped.
	 */
	@OnClick({R.id.live_user_info_attention_status, R.id.live_user_info_friends_status, R.id.live_user_info_home, R.id.live_user_info_report})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.live_user_info_attention_status:
				// When the card shows the signed-in account itself, the button is made unclickable
				// and a toast says you cannot follow yourself; no request is sent.
				if (data.getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
					liveUserInfoAttentionStatus.setClickable(false);
					ToastView.toast(context, "不可以关注自己");
				} else {
					// Both branches send the signed-in uid as from_uid and the shown user's uid as
					// to_uid, both as strings; an already followed user gets cancelAttention and
					// anyone else gets addAttention.
					if (data.getUser_attention() == 1) {
						Map<String, String> map = new HashMap<>();
						map.put("from_uid", "" + AccountManager.getInstance(context).getAccount().getUid());
						map.put("to_uid", "" + data.getUid());
						Api.getService(context).cancelAttention(map).compose(XApi.<BaseModel>getApiTransformer())
								.compose(XApi.<BaseModel>getScheduler())
								.subscribe(new ApiSubscriber<BaseModel>(context) {
									@Override
									public void onNext(BaseModel liveMApi) {
										//取消
										liveUserInfoAttentionStatus.setText("+关注");
										// Setting the flag to 0 makes the next tap take the follow
										// branch; the bus message lets other subscribers update
										// their follow state.
										data.setUser_attention(0);
										BusProvider.getBus().post(new UpdateAttentionMsg(0));

									}

									// This handler changes nothing, so on failure the label and
									// `data` keep their previous state.
									@Override
									protected void onFail(NetError error) {

									}
								});
					} else {
						Map<String, String> map = new HashMap<>();
						map.put("from_uid", "" + AccountManager.getInstance(context).getAccount().getUid());
						map.put("to_uid", "" + data.getUid());
						Api.getService(context).addAttention(map).compose(XApi.<BaseModel>getApiTransformer())
								.compose(XApi.<BaseModel>getScheduler())
								.subscribe(new ApiSubscriber<BaseModel>(context) {
									@Override
									public void onNext(BaseModel liveMApi) {
										liveUserInfoAttentionStatus.setText("取消关注");
										// After a follow succeeds, the flag, the label and the bus
										// message all switch to 1, and a dynamic message with code
										// 1509 is sent to the user's IM id.
										data.setUser_attention(1);
										BusProvider.getBus().post(new UpdateAttentionMsg(1));
										//发送动态消息
										SendDynamicMsg.sendDynamicMsg(context,1509,data.getIm_id());

									}

									@Override
									protected void onFail(NetError error) {

									}
								});
					}
				}
				break;
			case R.id.live_user_info_friends_status:
				if (data.getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
					// The same self check as the follow button: the button is disabled and a toast
					// says you cannot add yourself as a friend.
					liveUserInfoFriendsStatus.setClickable(false);
					ToastView.toast(context, "不可以添加自己为好友");
				} else {
					// Only existing friends get a chat; for anyone else this branch does nothing.
					if (data.getUser_friend() == 1) {
						//带上目标人im_id、昵称和头像
						ChatActivity.navToChat(context, data.getIm_id(), 1, data.getNickname(), data.getAvatar(), 1, data.getUid());
					}
				}
				break;
			// The report screen gets the reporter's uid, the fixed value "1", the reported user's
			// uid and room_id; the remaining arguments are empty strings.
			case R.id.live_user_info_report:
				//带上用户id、被举报人id和房间id
				ReportActivity.show(context, "" + (AccountManager.getInstance(context).getAccount().getUid()), "1", "" + data.getUid(), "" + room_id, "", "", "", "", "");
				break;

			case R.id.live_user_info_home:
				// The personal center opens in mode 1 when the card is the signed-in account and
				// in mode 2 for anyone else, always with the shown uid.
				if (AccountManager.getInstance(context).getAccount().getUid() == (data.getUid())) {
					PersonalCenterActivity.show(context, 1, "" + data.getUid());
				} else {
					PersonalCenterActivity.show(context, 2, "" + data.getUid());
				}
				break;
		}
	}
}
