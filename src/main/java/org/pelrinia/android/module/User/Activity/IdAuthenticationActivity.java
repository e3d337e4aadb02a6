/*
 * Shows an identity-authentication screen with a white-text toolbar and a back arrow, opened
 * through show(). Clicks on three rows arrive at onClick. onClick packs the activity, view and a
 * join point into a closure and passes it to SingleClickAspect. If the aspect proceeds, the
 * closure calls onClickBody, where only the account row opens EducationActivity. The static
 * join-point description is built in the static initializer, so it exists before any onClick runs.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

public class IdAuthenticationActivity extends XActivity {

    /**
     * Built once in the static initializer and reused by every click to create a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_hllow_you)
    TextView myHllowYou;
    @BindView(R.id.my_idauthentication_name)
    TextView myIdauthenticationName;
    @BindView(R.id.my_authentication_account_id)
    RelativeLayout myAuthenticationAccountId;
    @BindView(R.id.my_authentication_help_id)
    RelativeLayout myAuthenticationHelpId;
    @BindView(R.id.my_authentication_security_id)
    RelativeLayout myAuthenticationSecurityId;
    @BindView(R.id.my_authentication_mechanism_id)
    RelativeLayout myAuthenticationMechanismId;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution join point handed to SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("IdAuthenticationActivity.java", IdAuthenticationActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.IdAuthenticationActivity",
                        "android.view.View", "view", "", "void"), 109);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_authentication;
    }

    @Override
    public Object newP() {
        // This screen supplies no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // Clears the Toolbar's own title so the heading comes only from toolbarTitle.
        toolbar.setTitle("");
        toolbarTitle.setText("身份认证");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        // Shows the up arrow; its presses arrive as android.R.id.home and are turned into
        // onBackPressed in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbarTitle.setTextColor(Color.WHITE);
    }

    /**
     * Opens this screen through the Router intent builder; unlike IdentityActivity.show, the
     * caller is not finished.
     */
    public static void show(Activity activity){
        Router.newIntent(activity)
                .to(IdAuthenticationActivity.class)
                .launch();
    }



    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; they stay null until this runs.
        ButterKnife.bind(this);
        // Sets the status bar to the fixed color #222944; the toolbar text is set to white in
        // initView.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#222944"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item goes to the superclass.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does the real click handling once the aspect proceeds; help and security clicks also reach
     * here but match no case.
     */
    static final void onClickBody(IdAuthenticationActivity activity, View view, JoinPoint point) {
        switch(view.getId()){
            case R.id.my_authentication_account_id:
                EducationActivity.show(activity);
                break;
        }
    }

    // The click body runs through SingleClickAspect, which decides whether to proceed
    @SingleClick
    @OnClick({R.id.my_authentication_account_id, R.id.my_authentication_help_id, R.id.my_authentication_security_id})
    public void onClick(View view) {
        try {
            // Builds the runtime join point, with this activity as both this and target and the
            // view as the argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: the closure casts state[0] to the activity, state[1] to the View and
            // state[2] to the JoinPoint.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new IdAuthenticationActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the unchecked type T lets a checked Throwable leave onClick without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
