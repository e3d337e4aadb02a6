/*
 * Lets the user pick one of four identities by tapping an image, sends the choice through
 * IdentityPresent, then records it locally and moves on to TestTargetActivity. Taps enter onClick,
 * which wraps the call in a closure for SingleClickAspect. If the aspect proceeds, onClickBody
 * maps the tapped view to an identity number from 1 to 4 and calls updateIdentity. updateIdentity
 * stores the number in the identity field before the request, so getUdUserMessage can save it
 * later.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.JumpStepDialog;
import org.pelrinia.android.module.User.present.IdentityPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class IdentityActivity extends XActivity<IdentityPresent> {

    /**
     * Built once in the static initializer and reused by every click to create a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.toolbar_title_besides)
    TextView toolbarTitleBesides;
    @BindView(R.id.toolbar_besides)
    Toolbar toolbarBesides;

    @BindView(R.id.identity_middle_student)
    ImageView identityMiddleStudent;
    @BindView(R.id.identity_college_student)
    ImageView identityCollegeStudent;
    @BindView(R.id.identity_go_to_work)
    ImageView identityGoToWork;
    @BindView(R.id.identity_flexible_job)
    ImageView identityFlexibleJob;

    private boolean cheak1 = true;
    /**
     * Last identity chosen, 0 until a tap; a second tap before the reply overwrites it.
     */
    private int identity = 0;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution join point handed to SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("IdentityActivity.java", IdentityActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.IdentityActivity",
                        "android.view.View", "view", "", "void"), 113);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarBesides.setTitle("");
        setSupportActionBar(toolbarBesides);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        // Presses on the up arrow arrive as android.R.id.home and are turned into onBackPressed in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public IdentityPresent newP() {
        return new IdentityPresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens this screen and finishes the calling activity, which drops the caller from the back
     * stack.
     */
    public static void show(Activity activity){
        Router.newIntent(activity)
                .to(IdentityActivity.class)
                .launch();
        activity.finish();
    }



    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    static final void onClickBody(final IdentityActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            // Each image id maps to a fixed number: identity_middle_student 1,
            // identity_college_student 2, identity_go_to_work 3, identity_flexible_job 4.
            case R.id.identity_middle_student:
                activity.updateIdentity(1);
                break;
            case R.id.identity_college_student:
                activity.updateIdentity(2);
                break;
            case R.id.identity_go_to_work:
                activity.updateIdentity(3);
                break;
            case R.id.identity_flexible_job:
                activity.updateIdentity(4);
                break;
            case R.id.toolbar_title_besides:
                // Submitting the dialog calls show with this activity, which starts a new
                // IdentityActivity and finishes the current one.
                final JumpStepDialog renZhengDialog = new JumpStepDialog(activity);
                renZhengDialog.setOnSubmitClickListener(new JumpStepDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        show(activity);
                    }
                });
                renZhengDialog.showDialog("完善信息", "请完善您的身份");
                break;
        }
    }

    // The click body runs through SingleClickAspect, which decides whether to proceed
    @SingleClick
    @OnClick({R.id.identity_middle_student, R.id.identity_college_student, R.id.identity_go_to_work, R.id.identity_flexible_job})
    public void onClick(View view) {
        try {
            // Builds the runtime join point, with this activity as both this and target and the
            // view as the argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: the closure casts state[0] to the activity, state[1] to the View and
            // state[2] to the JoinPoint.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new IdentityActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Sends both values as strings. For example, a tap on identity_college_student passes 2,
     * giving identity_id "2" and the current account's uid.
     */
    public void updateIdentity(int identity) {
        Map<String, String> map = new HashMap<>();
        // Saved before the request because getUdUserMessage reads this field, not the result.
        this.identity = identity;

        map.put("identity_id", identity + "");
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        getP().doPerSexNews(this, map);
    }

    /**
     * Takes the update result, saves the stored identity in AccountManager, shows a toast, opens
     * TestTargetActivity with 1 and 1, and closes this screen.
     */
    public void getUdUserMessage(BaseModel result) {
        AccountManager.getInstance(this).updateUserIdentity(identity);
        ToastView.toast(context, "身份设置成功！");
        TestTargetActivity.show(this, 1, 1);
        finish();

    }

    /**
     * The cast to the unchecked type T lets a checked Throwable leave onClick unwrapped; callers
     * write throw rethrow(...) to satisfy the compiler's flow check.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
