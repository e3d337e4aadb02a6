/*
 * Lets the user pick one category from a two-level list and save it. initData builds the list and
 * the save button, then asks the presenter for the sections, which setData puts into the shared
 * list. A tap moves the single mark and stores the tapped category in selected, which both the
 * save click and setStatus read. setStatus relies on selected being non-null.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Adapter.SelectGradeSecAdapter;
import org.pelrinia.android.module.User.Model.SelectGardeCate;
import org.pelrinia.android.module.User.Model.SelectGardeSec;
import org.pelrinia.android.module.User.present.SelectGradePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * Picks one's grade / identity from the sections of identity/list and saves it (identity/save).
 * type 2 comes after the study targets; type 1 (the default) from the profile editor.
 */
public class SelectGradeActivity extends XActivity<SelectGradePresent> {
    /**
     * Final, and changed only in place by setData, so the object given to the adapter's
     * constructor stays the one that holds the sections.
     */
    private final List<SelectGardeSec> lists = new ArrayList<>();
    private SelectGradeSecAdapter adapter;
    /**
     * Null until the first tap, then the category whose isSelect the tap set to 1.
     */
    private SelectGardeCate selected;

    public static void show(Activity activity) {
        show(activity, 1);
    }

    public static void show(Activity activity, int type) {
        Router.newIntent(activity)
                .to(SelectGradeActivity.class)
                .putInt("type", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("选择年级");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.select_grade_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectGradeSecAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        adapter.setSelectGrade(new SelectGradeSecAdapter.onSelectGrade() {
            @Override
            public void setSelectGrade(int dataPosition, int sonPosition) {
                // Clearing every section first leaves a single mark. For a tap at dataPosition 1,
                // sonPosition 2, every isSelect goes to 0, then only lists[1].son[2] gets 1 and
                // becomes selected.
                for (SelectGardeSec sec : lists) {
                    for (SelectGardeCate cate : sec.getSon()) {
                        cate.setIsSelect(0);
                    }
                }
                selected = lists.get(dataPosition).getSon().get(sonPosition);
                selected.setIsSelect(1);
                // A full refresh, since the cleared marks may sit in any section, not only in the
                // tapped row.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.select_grade_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a category has been picked; the toast asks for one.
                if (selected == null) {
                    ToastView.toast(context, "请选择年级");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                map.put("identity_id", selected.getId() + "");
                getP().saveGarde(context, map);
            }
        });
        // Requested last, after the adapter exists, since setData calls
        // adapter.notifyDataSetChanged.
        getP().getGardeList(context);
    }

    public void setData(List<SelectGardeSec> result) {
        lists.clear();
        // A null result leaves the list empty instead of failing.
        if (result != null) {
            lists.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    public void setStatus() {
        AccountManager.getInstance(context).updateUserIdentity(selected.getId());
        ToastView.toast(context, "保存成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Override
    public SelectGradePresent newP() {
        return new SelectGradePresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in initData; it acts like back and consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
