/*
 * Lets the user edit their own nickname in a crowd and sends it through the presenter. show starts
 * the screen for a result with the crowd id and current name. initData reads them back, then
 * initView sets up the toolbar, the input filters, the remaining-length counter and the keyboard,
 * and initEventBus closes the screen when a DestroyCrowdMsg arrives. A tap on complete_tv goes
 * through onClick, which hands a closure to SingleClickAspect; when that closure runs, submit
 * builds the request map. getResult returns the submitted name to the caller and finishes, and
 * onDestroy removes the bus subscription.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.presenter.ModifyCrowdNamePresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * 编辑群昵称
 */
public class ModifyCrowdNameActivity extends XActivity<ModifyCrowdNamePresenter> {
    /**
     * Join point description for onClick, filled once by ajc$preClinit in the static initializer
     * and reused on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.modify_crowd_name)
    EditText modifyCrowdName;
    @BindView(R.id.name_length_tv)
    TextView nameLengthTv;

    /**
     * Name passed in by show; it is only used to prefill the field.
     */
    private String name;
    /**
     * crowd_id comes from the intent and goes into every request; crowd_name holds the text of the
     * last submit, which getResult sends back.
     */
    private String crowd_id,crowd_name;

    static {
        // Runs when the class loads, so ajc$tjp_0 is set before any onClick can read it.
        ajc$preClinit();
    }

