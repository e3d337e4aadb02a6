/*
 * Connects a RoomLiveActivity to the views in its layout and sends their clicks to the activity.
 * The constructor looks up each view by resource id and stores it in a field of the activity. For
 * views that react to taps, it also keeps the raw view here and attaches a debounced listener that
 * calls target.onClick. unbind() then clears the activity's fields, removes those listeners and
 * drops the stored views. Both steps use the same set of views, so a view added to one step must
 * also be added to the other.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.wang.avi.AVLoadingIndicatorView;

import org.pelrinia.android.R;

/**
 * Holds the activity and every clickable view until unbind(). A null target marks this binding as
 * already cleared.
 */
public class RoomLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and set to null by the first unbind(). unbind() relies on this
     * field to detect a second call.
     */
    private RoomLiveActivity target;

    /**
     * Each field of type View below holds one clickable view, so unbind() can remove its listener
     * after the activity's own field is already null. All twenty-five are assigned in the
     * constructor, and unbind() dereferences each one without a null check.
     */
    private View viewLivingChatSendMsg;
    private View viewChatBottom;
    private View viewLivingChatInputEm;
    private View viewLivingChatInputEdit;
    private View viewLivingChatInputSend;
    private View viewLivingChatInputLay;
    private View viewEmojiconMenuContainer;
    private View viewApplyJoinLive;
    private View viewLiveMainMic;
    private View viewLiveMainMicAll;
    private View viewLiveMainMenu;
    private View viewLiveMainClose;
    private View viewLiveMemberMic;
    private View viewLiveMemberCameraCut;
    private View viewLiveMemberMenu;
    private View viewLiveMemberClose;
    private View viewLiveUserMenuPop;
    private View viewLiveUserClose;
    /**
     * Both the root frame and the layout inside it have their own field here, because each gets
     * its own listener.
     */
    private View viewRoomLiveMain;
    private View viewRoomLiveMainLay;
    private View viewLivePeopleNumLay;
    private View viewVipInviteBtn;
    private View viewShowChatShowLay;
    private View viewRoomLivingRuleLay;
    private View viewRoomInfoPeopleLay;

    /**
     * Binds against the whole window by using the decor view as the root. This works only after
     * the activity has set its content view, or the required lookups find nothing.
     */
    public RoomLiveActivity_ViewBinding(RoomLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does every lookup in order, and any one can abort the rest. findRequiredView throws
     * IllegalStateException when the id is missing under source. castView throws when the view is
     * not of the expected class. The quoted strings only name the field and method in those error
     * messages. If a lookup throws partway, the fields assigned before it stay set, and nothing
     * returns a binding to unbind.
     */
    public RoomLiveActivity_ViewBinding(final RoomLiveActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so it holds the uncast view between the lookup and the
        // listener setup.
        View view;
        // findRequiredViewAsType looks up and casts in one call. It is used for views that need
        // only a field on the activity and no listener.
        target.roomLiveTime = Utils.findRequiredViewAsType(source, R.id.room_live_time, "field 'roomLiveTime'", TextView.class);
        target.roomLiveChatRecyclerview = Utils.findRequiredViewAsType(source, R.id.room_live_chat_recyclerview, "field 'roomLiveChatRecyclerview'", RecyclerView.class);
        // Clickable views take three steps: find the raw view, cast it into the activity's field,
        // then keep the raw view here for unbind().
        view = Utils.findRequiredView(source, R.id.living_chat_send_msg, "field 'livingChatSendMsg' and method 'onClick'");
        target.livingChatSendMsg = Utils.castView(view, R.id.living_chat_send_msg, "field 'livingChatSendMsg'", TextView.class);
        // Keeping the uncast reference lets unbind() detach the listener without reading the
        // activity's field, which unbind() has already cleared by then.
        viewLivingChatSendMsg = view;
        // ButterKnife's DebouncingOnClickListener drops a click that comes before the library
        // re-enables clicking on the main thread. The enabled flag is shared by all such
        // listeners, so a fast second tap on any bound view, including a different one, is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All listeners in this constructor call the same target.onClick with the tapped
                // view. The activity must therefore tell the sources apart from the view it
                // receives, not from which listener fired.
                target.onClick(v);
            }
        });
        // A LinearLayout container, not a button, is made clickable here, so taps on the bottom
        // chat bar reach onClick.
        view = Utils.findRequiredView(source, R.id.living_chat_bottom_lay, "field 'chatBottom' and method 'onClick'");
        target.chatBottom = Utils.castView(view, R.id.living_chat_bottom_lay, "field 'chatBottom'", LinearLayout.class);
        viewChatBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.living_chat_input_em, "field 'livingChatInputEm' and method 'onClick'");
        target.livingChatInputEm = Utils.castView(view, R.id.living_chat_input_em, "field 'livingChatInputEm'", ImageView.class);
        viewLivingChatInputEm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The EditText also gets a click listener. Taps on the text field reach onClick as well as
        // focusing the field.
        view = Utils.findRequiredView(source, R.id.living_chat_input_edit, "field 'livingChatInputEdit' and method 'onClick'");
        target.livingChatInputEdit = Utils.castView(view, R.id.living_chat_input_edit, "field 'livingChatInputEdit'", EditText.class);
        viewLivingChatInputEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.living_chat_input_send, "field 'livingChatInputSend' and method 'onClick'");
        target.livingChatInputSend = Utils.castView(view, R.id.living_chat_input_send, "field 'livingChatInputSend'", ImageView.class);
        viewLivingChatInputSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.living_chat_input_lay, "field 'livingChatInputLay' and method 'onClick'");
        target.livingChatInputLay = Utils.castView(view, R.id.living_chat_input_lay, "field 'livingChatInputLay'", LinearLayout.class);
        viewLivingChatInputLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The emoji container is bound as a FrameLayout and is clickable as a whole.
        view = Utils.findRequiredView(source, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer' and method 'onClick'");
        target.mEmojiconMenuContainer = Utils.castView(view, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer'", FrameLayout.class);
        viewEmojiconMenuContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener, so taps on this frame are never sent to onClick from here.
        target.livingLoadFragment = Utils.findRequiredViewAsType(source, R.id.living_load_fragment, "field 'livingLoadFragment'", FrameLayout.class);
        // The apply-join TextView is the first clickable view after the chat input group. Its
        // listener follows the same pattern as the views above.
        view = Utils.findRequiredView(source, R.id.apply_join_live, "field 'applyJoinLive' and method 'onClick'");
        target.applyJoinLive = Utils.castView(view, R.id.apply_join_live, "field 'applyJoinLive'", TextView.class);
        viewApplyJoinLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layCourseInfoBottom = Utils.findRequiredViewAsType(source, R.id.lay_course_info_bottom, "field 'layCourseInfoBottom'", LinearLayout.class);
        // The field liveUserNickname is filled from R.id.live_room_title, not an id with a
        // matching name. Renaming either the id or the field means changing this line.
        target.liveUserNickname = Utils.findRequiredViewAsType(source, R.id.live_room_title, "field 'liveUserNickname'", TextView.class);
        target.livePeopleNumTv = Utils.findRequiredViewAsType(source, R.id.live_people_num_tv, "field 'livePeopleNumTv'", TextView.class);
        // The field name is kept exactly as spelled, because the activity's field must match it.
        target.livePeopleRecyclewrview = Utils.findRequiredViewAsType(source, R.id.live_people_recyclewrview, "field 'livePeopleRecyclewrview'", RecyclerView.class);
        // The main, member and user control layouts are bound without listeners. Only the buttons
        // inside them, bound below, are clickable.
        target.liveMainControlLay = Utils.findRequiredViewAsType(source, R.id.live_main_control_lay, "field 'liveMainControlLay'", LinearLayout.class);
        target.liveMemberControlLay = Utils.findRequiredViewAsType(source, R.id.live_member_control_lay, "field 'liveMemberControlLay'", LinearLayout.class);
        target.liveUserControlLay = Utils.findRequiredViewAsType(source, R.id.live_user_control_lay, "field 'liveUserControlLay'", LinearLayout.class);
        // From here to the close button, the main control layout's buttons are bound as
        // ImageViews. Each one gets its own listener that sends the tap to onClick.
        view = Utils.findRequiredView(source, R.id.live_main_mic, "field 'liveMainMic' and method 'onClick'");
        target.liveMainMic = Utils.castView(view, R.id.live_main_mic, "field 'liveMainMic'", ImageView.class);
        viewLiveMainMic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_main_mic_all, "field 'liveMainMicAll' and method 'onClick'");
        target.liveMainMicAll = Utils.castView(view, R.id.live_main_mic_all, "field 'liveMainMicAll'", ImageView.class);
        viewLiveMainMicAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_main_menu, "field 'liveMainMenu' and method 'onClick'");
        target.liveMainMenu = Utils.castView(view, R.id.live_main_menu, "field 'liveMainMenu'", ImageView.class);
        viewLiveMainMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_main_close, "field 'liveMainClose' and method 'onClick'");
        target.liveMainClose = Utils.castView(view, R.id.live_main_close, "field 'liveMainClose'", ImageView.class);
        viewLiveMainClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The member control layout's buttons follow the same pattern, including the camera switch
        // button.
        view = Utils.findRequiredView(source, R.id.live_member_mic, "field 'liveMemberMic' and method 'onClick'");
        target.liveMemberMic = Utils.castView(view, R.id.live_member_mic, "field 'liveMemberMic'", ImageView.class);
        viewLiveMemberMic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_member_camera_cut, "field 'liveMemberCameraCut' and method 'onClick'");
        target.liveMemberCameraCut = Utils.castView(view, R.id.live_member_camera_cut, "field 'liveMemberCameraCut'", ImageView.class);
        viewLiveMemberCameraCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_member_menu, "field 'liveMemberMenu' and method 'onClick'");
        target.liveMemberMenu = Utils.castView(view, R.id.live_member_menu, "field 'liveMemberMenu'", ImageView.class);
        viewLiveMemberMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_member_close, "field 'liveMemberClose' and method 'onClick'");
        target.liveMemberClose = Utils.castView(view, R.id.live_member_close, "field 'liveMemberClose'", ImageView.class);
        viewLiveMemberClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only two buttons of the user control layout are bound: the menu pop and the close
        // button.
        view = Utils.findRequiredView(source, R.id.live_user_menu_pop, "field 'liveUserMenuPop' and method 'onClick'");
        target.liveUserMenuPop = Utils.castView(view, R.id.live_user_menu_pop, "field 'liveUserMenuPop'", ImageView.class);
        viewLiveUserMenuPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_user_close, "field 'liveUserClose' and method 'onClick'");
        target.liveUserClose = Utils.castView(view, R.id.live_user_close, "field 'liveUserClose'", ImageView.class);
        viewLiveUserClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The root FrameLayout and its RelativeLayout child are both clickable. A tap is handled
        // by whichever one the touch reaches, so each gets its own listener.
        view = Utils.findRequiredView(source, R.id.room_live_main, "field 'roomLiveMain' and method 'onClick'");
        target.roomLiveMain = Utils.castView(view, R.id.room_live_main, "field 'roomLiveMain'", FrameLayout.class);
        viewRoomLiveMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_live_main_lay, "field 'roomLiveMainLay' and method 'onClick'");
        target.roomLiveMainLay = Utils.castView(view, R.id.room_live_main_lay, "field 'roomLiveMainLay'", RelativeLayout.class);
        viewRoomLiveMainLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The people-count layout is clickable, while its TextView and icon, bound elsewhere, have
        // no listener.
        view = Utils.findRequiredView(source, R.id.live_people_num_lay, "field 'livePeopleNumLay' and method 'onClick'");
        target.livePeopleNumLay = Utils.castView(view, R.id.live_people_num_lay, "field 'livePeopleNumLay'", LinearLayout.class);
        viewLivePeopleNumLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The invite button is the last clickable view before the chat-visibility controls.
        view = Utils.findRequiredView(source, R.id.vip_invite_btn, "field 'vipInviteBtn' and method 'onClick'");
        target.vipInviteBtn = Utils.castView(view, R.id.vip_invite_btn, "field 'vipInviteBtn'", ImageView.class);
        viewVipInviteBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The icon, the SwitchButton and its layout are bound without click listeners here. Only
        // the RelativeLayout at show_chat_show_lay is clickable.
        target.livePeopleNumIcon = Utils.findRequiredViewAsType(source, R.id.live_people_num_icon, "field 'livePeopleNumIcon'", ImageView.class);
        target.showChatSwitch = Utils.findRequiredViewAsType(source, R.id.show_chat_switch, "field 'showChatSwitch'", SwitchButton.class);
        target.showChatShow = Utils.findRequiredViewAsType(source, R.id.show_chat_show, "field 'showChatShow'", ImageView.class);
        target.showChatSwitchLay = Utils.findRequiredViewAsType(source, R.id.show_chat_switch_lay, "field 'showChatSwitchLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.show_chat_show_lay, "field 'showChatShowLay' and method 'onClick'");
        target.showChatShowLay = Utils.castView(view, R.id.show_chat_show_lay, "field 'showChatShowLay'", RelativeLayout.class);
        viewShowChatShowLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The loading indicator is only bound. Nothing in this binding shows or hides it.
        target.leaveRoomLoading = Utils.findRequiredViewAsType(source, R.id.leave_room_loading, "field 'leaveRoomLoading'", AVLoadingIndicatorView.class);
        // The rule layout is a clickable LinearLayout, handled by the same onClick.
        view = Utils.findRequiredView(source, R.id.room_living_rule_lay, "field 'roomLivingRuleLay' and method 'onClick'");
        target.roomLivingRuleLay = Utils.castView(view, R.id.room_living_rule_lay, "field 'roomLivingRuleLay'", LinearLayout.class);
        viewRoomLivingRuleLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four info, chat, parter and tag layouts and the two room-info TextViews are bound
        // only. None of them gets a listener.
        target.roomLiveInfoLay = Utils.findRequiredViewAsType(source, R.id.room_live_info_lay, "field 'roomLiveInfoLay'", LinearLayout.class);
        target.roomLiveChatLay = Utils.findRequiredViewAsType(source, R.id.room_live_chat_lay, "field 'roomLiveChatLay'", RelativeLayout.class);
        target.roomLiveParterLay = Utils.findRequiredViewAsType(source, R.id.room_live_parter_lay, "field 'roomLiveParterLay'", LinearLayout.class);
        target.roomLiveTagLay = Utils.findRequiredViewAsType(source, R.id.room_live_tag_lay, "field 'roomLiveTagLay'", LinearLayout.class);
        target.roomInfoPeople = Utils.findRequiredViewAsType(source, R.id.room_info_people, "field 'roomInfoPeople'", TextView.class);
        target.roomInfoHot = Utils.findRequiredViewAsType(source, R.id.room_info_hot, "field 'roomInfoHot'", TextView.class);
        // This is the last clickable view. Its stored reference is the last one that unbind()
        // clears.
        view = Utils.findRequiredView(source, R.id.room_info_people_lay, "field 'roomInfoPeopleLay' and method 'onClick'");
        target.roomInfoPeopleLay = Utils.castView(view, R.id.room_info_people_lay, "field 'roomInfoPeopleLay'", LinearLayout.class);
        viewRoomInfoPeopleLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run at most once, after the constructor has finished. It undoes all three steps of the
     * constructor.
     */
    @Override
    public void unbind() {
        // Reads the target into a local so the activity's fields can still be cleared after
        // this.target is set to null.
        RoomLiveActivity target = this.target;
        // A second call finds target null and throws, instead of failing later on the stored
        // views, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        // Sets every view field on the activity to null, so the activity keeps no reference to the
        // layout after unbinding. Code in the activity that reads these fields afterwards gets
        // null.
        target.roomLiveTime = null;
        target.roomLiveChatRecyclerview = null;
        target.livingChatSendMsg = null;
        target.chatBottom = null;
        target.livingChatInputEm = null;
        target.livingChatInputEdit = null;
        target.livingChatInputSend = null;
        target.livingChatInputLay = null;
        target.mEmojiconMenuContainer = null;
        target.livingLoadFragment = null;
        target.applyJoinLive = null;
        target.layCourseInfoBottom = null;
        target.liveUserNickname = null;
        target.livePeopleNumTv = null;
        target.livePeopleRecyclewrview = null;
        target.liveMainControlLay = null;
        target.liveMemberControlLay = null;
        target.liveUserControlLay = null;
        target.liveMainMic = null;
        target.liveMainMicAll = null;
        target.liveMainMenu = null;
        target.liveMainClose = null;
        target.liveMemberMic = null;
        target.liveMemberCameraCut = null;
        target.liveMemberMenu = null;
        target.liveMemberClose = null;
        target.liveUserMenuPop = null;
        target.liveUserClose = null;
        target.roomLiveMain = null;
        target.roomLiveMainLay = null;
        target.livePeopleNumLay = null;
        target.vipInviteBtn = null;
        target.livePeopleNumIcon = null;
        target.showChatSwitch = null;
        target.showChatShow = null;
        target.showChatSwitchLay = null;
        target.showChatShowLay = null;
        target.leaveRoomLoading = null;
        target.roomLivingRuleLay = null;
        target.roomLiveInfoLay = null;
        target.roomLiveChatLay = null;
        target.roomLiveParterLay = null;
        target.roomLiveTagLay = null;
        target.roomInfoPeople = null;
        target.roomInfoHot = null;
        target.roomInfoPeopleLay = null;

        // Each anonymous listener captures target, so removing it stops the view from keeping the
        // activity alive. A tap that arrives later then calls nothing.
        viewLivingChatSendMsg.setOnClickListener(null);
        // Drops the stored reference after its listener is removed. The same remove-then-null pair
        // repeats for each clickable view.
        viewLivingChatSendMsg = null;
        viewChatBottom.setOnClickListener(null);
        viewChatBottom = null;
        viewLivingChatInputEm.setOnClickListener(null);
        viewLivingChatInputEm = null;
        viewLivingChatInputEdit.setOnClickListener(null);
        viewLivingChatInputEdit = null;
        viewLivingChatInputSend.setOnClickListener(null);
        viewLivingChatInputSend = null;
        viewLivingChatInputLay.setOnClickListener(null);
        viewLivingChatInputLay = null;
        viewEmojiconMenuContainer.setOnClickListener(null);
        viewEmojiconMenuContainer = null;
        viewApplyJoinLive.setOnClickListener(null);
        viewApplyJoinLive = null;
        viewLiveMainMic.setOnClickListener(null);
        viewLiveMainMic = null;
        viewLiveMainMicAll.setOnClickListener(null);
        viewLiveMainMicAll = null;
        viewLiveMainMenu.setOnClickListener(null);
        viewLiveMainMenu = null;
        viewLiveMainClose.setOnClickListener(null);
        viewLiveMainClose = null;
        viewLiveMemberMic.setOnClickListener(null);
        viewLiveMemberMic = null;
        viewLiveMemberCameraCut.setOnClickListener(null);
        viewLiveMemberCameraCut = null;
        viewLiveMemberMenu.setOnClickListener(null);
        viewLiveMemberMenu = null;
        viewLiveMemberClose.setOnClickListener(null);
        viewLiveMemberClose = null;
        viewLiveUserMenuPop.setOnClickListener(null);
        viewLiveUserMenuPop = null;
        viewLiveUserClose.setOnClickListener(null);
        viewLiveUserClose = null;
        // The root frame and its layout are detached one after the other, the same as the other
        // pairs.
        viewRoomLiveMain.setOnClickListener(null);
        viewRoomLiveMain = null;
        viewRoomLiveMainLay.setOnClickListener(null);
        viewRoomLiveMainLay = null;
        viewLivePeopleNumLay.setOnClickListener(null);
        viewLivePeopleNumLay = null;
        viewVipInviteBtn.setOnClickListener(null);
        viewVipInviteBtn = null;
        viewShowChatShowLay.setOnClickListener(null);
        viewShowChatShowLay = null;
        viewRoomLivingRuleLay.setOnClickListener(null);
        viewRoomLivingRuleLay = null;
        // The last remove-then-null pair. After this step, the binding holds no references to
        // views or to the activity.
        viewRoomInfoPeopleLay.setOnClickListener(null);
        viewRoomInfoPeopleLay = null;
    }
}
