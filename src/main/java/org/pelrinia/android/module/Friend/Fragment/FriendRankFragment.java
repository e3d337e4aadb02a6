/*
 * Shows a short, fixed-height friend ranking of ten rows with a link to the full list. On start it
 * loads a cached JSON copy of the last rows from FriendManager, or fills ten placeholder rows when
 * none is cached, then asks the presenter for page one. setData replaces the rows with up to ten
 * results, pads to ten with placeholders, writes the rows back to the cache and tells the
 * load-complete listener; onApiError also tells the listener, so a refresh can finish either way.
 * Row buttons open a chat or send a follow request, and bus messages update a row's follow state
 * by position.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshAttentionStatusMsg;
import org.pelrinia.android.lib.model.FriendManager;
import org.pelrinia.android.module.Friend.Activity.FriendRankListActivity;
import org.pelrinia.android.module.Friend.Adapter.FriendRankAdapter;
import org.pelrinia.android.module.Friend.Model.DayAtteRankListBean;
import org.pelrinia.android.module.Friend.Model.DayAtteRankResult;
import org.pelrinia.android.module.Friend.Model.FriendRankPresenter;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class FriendRankFragment extends XFragment<FriendRankPresenter> {


    @BindView(R.id.friend_rank_recyclerview)
    RecyclerView friendRankRecyclerview;
    @BindView(R.id.look_all_rank_ll)
    LinearLayout lookAllRankLl;

    private List<DayAtteRankListBean> lists;
    private FriendRankAdapter adapter;


    private FriendManager instance;
    /**
     * Row count for both the request and the display; placeholders pad the list up to it.
     */
    private int limit = 10;

    /**
     * Set by a host to learn when a load finishes, on success or on error; may be null.
     */
    onLoadCompleteListener onLoadCompleteListener;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_rank;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        lists = new ArrayList<>();
        // lists must exist before initView hands it to the adapter, and initCache needs the
        // manager.
        instance = FriendManager.getInstance(context);
        initView();
        initCache();
        getData();
    }


    public void initView(){

        adapter = new FriendRankAdapter(context,lists);
        adapter.setType(0);
        // Vertical scrolling is off so rows never scroll inside this list; any scrolling is left
        // to the parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        friendRankRecyclerview.setAdapter(adapter);
        friendRankRecyclerview.setLayoutManager(linearLayoutManager);

        adapter.setOnAttentionListener(new FriendRankAdapter.onAttentionListener() {
            @Override
            public void onAttention(View view, int pos) {
                // Status 1 or 2 opens a chat with that friend; any other value sends a follow
                // request for the row.
                if (lists.get(pos).getMutual_attention() == 2 ||  lists.get(pos).getMutual_attention() == 1 ){
                    ChatActivity.navToChat(getActivity(), lists.get(pos).getIm_id(), 1, lists.get(pos).getNickname(), lists.get(pos).getAvatar(), 0,  lists.get(pos).getUid());
                }else {
                    addAttention(pos);
                }

            }
        });

        BusProvider.getBus()
                .subscribe(this, new RxBus.Callback<RefreshAttentionStatusMsg>() {
                    @Override
                    public void onEvent(RefreshAttentionStatusMsg refreshAttentionStatusMsg) {
                        // The message carries a row position, so it must match this list's current
                        // order.
                        lists.get(refreshAttentionStatusMsg.getPosition()).setMutual_attention(refreshAttentionStatusMsg.getAttention_status());
                        adapter.notifyItemChanged(refreshAttentionStatusMsg.getPosition());
                    }
                });
    }


    private void initCache(){

        // With a cache, its rows are appended as stored, without padding; without one, the list is
        // padded to limit with item type 1 placeholders and that padded list is cached, so the
        // next start takes the first branch. Callers clear lists first, so the padding adds all
        // ten rows.
        if (!TextUtils.isEmpty(instance.getRankFriendList())){
            List<DayAtteRankListBean> friendRankList = JSON.parseArray(instance.getRankFriendList(), DayAtteRankListBean.class);
            lists.addAll(friendRankList);
            adapter.notifyDataSetChanged();
        }else {
            int complete = limit - lists.size();
            if (complete > 0){
                for(int i =0;i<complete;i++){
                    DayAtteRankListBean lis = new DayAtteRankListBean();
                    lis.setItemType(1);
                    lists.add(lis);
                }
            }
            adapter.notifyDataSetChanged();
            instance.updateRankFriendList(JSON.toJSONString(lists));
        }
    }


    private void getData(){

        Map<String,String> map = new HashMap<>();
        // Always asks for page 1 with limit rows; the "attr" value 1 is passed as is.
        map.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        map.put("page","1");
        map.put("limit",""+limit);
        map.put("attr","1");
        getP().getFriendDayAtteRank(context,map);

    }





    public  void addAttention(int pos){
        Map<String,String> map = new HashMap<>();
        map.put("from_uid",""+AccountManager.getInstance(context).getAccount().getUid());
        map.put("to_uid",""+lists.get(pos).getUid());
        getP().addAttentionPersonal(context,map,pos);

    }

    public void cancelAttention(int pos){
        Map<String,String> map = new HashMap<>();
        map.put("from_uid",""+AccountManager.getInstance(context).getAccount().getUid());
        map.put("to_uid",""+lists.get(pos).getUid());
        getP().cancelAttentionPersonal(context,map,pos);
    }


    public void setData(DayAtteRankResult data){
        lists.clear();
        // A null result or an empty list hides the see-all link; a non-empty one shows it.
        // Example: 14 results keep the first 10; 3 results keep 3, and the padding below adds 7
        // placeholders.
        if (data.getResult() != null){
            if (data.getResult().getList() != null && data.getResult().getList().size()>0){
                int dataSize  = Math.min(data.getResult().getList().size(),  limit);
                for(int i = 0;i<dataSize;i++){
                    lists.add(data.getResult().getList().get(i));
                }
                lookAllRankLl.setVisibility(View.VISIBLE);
            }else {
                lookAllRankLl.setVisibility(View.GONE);
            }
        }else {
            lookAllRankLl.setVisibility(View.GONE);

        }
        int complete = limit - lists.size();
        if (complete > 0){
            for(int i =0;i<complete;i++){
                DayAtteRankListBean lis = new DayAtteRankListBean();
                lis.setItemType(1);
                lists.add(lis);
            }
        }
        adapter.notifyDataSetChanged();
        // The cache holds the padded list, placeholders included, which initCache later reloads
        // unchanged.
        instance.updateRankFriendList(JSON.toJSONString(lists));

        // Runs even when the result was empty, so a waiting refresh still ends.
        if (onLoadCompleteListener != null){
            onLoadCompleteListener.onLoadComplete();
        }

    }


    /**
     * followPosition 1 marks the row at index type as followed (status 1); any other value resets
     * it to 0. The whole list is redrawn rather than just the one row.
     */
    public void getResultPersnal(int followPosition,int type){
        if (followPosition == 1){
            lists.get(type).setMutual_attention(1);
            adapter.notifyDataSetChanged();
        }else {
            lists.get(type).setMutual_attention(0);
            adapter.notifyDataSetChanged();
        }
    }



    public void onRefresh() {
        // Clearing first lets initCache rebuild the rows from the cache or from ten placeholders
        // before the fresh request.
        lists.clear();
        initCache();
        getData();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops bus messages from touching lists and the adapter after the view
        // is gone.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);

        // Ends a pending refresh on failure and leaves the current rows as they are.
        if (onLoadCompleteListener != null){
            onLoadCompleteListener.onLoadComplete();
        }

    }



    @SingleClick
    @OnClick({R.id.look_all_rank_ll})
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.look_all_rank_ll:
                // The only bound click; it opens the full ranking list.
                FriendRankListActivity.show(context);
                break;

        }
    }

    @Override
    public FriendRankPresenter newP() {
        return new FriendRankPresenter();
    }

    public void setOnLoadCompleteListener(FriendRankFragment.onLoadCompleteListener onLoadCompleteListener) {
        this.onLoadCompleteListener = onLoadCompleteListener;
    }

    public FriendRankFragment.onLoadCompleteListener getOnLoadCompleteListener() {
        return onLoadCompleteListener;
    }

    public interface onLoadCompleteListener{
        void onLoadComplete();
    }
}
