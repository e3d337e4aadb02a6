/*
 * Hosts a group screen with two pages, study and chat, and connects the chat page to the Tencent
 * IM SDK. On start it reads the crowd and IM group ids from the intent, builds both fragments,
 * subscribes to app bus events, makes sure the user has joined the IM group, then attaches group
 * and message listeners and loads the latest history. Every incoming, sent, failed or historical
 * message goes through parseIMMessage, which turns it into a GroupMsgModel, and then through
 * sendGroupMsg, which adds the sender's group name card and role before handing it to the chat
 * fragment. The shared role field is written by the server call, bus events and admin callbacks,
 * and is passed to the settings screen. onDestroy removes the kept message listener, clears the
 * group listener and unregisters from the bus.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageRevokedManager;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.ClearConversationMsg;
import org.pelrinia.android.lib.Message.CrowdRoleUpdateMsg;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdInfoMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdMsg;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.ViewPager;
import org.pelrinia.android.lib.widget.dialog.CrowdRecordDialog;
import org.pelrinia.android.module.Crowd.Fragment.CrowdChatFragment;
import org.pelrinia.android.module.Crowd.Fragment.CrowdStudyFragment;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;
import org.pelrinia.android.module.Crowd.Model.TodayCrowdRankingBean;
import org.pelrinia.android.module.Crowd.presenter.StudyCrowdInfoPresenter;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the chat fragment's send and load-more listener, so the fragment never talks to
 * the IM SDK itself. It builds messages and calls back into sendMsg or loadMoreMsg, and the
 * results come back to it through updateMsg.
 */
public class StudyCrowdInfoActivity extends XActivity<StudyCrowdInfoPresenter> implements CrowdChatFragment.sendMsgListenter, CrowdChatFragment.loadMoreMsgListener {

