/*
 * Runs the first step of a password reset: the user types a phone number and taps forget_sign.
 * isForget copies the text, and isDoForget rejects an empty value. doForget then rejects a number
 * that AppValidationMgr.isPhone refuses. A valid number opens ForgetPwdActivity with it and
 * finishes this screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.widget.ToastView;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class ForgetPwdPhoneActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.forget_phone)
    EditText forgetPhone;
    @BindView(R.id.forget_sign)
    TextView forgetSign;

    private String phone;
    /**
     * Phone text copied from the field when submit is tapped.
     */
    private String mForgetPhone;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showSoftInputFromWindow(forgetPhone);

    }


    /**
     * Returns no presenter; the code here makes no request of its own.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Entry point; it sends no extras.
     */
    public static void show(Activity context) {
        Router.newIntent(context)
                .to(ForgetPwdPhoneActivity.class)
                .launch();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @SingleClick
    @OnClick({
            // forget_phone is bound for clicks too, but it falls to the default branch, so tapping
            // the field does nothing extra.
            R.id.forget_phone,
            R.id.forget_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_sign:
                isForget();
                break;

            default:
                break;
        }
    }

    public void isForget() {
        mForgetPhone = forgetPhone.getText().toString();
        if (isDoForget()) {
            doForget();
        }
    }


    private boolean isDoForget() {
        // Only emptiness is checked here; the format check is left to doForget.
        if (TextUtils.isEmpty(mForgetPhone)) {
            ToastView.toast(this, "手机号不可为空！");
            return false;
        }
        return true;
    }

    private void doForget() {
        if (!AppValidationMgr.isPhone(mForgetPhone)) {
            ToastView.toast(context, "请输入正确的手机号");
            return;
        } else {
            Map map = new HashMap();
            map.put("phone", phone);
            // Hands the number to the next step, then finishes so that going back from that screen
            // does not return here.
            ForgetPwdActivity.show(this, mForgetPhone);
            finish();
        }
    }

    @Override
    public void onApiError(NetError error) {
        // Defers to the base class's error handling.
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Focuses the phone field and sets the window to resize when the keyboard opens.
     */
    public void showSoftInputFromWindow(EditText editText) {
        // 将焦点给自定义控件
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }



    /**
     * Layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_phone;
    }


}
