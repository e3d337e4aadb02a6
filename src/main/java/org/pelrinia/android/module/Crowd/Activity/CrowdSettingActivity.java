/*
 * Group settings screen. It reads a group's ids, its name and the viewer's role from the launch
 * intent, asks the presenter for group details and a first page of members, and renders them; role
 * 1 or 2 unlocks management, and role 1 turns leaving into dissolving. Bus subscriptions made in
 * initData keep the screen in step with edits made on other screens, and onDestroy releases them.
 * Clicks on the settings rows go to onClick, which hands them to SingleClickAspect as a closure
 * that calls the static handleClick to open the matching screen or dialog. Leaving or dissolving
 * is sent by deleteCrowd and completed by getResult, which clears local group state and closes the
 * screen.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.ClearConversationMsg;
import org.pelrinia.android.lib.Message.ClearCrowdChatMsg;
import org.pelrinia.android.lib.Message.CrowdInfoFinishMsg;
import org.pelrinia.android.lib.Message.CrowdRoleUpdateMsg;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdInfoMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdMemberMsg;
import org.pelrinia.android.lib.model.CrowdManager;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.module.Crowd.Adapter.CrowdNumAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberBean;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberResultBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Crowd.presenter.CrowdSetPresenter;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/******
 * 群设置页面
 */
public class CrowdSettingActivity extends XActivity<CrowdSetPresenter> {

