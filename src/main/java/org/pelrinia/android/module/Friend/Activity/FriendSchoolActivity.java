/*
 * Lets the user pick a school and returns it to the calling screen as an activity result. A search
 * box drives a FriendSchoolFragment: non-blank text hides the hot-school block, shows the fragment
 * container and asks the fragment to load matches. The result is sent through either of two paths:
 * the fragment's selection callback or the "all schools" tap. Both put a SchoolNameBean.ResultBean
 * under the "schoolInfo" extra with RESULT_OK and then finish. Leaving by the home arrow sets no
 * result.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Fragment.FriendSchoolFragment;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.melrodor.mvp.router.Router;

/**
 * 学校列表
 */
public class FriendSchoolActivity extends XActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.search_school_et)
    EditText searchSchoolEt;
    @BindView(R.id.hot_school_ll)
    LinearLayout hotSchoolLl;
    @BindView(R.id.school_flow)
    FlowLayout schoolFlow;
    @BindView(R.id.school_fragment)
    FrameLayout schoolFragment;
    @BindView(R.id.location_school_ll)
    LinearLayout locationSchoolLl;
    private FragmentManager manager;
    private FriendSchoolFragment friendSchoolFragment;
    private double Latitude;
    private double Longitude;
    private String adCode;
    private String cityCode;
    private boolean isContinueLoad = true;
    private int addressRange = 5000;

    /**
     * Launching with request code 55 lets the caller match the returned "schoolInfo" result in its
     * onActivityResult.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(FriendSchoolActivity.class)
                .requestCode(55)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment is created before initView because initView registers its selection
        // callback and adds it to the container.
        friendSchoolFragment = new FriendSchoolFragment();
        initView();

    }

    private void initView() {

        toolbar.setTitle("");
        toolbarTitle.setText("学校");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A selection made in the fragment is returned to the caller directly as the result bean,
        // and this screen then closes.
        friendSchoolFragment.setOnSelectSchoolInfo(new FriendSchoolFragment.onSelectSchoolInfo() {
            @Override
            public void onSelectSchoolInfo(SchoolNameBean.ResultBean bean) {
                Intent intent = new Intent();
                intent.putExtra("schoolInfo", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace() puts the fragment into the container, which stays hidden until the search text
        // is non-blank.
        transaction.replace(R.id.school_fragment, friendSchoolFragment);
        transaction.commit();

        InputFilter emojiFilter = new InputFilter() {

            // This is a negated character class: a match means the inserted text contains at least
            // one character outside the allowed letters, digits, CJK range and punctuation.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // When nothing disallowed is found, returning null accepts the input unchanged.
                if (!matcher.find()) {
                    return null;
                }
                ToastView.toast(context, "请勿输入表情或颜文字！");
                // Returning an empty string drops the whole inserted chunk, not only the bad
                // character; for example, a pasted "abc" followed by an emoji inserts nothing.
                return "";
            }
        };
        searchSchoolEt.setFilters(new InputFilter[]{emojiFilter});
        searchSchoolEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trimming means input made only of spaces counts as empty; for example, "  "
                // restores the hot-school view and sends no search.
                if (s.toString().trim().length() > 0) {
                    hotSchoolLl.setVisibility(View.GONE);
                    schoolFragment.setVisibility(View.VISIBLE);
                    // A request is sent on every text change, using the trimmed query and 1 as
                    // arguments.
                    friendSchoolFragment.getData(s.toString().trim(), 1);
                } else {
                    hotSchoolLl.setVisibility(View.VISIBLE);
                    schoolFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.all_school_tv)
    public void onClick(View view) {
        // Choosing "all" sends back a new bean whose only field set is the name, so the caller
        // receives the same extra key as for a real school.
        if (view.getId() == R.id.all_school_tv) {
            SchoolNameBean.ResultBean bean = new SchoolNameBean.ResultBean();
            bean.setName("不限");
            Intent intent = new Intent();
            intent.putExtra("schoolInfo", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like the back key, which finishes without calling setResult.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_school;
    }

    @Override
    public Object newP() {
        return null;
    }
}
