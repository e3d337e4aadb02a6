/*
 * Runs a search screen with two result tabs, one for users and one for topics, above a panel of
 * hot keywords and local search history. A search can start from the keyboard search action, the
 * search button, a history tag or a hot tag. Each stores the text as a SelectsHistory row through
 * LitePal, hides the panel, shows the tab layout and pager, and sets isSerachResult. It then
 * either builds both fragments through initFragment or, once they exist, passes the text to
 * setUpdateUser and setUpdateTopic. Back press and the clear icon can switch the view back, and
 * button clicks pass through SingleClickAspect before their body runs.
 */
package org.pelrinia.android.module.Search.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.SelectsHistory;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Search.Fragment.SearchsTopicFragment;
import org.pelrinia.android.module.Search.Fragment.SearchsUserFragment;
import org.pelrinia.android.module.Search.Model.SearchKeyWordResult;
import org.pelrinia.android.module.Search.present.SearchPresent;
import org.pelrinia.android.module.push.Model.HotTopicBean;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

/**
 * Implements OnEditorActionListener so the keyboard search key on mSearchEdittext reaches
 * onEditorAction; initView registers it.
 */
public class SearchActivity extends XActivity<SearchPresent> implements TextView.OnEditorActionListener {

    // Join point for onViewClicked, routed through SingleClickAspect to throttle repeated taps
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Page titles by pager position. initFragment adds the user fragment first and the topic
     * fragment second, so this array and fragments must stay in the same order.
     */
    private String[] titles = {"用户", "话题"};
    @BindView(R.id.searchs_tab_layout)
    TabLayout searchsTabLayout;
    @BindView(R.id.searchs_viewpager)
    ViewPager searchsViewPager;
    @BindView(R.id.search_edittext)
    EditText mSearchEdittext;
    @BindView(R.id.search_str_clear)
    ImageView mSearchStrClear;
    @BindView(R.id.search_btn)
    TextView mSearchBtn;
    @BindView(R.id.search_hot_flow)
    FlowLayout mSearchHotFlow;
    @BindView(R.id.search_history_clear)
    RelativeLayout mSearchHistoryClear;
    /**
     * Looked up by id in initView rather than bound, so it is null until initView runs; it holds
     * one tag view per history row.
     */
    private FlowLayout HistoryFlow;
    @BindView(R.id.search_history_header)
    RelativeLayout mSearchHistoryHeader;
    private SearchsTopicFragment searchsTopicFragment;
    private SearchsUserFragment searchsUserFragment;
    private LearningRecordPager mLearningRecordPager;
    /**
     * Null until initFragment runs; every search path checks it for null to choose between
     * building the pages and updating them.
     */
    private List<Fragment> fragments;
    /**
     * Index of the last selected tab, written by the tab listener in initFragment.
     */
    private int position;
    /**
     * History rows read once in initView; the tag listeners index into this list, and it is not
     * reloaded later.
     */
    private List<SelectsHistory> topicHistories;

    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.search_toolbar)
    RelativeLayout searchToolbar;
    /**
     * Taken from the launching intent's "type" extra, or -1 when the extra is absent.
     */
    private int type;
    /**
     * True while the result tabs are shown; onBackPressed uses it to go back to the keyword panel
     * instead of closing.
     */
    private boolean isSerachResult = false;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static part describing onViewClicked once, at class initialization, so ajc$tjp_0
     * is set before any click reaches onViewClicked.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "org.pelrinia.android.module.Search.Activity.SearchActivity",
                        "android.view.View", "view", "", "void"), 419);
    }

    /**
     * Starts this activity without extras, so type ends up -1 in initData.
     */
    public static void show(Activity activity) {

        Router.newIntent(activity).to(SearchActivity.class).launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", -1);
        initView();
        // Creates both result fragments and attaches them to the pager at startup; later searches
        // find fragments non-null and only pass their text on.
        initFragment();
        getHotData();
        // Focuses the search field and sets the window to resize around the keyboard.
        showSoftInputFromWindow(mSearchEdittext);//设置可获得焦点
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views once the
        // layout is set up by super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public SearchPresent newP() {
        return new SearchPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * Sets the clear icon to match the current text, attaches the input filter and text watcher,
     * builds history tags from up to 15 stored rows, and registers this activity for editor
     * actions.
     */
    public void initView() {
        if (TextUtils.isEmpty(mSearchEdittext.getText())) {
            mSearchStrClear.setVisibility(View.GONE);
        } else {
            mSearchStrClear.setVisibility(View.VISIBLE);
        }
        searchToolbar.setOnClickListener(new SearchActivity$1(this));
        // Rejects each inserted chunk as a whole: if any character of source falls outside the
        // allowed set, the insertion becomes empty and a toast appears; returning null keeps
        // source as typed.
        InputFilter filter = new InputFilter() {
            // Negated character class: it matches one character that is not an ASCII letter or
            // digit, a CJK ideograph in U+4E00 to U+9FA5, a space, or one of the listed ASCII and
            // full-width punctuation marks.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find stops at the first disallowed character, so one is enough: pasting "ab#"
                // passes because # is in the set, while a chunk that contains an emoji is dropped
                // whole.
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {

                    ToastView.toast(SearchActivity.this, "请勿输入表情或颜文字！");
                    return "";
                } else {
                    return null;
                }
            }
        };
        mSearchEdittext.setFilters(new InputFilter[]{filter});
        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the clear icon in step with the text on every edit, including the setText
            // calls made by tag clicks.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mSearchStrClear.setVisibility(View.VISIBLE);
                } else {
                    mSearchStrClear.setVisibility(View.GONE);
                }
            }
        });
        HistoryFlow = findViewById(R.id.search_history_flow);
        // Rows come newest first by updateTime, capped at 15; the loop below walks them backward,
        // so tags are added oldest first and the newest ends up last in the flow.
        topicHistories = LitePal.order("updateTime desc").limit(15).find(SelectsHistory.class);
        if (topicHistories.size() > 0) {
            for (int i = topicHistories.size() - 1; i >= 0; i--) {
                TextView tag = new TextView(this);
                tag.setText(topicHistories.get(i).getSearchStr());
                tag.setTextColor(GetResourcesUitils.getColor(this, R.color.tv_color_33));
                tag.setPadding(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 8));
                tag.setTextSize(13);
                tag.setBackgroundResource(R.drawable.bg_search_tag);
                // Copy of the loop index that the listener captures; it points into topicHistories
                // as read in initView.
                int finalI = i;
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String s = tag.getText().toString();
                        // Deletes every row with this text and saves a new one, so one row remains
                        // for it; the tag keeps its place in the flow until initView runs again.
                        LitePal.deleteAll(SelectsHistory.class, "searchStr = ? ", topicHistories.get(finalI).getSearchStr());
                        final SelectsHistory selectsHistory = new SelectsHistory();
                        selectsHistory.setSearchStr(s);
                        selectsHistory.save();
                        // setText runs the input filter and the watcher; setEditTextCursorLocation
                        // then moves the cursor to the end of the text.
                        mSearchEdittext.setText(topicHistories.get(finalI).getSearchStr());
                        setEditTextCursorLocation(mSearchEdittext);
                        searchLl.setVisibility(View.GONE);
                        searchsViewPager.setVisibility(View.VISIBLE);
                        searchsTabLayout.setVisibility(View.VISIBLE);
                        isSerachResult = true;
                        // fragments is null only if initFragment has not run; otherwise both
                        // existing pages receive the new text.
                        if (fragments == null) {
                            initFragment();
                        } else {
                            searchsUserFragment.setUpdateUser(topicHistories.get(finalI).getSearchStr());
                            searchsTopicFragment.setUpdateTopic(topicHistories.get(finalI).getSearchStr());
                        }

                    }
                });
                HistoryFlow.addView(tag);
            }

        } else {
            // No stored rows: hide both the header and the flow.
            mSearchHistoryHeader.setVisibility(View.GONE);
            HistoryFlow.setVisibility(View.GONE);
        }
        mSearchEdittext.setOnEditorActionListener(this);

    }

    /**
     * Asks the presenter for hot keywords, passing this activity; setHotData takes a
     * SearchKeyWordResult and turns its topics into tags.
     */
    public void getHotData() {
        getP().getsearchKeyWord(this);
    }

    /**
     * 隐藏键盘
     */
    public static void hideInputManager(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null view or no input service nothing happens; otherwise the keyboard for the
        // view's window is hidden with flags 0.
        if (null != view && imm != null) {
            IBinder token = view.getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }

    }

    /**
     * Adds one tag per hot topic, capped at 15: with 20 topics the first branch adds indices 0 to
     * 14, with 6 topics the second adds all 6. Both branches build the same tags and listeners, so
     * a change to one must be copied to the other.
     */
    public void setHotData(SearchKeyWordResult data) {
        if (data.getResult().getTopic().size() > 15) {
            for (int i = 0; i < 15; i++) {
                TextView tag = new TextView(this);
                tag.setText(data.getResult().getTopic().get(i).getName());
                tag.setTextColor(GetResourcesUitils.getColor(this, R.color.tv_color_33));
                tag.setPadding(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 8));
                tag.setTextSize(13);
                tag.setBackgroundResource(R.drawable.bg_search_tag);
                int finalI = i;
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scans all rows and deletes those named like this topic only when a match
                        // is found, then saves a new row; the result is one row for the name, as
                        // in the history listener.
                        List<SelectsHistory> selectsHistoryList = LitePal.findAll(SelectsHistory.class);
                        for (int j = 0; j < selectsHistoryList.size(); j++) {
                            if (data.getResult().getTopic().get(finalI).getName().equals(selectsHistoryList.get(j).getSearchStr())) {
                                LitePal.deleteAll(SelectsHistory.class, "searchStr = ? ", data.getResult().getTopic().get(finalI).getName());
                                break;
                            }
                        }
                        final SelectsHistory selectsHistory = new SelectsHistory();
                        selectsHistory.setSearchStr(data.getResult().getTopic().get(finalI).getName());
                        selectsHistory.save();
                        mSearchEdittext.setText(data.getResult().getTopic().get(finalI).getName());
                        setEditTextCursorLocation(mSearchEdittext);
                        searchLl.setVisibility(View.GONE);
                        searchsViewPager.setVisibility(View.VISIBLE);
                        searchsTabLayout.setVisibility(View.VISIBLE);
                        isSerachResult = true;
                        if (fragments == null) {
                            initFragment();
                        } else {
                            searchsUserFragment.setUpdateUser(data.getResult().getTopic().get(finalI).getName());
                            searchsTopicFragment.setUpdateTopic(data.getResult().getTopic().get(finalI).getName());
                        }

                    }
                });
                mSearchHotFlow.addView(tag);
            }
        } else {
            // Same tags and listeners as the capped loop above, over every topic in the result.
            for (int i = 0; i < data.getResult().getTopic().size(); i++) {
                TextView tag = new TextView(this);
                tag.setText(data.getResult().getTopic().get(i).getName());
                tag.setTextColor(GetResourcesUitils.getColor(this, R.color.tv_color_33));
                tag.setPadding(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 8));
                tag.setTextSize(13);
                tag.setBackgroundResource(R.drawable.bg_search_tag);
                int finalI = i;
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SelectsHistory> selectsHistoryList = LitePal.findAll(SelectsHistory.class);
                        for (int j = 0; j < selectsHistoryList.size(); j++) {
                            if (data.getResult().getTopic().get(finalI).getName().equals(selectsHistoryList.get(j).getSearchStr())) {
                                LitePal.deleteAll(SelectsHistory.class, "searchStr = ? ", data.getResult().getTopic().get(finalI).getName());
                                break;
                            }
                        }
                        final SelectsHistory selectsHistory = new SelectsHistory();
                        selectsHistory.setSearchStr(data.getResult().getTopic().get(finalI).getName());
                        selectsHistory.save();
                        mSearchEdittext.setText(data.getResult().getTopic().get(finalI).getName());
                        setEditTextCursorLocation(mSearchEdittext);
                        searchLl.setVisibility(View.GONE);
                        searchsViewPager.setVisibility(View.VISIBLE);
                        searchsTabLayout.setVisibility(View.VISIBLE);
                        isSerachResult = true;
                        if (fragments == null) {
                            initFragment();
                        } else {
                            searchsUserFragment.setUpdateUser(data.getResult().getTopic().get(finalI).getName());
                            searchsTopicFragment.setUpdateTopic(data.getResult().getTopic().get(finalI).getName());
                        }

                    }
                });
                mSearchHotFlow.addView(tag);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blank input saves nothing and shows a toast. Rows with the same text are removed
            // before the typed text is saved as a new row.
            if (!TextUtils.isEmpty(mSearchEdittext.getText().toString())) {
                LitePal.deleteAll(SelectsHistory.class, "searchStr = ? ", mSearchEdittext.getText().toString());
                final SelectsHistory selectsHistory = new SelectsHistory();
                selectsHistory.setSearchStr(mSearchEdittext.getText().toString());
                selectsHistory.save();
                // The text is already in the field, so only the cursor moves, to its end.
                setEditTextCursorLocation(mSearchEdittext);
                searchLl.setVisibility(View.GONE);
                searchsViewPager.setVisibility(View.VISIBLE);
                searchsTabLayout.setVisibility(View.VISIBLE);
                isSerachResult = true;
                if (fragments == null) {
                    initFragment();
                } else {
                    searchsUserFragment.setUpdateUser(mSearchEdittext.getText().toString());
                    searchsTopicFragment.setUpdateTopic(mSearchEdittext.getText().toString());
                }
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) mSearchEdittext.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // Uses the focused view's window token; HIDE_NOT_ALWAYS keeps the keyboard up if
                // it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                ToastView.toast(SearchActivity.this, "请输入搜索内容");
            }
            return true;
        }
        return false;
    }

    /**
     * Moves the cursor to the end of the text, leaving it as is when the text is not Spannable;
     * for "abc" the selection becomes 3 to 3.
     */
    public void setEditTextCursorLocation(EditText editText) {

        CharSequence text = editText.getText();

        if (text instanceof Spannable) {

            Spannable spanText = (Spannable) text;

            Selection.setSelection(spanText, text.length());

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button acts like back, so from the result tabs it first returns to the
            // panel.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isSerachResult) {
            isSerachResult = false;
            searchLl.setVisibility(View.VISIBLE);
            searchsViewPager.setVisibility(View.GONE);
            searchsTabLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Body of onViewClicked, run by SearchActivity$AjcClosure1 when SingleClickAspect lets the
     * click through; it is static, so it reaches fields through the activity parameter.
     */
    static final void onViewClicked_aroundBody0(SearchActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.search_str_clear:
                // With an empty field the clear icon does nothing, so the result tabs stay shown.
                if (activity.mSearchEdittext.getText().length() > 0) {
                    activity.mSearchEdittext.setText("");
                    activity.searchLl.setVisibility(View.VISIBLE);
                    activity.searchsViewPager.setVisibility(View.GONE);
                    activity.searchsTabLayout.setVisibility(View.GONE);
                    activity.isSerachResult = false;
                }
                break;
            case R.id.search_history_clear:
                // Removes every history row, then empties and hides the flow and its header; hot
                // tags are left in place.
                LitePal.deleteAll(SelectsHistory.class);
                activity.HistoryFlow.removeAllViews();
                activity.mSearchHistoryHeader.setVisibility(View.GONE);
                activity.HistoryFlow.setVisibility(View.GONE);
                break;
            case R.id.search_btn:
                // When the pages do not exist yet, the text is saved without removing older rows
                // of the same text and the keyboard stays up; the branch for existing pages does
                // both.
                if (activity.fragments == null) {
                    if (!TextUtils.isEmpty(activity.mSearchEdittext.getText().toString())) {
                        final SelectsHistory selectsHistory = new SelectsHistory();
                        selectsHistory.setSearchStr(activity.mSearchEdittext.getText().toString());
                        selectsHistory.save();
                        activity.searchLl.setVisibility(View.GONE);
                        activity.searchsViewPager.setVisibility(View.VISIBLE);
                        activity.searchsTabLayout.setVisibility(View.VISIBLE);
                        activity.isSerachResult = true;
                        activity.initFragment();
                    } else {
                        ToastView.toast(activity, "请输入搜索内容");
                    }
                } else {
                    if (!TextUtils.isEmpty(activity.mSearchEdittext.getText().toString())) {
                        String s = activity.mSearchEdittext.getText().toString();
                        // Hides the keyboard through the window token of the search button.
                        hideInputManager(activity.context, activity.mSearchBtn);
                        List<SelectsHistory> selectsHistoryList = LitePal.findAll(SelectsHistory.class);
                        for (int i = 0; i < selectsHistoryList.size(); i++) {
                            if (s.equals(selectsHistoryList.get(i).getSearchStr())) {
                                LitePal.deleteAll(SelectsHistory.class, "searchStr = ? ", s);
                                break;
                            }
                        }
                        final SelectsHistory selectsHistory = new SelectsHistory();
                        selectsHistory.setSearchStr(s);
                        selectsHistory.save();
                        activity.searchLl.setVisibility(View.GONE);
                        activity.searchsViewPager.setVisibility(View.VISIBLE);
                        activity.searchsTabLayout.setVisibility(View.VISIBLE);
                        activity.isSerachResult = true;
                        activity.searchsUserFragment.setUpdateUser(s);
                        activity.searchsTopicFragment.setUpdateTopic(s);
                    } else {
                        ToastView.toast(activity, "请输入搜索内容");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Clicks on the three bound ids arrive here; the body runs only through the closure given to
     * SingleClickAspect.aroundJoinPoint, which decides whether this tap is handled.
     */
    @SingleClick
    @OnClick({R.id.search_str_clear, R.id.search_history_clear, R.id.search_btn})
    public void onViewClicked(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The order must match the casts in SearchActivity$AjcClosure1.run: activity, view,
            // join point.
            Object[] state = {this, view, joinPoint};
            singleClickAspect.aroundJoinPoint(new SearchActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect, checked ones included, leave unchanged through rethrow$
            // without a throws clause.
            throw rethrow$(throwable);
        }
    }

    /**
     * Each call replaces both fragments, the list and the adapter; the user fragment goes in
     * first, so its page is index 0 and gets titles[0].
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        searchsTopicFragment = new SearchsTopicFragment();
        searchsUserFragment = new SearchsUserFragment();
        fragments.add(searchsUserFragment);
        fragments.add(searchsTopicFragment);
        mLearningRecordPager = new LearningRecordPager(getSupportFragmentManager());

        searchsViewPager.setAdapter(mLearningRecordPager);
        // A limit of 3 is more than the two pages, so both stay alive and keep their results when
        // the user switches tabs.
        searchsViewPager.setOffscreenPageLimit(3);
        searchsTabLayout.setupWithViewPager(searchsViewPager);
        // setupWithViewPager makes one tab per adapter page, so tab 0 exists here.
        searchsTabLayout.getTabAt(0).select();
        searchsViewPager.setOffscreenPageLimit(3);
        searchsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Adapter that reads the activity's fragments and titles each time it is called, so fragments
     * must be set before the pager asks for pages.
     */
    class LearningRecordPager extends FragmentPagerAdapter {

        public LearningRecordPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position is 0 or 1 with the two pages added in initFragment.
            return titles[position];
        }
    }

    /**
     * Makes the field focusable and requests focus, then sets the resize mode; no show call for
     * the keyboard is made here.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked, erased cast lets the throwable leave as is, and the RuntimeException
        // return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
