/*
 * Shows the administrators of a chat group: the owner in a header, admins as removable rows, and
 * an add button in the footer. initData reads the crowd id, group id and role from the intent,
 * builds the header and footer holders, sets up the list and starts getUserList. getUserList pages
 * through the V2TIM group member list and rebuilds the shared list field. Removing a row goes to
 * the presenter through getCrowdMemberModify, while getResult and a matching activity result both
 * reload from the first page. isNoMember, set while loading, decides whether the footer button
 * opens CrowdMemberListActivity, and a DestroyCrowdMsg on the bus closes the screen.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Adapter.AddCrowdAdminAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdUserModel;
import org.pelrinia.android.module.Crowd.presenter.CrowdAdminPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

public class CrowdAdminActivity extends XActivity<CrowdAdminPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.crowd_admin_recyclerView)
    RecyclerView crowdAdminRecyclerView;
    @BindView(R.id.crowd_admin_modify)
    TextView crowdAdminModify;

    /**
     * Both come from the intent: crowd_id is sent to the presenter, GroupId to the member-list
     * query.
     */
    private String crowd_id,GroupId;
    private AccountManager accountManager;
    private AddCrowdAdminAdapter adapter;
    private List<CrowdUserModel> list;
    private CrowdAdminHeaderViewHolder headerViewHolder;
    private  CrowdAdminFooterViewHolder viewHolder;
    /**
     * Set by getUserList and read by the footer button.
     */
    private boolean isNoMember=false;
    /**
     * Only passed on to CrowdMemberListActivity.
     */
    private int role;

    /**
     * Launches with request code 12, while this class's own onActivityResult reacts only to code
     * 11.
     */
    public static void show(Activity activity, String crowd_id,String  GroupId,int role) {
        Router.newIntent(activity)
                .to(CrowdAdminActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("GroupId", GroupId)
                .putInt("role",role)
                .requestCode(12)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        GroupId  = getIntent().getStringExtra("GroupId");
        role  = getIntent().getIntExtra("role",0);
        // The holders must exist before initView, which adds their views to the adapter. The
        // adapter must exist before getUserList, whose callbacks notify it.
        headerViewHolder = new CrowdAdminHeaderViewHolder();
        viewHolder = new CrowdAdminFooterViewHolder();
        init();
        initView();
        initEventBus();
        getUserList(0);
    }

    @Override
    public CrowdAdminPresenter newP() {
        return new CrowdAdminPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_admin;
    }
    private void init(){
        accountManager = AccountManager.getInstance(context);
    }
    private void initView(){
        toolbar.setTitle("");
        toolbarTitle.setText("管理员");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        list = new ArrayList<>();
        adapter = new AddCrowdAdminAdapter(context,list);
        adapter.addHeaderView(headerViewHolder.headerView);
        adapter.addFooterView(viewHolder.footerView);
        crowdAdminRecyclerView.setAdapter(adapter);
        crowdAdminRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnRemoveAdminListener(new AddCrowdAdminAdapter.onRemoveAdminListener() {
            @Override
            public void onRemoveAdmin(View v, int position) {
                // Looks the row up in list by the given position and sends type 2 with that row's
                // IM id.
                CrowdUserModel itemBean = list.get(position);
                getCrowdMemberModify(2,itemBean.getIm_id());
            }
        });
    }

    private void initEventBus(){
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                // Any DestroyCrowdMsg closes this screen, whatever its content.
                finish();
            }
        });
    }

    /**
     * The model is ignored, and the whole list is reloaded from the first page.
     */
    public void getResult(BaseModel baseModel) {
        getUserList(0);
    }

    public void getUserList(long nextSeq){
        // nextSeq is the page cursor, and 0 means the first page.
        V2TIMManager.getGroupManager().getGroupMemberList(GroupId, 0, nextSeq , new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("TAG", "onError: ");
                // On error the rows already in list stay and are redrawn, paging stops, and the
                // SDK's message is toasted.
                adapter.notifyDataSetChanged();
                ToastView.toast(context, desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Only a first-page load clears list, so later pages append and a reload does not
                // duplicate rows.
                if(list!=null&&list.size()>0&&nextSeq==0){
                   list.clear();
                }
                // True only when the first page is also the last and holds at most one member. A
                // null member list leaves it false.
                isNoMember = nextSeq==0 && v2TIMGroupMemberInfoResult.getNextSeq()==0 && v2TIMGroupMemberInfoResult.getMemberInfoList()!=null &&v2TIMGroupMemberInfoResult.getMemberInfoList().size()<=1;
                if(v2TIMGroupMemberInfoResult.getMemberInfoList()!=null&& v2TIMGroupMemberInfoResult.getMemberInfoList().size()>0){
                    for (int i=0;i<v2TIMGroupMemberInfoResult.getMemberInfoList().size();i++){
                        String userName =v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getNickName();
                        // A non-empty group name card overrides the nickname.
                        if(!TextUtils.isEmpty(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getNameCard())){
                          userName =v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getNameCard();
                        }
                        // 400: group owner, 300: group admin
                        if(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getRole()==400){
                            if(headerViewHolder!=null){
                                headerViewHolder.setCrowdOwner(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl(),userName);
                            }
                        }else
                        if(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getRole()==300){
                            // Only admins become rows; the owner goes to the header and other
                            // members are skipped.
                            list.add(new CrowdUserModel(userName,v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl(),v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getRole(), v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID()));
                        }
                    }
                }
                if(headerViewHolder!=null){
                    // Counts the admins loaded so far. For example, two admins on page one and one
                    // on page two show 2, then 3.
                    headerViewHolder.setCrowdOwnerNum(list.size());
                }
                // Fetches pages one after another until nextSeq is 0. Rows are redrawn after
                // every page.
                adapter.notifyDataSetChanged();
                if (v2TIMGroupMemberInfoResult.getNextSeq()!=0){
                    getUserList(v2TIMGroupMemberInfoResult.getNextSeq());
                }
            }
        });
    }

    /**
     * Builds the request map from the signed-in account's IM id as handler, the target member's IM
     * id, crowd_id and type, all as strings, and hands it to the presenter.
     */
    private void getCrowdMemberModify(int type,String uidImId){
        Map<String,String>map =new HashMap<>();
        // Appending an empty string turns the value into text, so a null IM id becomes the string
        // null.
        map.put("handler_im_id",accountManager.getAccount().getIm_id()+"");
        map.put("uid_im_id",uidImId);
        map.put("crowd_id",crowd_id);
        map.put("type",type+"");
        getP().getCrowdMemberModify(context,map);
    }

    @OnClick(R.id.crowd_admin_modify)
    public void onClick() {
        if(adapter==null){
            return;
        }
        if(adapter.isShow()){
            adapter.setShow(false);
            crowdAdminModify.setText("编辑");
        }else{
            adapter.setShow(true);
            crowdAdminModify.setText("取消");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 with result code 200 reloads from page 0; any other result is
        // ignored.
        if (requestCode == 11 && resultCode == 200) {
          getUserList(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes from the bus before teardown, so the DestroyCrowdMsg callback can no longer
        // call finish.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * An inner, non-static class, so it can use the activity's context to inflate and load images.
     */
    public class CrowdAdminHeaderViewHolder {
        private View headerView;
        @BindView(R.id.crowd_owner_avatar)
        ImageView crowdOwnerAvatar;
        @BindView(R.id.crowd_owner_name)
        TextView crowdOwnerName;
        @BindView(R.id.crowd_owner_num)
        TextView crowdOwnerNum;

        public CrowdAdminHeaderViewHolder() {
            // Inflated with no parent; initView adds it to the adapter as the header, and
            // ButterKnife fills the three fields below.
            View headerView = LayoutInflater.from(context).inflate(R.layout.crowd_admin_headerview, null);
            this.headerView=headerView;
            ButterKnife.bind(this, headerView);
        }

        public void setCrowdOwner(String image,String nickname){
            ImageLoader.getSingleton().displayCircleImage(context,image, crowdOwnerAvatar);
            crowdOwnerName.setText(nickname);
        }

        public void setCrowdOwnerNum(int num){
            // Shows the count against a fixed maximum of 3, so 2 admins reads as 2/3.
            crowdOwnerNum.setText("管理员（"+num+"/3）");
        }
    }

    public class CrowdAdminFooterViewHolder {
        private View footerView;
        private AccountManager accountManager;

        public CrowdAdminFooterViewHolder() {
            View footerView = LayoutInflater.from(context).inflate(R.layout.crowd_admin_footer, null);
            this.footerView=footerView;
            ButterKnife.bind(this, footerView);
            accountManager = AccountManager.getInstance(context);
        }
        /**
         * Time of the last accepted tap, used to ignore taps within 500 ms of it. It starts at 0,
         * so the first tap always passes.
         */
        private long lastClickTime;
        @OnClick(R.id.add_crowd_admin)
        public void onClick() {
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // When the whole group had at most one member, only a toast is shown.
            if(!isNoMember){
                // Passes on the group id, crowd id and role read from the intent.
                CrowdMemberListActivity.show(context,GroupId,crowd_id,role);
            }else {
                ToastView.toast(context,"暂无符合条件的群成员");
            }
        }
    }
}