    // 单击防抖切面所需的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("ModifyCrowdNameActivity.java", ModifyCrowdNameActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Activity.ModifyCrowdNameActivity",
                        "android.view.View", "view", "", "void"), 222);
    }

    /**
     * 打开编辑群昵称页面
     */
    public static void show(Activity activity, String crowd_id,String name) {
        // Started for a result with request code 77; getResult answers with RESULT_OK, while the
        // back and up paths leave the default cancelled result.
        Router.newIntent(activity)
                .to(ModifyCrowdNameActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("name", name)
                .requestCode(77)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are read before initView, which uses name to prefill the field; a missing
        // extra is null, and a null or empty name leaves the field blank.
        crowd_id = getIntent().getStringExtra("crowd_id");
        name = getIntent().getStringExtra("name");
        initView();
        initEventBus();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("编辑群昵称");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Filters run in array order: the 20-char length cap applies to the raw input first, then
        // the emoji filter, then the character-type filter, so the kept text can end up shorter
        // than what the cap allowed.
        modifyCrowdName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), getInputFilterProhibitEmoji(),
                getInputFilterProhibitSP()});
        modifyCrowdName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many chars are left out of 20; for example, 7 chars typed shows 13. It
                // counts UTF-16 chars, the same unit the length filter uses.
                int num = s.length();
                int len = 20 - num;
                nameLengthTv.setText(len + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached before this setText, so the counter already reflects the
        // prefilled name, and setText also passes that name through the filters set above.
        if (!TextUtils.isEmpty(name)){
            modifyCrowdName.setText(name);
        }
        modifyCrowdName.setFocusable(true);
        modifyCrowdName.setFocusableInTouchMode(true);
        modifyCrowdName.requestFocus();
        // Together with the focus request, this asks for the soft keyboard to be shown when the
        // window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initEventBus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                // Any DestroyCrowdMsg on the bus closes this screen without setting a result.
                finish();
            }
        });
    }

    /**
     * Builds a filter that drops characters flagged by getIsEmoji. When the source is Spanned and
     * nothing was removed, its spans are copied onto the result.
     */
    public InputFilter getInputFilterProhibitEmoji(){
        InputFilter inputFilter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();

                // Example: source 'a', U+D83D, U+DE00, 'b' gives 'ab', because the flagged high
                // surrogate and the char after it are skipped together.
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if(getIsEmoji(codePoint,source.toString(),i)){
                        // Advancing i here plus the loop's own step skips the char after a flagged
                        // one as well, which removes a surrogate pair in one step.
                        i++;
                        continue;
                    }else{
                        buffer.append(codePoint);
                    }
                }

                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null,
                            sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return inputFilter;
    }

    /**
     * Returns false for NUL, tab, line feed, carriage return and every char from 0x20 to 0xD7FF or
     * from 0xE000 to 0xFFFD. A char outside those ranges reaches a true result, for example 0x01,
     * a low surrogate, 0xFFFE, or a high surrogate with a char after it.
     */
    public boolean getIsEmoji(char codePoint,String source,int i) {
        if ((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            return false;
        }
        if (0xD800 <= codePoint && codePoint <= 0xDBFF) {
            // 高位代理项：与下一个字符组合成码点后判断
            if (source.length() > 1) {
                // Combines the pair into one code point; for U+D83D followed by U+DE00 this gives
                // (0x3D * 0x400) + 0x200 + 0x10000 = 0x1F600.
                int uc = ((codePoint - 0xD800) * 0x400) + (source.charAt(i + 1) - 0xDC00) + 0x10000;
                if (0x1D000 <= uc && uc <= 0x1F77F) {
                    return true;
                }
            }
        } else {
            if (0x2100 <= codePoint && codePoint <= 0x27FF && codePoint != 0x263B) {
                return true;
            }
            if (0x2B05 <= codePoint && codePoint <= 0x2B07) {
                return true;
            }
            if (0x2934 <= codePoint && codePoint <= 0x2935) {
                return true;
            }
            if (0x3297 <= codePoint && codePoint <= 0x3299) {
                return true;
            }
            if (codePoint != 0xA9 && codePoint != 0xAE && codePoint != 0x303D && codePoint != 0x3030
                    && codePoint != 0x2B55 && codePoint != 0x2B1C && codePoint != 0x2B1B && codePoint != 0x2B50
                    && codePoint != 0x231A && source.length() > 1 && i < source.length() - 1
                    && source.charAt(i + 1) == 0x20E3) {
            }
        }
        return true;
    }

    /**
     * Builds a filter that drops every char getIsSp flags, copying spans back only when nothing
     * was removed, just as the emoji filter does.
     */
    public InputFilter getInputFilterProhibitSP(){
        InputFilter inputFilter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                StringBuffer buffer = new StringBuffer();

                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if(getIsSp(codePoint)){
                        // A surrogate is type 19, so both halves of a pair are dropped together.
                        if (Character.isHighSurrogate(codePoint) && i + 1 < end
                                && Character.isLowSurrogate(source.charAt(i + 1))) {
                            i++;
                        }
                        continue;
                    }else{
                        buffer.append(codePoint);
                    }
                }

                if (source instanceof Spanned && buffer.length() == end - start) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);

                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return inputFilter;
    }

    /**
     * Flags any char whose Character.getType is above LETTER_NUMBER (10): spaces, controls, format
     * and private-use chars, surrogates, punctuation and symbols. Letters, marks, digits and
     * unassigned chars pass. Example: 'Ab 1_中' becomes 'Ab1中', since the space is SPACE_SEPARATOR
     * and '_' is CONNECTOR_PUNCTUATION.
     */
    public boolean getIsSp (char codePoint) {
        int type=Character.getType(codePoint);
        if(type>10){
            return true;
        }
        return false;
    }

    /**
     * Body of the click handler. It is static so the closure can call it with the activity passed
     * in, and complete_tv is the only id that leads to submit.
     */
    static final void onClick_aroundBody0(ModifyCrowdNameActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.complete_tv) {
            activity.submit();
        }
    }

    @OnClick(R.id.complete_tv)
    @SingleClick
    public void onClick(View view) {
        try {
            // Packs the activity, the view and the join point into the state array that
            // ModifyCrowdNameActivity$AjcClosure1 unpacks in the same order; the body runs only if
            // aroundJoinPoint proceeds through that closure.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new ModifyCrowdNameActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ throws the caught Throwable unchanged, checked ones included, without
            // wrapping it; the outer throw only ends the method for flow analysis, since rethrow$
            // never returns.
            throw rethrow$(throwable);
        }
    }

    private void submit() {
        // Empty text is rejected with a toast and no request is sent; otherwise the text is sent
        // as typed, not trimmed.
        crowd_name = modifyCrowdName.getText().toString();
        if (TextUtils.isEmpty(crowd_name.trim())) {
            ToastView.toast(context, "群昵称不能为空");
            return;
        }
        Map<String,String> map = new HashMap<>();
        // uid is the logged-in account's uid, turned into a string by concatenation.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid()+"");
        map.put("crowd_id", crowd_id);
        map.put("my_name", crowd_name);
        getP().modifyCrowdUserName(context,map);
    }

    /**
     * Sends back the name from the last submit with type 1 and RESULT_OK, then closes; model is
     * not read. If this ran before any submit, the name extra would be null.
     */
    public void getResult(BaseModel model) {
        Intent intent = new Intent();
        intent.putExtra("name", crowd_name);
        intent.putExtra("type",1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription made in initEventBus, so the DestroyCrowdMsg callback no longer
        // reaches this activity once it is gone.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like back, which leaves the caller with the default
        // cancelled result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ModifyCrowdNamePresenter newP() {
        return new ModifyCrowdNamePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_crowd_name;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
