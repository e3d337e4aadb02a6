/*
 * Shows a paged list of recommended users and lets the user follow, open or filter them. Requests
 * go through AttentionFriendsSharingPresent. Its results come back through the public methods
 * setData, onListAPiError, getResultFollows and getBlackList, which change the shared lists and
 * then refresh the adapter. The adapter holds the same list object, so every change to lists
 * becomes visible after notifyDataSetChanged. The page field is shared by every load path: refresh
 * resets it to 1, load more increments it, and a failed or skipped request rolls it back.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Adapter.RecomendUserAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionFriendsSharingBean;
import org.pelrinia.android.module.Attention.Model.AttentionFriendsSharingList;
import org.pelrinia.android.module.Attention.present.AttentionFriendsSharingPresent;
import org.pelrinia.android.module.Friend.Activity.FindFriendsActivity;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;

public class AttentionFriendsSharingFragment extends XFragment<AttentionFriendsSharingPresent> {

    @BindView(R.id.attention_friends_sharing_recyclerview)
    SuperRecyclerView attentionFriendsSharingRecyclerview;

    private RecomendUserAdapter recomendUserAdapter;
    /**
     * Index into lists of the row whose follow button was last tapped. getResultFollows removes
     * exactly this index when the follow result arrives.
     */
    private int selectPos;
    private int selectclearPos;
    private List<AttentionFriendsSharingBean> lists;
    /**
     * One-based page number sent with each request. Page 1 means the list is being rebuilt from
     * scratch.
     */
    private int page = 1;
    private AttentionFriendsViewHolder viewHolder;

    private AccountManager mAccountManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        // lists must exist before initView, because the adapter is built around that list object.
        // mAccountManager is needed by addAttention.
        viewHolder = new AttentionFriendsViewHolder();
        lists = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(context);
        initView();
        // The first load passes true. Refresh and load more pass false.
        getData(true);

    }

    private void initView() {
        // The adapter receives the fragment's own list, not a copy, so every add, remove or clear
        // here changes what the adapter shows.
        recomendUserAdapter = new RecomendUserAdapter(getActivity(), lists);

        attentionFriendsSharingRecyclerview.setAdapter(recomendUserAdapter);

        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity());
        attentionFriendsSharingRecyclerview.setLayoutManager(linearlayoutmanager);
        attentionFriendsSharingRecyclerview.setLoadMoreEnabled(true);
        attentionFriendsSharingRecyclerview.setRefreshEnabled(true);
        attentionFriendsSharingRecyclerview.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setData clear the old rows before adding the new
                // ones.
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent. If it fails, onListAPiError
                // lowers it again, e.g. a failed load of page 3 leaves page at 2 so the next
                // attempt asks for 3 again.
                page++;
                getData(false);
            }
        });

        recomendUserAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into lists, so it must line up
                // with the list order.
                PersonalCenterActivity.show(context, 2, "" + lists.get(position).getUid());
            }
        });


        recomendUserAdapter.setmOnClickll(new RecomendUserAdapter.OnClickll() {
            @Override
            public void setOnClickll(int position) {
                // The index is stored before the request so getResultFollows knows which row to
                // remove once the follow succeeds.
                selectPos = position;
                addAttention(lists.get(selectPos).getUid(), lists.get(selectPos).getIm_id());
            }
        });

    }

    /**
     * Removes every entry whose uid, turned into a string, equals blackuid. Removing through the
     * iterator avoids a ConcurrentModificationException during the loop.
     */
    public void getBlackList(BaseModel model, String blackuid) {
        Iterator<AttentionFriendsSharingBean> iterator = lists.iterator();
        while (iterator.hasNext()) {
          AttentionFriendsSharingBean sharingBean = iterator.next();
            if((sharingBean.getUid()+"").equals(blackuid))
                iterator.remove();
        }
        recomendUserAdapter.notifyDataSetChanged();
    }

    /**
     * 关注
     */
    public void addAttention(int uid, String imid) {
        // The follower is the signed-in account and the followed user is the given uid. Both are
        // sent as strings, and imid goes to the presenter separately.
        Map<String, String> parms = new HashMap<>();
        parms.put("from_uid", mAccountManager.getAccount().getUid() + "");
        parms.put("to_uid", uid + "");
        getP().addAttentionFollows(context,parms, imid);
    }

    public void getResultFollows(BaseModel model, String uid) {
        // On success, sends a dynamic message with code 1509 and the followed uid, shows a toast,
        // then removes the followed row.
        SendDynamicMsg.sendDynamicMsg(context, 1509, uid);
        ToastView.toast(getActivity(), "关注成功");
        lists.remove(selectPos);
        recomendUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * Both spinners are stopped first, so the list never stays in a loading state after an error.
     */
    public void onListAPiError(NetError error) {
        attentionFriendsSharingRecyclerview.completeRefresh();
        attentionFriendsSharingRecyclerview.completeLoadMore();
        // Errors are only shown for the first page. Type 2 clears login and reminder data and
        // opens the login screen, type 6 shows a network toast, type 3 shows the server message,
        // and any other type is silent.
        if (page == 1) {
            if (error.getType() == 2) {
                //登录失效
                AccountManager.getInstance(getActivity()).clearLoginInfo();
                TodoTipManager.getInstance(context).clearTimeInfo();
                ToastView.toast(context, error.getMessage());
                LoginWelcomeActivity.show(getActivity());
            } else if (error.getType() == 6) {
                ToastView.toast(context, "网络 出现问题了，请检查网络！");
            } else if (error.getType() == 3) {
                ToastView.toast(context, error.getMessage());
            }
        }
        // Undoes the increment from onLoadMore. Page 1 is never lowered below 1.
        if (page > 1) {
            page--;
        }
    }

    public void getData(boolean isUpdate) {
        // When NetUtil reports -1, no request is sent.
        if (NetUtil.getNetWorkState(getActivity()) != -1) {
            Map<String, String> parmas = new HashMap<>();
            parmas.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            // Fifteen users per page, so page n asks for entries 15(n-1)+1 to 15n.
            parmas.put("limit", "15");
            parmas.put("page", page + "");
            getP().getAttentionFrinndsList(getActivity(), parmas, isUpdate);
        } else {
            // With no network the page rollback and spinner stop are done here, because no error
            // callback will arrive.
            if (page > 1) {
                page--;
            }
            attentionFriendsSharingRecyclerview.completeRefresh();
            attentionFriendsSharingRecyclerview.completeLoadMore();
        }
    }

    public void setData(AttentionFriendsSharingList attentionUserNoteBookLis, boolean isLoadMore) {
        // On page 1 the old rows are cleared first, so a refresh replaces the list rather than
        // adding to it.
        if (page == 1) {
            if (!lists.isEmpty()) {
                lists.clear();
                recomendUserAdapter.notifyDataSetChanged();
            }
        }
        // A null or empty page adds nothing.
        if (attentionUserNoteBookLis.getUser_list() != null && attentionUserNoteBookLis.getUser_list().size() > 0) {
            lists.addAll(attentionUserNoteBookLis.getUser_list());
            recomendUserAdapter.notifyDataSetChanged();
        }
        // Both spinners are stopped whether the page added rows or not.
        attentionFriendsSharingRecyclerview.completeRefresh();
        attentionFriendsSharingRecyclerview.completeLoadMore();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_friends_sharing;
    }

    @Override
    public AttentionFriendsSharingPresent newP() {
        return new AttentionFriendsSharingPresent();
    }

    /**
     * Holds the header inflated from attention_friends_header and binds its find-friends click
     * through ButterKnife.
     */
    public class AttentionFriendsViewHolder {
        private View headerView;

        public AttentionFriendsViewHolder() {
            // Inflated with a null parent, so the view is not attached anywhere until some
            // container adds it.
            this.headerView = LayoutInflater.from(AttentionFriendsSharingFragment.this.context).inflate(R.layout.attention_friends_header, null);
            ButterKnife.bind(this, this.headerView);
        }

        @OnClick(R.id.find_friends_img)
        public void onClick() {
            //查找朋友
            FindFriendsActivity.show(context);
        }
    }
}
