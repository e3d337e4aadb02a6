/*
 * Shows selectable target icons in two five-column grids, a regular set and a VIP set, and hands
 * the chosen icon back through an event. initData reads the launch type, builds both grids over
 * empty lists, then asks the presenter for the icons; setData fills the lists from that result. A
 * tap on either grid builds a TargetIconInfo from the tapped item plus the launch type, posts it
 * on the shared event bus and closes the screen. The choice is not returned through setResult.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Adapter.TodoNoVipIconListAdapter;
import org.pelrinia.android.module.Timing.Adapter.TodoVipIconListAdapter;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TodoIconResult;
import org.pelrinia.android.module.Timing.Model.TodoNoVipIconList;
import org.pelrinia.android.module.Timing.Model.TodoVipIconList;
import org.pelrinia.android.module.Timing.persent.SetTargetIconPresenter;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 设置图标
 */

public class SetTargetIconActivity extends XActivity<SetTargetIconPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @BindView(R.id.set_target_icon_recyclerView)
    RecyclerView noVipIconRecyclerView;
    @BindView(R.id.time_todo_lay)
    LinearLayout timeTodoLay;
    @BindView(R.id.vip_icon_ll)
    LinearLayout vipIconLl;
    @BindView(R.id.vip_icon_recyclerView)
    RecyclerView vipIconRecyclerView;

    /**
     * Owned jointly with adapter: setData appends to this list and the click handler indexes it by
     * adapter position, so both must keep using the same list object.
     */
    private List<TodoNoVipIconList> noVipList;
    private TodoNoVipIconListAdapter adapter;
    private List<TodoVipIconList> vipList;
    private TodoVipIconListAdapter vipIconListAdapter;
    /**
     * Launch type passed in by show and copied unchanged into every posted TargetIconInfo.
     */
    private int type;


    private int icons[] = {R.drawable.focus_plan_icon_00, R.drawable.focus_plan_icon_01, R.drawable.focus_plan_icon_02, R.drawable.focus_plan_icon_03, R.drawable.focus_plan_icon_04,
            R.drawable.focus_plan_icon_05, R.drawable.focus_plan_icon_06, R.drawable.focus_plan_icon_07, R.drawable.focus_plan_icon_08, R.drawable.focus_plan_icon_09,
            R.drawable.focus_plan_icon_10, R.drawable.focus_plan_icon_11, R.drawable.focus_plan_icon_12, R.drawable.focus_plan_icon_13, R.drawable.focus_plan_icon_14,
            R.drawable.focus_plan_icon_15, R.drawable.focus_plan_icon_16, R.drawable.focus_plan_icon_17, R.drawable.focus_plan_icon_18, R.drawable.focus_plan_icon_19
    };
    private int bgColors[] = {R.drawable.bg_time_todo_item1, R.drawable.bg_time_todo_item2, R.drawable.bg_time_todo_item3, R.drawable.bg_time_todo_item4, R.drawable.bg_time_todo_item5,};


    /**
     * Starts the screen with the given type in the "type" extra; initData reads it back and falls
     * back to 0 when the extra is absent.
     */
    public static void show(Activity activity, int type) {
        Router.newIntent(activity)
                .to(SetTargetIconActivity.class)
                .putInt("type", type)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        type = getIntent().getIntExtra("type", 0);
        // Views, lists and adapters are created before the request, so setData always finds
        // non-null lists and adapters to fill.
        initView();
        getTodoIconData();
    }

    private void getTodoIconData() {
        getP().getTimingTodoIconList(this);
    }

    private void initView() {

        // The title is set before setSupportActionBar, which makes this toolbar the action bar so
        // that getSupportActionBar below returns it.
        toolbar.setTitle("设置图标");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        noVipList = new ArrayList<>();
        adapter = new TodoNoVipIconListAdapter(this, noVipList);
        noVipIconRecyclerView.setAdapter(adapter);
        // Five columns: a list of 12 icons lays out as rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);


        noVipIconRecyclerView.setLayoutManager(gridLayoutManager);
        adapter.setTargetIconOnClickListener(new TodoNoVipIconListAdapter.targetIconOnClickListener() {
            @Override
            public void targetIcon(int position) {
                // position comes from the adapter, which reads the same noVipList, so it picks the
                // item that was tapped.
                TodoNoVipIconList iconList = noVipList.get(position);
                TargetIconInfo info = new TargetIconInfo();
                info.setImgUrl(iconList.getImg_url());
                info.setImgId(iconList.getImg_id());
                info.setType(type);
                timeTodoTargetIcon(info);
            }
        });


        vipList = new ArrayList<>();
        vipIconListAdapter = new TodoVipIconListAdapter(context, vipList);
        vipIconRecyclerView.setAdapter(vipIconListAdapter);
        vipIconRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        vipIconListAdapter.setTargetIconOnClickListener(new TodoVipIconListAdapter.targetIconOnClickListener() {
            @Override
            public void targetIcon(int position) {
                TodoVipIconList iconList = vipList.get(position);
                TargetIconInfo info = new TargetIconInfo();
                info.setImgUrl(iconList.getImg_url());
                info.setImgId(iconList.getImg_id());
                info.setType(type);
                timeTodoTargetIcon(info);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView behaves like the back button; every other item gets the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void timeTodoTargetIcon(TargetIconInfo info) {

        // Posts the choice before finishing, so a subscriber on the bus receives it even though
        // this screen closes right after.
        BusProvider.getBus().post(info);
        finish();

    }

    @Override
    public SetTargetIconPresenter newP() {
        return new SetTargetIconPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_target_icon;
    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    public void setData(TodoIconResult data) {
        // Nothing is added when the result body is missing. Each list is appended to only when it
        // is non-empty, and new items go after any already present.
        if (data.getResult() == null) return;
        if (data.getResult().getNo_vip() != null && data.getResult().getNo_vip().size() > 0) {
            noVipList.addAll(data.getResult().getNo_vip());
            adapter.notifyDataSetChanged();
        }

        if (data.getResult().getVip() != null && data.getResult().getVip().size() > 0) {
            // The VIP section is made visible only here, when the VIP list has at least one item;
            // nothing in this class hides it again.
            vipIconLl.setVisibility(View.VISIBLE);
            vipList.addAll(data.getResult().getVip());
            vipIconListAdapter.notifyDataSetChanged();
        }
    }
}
