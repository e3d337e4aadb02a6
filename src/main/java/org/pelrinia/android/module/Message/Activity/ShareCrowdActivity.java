/*
 * Lists the groups the signed-in user has joined, in pages of 30, and posts a shared item into
 * whichever group is tapped as an IM message. The item comes in as a serializable ShareCrowdModel
 * in the launching intent, put there by show. initData builds the views and asks the presenter for
 * page one, and setData and onApiError take the outcome of that request. Those two share the page
 * counter and the row list with the load-more callbacks. A tap turns the model into either a
 * custom JSON message or an image message, sends it to that group's IM id, and on success closes
 * this screen.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdInfoActivity;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Message.Adapter.ShareCrowdListAdapter;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.pelrinia.android.module.Message.persent.ShareCrowdPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareCrowdActivity extends XActivity<ShareCrowdPresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.share_crowd_recyclerView)
    SuperRecyclerView shareCrowdRecyclerView;
    /**
     * Rows shown by the adapter; the adapter is built on this same instance, so changes here
     * appear after notifyDataSetChanged.
     */
    private List<CrowdResultBean> list;
    /**
     * One-based page number sent to the server; paging moves it, and onApiError moves it back when
     * a later page fails.
     */
    private int page = 1;
    private ShareCrowdListAdapter adapter;
    private LoadDialog loadDialog;
    /**
     * Item being shared, read from the intent; null when the extra is absent, which the click
     * handler checks.
     */
    private ShareCrowdModel shareCrowdModel;

    /**
     * The extra key here must match the one read in initData.
     */
    public static void show(Activity activity, ShareCrowdModel mShareCrowdModel){
        Router.newIntent(activity)
                .to(ShareCrowdActivity.class)
                .putSerializable("shareCrowdModel",mShareCrowdModel)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_crowd;
    }

    @Override
    public ShareCrowdPresenter newP() {
        return new ShareCrowdPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shareCrowdModel = (ShareCrowdModel) getIntent().getSerializableExtra("shareCrowdModel");
        list = new ArrayList<>();
        loadDialog = new LoadDialog(context,true,"\u5206\u4eab\u4e2d");
        initView();
        getData(true);
        // The reload action shows the full-screen loading state again before it asks for data.
        loadingLayout.setOnReloadListener(v -> getData(true));
        loadingLayout.setEmptyText("\u6682\u65e0\u52a0\u5165\u7684\u7fa4");
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("\u6211\u52a0\u5165\u7684\u7fa4");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new ShareCrowdListAdapter(context,list);
        shareCrowdRecyclerView.setAdapter(adapter);
        shareCrowdRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh is off, so in this screen pages are added only through onLoadMore.
        shareCrowdRecyclerView.setRefreshEnabled(false);
        shareCrowdRecyclerView.setLoadMoreEnabled(true);
        shareCrowdRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog is shown before any check, so each exit path below has to dismiss it.
                loadDialog.show();
                CrowdResultBean crowdResultBean = list.get(position);
                if (shareCrowdModel == null) { loadDialog.dismiss(); return; }
                V2TIMMessage shareMessage = null;
                // msg_type 1 builds a custom JSON message and 2 builds an image message; any other
                // value leaves shareMessage null and ends in the failure toast.
                if (shareCrowdModel.getMsg_type() == 1) {
                    //custom message
                    JSONObject jsonObject = new JSONObject();
                    try {

                        // Picks one entry of SendTimMsgUtil.shareContent; only types 1 and 2 put
                        // it in the payload.
                        int index = new Random().nextInt(SendTimMsgUtil.shareContent.length);//random share text index
                        if (shareCrowdModel.getType() == 1) {//share study plan
                            double onging_time;
                            // Caps the reported progress at the plan length. For example,
                            // plan_time 60 with onging_time 75 sends 60, and onging_time 40 sends
                            // 40.
                            if(shareCrowdModel.getOnging_time() >= shareCrowdModel.getPlan_time()){
                                onging_time = shareCrowdModel.getPlan_time();
                            }else {
                                onging_time = shareCrowdModel.getOnging_time();
                            }
                            // Model types 1 to 8 map to payload types 2001 to 2005, 2007, 2008 and
                            // 2009. Any other model type adds only the sender fields below.
                            jsonObject.put("type", 2001);
                            jsonObject.put("plan_time", shareCrowdModel.getPlan_time());
                            jsonObject.put("onging_time",onging_time);
                            jsonObject.put("share_title",shareCrowdModel.getTitle());
                            jsonObject.put("num",shareCrowdModel.getNum());
                            jsonObject.put("share_id",shareCrowdModel.getId());
                            jsonObject.put("start_time", shareCrowdModel.getStart_time());
                            jsonObject.put("timing_type",shareCrowdModel.getTiming_type());
                            jsonObject.put("share_content", SendTimMsgUtil.shareContent[index]);
                        }else if (shareCrowdModel.getType() == 2) {//share daily check-in
                            jsonObject.put("type", 2002);
                            jsonObject.put("share_title", shareCrowdModel.getTitle());
                            jsonObject.put("num", shareCrowdModel.getNum());                       //target check-in days
                            jsonObject.put("share_id", shareCrowdModel.getId());                  //calendar id
                            // The avatar list is serialized with Gson and stored as a JSON string
                            // inside the payload, not as a nested array.
                            jsonObject.put("room_member_avatar", new Gson().toJson(shareCrowdModel.getRoom_member_avatar()));//  bottom avatar list
                            jsonObject.put("room_open_of_time", shareCrowdModel.getRoom_open_of_time());                 //check-ins done
                            jsonObject.put("share_content", SendTimMsgUtil.shareContent[index]);
                        }else if (shareCrowdModel.getType() == 3) {//share note
                            jsonObject.put("type", 2003);
                            jsonObject.put("share_title", shareCrowdModel.getTitle());
                            jsonObject.put("share_id", shareCrowdModel.getId());                  //note id
                            jsonObject.put("author_avatar",shareCrowdModel.getAuthor_avatar());
                            jsonObject.put("author_nickname",shareCrowdModel.getAuthor_nickname());
                            jsonObject.put("note_img_url",shareCrowdModel.getNote_img_url());
                        }else if (shareCrowdModel.getType() == 4) {//share user
                            jsonObject.put("type", 2004);
                            jsonObject.put("share_title", shareCrowdModel.getAuthor_nickname());
                            jsonObject.put("share_id", shareCrowdModel.getUid());
                            jsonObject.put("share_avatar",shareCrowdModel.getAuthor_avatar());
                            jsonObject.put("pelrinia_id",shareCrowdModel.getId());
                        }else if (shareCrowdModel.getType() == 5) {//share group
                            jsonObject.put("type", 2005);
                            jsonObject.put("share_title", shareCrowdModel.getTitle());
                            jsonObject.put("share_id", shareCrowdModel.getId());
                            jsonObject.put("share_avatar",shareCrowdModel.getCrowd_avatar());
                            jsonObject.put("group_id",shareCrowdModel.getGroup_id());
                            jsonObject.put("member_avatar_url",shareCrowdModel.getMember_avatar_url());
                            jsonObject.put("num",shareCrowdModel.getNum());
                        }else if (shareCrowdModel.getType() == 6){//check-in
                            jsonObject.put("type", 2007);
                            jsonObject.put("share_id", shareCrowdModel.getId());
                            jsonObject.put("share_title",shareCrowdModel.getAuthor_nickname());
                            jsonObject.put("start_time", shareCrowdModel.getStart_date());
                            jsonObject.put("end_time", shareCrowdModel.getEnd_date());
                        }else if (shareCrowdModel.getType() == 7){//comment, reply
                            jsonObject.put("type", 2008);
                            jsonObject.put("share_id", shareCrowdModel.getId());
                            jsonObject.put("share_title",shareCrowdModel.getTitle());
                            jsonObject.put("share_content", shareCrowdModel.getShare_content());
                            jsonObject.put("share_url", shareCrowdModel.getShare_url());
                            jsonObject.put("share_img", shareCrowdModel.getImagePath());
                        }else if (shareCrowdModel.getType() == 8){//poster
                            jsonObject.put("type", 2009);
                            jsonObject.put("share_url", shareCrowdModel.getShare_url());
                            jsonObject.put("card_img", shareCrowdModel.getImagePath());
                        }
                        // The sender fields are added for every model type after the type-specific
                        // keys. They are skipped only if an earlier put throws.
                        jsonObject.put("im_id", AccountManager.getInstance(context).getAccount().getIm_id());
                        jsonObject.put("client","0");
                        jsonObject.put("uid",""+AccountManager.getInstance(context).getAccount().getUid());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //build custom message
                    shareMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes(), "200",null);

                }else if (shareCrowdModel.getMsg_type() == 2){
                    //build image message
                    if(!TextUtils.isEmpty(shareCrowdModel.getImagePath())){
                        // An image message is built only when there is a non-empty image path;
                        // otherwise the null check below reports failure.
                        shareMessage = V2TIMManager.getMessageManager().createImageMessage(shareCrowdModel.getImagePath());
                    }

                }
                // Reached with null when the model has no image path for msg_type 2, or when
                // msg_type is neither 1 nor 2.
                if (shareMessage == null){
                    loadDialog.dismiss();
                    ToastView.toast(context,"\u5206\u4eab\u5931\u8d25");
                    return;
                }
                //send message
                V2TIMManager.getMessageManager().sendMessage(shareMessage, null, crowdResultBean.getGroup_id(), 2, false, null,
                        new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                loadDialog.dismiss();
                                // A daily check-in share (type 2) just closes this screen. Every
                                // other type first opens the target group's info screen with the
                                // row's id, IM group id and name.
                                if (shareCrowdModel.getType()!=2) {
                                    StudyCrowdInfoActivity.show(context, ""+crowdResultBean.getId(), crowdResultBean.getGroup_id(),crowdResultBean.getName(),1);
                                }
                                finish();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // On a send error the dialog closes but the list stays open, so
                                // the user can tap the same or another group again.
                                loadDialog.dismiss();
                                Log.e("dddddddddddd", "onError: code--->"+code+"desc--->"+desc);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
            }
        });
    }

    /**
     * isLoading true covers the first load and reload and switches to the full-screen loading
     * state. Paging passes false so the rows stay visible.
     */
    private void getData(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("limit", "30");
        map.put("page", "" + page);
        // The request reads the page field as it is now, so onRefresh and onLoadMore must set it
        // before calling here.
        getP().getUserCrowd(context, map, isLoading);
    }

    /**
     * A response for page 1 replaces the rows and later pages append to them. For example, after
     * load-more moves page to 2, thirty more rows are added below the first thirty.
     */
    public void setData(CrowdBean bean, boolean isLoading) {
        if (page == 1 && !list.isEmpty()) {
            list.clear();
        }
        if (bean.getResult() != null && bean.getResult().size() > 0) {
            // Only the full-screen load switches to Success; paged loads leave the current status
            // as it is.
            if (isLoading) {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
            list.addAll(bean.getResult());
        } else {
            // An empty first page shows the empty state. An empty later page changes nothing but
            // stops the load-more spinner.
            if (page == 1) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
        adapter.notifyDataSetChanged();
        // Both calls run so that whichever indicator started the request is stopped.
        shareCrowdRecyclerView.completeRefresh();
        shareCrowdRecyclerView.completeLoadMore();
    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Undoes the increment from onLoadMore so the same page is asked for next time. For
        // example, if page 3 fails it goes back to 2, and the next load-more asks for 3 again.
        if (page > 1) page--;
        loadingLayout.setStatus(LoadingLayout.Error);
        shareCrowdRecyclerView.completeRefresh();
        shareCrowdRecyclerView.completeLoadMore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initView, acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes setData clear the old rows before adding the new ones.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onApiError reverses it on failure.
        page++;
        getData(false);
    }

}
