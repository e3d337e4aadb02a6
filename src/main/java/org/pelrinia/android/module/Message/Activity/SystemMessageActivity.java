/*
 * Shows the signed-in user's system notifications in a list, fetched through the presenter one
 * page of 20 at a time. initData reads the unread count from the intent, sets up the toolbar and
 * posts that count on the event bus, then requests page 1. The presenter answers through
 * SystemMssageBean, which fills the list backing the adapter and switches the LoadingLayout
 * between loading, success, empty and error views. When the screen stops, a RefreshInteractsMsg is
 * posted once if it was opened with unread notifications.
 */
package org.pelrinia.android.module.Message.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XSwipeActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.NewMessage;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.module.Message.Adapter.SystemMessageAdapter;
import org.pelrinia.android.module.Message.persent.StstemMessagePresenter;
import org.pelrinia.android.module.Widget.Model.SystemMssageBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class SystemMessageActivity extends XSwipeActivity<StstemMessagePresenter> implements OnRefreshListener  {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_system_message)
    RecyclerView rc_system_message;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;              //加载布局

    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Shared with the adapter, so it is changed in place and never replaced; SystemMssageBean
     * dereferences it, so the callback must not arrive before initSystemMessage has run.
     */
    private ArrayList<SystemMssageBean.ResultBean> systemMessageList;
    /**
     * Only ever set to 1 in this class, so every response replaces the list rather than appending
     * to it.
     */
    private int page = 1;
    private int system_nums;
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        system_nums = getIntent().getIntExtra("sys_msg_num", 0);
        // Captured here because initView posts the count and then zeroes system_nums; reading it
        // afterwards would always give false.
        isRefresh = system_nums > 0;
        initView();
        init();
        initDataSystem(true);
        initSystemMessage();
        //刷新
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Going back to page 1 makes the callback clear the old rows before adding the
                // fresh ones.
                page = 1;
                initDataSystem(true);
            }
        });
        // This text is what the Empty status displays when the first page comes back with no
        // items.
        loadingLayout.setEmptyText("暂无系统通知");
    }

    //获取网络请求数据
    private void initDataSystem(boolean b) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // The same flag travels through the presenter back to SystemMssageBean, where true also
        // switches the layout to Success once items arrive.
        if (b)
            loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, String> map = new HashMap<>();
        // The uid is concatenated with an empty string because the request map holds only strings.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("page", page + "");
        map.put("limit", "20");
        getP().getSystemMessageData(context, map, b);
    }

    private void initSystemMessage() {
        systemMessageList = new ArrayList<>();
        systemMessageAdapter = new SystemMessageAdapter(this, systemMessageList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rc_system_message.setAdapter(systemMessageAdapter);
        rc_system_message.setLayoutManager(manager);
        systemMessageAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    private void initView() {
        toolbarTitle.setText("系统通知");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only a positive count is posted; zeroing it afterwards keeps a later call from posting
        // the same count again.
        if (system_nums>0){
            NewMessage mNewMessage = new NewMessage();
            mNewMessage.setCount(system_nums);
            mNewMessage.setType(1);
            mNewMessage.setIntentType(10);
            BusProvider.getBus().post(mNewMessage);
            system_nums = 0;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared before posting, so later stops of the same screen post nothing.
        if (isRefresh){
            isRefresh = false;
            BusProvider.getBus().post(new RefreshInteractsMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public StstemMessagePresenter newP() {
        return new StstemMessagePresenter();
    }

    /**
     * With page 1 the list is cleared first. A non-empty result is appended and the adapter is
     * notified; an empty result on page 1 shows the Empty view; a null result leaves the list and
     * the status as they were.
     */
    public void SystemMssageBean(SystemMssageBean systemMssageBean,boolean b) {
        if (page == 1 && !systemMessageList.isEmpty())
            systemMessageList.clear();
        if (systemMssageBean.getResult()!=null){
            List<SystemMssageBean.ResultBean> result = systemMssageBean.getResult();
            if (result != null && result.size() > 0){
                if (b)
                    loadingLayout.setStatus(LoadingLayout.Success);
                systemMessageList.addAll(systemMssageBean.getResult());
                systemMessageAdapter.notifyDataSetChanged();
            }else {
                if (page==1) loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // The Error view's reload action resets to page 1 and fetches again through the listener
        // set in initData.
        loadingLayout.setStatus(LoadingLayout.Error);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Handles the toolbar's up arrow, enabled in initView, and treats it as a plain back
        // press.
        if (itemId_ == android.R.id.home) {//点击返回图标事件
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
