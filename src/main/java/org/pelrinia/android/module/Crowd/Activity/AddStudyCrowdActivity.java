/*
 * Screen for finding and joining public study groups. It shows a paged list that starts on a
 * random page, which the search box can narrow by name. Paging state lives in page and initPage. A
 * response for page == initPage replaces the list, and any later page appends to it. The first
 * successful batch is cached so that clearing the search box can restore it without a request.
 * Tapping a group asks the presenter for its id. For groups already joined, the IM SDK then
 * confirms membership before the group screen opens.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Adapter.HotCrowdListAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenResult;
import org.pelrinia.android.module.Crowd.presenter.AddStudyCrowdPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class AddStudyCrowdActivity extends XActivity<AddStudyCrowdPresenter>
        implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.search_crowd_et)
    EditText searchCrowdEt;
    @BindView(R.id.hot_crowd_recyclerView)
    SuperRecyclerView hotCrowdRecyclerView;
    @BindView(R.id.no_data_lay)
    RelativeLayout noDataLay;

    /**
     * The adapter is built on this same list object, so the list is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private HotCrowdListAdapter adapter;
    private List<CrowdOpenBean> list;
    /**
     * A copy of the first successful batch, filled once while isInit is false and restored when
     * the search text is cleared.
     */
    private List<CrowdOpenBean> initOpenCrowdList;
    private boolean isInit = false;
    private int page = 1;
    private int initPage = 1;//随机页码
    /**
     * The page that the cached first batch came from, so paging can resume from it after the
     * search is cleared.
     */
    private int initOpenCrowdPage = 1;
    // Set while a load-more request is out: only its failure takes the page back (opening a
    // group fails into onApiError too).
    private boolean loadingMore;
    private int crowd_id;
    /**
     * True when browsing random pages and false after a search. onRefresh uses it to choose
     * between a new random start page and page 1.
     */
    private boolean isRandom = true;
    private long lastTipTime;
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(AddStudyCrowdActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_study_crowd;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
        // nextInt(2) returns 0 or 1, so the first page requested is 1 or 2.
        initPage = new Random().nextInt(2) + 1;
        page = initPage;
        getPublicCrowdData();

    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("加入学习群");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        list = new ArrayList<>();
        initOpenCrowdList = new ArrayList<>();
        adapter = new HotCrowdListAdapter(context, list);
        hotCrowdRecyclerView.setAdapter(adapter);
        hotCrowdRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        hotCrowdRecyclerView.setLoadMoreEnabled(true);
        hotCrowdRecyclerView.setRefreshEnabled(true);
        hotCrowdRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the backing list directly, which is valid because the
                // adapter wraps that same list.
                getCrowdId(list.get(position).getGroup_id(), position, view);
            }
        });
        searchCrowdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search only starts for text that is non-blank after trimming. It resets paging
                // to page 1 and turns off random refresh.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchCrowdEt.getText().toString().trim())) {
                        initPage = 1;
                        page = initPage;
                        isRandom = false;
                        getPublicCrowdData();
                    }
                }
                // The keyboard is hidden for every editor action, not only a search. Returning
                // false leaves the event to the default handling too.
                hideInputManager(context, v);
                return false;
            }
        });
        searchCrowdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box restores the cached first batch locally, without a request, and
                // resumes paging from the page that batch came from.
                if (s.length() <= 0) {
                    isRandom = true;
                    initPage = initOpenCrowdPage;
                    page = initPage;
                    list.clear();
                    list.addAll(initOpenCrowdList);
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        noDataLay.setVisibility(View.GONE);
                        hotCrowdRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDataLay.setVisibility(View.VISIBLE);
                        hotCrowdRecyclerView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getCrowdId(String crowd_id, int position, View view) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", crowd_id);
        getP().getCrowdId(context, map, crowd_id, position, view);
    }

    // Joined groups are opened only after the IM SDK confirms the current user is still a member
    public void getToCrowdInfo(CrowdIdResult result, String groupId, int position) {
        if (result.getResult() != null) {
            // Join status 1 takes the membership-check path, and any other status opens the plain
            // group-info screen.
            if (list.get(position).getJoin_status() == 1) {
                int crowd_id = list.get(position).getId();
                // This local list shadows the field, which is why the callback below reaches the
                // group list through AddStudyCrowdActivity.this.list.
                List<String> list = new ArrayList<>();
                list.add(AccountManager.getInstance(context).getAccount().getIm_id());
                V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0) {
                            // An empty member list means the current user was not found in the
                            // group, so the user is told they have left instead of the screen
                            // opening.
                            StudyCrowdInfoActivity.show(context, crowd_id + "", AddStudyCrowdActivity.this.list.get(position).getGroup_id(), AddStudyCrowdActivity.this.list.get(position).getName());
                        } else {
                            ToastView.toast(context, "你已不在该群");
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastView.toast(context, "你已不在该群");
                        Log.e("xxxxxxxxxxxxxxx", "onError: code=" + i + "desc=" + s);
                    }
                });

            } else {
                CrowdInfoActivity.show(context, list.get(position));
            }
        } else {
            // A null result from the id lookup is shown as the group having been dissolved.
            ToastView.toast(context, "该群已被解散");
        }
    }

    public static void hideInputManager(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both the view and the service may be null, and either one skips the call.
        if (null != v && null != imm) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void getPublicCrowdData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        // The untrimmed text is sent as the name filter, although the search action itself checks
        // the trimmed text.
        if (!TextUtils.isEmpty(searchCrowdEt.getText().toString())) {

            map.put("name", searchCrowdEt.getText().toString());
        }

        map.put("page", page + "");
        // Requests always ask for 10 groups per page.
        map.put("limit", "10");
        getP().getPublicCrowdList(context, map);
    }

    public void getPublicCrowdResult(CrowdOpenResult result) {
        loadingMore = false;
        // With initPage 2, a first reply for page 2 clears the list. A load-more reply for page 3
        // skips this step and appends.
        if (page == initPage) {
            if (list.size() > 0) {
                list.clear();
            }
        }
        if (result.getResult() != null) {
            if (result.getResult().size() > 0) {
                list.addAll(result.getResult());
            }
        }
        if (list.size() > 0) {
            noDataLay.setVisibility(View.GONE);
            hotCrowdRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataLay.setVisibility(View.VISIBLE);
            hotCrowdRecyclerView.setVisibility(View.GONE);
        }
        // Only the first successful reply is cached, whether it was random or a search, together
        // with its start page.
        if (!isInit) {
            isInit = true;
            initOpenCrowdPage = initPage;
            initOpenCrowdList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // One callback serves both refresh and load-more, so both indicators are stopped.
        hotCrowdRecyclerView.completeRefresh();
        hotCrowdRecyclerView.completeLoadMore();
    }

    public void getAddCrowdResult(BaseModel result) {

    }

    @Override
    public void onApiError(NetError error) {
        hotCrowdRecyclerView.completeRefresh();
        hotCrowdRecyclerView.completeLoadMore();
        // A failed load-more takes page back one, so for example page 3 returns to 2. The initPage
        // guard keeps it from dropping below the start page. Other failures leave page alone.
        if (loadingMore && page > initPage) {
            page--;
        }
        loadingMore = false;
        super.onApiError(error);
    }

    public void onAddCrowdError(NetError error,CrowdOpenBean bean) {
        // For error type 10 the bean is marked joined (status 1), the error message is shown,
        // DestroyCrowdMsg is posted and the group screen opens. onApiError then still runs for
        // every error.
        if (error.getType() == 10) {
            bean.setJoin_status(1);
            ToastView.toast(context, error.getMessage());
            BusProvider.getBus().post(new DestroyCrowdMsg());
            StudyCrowdInfoActivity.show(context,bean.getId()+"",bean.getGroup_id(),bean.getName());
        }
        onApiError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public AddStudyCrowdPresenter newP() {
        return new AddStudyCrowdPresenter();
    }

    @Override
    public void onRefresh() {
        // A refresh in random mode picks a fresh start page of 1 or 2. After a search it returns
        // to page 1.
        if (isRandom) {
            Random random = new Random();
            initPage = random.nextInt(2) + 1;
            page = initPage;
        } else {
            page = 1;
        }
        getPublicCrowdData();
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request and loadingMore is set, so onApiError can undo
        // the increment if the request fails.
        page++;
        loadingMore = true;
        getPublicCrowdData();
    }
}
