/*
 * Shows a paged list of a user's dynamics in a SuperRecyclerView, with a header that holds an
 * empty-state view and a private-state view. initData reads the arguments and builds the header,
 * adapter and listeners. For another user's list it first asks the presenter for view permission
 * and loads data only if allowed; otherwise it loads at once. Requests of 15 items go through
 * UserDynamicPresent, which calls back setData, sendCommentResult, getFindPermissionResult or
 * onApiError. The page counter and the lists backing the adapter are shared by every loader, tap
 * handler and RxBus handler, and each change is followed by notifyDataSetChanged.
 */
package org.pelrinia.android.module.User.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.ClearCumFavSuccess;
import org.pelrinia.android.lib.Message.ClearDynamicSuccess;
import org.pelrinia.android.lib.Message.CumFavSuccess;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.TransmitSuccess;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.User.Adapter.UserDynamicAdapter;
import org.pelrinia.android.module.User.Model.FindPermissionBean;
import org.pelrinia.android.module.User.Model.UserDynamicList;
import org.pelrinia.android.module.User.Model.UserDynamicResult;
import org.pelrinia.android.module.User.present.UserDynamicPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

/**
 * As the recycler's loading listener, pull-to-refresh resets page to 1 and load-more advances it
 * before both call getData, so page always names the page just requested.
 */
