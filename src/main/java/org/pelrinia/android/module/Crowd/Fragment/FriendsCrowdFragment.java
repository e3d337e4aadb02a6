/*
 * Lists the user's mutual friends, lets the user tick some of them, and creates a group with the
 * ticked friends once the agreement checkbox is on. initData builds the list and adapter and then
 * asks the presenter for friends. setData fills the rows or shows the empty state, and
 * onFriendError handles a failed load. The rows, the selection map member_uidList and the
 * isChecked flag are shared by the row listener, setData and the click body. A click goes through
 * onClick, which hands the call to SingleClickAspect, and the body onClick_aroundBody0 then sends
 * the create request. getCreateCrowdResult closes the screen when the request succeeds.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Adapter.CreateFriendsListAdapter;
import org.pelrinia.android.module.Crowd.Adapter.InviteFriendsAdapter;
import org.pelrinia.android.module.Crowd.presenter.FriendsCrowdPresenter;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class FriendsCrowdFragment extends XFragment<FriendsCrowdPresenter> implements SuperRecyclerView.LoadingListener {

    /**
     * Set once by the static initializer. Each click passes it to Factory.makeJP to describe the
     * onClick call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.friends_crowd_recyclerView)
    SuperRecyclerView friendsCrowdRecyclerView;
    @BindView(R.id.create_crowd_tv)
    TextView createCrowdTv;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.crowd_check)
    CheckBox crowdCheck;
    @BindView(R.id.fragment_number_agreement_two)
    RelativeLayout fragmentNumberAgreementTwo;

    /**
     * Starts at 1. onRefresh resets it, onLoadMore raises it, and onFriendError lowers it again
     * after a failed later page. setData clears the old rows only while it is 1.
     */
    private int page = 1;

    private List<FriendStudyListBean> list;
    private CreateFriendsListAdapter adapter;

    private boolean isChecked = false;
    /**
     * Maps a row position, stored as a string, to that row's uid. A TreeMap orders its string keys
     * as text, so with rows 2 and 10 selected the key "10" sorts before "2", and the uid of row 10
     * comes first in the comma-joined member list.
     */
    private TreeMap<String, String> member_uidList;

    static {
        ajc$preClinit();
    }

    // Join point describing onClick(View), used by SingleClickAspect to debounce clicks.
    private static void ajc$preClinit() {
        Factory factory = new Factory("FriendsCrowdFragment.java", FriendsCrowdFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Fragment.FriendsCrowdFragment",
                        "android.view.View", "view", "", "void"), 140);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends_crowd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first, because setData writes into the list and adapter that initView
        // creates.
        initView();
        getData(true);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadingLayout.setEmptyText("您还没有互关道友");
    }

    private void initView() {
        list = new ArrayList<>();
        member_uidList = new TreeMap<>();
        adapter = new CreateFriendsListAdapter(context, list);
        friendsCrowdRecyclerView.setAdapter(adapter);
        friendsCrowdRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        friendsCrowdRecyclerView.setLoadMoreEnabled(false);
        friendsCrowdRecyclerView.setRefreshEnabled(false);
        friendsCrowdRecyclerView.setLoadingListener(this);

        adapter.setOnSelectListener(new InviteFriendsAdapter.onSelectListener() {
            @Override
            public void onSelect(View view, int i) {
                // Tapping a row toggles it. When isSelect goes from 0 to 1, the row's uid is
                // stored under its position; when it goes back to 0, that position's entry is
                // removed. The whole adapter is then redrawn.
                if (list.get(i) != null) {
                    FriendStudyListBean friendStudyListBean = list.get(i);
                    if (friendStudyListBean.getIsSelect() == 0) {
                        friendStudyListBean.setIsSelect(1);
                        member_uidList.put(i + "", friendStudyListBean.getUid() + "");
                    } else {
                        friendStudyListBean.setIsSelect(0);
                        member_uidList.remove(i + "");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        crowdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state is copied into a field, because the static click body reads
                // fragment.isChecked and not the checkbox itself.
                FriendsCrowdFragment.this.isChecked = isChecked;
            }
        });
    }


    /**
     * When type is true, the full-screen loading state is shown first. The flag is passed on to
     * the presenter, and setData later receives a flag of the same name. Only the current uid is
     * sent.
     */
    public void getData(boolean type) {
        if (type) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getFriendsList(context, map, type);
    }

    @Override
    public FriendsCrowdPresenter newP() {
        return new FriendsCrowdPresenter();
    }

    /**
     * On page 1 the old rows are cleared. A non-empty result with type true raises the loading
     * layout's bottom margin to dp_115, which leaves room for the agreement row and the create
     * button, and shows both. An empty result sets the margin to 0, shows the empty state and
     * hides both. The refresh and load-more spinners are stopped in either case.
     */
    public void setData(List<FriendStudyListBean> data, boolean type) {
        if (page == 1 && !list.isEmpty()) {
            list.clear();
        }
        if (data != null && data.size() > 0) {
            if (type) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingLayout.getLayoutParams();
                layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_115);
                loadingLayout.setLayoutParams(layoutParams);
                fragmentNumberAgreementTwo.setVisibility(View.VISIBLE);
                createCrowdTv.setVisibility(View.VISIBLE);
                loadingLayout.setStatus(LoadingLayout.Success);
                createCrowdTv.setVisibility(View.VISIBLE);
            }
            list.addAll(data);
            // Selections survive a reload by uid. For example, if uid 42 was ticked earlier and
            // arrives again at any position, the first row with uid 42 gets isSelect set to 1. The
            // map itself is left unchanged.
            if (member_uidList.size() > 0) {
                for (Map.Entry<String, String> entry : member_uidList.entrySet()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (entry.getValue().equals(String.valueOf(list.get(i).getUid()))) {
                            list.get(i).setIsSelect(1);
                            break;
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();

        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            loadingLayout.setLayoutParams(layoutParams);
            loadingLayout.setStatus(LoadingLayout.Empty);
            fragmentNumberAgreementTwo.setVisibility(View.GONE);
            createCrowdTv.setVisibility(View.GONE);
        }
        friendsCrowdRecyclerView.completeRefresh();
        friendsCrowdRecyclerView.completeLoadMore();

    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        getData(false);
    }

    /**
     * A failed load-more takes the page back and keeps the rows shown; any other failure sets the
     * error state. Then the shared handler shows the message as a toast.
     */
    public void onFriendError(NetError error) {
        // Page 1 has no rows to fall back on, so it gets the error state, and the reload listener
        // set in initData can then call getData again.
        if (page > 1) {
            page--;
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        onApiError(error);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // The base handler runs first, and then the error text is shown as a toast.
        ToastView.toast(context, error.getMessage());
    }

    /**
     * The click body, reached through the aspect closure. For the create button, the agreement
     * checkbox must be on. The selected uids are then joined with commas, for example values "7"
     * and "9" become "7,9". If nothing is selected, a toast asks for at least one friend and
     * nothing is sent. For the agreement link, the convention page is opened in AgreementActivity.
     */
    static final void onClick_aroundBody0(FriendsCrowdFragment fragment, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.create_crowd_tv:
                if (fragment.isChecked) {
                    StringBuilder builder = new StringBuilder();
                    Object[] vlaueList = fragment.member_uidList.values().toArray();
                    for (int i = 0; i < vlaueList.length; i++) {
                        // Every element except the last gets a trailing comma, so the joined
                        // string has no comma at either end.
                        if (i != vlaueList.length - 1) {
                            builder.append(vlaueList[i]);
                            builder.append(",");
                        } else {
                            builder.append(vlaueList[i]);
                        }
                    }

                    if (TextUtils.isEmpty(builder.toString())) {
                        ToastView.toast(fragment.context, "至少选择一个好友");
                        return;
                    }
                    // The button is disabled before the request so that repeat taps cannot send it
                    // twice. The same view is passed to the presenter along with the request.
                    view.setEnabled(false);
                    Map<String, String> map = new HashMap<>();
                    // The request sends type "1", the comma-joined member uids and the current
                    // user's uid.
                    map.put("type", "1");
                    map.put("member_uid", builder.toString());
                    map.put("uid", AccountManager.getInstance(fragment.context).getAccount().getUid() + "");
                    fragment.getP().getCreateCrowd(fragment.context, map, view);
                } else {
                    ToastView.toast(fragment.context, "请先同意《番鱼学习群公约》再进行创建！");
                }
                break;
            case R.id.my_crowd_agreement:
                AgreementActivity.show(fragment.context, "https://m.studyapp.example/index/Agreement/convention", "番鱼学习群公约");
                break;
        }
    }

    /**
     * Builds a join point from the static part, this fragment and the view. It wraps all three in
     * the closure and lets SingleClickAspect decide whether the click body runs. Any throwable is
     * rethrown unchanged through sneakyThrow.
     */
    @SingleClick
    @OnClick({R.id.create_crowd_tv, R.id.my_crowd_agreement})
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new FriendsCrowdFragment$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * After a successful create, the server message is shown and the host activity is finished. A
     * DestroyCrowdMsg is then posted on the event bus for its subscribers.
     */
    public void getCreateCrowdResult(BaseModel data) {
        ToastView.toast(context, data.getMsg());
        getActivity().finish();
        BusProvider.getBus().post(new DestroyCrowdMsg());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
