/*
 * Shows media certification for one product. The privileges passed to show fill a three-column
 * grid, and the conditions from the presenter fill a list. initData builds both adapters, then
 * asks the presenter for the conditions using the user's uid and the product id. setData refills
 * the conditions list and loads each non-empty QR code into the page's single QR image. setData
 * relies on conditionAdapter, so it must not run before initData.
 */
package org.pelrinia.android.module.renzheng.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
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
import org.pelrinia.android.module.renzheng.Adapter.RenZhengConditionAdapter;
import org.pelrinia.android.module.renzheng.Adapter.RenZhengPrivilegeAdapter;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoBean;
import org.pelrinia.android.module.renzheng.Model.RenZhengInfoResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengPrivilege;
import org.pelrinia.android.module.renzheng.Present.RenZhengMediaPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

/**
 * Media certification: its privileges and conditions; it is applied for through the contact whose
 * QR code the conditions carry.
 */
public class RenZhengMediaActivity extends XActivity<RenZhengMediaPresent> {
    /**
     * This list is final and handed to conditionAdapter, which shows whatever it holds, so setData
     * changes it in place.
     */
    private final List<RenZhengInfoBean> conditions = new ArrayList<>();
    private RenZhengConditionAdapter conditionAdapter;
    private int type;
    private int product_id;

    /**
     * The cast to Serializable throws ClassCastException unless the list object itself is
     * Serializable, as an ArrayList is.
     */
    public static void show(Activity activity, List<RenZhengPrivilege> marker, int type, int product_id) {
        Router.newIntent(activity)
                .to(RenZhengMediaActivity.class)
                .putSerializable("marker", (Serializable) marker)
                .putInt("type", type)
                .putInt("product_id", product_id)
                .launch();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // Missing extras fall back to 0, and a missing marker list becomes an empty grid rather
        // than a null adapter source.
        type = getIntent().getIntExtra("type", 0);
        product_id = getIntent().getIntExtra("product_id", 0);
        List<RenZhengPrivilege> marker = (List<RenZhengPrivilege>) getIntent().getSerializableExtra("marker");
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's own title is blanked, so only the text set on toolbar_title shows.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("媒体认证");
        setSupportActionBar(toolbar);
        // Turns on the up arrow, which onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView privilegeView = findViewById(R.id.renzheng_privilege_recyclerview);
        privilegeView.setLayoutManager(new GridLayoutManager(context, 3));
        privilegeView.setAdapter(new RenZhengPrivilegeAdapter(context, marker == null ? new ArrayList<RenZhengPrivilege>() : marker));
        RecyclerView conditionView = findViewById(R.id.renzheng_condition_recyclerview);
        conditionView.setLayoutManager(new LinearLayoutManager(context));
        conditionAdapter = new RenZhengConditionAdapter(context, conditions);
        conditionView.setAdapter(conditionAdapter);
        getP().geRenZhengInfo(context, params());
    }

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        // Both values become strings by concatenation; with no product_id extra, the request sends
        // "0".
        map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
        map.put("product_id", "" + product_id);
        return map;
    }

    public void setData(RenZhengInfoResult result) {
        // A null result list leaves the conditions empty after this clear, so no entries from an
        // earlier response remain.
        conditions.clear();
        if (result.getResult() != null) {
            conditions.addAll(result.getResult());
        }
        conditionAdapter.notifyDataSetChanged();
        // Each condition with a QR code is loaded into the same image view, one request after
        // another in list order; with none, the view is left as it was.
        for (RenZhengInfoBean bean : conditions) {
            if (bean.getMarker_qr_code() != null && !bean.getMarker_qr_code().isEmpty()) {
                ImageLoader.getSingleton().displayImage(bean.getMarker_qr_code(), context, (ImageView) findViewById(R.id.renzheng_media_qr_code));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng_info;
    }

    @Override
    public RenZhengMediaPresent newP() {
        return new RenZhengMediaPresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up arrow as handled, so the superclass does not act on it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
