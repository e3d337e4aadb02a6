/*
 * Full-screen popup that loads the current account's friend list from the server, lets the user
 * tick friends one by one or all at once, and hands the list back through onSubmitListener. The
 * constructor inflates and binds the layout, attaches a header row, sets up the RecyclerView over
 * the shared list, then calls getFriendBook at once. Selection lives in each bean's isSelect flag,
 * with selectCount kept beside it as a running tally that the all-select icon and the submit check
 * read. Earlier choices are restored from friendNotifyList or, if that is null or empty, from
 * notice_imid, which is read only when the response arrives, so it applies only if setNotify_imid
 * ran before then.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Adapter.UserFriendListAdapter;
import org.pelrinia.android.module.Friend.Model.FriendBookResult;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserFriendListPopWindows extends PopupWindow {

    @BindView(R.id.user_friend_recyclerView)
    SuperRecyclerView userFriendRecyclerview;
    @BindView(R.id.timing_mode_lay)
    FrameLayout timingModeLay;
    @BindView(R.id.user_friend_no_data)
    LinearLayout userFriendNoData;
    @BindView(R.id.friend_selector)
    ImageView friendSelector;
    @BindView(R.id.friend_selector_rl)
    RelativeLayout friendSelectorRl;

    public interface onSubmitListener {
        void onSubmit(View v, List<FriendStudyListBean> list);
    }

    private onSubmitListener onSubmitListener;
    private View mMenuView;
    private Activity context;
    /**
     * page stays 1 in all the shown code, so each response replaces the list rather than appending
     * to it.
     */
    private int page = 1;
    private UserFriendListAdapter adapter;
    private List<FriendStudyListBean> list;
    /**
     * Counts beans whose isSelect is 1; every toggle and restore adjusts it by hand instead of
     * recounting list.
     */
    private int selectCount;
    /**
     * An earlier selection, matched to fetched friends by uid; may be null.
     */
    private List<FriendStudyListBean> friendNotifyList;
    /**
     * Im ids to preselect; consulted only when friendNotifyList is null or empty.
     */
    private List<String> notice_imid;

    public UserFriendListPopWindows(final Activity context, onSubmitListener onSubmitListener, List<FriendStudyListBean> friendNotifyList) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.pop_user_friend, null);
        // Binding must come before any use of the @BindView fields, such as timingModeLay just
        // below.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);

        this.context = context;
        this.onSubmitListener = onSubmitListener;
        this.friendNotifyList = friendNotifyList;
        // The holder inflates with the outer context field, so it is created only after
        // this.context is assigned.
        UserFriendHeaderViewHolder userFriendHeaderViewHolder = new UserFriendHeaderViewHolder();

        timingModeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

        list = new ArrayList<>();
        adapter = new UserFriendListAdapter(context, list);
        adapter.addHeaderView(userFriendHeaderViewHolder.headerView);
        userFriendRecyclerview.setAdapter(adapter);
        userFriendRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh and load-more are both off, so the whole list comes from the single
        // getFriendBook call.
        userFriendRecyclerview.setRefreshEnabled(false);
        userFriendRecyclerview.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap flips isSelect between 1 and 0 and moves selectCount by one; any value
                // other than 1 counts as unselected and becomes 1.
                if (list.get(position).getIsSelect() == 1) {
                    list.get(position).setIsSelect(0);
                    selectCount--;
                } else {
                    list.get(position).setIsSelect(1);
                    selectCount++;
                }
                if (selectCount<0)selectCount=0;
                adapter.notifyDataSetChanged();
                // With 3 friends and 2 ticked, tapping the third makes selectCount 3, equal to
                // list.size(), so the icon switches to selected.
                isAllSelect(selectCount == list.size());
            }
        });

        getFriendBook();

    }

    /**
     * Sends the account uid as the only parameter, runs the call through the API and scheduler
     * transformers, and fills list in onNext or only logs in onFail.
     */
    public void getFriendBook() {

        Map<String, String> params = new HashMap<>();
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");

        Api.getService(context).getFriendBookList(params)
                .compose(XApi.<FriendBookResult>getApiTransformer())
                .compose(XApi.<FriendBookResult>getScheduler())
                .subscribe(new ApiSubscriber<FriendBookResult>(context) {
                    @Override
                    public void onNext(FriendBookResult result) {

                        // Drops the response if the activity is finishing, so no views are touched
                        // after it begins to close.
                        if (UserFriendListPopWindows.this.context.isFinishing()) {
                            return;
                        }
                        if (page == 1) {
                            if (!list.isEmpty()) {
                                list.clear();
                            }
                        }

                        // A non-empty result shows the list and selector row and hides the empty
                        // view; a null or empty result on page 1 does the reverse.
                        if (result.getResult() != null && result.getResult().size() > 0) {

                            userFriendNoData.setVisibility(View.GONE);
                            friendSelectorRl.setVisibility(View.VISIBLE);
                            userFriendRecyclerview.setVisibility(View.VISIBLE);
                            // friendNotifyList takes precedence: for each fetched friend, the
                            // first entry with the same uid supplies its isSelect, and selectCount
                            // rises when that value is 1.
                            if (friendNotifyList != null && friendNotifyList.size() > 0){
                                for (int i = 0; i < result.getResult().size(); i++) {
                                    for (int j = 0; j < friendNotifyList.size(); j++) {
                                        if (result.getResult().get(i).getUid() == friendNotifyList.get(j).getUid()) {
                                            result.getResult().get(i).setIsSelect(friendNotifyList.get(j).getIsSelect());
                                            if (friendNotifyList.get(j).getIsSelect()==1)selectCount++;
                                            break;
                                        }
                                    }
                                }
                            }else if (notice_imid != null && notice_imid.size() > 0){
                                // For each im id, the first fetched friend with an equal im id is
                                // marked and counted; an id matching no friend is skipped, so two
                                // ids where only one matches add just 1.
                                for (int i = 0; i < notice_imid.size(); i++) {
                                    for (int j = 0; j < result.getResult().size(); j++) {
                                        if (notice_imid.get(i).equals(result.getResult().get(j).getIm_id())){
                                            result.getResult().get(j).setIsSelect(1);
                                            selectCount++;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Rows are added after their flags are set, so the next notify shows
                            // the restored selection.
                            list.addAll(result.getResult());
                            userFriendRecyclerview.setLoadMoreEnabled(false);
                        } else {
                            if (page == 1) {
                                userFriendNoData.setVisibility(View.VISIBLE);
                                friendSelectorRl.setVisibility(View.GONE);
                                userFriendRecyclerview.setVisibility(View.GONE);
                            }
                            userFriendRecyclerview.setLoadMoreEnabled(false);
                        }
                        // Both completion calls run whether or not rows came back, and onFail
                        // repeats them.
                        userFriendRecyclerview.completeRefresh();
                        userFriendRecyclerview.completeLoadMore();

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        userFriendRecyclerview.completeRefresh();
                        userFriendRecyclerview.completeLoadMore();
                        // Failure only logs; the list and view visibility stay as they were.
                        Log.e("ddddddddd", "onFail: " + error.getMessage());
                    }
                });
    }

    public void setNotify_imid(TimeTodoList todoList) {
        if (todoList != null) {
            notice_imid = todoList.getNotice_imid();
        }
    }

    /**
     * Callers pass selectCount == list.size(), so the icon shows selected exactly when the tally
     * reaches the row count.
     */
    private void isAllSelect(boolean b) {
        if (b) {
            friendSelector.setImageResource(R.drawable.crowd_friends_selected_icon);
        } else {
            friendSelector.setImageResource(R.drawable.crowd_friends_unselected_icon);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.pop_close_img, R.id.user_friend_cancel, R.id.user_friend_notify, R.id.user_friend_all_select, R.id.user_friend_content_lay })
    public void onClick(View v) {

        // One handler serves all bound views, told apart by id; an id with no case here does
        // nothing.
        switch (v.getId()){
            case R.id.pop_close_img:
            case R.id.user_friend_cancel:
                dismiss();
                break;
            case R.id.user_friend_notify:
                // Submitting needs at least one selection; with none it shows a toast and keeps
                // the popup open.
                if (selectCount==0){
                    ToastView.toast(context,"至少选择一个道友");
                    return;
                }
                // The whole list goes out, selected and unselected alike, so the receiver reads
                // isSelect itself; with no listener the popup stays open.
                if (onSubmitListener != null){
                    onSubmitListener.onSubmit(v,list);
                    dismiss();
                }
                break;
            case R.id.user_friend_all_select:
                // Acts as a toggle: if every row is selected it clears them all, otherwise it
                // selects all; with 5 rows and 2 selected, all 5 become 1 and selectCount becomes
                // 5.
                if (selectCount == list.size()){
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsSelect(0);
                    }
                    selectCount = 0;
                }else{
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsSelect(1);
                    }
                    selectCount = list.size();
                }
                adapter.notifyDataSetChanged();
                isAllSelect(selectCount == list.size());
                break;
        }

    }

    /**
     * Header row holder; it reads the outer popup's context, onSubmitListener and dismiss, so it
     * only exists inside an instance.
     */
    public class UserFriendHeaderViewHolder {
        private View headerView;

        public UserFriendHeaderViewHolder() {
            headerView = LayoutInflater.from(context).inflate(R.layout.user_friend_header, null);
            ButterKnife.bind(this, headerView);
        }


        @OnClick({R.id.cancel_user_friend_ll})
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cancel_user_friend_ll:
                    // Passes null in place of the list, then closes; with no listener it does
                    // nothing and the popup stays open.
                    if (onSubmitListener != null){
                        onSubmitListener.onSubmit(v,null);
                        dismiss();
                    }
                    break;

            }

        }
    }

}
