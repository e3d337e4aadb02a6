/*
 * Shows paged search results for users matching a keyword and lets the viewer follow or unfollow
 * each listed user. initData builds the list and adapter, but no request is sent until
 * setUpdateUser supplies a keyword. getData then asks SearchUserPresent for a page, and setData or
 * onApiError take the reply or the failure. The fields page, loadingMore and lists are shared by
 * the refresh, load-more, reload and error paths, and those paths roll page back when a load-more
 * request cannot finish. A follow tap records selectPos so that getResultFans can update that row
 * when the outcome arrives.
 */
package org.pelrinia.android.module.Search.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Search.Adpater.SearchUserAdapter;
import org.pelrinia.android.module.Search.Model.SearchUserBean;
import org.pelrinia.android.module.Search.Model.SearchUserResult;
import org.pelrinia.android.module.Search.present.SearchUserPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.MyFansList;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;

public class SearchsUserFragment extends XFragment<SearchUserPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.searchs_user_recyclerview)
    SuperRecyclerView searchUserRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    private SearchUserAdapter searchUserAdapter;
    /**
     * The page number, starting at 1, sent with the next request; onLoadMore raises it, while
     * onRefresh and setUpdateUser reset it to 1.
     */
    private int page = 1;
    /**
     * True only while a load-more request is outstanding, so the offline and error paths know to
     * undo the page increment.
     */
    private boolean loadingMore;
    private int uid;
    /**
     * The rows behind the adapter; a page-1 result clears them and later pages append to them.
     */
    private List<SearchUserBean> lists;
    /**
     * Stays null until setUpdateUser runs, and getData sends nothing while it is null or empty.
     */
    private String keyword;
    private int mUser_attention;
    private AccountManager accountManager;
    /**
     * The row index of the last follow or unfollow tap, read by getResultFans.
     */
    private int selectPos;
    private MyFansList data;
    private int user_attention;
    /**
     * Guards setUpdateUser until the list and adapter exist.
     */
    private boolean isInit = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be set before initView, which reads the current uid from it.
        accountManager = AccountManager.getInstance(getActivity());
        // Created before initView because the adapter is built around this list, which later code
        // fills and then notifies.
        lists = new ArrayList<>();
        initView();
        // keyword is still null here, so this call returns without a request; the first real
        // search comes from setUpdateUser.
        getData(true);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload passes false, so the full-screen loading status is not shown again.
                getData(false);
            }
        });
        loadingLayout.setEmptyText("暂无数据");
        isInit = true;
    }

    public void initView() {
        searchUserAdapter = new SearchUserAdapter(context,lists);
        searchUserRecyclerview.setAdapter(searchUserAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        searchUserRecyclerview.setRefreshEnabled(true);
        searchUserRecyclerview.setLoadMoreEnabled(true);
        searchUserRecyclerview.setLoadingListener(this);
        searchUserRecyclerview.setLayoutManager(manager);
        uid = accountManager.getAccount().getUid();
        searchUserAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (lists != null && lists.size() > 0) {
                    // Opens the personal center with mode 1 when the tapped row is the signed-in
                    // user and mode 2 for anyone else, passing the uid as a string.
                    if (lists.get(position).getUid() != AccountManager.getInstance(context).getAccount().getUid()) {
                        PersonalCenterActivity.show(context, 2, lists.get(position).getUid() + "");
                    } else {
                        PersonalCenterActivity.show(context, 1, lists.get(position).getUid() + "");
                    }
                }
            }
        });

        searchUserAdapter.setmOnClickInterFace(new SearchUserAdapter.OnClickInterFace() {
            @Override
            public void setOnClick(int position, int pos, int uid) {
                if (lists != null && lists.size() > 0) {
                    // A pos of 1 leads to cancelAttention; any other value follows, sending the
                    // row's im_id along.
                    if (pos == 1) {
                        cancelAttention(uid);
                    } else  {
                        addAttentionFans(uid, lists.get(position).getIm_id());
                    }
                    // Set at tap time, before any reply arrives, so getResultFans can find the
                    // row.
                    selectPos = position;
                }
            }
        });
    }

    /**
     * Applies a follow (a == 1) or unfollow (a == 2) outcome to the row at selectPos; any other
     * value of a changes nothing, and model is not read.
     */
    public void getResultFans(BaseModel model, int a, String im_id) {
        // Pulls selectPos back to the last index if the list shrank since the tap. For example, a
        // tap on row 20 followed by a refresh that leaves 15 rows updates row 14.
        if (selectPos > lists.size() - 1) {
            selectPos = lists.size() - 1;
        }
        if (a == 1) {
            // Only the follow branch sends this message, carrying the im_id handed in.
            SendDynamicMsg.sendDynamicMsg(getActivity(), 1509, im_id);
            lists.get(selectPos).setUser_attention(1);
            searchUserAdapter.notifyDataSetChanged();
            ToastView.toast(context, "关注成功");
        } else if (a == 2) {
            lists.get(selectPos).setUser_attention(0);
            searchUserAdapter.notifyDataSetChanged();
            ToastView.toast(context, "已取消关注");
        }
    }

    public void addAttentionFans(int uid, String im_id) {
        Map<String, String> map = new HashMap<>();
        // The viewer is sent as from_uid and the row's user as to_uid; im_id is not part of the
        // request and only goes to the presenter.
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", uid + "");
        getP().addAttentionFans(getActivity(), map, im_id);
    }

    /**
     * Builds the same from_uid and to_uid map as addAttentionFans, with no im_id.
     */
    public void cancelAttention(int uid) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", uid + "");
        getP().cancelAttentionFans(getActivity(), map);
    }

    public void getCheckFollow(MyCheckFollowResult result) {
        mUser_attention = result.getResult().getUser_attention();
    }

    /**
     * A type of true marks a user-driven search, and false marks a refresh, load-more or reload;
     * the flag decides whether the loading and no-network screens take over.
     */
    public void getData(boolean type) {
        if (!TextUtils.isEmpty(keyword)) {
            // A result of -1 is treated as offline: the request is skipped and a pending load-more
            // increment is undone. For example, a load-more that moved page from 2 to 3 puts it
            // back to 2.
            if (NetUtil.getNetWorkState(BaseApp.app) == -1) {
                if (loadingMore && page > 1)
                    page--;
                loadingMore = false;
                // The no-network screen replaces the list only for a user-driven search or when
                // nothing is loaded, so existing rows stay visible after an offline refresh.
                if (type || lists.isEmpty())
                    loadingLayout.setStatus(3); //显示无网络页面
                // Stops both the pull and load-more spinners, whichever one started this call.
                searchUserRecyclerview.completeRefresh();
                searchUserRecyclerview.completeLoadMore();
            } else {
                // Shows the full-screen loader only for a user-driven first page; refresh and
                // load-more rely on the list's own spinners.
                if (page == 1 && type) {
                    loadingLayout.setStatus(LoadingLayout.Loading);
                }
                Map<String, String> map = new HashMap<>();
                map.put("page", page + "");
                // Asks for pages of 15 rows; name carries the keyword and type is always sent as
                // 2.
                map.put("limit", "15");
                map.put("name", keyword + "");
                map.put("type", "2");
                getP().SearchUserList(getActivity(), map, type);
            }
        }
    }

    /**
     * Merges one page into lists: page 1 replaces the rows and later pages append to them. It
     * assumes result.getResult() is non-null.
     */
    public void setData(SearchUserResult result, boolean type) {
        loadingMore = false;
        if (lists != null) {
            // Page 1 starts over and turns load-more back on, which undoes an earlier end of
            // results.
            if (page == 1) {
                lists.clear();
                searchUserRecyclerview.setLoadMoreEnabled(true);
            }
            // The empty screen is used only for page 1, so an empty later page leaves the loaded
            // rows in place.
            if ((result.getResult().getList() == null || result.getResult().getList().size() == 0) && page == 1) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            } else if (type) {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
            boolean is = result.getResult().getList() != null && result.getResult().getList().size() > 0;
            if (is) {
                lists.addAll(result.getResult().getList());
                searchUserAdapter.notifyDataSetChanged();
            } else {
                // An empty or null page ends paging. For example, if page 4 returns nothing,
                // load-more stays off until the next page-1 result.
                searchUserRecyclerview.setLoadMoreEnabled(false);
            }
        }
        searchUserRecyclerview.completeRefresh();
        searchUserRecyclerview.completeLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_searchs_user;
    }

    @Override
    public SearchUserPresent newP() {
        return new SearchUserPresent();
    }

    @Override
    public void onRefresh() {
        // Old rows stay visible until the reply arrives, because setData clears them only when
        // page is 1.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances page before the request, and the loadingMore flag lets getData or onApiError
        // undo this if the request cannot finish.
        page++;
        loadingMore = true;
        getData(false);
    }

    @Override
    public void onApiError(NetError error) {
        searchUserRecyclerview.completeRefresh();
        searchUserRecyclerview.completeLoadMore();
        // Undoes the load-more increment so the next attempt asks for the same page again.
        if (loadingMore && page > 1)
            page--;
        loadingMore = false;
        // Shows the error screen only if nothing is listed or the first-page loader is still
        // showing; otherwise the existing rows stay.
        if (lists.isEmpty() || loadingLayout.getStatus() == LoadingLayout.Loading)
            loadingLayout.setStatus(LoadingLayout.Error);
        super.onApiError(error);
    }

    /**
     * Starts a new search for key from page 1 with the full loader. Calls made before initData has
     * run are ignored, because lists and the adapter do not exist yet.
     */
    public void setUpdateUser(String key) {
        if (isInit) {
            keyword = key;
            page = 1;
            getData(true);
        }
    }
}