    @BindView(R.id.study_crowd_viewpager)
    ViewPager studyCrowdViewpager;
    @BindView(R.id.study_crowd_tablayout)
    MagicIndicator studyCrowdTabLayout;
    /**
     * Holds the two page fragments in tab order: study at position 0, chat at position 1. The
     * pager adapter reads from this list, so its order must match titles.
     */
    private List<Fragment> fragments;
    /**
     * crowd_id identifies the crowd to the app's own server, while group_id is the IM SDK group
     * that every listener, history query and send is filtered by.
     */
    private String crowd_id, group_id, crowd_name;
    private CrowdStudyFragment crowdStudyFragment;
    private CrowdChatFragment crowdChatFragment;
    /**
     * Tab labels read "group study" and "group chat", in the same order as the fragments list.
     * Both the navigator and the pager's getPageTitle read them.
     */
    private String[] titles = new String[]{"群学习", "群聊天"};
    /**
     * Arrays.asList returns a fixed-size list view backed by titles, so it has the same two
     * entries in the same order and cannot be added to.
     */
    private List<String> mDataList = Arrays.asList(titles);
    /**
     * Page number sent with the crowd info request. It starts at 1, and getData sends it
     * unchanged.
     */
    private int page = 1;
    /**
     * Tab to open first. When the intent has no "index" extra, initData falls back to 0, the study
     * page.
     */
    private int index;
    /**
     * Caller's role in this crowd. It starts at 0 and is overwritten by the server response, bus
     * events and the administrator callbacks. Its current value is what the settings screen
     * receives.
     */
    private int role;
    /**
     * Kept so that onDestroy can remove exactly this listener from the IM message manager.
     */
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * Opens the screen on a chosen tab: 0 is the study page and 1 is the chat page, as set by the
     * fragments order.
     */
    public static void show(Activity activity, String crowd_id, String group_id, String crowd_name, int index) {
        Router.newIntent(activity)
                .to(StudyCrowdInfoActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putString("crowd_name", crowd_name)
                .putInt("index", index)
                .launch();
    }

    /**
     * Same as the other overload without the "index" extra, so initData's default of 0 opens the
     * study page.
     */
    public static void show(Activity activity, String crowd_id, String group_id, String crowd_name) {
        Router.newIntent(activity)
                .to(StudyCrowdInfoActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putString("crowd_name", crowd_name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extras first because initFragment, initChat and getData all use these fields.
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        crowd_name = getIntent().getStringExtra("crowd_name");
        index = getIntent().getIntExtra("index", 0);
        // The fragments are created before initChat, because IM callbacks end in sendGroupMsg,
        // which calls crowdChatFragment.updateMsg directly.
        initFragment();
        initEventBus();
        // initChat runs asynchronously; history and live listeners are only attached after the SDK
        // confirms membership or a join succeeds.
        initChat();
        // Asks the server for the crowd details. The caller's role comes back through setData.
        getData();
    }

    private void initEventBus() {
        // Posts the group id to other bus subscribers before this screen subscribes to anything,
        // so it does not depend on a reply arriving after its own subscriptions.
        BusProvider.getBus().post(new UpdateCrowdMsg(group_id));
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdInfoMsg>() {
            @Override
            public void onEvent(UpdateCrowdInfoMsg updateCrowdInfoMsg) {
                // A role of -1 carries no role, so the current value is kept; any other value
                // replaces it.
                if (updateCrowdInfoMsg.getRole() != -1) {
                    role = updateCrowdInfoMsg.getRole();
                }
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                // Any DestroyCrowdMsg closes this screen, whatever its argument. This includes the
                // ones this activity posts itself when the user is kicked or the group is
                // dismissed.
                StudyCrowdInfoActivity.this.finish();
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<CrowdRoleUpdateMsg>() {
            @Override
            public void onEvent(CrowdRoleUpdateMsg crowdRoleUpdateMsg) {
                // Only acts once the chat fragment exists. It reloads the newest 20 messages as a
                // fresh load, not a page append, then resets role to 0 and pushes it to the
                // fragment.
                if (crowdChatFragment != null) {
                    initHistory(null, 20, false);
                    role = 0;
                    crowdChatFragment.setRole(role);
                }
            }
        });
    }

    private void initFragment() {
        // Each fragment gets its own Bundle with the same three ids, so neither fragment shares
        // arguments with the other.
        fragments = new ArrayList<>();
        crowdStudyFragment = new CrowdStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("crowd_id", crowd_id);
        bundle.putString("group_id", group_id);
        bundle.putString("crowd_name", crowd_name);
        crowdStudyFragment.setArguments(bundle);
        fragments.add(crowdStudyFragment);
        crowdChatFragment = new CrowdChatFragment();
        // Registers this activity as the fragment's callbacks before the fragment is attached, so
        // the first send or load-more from the fragment already has a target.
        crowdChatFragment.setSendMsgListenter(this);
        crowdChatFragment.setLoadMoreMsgListener(this);
        Bundle bundle1 = new Bundle();
        bundle1.putString("crowd_id", crowd_id);
        bundle1.putString("group_id", group_id);
        bundle1.putString("crowd_name", crowd_name);
        crowdChatFragment.setArguments(bundle1);
        fragments.add(crowdChatFragment);


        CommonNavigator commonNavigator = new CommonNavigator(StudyCrowdInfoActivity.this);
        // With adjust mode off the navigator does not stretch the titles over the full width; each
        // title keeps its 20dp side padding.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, although mDataList is assigned at construction and
                // always has two entries here.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(GetResourcesUitils.getColor(context, R.color.tv_color_AD));
                simplePagerTitleView.setSelectedColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 20), 0, UIUtil.dip2px(context, 20), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper then moves the
                        // navigator's selection to match.
                        studyCrowdViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 37dp width set below, regardless of
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 37));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(GetResourcesUitils.getColor(context, R.color.main_color));
                // The indicator is fully configured but returned hidden, so no underline is drawn
                // under the selected tab.
                indicator.setVisibility(View.GONE);
                return indicator;
            }
        });
        // The navigator is attached before the pager gets its adapter and is bound, so
        // ViewPagerHelper links two ready views.
        studyCrowdTabLayout.setNavigator(commonNavigator);
        StudyCrowdInfoPager pager = new StudyCrowdInfoPager(getSupportFragmentManager());
        studyCrowdViewpager.setAdapter(pager);
        // Asks the pager to keep up to two pages beside the current one. With only two pages, both
        // fragments stay alive, so the chat page keeps receiving updates while the study tab is
        // showing.
        studyCrowdViewpager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(studyCrowdTabLayout, studyCrowdViewpager);
        // Selecting the start tab after binding lets the navigator follow the selection through
        // ViewPagerHelper.
        studyCrowdViewpager.setCurrentItem(index);


    }

    @OnClick({R.id.study_crowd_back_lay, R.id.study_crowd_setting_lay, R.id.study_crowd_task_lay})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.study_crowd_back_lay:
                finish();
                break;
            case R.id.study_crowd_setting_lay:
                // Passes the role as it stands at tap time, so any role change received before the
                // tap reaches the settings screen.
                CrowdSettingActivity.show(context, crowd_id, group_id, role, crowd_name);
                break;
            case R.id.study_crowd_task_lay:
                CrowdRecordDialog dialog = new CrowdRecordDialog(context);
                // The submit callback is registered with an empty body, so submitting in the
                // dialog has no effect on this screen.
                dialog.setOnSubmitClickListener(new CrowdRecordDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                    }
                });
                dialog.showDialog();
                break;
        }


    }

    @Override
    public StudyCrowdInfoPresenter newP() {
        return new StudyCrowdInfoPresenter();
    }

    public void getData() {
        // Request parameters for the crowd info call. The uid is turned into a string by appending
        // "", and the limit of 10 and the current page are sent as strings too.
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("limit", 10 + "");
        map.put("page", page + "");
        // The presenter performs the request using the activity context. Its result is expected
        // back in setData.
        getP().getCrowdInfo(context, map);
    }

    public void setData(TodayCrowdRankingBean model) {
        // A missing result or user leaves the role unchanged. Otherwise the server's role replaces
        // whatever the bus or IM callbacks had set.
        if (model.getResult() != null && model.getResult().getUser() != null) {
            role = model.getResult().getUser().getRole();
            // The role is stored even when the chat fragment is null, so the settings button still
            // gets it.
            if (crowdChatFragment != null) {
                crowdChatFragment.setRole(role);
            }

        }
    }

    /**
     * Serves the prebuilt fragments from the activity's list instead of creating them on demand,
     * so the adapter and the IM callbacks share the same chat fragment instance.
     */
    class StudyCrowdInfoPager extends FragmentPagerAdapter {

        public StudyCrowdInfoPager(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Position maps straight to the fragments list: 0 returns the study fragment and 1 the
            // chat fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the array directly; a position outside 0–1 would throw, but getCount limits
            // positions to the fragments list size, which is 2.
            return titles[position];
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_study_crowd_info;
    }


    public void initChat() {
        // Fetches every group the user has joined and checks whether group_id is among them before
        // deciding whether a join is needed.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                boolean isHave = false;
                // The loop scans the whole list without stopping; one match is enough to set
                // isHave.
                for (int i = 0; i < v2TIMGroupInfos.size(); i++) {
                    if (v2TIMGroupInfos.get(i).getGroupID().equals(group_id)) {
                        isHave = true;
                    }
                }
                // Both branches run the same three steps in the same order. The group listener
                // comes first, then the newest 20 messages as a fresh load, then the live message
                // listener.
                if (isHave) {
                    initGroupListener();
                    initHistory(null, 20, false);
                    initMsg();
                } else {
                    // Joins with an empty request message. Only after the join succeeds are
                    // listeners and history set up, so a failed join leaves the chat page empty.
                    V2TIMManager.getInstance().joinGroup(group_id, "", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            initGroupListener();
                            initHistory(null, 20, false);
                            initMsg();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("dddddddd", "joinGroup onError: code--->" + code + "desc--->" + desc);
                            // The toast reads "failed to join group chat". The same text is shown
                            // for the list lookup failure below.
                            ToastView.toast(context, "加入群聊失败");
                        }
                    });


                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("dddddddd", "getJoinedGroupList onError: code--->" + code + "desc--->" + desc);
                // When the joined list cannot be read, no join is attempted and no listeners or
                // history are set up.
                ToastView.toast(context, "加入群聊失败");
            }
        });
    }

    public void initGroupListener() {
        // The SDK holds a single group listener set this way, so this replaces any earlier one;
        // onDestroy clears it with null. Each callback checks the group id because the listener
        // receives events for every group.
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                // Most callbacks in this listener only log when the event concerns this group;
                // they change no state.
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onMemberEnter: " + groupID);

                }


            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onMemberLeave: " + groupID);

                }

            }

            @Override
            public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberInvited(groupID, opUser, memberList);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onMemberInvited: " + groupID);

                }
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    // Checks whether the current user's IM id is among the kicked members. Only
                    // that case affects this screen.
                    if (memberList != null && memberList.size() > 0) {

                        for (int i = 0; i < memberList.size(); i++) {
                            // getIm_id() is the receiver of equals here, so the member's user id
                            // is checked for emptiness first and the account id is used as the
                            // base of the comparison.
                            if (!TextUtils.isEmpty(memberList.get(i).getUserID()) && AccountManager.getInstance(context).getAccount().getIm_id().equals(memberList.get(i).getUserID())) {
                                ClearConversationMsg clearConversationMsg = new ClearConversationMsg();
                                clearConversationMsg.setGroup_id(groupID);
                                clearConversationMsg.setIm_id(AccountManager.getInstance(context).getAccount().getIm_id());
                                // The conversation-clear event goes out before DestroyCrowdMsg,
                                // because this activity's own DestroyCrowdMsg subscription
                                // finishes it.
                                BusProvider.getBus().post(clearConversationMsg);
                                BusProvider.getBus().post(new DestroyCrowdMsg());
                                // The removal toast, which reads "you have been removed from" the
                                // crowd, is only shown when the operator has a user id, nickname
                                // and face URL all non-empty.
                                if (!TextUtils.isEmpty(opUser.getUserID()) && !TextUtils.isEmpty(opUser.getNickName()) && !TextUtils.isEmpty(opUser.getFaceUrl())) {
                                    ToastView.toast(context, "你已被移除\"" + crowd_name + "\"群");
                                }


                                // Stops after the first match, because the current user can appear
                                // only once in the list.
                                break;
                            }
                        }


                    }
                    Log.e("dddddddd", "onMemberInvited: " + groupID);
                }

            }

            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onMemberInfoChanged: " + groupID);

                }
            }

            @Override
            public void onGroupCreated(String groupID) {
                super.onGroupCreated(groupID);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onGroupCreated: " + groupID);

                }
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupDismissed(groupID, opUser);
                // Both ids must be non-empty before they are compared. A null group_id would
                // otherwise fail in equals on the next check.
                if (!TextUtils.isEmpty(groupID) && !TextUtils.isEmpty(group_id)) {
                    Log.e("dddddddd", "onGroupDismissed: " + groupID);
                    if (groupID.equals(group_id)) {
                        ClearConversationMsg clearConversationMsg = new ClearConversationMsg();
                        clearConversationMsg.setGroup_id(groupID);
                        clearConversationMsg.setIm_id(AccountManager.getInstance(context).getAccount().getIm_id());
                        BusProvider.getBus().post(clearConversationMsg);
                        // DestroyCrowdMsg(1) carries an argument, unlike the kick path, but this
                        // activity's subscriber finishes on any DestroyCrowdMsg.
                        BusProvider.getBus().post(new DestroyCrowdMsg(1));
                        // Toast reads that the named group "has been dismissed".
                        ToastView.toast(context, "\"" + crowd_name + "\"群已被解散");
                    }
                }
            }

            @Override
            public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
                super.onGroupRecycled(groupID, opUser);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onGroupRecycled: " + groupID);

                }
            }

            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                super.onGroupInfoChanged(groupID, changeInfos);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onGroupInfoChanged: " + groupID);

                }
            }

            @Override
            public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
                super.onReceiveJoinApplication(groupID, member, opReason);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onReceiveJoinApplication: " + groupID);

                }
            }

            @Override
            public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
                super.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onApplicationProcessed: " + groupID);

                }
            }

            @Override
            public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onGrantAdministrator(groupID, opUser, memberList);
                if (!TextUtils.isEmpty(groupID) && !TextUtils.isEmpty(group_id)) {
                    Log.e("dddddddd", "onGrantAdministrator: " + groupID);
                    if (groupID.equals(group_id)) {
                        if (memberList != null && memberList.size() > 0) {
                            for (int i = 0; i < memberList.size(); i++) {
                                V2TIMGroupMemberInfo v2TIMGroupMemberInfo = memberList.get(i);
                                // Sets role to 2 when the current user is among the newly granted
                                // members. Only the field changes; the next settings tap passes
                                // the new value.
                                if (!TextUtils.isEmpty(v2TIMGroupMemberInfo.getUserID()) && v2TIMGroupMemberInfo.getUserID().equals(AccountManager.getInstance(context).getAccount().getIm_id())) {
                                    role = 2;
                                    break;
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onRevokeAdministrator(groupID, opUser, memberList);
                if (!TextUtils.isEmpty(groupID) && !TextUtils.isEmpty(group_id)) {
                    Log.e("dddddddd", "onRevokeAdministrator: " + groupID);
                    if (groupID.equals(group_id)){
                        if (memberList != null && memberList.size() > 0) {
                            for (int i = 0; i < memberList.size(); i++) {
                                V2TIMGroupMemberInfo v2TIMGroupMemberInfo = memberList.get(i);
                                if (!TextUtils.isEmpty(v2TIMGroupMemberInfo.getUserID()) && v2TIMGroupMemberInfo.getUserID().equals(AccountManager.getInstance(context).getAccount().getIm_id())) {
                                    // Resets role to 0 when the current user's administrator
                                    // rights are revoked, with the same single-match break as the
                                    // grant case.
                                    role = 0;
                                    break;
                                }
                            }
                        }
                    }


                }
            }

            @Override
            public void onQuitFromGroup(String groupID) {
                super.onQuitFromGroup(groupID);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onQuitFromGroup: " + groupID);

                }
            }

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    // new String(byte[]) decodes with the platform default charset. The text is
                    // only logged, and only when it is non-empty.
                    String s = new String(customData);
                    Log.e("dddddddd", "onReceiveRESTCustomData: " + groupID);
                    if (!TextUtils.isEmpty(s)) {
                        Log.e("dddddddd", "onReceiveRESTCustomData: " + s);
                    }
                }

            }

            @Override
            public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
                super.onGroupAttributeChanged(groupID, groupAttributeMap);
                if (!TextUtils.isEmpty(groupID) && groupID.equals(group_id)) {
                    Log.e("dddddddd", "onGroupAttributeChanged: " + groupID);

                }
            }
        });


    }

    public void initMsg() {
        // The listener is assigned to msgListener inside the add call, so onDestroy can remove the
        // same instance later.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {

                // Messages sent by this user are skipped here because sendMsg's success callback
                // already passes them through parseIMMessage; processing them here too would show
                // them twice.
                if (!TextUtils.isEmpty(msg.getGroupID()) && msg.getGroupID().equals(group_id) && !msg.isSelf()) {
                    parseIMMessage(msg, false, msg.getStatus());


                }
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                if (crowdChatFragment != null) {
                    crowdChatFragment.updateRevokeMsg(msgID);
                }
            }
        });

        // Also registers the UI kit's shared revoke manager on the same message manager, next to
        // this screen's listener.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MessageRevokedManager.getInstance());
    }


    @Override
    protected void onDestroy() {
        // Removes only the listener stored in msgListener, then clears the group listener and
        // unregisters the bus subscriptions before the base class tears down.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(null);
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Pulls older messages from the cloud for this group, msgNum at a time. A null lastMsg starts
     * from the newest message; a given lastMsg continues from just before it. isLoad tells the
     * fragment whether this is a page append or a fresh load.
     */
    public void initHistory(V2TIMMessage lastMsg, int msgNum, boolean isLoad) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGroupID(group_id);
        option.setCount(msgNum);
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        option.setLastMsg(lastMsg);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // A null or empty result adds nothing to the chat page.
                if (v2TIMMessages != null && v2TIMMessages.size() > 0) {
                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        // Each message is parsed separately and goes through its own member lookup
                        // in sendGroupMsg, so the fragment receives them one by one as those
                        // lookups complete.
                        parseIMMessage(v2TIMMessages.get(i), isLoad, v2TIMMessages.get(i).getStatus());
                    }


                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    @Override
    public void sendMsg(V2TIMMessage message) {
        // Sends to the group by passing an empty receiver and this screen's group_id, with no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, "", group_id, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The SDK's returned message, with its own status, is what gets shown. Because
                // incoming self-messages are filtered out in initMsg, this is the only path that
                // displays the user's own sent messages.
                parseIMMessage(v2TIMMessage, false, v2TIMMessage.getStatus());

            }

            @Override
            public void onError(int code, String desc) {
                // Error 10017 shows a toast telling the user they are muted and cannot send.
                if (code == 10017) {
                    ToastView.toast(context, "因被禁言而不能发送消息，请检查是否被设置禁言");

                }
                Log.e("ddddddddddd", "onError: code--->" + code + "desc--->" + desc);
                // On any failure the original message is still passed to the chat page, with
                // status forced to 3 instead of the message's own status.
                parseIMMessage(message, false, 3);
            }
        });

    }

    @Override
    public void sendMsg(V2TIMMessage message, String groupId) {
        V2TIMManager.getMessageManager().sendMessage(message, "", groupId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {


                parseIMMessage(v2TIMMessage, false, v2TIMMessage.getStatus());

            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10017) {
                    ToastView.toast(context, "因被禁言而不能发送消息，请检查是否被设置禁言");

                }
                Log.e("ddddddddddd", "onError: code--->" + code + "desc--->" + desc);
                parseIMMessage(message, false, 3);
            }
        });
    }

    @Override
    public void loadMoreMsg(V2TIMMessage lastMsg, boolean isLoad) {
        // Called by the chat fragment when it needs older messages; loads 20 before lastMsg and
        // passes isLoad through.
        initHistory(lastMsg, 20, isLoad);

    }

    private void deleteGroupTipsMsg(V2TIMMessage msg) {
        // deleteMessages takes a list, so the single message is wrapped in one. Success and
        // failure are only logged.
        List<V2TIMMessage> forDeleteMsgList = new ArrayList<>();
        forDeleteMsgList.add(msg);
        V2TIMManager.getMessageManager().deleteMessages(forDeleteMsgList, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("dddddddddddd", "onSuccess: ");
            }

            @Override
            public void onError(int i, String s) {
                Log.e("dddddddddddd", "onError: code--->" + i + "desc--->" + s);
            }
        });

    }

    /**
     * 判断群提示消息是否不属于已处理的类型（资料变更、设置/取消管理员、加入、邀请）
     */
    private boolean isGroupTipsType(V2TIMMessage msg) {
        // Reads the tip type once per comparison. For example, type 3 returns true and type 5
        // returns false.
        return msg.getGroupTipsElem().getType() != 7 &&
                msg.getGroupTipsElem().getType() != 5 &&
                msg.getGroupTipsElem().getType() != 6 &&
                msg.getGroupTipsElem().getType() != 1 &&
                msg.getGroupTipsElem().getType() != 2;
    }

    public void parseIMMessage(V2TIMMessage msg, boolean isLoad, int status) {
        //消息内容
        final GroupMsgModel model = new GroupMsgModel();
        // Fills the fields every message type shares before the branches below add type-specific
        // content.
        model.setMsg_id(msg.getMsgID());
        model.setMsgStatus(status);
        if (msg.isSelf()) {
            // isSelf is stored as 1 or 0 instead of a boolean.
            model.setIsSelf(1);
        } else {
            model.setIsSelf(0);
        }
        // The SDK timestamp is a long and is narrowed to int for the model.
        model.setTime((int) msg.getTimestamp());
        model.setNickName(msg.getNickName());
        model.setAvater(msg.getFaceUrl());
        model.setNameCard(msg.getNameCard());
        model.setMessage(msg);
        // Of the group tip types, only 7, 5, 6, 1 and 2 produce a model. Any other tip type falls
        // through and nothing reaches the chat page.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            List<String> ids = new ArrayList<>();
            if (msg.getGroupTipsElem().getType() == 7) {
                //群组资料改变
                if (msg.getGroupTipsElem().getGroupChangeInfoList().get(0).getType() == 5) {
                    //转让群主
                    ids.add(msg.getGroupTipsElem().getGroupChangeInfoList().get(0).getValue());
                    // The value of the first change entry is used as a member id and looked up in
                    // this group, to get the new owner's name. The text is only built once that
                    // lookup returns at least one member.
                    V2TIMManager.getGroupManager().getGroupMembersInfo(group_id, ids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                            if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0) {
                                String nickName = v2TIMGroupMemberFullInfos.get(0).getNickName();
                                String nameCard = v2TIMGroupMemberFullInfos.get(0).getNameCard();
                                String nikeName1 = msg.getGroupTipsElem().getOpMember().getNickName();
                                String nameCard1 = msg.getGroupTipsElem().getOpMember().getNameCard();
                                StringBuilder stringBuilder = new StringBuilder();
                                // Name card is preferred over nickname for both people. For
                                // example, an operator with an empty card and nickname "Li"
                                // handing over to a member with card "Wu" yields "Li" 转让群给 "Wu",
                                // each name in quotes.
                                if (!TextUtils.isEmpty(nameCard1)) {
                                    stringBuilder.append("\"").append(nameCard1).append("\"");
                                } else {
                                    stringBuilder.append("\"").append(nikeName1).append("\"");
                                }
                                stringBuilder.append("转让群给");
                                if (!TextUtils.isEmpty(nameCard)) {
                                    stringBuilder.append("\"").append(nameCard).append("\"");
                                } else {
                                    stringBuilder.append("\"").append(nickName).append("\"");
                                }
                                model.setMsgContent(stringBuilder.toString());
                                model.setType(99);
                                model.setMsgType(9);
                                // Passes through sendGroupMsg like every other type, even though
                                // the text was already assembled inside this callback.
                                sendGroupMsg(model, msg, isLoad);
                            }


                        }

                        @Override
                        public void onError(int i, String s) {
                            // A failed lookup only logs, so this transfer tip is not shown.
                            Log.e("dddddddddd", "onError: code--->" + i + "desc--->" + s);
                        }
                    });
                }

            } else if (msg.getGroupTipsElem().getType() == 5) {
                //添加管理员
                String nickName = msg.getGroupTipsElem().getMemberList().get(0).getNickName();
                // Only the first listed member is named; when several members are set at once, the
                // rest do not appear in the text.
                String nameCard = msg.getGroupTipsElem().getMemberList().get(0).getNameCard();
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(nameCard)) {
                    stringBuilder.append("\"").append(nameCard).append("\"");
                } else {
                    stringBuilder.append("\"").append(nickName).append("\"");
                }
                stringBuilder.append("被设置管理员");
                model.setMsgContent(stringBuilder.toString());
                model.setType(99);
                model.setMsgType(9);
                sendGroupMsg(model, msg, isLoad);


            } else if (msg.getGroupTipsElem().getType() == 6) {
                //取消管理员
                String nickName = msg.getGroupTipsElem().getMemberList().get(0).getNickName();
                String nameCard = msg.getGroupTipsElem().getMemberList().get(0).getNameCard();
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(nameCard)) {
                    stringBuilder.append("\"").append(nameCard).append("\"");
                } else {
                    stringBuilder.append("\"").append(nickName).append("\"");
                }
                stringBuilder.append("被取消管理员");
                model.setMsgContent(stringBuilder.toString());
                model.setType(99);
                model.setMsgType(9);
                sendGroupMsg(model, msg, isLoad);
            } else if (msg.getGroupTipsElem().getType() == 1 || msg.getGroupTipsElem().getType() == 2) {
                //加入或被邀请入群
                String nickName = msg.getGroupTipsElem().getMemberList().get(0).getNickName();
                // Welcome text uses only the first member's nickname, not the name card.
                model.setMsgContent("欢迎\"" + nickName + "\"加入本群");
                model.setType(99);
                model.setMsgType(9);
                sendGroupMsg(model, msg, isLoad);

            }

        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            //自定义非文字消息
            V2TIMCustomElem customElem = msg.getCustomElem();
            // Custom messages carry a JSON object in their data bytes. Bytes that do not parse
            // leave jsonObject null, and the message is dropped.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(new String(customElem.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                return;
            }
            // A missing "type" becomes -1, which matches no case below, so the message is dropped.
            // Each known type fills a ShareCrowdModel from its own keys and sets its own type and
            // msgType pair.
            int type = jsonObject.optInt("type", -1);
            switch (type) {
                case 2001:
                    // client and uid are read from the JSON but not stored on the model in this
                    // case.
                    String client = jsonObject.optString("client");
                    String id = jsonObject.optString("share_id");
                    String uid = jsonObject.optString("uid");
                    String title = jsonObject.optString("share_title");
                    int plan_time = jsonObject.optInt("plan_time");
                    double onging_time = jsonObject.optDouble("onging_time");
                    int num = jsonObject.optInt("num");
                    int start_time = jsonObject.optInt("start_time");
                    String share_content = jsonObject.optString("share_content");
                    ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
                    shareCrowdModel.setId(id);
                    shareCrowdModel.setTitle(title);
                    shareCrowdModel.setPlan_time(plan_time);
                    shareCrowdModel.setOnging_time(onging_time);
                    shareCrowdModel.setNum(num);
                    shareCrowdModel.setStart_time(start_time);
                    shareCrowdModel.setShare_content(share_content);
                    model.setShareCrowdModel(shareCrowdModel);
                    model.setType(4);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;
                case 2002:
                    String shareTitle = jsonObject.optString("share_title");
                    int num2 = jsonObject.optInt("num");
                    String room_open_of_time = jsonObject.optString("room_open_of_time");
                    String room_member_avatar = jsonObject.optString("room_member_avatar");
                    String share_id = jsonObject.optString("share_id");
                    String content = jsonObject.optString("share_content");
                    // Sets isSelf again from msg.isSelf(), with the same result as the assignment
                    // at the top of the method.
                    if (msg.isSelf()) {
                        model.setIsSelf(1);
                    } else {
                        model.setIsSelf(0);
                    }
                    ShareCrowdModel shareCrowdModel2 = new ShareCrowdModel();
                    shareCrowdModel2.setTitle(shareTitle);
                    if (!TextUtils.isEmpty(room_member_avatar)) {
                        // room_member_avatar holds a JSON array inside a string. fastjson parses
                        // it into a string list, and an empty value leaves the avatar list unset.
                        shareCrowdModel2.setRoom_member_avatar(JSON.parseArray(room_member_avatar, String.class));
                    }
                    shareCrowdModel2.setId(share_id);
                    shareCrowdModel2.setRoom_open_of_time(room_open_of_time);
                    shareCrowdModel2.setNum(num2);
                    shareCrowdModel2.setShare_content(content);
                    model.setShareCrowdModel(shareCrowdModel2);
                    model.setType(5);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;
                case 2003:
                    String shareTitle2 = jsonObject.optString("share_title");
                    String share_id2 = jsonObject.optString("share_id");

                    String note_img_url = jsonObject.optString("note_img_url");
                    String author_nickname = jsonObject.optString("author_nickname");
                    String author_avatar = jsonObject.optString("author_avatar");
                    ShareCrowdModel shareCrowdModel3 = new ShareCrowdModel();
                    shareCrowdModel3.setId(share_id2);
                    shareCrowdModel3.setTitle(shareTitle2);
                    shareCrowdModel3.setNote_img_url(note_img_url);
                    shareCrowdModel3.setAuthor_nickname(author_nickname);
                    shareCrowdModel3.setAuthor_avatar(author_avatar);

                    model.setShareCrowdModel(shareCrowdModel3);
                    model.setType(6);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;
                case 2004:
                    String shareTitle3 = jsonObject.optString("share_title");
                    String share_id3 = jsonObject.optString("share_id");

                    String share_avatar = jsonObject.optString("share_avatar");
                    String pelrinia_id = jsonObject.optString("pelrinia_id");
                    ShareCrowdModel shareCrowdModel4 = new ShareCrowdModel();
                    // The fields are stored crosswise here: pelrinia_id becomes the id, share_title
                    // the author nickname, share_avatar the author avatar and share_id the uid.
                    shareCrowdModel4.setId(pelrinia_id);
                    shareCrowdModel4.setAuthor_nickname(shareTitle3);
                    shareCrowdModel4.setAuthor_avatar(share_avatar);
                    shareCrowdModel4.setUid(share_id3);
                    model.setShareCrowdModel(shareCrowdModel4);
                    model.setType(7);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;
                case 2005:
                    String shareTitle4 = jsonObject.optString("share_title");
                    String share_id4 = jsonObject.optString("share_id");

                    String share_avatar2 = jsonObject.optString("share_avatar");
                    // This local group_id hides the field for the rest of the switch, so within
                    // this case the name refers to the shared group's id from the JSON.
                    // sendGroupMsg, being a separate method, still uses the field.
                    String group_id = jsonObject.optString("group_id");
                    String member_avatar_url = jsonObject.optString("member_avatar_url");
                    int num3 = jsonObject.optInt("num");
                    ShareCrowdModel shareCrowdModel5 = new ShareCrowdModel();
                    shareCrowdModel5.setId(share_id4);
                    shareCrowdModel5.setTitle(shareTitle4);
                    shareCrowdModel5.setCrowd_avatar(share_avatar2);
                    shareCrowdModel5.setGroup_id(group_id);
                    shareCrowdModel5.setMember_avatar_url(member_avatar_url);
                    shareCrowdModel5.setNum(num3);

                    model.setShareCrowdModel(shareCrowdModel5);
                    model.setType(8);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;
                case 2006:
                    // bigEmojiconIndex defaults to 0 when absent. This case stores image fields on
                    // the model itself instead of building a ShareCrowdModel.
                    int bigEmojiconIndex = jsonObject.optInt("bigEmojiconIndex", 0);
                    int img_type = jsonObject.optInt("img_type");
                    String img_name = jsonObject.optString("img_name");
                    model.setType(3);
                    model.setImg_type(img_type);
                    model.setImg_name(img_name);
                    model.setBigEmojiconIndex(bigEmojiconIndex);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;
                case 2007:
                    String share_id5 = jsonObject.optString("share_id");
                    String title5 = jsonObject.optString("share_title");
                    String start_time2 = jsonObject.optString("start_time");
                    String end_time = jsonObject.optString("end_time");
                    ShareCrowdModel shareCrowdModel6 = new ShareCrowdModel();
                    shareCrowdModel6.setId(share_id5);
                    shareCrowdModel6.setTitle(title5);
                    // The JSON start_time and end_time strings are stored as start and end dates.
                    shareCrowdModel6.setStart_date(start_time2);
                    shareCrowdModel6.setEnd_date(end_time);

                    model.setShareCrowdModel(shareCrowdModel6);
                    model.setType(12);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;

                case 2008:
                    String share_id6 = jsonObject.optString("share_id");
                    String title6 = jsonObject.optString("share_title");
                    String share_content6 = jsonObject.optString("share_content");
                    String share_url6 = jsonObject.optString("share_url");
                    String share_img6 = jsonObject.optString("share_img");
                    ShareCrowdModel shareCrowdModel7 = new ShareCrowdModel();
                    shareCrowdModel7.setId(share_id6);
                    shareCrowdModel7.setTitle(title6);
                    shareCrowdModel7.setShare_content(share_content6);
                    shareCrowdModel7.setShare_url(share_url6);
                    // The share image URL is stored in the model's imagePath.
                    shareCrowdModel7.setImagePath(share_img6);
                    model.setShareCrowdModel(shareCrowdModel7);
                    model.setType(13);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;

                case 2009:
                    String share_url = jsonObject.optString("share_url");
                    String card_img = jsonObject.optString("card_img");
                    ShareCrowdModel shareCrowdModel8 = new ShareCrowdModel();
                    shareCrowdModel8.setShare_url(share_url);
                    shareCrowdModel8.setImagePath(card_img);
                    model.setShareCrowdModel(shareCrowdModel8);
                    model.setType(14);
                    model.setMsgType(2);
                    sendGroupMsg(model, msg, isLoad);
                    break;

            }


        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            //文字消息
            model.setMsgContent(msg.getTextElem().getText());
            // Text messages take their content from the text element. setMessage repeats the
            // assignment already made above, so the model still holds the same message.
            model.setType(1);
            model.setMsgType(1);
            model.setMessage(msg);
            sendGroupMsg(model, msg, isLoad);


        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            //图片消息
            List<MessageBaseElement> messageBaseElements = msg.getMessage().getMessageBaseElements();
            // Reads the SDK's lower-level element list and uses elements of type 3 as images. When
            // several match, the last one's origin size and URL win.
            if (messageBaseElements != null && messageBaseElements.size() > 0) {
                for (int i = 0; i < messageBaseElements.size(); i++) {
                    if (messageBaseElements.get(i).getElementType() == 3) {

                        ImageElement imageElement = (ImageElement) messageBaseElements.get(i);
                        model.setWidth(imageElement.getOriginImageWidth());
                        model.setHeight(imageElement.getOriginImageHeight());
                        model.setDataPath(imageElement.getOriginImageUrl());


                    }
                }
            }

            // Type and msgType are set even when no image element was found, so the model can
            // reach the fragment with no size or path.
            model.setType(9);
            model.setMsgType(3);
            model.setMessage(msg);
            sendGroupMsg(model, msg, isLoad);


        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            //视频消息
            List<MessageBaseElement> messageBaseElements = msg.getMessage().getMessageBaseElements();
            if (messageBaseElements != null && messageBaseElements.size() > 0) {
                for (int i = 0; i < messageBaseElements.size(); i++) {
                    // Elements of type 5 are videos. The snapshot size serves as width and height,
                    // and the local video file path as the data path.
                    if (messageBaseElements.get(i).getElementType() == 5) {

                        VideoElement videoElement = (VideoElement) messageBaseElements.get(i);
                        model.setWidth(videoElement.getSnapshotWidth());
                        model.setHeight(videoElement.getSnapshotHeight());
                        model.setDataPath(videoElement.getVideoFilePath());

                    }
                }
            }


            model.setType(10);
            model.setMsgType(5);
            model.setMessage(msg);
            sendGroupMsg(model, msg, isLoad);
        } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            //语音消息
            List<MessageBaseElement> messageBaseElements = msg.getMessage().getMessageBaseElements();
            if (messageBaseElements != null && messageBaseElements.size() > 0) {
                for (int i = 0; i < messageBaseElements.size(); i++) {
                    // Elements of type 4 are cast to SoundElement, but nothing from them is copied
                    // to the model; the chat page gets the sound through the attached message.
                    if (messageBaseElements.get(i).getElementType() == 4) {

                        SoundElement soundElement = (SoundElement) messageBaseElements.get(i);

                    }
                }
            }
            // Element types other than group tips, custom, text, image, video and sound match no
            // branch, so nothing is sent to the chat page.
            model.setType(11);
            model.setMsgType(4);
            model.setMessage(msg);
            sendGroupMsg(model, msg, isLoad);


        }
    }

    /**
     * Every rendered message passes through here. The sender's member record adds the group name
     * card and role before the model reaches the chat fragment. If the lookup fails, the error
     * is logged and the message is shown with role 0.
     */
    private void sendGroupMsg(GroupMsgModel model, V2TIMMessage msg, boolean isLoad) {
        List<String> ids = new ArrayList<>();
        // Looks up only the sender, in this screen's group_id, even when the message was sent
        // through the overload with another group id.
        ids.add(msg.getSender());
        V2TIMManager.getGroupManager().getGroupMembersInfo(group_id, ids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0) {
                    // Only one id is requested, so at most one entry is expected. If several came
                    // back, the last entry's name card and role would win.
                    for (int i = 0; i < v2TIMGroupMemberFullInfos.size(); i++) {
                        model.setNameCard(v2TIMGroupMemberFullInfos.get(i).getNameCard());
                        model.setRole(v2TIMGroupMemberFullInfos.get(i).getRole());
                    }
                } else {
                    // An empty result keeps the name card copied from the message and sets role 0.
                    model.setRole(0);
                }
                // The fragment is updated from the SDK callback, once per message, with isLoad
                // passed through to choose between adding to the list and a fresh load.
                crowdChatFragment.updateMsg(model, isLoad);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("dddddddddddd", "onError: code--->" + i + "——desc--->" + s);
                model.setRole(0);
                crowdChatFragment.updateMsg(model, isLoad);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the chat fragment, whatever requestCode it carries, after
        // the base class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        if (crowdChatFragment != null) {
            crowdChatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
