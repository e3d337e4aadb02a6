/*
 * Shows the group notice list of applications and invitations and lets the user accept, reject or
 * clear them. initData reads crowd_nums, builds the views and requests the list through
 * CrowdDynamicMsgPresenter. setCrowdDynamicData, getResult, getClearMsgResult and
 * onCrowdApplyError take the replies. The isClick flag is shared with CrowdDynamicMsgActivity$1 to
 * hold off a second accept or reject until getResult or onCrowdApplyError resets it. The clear
 * button goes through SingleClickAspect before onClickBody opens a confirmation dialog.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.NewMessage;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Main.Model.CrowdDynamicBean;
import org.pelrinia.android.module.Main.Model.CrowdDynamicListBean;
import org.pelrinia.android.module.Message.Adapter.CrowdDynamicAdapter;
import org.pelrinia.android.module.Message.persent.CrowdDynamicMsgPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class CrowdDynamicMsgActivity extends XActivity<CrowdDynamicMsgPresenter> {
    private static JoinPoint.StaticPart clickJoinPoint;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.crowd_dynamic_recyclerView)
    RecyclerView crowdDynamicRecyclerView;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;

    /**
     * Shared with the adapter and the item listener. setCrowdDynamicData refills it in place, so
     * the adapter always sees the same list object.
     */
    List<CrowdDynamicListBean> list;
    private CrowdDynamicAdapter adapter;


    /**
     * Unread notice count passed by show; it is 0 when the extra is absent.
     */
    private int crowd_nums;
    /**
     * Set when the screen opened with unread notices, so that onStop posts RefreshInteractsMsg
     * once.
     */
    private boolean isRefresh;
    /**
     * Package-visible so that CrowdDynamicMsgActivity$1 can clear it while a request is in flight.
     */
    boolean isClick=true;

    static {
        preClinit();
    }

    //为onClick创建SingleClickAspect使用的连接点信息
    private static void preClinit() {
        Factory factory = new Factory("CrowdDynamicMsgActivity.java", CrowdDynamicMsgActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Message.Activity.CrowdDynamicMsgActivity", "android.view.View", "view", "", "void"), 198);
    }

    /**
     * Opens with no count, so crowd_nums reads 0 and neither bus event is posted.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(CrowdDynamicMsgActivity.class)
                .launch();
    }


    public static void show(Activity activity, int crowd_nums) {
        Router.newIntent(activity)
                .to(CrowdDynamicMsgActivity.class)
                .putInt("crowd_nums", crowd_nums)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_nums=getIntent().getIntExtra("crowd_nums",0);
        // Any positive count, for example 3, sets isRefresh; 0 or a negative value leaves it
        // false.
        if (crowd_nums>0){
            isRefresh=true;
        }else{
            isRefresh=false;
        }
        // initView must run first: it creates the list and adapter that the reply to getData
        // fills.
        initView();
        getData();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("群通知");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        list=new ArrayList<>();
        adapter=new CrowdDynamicAdapter(context,list);
        crowdDynamicRecyclerView.setAdapter(adapter);
        crowdDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new CrowdDynamicMsgActivity$1(this));

        // Posts the count on the bus, then zeroes crowd_nums. isRefresh keeps its value for
        // onStop.
        if (crowd_nums>0){
            //如果有群通知消息，进入后，去掉通知消息显示
            NewMessage newMessage=new NewMessage();
            newMessage.setCount(crowd_nums);
            newMessage.setType(1);
            newMessage.setIntentType(6);
            BusProvider.getBus().post(newMessage);
            crowd_nums=0;
        }

    }

    //群好友申请/邀请操作回调
    public void getResult(BaseModel model) {
        // Re-enables item actions and reloads, since accepting or rejecting changes which notices
        // are listed.
        isClick=true;
        adapter.notifyDataSetChanged();
        getData();
    }

    private void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        getP().getCrowdDynamicMsg(context,map);
    }

    //群好友申请/邀请记录
    public void setCrowdDynamicData(CrowdDynamicBean crowdDynamicBean) {
        // The list is cleared first. So when the result is null, the adapter shows nothing, while
        // both visibility states keep their previous values.
        list.clear();
        if (crowdDynamicBean.getResult() != null) {
            // A null or empty dynamic list shows the no-data layout in place of the RecyclerView.
            if (crowdDynamicBean.getResult().getDynamic()!=null && crowdDynamicBean.getResult().getDynamic().size()>0) {
                list.addAll(crowdDynamicBean.getResult().getDynamic());
                crowdDynamicRecyclerView.setVisibility(View.VISIBLE);
                noDataRl.setVisibility(View.GONE);
            }else{
                crowdDynamicRecyclerView.setVisibility(View.GONE);
                noDataRl.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    //清空所有群通知记录
    public void getClearMsgResult(BaseModel model) {
        // Shows the empty state at once, before the reply to the reload arrives.
        crowdDynamicRecyclerView.setVisibility(View.GONE);
        noDataRl.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs once: isRefresh is cleared, so a later onStop posts nothing.
        if (isRefresh){
            isRefresh=false;
            BusProvider.getBus().post(new RefreshInteractsMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //群操作请求的异常回调
    public void onCrowdApplyError(NetError error) {
        // Resets isClick so that another accept or reject can be sent after a failed request.
        isClick=true;
        onApiError(error);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    //清空所有群通知
    static final void onClickBody(CrowdDynamicMsgActivity activity, View view, JoinPoint joinPoint) {
        // The dialog's answer goes to CrowdDynamicMsgActivity$2, which sends the clear request
        // only when the user confirms.
        MessageTipDialog messageTipDialog = new MessageTipDialog(activity.context);
        messageTipDialog.setOnSubmitClickListener(new CrowdDynamicMsgActivity$2(activity));
        messageTipDialog.showDialog("提示", "确定清空所有群通知吗？", "确定", "取消",true);
    }

    //点击交给SingleClickAspect处理，再由其执行onClickBody
    @OnClick(R.id.clear_all_msg)
    @SingleClick
    public void onClick(View view) {
        try {
            // A new JoinPoint is made for each click. The args order must match what
            // CrowdDynamicMsgActivity$AjcClosure1.run reads.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new CrowdDynamicMsgActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initView, reports android.R.id.home and acts like
        // back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public CrowdDynamicMsgPresenter newP() {
        return new CrowdDynamicMsgPresenter();
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id that CrowdDynamicMsgActivity_ViewBinding looks up, or
        // binding throws.
        return R.layout.activity_crowd_dynamic_msg;
    }

    //不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
