/*
 * show() packs the privileges, type, product ID and price into the intent, and initData reads them
 * back. initData sets up the toolbar, both lists and the apply listener, then asks the presenter
 * for the conditions. The presenter answers through setData, which refills the list the condition
 * adapter was given. Apply sends the application through the presenter, whose success calls
 * setStatus. setData depends on the adapter that initData creates before it sends the request.
 */
package org.pelrinia.android.module.renzheng;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.renzheng.Adapter.RenZhengConditionAdapter;
import org.pelrinia.android.module.renzheng.Adapter.RenZhengPrivilegeAdapter;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoBean;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengPrivilege;
import org.pelrinia.android.module.renzheng.Present.RenZhengInfoPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * One certification (identity, study or big-V): its privileges, its conditions with whether each
 * is met, and the apply button; once every condition is met the application is recorded and the
 * certification form (RenZhengThreeActivity) follows.
 */
public class RenZhengInfoActivity extends XActivity<RenZhengInfoPresent> {
    /**
     * The adapter keeps this same list instance, so it must be changed in place; replacing it
     * would leave the adapter showing old rows.
     */
    private final List<RenZhengInfoBean> conditions = new ArrayList<>();
    private RenZhengConditionAdapter conditionAdapter;
    /**
     * Chooses the title: 5 gives identity, 6 gives study, and any other value gives big-V.
     */
    private int type;
    private int product_id;
    private String price;

    public static void show(Activity activity, List<RenZhengPrivilege> marker, int type, int product_id, String price) {
        // The cast makes the list cross as one Serializable extra, so a list type that is not
        // Serializable fails here with ClassCastException.
        Router.newIntent(activity)
                .to(RenZhengInfoActivity.class)
                .putSerializable("marker", (Serializable) marker)
                .putInt("type", type)
                .putInt("product_id", product_id)
                .putString("price", price)
                .launch();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // Missing int extras default to 0. A missing price stays null, and the concatenation in
        // the fee line then prints "null".
        type = getIntent().getIntExtra("type", 0);
        product_id = getIntent().getIntExtra("product_id", 0);
        price = getIntent().getStringExtra("price");
        List<RenZhengPrivilege> marker = (List<RenZhengPrivilege>) getIntent().getSerializableExtra("marker");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(type == 5 ? "身份认证" : type == 6 ? "学霸认证" : "大V认证");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines must keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.renzheng_info_price)).setText("认证费用：¥" + price);
        RecyclerView privilegeView = findViewById(R.id.renzheng_privilege_recyclerview);
        privilegeView.setLayoutManager(new GridLayoutManager(context, 3));
        // A missing marker extra becomes an empty list, so the adapter always gets a list.
        privilegeView.setAdapter(new RenZhengPrivilegeAdapter(context, marker == null ? new ArrayList<RenZhengPrivilege>() : marker));
        RecyclerView conditionView = findViewById(R.id.renzheng_condition_recyclerview);
        conditionView.setLayoutManager(new LinearLayoutManager(context));
        // Created before the request at the end of initData, so a reply always finds an adapter to
        // notify.
        conditionAdapter = new RenZhengConditionAdapter(context, conditions);
        conditionView.setAdapter(conditionAdapter);
        findViewById(R.id.renzheng_info_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first condition whose marker_condition is not 1 stops the application with a
                // toast, so [1, 0] stops at the second row. An empty list passes, which includes
                // the case where the conditions reply has not yet arrived.
                for (RenZhengInfoBean bean : conditions) {
                    if (bean.getMarker_condition() != 1) {
                        ToastView.toast(context, "暂未满足认证条件");
                        return;
                    }
                }
                // Each call builds a fresh map, so adding the type here does not change the map
                // used for the conditions request.
                Map<String, String> map = params();
                map.put("type", "" + type);
                getP().addRenZhengReal(context, map);
            }
        });
        // The conditions request carries only uid and product_id.
        getP().geRenZhengInfo(context, params());
    }

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        // Dereferences the current account directly, so a user must be logged in.
        map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
        map.put("product_id", "" + product_id);
        return map;
    }

    public void setData(RenZhengInfoResult result) {
        // A reply with a null result clears the list and shows no conditions.
        conditions.clear();
        if (result.getResult() != null) {
            conditions.addAll(result.getResult());
        }
        conditionAdapter.notifyDataSetChanged();
    }

    public void setStatus() {
        // Finishing means back from the form skips this screen.
        RenZhengThreeActivity.show(this, type, product_id, price);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng_info;
    }

    @Override
    public RenZhengInfoPresent newP() {
        return new RenZhengInfoPresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
