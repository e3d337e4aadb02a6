/*
 * Screen that checks the current youth-mode password before the user may choose a new one. Clicks
 * on the submit button and the forgot-password row reach onClick, which wraps the call in a
 * closure for SingleClickAspect's around advice; onClick_aroundBody0 then dispatches on the view
 * id. Submitting sends the uid and the typed code through the presenter, and the reply arrives in
 * setModidyAbolescentPwd. A valid check opens the enter-again screen with the typed code;
 * otherwise the user is told the original password is wrong.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jyn.vcview.YouthVerificationCodeView;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Model.AbolescentModifyResult;
import org.pelrinia.android.module.User.present.AbolescentpModifyPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class AbolsecentModifyActivity extends XActivity<AbolescentpModifyPresent> {
    /**
     * Join-point static part for onClick, filled by the static initializer before any instance
     * exists and passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.abolescent_modify_tv)
    YouthVerificationCodeView abolescentModifyTv;
    @BindView(R.id.abolescent_modify_bt)
    TextView abolescentModifyBt;
    @BindView(R.id.modify_modify_tv)
    TextView modifyModifyTv;


    private AccountManager accountManager;
    @BindView(R.id.modify_modify_ll)
    LinearLayout modifyModifyLl;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AbolsecentModifyActivity.java", AbolsecentModifyActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.AbolsecentModifyActivity", "android.view.View", "view", "", "void"), 79);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_abolsecent_modify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        accountManager = AccountManager.getInstance(this);
    }

    /**
     * 修改密码
     *
     * @param result
     */
    public void setModidyAbolescentPwd(AbolescentModifyResult result) {
        // The code is read from the field when the reply arrives, not when the request was sent,
        // so an edit made in between changes what is forwarded.
        String result1 = abolescentModifyTv.getResult();
        if (result.getResult().isIsValid()) {
            // On success the typed old code goes to the next screen and this screen closes.
            AbolsecentModifyAgainActivity.show(this, result1);
            finish();
        } else {
            ToastView.toast(context, "请输入正确的原始密码");
        }
    }


    @Override
    public void onApiError(NetError error) {

    }

    /**
     * 修改密码之前，判断是否输入一样
     */
    public void getAbolescentpModify() {
        String result = abolescentModifyTv.getResult();
        Map<String, String> abolescent = new HashMap<>();
        abolescent.put("uid", "" + accountManager.getAccount().getUid());
        abolescent.put("password", "" + result);
        getP().getModifyAbolescent(this, abolescent);
    }

    static final void onClick_aroundBody0(AbolsecentModifyActivity target, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.abolescent_modify_bt:
                // Only exactly four characters are sent; shorter input shows a toast asking for
                // the full password and makes no request.
                if (target.abolescentModifyTv.getResult().length() != 4) {
                    ToastView.toast(target.context, "请入完整密码");
                } else {
                    target.getAbolescentpModify();
                }
                break;
            case R.id.modify_modify_ll:
                //忘记密码
                AbolecenForgetPwdActivity.show(target);
                target.finish();
                break;
        }
    }

    @OnClick({R.id.abolescent_modify_bt, R.id.modify_modify_ll})
    @SingleClick
    public void onClick(View view) {
        try {
            // Each click gets a fresh join point with this activity as both this and target and
            // the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new AbolsecentModifyActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice or the body are rethrown unchecked, since onClick
            // declares none.
            throw rethrow(throwable);
        }
    }

    public static void show(Activity from) {
        Router.newIntent(from).to(AbolsecentModifyActivity.class).launch();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public AbolescentpModifyPresent newP() {
        return new AbolescentpModifyPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
