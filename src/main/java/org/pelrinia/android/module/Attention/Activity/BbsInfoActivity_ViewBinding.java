/*
 * Connects a BbsInfoActivity to the views in its layout and later releases them. The constructor
 * looks up each view by resource ID inside a root view, casts it to the declared widget class and
 * stores it in a field of the activity. For eleven of those views it also keeps a private
 * reference and installs a debounced click listener that forwards to the activity's single
 * onClick(View) handler. unbind() undoes all of this: it nulls every activity field, detaches each
 * stored listener and drops the references. The binding is built once, after the layout exists,
 * and may be unbound only once, because a second unbind() throws.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.robinhood.ticker.TickerView;

import me.relex.circleindicator.CircleIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.NineGridImageView.NineGridImageView;
import org.pelrinia.android.lib.widget.bbsviewpager.Mu5ViewPager;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every binding made here with one
 * unbind() call.
 */
public class BbsInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. The constructor sets it and unbind() nulls it, and
   * unbind() uses that null to detect a repeated call.
   */
  private BbsInfoActivity target;

  /**
   * Each field from here down holds a view that was given a click listener. unbind() needs these
   * references to remove the listeners, because by then it has already nulled the activity's own
   * fields for the same views.
   */
  private View bbsInfoToolbarBackView;
  private View bbsMoreCommentTvView;
  private View bbsInfoBottomSendCommentView;
  private View bbsInfoBottomCommentLayView;
  private View bbsInfoBottomShareLayView;
  private View bbsIntoUserRlView;
  private View transmitBbsLlView;
  private View attentionBbsClearView;
  private View bbsInfoBottomShareHeadLayView;
  private View bbsInfoSenderSendView;
  private View bbsReportRlView;

  /**
   * Binds against the window's decor view, so the lookups cover the whole window content. Call it
   * only after the activity's layout is set. Otherwise the required views are absent and the first
   * lookup throws.
   */
  public BbsInfoActivity_ViewBinding(BbsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup is required: if a view is missing from source, or
   * has a different class, ButterKnife's Utils throws IllegalStateException. The quoted
   * description names the field in the message, and the fields after it stay unbound.
   */
  public BbsInfoActivity_ViewBinding(final BbsInfoActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener. It is
    // overwritten at each such step, so each view is copied to its own stored-reference field
    // before the next lookup replaces it.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text only goes
    // into the exception message, so it never changes what gets bound.
    target.bbsInfoToolbar = Utils.findRequiredViewAsType(source, R.id.bbs_info_toolbar, "field 'bbsInfoToolbar'", Toolbar.class);
    target.bbsInfoViewpager = Utils.findRequiredViewAsType(source, R.id.bbs_info_viewpager, "field 'bbsInfoViewpager'", Mu5ViewPager.class);
    target.bbsInfoIndicator = Utils.findRequiredViewAsType(source, R.id.bbs_info_indicator, "field 'bbsInfoIndicator'", CircleIndicator.class);
    target.bbsInfoContent = Utils.findRequiredViewAsType(source, R.id.bbs_info_content, "field 'bbsInfoContent'", TextView.class);
    target.bbsInfoCommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.bbs_info_comment_recyclerview, "field 'bbsInfoCommentRecyclerview'", RecyclerView.class);
    target.bbsInfoUserHeader = Utils.findRequiredViewAsType(source, R.id.bbs_info_user_header, "field 'bbsInfoUserHeader'", ImageView.class);
    target.bbsInfoUserName = Utils.findRequiredViewAsType(source, R.id.bbs_info_user_name, "field 'bbsInfoUserName'", TextView.class);
    target.bbsInfoUserAttention = Utils.findRequiredViewAsType(source, R.id.bbs_info_user_attention, "field 'bbsInfoUserAttention'", TextView.class);
    // Views that also carry a click handler are first found as a plain View. That one instance can
    // then be cast for the activity field, remembered for unbind(), and given a listener. The
    // description names both the field and the method, so a failure message shows both uses.
    view = Utils.findRequiredView(source, R.id.bbs_info_toolbar_back, "field 'bbsInfoToolbarBack' and method 'onClick'");
    // castView throws IllegalStateException here if the view at this ID is not a RelativeLayout,
    // rather than letting a ClassCastException surface later inside the activity.
    target.bbsInfoToolbarBack = Utils.castView(view, R.id.bbs_info_toolbar_back, "field 'bbsInfoToolbarBack'", RelativeLayout.class);
    // This reference lets unbind() detach the listener. Without it, the view would keep a path
    // back to the activity through the anonymous listener, which captures target.
    bbsInfoToolbarBackView = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set. It then
    // clears the flag and posts a reset to the main thread, so a second tap on this or any other
    // debounced view before that reset runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view funnels into the same onClick(View). The argument is the view this
        // listener is attached to, so the activity has to tell the views apart by that view, for
        // example by its ID. A new clickable view therefore also needs handling there.
        target.onClick(clicked);
      }
    });
    // The field name says sender, but the resource ID says bottom avatar. The lookup goes only by
    // R.id.bbs_info_bottom_avatar, so renaming the field leaves binding unchanged, while renaming
    // the ID in the layout breaks it.
    target.bbsInfoSenderHeader = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_avatar, "field 'bbsInfoSenderHeader'", CircleImageView.class);
    target.bbsInfoSenderNickname = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_nickname, "field 'bbsInfoSenderNickname'", TextView.class);
    target.bbsInfoSenderAttention = Utils.findRequiredViewAsType(source, R.id.bbs_info_sender_attention, "field 'bbsInfoSenderAttention'", TextView.class);
    target.bbsInfoSenderMessage = Utils.findRequiredViewAsType(source, R.id.bbs_info_sender_message, "field 'bbsInfoSenderMessage'", TextView.class);
    // This follows the same three steps as the back button: cast into the field, store the
    // reference for unbind(), then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.bbs_more_comment_tv, "field 'bbsMoreCommentTv' and method 'onClick'");
    target.bbsMoreCommentTv = Utils.castView(view, R.id.bbs_more_comment_tv, "field 'bbsMoreCommentTv'", TextView.class);
    bbsMoreCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The send-comment row is cast to RelativeLayout. If the layout changes this element's class,
    // this line throws instead of the activity failing later.
    view = Utils.findRequiredView(source, R.id.bbs_info_bottom_send_comment, "field 'bbsInfoBottomSendComment' and method 'onClick'");
    target.bbsInfoBottomSendComment = Utils.castView(view, R.id.bbs_info_bottom_send_comment, "field 'bbsInfoBottomSendComment'", RelativeLayout.class);
    bbsInfoBottomSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The like icon, its count text and its row are bound as plain fields, and no listener is
    // attached to them in this class. Taps on them therefore do not reach onClick through this
    // binding.
    target.bbsInfoBottomLikeIcon = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_like_icon, "field 'bbsInfoBottomLikeIcon'", ShineButton.class);
    target.bbsInfoBottomLikeTv = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_like_tv, "field 'bbsInfoBottomLikeTv'", TextView.class);
    target.bbsInfoBottomLikeLay = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_like_lay, "field 'bbsInfoBottomLikeLay'", LinearLayout.class);
    target.bbsInfoBottomCommentTv = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_comment_tv, "field 'bbsInfoBottomCommentTv'", TextView.class);
    // This comment row is clickable, but the comment count text bound just above is not. Only taps
    // landing on this row's area reach onClick.
    view = Utils.findRequiredView(source, R.id.bbs_info_bottom_comment_lay, "field 'bbsInfoBottomCommentLay' and method 'onClick'");
    target.bbsInfoBottomCommentLay = Utils.castView(view, R.id.bbs_info_bottom_comment_lay, "field 'bbsInfoBottomCommentLay'", LinearLayout.class);
    bbsInfoBottomCommentLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bbsInfoBottomShareTv = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_share_tv, "field 'bbsInfoBottomShareTv'", TextView.class);
    // The share row is bound here. A second share layout with the _head suffix is bound further
    // down with its own listener, and both forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.bbs_info_bottom_share_lay, "field 'bbsInfoBottomShareLay' and method 'onClick'");
    target.bbsInfoBottomShareLay = Utils.castView(view, R.id.bbs_info_bottom_share_lay, "field 'bbsInfoBottomShareLay'", LinearLayout.class);
    bbsInfoBottomShareLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This row is clickable and forwards its taps to onClick; its stored reference is cleared in
    // unbind() along with the others.
    view = Utils.findRequiredView(source, R.id.bbs_into_user_rl, "field 'bbsIntoUserRl' and method 'onClick'");
    target.bbsIntoUserRl = Utils.castView(view, R.id.bbs_into_user_rl, "field 'bbsIntoUserRl'", RelativeLayout.class);
    bbsIntoUserRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The scroll container, the expandable text and the nine-grid image view are plain fields.
    // unbind() only needs to null them, because no listener was attached.
    target.bbsInfoLay = Utils.findRequiredViewAsType(source, R.id.bbs_info_lay, "field 'bbsInfoLay'", LinearLayout.class);
    target.readingChoicesScroll = Utils.findRequiredViewAsType(source, R.id.reading_choices_scroll, "field 'readingChoicesScroll'", NestedScrollView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.attentionRecommendGridimageview = Utils.findRequiredViewAsType(source, R.id.attention_recommend_gridimageview, "field 'attentionRecommendGridimageview'", NineGridImageView.class);
    // This row is clickable. Its stored reference is released in unbind() in the same order it was
    // attached here.
    view = Utils.findRequiredView(source, R.id.transmit_bbs_ll, "field 'transmitBbsLl' and method 'onClick'");
    target.transmitBbsLl = Utils.castView(view, R.id.transmit_bbs_ll, "field 'transmitBbsLl'", LinearLayout.class);
    transmitBbsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This clear control is cast to RelativeLayout. Its listener is detached in unbind() through
    // attentionBbsClearView.
    view = Utils.findRequiredView(source, R.id.attention_bbs_clear, "field 'attentionBbsClear' and method 'onClick'");
    target.attentionBbsClear = Utils.castView(view, R.id.attention_bbs_clear, "field 'attentionBbsClear'", RelativeLayout.class);
    attentionBbsClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The report row is bound after the clear control, although its stored-reference field is
    // declared last. Declaration order has no effect, as long as unbind() clears every stored
    // reference.
    view = Utils.findRequiredView(source, R.id.bbs_report_rl, "field 'bbsReportRl' and method 'onClick'");
    target.bbsReportRl = Utils.castView(view, R.id.bbs_report_rl, "field 'bbsReportRl'", RelativeLayout.class);
    bbsReportRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The resource ID ends in _head while the field ends in HeadLay. The lookup uses only the ID,
    // so the two names can drift apart without breaking anything.
    view = Utils.findRequiredView(source, R.id.bbs_info_bottom_share_lay_head, "field 'bbsInfoBottomShareHeadLay' and method 'onClick'");
    target.bbsInfoBottomShareHeadLay = Utils.castView(view, R.id.bbs_info_bottom_share_lay_head, "field 'bbsInfoBottomShareHeadLay'", LinearLayout.class);
    bbsInfoBottomShareHeadLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These are plain fields up to the next clickable view, so only unbind() has to touch them
    // again.
    target.notFriendsRl = Utils.findRequiredViewAsType(source, R.id.not_friends_rl, "field 'notFriendsRl'", RelativeLayout.class);
    target.bbsNoComment = Utils.findRequiredViewAsType(source, R.id.bbs_no_comment, "field 'bbsNoComment'", LinearLayout.class);
    // This is the last view that gets a listener. After it, the constructor only fills activity
    // fields.
    view = Utils.findRequiredView(source, R.id.bbs_info_sender_send, "field 'bbsInfoSenderSend' and method 'onClick'");
    target.bbsInfoSenderSend = Utils.castView(view, R.id.bbs_info_sender_send, "field 'bbsInfoSenderSend'", LinearLayout.class);
    bbsInfoSenderSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This header send layout, unlike bbsInfoSenderSend above, gets no listener, so taps on it
    // never reach onClick through this binding.
    target.bbsInfoHeaderSenderSend = Utils.findRequiredViewAsType(source, R.id.bbs_info_header_sender_send, "field 'bbsInfoHeaderSenderSend'", LinearLayout.class);
    target.bbsUserVipImg = Utils.findRequiredViewAsType(source, R.id.bbs_user_vip_img, "field 'bbsUserVipImg'", ImageView.class);
    target.bbsInfoUserRenzheng = Utils.findRequiredViewAsType(source, R.id.bbs_info_user_renzheng, "field 'bbsInfoUserRenzheng'", ImageView.class);
    target.bbsInfoSenderRenzheng = Utils.findRequiredViewAsType(source, R.id.bbs_info_bottom_renzheng, "field 'bbsInfoSenderRenzheng'", ImageView.class);
    target.bbsUserBottomUserTime = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_user_time, "field 'bbsUserBottomUserTime'", TextView.class);
    target.bbsUserBottomUserTimeTarget = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_user_time_target, "field 'bbsUserBottomUserTimeTarget'", TextView.class);
    target.bbsUserBottomUserTimeTestTv = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_user_time_test_tv, "field 'bbsUserBottomUserTimeTestTv'", TextView.class);
    // The count, hour, minute, sum and sun values use TickerView, while their unit and date labels
    // use TextView. The layout must declare the ticker class at these IDs, or the typed lookup
    // throws.
    target.bbsUserBottomTodayNowNum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_today_now_num, "field 'bbsUserBottomTodayNowNum'", TickerView.class);
    target.bbsUserBottomNowHour = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_now_hour, "field 'bbsUserBottomNowHour'", TickerView.class);
    target.bbsUserBottomNowHourUnit = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_now_hour_unit, "field 'bbsUserBottomNowHourUnit'", TextView.class);
    target.bbsUserBottomNowMinute = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_now_minute, "field 'bbsUserBottomNowMinute'", TickerView.class);
    target.bbsUserBottomNowMinuteUnit = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_now_minute_unit, "field 'bbsUserBottomNowMinuteUnit'", TextView.class);
    target.bbsUserBottomSumNum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sum_num, "field 'bbsUserBottomSumNum'", TickerView.class);
    target.bbsUserBottomSunHour = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sun_hour, "field 'bbsUserBottomSunHour'", TickerView.class);
    target.bbsUserBottomSunHourDate = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sun_hour_date, "field 'bbsUserBottomSunHourDate'", TextView.class);
    target.bbsUserBottomSunMinute = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sun_minute, "field 'bbsUserBottomSunMinute'", TickerView.class);
    target.bbsUserBottomSunMinuteDate = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sun_minute_date, "field 'bbsUserBottomSunMinuteDate'", TextView.class);
    target.bbsUserBottomTimeSum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_time_sum, "field 'bbsUserBottomTimeSum'", TextView.class);
    target.bbsUserBottomTimeMonth = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_time_month, "field 'bbsUserBottomTimeMonth'", TextView.class);
    target.bbsUserBottomTomatoSum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_tomato_sum, "field 'bbsUserBottomTomatoSum'", TextView.class);
    target.bbsUserBottomTomatoMonth = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_tomato_month, "field 'bbsUserBottomTomatoMonth'", TextView.class);
    target.bbsUserBottomRoomSum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_room_sum, "field 'bbsUserBottomRoomSum'", TextView.class);
    target.bbsUserBottomRoomMonth = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_room_month, "field 'bbsUserBottomRoomMonth'", TextView.class);
    target.bbsUserBottomPlanSum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_plan_sum, "field 'bbsUserBottomPlanSum'", TextView.class);
    target.bbsUserBottomPlanMonth = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_plan_month, "field 'bbsUserBottomPlanMonth'", TextView.class);
    target.bbsUserBottomTimeIng = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_time_ing, "field 'bbsUserBottomTimeIng'", LinearLayout.class);
    target.bbsUserBottomWakeSum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_wake_sum, "field 'bbsUserBottomWakeSum'", TextView.class);
    target.bbsUserBottomWakeEarly = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_wake_early, "field 'bbsUserBottomWakeEarly'", TextView.class);
    target.bbsUserBottomWakeLast = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_wake_last, "field 'bbsUserBottomWakeLast'", TextView.class);
    target.bbsUserBottomWakeBeat = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_wake_beat, "field 'bbsUserBottomWakeBeat'", TextView.class);
    target.bbsUserBottomSleepSum = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sleep_sum, "field 'bbsUserBottomSleepSum'", TextView.class);
    target.bbsUserBottomSleepEarly = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sleep_early, "field 'bbsUserBottomSleepEarly'", TextView.class);
    target.bbsUserBottomSleepLast = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sleep_last, "field 'bbsUserBottomSleepLast'", TextView.class);
    target.bbsUserBottomSleepBeat = Utils.findRequiredViewAsType(source, R.id.bbs_user_bottom_sleep_beat, "field 'bbsUserBottomSleepBeat'", TextView.class);
    // The remaining user, topic and address fields are bound exactly as named. The FlowLayout for
    // topics must match that class in the layout.
    target.bbsInfoUserOhther = Utils.findRequiredViewAsType(source, R.id.bbs_info_user_ohther, "field 'bbsInfoUserOhther'", TextView.class);
    target.bbsInfoTopic = Utils.findRequiredViewAsType(source, R.id.bbs_info_topic, "field 'bbsInfoTopic'", FlowLayout.class);
    target.itemBbsNoteAddress = Utils.findRequiredViewAsType(source, R.id.item_bbs_note_address, "field 'itemBbsNoteAddress'", TextView.class);
    target.bbsInfoAllComment = Utils.findRequiredViewAsType(source, R.id.bbs_info_all_comment, "field 'bbsInfoAllComment'", TextView.class);
    // The study card section holds three blocks, crowd, time and room, each with its own
    // container, name and count fields. Every one of them is required, even if the activity shows
    // only one block at a time.
    target.itemStudyCardLay = Utils.findRequiredViewAsType(source, R.id.item_study_card_lay, "field 'itemStudyCardLay'", LinearLayout.class);
    target.itemCrowdStudyRl = Utils.findRequiredViewAsType(source, R.id.item_crowd_study_rl, "field 'itemCrowdStudyRl'", RelativeLayout.class);
    target.itemCrowdAvatar = Utils.findRequiredViewAsType(source, R.id.item_crowd_avatar, "field 'itemCrowdAvatar'", ImageView.class);
    // This avatar grid uses the project's own GridView class from the gridimagview package, not
    // the platform widget. The layout must use that class, or the cast fails.
    target.itemGridCrowdAvatar = Utils.findRequiredViewAsType(source, R.id.item_grid_crowd_avatar, "field 'itemGridCrowdAvatar'", GridView.class);
    target.itemCrowdName = Utils.findRequiredViewAsType(source, R.id.item_crowd_name, "field 'itemCrowdName'", TextView.class);
    target.itemCrowdStudyNum = Utils.findRequiredViewAsType(source, R.id.item_crowd_study_num, "field 'itemCrowdStudyNum'", TextView.class);
    target.itemTimeStudyRl = Utils.findRequiredViewAsType(source, R.id.item_time_study_rl, "field 'itemTimeStudyRl'", RelativeLayout.class);
    target.itemTimeName = Utils.findRequiredViewAsType(source, R.id.item_time_name, "field 'itemTimeName'", TextView.class);
    // The four avatar slots are separate fields rather than an array. A layout with fewer than
    // four of these IDs fails at the first missing slot.
    target.itemTimeStudyAvatar1 = Utils.findRequiredViewAsType(source, R.id.item_time_study_avatar1, "field 'itemTimeStudyAvatar1'", CircleImageView.class);
    target.itemTimeStudyAvatar2 = Utils.findRequiredViewAsType(source, R.id.item_time_study_avatar2, "field 'itemTimeStudyAvatar2'", CircleImageView.class);
    target.itemTimeStudyAvatar3 = Utils.findRequiredViewAsType(source, R.id.item_time_study_avatar3, "field 'itemTimeStudyAvatar3'", CircleImageView.class);
    target.itemTimeStudyAvatar4 = Utils.findRequiredViewAsType(source, R.id.item_time_study_avatar4, "field 'itemTimeStudyAvatar4'", CircleImageView.class);
    target.itemTimeStudyNum = Utils.findRequiredViewAsType(source, R.id.item_time_study_num, "field 'itemTimeStudyNum'", TextView.class);
    target.itemRoomStudyRl = Utils.findRequiredViewAsType(source, R.id.item_room_study_rl, "field 'itemRoomStudyRl'", RelativeLayout.class);
    target.itemRoomName = Utils.findRequiredViewAsType(source, R.id.item_room_name, "field 'itemRoomName'", TextView.class);
    // The room block repeats the four-slot avatar pattern of the time block, with its own IDs, so
    // each block needs all four of its views.
    target.itemRoomStudyAvatar1 = Utils.findRequiredViewAsType(source, R.id.item_room_study_avatar1, "field 'itemRoomStudyAvatar1'", CircleImageView.class);
    target.itemRoomStudyAvatar2 = Utils.findRequiredViewAsType(source, R.id.item_room_study_avatar2, "field 'itemRoomStudyAvatar2'", CircleImageView.class);
    target.itemRoomStudyAvatar3 = Utils.findRequiredViewAsType(source, R.id.item_room_study_avatar3, "field 'itemRoomStudyAvatar3'", CircleImageView.class);
    target.itemRoomStudyAvatar4 = Utils.findRequiredViewAsType(source, R.id.item_room_study_avatar4, "field 'itemRoomStudyAvatar4'", CircleImageView.class);
    target.itemRoomTime = Utils.findRequiredViewAsType(source, R.id.item_room_time, "field 'itemRoomTime'", TextView.class);
  }

  /**
   * Releases the bindings. It must be called at most once, after which neither the activity nor
   * this object holds the bound views.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the field can be nulled at once, while the clearing below still
    // reaches the activity.
    BbsInfoActivity target = this.target;
    // This guard makes a second unbind() fail loudly instead of running the clearing again. The
    // null it checks comes from the previous call having nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding stops referring to the activity before any field is cleared. A failure partway
    // through still leaves this object detached.
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be released even while the activity
    // object lives on. Any later access to these fields then fails with NullPointerException
    // instead of touching detached views.
    target.bbsInfoToolbar = null;
    target.bbsInfoViewpager = null;
    target.bbsInfoIndicator = null;
    target.bbsInfoContent = null;
    target.bbsInfoCommentRecyclerview = null;
    target.bbsInfoUserHeader = null;
    target.bbsInfoUserName = null;
    target.bbsInfoUserAttention = null;
    target.bbsInfoToolbarBack = null;
    target.bbsInfoSenderHeader = null;
    target.bbsInfoSenderNickname = null;
    target.bbsInfoSenderAttention = null;
    target.bbsInfoSenderMessage = null;
    target.bbsMoreCommentTv = null;
    target.bbsInfoBottomSendComment = null;
    target.bbsInfoBottomLikeIcon = null;
    target.bbsInfoBottomLikeTv = null;
    target.bbsInfoBottomLikeLay = null;
    target.bbsInfoBottomCommentTv = null;
    target.bbsInfoBottomCommentLay = null;
    target.bbsInfoBottomShareTv = null;
    target.bbsInfoBottomShareLay = null;
    target.bbsIntoUserRl = null;
    target.bbsInfoLay = null;
    target.readingChoicesScroll = null;
    target.expandableText = null;
    target.attentionRecommendGridimageview = null;
    target.transmitBbsLl = null;
    target.attentionBbsClear = null;
    target.bbsReportRl = null;
    target.bbsInfoBottomShareHeadLay = null;
    target.notFriendsRl = null;
    target.bbsNoComment = null;
    target.bbsInfoSenderSend = null;
    target.bbsInfoHeaderSenderSend = null;
    target.bbsUserVipImg = null;
    target.bbsInfoUserRenzheng = null;
    target.bbsInfoSenderRenzheng = null;
    target.bbsUserBottomUserTime = null;
    target.bbsUserBottomUserTimeTarget = null;
    target.bbsUserBottomUserTimeTestTv = null;
    target.bbsUserBottomTodayNowNum = null;
    target.bbsUserBottomNowHour = null;
    target.bbsUserBottomNowHourUnit = null;
    target.bbsUserBottomNowMinute = null;
    target.bbsUserBottomNowMinuteUnit = null;
    target.bbsUserBottomSumNum = null;
    target.bbsUserBottomSunHour = null;
    target.bbsUserBottomSunHourDate = null;
    target.bbsUserBottomSunMinute = null;
    target.bbsUserBottomSunMinuteDate = null;
    target.bbsUserBottomTimeSum = null;
    target.bbsUserBottomTimeMonth = null;
    target.bbsUserBottomTomatoSum = null;
    target.bbsUserBottomTomatoMonth = null;
    target.bbsUserBottomRoomSum = null;
    target.bbsUserBottomRoomMonth = null;
    target.bbsUserBottomPlanSum = null;
    target.bbsUserBottomPlanMonth = null;
    target.bbsUserBottomTimeIng = null;
    target.bbsUserBottomWakeSum = null;
    target.bbsUserBottomWakeEarly = null;
    target.bbsUserBottomWakeLast = null;
    target.bbsUserBottomWakeBeat = null;
    target.bbsUserBottomSleepSum = null;
    target.bbsUserBottomSleepEarly = null;
    target.bbsUserBottomSleepLast = null;
    target.bbsUserBottomSleepBeat = null;
    target.bbsInfoUserOhther = null;
    target.bbsInfoTopic = null;
    target.itemBbsNoteAddress = null;
    target.bbsInfoAllComment = null;
    target.itemStudyCardLay = null;
    target.itemCrowdStudyRl = null;
    target.itemCrowdAvatar = null;
    target.itemGridCrowdAvatar = null;
    target.itemCrowdName = null;
    target.itemCrowdStudyNum = null;
    target.itemTimeStudyRl = null;
    target.itemTimeName = null;
    target.itemTimeStudyAvatar1 = null;
    target.itemTimeStudyAvatar2 = null;
    target.itemTimeStudyAvatar3 = null;
    target.itemTimeStudyAvatar4 = null;
    target.itemTimeStudyNum = null;
    target.itemRoomStudyRl = null;
    target.itemRoomName = null;
    target.itemRoomStudyAvatar1 = null;
    target.itemRoomStudyAvatar2 = null;
    target.itemRoomStudyAvatar3 = null;
    target.itemRoomStudyAvatar4 = null;
    target.itemRoomTime = null;

    // Listeners are removed through the stored references, because the matching activity fields
    // were already nulled above. Each removal drops the anonymous listener that captured the
    // activity.
    bbsInfoToolbarBackView.setOnClickListener(null);
    bbsInfoToolbarBackView = null;
    bbsMoreCommentTvView.setOnClickListener(null);
    bbsMoreCommentTvView = null;
    bbsInfoBottomSendCommentView.setOnClickListener(null);
    bbsInfoBottomSendCommentView = null;
    bbsInfoBottomCommentLayView.setOnClickListener(null);
    bbsInfoBottomCommentLayView = null;
    bbsInfoBottomShareLayView.setOnClickListener(null);
    bbsInfoBottomShareLayView = null;
    bbsIntoUserRlView.setOnClickListener(null);
    bbsIntoUserRlView = null;
    transmitBbsLlView.setOnClickListener(null);
    transmitBbsLlView = null;
    attentionBbsClearView.setOnClickListener(null);
    attentionBbsClearView = null;
    bbsReportRlView.setOnClickListener(null);
    bbsReportRlView = null;
    bbsInfoBottomShareHeadLayView.setOnClickListener(null);
    bbsInfoBottomShareHeadLayView = null;
    bbsInfoSenderSendView.setOnClickListener(null);
    // After this last clear, every stored view reference is null, and this object keeps nothing
    // from the activity or its layout.
    bbsInfoSenderSendView = null;
  }
}