public class UserDynamicFragment extends XFragment<UserDynamicPresent> implements SuperRecyclerView.LoadingListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.user_dynamic_recycler)
    SuperRecyclerView userDynamicRecycler;
    /**
     * A 1-based page number sent with each request; setData treats page 1 as replace-the-list and
     * any later page as append.
     */
    private int page = 1;//加载页数
    private int dataPage = 1;
    private String type;
    /**
     * The same list instance is handed to the adapter in initView, so rows are changed by mutating
     * it in place; reassigning it would detach the adapter.
     */
    private List<UserDynamicList> lists;
    /**
     * Empty or null means the signed-in user's own list; otherwise the uid whose dynamics are
     * shown and whose permission is checked.
     */
    private String mTo_uid;
    private UserDynamicAdapter mUserDynamicAdapter;
    private UserDynamicHeaderViewHolder viewHolder;
    //回复弹框
    private ReplyBbsPopWindows replyBbsPopWindows;
    /**
     * Row of the most recent like or unlike request; only written in the code shown here.
     */
    private int likePos;
    /**
     * Time of the last handled like tap, used to ignore taps within 500 ms of it.
     */
    private long lastClickTime;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires an arguments bundle carrying "type"; without one this throws, and a null type
        // makes the later type.equals calls throw.
        type = getArguments().getString("type");
        mTo_uid = getArguments().getString("to_uid");
        // The header holder must exist before initView, which adds its headerView to the adapter.
        viewHolder = new UserDynamicHeaderViewHolder();
        lists = new ArrayList<>();
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        initView();
        initEventBus();
        // For another user's list, loading waits on the permission result so a private list never
        // requests rows.
        if(!TextUtils.isEmpty(mTo_uid)){
            getFindPermission();
        }else {
            getData(true);
        }
    }
    private void initEventBus(){
        // Only the own list reloads from page 1 when a TimeTodoInfo event arrives.
        if(TextUtils.isEmpty(mTo_uid)) {
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeTodoInfo>() {
                @Override
                public void onEvent(TimeTodoInfo fileBean) {
                    page = 1;
                    getData(true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering this subscriber drops every subscription made with this, including the
        // ones from setUserVisibleHint, so events stop reaching a destroyed fragment.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }
    private void initView() {
        mUserDynamicAdapter = new UserDynamicAdapter(getActivity(),lists,type);
        mUserDynamicAdapter.addHeaderView(viewHolder.headerView);
        userDynamicRecycler.setAdapter(mUserDynamicAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        userDynamicRecycler.setRefreshEnabled(true);
        userDynamicRecycler.setLoadMoreEnabled(true);
        userDynamicRecycler.setLoadingListener(this);
        userDynamicRecycler.setLayoutManager(linearLayoutManager);
        mUserDynamicAdapter.setBbsinfoListener(new UserDynamicAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int pos) {
                // A row whose diary or diary user is null is skipped, because every detail call
                // below reads the user's nickname, avatar and sign.
                if(lists.get(pos).getDiary() == null||lists.get(pos).getDiary().getUser()==null){
                    return;
                }
                // Type 1 opens the detail with the diary's own images, content and topic. Type 4
                // also passes the origin diary's images, content, topic and author nickname. When
                // the origin is null, empty lists and empty strings take their place.
                if(lists.get(pos).getType()==1){
                    BbsInfoActivity.show(getActivity(), lists.get(pos).getDynamic_id() + "",
                            lists.get(pos).getType(), lists.get(pos).getDiary().getImg_arr(),
                            lists.get(pos).getDiary().getContent(), lists.get(pos).getDiary().getTopic(),
                            lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                            lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(),
                            lists.get(pos).getTime_stamp(),lists.get(pos).getDiary().getForward_nums(),
                            lists.get(pos).getDiary().getFav_nums());

                }else if(lists.get(pos).getType()==4){
                    if(lists.get(pos).getOrigin_diary()!=null){
                        BbsInfoActivity.show(getActivity(), lists.get(pos).getDynamic_id() + "",
                                lists.get(pos).getType(), lists.get(pos).getOrigin_diary().getImg_arr(), lists.get(pos).getDiary().getContent(), lists.get(pos).getOrigin_diary().getContent(), lists.get(pos).getDiary().getTopic(),
                                lists.get(pos).getOrigin_diary().getTopic(), lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getOrigin_diary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                                lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(),
                                lists.get(pos).getTime_stamp(),lists.get(pos).getDiary().getForward_nums(),
                                lists.get(pos).getDiary().getFav_nums());
                    }else {
                        ArrayList<ImageModel> img_arr = new ArrayList<>();
                        ArrayList<BbsTopicBean> origin_img_arr = new ArrayList<>();
                        BbsInfoActivity.show(getActivity(), lists.get(pos).getDynamic_id() + "",
                                lists.get(pos).getType(), img_arr, lists.get(pos).getDiary().getContent(), "", lists.get(pos).getDiary().getTopic(),
                                origin_img_arr, lists.get(pos).getDiary().getUser().getNickname(), "", lists.get(pos).getDiary().getUser().getAvatar(),
                                lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(),
                                lists.get(pos).getTime_stamp(),lists.get(pos).getDiary().getForward_nums(),
                                lists.get(pos).getDiary().getFav_nums());
                    }
                }
            }
        });
        mUserDynamicAdapter.setBbsTopicListener(new UserDynamicAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int pos, String topic_id) {
                // Same null guard as the detail tap; the topic tap opens the detail with the
                // tapped topic_id and a fixed type of 1.
                if(lists.get(pos).getDiary() == null||lists.get(pos).getDiary().getUser()==null){
                    return;
                }
                BbsInfoActivity.show(context, topic_id + "", 1,
                        lists.get(pos).getDiary().getImg_arr(),
                        lists.get(pos).getDiary().getContent(), lists.get(pos).getDiary().getTopic(),
                        lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                        lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(),
                        lists.get(pos).getTime_stamp(),lists.get(pos).getDiary().getForward_nums(),
                        lists.get(pos).getDiary().getFav_nums());
            }
        });
        mUserDynamicAdapter.setLikeListener(new UserDynamicAdapter.likeListener() {
            @Override
            public void onLikeStatus(int pos) {
                // Debounce example: a handled tap at t=1000 sets lastClickTime to 1000. A tap at
                // t=1300 is dropped because 300 < 500, and a tap at t=1600 goes through.
                if (System.currentTimeMillis() - lastClickTime < 500){
                    return;
                }
                // In both branches a null diary makes the tap a no-op that still counts for the
                // 500 ms window.
                if(type.equals("1") && lists.get(pos).getDiary()!=null){
                    // The own list ("1") reads like_status and other lists read
                    // tourist_like_status. A status of 1 means already liked, so the tap cancels;
                    // any other value adds a like.
                    if(lists.get(pos).getDiary().getLike_status()==1){
                        cancelLike(pos);
                    }else {
                        addLike(pos);
                    }
                }else {
                    if( lists.get(pos).getDiary()!=null){
                        if(lists.get(pos).getDiary().getTourist_like_status()==1){
                            cancelLike(pos);
                        }else {
                            addLike(pos);
                        }
                    }
                }
                lastClickTime = System.currentTimeMillis();
            }
        });
        mUserDynamicAdapter.setTrannsmitListener(new UserDynamicAdapter.trannsmitListener() {
            @Override
            public void onTrannsmitStatus(int pos,String dynamicId,String diaryId) {
                TransmitActivity.show(context,dynamicId,diaryId);
            }
        });
        mUserDynamicAdapter.setOnSendCommentListener(new UserDynamicAdapter.onSendCommentListener() {
            @Override
            public void onSendComment(int pos) {
                // A missing diary or user shows a toast and opens no reply box, since the reply
                // hint needs the user's nickname.
                if(lists.get(pos).getDiary() == null||lists.get(pos).getDiary().getUser()==null){
                    ToastView.toast(context,"抱歉，该帖子已被删除");
                    return;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks for the soft keyboard even without a focused text field, so it
                // is up as the reply box opens.
                inputMethodManager.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                // The send listener is replaced on each tap, so the pos it captures is always the
                // row last tapped.
                replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
                    @Override
                    public void sendComment(String content, int diaryId, int dynamicId) {
                        Map<String, String> map = new HashMap<>();
                        map.put("uid",
                                AccountManager.getInstance(context).getAccount().getUid() + "");
                        map.put("diary_id", diaryId + "");
                        map.put("dynamic_id", dynamicId + "");
                        map.put("content", content);
                        // The row position travels through the presenter and comes back as
                        // position in sendCommentResult.
                        getP().sendComment(getActivity(), map,"",pos);
                        if (replyBbsPopWindows.isShowing()) {
                            // The box is dismissed only if still showing, right after the request
                            // is handed to the presenter.
                            replyBbsPopWindows.dismiss();
                        }
                    }
                });
                // The pop window receives the diary id, the hint text and the dynamic id, and
                // these ids come back as the diaryId and dynamicId of sendComment.
                replyBbsPopWindows.setUserInfo(lists.get(pos).getDiary().getDiary_id(),
                        "评论 " + lists.get(pos).getDiary().getUser().getNickname(), 1,
                        lists.get(pos).getDynamic_id());
            }
        });
    }
    /**
     * Sends message code 1507 with imId. If the row's diary id still equals the result's diary id,
     * a comment built from the result and the signed-in account is appended, and the count goes up
     * by one, for example 4 to 5. Integer.parseInt throws on ids that are not numeric. The success
     * toast and input clearing happen even when no row matches.
     */
    public void sendCommentResult(SendCommentResult result, String imId,int position) {
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1507, imId);
        if(lists.get(position).getDiary().getDiary_id()==Integer.parseInt(result.getResult().getDiary_id())) {
            AttentionCommentBean attentionCommentBean = new AttentionCommentBean();
            attentionCommentBean.setAuthor_uid(result.getResult().getAuthor_uid());
            attentionCommentBean.setContent(result.getResult().getContent());
            attentionCommentBean.setCreate_time(result.getResult().getCreate_time());
            attentionCommentBean.setDiary_id(Integer.parseInt(result.getResult().getDiary_id()));
            attentionCommentBean.setDynamic_id(Integer.parseInt(result.getResult().getDynamic_id()));
            attentionCommentBean.setId(Integer.parseInt(result.getResult().getId()));
            attentionCommentBean.setUid(Integer.parseInt(result.getResult().getUid()));
            attentionCommentBean.setUpdate_time(result.getResult().getUpdate_time());
            AttentionCommentBean.UserBeanXX commentUser = new AttentionCommentBean.UserBeanXX();
            commentUser.setAvatar(AccountManager.getInstance(context).getAccount().getAvatar());
            commentUser.setIm_id(imId);
            commentUser.setNickname(AccountManager.getInstance(context).getAccount().getNickname());
            commentUser.setSex(AccountManager.getInstance(context).getAccount().getSex());
            commentUser.setSign(AccountManager.getInstance(context).getAccount().getSign());
            commentUser.setUid(AccountManager.getInstance(context).getAccount().getUid());
            commentUser.setUsername(AccountManager.getInstance(context).getAccount().getUsername());
            attentionCommentBean.setUser(commentUser);
            lists.get(position).getDiary().getComments().add(attentionCommentBean);
            int cmnt_nums = lists.get(position).getDiary().getCmnt_nums();
            lists.get(position).getDiary().setCmnt_nums(cmnt_nums + 1);
            mUserDynamicAdapter.notifyDataSetChanged();
        }
        ToastView.toast(context, "评论成功！");
        // Clearing the input keeps the posted text from showing the next time the box opens.
        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
    }
    private void getFindPermission(){
        Map<String,String> map = new HashMap<>();
        // Asks about the signed-in uid's access to to_uid's items for permission types "4"; the
        // answer arrives in getFindPermissionResult.
        map.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        map.put("to_uid",mTo_uid+"");
        map.put("types","4");
        getP().getFindPermission(context,map);
    }
    public void getFindPermissionResult(FindPermissionBean bean) {
        // A null result changes nothing, so no data is loaded and neither header view is shown.
        if(bean.getResult()!=null){
            if(bean.getResult().getIs_look()==1){
                getData(true);
            }else {//私密
                // A private list turns off both gestures so no page is ever requested, hides the
                // empty view and shows the private view.
                userDynamicRecycler.setRefreshEnabled(false);
                userDynamicRecycler.setLoadMoreEnabled(false);
                viewHolder.notDynamicRl.setVisibility(View.GONE);
                viewHolder.dynamicPrivateRl.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Both like calls send the same dynamic_id, diary_id and uid parameters and differ only in the
     * presenter method; getDiary must be non-null, which the tap handler checks.
     */
    public void addLike(int pos){
        likePos = pos;
        Map<String,String> params = new HashMap<>();
        params.put("dynamic_id",lists.get(pos).getDynamic_id()+"");
        params.put("diary_id",lists.get(pos).getDiary().getDiary_id()+"");
        params.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        getP().addLike(getActivity(),params);
    }
    public void cancelLike(int pos){
        likePos = pos;
        Map<String,String> params = new HashMap<>();
        params.put("dynamic_id",lists.get(pos).getDynamic_id()+"");
        params.put("diary_id",lists.get(pos).getDiary().getDiary_id()+"");
        params.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        getP().cancelLike(getActivity(),params);
    }
    public void getLikeResult(BaseModel baseModel,int pos) {
    }

    @Override
    public UserDynamicPresent newP() {
        return new UserDynamicPresent();
    }

    /**
     * When the network state is -1 no request is sent; both spinners are stopped here and a
     * load-more's page is stepped back. b is only passed through to the presenter.
     */
    public void getData(boolean b) {
        // A network state of -1 sends no request.
        if (NetUtil.getNetWorkState(getActivity()) != -1) {
            int mPage = page;
            // Own list: uid is the signed-in user. Other list: uid is mTo_uid and tourist_uid is
            // the signed-in user. This check tests only for null, unlike the TextUtils.isEmpty
            // checks in initData and initEventBus.
            if(mTo_uid==null){
                Map<String, String> params = new HashMap<>();
                params.put("page", page + "");
                // The limit of 15 must match the size check in setData that detects the last page.
                params.put("limit", "15");
                params.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
                getP().getUserDynamicList(getActivity(), params,b);
            }else {
                Map<String, String> params = new HashMap<>();
                params.put("page", page + "");
                params.put("limit", "15");
                params.put("uid", mTo_uid + "");
                params.put("tourist_uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
                getP().getUserDynamicList(getActivity(), params,b);
            }
        } else {
            // Stepping back undoes onLoadMore's increment, so the next load-more asks for the same
            // page. For example, page 3 after a failed load-more becomes 2 again, and the next
            // onLoadMore requests 3. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            // Both spinners stop because no callback will arrive to stop them.
            userDynamicRecycler.completeRefresh();
            userDynamicRecycler.completeLoadMore();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setData(UserDynamicResult userDynamicList, boolean b) {
        userDynamicRecycler.completeLoadMore();
        userDynamicRecycler.completeRefresh();
        // A first page replaces the list and turns load-more back on in case the last page had
        // turned it off.
        if (page == 1) {
            if (!lists.isEmpty()) {
                lists.clear();
            }
            userDynamicRecycler.setLoadMoreEnabled(true);

        }
        // The empty header shows only when page 1 has no rows; other users' lists ("2") also get
        // different text.
        if ((userDynamicList.getResult().getDynamic() == null || userDynamicList.getResult().getDynamic().size() == 0) && page == 1) {
            viewHolder.notDynamicRl.setVisibility(View.VISIBLE);
            if(type.equals("2")){
                viewHolder.notDynamicBtn.setText("对方还没有发布动态~");
            }
        } else {
            viewHolder.notDynamicRl.setVisibility(View.GONE);
        }
        // A page shorter than the limit is the last one. For example, 9 rows < 15 turns load-more
        // off, while exactly 15 leaves it on and the next request may come back empty.
        if (userDynamicList.getResult().getDynamic() != null && userDynamicList.getResult().getDynamic().size() < 15) {
            userDynamicRecycler.setLoadMoreEnabled(false);
        }
        // Rows are appended after the page-1 clear, so page 2 adds to page 1's rows.
        if (userDynamicList.getResult().getDynamic() != null && userDynamicList.getResult().getDynamic().size() > 0) {
            viewHolder.notDynamicRl.setVisibility(View.GONE);
            lists.addAll(userDynamicList.getResult().getDynamic());
            mUserDynamicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Guards setUserVisibleHint, which can run many times, so each event type is subscribed only
     * once.
     */
    private boolean busSubscribed;

    /**
     * From the first time the fragment is visible, like, comment, forward and delete events from
     * other screens are applied to matching rows (subscribed once). Rows match by diary id compared as a string.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !busSubscribed) {
            busSubscribed = true;
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess event) {
                    // Matches rows by diary id as a string. The own list sets like_status and
                    // other lists set tourist_like_status. The count carried in the event's
                    // cmnt_nums is parsed and stored as fav_nums.
                    if(type.equals("1")){
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                                lists.get(i).getDiary().setLike_status(1);
                                String cmnt_nums = event.getCmnt_nums();
                                lists.get(i).getDiary().setFav_nums(Integer.parseInt(cmnt_nums));
                                mUserDynamicAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                                lists.get(i).getDiary().setTourist_like_status(1);
                                String cmnt_nums = event.getCmnt_nums();
                                lists.get(i).getDiary().setFav_nums(Integer.parseInt(cmnt_nums));
                                mUserDynamicAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess event) {
                    // Mirror of the like handler: sets the matching status to 0 and stores the
                    // event's count as fav_nums.
                    if(type.equals("1")) {
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                                lists.get(i).getDiary().setLike_status(0);
                                String cmnt_nums = event.getCmnt_nums();
                                lists.get(i).getDiary().setFav_nums(Integer.parseInt(cmnt_nums));
                                mUserDynamicAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                                lists.get(i).getDiary().setTourist_like_status(0);
                                String cmnt_nums = event.getCmnt_nums();
                                lists.get(i).getDiary().setFav_nums(Integer.parseInt(cmnt_nums));
                                mUserDynamicAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
                @Override
                public void onEvent(CumFavSuccess event) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                            String cmnt_nums = event.getCmnt_nums();
                            // The comment count becomes the event's value plus one, for example
                            // "7" gives 8.
                            lists.get(i).getDiary().setCmnt_nums(Integer.parseInt(cmnt_nums) + 1);
                            mUserDynamicAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
                @Override
                public void onEvent(TransmitSuccess event) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                            // Each matching row's forward count grows by one.
                            int forward_nums = lists.get(i).getDiary().getForward_nums();
                            lists.get(i).getDiary().setForward_nums(forward_nums + 1);
                            mUserDynamicAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearDynamicSuccess>() {
                @Override
                public void onEvent(ClearDynamicSuccess event) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                            // The matching row is removed from the shared list in place.
                            lists.remove(i);
                            mUserDynamicAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCumFavSuccess>() {
                @Override
                public void onEvent(ClearCumFavSuccess event) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getDiary() != null && (lists.get(i).getDiary().getDiary_id() + "").equals(event.getDiary_id())) {
                            // Inside the row with the event's diary id, each comment whose id
                            // equals the event id is removed and the comment count drops by one
                            // per removal.
                            for (int j = 0; j < lists.get(i).getDiary().getComments().size(); j++) {
                                if ((lists.get(i).getDiary().getComments().get(j).getId() + "").equals(event.getId())){
                                    lists.get(i).getDiary().getComments().remove(j);
                                    int cmnt_nums = lists.get(i).getDiary().getCmnt_nums();
                                    lists.get(i).getDiary().setCmnt_nums(cmnt_nums-1);
                                    mUserDynamicAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                }
            });
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Stops both spinners on a failed request; page is not changed here.
        userDynamicRecycler.completeRefresh();
        userDynamicRecycler.completeLoadMore();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, so setData replaces the list instead of appending.
        page = 1;
        getData(false);

    }

    @Override
    public void onLoadMore() {
        // Pre-incrementing makes getData request the next page; getData steps it back if the
        // device is offline.
        ++page;
        getData(false);
    }

    /**
     * Header holder: inflates user_dynamic_header without a parent and binds its four views with
     * ButterKnife. It reads the fragment's context field, so it must be built after that is set.
     */
    public class UserDynamicHeaderViewHolder {
        private View headerView;
        @BindView(R.id.not_dynamic_img)
        ImageView notDynamicImg;
        @BindView(R.id.not_dynamic_rl)
        RelativeLayout notDynamicRl;
        @BindView(R.id.not_dynamic_btn)
        TextView notDynamicBtn;
        @BindView(R.id.dynamic_private_rl)
        RelativeLayout dynamicPrivateRl;
        public UserDynamicHeaderViewHolder() {
            headerView = LayoutInflater.from(context).inflate(R.layout.user_dynamic_header, null);
            ButterKnife.bind(this, headerView);
        }
    }
}
