/*
 * Lets the user pick an exam and hands it back to the launching screen as a result, then closes.
 * On start it shows the current year, places FriendExamFragment in the exam_fragment container and
 * asks the presenter for this month's hot exams. Those exams arrive in setData and are drawn as
 * tappable chips. Typing in the search box swaps the hot-exam panel for the fragment and asks it
 * to search by the stored year and the typed text; the year popup changes that year and repeats
 * the search. Every pick (from the fragment, a chip, or the all-exams entry) puts an
 * ExaminationListBean under the "examInfo" extra, sets RESULT_OK and finishes.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import java.util.Calendar;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.FriendExamPopWindows;
import org.pelrinia.android.module.Friend.Fragment.FriendExamFragment;
import org.pelrinia.android.module.Friend.Model.ExaminationListBean;
import org.pelrinia.android.module.Friend.Model.MonthExamListResult;
import org.pelrinia.android.module.Friend.Presenter.FriendExamPresenter;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/*
 * 交朋友-考试页
 * */
public class FriendExamActivity extends XActivity<FriendExamPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.exam_year_tv)
    TextView examYearTv;//年份
    @BindView(R.id.search_exam_et)
    EditText searchExamEt;//搜索考试
    @BindView(R.id.hot_exam_content_ll)
    LinearLayout hotExamContentLl;//热门考试内容布局
    @BindView(R.id.month_exam_flow)
    FlowLayout monthExamFlow;//本月热门流式布局
    @BindView(R.id.exam_fragment)
    FrameLayout examFragment;//考试Fragment
    @BindView(R.id.month_exam_ll)
    LinearLayout monthExamLl;//本月热门考试
    /**
     * Year passed to every fragment search; it starts as the current calendar year and changes
     * only through the year popup.
     */
    private String year;//搜索的年份
    private FragmentManager manager;//Fragment管理器
    private FriendExamFragment friendExamFragment;//考试fragment

    /**
     * Starts this screen for a result under request code 33, so the caller receives the chosen
     * exam in its onActivityResult with that code.
     */
    public static void show(Activity context) {
        Router.newIntent(context)
                .to(FriendExamActivity.class)
                .requestCode(33)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before initView because initView registers the pick callback on it and commits
        // it into the container.
        friendExamFragment = new FriendExamFragment();
        initView();
        // Requested after the views are set up, since the reply is drawn into monthExamFlow and
        // the search hint by setData, or hides the panel through onApiError.
        getP().getMonthExamList(context);
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("考试");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Stored as text because both the year label and the fragment search take a String.
        year = Calendar.getInstance().get(Calendar.YEAR) + "";
        examYearTv.setText(year);
        // A pick inside the search results is returned to the caller the same way as a hot-exam
        // chip.
        friendExamFragment.setOnSelectExamInfo(new FriendExamFragment.onSelectExamInfo() {
            @Override
            public void onSelectExamInfo(ExaminationListBean bean) {
                Intent intent = new Intent();
                intent.putExtra("examInfo", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.exam_fragment, friendExamFragment);
        transaction.commit();
        // Rejects an insertion that contains any character outside the allowed set: the pattern is
        // a negated character class, so find() succeeds on the first such character.
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // Returning null keeps the inserted text as is; returning "" drops the whole
                // inserted chunk, so pasting "ab" followed by one disallowed character inserts
                // nothing and shows the toast.
                if (!matcher.find()) {
                    return null;
                } else {
                    ToastView.toast(context, "请勿输入表情或颜文字！");
                    return "";
                }
            }
        };

        // setFilters replaces any filters already set on the field, such as ones from the layout,
        // so this is its only filter.
        searchExamEt.setFilters(new InputFilter[]{emojiFilter});
        searchExamEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty here and brings back the hot-exam panel.
                if (s.toString().trim().length() > 0) {
                    hotExamContentLl.setVisibility(View.GONE);
                    examFragment.setVisibility(View.VISIBLE);
                    // Runs on every text change, so each change starts a new search from page 1.
                    friendExamFragment.getData(year, s.toString(), 1);
                } else {
                    examFragment.setVisibility(View.GONE);
                    hotExamContentLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    public void setData(MonthExamListResult data) {
        // A null or empty result list hides the whole hot-exam section.
        if (data.getResult() != null && data.getResult().size() > 0) {
            monthExamLl.setVisibility(View.VISIBLE);
            // One random title becomes the search hint; with 5 results, nextInt(5) gives an index
            // from 0 to 4.
            int index = new Random().nextInt(data.getResult().size());
            searchExamEt.setHint(data.getResult().get(index).getTitle());
            for (int i = 0; i < data.getResult().size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // getDimension returns pixels as a float; the cast truncates it to whole pixels.
                params.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
                params.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
                TextView textView = new TextView(context);
                textView.setText(data.getResult().get(i).getTitle());
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#1F1F1F"));
                textView.setBackgroundResource(R.drawable.shape_white_4dp);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding((int) context.getResources().getDimension(R.dimen.dp_12),
                        (int) context.getResources().getDimension(R.dimen.dp_10),
                        (int) context.getResources().getDimension(R.dimen.dp_12),
                        (int) context.getResources().getDimension(R.dimen.dp_10));
                textView.setLayoutParams(params);
                // Copy of the loop index, because the anonymous listener can only capture an
                // effectively final variable.
                int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the title and examination_id are copied into the bean returned to
                        // the caller.
                        ExaminationListBean bean = new ExaminationListBean();
                        bean.setTitle(data.getResult().get(finalI).getTitle());
                        bean.setExamination_id(data.getResult().get(finalI).getExamination_id());
                        Intent intent = new Intent();
                        intent.putExtra("examInfo", bean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
                monthExamFlow.addView(textView);
            }
        } else {
            monthExamLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        monthExamLl.setVisibility(View.GONE);
    }

    @OnClick({R.id.exam_year_ll, R.id.all_exam_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exam_year_ll:
                // This local shadows the field, which is why the callback below writes through
                // FriendExamActivity.this.year.
                String year = examYearTv.getText().toString();
                FriendExamPopWindows popWindows = new FriendExamPopWindows(context, "考试时间", year, new FriendExamPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type, String year) {
                        // Only a type of 0 with a non-empty year is applied; any other callback
                        // leaves the year and the results unchanged.
                        if (type == 0 && !TextUtils.isEmpty(year)) {
                            FriendExamActivity.this.year = year;
                            examYearTv.setText(year);
                            String exam = searchExamEt.getText().toString().trim();
                            // The search reruns with the new year only when the box has text; with
                            // an empty box the hot-exam panel is showing and there is nothing to
                            // reload.
                            if (!TextUtils.isEmpty(exam)) {
                                friendExamFragment.getData(FriendExamActivity.this.year, exam, 1);
                            }
                        }
                    }
                });
                // The popup is anchored at the bottom centre of the root layout exam_main_ll.
                popWindows.showAtLocation((View) findViewById(R.id.exam_main_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.all_exam_tv:
                // The all-exams choice returns a bean with the title "不限" and no examination id.
                ExaminationListBean bean = new ExaminationListBean();
                bean.setTitle("不限");
                Intent intent = new Intent();
                intent.putExtra("examInfo", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
        // Runs after either branch, including after finish() has been requested.
        hideKeyboard();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Hides the keyboard through the search box's window token.
        InputMethodManager imm =
                (InputMethodManager) searchExamEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow (searchExamEt.getWindowToken(), 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key, so the screen closes without setting
            // RESULT_OK.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public FriendExamPresenter newP() {
        return new FriendExamPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_exam;
    }
}
