/*
 * Shows a paged list of liked diary posts: the current user's own (type "1"), or another user's
 * (type "2"), where a non-empty to_uid is first checked through a privacy lookup. initData builds
 * the header holder and adapter, then either asks the UserLikePresent from getP() for permission
 * or loads page 1. The presenter answers through the public methods here, such as setData,
 * getFindPermissionResult, setShareResult, getResult and sendCommentResult, which update the
 * shared lists and refresh the adapter. Sharing runs onshare, setShareResult, CheckPermission and
 * Share in that order. Bus events subscribed the first time the fragment is visible keep counts
 * and removals in step until onDestroy unregisters them.
 */
package org.pelrinia.android.module.User.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.rxbus.RxBus;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.User.Adapter.MyNoteLikeAdapter;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;
import org.pelrinia.android.module.User.Model.DynamicLikeResult;
import org.pelrinia.android.module.User.Model.FindPermissionBean;
import org.pelrinia.android.module.User.present.UserLikePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class UserLikeFragment extends XFragment<UserLikePresent> implements SuperRecyclerView.LoadingListener{

    /**
     * Holds the header with the empty-list panel and the private-list panel. It must exist before
     * initView runs, because initView adds its headerView to the adapter.
     */
    private UserLikeHeaderViewHolder viewHolder;
    @BindView(R.id.user_like_recyclerview)
    SuperRecyclerView userLikeRecyclerview;
    @BindView(R.id.user_like_lay)
    LinearLayout userLikeLay;
    /**
     * 1-based page number sent with each request. onRefresh resets it to 1 and onLoadMore adds
     * one; a failed later page is stepped back by getData or onListAPiError.
     */
    private int page = 1;
    private MyNoteLikeAdapter mUserLikeAdapter;
    /**
     * Backing list handed to the adapter. Adapter position p maps to index p - 1, so position 1 is
     * lists.get(0).
     */
    private List<DynamicLikeBean> lists;
    private String type;//1 点赞收藏。 2 他的日记--他的喜欢
    private String mTo_uid;//他的id
    private ReplyBbsPopWindows replyBbsPopWindows;//弹软键盘用的
    private AccountManager accountManager;
    /**
     * dynamic_id of the item being shared, saved in onshare and read later by Share.
     */
    private String shareId;
    private long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_like;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewHolder = new UserLikeHeaderViewHolder();
        lists = new ArrayList<>();
        // Precondition: the arguments carry "type". getString returns null for a missing key, and
        // equals would then throw.
        type = getArguments().getString("type");
        if (type.equals("2")){
            // Only type "2" reads to_uid. For type "1", mTo_uid stays null, so the list loads
            // directly without the privacy check.
            mTo_uid = getArguments().getString("to_uid");
        }
        accountManager = AccountManager.getInstance(getActivity());
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());//实例化弹软键盘的对象
        // Runs after viewHolder and lists exist, since it hands both to the adapter.
        initView();

        if (!TextUtils.isEmpty(mTo_uid)){
            getFindPermission();
        }else {
            getData(true);
        }
    }

    /**
     * Asks whether the current user may see mTo_uid's list, with "types" set to "3". The answer
     * arrives in getFindPermissionResult.
     */
    private void getFindPermission() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("uid",""+ AccountManager.getInstance(context).getAccount().getUid());
        mapParams.put("to_uid",""+mTo_uid);
        mapParams.put("types","3");
        getP().getFindPermission(context,mapParams);
    }

    /**
     * 获取好友隐私权限
     * @param findPermissionBean
     */
    public void getFindPermissionResult(FindPermissionBean findPermissionBean) {
        // A null result leaves the list unloaded and both panels unchanged.
        if (findPermissionBean.getResult()!=null) {
            // An is_look of 1 grants access: the private panel is hidden and page 1 is loaded. Any
            // other value disables pull and load-more, hides the empty placeholder and shows only
            // the private panel.
            if (findPermissionBean.getResult().getIs_look() == 1) {
                viewHolder.dynamicPrivateRl.setVisibility(View.GONE);
                getData(true);
            } else {
                userLikeRecyclerview.setLoadMoreEnabled(false);//不能刷新
                userLikeRecyclerview.setRefreshEnabled(false);
                viewHolder.notLikeRl.setVisibility(View.GONE);
                viewHolder.dynamicPrivateRl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        // Adapter mode 1 is used for the own list (no to_uid) and mode 2 for another user's list.
        if (TextUtils.isEmpty(mTo_uid)){
            mUserLikeAdapter = new MyNoteLikeAdapter(getActivity(), lists,1);
        }else {
            mUserLikeAdapter = new MyNoteLikeAdapter(getActivity(), lists,2);
        }
        // The header is added before the adapter is attached. The item callbacks below treat
        // positions as one past the list index and subtract one.
        mUserLikeAdapter.addHeaderView(viewHolder.headerView);
        userLikeRecyclerview.setAdapter(mUserLikeAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        userLikeRecyclerview.setLayoutManager(linearLayoutManager);
        userLikeRecyclerview.setRefreshEnabled(true);
        userLikeRecyclerview.setLoadMoreEnabled(true);
        // This fragment receives onRefresh and onLoadMore through the LoadingListener it
        // implements.
        userLikeRecyclerview.setLoadingListener(this);

        /**
         * 转发 接口
         */
        mUserLikeAdapter.setTransmitListener(new MyNoteLikeAdapter.transmitListener() {
            @Override
            public void onTransmi(String diary_id,String content,String url) {
                TransmitActivity.show(context,diary_id,content,url);
            }
        });


        /**
         * 点赞 接口
         */
        mUserLikeAdapter.setLikeListener(new MyNoteLikeAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // A null diary means the post is gone, so only the toast is shown and no request
                // is sent.
                if (lists.get(position - 1).getDiary() != null){
                    // Another user's list reads tourist_like_status and passes 2; the own list
                    // reads like_status and passes 1. Status 1 counts as liked, so a tap on a
                    // liked post unlikes it and any other value likes it.
                    if (type.equals("2")){
                        if (lists.get(position - 1).getDiary().getTourist_like_status() == 1){//点赞
                            cancelLike(position-1,2);
                        } else {//已取消赞
                            addLike(position - 1,2);
                        }
                    }else {
                        if (lists.get(position - 1).getDiary().getLike_status() == 1){//点赞
                            cancelLike(position - 1,1);
                        } else {//已取消赞
                            addLike(position - 1,1);
                        }
                    }
                    lastClickTime = System.currentTimeMillis();
                }else{
                    ToastView.toast(context,"抱歉，该帖子已被删除");
                }
            }
        });

        mUserLikeAdapter.setBbsinfoListener(new MyNoteLikeAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int position) {
                //这个就是bbsInfo
                //这个id就是动态id；type是动态的type；  可以进行跳转
                if (lists.get(position - 1).getType() == 1){//原创日记
                    if (lists.get(position - 1).getDiary()!=null && lists.get(position - 1).getDiary().getUser()!=null ) {
                        BbsInfoActivity.show(getActivity(), "" + lists.get(position - 1).getDynamic_id(),
                                lists.get(position - 1).getType(), lists.get(position - 1).getDiary().getImg_arr(),
                                lists.get(position - 1).getDiary().getContent(),
                                lists.get(position - 1).getDiary().getTopic(),
                                TextUtils.isEmpty(lists.get(position - 1).getDiary().getUser().getNickname()) ? "" : lists.get(position - 1).getDiary().getUser().getNickname(),
                                lists.get(position - 1).getDiary().getUser().getAvatar(),
                                lists.get(position - 1).getDiary().getUser().getSign(),
                                lists.get(position - 1).getDiary().getCmnt_nums(),
                                lists.get(position - 1).getTime_stamp(),
                                lists.get(position - 1).getDiary().getForward_nums(),
                                lists.get(position - 1).getDiary().getFav_nums());
                    }
                }else if (lists.get(position - 1).getType() == 4 && lists.get(position - 1).getDiary() != null && lists.get(position - 1).getDiary().getUser() != null){//转发日记
                    // With the original present, the forwarder's and the original's content, topic
                    // and nickname are all passed. Without it, empty lists and empty strings fill
                    // the original's slots, as below.
                    if (lists.get(position - 1).getOrigin_diary() != null) {
                        BbsInfoActivity.show(getActivity(), "" + lists.get(position - 1).getDynamic_id(),
                                lists.get(position - 1).getType(), lists.get(position - 1).getOrigin_diary().getImg_arr(),
                                lists.get(position - 1).getDiary().getContent(), lists.get(position - 1).getOrigin_diary().getContent(),
                                lists.get(position - 1).getDiary().getTopic(), lists.get(position - 1).getOrigin_diary().getTopic(),
                                TextUtils.isEmpty(lists.get(position - 1).getDiary().getUser().getNickname())?"":lists.get(position - 1).getDiary().getUser().getNickname(),
                                lists.get(position - 1).getOrigin_diary().getUser().getNickname(), lists.get(position - 1).getDiary().getUser().getAvatar(),
                                lists.get(position - 1).getDiary().getUser().getSign(), lists.get(position - 1).getDiary().getCmnt_nums(),lists.get(position - 1).getTime_stamp(),
                                lists.get(position - 1).getDiary().getForward_nums(),
                                lists.get(position - 1).getDiary().getFav_nums());
                    }else{
                        ArrayList img_arr = new ArrayList<>();
                        ArrayList comments = new ArrayList<>();
                        BbsInfoActivity.show(getActivity(), "" + lists.get(position - 1).getDynamic_id(),
                                lists.get(position - 1).getType(), img_arr,
                                lists.get(position - 1).getDiary().getContent(), "",
                                lists.get(position - 1).getDiary().getTopic(), comments,
                                TextUtils.isEmpty(lists.get(position - 1).getDiary().getUser().getNickname())?"":lists.get(position - 1).getDiary().getUser().getNickname(), "",
                                lists.get(position - 1).getDiary().getUser().getAvatar(),
                                lists.get(position - 1).getDiary().getUser().getSign(), lists.get(position - 1).getDiary().getCmnt_nums(),lists.get(position - 1).getTime_stamp(),
                                lists.get(position - 1).getDiary().getForward_nums(),
                                lists.get(position - 1).getDiary().getFav_nums());
                    }
                }
            }
        });

        /**
         * 发布评论接口
         */
        mUserLikeAdapter.setsendCommentListener(new MyNoteLikeAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int position) {
                // A live diary and author are required, since setUserInfo below reads the author's
                // nickname.
                if (lists.get(position - 1).getDiary() != null && lists.get(position - 1).getDiary().getUser() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);//动态显示软键盘
                    //显示评论框
                    replyBbsPopWindows.show();
                    // Sends uid, diary_id, dynamic_id and content to the presenter, then closes
                    // the popup. The result comes back in sendCommentResult, which clears the
                    // input text.
                    replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
                        @Override
                        public void sendComment(String content,int id,int dynamic_id) {
                            Map<String, String> mapParams = new HashMap<>();
                            mapParams.put("uid",""+accountManager.getAccount().getUid());
                            mapParams.put("diary_id",""+id);
                            mapParams.put("dynamic_id",""+dynamic_id);
                            mapParams.put("content",content);
                            getP().sendComment(getActivity(), mapParams,"");
                            if (replyBbsPopWindows.isShowing()) {
                                replyBbsPopWindows.dismiss();
                            }
                        }
                    });
                    replyBbsPopWindows.setUserInfo(lists.get(position - 1).getDiary().getDiary_id(), "评论 " + (TextUtils.isEmpty(lists.get(position - 1).getDiary().getUser().getNickname()) ? "" : lists.get(position - 1).getDiary().getUser().getNickname()),1,lists.get(position - 1).getDynamic_id());
                }
            }
        });

        /**
         * 分享接口
         */
        mUserLikeAdapter.setShareListener(new MyNoteLikeAdapter.shareListener() {
            @Override
            public void onshare(int position) {
                if (lists.get(position - 1).getDiary() == null) {
                    ToastView.toast(context,"抱歉，该帖子已被删除");
                    return;
                }
                // mDiary_id, shareId, isTran, msgTitle and msgThumb are kept in fields because
                // Share reads them. Share is reached later through setShareResult and
                // CheckPermission.
                mDiary_id = ""+lists.get(position - 1).getDiary().getDiary_id();
                shareId = "" + lists.get(position - 1).getDynamic_id();//id是入参需要用到的参数
                //获取帖子分享信息
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("dynamic_id",""+lists.get(position - 1).getDynamic_id());
                mapParams.put("uid",""+accountManager.getAccount().getUid());
                // isTran is true when the item's uid differs from the current account's uid. It is
                // passed on to the share window.
                isTran = lists.get(position - 1).getUid()!=accountManager.getAccount().getUid();
                getP().getBbsShareInfo(getActivity(), mapParams);
                //分享的图片 --- msgTitle、msgThumb
                if (!TextUtils.isEmpty(lists.get(position - 1).getDiary().getContent())) {
                    msgTitle = lists.get(position - 1).getDiary().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }

                // When the diary has images, the first thumbnail derived from its image list is
                // used.
                if (lists.get(position - 1).getDiary().getImg_arr() != null && lists.get(position - 1).getDiary().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(position - 1).getDiary().getImg_arr()).get(0);
                } else {
                    String[] str={"https://cdn.example/app_image/bbs_share2.png",
                            "https://cdn.example/app_image/bbs_share3.png",
                            "https://cdn.example/app_image/bbs_share4.png",
                            "https://cdn.example/app_image/bbs_share5.png"};//准备图像的数组
                    // Math.random() lies in [0, 1), so the index runs from 0 to 3. For example,
                    // 0.73 * 4 = 2.92 truncates to 2 and picks the third fallback image.
                    int index= (int) (Math.random()*4);
                    msgThumb = str[index];
                }
            }
        });

        /**
         * 关注接口
         */
        mUserLikeAdapter.setAttentionSuccessListener(new MyNoteLikeAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int position) {
                // Followed authors (user_attention 1) open a one-to-one chat. Others get a follow
                // request, whose outcome arrives in getResult.
                if (lists.get(position - 1).getDiary() != null && lists.get(position - 1).getDiary().getUser() != null ) {//没被删除
                    if (lists.get(position - 1).getDiary().getUser_attention() == 1) {//已关注
                        ChatActivity.navToChat(getActivity(), lists.get(position - 1).getDiary().getUser().getIm_id(), 1,
                                lists.get(position - 1).getDiary().getUser().getNickname(), lists.get(position - 1).getDiary().getUser().getAvatar(), 0,
                                lists.get(position - 1).getDiary().getUser().getUid());//个人聊天
                    } else {//未关注
                        addAttention(position - 1);//添加关注
                    }
                }
            }
        });

        /**
         * 点击话题
         */
        mUserLikeAdapter.setBbsTopicListener(new MyNoteLikeAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int position,String mDyna_id) {
                // Opens the original post as type 1, using the dynamic id the adapter supplies. A
                // missing original shows the deleted toast instead.
                if (lists.get(position - 1).getOrigin_diary() != null) {
                    BbsInfoActivity.show(context, "" + mDyna_id, 1,
                            lists.get(position - 1).getOrigin_diary().getImg_arr(),
                            lists.get(position - 1).getOrigin_diary().getContent(),
                            lists.get(position - 1).getOrigin_diary().getTopic(), lists.get(position - 1).getOrigin_diary().getUser().getNickname(),
                            lists.get(position - 1).getOrigin_diary().getUser().getAvatar(),
                            lists.get(position - 1).getOrigin_diary().getUser().getSign(), lists.get(position - 1).getOrigin_diary().getCmnt_nums(),lists.get(position - 1).getTime_stamp(),
                            lists.get(position - 1).getOrigin_diary().getForward_nums(),
                            lists.get(position - 1).getOrigin_diary().getFav_nums());
                }else{
                    ToastView.toast(context,"抱歉，该日记已被删除");
                }
            }
        });
    }

    /**
     * 网络错误原因
     *
     * @param e
     */
    public void onListAPiError(NetError e) {
        // Only a failed first page gives feedback. A failed later page stops the spinners, and
        // page is stepped back so the same page is requested again.
        if (page == 1) {
            // Type 2 clears the login and scheduled tasks, toasts the message and opens the login
            // welcome screen. Type 6 shows a network hint and type 3 toasts the server message.
            // Anything else shows the empty placeholder, with other-user wording for type "2".
            if (e.getType() == 2) {
                //身份验证过期，跳转登录页面
                AccountManager.getInstance(getActivity()).clearLoginInfo();
                TodoTipManager.getInstance(context).clearTimeInfo();//清除所有定时任务
                ToastView.toast(context, e.getMessage());
                LoginWelcomeActivity.show(getActivity());
            } else if (e.getType() == 6) {
                ToastView.toast(context, "网络出现问题了，请检查网络！");
            } else if (e.getType() == 3) {
                ToastView.toast(context, e.getMessage());
            } else {
                //列表为空时候占位图
                viewHolder.notLikeRl.setVisibility(View.VISIBLE);
                if (type.equals("2")){
                    viewHolder.notLikeBtn.setText("对方还没有喜欢的日记~");
                }
            }
        } else {
            page = page - 1;
        }

        // Both indicators stop on every error, so a pull or load-more never stays spinning.
        userLikeRecyclerview.completeRefresh();
        userLikeRecyclerview.completeLoadMore();
    }
    @Override
    public UserLikePresent newP() {
        return new UserLikePresent();
    }

    /**
     * 请求获取获取点赞动态列表
     *
     * @param initData
     */
    public void getData(boolean initData) {
        // When NetUtil reports -1 no request is sent; the refresh and load-more indicators are
        // completed here, and a load-more's page is stepped back.
        int status = NetUtil.getNetWorkState(getActivity());
        if (status != -1) {
            int page = this.page;
            // Own list: uid is the viewer. Other user's list: uid is mTo_uid and tourist_uid is
            // the viewer. Both ask for 10 items per page. initData is passed through as true from
            // initData and as false from refresh and load-more.
            if (type.equals("1")){//自己
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("page", "" + this.page);
                mapParams.put("limit", "10");
                mapParams.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getUserLikeList(getActivity(), mapParams, initData);
            } else{//去他人
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("page", "" + this.page);
                mapParams.put("limit", "10");
                mapParams.put("uid", mTo_uid);//喜欢的
                mapParams.put("tourist_uid", ""+ AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getUserLikeList(getActivity(), mapParams, initData);
            }
        } else {
            if (page > 1) {
                page--;
            }
            userLikeRecyclerview.completeRefresh();
            userLikeRecyclerview.completeLoadMore();
        }
    }

    /**
     * 添加关注用户
     *
     * @param position
     */
    public void addAttention(int position) {
        // position is already a list index, because the callbacks subtract one. The author's IM id
        // is passed along with it, and getResult later receives an IM id for the follow message.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("from_uid", "" + accountManager.getAccount().getUid());//发起关注的uid
        mapParams.put("to_uid", "" + lists.get(position).getDiary().getUser().getUid());//被关注的uid
        getP().addAttention(getActivity(), mapParams, position,lists.get(position).getDiary().getUser().getIm_id());
    }

    /**
     * 取消关注
     *
     * @param position
     */
    public void cancleAttention(int position) {
        // Uses the same parameters as addAttention but without the IM id.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("from_uid", "" + accountManager.getAccount().getUid());
        mapParams.put("to_uid", "" + lists.get(position).getDiary().getUser().getUid());
        getP().cancleAttention(getActivity(), mapParams, position);
    }

    /**
     * 取消点赞请求
     */
    public void getClearLike(int diary_id, int id) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("diary_id",""+diary_id);
        mapParams.put("dynamic_id",""+id);
        mapParams.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        // Scans the whole list and keeps the last index whose dynamic_id matches; with no match,
        // the earlier value stays. setNoteGive removes that index, so the two calls must come in
        // this order with no change to lists in between.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getDynamic_id() == id) {
                unlikedPosition = i;
            }
        }
        getP().getNoteGive(getActivity(), mapParams);
    }

    private int unlikedPosition;
    /**
     * 取消点赞
     */
    public void setNoteGive() {
        // Removes the index stored by getClearLike. The empty placeholder returns once the list
        // runs out.
        lists.remove(unlikedPosition);
        mUserLikeAdapter.notifyDataSetChanged();
        ToastView.toast(context, "取消点赞");

        if (lists.size() == 0) {
            viewHolder.notLikeRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 调接口后得到的返回的item
     * @param userLikeResult
     * @param isToast
     */
    public void setData(DynamicLikeResult userLikeResult, boolean isToast) {
        // Page 1 replaces the list rather than appending to it. It also re-enables load-more,
        // which an earlier empty page may have turned off.
        if (page == 1) {
            if (!lists.isEmpty()) {
                lists.clear();
            }
            userLikeRecyclerview.setLoadMoreEnabled(true);
        }

        // The placeholder shows only for an empty first page. An empty later page hides it and
        // keeps the existing items on screen.
        if ((userLikeResult.getResult().getDynamic() == null || userLikeResult.getResult().getDynamic().size() == 0) && page == 1) {
            viewHolder.notLikeRl.setVisibility(View.VISIBLE);//占位图显示出来
            if (type.equals("2")){
                viewHolder.notLikeBtn.setText("对方还没有喜欢的日记~");
            }
        }else{
            viewHolder.notLikeRl.setVisibility(View.GONE);//占位图隐藏
        }

        if (userLikeResult.getResult().getDynamic() != null && userLikeResult.getResult().getDynamic().size() > 0) {//有数据且不等于0
            viewHolder.notLikeRl.setVisibility(View.GONE);//占位图隐藏
            lists.addAll(userLikeResult.getResult().getDynamic());
            mUserLikeAdapter.notifyDataSetChanged();
        }

        // Any empty page stops load-more until the next refresh. For example, if page 3 returns 0
        // items, load-more is disabled; onRefresh then sets page 1, and the block above turns it
        // back on.
        if (userLikeResult.getResult().getDynamic() ==null || userLikeResult.getResult().getDynamic().size() ==0) {//数据为0
            userLikeRecyclerview.setLoadMoreEnabled(false);//不能加载更多
        }

        // Ends both indicators after every response, whether the page had items or not.
        userLikeRecyclerview.completeRefresh();
        userLikeRecyclerview.completeLoadMore();

    }

    /**
     * 网络请求异常
     * @param e
     */
    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
    }

    /**
     * 点赞 / 取消点赞请求
     * pos 当前点击的位置，方便更新数据
     */
    int likePos = 0;
    /**
     * pos is a list index, and likePos remembers it for the response. The type parameter shadows
     * the field: 1 means the own list and 2 means another user's, as chosen in onLikeStatus.
     */
    public void addLike(int pos,int type) {
        this.likePos = pos;
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("dynamic_id",""+lists.get(pos).getDynamic_id());
        mapParams.put("diary_id", "" + lists.get(pos).getDiary().getDiary_id());
        mapParams.put("uid", "" + accountManager.getAccount().getUid());
        getP().addLike(getActivity(), mapParams,type);
    }

    public void cancelLike(int pos,int type) {
        this.likePos = pos;
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("dynamic_id",""+lists.get(pos).getDynamic_id());
        mapParams.put("diary_id", "" + lists.get(pos).getDiary().getDiary_id());
        mapParams.put("uid", "" + accountManager.getAccount().getUid());
        getP().cancelLike(getActivity(), mapParams,type);
    }

    /**
     * 评论成功回调方法
     * @param sendCommentResult
     */
    public void sendCommentResult(SendCommentResult sendCommentResult,String im_id) {
        // Every item whose dynamic_id equals the returned one gets the new comment and a higher
        // count. The ids arrive as strings and go through Integer.parseInt, which throws
        // NumberFormatException on non-numeric text.
        for (int i = 0;i<lists.size();i++){
            if (lists.get(i).getDynamic_id() == Integer.parseInt(sendCommentResult.getResult().getDynamic_id())){
              //刷新评论
              AttentionCommentBean attentionCommentBean = new AttentionCommentBean();
              attentionCommentBean.setAuthor_uid(sendCommentResult.getResult().getAuthor_uid());
              attentionCommentBean.setContent(sendCommentResult.getResult().getContent());
              attentionCommentBean.setCreate_time(sendCommentResult.getResult().getCreate_time());
              attentionCommentBean.setDiary_id(Integer.parseInt(sendCommentResult.getResult().getDiary_id()));
              attentionCommentBean.setDynamic_id(Integer.parseInt(sendCommentResult.getResult().getDynamic_id()));
              attentionCommentBean.setId(Integer.parseInt(sendCommentResult.getResult().getId()));
              attentionCommentBean.setUid(Integer.parseInt(sendCommentResult.getResult().getUid()));
              attentionCommentBean.setUpdate_time(sendCommentResult.getResult().getUpdate_time());

              // The commenter is built from the current account plus the im_id passed in. From the
              // server result, only the comment's own fields are read.
              AttentionCommentBean.UserBeanXX userBeanXX = new AttentionCommentBean.UserBeanXX();
              userBeanXX.setAvatar(accountManager.getAccount().getAvatar());
              userBeanXX.setIm_id(im_id);
              userBeanXX.setNickname(accountManager.getAccount().getNickname());
              userBeanXX.setSex(accountManager.getAccount().getSex());
              userBeanXX.setSign(accountManager.getAccount().getSign());
              userBeanXX.setUid(accountManager.getAccount().getUid());
              userBeanXX.setUsername(accountManager.getAccount().getUsername());
              attentionCommentBean.setUser(userBeanXX);

              // Assumes the matched item's diary and its comment list are non-null.
              lists.get(i).getDiary().getComments().add(attentionCommentBean);
              //评论成功之后，评论数+1
              int cmnt_nums = lists.get(i).getDiary().getCmnt_nums();
              lists.get(i).getDiary().setCmnt_nums(cmnt_nums + 1);
              mUserLikeAdapter.notifyDataSetChanged();
          }
        }
        ToastView.toast(context,"评论成功！");
        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
    }

    /**
     * 关注用户功能成功回调来的方法
     * @param mBaseModel
     * @param status
     * @param position
     */
    public void getResult(BaseModel mBaseModel,int status,int position,String im_id) {
        // Status 1 is a follow and status 2 an unfollow. Any other status changes nothing and only
        // refreshes the adapter.
        if (status == 1){//关注接口
           // After a follow, SendDynamicMsg is sent with the author's IM id.
           SendDynamicMsg.sendDynamicMsg(getActivity(),1509,im_id);
           ToastView.toast(context, "关注成功");
        }else if (status == 2){
            ToastView.toast(context, "已取消关注");
        }
        if (status ==1) {//已关注
            lists.get(position).getDiary().setUser_attention(1);
        }else if (status == 2) {//未关注
            lists.get(position).getDiary().setUser_attention(0);
        }
        mUserLikeAdapter.notifyDataSetChanged();//通知更新view
    }

    /**
     * 点赞结果回调
     *
     * @param mBaseModel
     */
    public void getLikeResult(BaseModel mBaseModel, int id, String dynamic_id) {

    }


    /**
     * 获取分享日记帖子的相关图片标题
     */
    private String title;//分享标题
    private String SubTitle;//分享内容
    private String thumb;//分享图标
    private String url;//插入h5页面
    /**
     * Stores the share card fields from the server, then moves on to the permission check, which
     * calls Share.
     */
    public void setShareResult(BbsShareResult bbsShareResult) {
        title = bbsShareResult.getResult().getShare_title();
        SubTitle = bbsShareResult.getResult().getShare_describe();
        thumb = bbsShareResult.getResult().getShare_icon();
        url = bbsShareResult.getResult().getShare_h5();
        CheckPermission();// 授权
    }

    private String mDiary_id ;
    private String msgTitle;//分享内容图片的标题
    private String msgThumb;//分享内容图片

    private ShareBoardBbsPopWindows shareBoardPopWindows;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public void CheckPermission() {
        //安卓6.0及以上动态申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Share runs only when every requested permission is granted. A partial grant does
            // nothing, and a permanent denial opens the app's permission settings page.
            XXPermissions.with(context)
                    // 申请多个权限
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_PHONE_STATE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share();
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {//低于6.0版本
            // Below API 23, permissions are granted at install time, so Share runs directly.
            Share();
        }

    }

    boolean isTran;
    public void Share() {
        // Without a share page URL, no window opens. An empty description gets a default text, and
        // Html.fromHtml turns the description into plain text for the card.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "星光自习，让考研变简单";
            }
            shareBoardPopWindows = new ShareBoardBbsPopWindows(getActivity(),
                    title, url, Html.fromHtml(SubTitle).toString(),mDiary_id,
                    thumb,shareId,msgTitle,msgThumb,1,
                    umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int type) {
                }
            },isTran);
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The window is anchored at the bottom centre of user_like_lay.
            shareBoardPopWindows.showAtLocation((View) getActivity().findViewById(R.id.user_like_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. If the load fails, getData or onListAPiError step it
        // back so the same page is tried again.
        page = page + 1;
        getData(false);
    }

    /**
     * Guards setUserVisibleHint so the six bus callbacks are registered once per fragment
     * instance.
     */
    private boolean busSubscribed;

    /**
     * 可见时订阅列表相关的事件
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The bus subscriptions below are registered the first time the fragment becomes visible,
        // once.
        super.setUserVisibleHint(isVisibleToUser);
        //isVisibleToUser这是fragment是否显示的标志
        if (getUserVisibleHint() && !busSubscribed) {
            busSubscribed = true;
            /**
             * 点赞成功
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess o) {
                    // Items are matched by comparing diary_id as a string with the event id. A
                    // match is marked liked, and the event's getCmnt_nums value is parsed into
                    // fav_nums.
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getDiary() != null && ("" + lists.get(i).getDiary().getDiary_id()).equals(o.getId())) {
                            lists.get(i).getDiary().setLike_status(1);//点赞
                            String s = o.getCmnt_nums();
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(s));
                            mUserLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            /**
             * 取消点赞成功
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess o) {
                    // A cancelled like removes the matching post from this like list.
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getDiary() != null && ("" + lists.get(i).getDiary().getDiary_id()).equals(o.getId())) {
                            lists.get(i).getDiary().setLike_status(0);//取消点赞
                            lists.remove(i);
                            mUserLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            /**
             * 点评论成功
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
                @Override
                public void onEvent(CumFavSuccess o) {
                    for (int i = 0; i < lists.size(); i++) {
                        // The event's count plus one becomes the item's comment count.
                        if (lists.get(i).getDiary() != null && ("" + lists.get(i).getDiary().getDiary_id()).equals(o.getId())) {
                            String s = o.getCmnt_nums();
                            lists.get(i).getDiary().setCmnt_nums(Integer.parseInt(s) + 1);
                            mUserLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            /**
             * 转发成功
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
                @Override
                public void onEvent(TransmitSuccess o) {
                    for (int i = 0; i < lists.size(); i++) {
                        // A forward adds one to the matching item's forward count.
                        if (lists.get(i).getDiary() != null && ("" + lists.get(i).getDiary().getDiary_id()).equals(o.getId())) {
                            int forward_nums = lists.get(i).getDiary().getForward_nums();
                            lists.get(i).getDiary().setForward_nums(forward_nums + 1);
                            mUserLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            /**
             * 删除动态
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearDynamicSuccess>() {
                @Override
                public void onEvent(ClearDynamicSuccess o) {
                    for (int i = 0; i < lists.size(); i++) {
                        // A deleted post is removed from the list.
                        if (lists.get(i).getDiary() != null && ("" + lists.get(i).getDiary().getDiary_id()).equals(o.getId())) {
                            lists.remove(i);
                            mUserLikeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            /**
             * 删除评论
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCumFavSuccess>() {
                @Override
                public void onEvent(ClearCumFavSuccess o) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Finds the post by diary id, removes the comment whose id matches, and
                        // lowers the comment count by one for each removal.
                        if (lists.get(i).getDiary() != null && ("" + lists.get(i).getDiary().getDiary_id()).equals(o.getDiary_id())) {
                            for (int j = 0; j < lists.get(i).getDiary().getComments().size(); j++) {
                                if (("" + lists.get(i).getDiary().getComments().get(j).getId()).equals(o.getId())) {
                                    lists.get(i).getDiary().getComments().remove(j);
                                    int cmnt_nums = lists.get(i).getDiary().getCmnt_nums();
                                    lists.get(i).getDiary().setCmnt_nums(cmnt_nums - 1);
                                    mUserLikeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            });

        }
    }

    @Override
    public void onDestroy() {
        // Drops every subscription made in setUserVisibleHint, so the callbacks stop touching
        // lists once the fragment is destroyed.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Header holder for the adapter. It holds the empty-list panel (notLikeRl with its text
     * notLikeBtn) and the private-list panel (dynamicPrivateRl).
     */
    public class UserLikeHeaderViewHolder {

        private View headerView;
        @BindView(R.id.not_like_img)
        ImageView notLikeImg;
        @BindView(R.id.not_like_rl)
        RelativeLayout notLikeRl;
        @BindView(R.id.not_like_btn)
        TextView notLikeBtn;
        @BindView(R.id.dynamic_private_rl)
        RelativeLayout dynamicPrivateRl;

        public UserLikeHeaderViewHolder() {
            // Inflated without a parent. ButterKnife.bind then fills the four fields through the
            // generated binding, so context must already be set when initData creates this holder.
            headerView = LayoutInflater.from(context).inflate(R.layout.user_like_header, null);
            ButterKnife.bind(this, headerView);
        }

    }
}
