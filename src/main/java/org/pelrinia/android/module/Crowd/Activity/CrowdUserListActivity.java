/*
 * Shows a chat group's members as read from the IM SDK, with a header that lists role 400 and role
 * 300 members, a search box, removal of members and transfer of ownership. initData reads the
 * launch extras, builds the header holder and the adapters, subscribes to bus messages and then
 * fetches the roster. getUserList pages through the SDK results into initMemberList, which holds
 * the whole roster, and into lists, which holds the rows shown. Typing in the header search box
 * goes through handler, which filters initMemberList into lists; clearing the box rebuilds the
 * normal view through addOldMemberList. Removal and transfer first call the IM SDK and only on
 * success report to the server through the presenter.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.CrowdRoleUpdateMsg;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdMemberMsg;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.letterview.ContactAdapter;
import org.pelrinia.android.lib.widget.letterview.LetterView;
import org.pelrinia.android.module.Crowd.Adapter.CrowdAdminAdapter;
import org.pelrinia.android.module.Crowd.Adapter.SearchCrowdUserAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.pelrinia.android.module.Crowd.presenter.CrowdUserListPresenter;
import org.pelrinia.android.module.Room.Model.LiveUserInfoResult;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

public class CrowdUserListActivity extends XActivity<CrowdUserListPresenter> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.crowd_user_list_lay)
    RelativeLayout crowdUserListLay;
    @BindView(R.id.invite_member)
    TextView inviteMember;
    @BindView(R.id.crowd_user_recyclerView)
    RecyclerView crowdUserRecyclerView;
    @BindView(R.id.letterView)
    LetterView letterView;
    @BindView(R.id.search_crowd_user_recyclerView)
    RecyclerView searchCrowdUserRecyclerView;
    private String crowd_id, group_id;
    /**
     * role and type come from the launch extras and default to 0. Only role 1 or 2 can act on a
     * row. Type 1 selects the member-management layout; any other value selects transfer mode.
     */
    private int role;
    private int type;
    private BubbleDialog bubbleDialog;
    private List<CrowdUserModel> list;
    private CrowdAdminHeaderViewHolder viewHolder;
    /**
     * Cleared just before this screen posts UpdateCrowdMemberMsg, so its own subscriber does not
     * refetch. That subscriber sets it back to true when it receives the screen's own post.
     */
    private boolean isUpdate = true;
    private ContactAdapter adapter;
    /**
     * The full roster as fetched from the SDK, page by page. Search and addOldMemberList rebuild
     * the shown rows from it without another fetch.
     */
    private List<CrowdUserModel> initMemberList;
    /**
     * The rows the main ContactAdapter shows: either the role-200 members or, while a query is
     * typed, the search results. It is cleared and refilled in place, never replaced, and
     * refreshes pass it back through notifyDataSetChanged(lists).
     */
    private List<CrowdUserModel> lists;
    private SearchCrowdUserAdapter searchUserAdapter;
    private List<CrowdUserModel> searchUserList;
    private long lastClickTime;

    @Override
    public CrowdUserListPresenter newP() {
        return new CrowdUserListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_user_list;
    }

    /**
     * The extra keys here must match the ones initData reads. Request code 33 is what lets the
     * caller receive the RESULT_OK that getRoleModifyResult sets.
     */
    public static void show(Activity activity, String crowd_id, String group_id, int role, int type) {
        Router.newIntent(activity)
                .to(CrowdUserListActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putInt("role", role)
                .putInt("type", type)
                .requestCode(33)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        role = getIntent().getIntExtra("role", 0);
        type = getIntent().getIntExtra("type", 0);
        // type must be read before the holder is built, because the holder's constructor passes
        // type to CrowdAdminAdapter. The holder and lists must exist before initView, which
        // attaches holder.headerView and hands lists to ContactAdapter.
        viewHolder = new CrowdAdminHeaderViewHolder();
        lists = new ArrayList<>();
        initView();
        initEventBus();
        // nextSeq 0 starts from the first page and clears both cached lists before any results
        // arrive.
        getUserList(0);
    }

    private void initEventBus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdMemberMsg>() {
            @Override
            public void onEvent(UpdateCrowdMemberMsg updateCrowdMemberMsg) {
                if (isUpdate) {
                    getUserList(0);
                } else {
                    isUpdate = true;
                }
            }
        });

        // Any DestroyCrowdMsg posted on the bus closes this screen, whichever screen posted it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                finish();
            }
        });
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Type 1 shows the members title and the invite button. Any other value shows the transfer
        // title and hides the invite button.
        if (type == 1) {
            toolbarTitle.setText("群成员");
            inviteMember.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText("转让群");
            inviteMember.setVisibility(View.GONE);
        }
        list = new ArrayList<>();
        initMemberList = new ArrayList<>();
        searchUserList = new ArrayList<>();
        adapter = new ContactAdapter(context, lists, 1, role);
        // The search box and the role 400/300 list held by viewHolder become the contact adapter's
        // header view.
        adapter.addHeaderView(viewHolder.headerView);
        crowdUserRecyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        crowdUserRecyclerView.setLayoutManager(llm);
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // getScrollPosition maps the tapped letter to an adapter position. Offset 0 puts
                // that row at the top, and stopScroll halts any fling that is still moving the
                // list.
                int scrollPosition = adapter.getScrollPosition(character);
                llm.scrollToPositionWithOffset(scrollPosition, 0);
                crowdUserRecyclerView.stopScroll();
            }

            @Override
            public void clickArrow() {
                llm.scrollToPositionWithOffset(0, 0);
                crowdUserRecyclerView.stopScroll();
            }
        });
        adapter.setOnDeleteMemberListener(new ContactAdapter.onDeleteMemberListener() {
            @Override
            public void onDeleteMember(View view, CrowdUserModel model, int position) {
                // Tapping one's own row does nothing, and neither does any role other than 1 or 2.
                // With type 1, a removal bubble opens over the row. In other modes, only role 1
                // gets the transfer dialog; role 2 gets nothing.
                if (AccountManager.getInstance(context).getAccount().getIm_id().equals(model.getIm_id())) {
                    return;
                }
                if (role == 1 || role == 2) {
                    if (type == 1) {
                        initDialog(view, model);
                    } else {
                        if (role == 1) {
                            initRoleModifyDialog(model.getIm_id(), model.getNickname());
                        }
                    }
                }
            }
        });
        adapter.setToUserInfoListener(new ContactAdapter.toUserInfoListener() {
            @Override
            public void toUserInfo(View v, CrowdUserModel model) {
                lookInfo(model.getIm_id());
            }
        });
    }

    /**
     * Shows a red bubble anchored at the tapped row with a single removal button. Each call builds
     * a new dialog and replaces bubbleDialog with it.
     */
    private void initDialog(View host, CrowdUserModel model) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_member, null);
        view.findViewById(R.id.delete_crowd_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bubbleDialog != null) {
                    List<String> userIdList = new ArrayList<>();
                    userIdList.add(model.getIm_id());
                    // The SDK removal runs first. Only on its success is the server told through
                    // getQuit and are the local lists trimmed. The bubble is dismissed at once,
                    // without waiting for the result.
                    V2TIMManager.getGroupManager().kickGroupMember(group_id, userIdList, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                            Log.e("ddddddddddd", "onSuccess: ");
                            getQuit(model, model.getIm_id());
                            // Each list loses only its first row with a matching im_id. Rows with
                            // an empty or null im_id are skipped, so equals is never called on
                            // them.
                            for (int i = 0; i < lists.size(); i++) {
                                if (!TextUtils.isEmpty(lists.get(i).getIm_id()) && lists.get(i).getIm_id().equals(model.getIm_id())) {
                                    lists.remove(i);
                                    break;
                                }
                            }
                            for (int i = 0; i < initMemberList.size(); i++) {
                                if (!TextUtils.isEmpty(initMemberList.get(i).getIm_id()) && initMemberList.get(i).getIm_id().equals(model.getIm_id())) {
                                    initMemberList.remove(i);
                                    break;
                                }
                            }
                            // Rebuilding the shown rows and the header from the trimmed roster
                            // keeps the screen current without a new SDK fetch.
                            addOldMemberList();
                            isUpdate = false;
                            BusProvider.getBus().post(new UpdateCrowdMemberMsg());
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("ddddddddddd", "onError: code--->" + code + "desc--->" + desc);
                        }
                    });
                    bubbleDialog.dismiss();
                }
            }
        });
        // The bubble's arrow is 6 dp long and 4 dp wide, converted to pixels for this display by
        // dpToPx.
        BubbleLayout bl = new BubbleLayout(context);
        bl.setBubbleColor(Color.parseColor("#FF6667"));
        bl.setLookLength(dpToPx(6));
        bl.setLookWidth(dpToPx(4));
        bl.setBubblePadding(0);
        bubbleDialog = new BubbleDialog(context)
                .addContentView(view)
                .setClickedView(host)
                .setBubbleLayout(bl)
                .setPosition(BubbleDialog.Position.TOP, BubbleDialog.Position.BOTTOM)
                .setThroughEvent(false, true);
        bubbleDialog.show();
    }

    /**
     * Records the removal on the server through the presenter. handler_uid is the current
     * account's uid as text, and type is fixed at 1.
     */
    private void getQuit(CrowdUserModel model, String im_id) {
        Map<String, String> map = new HashMap<>();
        map.put("handler_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("im_id", im_id);
        map.put("crowd_id", crowd_id);
        map.put("type", "1");
        getP().getQuit(context, map, model);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast truncates: 6 dp at density 2.75
     * gives 16.5 + 0.5 = 17 px.
     */
    public int dpToPx(float dp) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5F);
    }

    /**
     * Pages through the members by chaining calls: each success with a nonzero next sequence calls
     * this method again with that value. The adapter is refreshed only after the last page, or on
     * an error with whatever rows were gathered so far.
     */
    public void getUserList(long nextSeq) {
        // Only a fresh fetch (nextSeq 0) clears the caches; later pages append to them.
        if (initMemberList != null && initMemberList.size() > 0 && nextSeq == 0) {
            initMemberList.clear();
        }
        if (lists != null && lists.size() > 0 && nextSeq == 0) {
            lists.clear();
        }
        V2TIMManager.getGroupManager().getGroupMemberList(group_id, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("ddddddddddd", "onError: ");
                adapter.notifyDataSetChanged(lists);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                if (v2TIMGroupMemberInfoResult.getMemberInfoList() != null && v2TIMGroupMemberInfoResult.getMemberInfoList().size() > 0) {
                    // The header holder gets each page with the same nextSeq, so it too clears
                    // only on the first page.
                    viewHolder.setData(v2TIMGroupMemberInfoResult.getMemberInfoList(), nextSeq);
                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        // A nonempty name card takes the place of the nickname, both for display
                        // and for search.
                        String nickname = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getNickName();
                        if (!TextUtils.isEmpty(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getNameCard())) {
                            nickname = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getNameCard();
                        }
                        initMemberList.add(new CrowdUserModel(nickname,
                                v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl(),
                                v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getRole(),
                                v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID()
                                ));
                        // Every member goes into initMemberList, but only role-200 members become
                        // shown rows. Role 300 and 400 members appear through the header's setData
                        // instead.
                        if (v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getRole() == 200) {
                            CrowdUserModel userModel = new CrowdUserModel(nickname,
                                    v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl(),
                                    v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getRole(),
                                    v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID()
                                    );
                            lists.add(userModel);
                        }
                    }
                }
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    getUserList(v2TIMGroupMemberInfoResult.getNextSeq());
                } else {
                    adapter.notifyDataSetChanged(lists);
                }
            }
        });
    }

    /**
     * Restores the normal view from the cached roster without a network call. It drops the search
     * results, refills lists with the role-200 members, rebuilds the header with setSearchData and
     * refreshes the adapter.
     */
    private void addOldMemberList() {
        if (searchUserList != null && searchUserList.size() > 0) {
            searchUserList.clear();
        }
        if (lists != null && lists.size() > 0) {
            lists.clear();
        }
        for (int i = 0; i < initMemberList.size(); i++) {
            if (initMemberList.get(i).getRole() == 200) {
                lists.add(initMemberList.get(i));
            }
        }
        if (viewHolder != null) {
            viewHolder.setSearchData(initMemberList);
        }
        adapter.notifyDataSetChanged(lists);
    }

    private void getCrowdInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        getP().getCrowdInfo(context, map);
    }

    public void getCrowdInfo(CrowdInfoBean data) {
        data.getResult();
    }

    @OnClick(R.id.invite_member)
    @SingleClick
    public void onClick(View view) {
        if (view.getId() == R.id.invite_member) {
            InviteFriendsActivity.show(context, crowd_id);
        }
    }

    /**
     * Owns the list header: the search box, a tip, a count label and a role 400/300 list in its
     * own CrowdAdminAdapter. It reads the activity's context, type and handler, so it must be
     * built after the activity has a context and after type has been set.
     */
    public class CrowdAdminHeaderViewHolder {
        @BindView(R.id.crowd_admin_num)
        TextView crowdAdminNum;
        @BindView(R.id.crowd_admin_recyclerView)
        RecyclerView crowdAdminRecyclerView;
        private View headerView;
        private CrowdAdminAdapter adapter;
        private List<CrowdUserModel> list;
        @BindView(R.id.crowd_user_search)
        EditText crowdUserSearch;
        @BindView(R.id.search_tip_ll)
        LinearLayout searchTipLl;

        public CrowdAdminHeaderViewHolder() {
            // The header is inflated with no parent so it can be handed to ContactAdapter as a
            // header view. ButterKnife then fills the four @BindView fields from it.
            headerView = LayoutInflater.from(context).inflate(R.layout.crowd_admin_header, null);
            ButterKnife.bind(this, headerView);
            list = new ArrayList<>();
            adapter = new CrowdAdminAdapter(context, list, type);
            crowdAdminRecyclerView.setAdapter(adapter);
            crowdAdminRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads the entry one past the clicked position. Nothing happens for an empty
                    // im_id or for one's own entry, and only type 2 opens the transfer dialog.
                    if (!TextUtils.isEmpty(list.get(position + 1).getIm_id()) && !list.get(position + 1).getIm_id().equals(AccountManager.getInstance(context).getAccount().getIm_id())) {
                        if (type == 2) {
                            initRoleModifyDialog(list.get(position + 1).getIm_id(), list.get(position + 1).getNickname());
                        }
                    }
                }
            });
            adapter.setToUserInfoListener(new CrowdAdminAdapter.toUserInfoListener() {
                @Override
                public void toUserInfo(View v, CrowdUserModel model) {
                    lookInfo(model.getIm_id());
                }
            });
            crowdUserSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any typed text passes the query to handler as message 1 and hides the tip,
                    // the count and the header list. Clearing the box sends message 0 and shows
                    // them again.
                    if (s.toString().length() > 0) {
                        handler.sendMessage(handler.obtainMessage(1, s.toString()));
                        searchTipLl.setVisibility(View.GONE);
                        crowdAdminNum.setVisibility(View.GONE);
                        crowdAdminRecyclerView.setVisibility(View.GONE);
                    } else {
                        handler.sendEmptyMessage(0);
                        searchTipLl.setVisibility(View.VISIBLE);
                        crowdAdminNum.setVisibility(View.VISIBLE);
                        crowdAdminRecyclerView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        public void setCursorVisible() {
            crowdUserSearch.setCursorVisible(false);
        }

        /**
         * Builds the header list from one page of SDK members. Role 400 entries are kept only when
         * type is 1; they are marked top and inserted at index 0. Role 300 entries carry their
         * join time and go in at index k. Other roles are skipped and do not advance k. For a page
         * of 300 A, 400 O, 300 B with type 1, the list grows [A], then [O, A], then [O, A, B].
         */
        public void setData(List<V2TIMGroupMemberFullInfo> data, long nextSeq) {
            if (list != null && list.size() > 0 && nextSeq == 0) {
                list.clear();
            }
            int k = 0;
            for (int i = 0; i < data.size(); i++) {
                String nickname = data.get(i).getNickName();
                if (!TextUtils.isEmpty(data.get(i).getNameCard())) {
                    nickname = data.get(i).getNameCard();
                }
                if (data.get(i).getRole() == 400) {
                    if (type != 1) {
                        continue;
                    }
                    CrowdUserModel model = new CrowdUserModel(nickname, data.get(i).getFaceUrl(), data.get(i).getRole(), data.get(i).getUserID());
                    model.setIsTop(1);
                    list.add(0, model);
                } else if (data.get(i).getRole() == 300) {
                    CrowdUserModel model = new CrowdUserModel(nickname, data.get(i).getFaceUrl(), data.get(i).getRole(), data.get(i).getUserID());
                    model.setTime(data.get(i).getJoinTime());
                    list.add(k, model);
                } else {
                    continue;
                }
                k++;
            }
            // The whole list, including entries from earlier pages, is then reordered by
            // CrowdUserModel's natural order. Because Collections.sort is stable, insertion order
            // only decides ties.
            Collections.sort(list);
            // Type 1 labels the count of all kept entries. Otherwise role 400 was skipped, so the
            // label counts role-300 entries and is shown only when there is at least one.
            if (type == 1) {
                crowdAdminNum.setText("群主、管理员（" + list.size() + "人）");
            } else {
                if (list.size() > 0) {
                    crowdAdminNum.setVisibility(View.VISIBLE);
                } else {
                    crowdAdminNum.setVisibility(View.GONE);
                }
                crowdAdminNum.setText("管理员（" + list.size() + "人）");
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Applies the same role filtering as setData, but to cached CrowdUserModel rows, so no SDK
         * data is needed. Unlike setData, it always clears first, sets neither top nor join time,
         * and does not sort.
         */
        public void setSearchData(List<CrowdUserModel> data) {
            if (list != null && list.size() > 0) {
                list.clear();
            }
            int k = 0;
            for (int i = 0; i < data.size(); i++) {
                String nickname = data.get(i).getNickname();
                if (data.get(i).getRole() == 400) {
                    if (type != 1) {
                        continue;
                    }
                    CrowdUserModel model = new CrowdUserModel(nickname, data.get(i).getAvater(), data.get(i).getRole(), data.get(i).getIm_id());
                    list.add(0, model);
                } else if (data.get(i).getRole() == 300) {
                    CrowdUserModel model = new CrowdUserModel(nickname, data.get(i).getAvater(), data.get(i).getRole(), data.get(i).getIm_id());
                    list.add(k, model);
                } else {
                    continue;
                }
                k++;
            }
            if (type == 1) {
                crowdAdminNum.setText("群主、管理员（" + list.size() + "人）");
            } else {
                if (list.size() > 0) {
                    crowdAdminNum.setVisibility(View.VISIBLE);
                } else {
                    crowdAdminNum.setVisibility(View.GONE);
                }
                crowdAdminNum.setText("管理员（" + list.size() + "人）");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops both bus callbacks from reaching a screen
        // that is finishing.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getResult(BaseModel data, CrowdUserModel model) {

    }

    /**
     * Handles the ownership transfer result. It notifies other screens with CrowdRoleUpdateMsg,
     * returns RESULT_OK to the caller that launched with request code 33, and closes.
     */
    public void getRoleModifyResult(BaseModel data) {
        BusProvider.getBus().post(new CrowdRoleUpdateMsg());
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Asks for confirmation first. Only on confirm does the SDK transfer ownership, and only after
     * that succeeds is the server told through getRoleModify. An SDK error is only logged, and the
     * screen stays open.
     */
    private void initRoleModifyDialog(final String im_id, String nickname) {
        MessageTipDialog blackDialog = new MessageTipDialog(context);
        blackDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isSubmit) {
                if (isSubmit) {
                    V2TIMManager.getGroupManager().transferGroupOwner(group_id, im_id, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("ddddddd", "onSuccess: ");
                            getRoleModify(im_id);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("ddddddd", "onError: ");
                        }
                    });
                }
            }
        });
        blackDialog.showDialog("转让群", nickname + "将成为该群群主，确定后你将立即失去群主身份", "确认",
                "取消", true);
    }

    /**
     * Reports the transfer with type 3, the current account as handler_im_id and the new owner as
     * uid_im_id.
     */
    private void getRoleModify(String im_id) {
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        map.put("handler_im_id", AccountManager.getInstance(context).getAccount().getIm_id());
        map.put("uid_im_id", im_id);
        map.put("type", "3");
        getP().getRoleModify(context, map);
    }

    private void lookInfo(String im_id) {
        Map<String, String> map = new HashMap<>();
        map.put("im_id", im_id);
        getP().getUserInfo(context, map);
    }

    /**
     * A null result does nothing. Otherwise the personal center opens in mode 1 when the uid is
     * the signed-in account's, and in mode 2 for anyone else.
     */
    public void getUserInfoResult(LiveUserInfoResult data) {
        if (data.getResult() != null) {
            if (data.getResult().getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                PersonalCenterActivity.show(context, 1, data.getResult().getUid() + "");
            } else {
                PersonalCenterActivity.show(context, 2, data.getResult().getUid() + "");
            }
        }
    }

    /**
     * The handler is created on the activity's thread, so search messages are handled there in the
     * order they were sent. Message 0 restores the full view; message 1 carries the query string
     * in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    addOldMemberList();
                    break;
                case 1:
                    // Matches by case-sensitive substring on the display name and copies each
                    // match as a type 3 row. With no match, a single type 2 row with fixed text is
                    // shown instead.
                    String content = (String) msg.obj;
                    if (searchUserList != null && searchUserList.size() > 0) {
                        searchUserList.clear();
                    }
                    for (int i = 0; i < initMemberList.size(); i++) {
                        if (initMemberList.get(i).getNickname().contains(content)) {
                            CrowdUserModel model = new CrowdUserModel(initMemberList.get(i).getNickname(),
                                    initMemberList.get(i).getAvater(),
                                    initMemberList.get(i).getRole(),
                                    initMemberList.get(i).getIm_id()
                            );
                            model.setType(3);
                            searchUserList.add(model);
                        }
                    }
                    if (searchUserList.size() == 0) {
                        CrowdUserModel userModel = new CrowdUserModel("无结果");
                        userModel.setType(2);
                        searchUserList.add(userModel);
                    }
                    // Search results replace the shown rows, while initMemberList stays intact for
                    // the next query or for addOldMemberList.
                    if (lists != null && lists.size() > 0) {
                        lists.clear();
                    }
                    lists.addAll(searchUserList);
                    adapter.notifyDataSetChanged(lists);
                    break;
            }
        }
    };
}
