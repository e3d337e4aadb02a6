/*
 * Shows a fixed-length list of friends' study rooms and lets a row open the matching room screen.
 * initData creates the adapter over lists, fills it at once from the JSON cached in FriendManager
 * (or from placeholder rows when nothing is cached), and then asks the presenter for the first
 * page. setData replaces the rows with the server result, pads them back to limit, writes the new
 * list to the cache and notifies onLoadCompleteListener. onApiError notifies the listener too, so
 * it hears the end of every load. A tap on the look-all link passes through SingleClickAspect
 * before its body runs.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.FriendManager;
import org.pelrinia.android.module.Friend.Activity.FriendStudyListActivity;
import org.pelrinia.android.module.Friend.Adapter.FriendStudyAdapter;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Friend.Model.FriendStudyResult;
import org.pelrinia.android.module.Friend.Presenter.FriendStudyPresenter;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class FriendStudyFragment extends XFragment<FriendStudyPresenter> {
    /**
     * Join-point description for onClick, built once by the static initializer. onClick passes it
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    @BindView(R.id.friend_study_recyclerview)
    RecyclerView friendStudyRecyclerview;
    @BindView(R.id.data_content_rl)
    LinearLayout dataContentRl;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    @BindView(R.id.look_all_study)
    TextView lookAllStudy;
    @BindView(R.id.look_all_study_ll)
    LinearLayout lookAllStudyLl;

    /**
     * The adapter's backing list. It is changed in place, so the adapter sees each change after
     * notifyDataSetChanged.
     */
    private List<FriendStudyListBean> lists;
    private FriendStudyAdapter friendStudyAdapter;
    private long delayMillis;
    onLoadCompleteListener onLoadCompleteListener;
    private boolean isInit=false;
    private FriendManager instance;
    /**
     * Row count for both the request and the display. Results beyond it are dropped, and shorter
     * results are padded up to it.
     */
    private int limit=10;

    static {
        // Runs when the class loads, before any instance can receive a click.
        preClinit();
    }

    // 构建 onClick 的切点信息，供 SingleClickAspect 使用
    private static void preClinit() {
        Factory factory = new Factory("FriendStudyFragment.java", FriendStudyFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Friend.Fragment.FriendStudyFragment",
                        "android.view.View", "view", "", "void"), 187);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lists=new ArrayList<>();
        instance = FriendManager.getInstance(context);
        initView();
        initCache();
        getData();
    }


    public void initView(){
        friendStudyAdapter = new FriendStudyAdapter(context, lists);
        // The list never scrolls vertically on its own, so any vertical scrolling has to come from
        // an enclosing view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        friendStudyRecyclerview.setAdapter(friendStudyAdapter);
        friendStudyRecyclerview.setLayoutManager(layoutManager);
        friendStudyAdapter.setOnTogetherRoomListener(new FriendStudyAdapter.onTogetherRoomListener() {
            @Override
            public void onTogetherRoom(FriendStudyListBean studyListBean) {
                // Type 2 opens the timing room and type 1 opens the live room. Any other type does
                // nothing.
                if (studyListBean.getType() == 2) {
                    TimingRoomActivity.show(context, "" + studyListBean.getRoom_id());
                } else if (studyListBean.getType() == 1) {
                    RoomLiveActivity.show(context, "" + studyListBean.getRoom_id());
                }
            }
        });
    }



    private void initCache() {
        // A cached list is shown as it is. Otherwise placeholder rows (item type 1) are shown and
        // cached, so the next start takes the first branch.
        if (!TextUtils.isEmpty(instance.getStudyFriendList())){
            List<FriendStudyListBean> beanList = JSON.parseArray(instance.getStudyFriendList(), FriendStudyListBean.class);
            lists.addAll(beanList);
            friendStudyAdapter.notifyDataSetChanged();
        }else {
            // lists is empty when this runs from initData or onRefresh, so size equals limit; with
            // limit 10 that is 10 placeholders.
            int size = limit - lists.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    FriendStudyListBean timeItemBean = new FriendStudyListBean();
                    timeItemBean.setItemType(1);
                    lists.add(timeItemBean);
                }
            }
            friendStudyAdapter.notifyDataSetChanged();
            instance.updateStudyFriendList(JSON.toJSONString(lists));
        }

    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        // Always asks for the first page, because this view shows at most limit rows and has no
        // paging.
        map.put("page", "1");
        map.put("limit", limit + "");
        getP().getFriendStudyList(context, map);
    }

    public void setData(FriendStudyResult studyResult) {
        // Server data replaces whatever the cache or the placeholders put there.
        lists.clear();
        isInit=true;
        if (studyResult.getResult() != null) {
            if (studyResult.getResult().getList() != null && studyResult.getResult().getList().size() > 0) {
                dataContentRl.setVisibility(View.VISIBLE);
                noDataRl.setVisibility(View.GONE);
                // Takes at most limit items: with 14 results and a limit of 10, only the first 10
                // are shown.
                int min = Math.min(studyResult.getResult().getList().size(), limit);
                int recommendCount = 0;
                for (int i = 0; i < min; i++) {
                    lists.add(studyResult.getResult().getList().get(i));
                    if (studyResult.getResult().getList().get(i).getIs_recomond() == 1) {
                        recommendCount++;
                    }
                }
                // The look-all link shows only when the shown rows contain no item with
                // is_recomond equal to 1. It stays hidden when any such item is present, and when
                // the result is empty or missing.
                if (recommendCount > 0) {
                    lookAllStudyLl.setVisibility(View.GONE);
                } else {
                    lookAllStudyLl.setVisibility(View.VISIBLE);
                }
            } else {
                lookAllStudyLl.setVisibility(View.GONE);
            }
        } else {
            lookAllStudyLl.setVisibility(View.GONE);
        }

        // Pads with placeholder rows up to limit: 3 results give 7 placeholders, and an empty or
        // missing result gives 10.
        int size = limit - lists.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                FriendStudyListBean timeItemBean = new FriendStudyListBean();
                timeItemBean.setItemType(1);
                lists.add(timeItemBean);
            }
        }

        friendStudyAdapter.notifyDataSetChanged();
        // Cached so the next initCache shows this result before the network answers.
        instance.updateStudyFriendList(JSON.toJSONString(lists));
        if (onLoadCompleteListener !=null){
            onLoadCompleteListener.onLoadComplete();
        }
    }

    /**
     * Shows the cache first and then fetches again; setData clears and refills the list when the
     * response arrives.
     */
    public void onRefresh() {
        lists.clear();
        initCache();
        getData();
    }

    /**
     * Body of the click handling, reached only through the closure's run method. Ids other than
     * look_all_study_ll are ignored.
     */
    static final void onClickAroundBody(FriendStudyFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.look_all_study_ll:
                FriendStudyListActivity.show(fragment.context);
                break;
        }
    }

    @SingleClick
    @OnClick({R.id.look_all_study_ll})
   public void onClick(View view){
        try {
            // The join point carries this fragment and the clicked view. The args order (fragment,
            // view, join point) must match the indices the closure reads.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new FriendStudyFragmentOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect leave onClick without being declared. This throw
            // statement is never reached because sneakyThrow does not return.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
        // Also reported on failure, so a listener hears the end of a load whether or not data
        // arrived.
        if (onLoadCompleteListener !=null){
            onLoadCompleteListener.onLoadComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_study;
    }


    @Override
    public FriendStudyPresenter newP() {
        return new FriendStudyPresenter();
    }


    public interface onLoadCompleteListener{
        void onLoadComplete();
    }

    public void setOnLoadCompleteListener(onLoadCompleteListener onLoadCompleteListener) {
        this.onLoadCompleteListener=onLoadCompleteListener;
    }

    public onLoadCompleteListener getOnLoadCompleteListener() {
        return onLoadCompleteListener;
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T does nothing at runtime, so the original
        // Throwable is rethrown unchanged, whether checked or not.
        throw (T) thrown;
    }

}
