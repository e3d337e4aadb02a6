/*
 * Lets the user edit one profile field (nickname, signature or the type-3 identifier), chosen by
 * the integer type given to show, and returns the edited value to the launching activity as an
 * activity result. show starts the screen with type and info extras. initData reads them, and
 * initView sets the title, length limit, hint and VIP row visibility for that type. A click on
 * submit or on the VIP row goes through onViewClicked, which builds a join point and passes a
 * closure to SingleClickAspect. The closure calls onViewClickedBody, where the input is checked,
 * cleaned by checkString and sent back in the result Intent.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.IsEmojiUntils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.router.Router;

public class EditUserInfoActivity extends XActivity {
    /**
     * Static description of the onViewClicked execution, filled once by the static initializer;
     * each click's join point is built from it.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart = null;
    /**
     * Field being edited: 1 is nickname, 2 is signature and 3 is identifier. It is -1 when the
     * extra is absent, and then initView applies no type-specific setup.
     */
    private int type;
    /**
     * Original value passed in; it is also returned unchanged when the submitted text strips down
     * to empty.
     */
    private String info;
    @BindView(R.id.edit_userinfo_tltle)
    TextView mTitle;
    @BindView(R.id.edit_userinfo_submit)
    TextView editUserinfoSubmit;
    @BindView(R.id.edit_userinfo_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_userinfo_info)
    EditText editUserinfoInfo;
    @BindView(R.id.edit_userinfo_hint)
    TextView editUserinfoHint;
    @BindView(R.id.edit_userinfo_id_vip)
    LinearLayout editUserinfoIdVip;

    static {
        initJoinPoints();
    }

    // Join point for the SingleClick aspect woven around onViewClicked
    private static void initJoinPoints() {
        Factory factory = new Factory("EditUserInfoActivity.java", EditUserInfoActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                        "org.pelrinia.android.module.User.Activity.EditUserInfoActivity", "android.view.View", "view", "", "void"),
                168);
    }

    /**
     * Launches for a result with the type and current value as extras, using the same animation
     * pair that finish applies on exit.
     */
    public static void show(Activity activity, int type, String info) {
        Router.newIntent(activity)
                .to(EditUserInfoActivity.class)
                .putInt("type", type)
                .putString("info", info)
                .requestCode( 11)
                .anim(R.anim.activity_up, R.anim.anim_no)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fills the fields before initView, which switches on type.
        type = getIntent().getIntExtra("type", -1);
        info = getIntent().getStringExtra("info");
        initView();
    }

    public void initView() {

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        getSupportActionBar().setHomeButtonEnabled(true);       //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        switch (type){
            case 1:
                editUserinfoIdVip.setVisibility(View.GONE);
                mTitle.setText("昵称");
                editUserinfoInfo.setMaxLines(1);
                // The length filter caps typed and pasted text at 15, 45 or 20 characters
                // depending on type; setFilters replaces any filters set in the layout.
                editUserinfoInfo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
                editUserinfoHint.setText("请输入您的昵称，最大长度为15个字符");
                break;
            case 2:
                editUserinfoIdVip.setVisibility(View.GONE);
                mTitle.setText("签名");
                editUserinfoInfo.setMaxLines(3);
                editUserinfoInfo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(45)});
                editUserinfoHint.setText("请输入您的签名，最大长度为45个字符");
                break;
            case 3:
                // Only the identifier type shows the VIP row, and a click on that row opens
                // BuyActivity.
                editUserinfoIdVip.setVisibility(View.VISIBLE);
                mTitle.setText("番鱼号");
                editUserinfoInfo.setMaxLines(3);
                editUserinfoInfo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
                editUserinfoHint.setText("请修改您的番鱼号，只能包含数字、字母、下划线且长度为20字符");
                break;
        }

        // Prefills the field with the current value and forces the soft keyboard open so editing
        // can start at once.
        editUserinfoInfo.setText(info);
        editUserinfoInfo.setFocusable(true);
        editUserinfoInfo.setFocusableInTouchMode(true);
        editUserinfoInfo.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        // The up arrow enabled in initView arrives here as android.R.id.home and is handled as
        // back.
        if (itemID == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void finish() {
        // Applies the same animation pair as show when closing, including after a successful
        // submit.
        super.finish();
        overridePendingTransition(R.anim.activity_up, R.anim.anim_no);
    }


    /**
     * Removes every space, tab and newline anywhere in the string, not only at the ends; other
     * whitespace such as carriage return is kept. Null or empty input returns an empty string.
     */
    public String checkString(String data) {

        if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            int len = data.length();
            int st = 0;
            char[] val = data.toCharArray();

            // Skips leading whitespace; the copy loop below would drop it anyway.
            while ((st < len) && (val[st] == ' ' || val[st] == '\t' || val[st] == '\n')) {
                st++;
            }
            int i = 0;
            int j = st;
            // Compacts in place: i is the next write slot and j scans ahead, so the first i chars
            // are the result. For "a b": j=0 writes 'a' at 0, j=1 is skipped, j=2 writes 'b' at 1,
            // and i ends at 2.
            while (j < len) {
                if (val[j] != ' ' && val[j] != '\t' && val[j] != '\n') {
                    if (j != i) {
                        val[i] = val[j];
                    }
                    i++;
                }
                j++;
            }
            return new String(Arrays.copyOf(val, i));
        }
    }

    /**
     * Click logic for both bound views, reached through the closure's run.
     */
    static final void onViewClickedBody(EditUserInfoActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.edit_userinfo_submit:
                // Rejects empty text first, then emoji, each with a toast that leaves the screen
                // open.
                if (!TextUtils.isEmpty(activity.editUserinfoInfo.getText().toString())) {
                    if (!IsEmojiUntils.containsEmoji(activity.editUserinfoInfo.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("type", activity.type);
                        String data = activity.editUserinfoInfo.getText().toString();
                        // Signatures keep their inner whitespace; nickname and identifier lose all
                        // spaces, tabs and newlines.
                        if (activity.type != 2) {
                            data = activity.checkString(data);
                        }
                        // After stripping, the identifier may hold only ASCII letters, digits and
                        // underscore. On failure the break leaves the activity open with no result
                        // set.
                        if (activity.type == 3 && !data.matches("[0-9A-Za-z_]*")) {
                            ToastView.toast(activity, "番鱼号只能包含数字、字母、下划线！");
                            break;
                        }
                        // If stripping left nothing, for example a nickname of only spaces, the
                        // original info is sent back instead.
                        if (!TextUtils.isEmpty(data)) {
                            intent.putExtra("info", data);
                        } else {
                            intent.putExtra("info", activity.info);
                        }
                        // The result carries type and info back to the caller that used show.
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                    } else {
                        ToastView.toast(activity, "请勿输入特殊字符或系统表情！");
                    }
                } else {
                    ToastView.toast(activity, "请输入内容！");
                }
                break;
            case R.id.edit_userinfo_id_vip:
               // Opens the purchase screen while this activity stays open.
               BuyActivity.show(activity.context,0);
                break;
        }


    }

    @OnClick({R.id.edit_userinfo_submit,R.id.edit_userinfo_id_vip})
    @SingleClick
    public void onViewClicked(View view) {
        try {
            // The join point records this activity as both this and target, with the view as
            // argument; the state array carries the same three values for run to unpack.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new EditUserInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onViewClicked declares no checked exceptions, so rethrow passes anything thrown by
            // the advice up unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
