/*
 * Shows a paged, pull-to-refresh list of answer rooms. Depending on the row, a tap opens the
 * teacher or student screen or sends a start-live request, and the row's join control sends a join
 * or cancel request. initData builds the views and fetches page 1. Refresh resets page to 1 and
 * load-more increments it, and then getData asks the presenter for ten rows. setData,
 * startLiveResult and setJoinStatus take results back into the screen, and they all act on the one
 * list the adapter displays.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Ask.Adapter.AskRoomListAdapter;
import org.pelrinia.android.module.Ask.Model.AskRoomListBean;
import org.pelrinia.android.module.Ask.Model.AskRoomListResult;
import org.pelrinia.android.module.Ask.Present.AskRoomListPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 *  答疑课程列表
 */
public class AskRoomListActivity extends XActivity<AskRoomListPresent> implements SuperRecyclerView.LoadingListener
  ,SwipeRefreshLayout.OnRefreshListener{

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.ask_room_list_recyclerview)
  SuperRecyclerView askRoomListRecyclerView;
  @BindView(R.id.create_ask_room_tv)
  TextView createAskRoomTv;
  @BindView(R.id.ask_room_make_tv)
  TextView askRoomMakeTv;
  @BindView(R.id.loadinglayout)
  LoadingLayout loadinglayout;
  private AskRoomListAdapter adapter;
  /**
   * This is the same list object the adapter holds. It is only assigned in initData and is
   * otherwise cleared and refilled in place, so the adapter never loses track of it.
   */
  private List<AskRoomListBean> list;
  /**
   * 当前分页
   */
  private int page = 1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and the @OnClick handler to this activity's views.
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_ask_room_list;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    list = new ArrayList<>();
    // Must run after list is created, because the adapter built here is given that list.
    initView();
    // The first load passes true, so page 1 shows the loading status.
    getData(true);
  }

  private void initView(){
    toolbar.setTitle("");
    toolbarTitle.setText("");
    setSupportActionBar(toolbar);
    // Safe to call only after setSupportActionBar, which installs the toolbar as the action bar.
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    askRoomListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    askRoomListRecyclerView.setRefreshEnabled(true);
    askRoomListRecyclerView.setLoadMoreEnabled(true);
    askRoomListRecyclerView.setLoadingListener(this);
    loadinglayout.setEmptyText("暂无开放的答疑室");
    loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        getData(true);
      }
    });
    adapter = new AskRoomListAdapter(this,list);
    askRoomListRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Live status 1: the room's creator opens the teacher screen and everyone else the student
        // screen. Live status 0: only the creator can start the room. Any other status, or a
        // non-creator at status 0, does nothing.
        if(list.get(position).getLive_status()==1){
          if(list.get(position).getCreate_uid()== AccountManager.getInstance(AskRoomListActivity.this).getAccount().getUid()){
            AskTeacherActivity.show(AskRoomListActivity.this,""+list.get(position).getId());
          }else {
            AskStudentActivity.show(AskRoomListActivity.this,""+list.get(position).getId());
          }
        }else if (list.get(position).getLive_status()==0){
          if(list.get(position).getCreate_uid()== AccountManager.getInstance(AskRoomListActivity.this).getAccount().getUid()){
            //开始答疑
            startLive(""+list.get(position).getId());
          }
        }


      }
    });
    adapter.setaskJoinListener(new AskRoomListAdapter.askJoinListener() {
      @Override
      public void askJoin(int position) {
        // Is_appt 1 sends a cancel request and any other value sends a join request. Both send the
        // room id as answer_room_id and again as the last argument.
        if(list.get(position).getIs_appt()==1){
          Map<String,String> map = new HashMap<>();
          map.put("answer_room_id",""+list.get(position).getId());
          getP().getAskRoomCnacle(AskRoomListActivity.this,map,0,list.get(position).getId());
        }else {
          Map<String,String> map = new HashMap<>();
          map.put("answer_room_id",""+list.get(position).getId());
          getP().getAskRoomJoin(AskRoomListActivity.this,map,1,list.get(position).getId());
        }

      }
    });
  }

  /**
   * Sets Is_appt to 1 when status is 1, and to 0 for any other status, on each row whose id
   * matches. The adapter is refreshed once per match, and an unknown id changes nothing.
   */
  public void setJoinStatus(int status,int id){
    if(status==1){
      for (int i = 0; i < list.size(); i++) {
        if(list.get(i).getId()==id){
          list.get(i).setIs_appt(1);
          adapter.notifyDataSetChanged();
        }
      }
    }else {
      for (int i = 0; i < list.size(); i++) {
        if(list.get(i).getId()==id){
          list.get(i).setIs_appt(0);
          adapter.notifyDataSetChanged();
        }
      }
    }
  }
  /**
   *  获取数据
   * @param isshow 是否显示转圈
   */
  public void getData(boolean isshow){
    // When NetUtil reports -1, the screen gets status 3 and no request is sent. page is left as it
    // is.
    if (NetUtil.getNetWorkState(this)==-1){
      loadinglayout.setStatus(3);
      return;
    }else {
      // Status 4 is set only for a first-page load that asked for the spinner. Refresh and
      // load-more pass false, so they skip it.
      if (page == 1&&isshow) {
        loadinglayout.setStatus(4);
      }
      Map<String,String> map = new HashMap<>();
      map.put("page",page+"");
      // Sends the current page number and a fixed page size of ten, both as strings.
      map.put("limit","10");
      getP().getAskRoomList(this,map,isshow);
    }
  }

  public void startLive(String id){
    Map<String,String> map = new HashMap<>();
    map.put("answer_room_id",id);
    // Only sends the request. Opening the teacher screen is done separately by startLiveResult.
    getP().askStartLive(this,map);
  }


  public void startLiveResult(String id){
    AskTeacherActivity.show(AskRoomListActivity.this,id);
  }


  /***
   * 设置数据
   * @param result
   */
  public void setData(AskRoomListResult result,boolean isShow){
    // A page-1 result replaces the old rows: the list is cleared, load-more is turned back on, and
    // the refresh and load-more indicators are stopped again one second later.
    if (page==1&&!list.isEmpty()){
      list.clear();
      askRoomListRecyclerView.setLoadMoreEnabled(true);
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          askRoomListRecyclerView.completeRefresh();
          askRoomListRecyclerView.completeLoadMore();
        }
      },1000);
    }
    // Picks the status: an empty first page gives 1; otherwise isShow gives 0 and no spinner gives
    // 6. A later empty page, for example page 4 with no rows, still gets 0 or 6.
    if ((result.getResult().getAnswer_room_list() == null || result.getResult().getAnswer_room_list().size() == 0) && page == 1) {
      loadinglayout.setStatus(1);
    } else if (isShow) {
      loadinglayout.setStatus(0);
    } else {
      loadinglayout.setStatus(6);
    }
    // New rows are appended. The adapter is notified in both branches, so a list cleared above is
    // redrawn even when no rows arrive.
    if (result.getResult().getAnswer_room_list() != null && result.getResult().getAnswer_room_list().size() > 0) {
      list.addAll(result.getResult().getAnswer_room_list());
      adapter.notifyDataSetChanged();
    }else {
      adapter.notifyDataSetChanged();
    }
    // Stops both indicators at once, whichever one started the request.
    askRoomListRecyclerView.completeRefresh();
    askRoomListRecyclerView.completeLoadMore();
  }
  /**
   * 点击事件
   *
   * @param view
   */
  @OnClick({R.id.create_ask_room_tv,R.id.ask_room_make_tv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.create_ask_room_tv:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          CreateAskRoomActivity.show(this);
        } else {
          CreateAskRoomActivity.show(this);
        }
        break;
      case R.id.ask_room_make_tv:
        AskRooMakeActivity.show(this);
        break;
        default:
          break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home arrow behaves like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static void show(Activity activity) {
    Router.newIntent(activity).to(AskRoomListActivity.class).launch();
  }

  @Override
  public AskRoomListPresent newP() {
    return new AskRoomListPresent();
  }

  @Override
  public void onRefresh() {
    // Restarts from page 1 without the spinner. Because page is 1 when the result comes, setData
    // clears the old rows.
    page=1;
    getData(false);
  }

  @Override
  public void onLoadMore() {
    // Advances page before fetching, so setData appends the next rows instead of replacing them.
    page++;
    getData(false);
  }
}
