/*
 * show() passes the product ID, type and price, and initData reads them back and sets up the
 * toolbar. onViewClicked dispatches on the clicked view. The agreement view opens the terms. The
 * photo and apply views both validate the name and ID number first, then either open the photo
 * upload screen or send the fields to the presenter. The presenter reports back through setData,
 * setStatus or setFreeStatus, and each one finishes this screen when it moves on.
 */
package org.pelrinia.android.module.renzheng;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.renzheng.Activity.RenZhengPicActivity;
import org.pelrinia.android.module.renzheng.Model.FaceSign;
import org.pelrinia.android.module.renzheng.Model.RenZhengThreeBean;
import org.pelrinia.android.module.renzheng.Present.RenZhengOnePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * Real-name certification: name and ID number, then either face verification (apply) or ID
 * photos (pic); the submitted certification then goes to its payment (RenZhengFourActivity).
 */
public class RenZhengOneActivity extends XActivity<RenZhengOnePresent> {
    /**
     * The ButterKnife binding assigns these fields, which is why they are not private.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.renzheng_name_edit)
    EditText renzhengNameEdit;
    @BindView(R.id.renzheng_idcard_edit)
    EditText renzhengIdcardEdit;
    @BindView(R.id.renzheng_condition_agreement)
    TextView renzhengConditionAgreement;
    @BindView(R.id.renzheng_condition_apply)
    TextView renzhengConditionApply;
    @BindView(R.id.renzheng_condition_pic)
    TextView renzhengConditionPic;

    /**
     * These three values are handed unchanged to the photo or payment screen.
     */
    private int product_id;
    private int type;
    private String price;

    public static void show(Activity activity, int product_id, int type, String price) {
        Router.newIntent(activity)
                .to(RenZhengOneActivity.class)
                .putInt("product_id", product_id)
                .putInt("type", type)
                .putString("price", price)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        product_id = getIntent().getIntExtra("product_id", 0);
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getStringExtra("price");
        // An empty string lets the price.equals check in setData run without a null check.
        if (price == null) {
            price = "";
        }
        mToolbar.setTitle("");
        toolbarTitle.setText("实名认证");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private boolean checkInput() {
        // Checks stop at the first failure, so the user sees one toast at a time.
        if (TextUtils.isEmpty(renzhengNameEdit.getText().toString().trim())) {
            ToastView.toast(context, "请输入真实姓名");
            return false;
        }
        // matches() needs the whole trimmed string to fit, which means exactly 17 digits and then
        // a digit, X or x, 18 characters in all. Only this shape is checked: 17 digits followed by
        // "X" passes, and a 15-digit number fails.
        if (!renzhengIdcardEdit.getText().toString().trim().matches("\\d{17}[\\dXx]")) {
            ToastView.toast(context, "请输入正确的身份证号");
            return false;
        }
        return true;
    }

    public void onViewClicked(View view) {
        // Any ID not listed here is ignored.
        switch (view.getId()) {
            case R.id.renzheng_condition_agreement:
                AgreementActivity.show(context, "https://m.studyapp.example//index/Agreement/authAgreement", "认证协议");
                break;
            case R.id.renzheng_condition_pic:
                if (checkInput()) {
                    // Passes the same trimmed values that checkInput validated.
                    RenZhengPicActivity.show(context, renzhengNameEdit.getText().toString().trim(),
                            renzhengIdcardEdit.getText().toString().trim(), product_id, type, price);
                }
                break;
            case R.id.renzheng_condition_apply:
                if (checkInput()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
                    map.put("real_name", renzhengNameEdit.getText().toString().trim());
                    map.put("identity", renzhengIdcardEdit.getText().toString().trim());
                    // examine_type is sent as "1" on this path.
                    map.put("examine_type", "1");
                    map.put("product_id", "" + product_id);
                    getP().getFaceSign(context, map);
                }
                break;
        }
    }

    /**
     * The certification is recorded; it goes on to its payment, status 1 when free ("0.00").
     */
    public void setData(FaceSign faceSign) {
        // The comparison is between strings: "0.00" gives status 1, while "0", "0.0", "" and
        // "9.90" all give status 0.
        RenZhengFourActivity.show(this, product_id, price.equals("0.00") ? 1 : 0, price, "" + faceSign.getResult().getAuthentication_id());
        finish();
    }

    public void setStatus(RenZhengThreeBean bean, int status) {
        // A result ID of 0 or below leaves the user on this screen with no message.
        if (bean.getResult().getAuthentication_id() > 0) {
            RenZhengFourActivity.show(this, product_id, status, price, "" + bean.getResult().getAuthentication_id());
            finish();
        }
    }

    public void setFreeStatus() {
        ToastView.toast(context, "提交成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng_one;
    }

    @Override
    public RenZhengOnePresent newP() {
        return new RenZhengOnePresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
