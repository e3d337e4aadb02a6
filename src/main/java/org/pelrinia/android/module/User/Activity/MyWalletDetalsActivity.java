/*
 * Shows one order's details. show passes the order id as the "id" extra. initData reads it and
 * calls getData, which puts it with the signed-in user's uid into a request map sent through the
 * presenter. setData fills the labels from a result. Tapping the doubt row opens a DetalsDialog.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.DetalsDialog;
import org.pelrinia.android.module.User.Model.MyWalletDetalsResult;
import org.pelrinia.android.module.User.present.MyWalletDetalsPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class MyWalletDetalsActivity extends XActivity<MyWalletDetalsPresent> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detals_image)
    ImageView detalsImage;
    @BindView(R.id.detals_product_name)
    TextView detalsProductName;
    @BindView(R.id.detals_number)
    TextView detalsNumber;
    @BindView(R.id.detals_state_tv)
    TextView detalsStateTv;
    @BindView(R.id.datals_explain_tv)
    TextView datalsExplainTv;
    @BindView(R.id.detals_time_tv)
    TextView detalsTimeTv;
    @BindView(R.id.detals_way_tv)
    TextView detalsWayTv;
    @BindView(R.id.detals_odd_tv)
    TextView detalsOddTv;
    @BindView(R.id.detals_ll)
    LinearLayout detalsLl;
    @BindView(R.id.detals_doubt_rl)
    RelativeLayout detalsDoubtRl;

    /**
     * Order id taken from the "id" extra; it is null if the activity was started without that
     * extra.
     */
    private String mId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // mId must be read before getData runs, because getData sends it as order_id.
        mId = getIntent().getStringExtra("id");
        toolbar.setTitle("");
        toolbarTitle.setText("订单详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getData(true);
    }

    @Override
    public MyWalletDetalsPresent newP() {
        return new MyWalletDetalsPresent();
    }


    /**
     * Stores the id under the key "id" that initData reads back; the two keys must match.
     */
    public static void show(Activity activity, String id) {
        Router.newIntent(activity)
                .to(MyWalletDetalsActivity.class)
                .putString("id", id)
                .launch();
    }

    public void getData(boolean isPull) {
        Map<String, String> options = new HashMap<>();
        // Concatenating with "" turns the uid into text for the string-only map.
        options.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        options.put("order_id", mId);
        // The presenter receives this activity together with the map holding uid and order_id.
        getP().getWalletDetalsList(this, options);
    }

    public void setData(MyWalletDetalsResult result){
        // Adding "" means a null name is shown as the text "null" instead of throwing.
        detalsProductName.setText(result.getResult().getProduct().getProduct_name()+"");
        // For example, a pay_amount of 12.5 is shown as "¥12.5".
        detalsNumber.setText("¥"+result.getResult().getPay_amount());
        datalsExplainTv.setText(result.getResult().getProduct().getProduct_name()+"");
        detalsTimeTv.setText(result.getResult().getCreate_time()+"");
        detalsOddTv.setText(result.getResult().getOrder_no()+"");
        // payment_method chooses the label and icon: 1 gives "微信" with my_order_wx, 2 gives "支付宝"
        // with my_order_aligete, and 3 gives "N币" with iphone_order. Any other value leaves both
        // views unchanged.
        if(result.getResult().getPayment_method()==1){
            detalsWayTv.setText("微信");
            detalsImage.setBackgroundResource(R.drawable.my_order_wx);
        }else if(result.getResult().getPayment_method()==2){
            detalsWayTv.setText("支付宝");
            detalsImage.setBackgroundResource(R.drawable.my_order_aligete);
        }else if(result.getResult().getPayment_method()==3){
            detalsWayTv.setText("N币");
            detalsImage.setImageResource(R.drawable.iphone_order);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_detals;
    }

    @Override
    public void onApiError(NetError error) {

    }

    /**
     * Reached through the binding's debounced listener, which calls this method without passing
     * the view.
     */
    @OnClick(R.id.detals_doubt_rl)
    public void onClick() {
        new DetalsDialog(context).show();
    }
}