    /**
     * Join mode from the group details, passed on to the management screen. A request-code 33
     * result also replaces it with its join_type extra, or with -1 if that extra is absent.
     */
    private int join_type;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.crowd_name)
    TextView crowdName;
    @BindView(R.id.crowd_header)
    CircleImageView crowdHeader;
    @BindView(R.id.grid_crowd_header)
    GridView gridCrowdHeader;
    @BindView(R.id.crowd_level)
    TextView crowdLevel;
    @BindView(R.id.crowd_num)
    TextView crowdNum;
    @BindView(R.id.crowd_task)
    TextView crowdTask;
    @BindView(R.id.crowd_notice)
    TextView crowdNotice;
    @BindView(R.id.manager_crowd_lay)
    RelativeLayout managerCrowdLay;
    @BindView(R.id.msg_tip_switch)
    SwitchButton msgTipSwitch;
    @BindView(R.id.delete_crowd)
    TextView deleteCrowd;
    /**
     * Last group details that had a non-null result. It stays null until the first such response,
     * and handleClick ignores the info row while it is null.
     */
    private CrowdInfoBean data;
    private CrowdNumAdapter adapter;
    @BindView(R.id.crowd_num_recyclerView)
    RecyclerView crowdNumRecyclerView;
    @BindView(R.id.user_crowd_name)
    TextView userCrowdName;
    @BindView(R.id.crowd_info_introduce)
    TextView crowdInfoIntroduce;
    private String crowd_id;
    private String crowd_name;

    /**
     * Member cells shown in the grid. It is the list handed to the adapter in initView, and
     * setCrowdMember refills it in place rather than reassigning it.
     */
    private List<CrowdMemberResultBean> list;
    /**
     * Holder of the invitation footer. initData creates it first because initView adds its
     * footerView to the adapter.
     */
    private CrowdSettingFooterViewHolder viewHolder;

    String group_id;

    private int is_shutup;
    private int is_public;
    /**
     * Viewer's role. 1 shows dissolve and management, 2 shows management only, and any other value
     * shows leave only; that covers the -1 intent default and the 0 set by CrowdRoleUpdateMsg.
     */
    private int role;
    /**
     * Member count shown as "N名成员". It is set from the group details and lowered by one for each
     * UpdateCrowdMemberMsg.
     */
    private int now_count;

    /**
     * The extra keys here must match the ones read in initData. When role is absent it is read as
     * -1.
     */
    public static void show(Activity activity, String crowd_id, String group_id, int role, String crowd_name) {
        Router.newIntent(activity)
                .to(CrowdSettingActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putString("crowd_name", crowd_name)
                .putInt("role", role)
                .launch();
    }

    @Override
    public CrowdSetPresenter newP() {
        return new CrowdSetPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_setting;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // Order matters here. The holder is inflated before initView attaches it, and the extras
        // are read before initView because initView queries group settings by group_id and sets
        // labels from role.
        viewHolder = new CrowdSettingFooterViewHolder();
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        crowd_name = getIntent().getStringExtra("crowd_name");
        role = getIntent().getIntExtra("role", -1);
        initView();

        initEventBus();

        // Both requests are keyed by crowd_id, so the extras must be read first.
        getCrowdInfoData();
        getCrowdMember();

    }

    /**
     * Each subscription uses this activity as the subscriber, which lets onDestroy drop all of
     * them with one unregister call.
     */
    private void initEventBus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdMemberMsg>() {
            @Override
            public void onEvent(UpdateCrowdMemberMsg crowdMemberMsg) {
                // After a 500 ms delay the count drops by one, for example from 12 to "11名成员", and
                // the member preview is reloaded.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        now_count = now_count - 1;
                        crowdNum.setText(now_count + "名成员");
                        getCrowdMember();
                    }
                }, 500);
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<CrowdRoleUpdateMsg>() {
            @Override
            public void onEvent(CrowdRoleUpdateMsg updateCrowdInfoMsg) {
                // Role 0 falls into the ordinary-member branches, so the delete row now leaves
                // instead of dissolving and the management row is hidden. deleteCrowd and
                // handleClick read this same field.
                role = 0;
                deleteCrowd.setText("退出该群");
                managerCrowdLay.setVisibility(View.GONE);
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdInfoMsg>() {
            @Override
            public void onEvent(UpdateCrowdInfoMsg updateCrowdInfoMsg) {
                // A role of -1 means unchanged. Empty name, avatar or introduction fields are
                // skipped, and each non-empty one is also written into data, so the info row opens
                // with the edited values.
                if (updateCrowdInfoMsg.getRole() != -1) {
                    role = updateCrowdInfoMsg.getRole();
                }
                if (!TextUtils.isEmpty(updateCrowdInfoMsg.getCrowd_name())) {
                    crowdName.setText(updateCrowdInfoMsg.getCrowd_name());
                    if (data != null&&data.getResult()!=null) {
                        data.getResult().setName(updateCrowdInfoMsg.getCrowd_name());
                    }
                }
                if (!TextUtils.isEmpty(updateCrowdInfoMsg.getCrowd_avatar())) {
                    if (data != null&&data.getResult()!=null) {
                        data.getResult().setCrowds_avatar(updateCrowdInfoMsg.getCrowd_avatar());
                    }
                    // A new avatar replaces the member-avatar grid with the single round image.
                    crowdHeader.setVisibility(View.VISIBLE);
                    gridCrowdHeader.setVisibility(View.GONE);
                    ImageLoader.getSingleton().displayCircleImage(context, updateCrowdInfoMsg.getCrowd_avatar(), crowdHeader);
                }

                if (!TextUtils.isEmpty(updateCrowdInfoMsg.getCrowd_introduce())) {
                    if (data != null&&data.getResult()!=null) {
                        data.getResult().setIntroduce(updateCrowdInfoMsg.getCrowd_introduce());
                    }
                    crowdInfoIntroduce.setText(updateCrowdInfoMsg.getCrowd_introduce());
                    crowdInfoIntroduce.setVisibility(View.VISIBLE);
                }

            }
        });
        // getResult posts this same message, so any other subscribed screen closes along with this
        // one.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                finish();
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<CrowdInfoFinishMsg>() {
            @Override
            public void onEvent(CrowdInfoFinishMsg crowdInfoFinishMsg) {
                finish();
            }
        });
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("群设置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These labels are provisional and come from the intent role. getCrowdInfo applies the
        // same rules again once the server role arrives.
        if (role == 1) {
            deleteCrowd.setText("解散该群");
        } else {
            deleteCrowd.setText("退出该群");
        }
        if (role == 1 || role == 2) {
            managerCrowdLay.setVisibility(View.VISIBLE);
        } else {
            managerCrowdLay.setVisibility(View.GONE);
        }

        list = new ArrayList<>();
        adapter = new CrowdNumAdapter(context, list);
        // The invitation footer is added after the member cells. getCrowdMember asks for four
        // members, which leaves room for it in a five-column row.
        adapter.addFooterView(viewHolder.footerView);
        crowdNumRecyclerView.setAdapter(adapter);
        crowdNumRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter.setOnToUserInfoListener(new CrowdNumAdapter.onToUserInfoListener() {
            @Override
            public void onToUserInfo(View v, CrowdMemberResultBean s, int position) {

                // The viewer's own avatar opens the personal center with mode 1, and anyone else's
                // opens it with mode 2; the uid is passed as a string.
                if (s.getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                    PersonalCenterActivity.show(context, 1, "" + s.getUid());
                } else {
                    PersonalCenterActivity.show(context, 2, "" + s.getUid());
                }
            }
        });
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();

        List<String> groups = new ArrayList<>();
        groups.add(group_id);
        // The switch starts checked only if the group's receive option is receive-without-notify.
        // An empty result or null group info leaves its layout state, and errors are only logged.
        V2TIMManager.getGroupManager().getGroupsInfo(groups, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                Log.e("dddddddddddd", "onSuccess: ");
                if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    if (groupInfo != null) {
                        msgTipSwitch.setChecked(groupInfo.getRecvOpt() == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("dddddddddddd", "onError: code" + i + "desc--->" + s);
            }
        });

        // Checked sets receive-without-notify and unchecked sets normal receive. A failed call is
        // only logged, and the switch is not reverted.
        msgTipSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    messageManager.setGroupReceiveMessageOpt(group_id, V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("dddddddddddd", "onSuccess: ");
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("dddddddddddd", "onError: code" + i + "desc--->" + s);
                        }
                    });
                } else {
                    messageManager.setGroupReceiveMessageOpt(group_id, V2TIMMessage.V2TIM_RECEIVE_MESSAGE, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("dddddddddddd", "onSuccess: ");
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("dddddddddddd", "onError: code" + i + "desc--->" + s);
                        }
                    });
                }

            }
        });

    }

    // 成员管理头像
    private void getCrowdMember() {
        // Page 1 with limit 4 loads only a preview; the crowd_num_lay row opens the full member
        // list.
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        map.put("limit", "4");
        map.put("page", "1");
        getP().getCrowdMember(context, map);
    }

    /**
     * crowdMemberBean must be non-null. The list is emptied even when the result is null or empty,
     * so an empty response clears the preview.
     */
    public void setCrowdMember(CrowdMemberBean crowdMemberBean) {
        if (list != null && list.size() > 0) {
            list.clear();
        }
        if (crowdMemberBean.getResult() != null && crowdMemberBean.getResult().size() > 0) {
            list.addAll(crowdMemberBean.getResult());
        }
        adapter.notifyDataSetChanged();
    }

    private void getCrowdInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        getP().getCrowdInfo(context, map);
    }

    /**
     * A response whose result is null is ignored and the previous state is kept. Otherwise it
     * records data and role, redraws the labels and visibility from the role, and copies the join,
     * mute and public flags that handleClick passes on.
     */
    public void getCrowdInfo(CrowdInfoBean crowdInfoBean) {
        if (crowdInfoBean.getResult() != null) {
            this.data = crowdInfoBean;

            role = crowdInfoBean.getResult().getRole();
            if (role == 1) {
                deleteCrowd.setText("解散该群");
            } else {
                deleteCrowd.setText("退出该群");
            }
            if (role == 1 || role == 2) {
                managerCrowdLay.setVisibility(View.VISIBLE);
            } else {
                managerCrowdLay.setVisibility(View.GONE);
            }
            is_shutup = crowdInfoBean.getResult().getIs_shutup();
            join_type = crowdInfoBean.getResult().getJoin_type();
            is_public = crowdInfoBean.getResult().getIs_public();
            // An empty nickname keeps whatever text the row already shows.
            if (!TextUtils.isEmpty(crowdInfoBean.getResult().getMy_name())) {
                userCrowdName.setText(crowdInfoBean.getResult().getMy_name());
            }
            // A group avatar takes precedence. Without one, a grid of member avatars is shown,
            // capped at nine: 14 member avatars give 9 URLs and 3 give 3. With neither, both views
            // keep their previous visibility.
            if (!TextUtils.isEmpty(crowdInfoBean.getResult().getCrowds_avatar())) {
                crowdHeader.setVisibility(View.VISIBLE);
                gridCrowdHeader.setVisibility(View.GONE);
                ImageLoader.getSingleton().displayCircleImage(context, crowdInfoBean.getResult().getCrowds_avatar(), crowdHeader);
            } else {
                GridImageViewAdapter<String> adapter = new GridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        ImageLoader.getSingleton().displayCircleImage(context, s, imageView);
                    }
                };
                if (crowdInfoBean.getResult().getGet_member_avatar() != null && crowdInfoBean.getResult().getGet_member_avatar().size() > 0) {
                    crowdHeader.setVisibility(View.GONE);
                    gridCrowdHeader.setVisibility(View.VISIBLE);
                    gridCrowdHeader.setAdapter(adapter);
                    List<String> list_urls = new ArrayList<>();
                    int min = Math.min(crowdInfoBean.getResult().getGet_member_avatar().size(), 9);
                    for (int i = 0; i < min; i++) {
                        list_urls.add(crowdInfoBean.getResult().getGet_member_avatar().get(i).getAvatar());
                    }
                    gridCrowdHeader.setImagesData(list_urls);
                }

            }

            if (!TextUtils.isEmpty(crowdInfoBean.getResult().getName())) {
                crowdName.setText(crowdInfoBean.getResult().getName());
            }

            if (!TextUtils.isEmpty(crowdInfoBean.getResult().getIntroduce())) {
                crowdInfoIntroduce.setVisibility(View.VISIBLE);
                crowdInfoIntroduce.setText(crowdInfoBean.getResult().getIntroduce());
            } else {
                crowdInfoIntroduce.setVisibility(View.GONE);
            }


            // The grade is shown with an "LV" prefix, so grade 3 gives "LV3".
            crowdLevel.setText("LV" + crowdInfoBean.getResult().getGrade());
            // now_count keeps the raw count so that later member-removal events can decrement it.
            now_count = crowdInfoBean.getResult().getNow_count();
            crowdNum.setText(crowdInfoBean.getResult().getNow_count() + "名成员");

            // A null notice and a notice with empty content both show "未设置".
            if (crowdInfoBean.getResult().getNotice() != null) {
                if (!TextUtils.isEmpty(crowdInfoBean.getResult().getNotice().getContent())) {
                    crowdNotice.setText(crowdInfoBean.getResult().getNotice().getContent());
                } else {
                    crowdNotice.setText("未设置");
                }
            } else {
                crowdNotice.setText("未设置");
            }


        }
    }

    /**
     * Role 1 dissolves the group using the viewer's uid; any other role leaves it using the
     * viewer's im_id and type 0. It is only called after the confirm dialog in handleClick.
     */
    final void deleteCrowd() {
        if (role == 1) {
            Map<String, String> map_destory = new HashMap<>();
            map_destory.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map_destory.put("crowd_id", crowd_id);
            getP().getDestroyCrowd(context, map_destory);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("im_id", AccountManager.getInstance(context).getAccount().getIm_id() + "");
            map.put("crowd_id", crowd_id);
            map.put("type", "0");
            getP().getQuit(context, map);
        }
    }

    /**
     * Type 1 skips the "已退出该群！" toast, and any other type shows it. The remaining steps run in
     * order: clear cached group data in CrowdManager, post ClearConversationMsg for this group and
     * user, post DestroyCrowdMsg, then finish.
     */
    public void getResult(BaseModel baseModel, int type) {
        if (type != 1) {
            ToastView.toast(context, "已退出该群！");
        }
        CrowdManager.getInstance(context).clear();
        ClearConversationMsg conversationMsg = new ClearConversationMsg();
        conversationMsg.setGroup_id(group_id);
        conversationMsg.setIm_id(AccountManager.getInstance(context).getAccount().getIm_id());
        BusProvider.getBus().post(conversationMsg);
        BusProvider.getBus().post(new DestroyCrowdMsg());
        finish();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Without this, the bus keeps callbacks that touch the views of a destroyed activity.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. data is read without a null check, so such results
        // must carry an intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 77:
                    String name = data.getStringExtra("name");
                    int type_intent = data.getIntExtra("type", 0);
                    // Request 77: a non-zero type with a non-empty name shows the new nickname.
                    // Type 0 only sets the "未设置" hint, which appears only while the text is empty.
                    if (type_intent != 0) {
                        if (!TextUtils.isEmpty(name)) {
                            userCrowdName.setText(name);
                        }
                    } else {
                        userCrowdName.setHint("未设置");
                    }
                    break;
                case 33:
                    // Request 33: stores the new join mode, or -1 if missing, for the next launch
                    // of the management screen.
                    join_type = data.getIntExtra("join_type", -1);
                    break;
            }
        }
    }

    /**
     * Static so the closure can call it with the activity passed in; it reads the activity's
     * fields directly. View ids not listed here fall through with no action, and crowd_task_ll and
     * crowd_task_lay both open the task screen.
     */
    static final void handleClick(CrowdSettingActivity activity, View view, JoinPoint point){ switch (view.getId()) {
        case R.id.crowd_task_ll:
            CrowdTaskActivity.show(activity.context, activity.crowd_id, activity.group_id, activity.role, activity.crowd_name);
            break;
        case R.id.crowd_dynamic_ll:
            MemberDynamicActivity.show(activity.context, activity.crowd_id);
            break;
        case R.id.crowd_rank_ll:
            CrowdRankActivity.show(activity.context, activity.crowd_id);
            break;
        case R.id.manager_crowd_lay:
            CrowdManagerActivity.show(activity.context, activity.crowd_id, activity.group_id, activity.role, activity.join_type, activity.is_public, activity.is_shutup);
            break;
        case R.id.crowd_notice_lay:
            CrowdNoticeActivity.show(activity.context, activity.crowd_id, activity.group_id, activity.role);
            break;
        case R.id.user_crowd_name_lay:
            ModifyCrowdNameActivity.show(activity.context, activity.crowd_id, activity.userCrowdName.getText().toString());
            break;
        case R.id.clear_crowd_msg:
            // Clearing history waits for confirmation. On success it posts ClearCrowdChatMsg on
            // the bus; failures are only logged.
            MessageTipDialog dialog = new MessageTipDialog(activity.context);
            dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit) {
                    if (isSubmit) {
                        V2TIMManager.getMessageManager().clearGroupHistoryMessage(activity.group_id, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                                ClearCrowdChatMsg clearCrowdChatMsg = new ClearCrowdChatMsg();
                                BusProvider.getBus().post(clearCrowdChatMsg);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.e("dddddddddddd", "onError: code--->" + i + "desc--->" + s);
                            }
                        });
                    }
                }
            });
            dialog.showDialog("提示", "确定后，将删除聊天记录。", "确定", "取消", true);
            break;
        case R.id.crowd_task_lay:
            CrowdTaskActivity.show(activity.context, activity.crowd_id, activity.group_id, activity.role, activity.crowd_name);
            break;
        case R.id.crowd_info_set_lay:
            // Does nothing until group details have loaded. Roles 1 and 2 open the edit screen
            // with the loaded result; other roles open CrowdInfoActivity with a CrowdOpenBean
            // built from this screen's fields.
            if (activity.data != null&&activity.data.getResult()!=null) {
                if (activity.role == 1 || activity.role == 2) {
                    CrowdInfoEditActivity.show(activity.context, activity.data.getResult());
                } else {
                    CrowdOpenBean result = new CrowdOpenBean();
                    // crowd_id must be a decimal integer string here, or parseInt throws
                    // NumberFormatException.
                    result.setId(Integer.parseInt(activity.crowd_id));
                    result.setGroup_id(activity.group_id);
                    result.setName(activity.crowd_name);
                    result.setJoin_type(activity.join_type);
                    result.setNow_count(activity.now_count);
                    result.setMax_count(activity.data.getResult().getMax_count());
                    CrowdInfoActivity.show(activity.context, result,1);
                }
            }
            break;
        case R.id.crowd_num_lay:
            CrowdUserListActivity.show(activity.context, activity.crowd_id, activity.group_id, activity.role,1);
            break;
        case R.id.crowd_work_ll:
            CrowdHomeWorkActivity.show(activity.context, activity.crowd_id, activity.group_id, activity.role);
            break;
        case R.id.report_crowd:
            // The report is sent with the viewer's uid, the fixed kind "6" and crowd_id.
            ReportActivity.show(activity.context, AccountManager.getInstance(activity.context).getAccount().getUid() + "", "6", activity.crowd_id);
            break;
        case R.id.delete_crowd:
            MessageTipDialog dialog_tip = new MessageTipDialog(activity.context);
            dialog_tip.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(boolean isSubmit) {
                    if (isSubmit) {
                        activity.deleteCrowd();
                    }
                }
            });
            // The dialog text follows role at click time: 1 asks to dissolve and any other role
            // asks to leave. Confirming calls deleteCrowd, which checks role again.
            if (activity.role == 1) {
                dialog_tip.showDialog("解散该群", "是否解散该群？", "解散", "取消", true);
            } else {
                dialog_tip.showDialog("退出该群", "是否退出该群？", "退出", "取消", true);
            }
            break;

    }
    }

    /**
     * Inner, non-static class because it uses the activity's context and crowd_id, so it must be
     * created after the activity has a context.
     */
    public class CrowdSettingFooterViewHolder {
        private long lastClickTime;
        private View footerView;

        public CrowdSettingFooterViewHolder() {
            // Inflated without a parent, then bound so that the invitation row calls onClick.
            footerView = LayoutInflater.from(context).inflate(R.layout.crowd_setting_footer, null);
            ButterKnife.bind(this, footerView);
        }

        @OnClick(R.id.crowd_invitation_ll)
        public void onClick() {
            // Clicks within 1500 ms of the last accepted one are dropped. If a click is accepted
            // at 10000 ms, a tap at 11200 ms is ignored and one at 11600 ms opens the invite
            // screen again. lastClickTime starts at 0, so the first click passes.
            if (System.currentTimeMillis() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            InviteFriendsActivity.show(context, crowd_id);
        }
    }

    /**
     * Static description of the onClick(View) execution join point. The static block fills it
     * once, before any click can use it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints(){ Factory factory=new Factory("CrowdSettingActivity.java", CrowdSettingActivity.class);onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Activity.CrowdSettingActivity", "android.view.View", "view", "", "void"), 492);
    }
    /**
     * Each click builds a join point for this call and packs this, the view and that join point
     * into an OnClickClosure. SingleClickAspect's around advice receives the closure, and the
     * closure's run calls handleClick. Any throwable is rethrown unchecked through sneakyThrow.
     */
    @SingleClick
    @OnClick({R.id.crowd_task_ll, R.id.crowd_dynamic_ll, R.id.crowd_rank_ll, R.id.crowd_num_lay, R.id.report_crowd, R.id.delete_crowd, R.id.crowd_task_lay, R.id.clear_crowd_msg, R.id.user_crowd_name_lay, R.id.crowd_notice_lay, R.id.crowd_work_ll, R.id.crowd_info_set_lay, R.id.manager_crowd_lay}) public void onClick(View view){JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);try{SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();Object[] args = new Object[]{this,view,makeJP};singleClickAspect.aroundJoinPoint(new CrowdSettingActivity$OnClickClosure(args).linkClosureAndJoinPoint(69648));}catch(Throwable undeclared$) { throw sneakyThrow(undeclared$);}
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
