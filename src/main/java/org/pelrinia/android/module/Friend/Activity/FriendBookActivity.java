/*
 * Shows a list of friends in one of two modes chosen by the optional "examination_id" extra.
 * Without it, the screen is a contact book: the list is first filled from the JSON cached in
 * FriendManager, a footer shows the count, and each server result replaces the cache. With it, the
 * screen lists users added to that examination, with no footer, no cache read and no cache write.
 * The presenter calls setData with the response. The activity owns the list, which the adapter and
 * the letter index share.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.FriendManager;
import org.pelrinia.android.lib.widget.letterview.LetterView;
import org.pelrinia.android.module.Friend.Adapter.FriendBookAdapter;
import org.pelrinia.android.module.Friend.Model.FriendBookResult;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Friend.Presenter.FriendBookPresenter;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

public class FriendBookActivity extends XActivity<FriendBookPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.friend_book_recyclerView)
    RecyclerView friendBookRecyclerView;
    @BindView(R.id.letterView)
    LetterView letterView;
    @BindView(R.id.friend_book_rl)
    RelativeLayout friendBookRl;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    private List<FriendStudyListBean> list;
    private FriendManager instance;
    private FriendBookAdapter adapter;
    private FriendBookFooterViewHolder footerViewHolder;
    private String examination_id;


    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(FriendBookActivity.class)
                .launch();
    }

    /**
     * The id is passed as a string extra. A null or empty id makes initData fall back to
     * contact-book mode.
     */
    public static void show(Activity activity, String examination_id) {
        Router.newIntent(activity)
                .to(FriendBookActivity.class)
                .putString("examination_id", examination_id)
                .launch();
    }


    @Override
    public FriendBookPresenter newP() {
        return new FriendBookPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        examination_id = getIntent().getStringExtra("examination_id");
        // The footer holder must exist before initView adds its view to the adapter, and the
        // adapter must exist before initCache notifies it, so this order matters.
        footerViewHolder = new FriendBookFooterViewHolder();
        list = new ArrayList<>();
        instance = FriendManager.getInstance(context);
        initView();
        if (TextUtils.isEmpty(examination_id)) {
            initCache();
        }
        // Runs in both modes. In contact-book mode the cached list stays on screen until the
        // response arrives.
        getData();
    }

    private void initView() {
        toolbar.setTitle("");
        if (!TextUtils.isEmpty(examination_id)) {
            toolbarTitle.setText("已添加考试人员");
        } else {
            toolbarTitle.setText("通讯录");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 设置返回键可用
        adapter = new FriendBookAdapter(context, list);
        // The footer with the count is added only in contact-book mode.
        if (TextUtils.isEmpty(examination_id)) {
            adapter.addFooterView(footerViewHolder.footerView);
        }
        friendBookRecyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        friendBookRecyclerView.setLayoutManager(llm);
        adapter.setOnToUserInfoListener(new FriendBookAdapter.onToUserInfoListener() {
            @Override
            public void onToUserInfo(View v, FriendStudyListBean bean) {
                // Compares the tapped uid with the logged-in account's uid and opens the personal
                // center in mode 1 for the user's own entry and mode 2 for anyone else.
                if (AccountManager.getInstance(context).getAccount().getUid() == bean.getUid()) {//自己
                    PersonalCenterActivity.show(context, 1, bean.getUid() + "");
                } else {
                    PersonalCenterActivity.show(context, 2, bean.getUid() + "");
                }
            }
        });
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // Puts the adapter's position for the tapped letter at the top with zero offset,
                // then stops any fling so the list does not drift past that position.
                llm.scrollToPositionWithOffset(adapter.getScrollPosition(character), 0);
                friendBookRecyclerView.stopScroll();
            }

            @Override
            public void clickArrow() {
                // The arrow jumps back to the first row.
                llm.scrollToPositionWithOffset(0, 0);
                friendBookRecyclerView.stopScroll();
            }
        });
    }

    private void initCache() {
        // Called only in contact-book mode. A non-empty cache is shown at once with a Success
        // status. An empty cache leaves the loading state until setData.
        if (!TextUtils.isEmpty(instance.getFriendBookList())) {
            List<FriendStudyListBean> friendBookCache = JSON.parseArray(instance.getFriendBookList(), FriendStudyListBean.class);
            list.addAll(friendBookCache);
            adapter.notifyDataSetChanged(list);
            loadingLayout.setStatus(LoadingLayout.Success);
            footerViewHolder.setFriendNum(list.size());
        } else {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        // The examination id is added to the request only when present, and it also picks which
        // presenter call is made.
        if (!TextUtils.isEmpty(examination_id)) {
            map.put("examination_id", examination_id);
            getP().getExaminationUser(context, map);
        } else {
            getP().getFriendBookList(context, map);
        }
    }

    /**
     * Called with the presenter's result. The list is cleared first, so each response replaces the
     * previous data and never appends to it.
     */
    public void setData(FriendBookResult data) {
        list.clear();
        loadingLayout.setStatus(LoadingLayout.Success);
        if (data.getResult() != null) {
            // A null or empty result hides the list area and shows the no-data view. In that case
            // the cache and the footer are left as they were.
            if (data.getResult() != null && data.getResult().size() > 0) {
                loadingLayout.setVisibility(View.VISIBLE);
                noDataRl.setVisibility(View.GONE);
                list.addAll(data.getResult());
                adapter.notifyDataSetChanged(list);
                // Only contact-book results are written back to the cache, so examination lists
                // never overwrite the cached friends.
                if (TextUtils.isEmpty(examination_id)) {
                    instance.updateFriendBookList(JSON.toJSONString(list));
                    footerViewHolder.setFriendNum(list.size());
                }
            } else {
                loadingLayout.setVisibility(View.GONE);
                noDataRl.setVisibility(View.VISIBLE);
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            noDataRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.to_find_friend})
    public void onClick() {
        FindFriendsActivity.show(context);
    }

    /**
     * Inner class because it inflates with the activity's context. The footer is inflated with no
     * parent and attached to the adapter in initView.
     */
    public class FriendBookFooterViewHolder {
        @BindView(R.id.friend_num_tv)
        TextView friendNumTv;
        private View footerView;

        public FriendBookFooterViewHolder() {
            footerView = LayoutInflater.from(context).inflate(R.layout.friend_book_footer, null);
            ButterKnife.bind(this, footerView);
        }

        public void setFriendNum(int friendNum) {
            // A count of 12 shows as "12" followed by the fixed suffix.
            friendNumTv.setText(friendNum + "个道友");
        }
    }
}
