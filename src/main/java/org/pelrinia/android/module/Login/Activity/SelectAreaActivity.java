/*
 * Shows a scrollable, side-indexed list of country or region dialing codes read from a bundled
 * JSON asset, and returns the picked code to the caller. show starts the screen for a result.
 * initData creates an empty list and calls initView, which wires the toolbar, RecyclerView,
 * adapter, sticky-header decoration and side bar, then loads area.json through getJson and passes
 * the parsed list to each of those consumers. A row tap puts the code in the result Intent under
 * "area_code" and closes the screen.
 */
package org.pelrinia.android.module.Login.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.callback.SuspensionDecoration;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SwipeMenuRecyclerView;
import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;
import com.superrecycleview.superlibrary.utils.SuperDivider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Login.Adapter.SelectAreaAdapter;
import org.pelrinia.android.module.Login.Model.AreaBen;
import org.melrodor.mvp.router.Router;

/**
 * 选择国家/地区区号   侧边栏索引列表
 */
public class SelectAreaActivity extends XActivity {
    /**
     * Starts empty and is later replaced by the parsed list; the click listener reads this field
     * at tap time, so it sees the parsed entries rather than the empty start list.
     */
    private List<AreaBen> lists;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.super_recycle_view)
    SwipeMenuRecyclerView superRecycleView;
    @BindView(R.id.super_side_bar)
    SuperSideBar superSideBar;
    @BindView(R.id.super_tv_hint)
    TextView superTvHint;

    private SelectAreaAdapter selectAreaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Launches through Router with request code 99, so the calling Activity receives the chosen
     * code in its result callback for that request code.
     */
    public static void show(Activity context) {
        Router.newIntent(context)
                .to(SelectAreaActivity.class)
                .requestCode(99)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before initView so the adapter and decoration can be built with a non-null list
        // before the asset is parsed.
        lists = new ArrayList<>();

        initView();
    }


    /**
     * desc: 初始化数据
     */
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        superRecycleView.setLayoutManager(linearLayoutManager);

        selectAreaAdapter = new SelectAreaAdapter(this, lists);
        superRecycleView.setAdapter(selectAreaAdapter);
        SuspensionDecoration superSuspensionDecoration = new SuspensionDecoration(this, lists);
        superRecycleView.addItemDecoration(superSuspensionDecoration);
        // The divider skips one item at the start and none at the end.
        superRecycleView.addItemDecoration(SuperDivider.newBitmapDivider().setStartSkipCount(1).setEndSkipCount(0));

        // -- 向右在边滑动。
        superSideBar.setmPressedShowTextView(superTvHint)//设置显示的View
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager

        // -- 该处用于给recycleView添加点击事件。
        selectAreaAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent result = new Intent();
                result.putExtra("area_code", lists.get(position + 1).getTel());
                setResult(Activity.RESULT_OK, result);

                finish();
            }
        });

        String json = getJson("area.json");

        // Assigning a new list here does not reach the adapter, side bar or decoration, which
        // still hold the empty list they were built with; the setter calls below pass the new list
        // to each of them.
        lists = JSON.parseArray(json, AreaBen.class);

        superSideBar.setSourceDatas(lists)//设置数据
                .invalidate();
        superSuspensionDecoration.setDatas(lists);

        selectAreaAdapter.setDatas(lists);
        selectAreaAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the asset's lines with no separator, which works for JSON because line breaks there
     * are only whitespace. On IOException the stack trace is printed and whatever was read so far,
     * possibly nothing, is returned.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = getAssets();

        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {

            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home; it acts like the back key, and
        // returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }
}
