/*
 * Lets the user pick one discussion topic and returns it to the launching screen as a result with
 * "topic" and "topic_id" extras. On start it reads the topics the caller already holds, shows up
 * to 15 saved history tags from LitePal and asks the presenter for hot topics. Typing sends search
 * requests whose replies rebuild a tag list through setSearchData. Tapping any tag rejects a
 * topic_id the caller already has; otherwise it rewrites that topic's history row and finishes
 * with RESULT_OK. Done and the keyboard search action send the typed name to the presenter, and
 * addResult finishes once the reply carries the created topic.
 */
package org.pelrinia.android.module.push.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.SelectTopicHistory;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.IsEmojiUntils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.push.Model.AddResult;
import org.pelrinia.android.module.push.Model.HotTopicBean;
import org.pelrinia.android.module.push.Model.HotTopicList;
import org.pelrinia.android.module.push.present.SelectTopicPresent;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

/**
 * The presenter is created in newP and reached through getP(); the class is also the input's
 * editor-action listener, registered at the end of initView.
 */
public class SelectTopicActivity extends XActivity<SelectTopicPresent> implements TextView.OnEditorActionListener {

    /**
     * Static join-point description built once in initStaticParts and reused by every onClick call
     * to create that click's JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    @BindView(R.id.select_topic_toolbar)
    Toolbar selectTopicToolbar;
    @BindView(R.id.select_topic_cancle)
    TextView selectTopicCancle;
    @BindView(R.id.select_topic_done)
    TextView selectTopicDone;
    @BindView(R.id.select_topic_input)
    EditText selectTopicInput;
    @BindView(R.id.select_topic_search_flow)
    FlowLayout selectTopicSearchFlow;
    @BindView(R.id.select_topic_history_header)
    RelativeLayout selectTopicHistoryHeader;
    @BindView(R.id.select_topic_history_clear)
    TextView selectTopicHistoryClear;
    @BindView(R.id.select_topic_history_flow)
    FlowLayout selectTopicHistoryFlow;
    @BindView(R.id.select_topic_hot_flow)
    FlowLayout selectTopicHotFlow;
    @BindView(R.id.select_topic_history)
    TextView selectTopicHistory;
    @BindView(R.id.select_topic_hot)
    TextView selectTopicHot;
    @BindView(R.id.select_topic_toolbar_title)
    TextView selectTopicToolbarTitle;
    /**
     * Up to 15 history rows loaded in initView, newest first; read by the history tag listeners
     * and by onClickBody and setSearchData to decide whether the history section may be shown
     * again.
     */
    private List<SelectTopicHistory> historyTopic;
    /**
     * Topics the caller already holds, passed in through show; may be null, in which case every
     * tapped topic is accepted.
     */
    private List<BbsTopicBean> topicBeans;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Runs once per class load from the static block, so onClickStaticPart exists before the
        // first onClick builds a JoinPoint from it.
        Factory factory = new Factory("SelectTopicActivity.java", SelectTopicActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.push.Activity.SelectTopicActivity",
                        "android.view.View", "view", "", "void"), 370);
    }

    /**
     * Launches for a result with request code 11. The list is cast to Serializable, so it must be
     * a serializable List implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void show(Activity activity, List<BbsTopicBean> topic) {
        Router.newIntent(activity)
                .to(SelectTopicActivity.class)
                .putSerializable("topicBeans", (Serializable) topic)
                .requestCode(11)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        historyTopic = new ArrayList<>();
        // getSerializableExtra returns null when the extra is absent, and the duplicate checks
        // treat null as nothing chosen yet.
        topicBeans = (List<BbsTopicBean>) getIntent().getSerializableExtra("topicBeans");
        initView();
        getHotData();
    }

    public void initView() {
        selectTopicToolbar.setTitle("");
        setSupportActionBar(selectTopicToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cancel button is shown only while the input has text; afterTextChanged keeps it in
        // step after this.
        if (selectTopicInput.getText().length() == 0) {
            selectTopicCancle.setVisibility(View.GONE);
        } else {
            selectTopicCancle.setVisibility(View.VISIBLE);
        }
        InputFilter filter = new InputFilter() {
            Pattern pattern = Pattern
                    .compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The matcher checks the whole source, not just start to end. Because the pattern
                // is a negated class, a single character outside the allowed set makes find()
                // succeed. Returning "" then drops the entire insertion, so a pasted string with
                // one such character is rejected whole, while returning null keeps the input
                // unchanged.
                if (pattern.matcher(source).find()) {
                    ToastView.toast(SelectTopicActivity.this, "请勿输入表情或颜文字！");
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces any filters already on the field, such as one set by a maxLength
        // attribute.
        selectTopicInput.setFilters(new InputFilter[]{filter});
        selectTopicInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a new search request with the full current text.
                // Clearing the field only hides the cancel button and leaves the current search
                // list as it is.
                if (s.length() > 0) {
                    getSearchData(s.toString());

                    selectTopicCancle.setVisibility(View.VISIBLE);
                } else {
                    selectTopicCancle.setVisibility(View.GONE);
                }
            }
        });
        // At most 15 rows, ordered by updateTime with the newest first.
        historyTopic = LitePal.order("updateTime desc").limit(15).find(SelectTopicHistory.class);
        if (historyTopic.size() > 0) {
            // Walks backwards so tags are added oldest first: rows [A newest, B, C oldest] give
            // the flow C, B, A.
            for (int i = historyTopic.size() - 1; i >= 0; i--) {
                final TextView textView = new TextView(this);
                textView.setText("#" + historyTopic.get(i).getTopicStr());
                textView.setTextColor(GetResourcesUitils.getColor(this, R.color.tv_color_33));
                textView.setPadding(DensityUtil.dip2px(this, 10),
                        DensityUtil.dip2px(this, 8),
                        DensityUtil.dip2px(this, 10),
                        DensityUtil.dip2px(this, 8));
                textView.setTextSize(13);
                textView.setBackgroundResource(R.drawable.bg_search_tag);
                // Copies i into an effectively final local so the listener can index historyTopic
                // when it is tapped later.
                int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isAdd = true;
                        // Any entry in topicBeans with the same topic_id blocks the pick with a
                        // toast and returns no result; a null or empty topicBeans lets every tag
                        // through.
                        if (topicBeans != null && topicBeans.size() > 0) {
                            for (int x = 0; x < topicBeans.size(); x++) {
                                if (topicBeans.get(x).getTopic_id() == historyTopic.get(finalI).getTopic_id()) {
                                    isAdd = false;
                                }
                            }
                        } else {
                            isAdd = true;
                        }
                        if (!isAdd) {
                            ToastView.toast(context, "请勿重复添加话题！");
                            return;
                        }
                        String searchStr = historyTopic.get(finalI).getTopicStr();
                        // Deletes every row with this text and then saves one new row with the
                        // same text and topic_id, so history keeps a single row per text.
                        LitePal.deleteAll(SelectTopicHistory.class, "topicStr = ? ", searchStr);
                        SelectTopicHistory topic = new SelectTopicHistory();
                        topic.setTopicStr(searchStr);
                        topic.setTopic_id(historyTopic.get(finalI).getTopic_id());
                        topic.save();
                        // Result extras read by the launching screen: the topic text and its
                        // topic_id.
                        Intent data = new Intent();
                        data.putExtra("topic", searchStr);
                        data.putExtra("topic_id", historyTopic.get(finalI).getTopic_id());
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
                selectTopicHistoryFlow.addView(textView);
            }
        } else {
            // With no history, the header and tag flow are hidden, leaving only the input and the
            // hot topics.
            selectTopicHistoryHeader.setVisibility(View.GONE);
            selectTopicHistoryFlow.setVisibility(View.GONE);
        }
        selectTopicInput.setOnEditorActionListener(this);
    }

    public void getSearchData(String name) {
        // Each call clears XApi's cache and then requests page 1, with up to 15 topics, filtered
        // by the typed name.
        XApi.clearCache(this);
        Map<String, String> map = new HashMap<>();
        map.put("limit", "15");
        map.put("page", "1");
        map.put("name", name);
        getP().getSearchTopic(this, map);
    }

    public void setSearchData(HotTopicList data) {
        // Non-empty results hide the history and hot sections and rebuild the search flow;
        // removeAllViews stops tags from earlier keystrokes piling up.
        if (data.getTopic() != null && data.getTopic().size() > 0) {
            selectTopicHistoryHeader.setVisibility(View.GONE);
            selectTopicHistoryFlow.setVisibility(View.GONE);
            selectTopicHot.setVisibility(View.GONE);
            selectTopicHotFlow.setVisibility(View.GONE);
            selectTopicSearchFlow.setVisibility(View.VISIBLE);
            selectTopicSearchFlow.removeAllViews();
            for (int i = 0; i < data.getTopic().size(); i++) {
                final TextView textView = new TextView(this);
                textView.setText("#" + data.getTopic().get(i).getName());
                textView.setTextColor(GetResourcesUitils.getColor(this, R.color.tv_color_33));
                textView.setPadding(DensityUtil.dip2px(this, 10),
                        DensityUtil.dip2px(this, 8),
                        DensityUtil.dip2px(this, 10),
                        DensityUtil.dip2px(this, 8));
                textView.setTextSize(13);
                textView.setBackgroundResource(R.drawable.bg_search_tag);
                int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isAdd = true;
                        if (topicBeans != null && topicBeans.size() > 0) {
                            for (int x = 0; x < topicBeans.size(); x++) {
                                if (topicBeans.get(x).getTopic_id() == data.getTopic().get(finalI).getTopic_id()) {
                                    isAdd = false;
                                }
                            }
                        } else {
                            isAdd = true;
                        }
                        if (!isAdd) {
                            ToastView.toast(context, "请勿重复添加话题！");
                            return;
                        }
                        // Scans all history rows for an equal name and deletes them only when one
                        // exists; the result is still one fresh row per topic name, carrying this
                        // topic's id.
                        List<SelectTopicHistory> all = LitePal.findAll(SelectTopicHistory.class);
                        boolean isExist = false;
                        for (int i = 0; i < all.size(); i++) {
                            if (data.getTopic().get(finalI).getName()
                                    .equals(all.get(i).getTopicStr())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (isExist) {
                            LitePal.deleteAll(SelectTopicHistory.class, "topicStr = ? ", data.getTopic().get(finalI).getName());
                        }
                        SelectTopicHistory history = new SelectTopicHistory();
                        history.setTopic_id(data.getTopic().get(finalI).getTopic_id());
                        history.setTopicStr(data.getTopic().get(finalI).getName());
                        history.save();
                        Intent intent = new Intent();
                        intent.putExtra("topic", data.getTopic().get(finalI).getName());
                        intent.putExtra("topic_id", data.getTopic().get(finalI).getTopic_id());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                selectTopicSearchFlow.addView(textView);
            }
        } else {
            // A null or empty topic list falls back to the history section, if any rows were
            // loaded, and hides both the search and hot sections.
            if (historyTopic.size() > 0) {
                selectTopicHistoryHeader.setVisibility(View.VISIBLE);
                selectTopicHistoryFlow.setVisibility(View.VISIBLE);
            }
            selectTopicSearchFlow.setVisibility(View.GONE);
            selectTopicHot.setVisibility(View.GONE);
            selectTopicHotFlow.setVisibility(View.GONE);
        }
    }

    /**
     * When getResult() is null, the screen stays open and no result is set.
     */
    public void addResult(AddResult data) {
        if (data.getResult() != null) {
            Intent intent = new Intent();
            intent.putExtra("topic", data.getResult().getName());
            intent.putExtra("topic_id", data.getResult().getTopic_id());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void getHotData() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "15");
        map.put("page", "1");
        getP().getHotTopic(this, map);
    }

    public void setHotData(HotTopicList data) {
        // Appends one tag per hot topic without clearing the flow first, so each call adds to the
        // tags already there.
        for (int i = 0; i < data.getTopic().size(); i++) {
            final TextView textView = new TextView(this);
            textView.setText("#" + data.getTopic().get(i).getName());
            textView.setTextColor(GetResourcesUitils.getColor(this, R.color.tv_color_33));
            textView.setPadding(DensityUtil.dip2px(this, 10),
                    DensityUtil.dip2px(this, 8),
                    DensityUtil.dip2px(this, 10),
                    DensityUtil.dip2px(this, 8));
            textView.setTextSize(13);
            textView.setBackgroundResource(R.drawable.bg_search_tag);
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isAdd = true;
                    if (topicBeans != null && topicBeans.size() > 0) {
                        for (int x = 0; x < topicBeans.size(); x++) {
                            if (topicBeans.get(x).getTopic_id() == data.getTopic().get(finalI).getTopic_id()) {
                                isAdd = false;
                            }
                        }
                    } else {
                        isAdd = true;
                    }
                    if (!isAdd) {
                        ToastView.toast(context, "请勿重复添加话题！");
                        return;
                    }
                    // Same history rewrite as the search tags: one row per topic name, holding
                    // this topic's id.
                    List<SelectTopicHistory> all = LitePal.findAll(SelectTopicHistory.class);
                    boolean isExist = false;
                    for (int i = 0; i < all.size(); i++) {
                        if (data.getTopic().get(finalI).getName()
                                .equals(all.get(i).getTopicStr())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        LitePal.deleteAll(SelectTopicHistory.class, "topicStr = ? ", data.getTopic().get(finalI).getName());
                    }
                    SelectTopicHistory history = new SelectTopicHistory();
                    history.setTopic_id(data.getTopic().get(finalI).getTopic_id());
                    history.setTopicStr(data.getTopic().get(finalI).getName());
                    history.save();
                    Intent intent = new Intent();
                    intent.putExtra("topic", data.getTopic().get(finalI).getName());
                    intent.putExtra("topic_id", data.getTopic().get(finalI).getTopic_id());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            selectTopicHotFlow.addView(textView);
        }
    }

    @Override
    public SelectTopicPresent newP() {
        return new SelectTopicPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method; every method that touches the
        // views relies on this binding.
        ButterKnife.bind(this);
    }

    /**
     * Reached only through the closure when the aspect proceeds; because it is static, it receives
     * the activity explicitly and reaches its fields through it.
     */
    static final void onClickBody(SelectTopicActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.select_topic_history_clear:
                // Deletes every stored history row, then empties and hides the history tags on
                // screen.
                LitePal.deleteAll(SelectTopicHistory.class);
                activity.selectTopicHistoryFlow.removeAllViews();
                activity.selectTopicHistoryHeader.setVisibility(View.GONE);
                activity.selectTopicHistoryFlow.setVisibility(View.GONE);
                break;
            case R.id.select_topic_done:
                // Non-empty text goes to the server through addTopic, and the screen closes later
                // in addResult. Empty text finishes at once with topic "" and topic_id 0.
                if (!TextUtils.isEmpty(activity.selectTopicInput.getText()
                        .toString())) {
                    activity.addTopic();
                } else {
                    Intent data = new Intent();
                    data.putExtra("topic", "");
                    data.putExtra("topic_id", 0);
                    activity.setResult(RESULT_OK, data);
                    activity.finish();
                }
                break;
            case R.id.select_topic_cancle:
                // Setting "" fires afterTextChanged with empty text, which hides this cancel
                // button. The visibility changes below then restore history (if loaded) plus hot
                // topics and hide search.
                if (activity.selectTopicInput.getText().length() > 0) {
                    activity.selectTopicInput.setText("");
                }
                if (activity.historyTopic.size() > 0) {
                    activity.selectTopicHistoryHeader.setVisibility(View.VISIBLE);
                    activity.selectTopicHistoryFlow.setVisibility(View.VISIBLE);
                }
                activity.selectTopicSearchFlow.setVisibility(View.GONE);
                activity.selectTopicHot.setVisibility(View.VISIBLE);
                activity.selectTopicHotFlow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Clicks are not handled here directly. A JoinPoint and a closure holding this, the view and
     * the join point go to SingleClickAspect.aroundJoinPoint, which decides whether the closure
     * runs onClickBody.
     */
    @OnClick({R.id.select_topic_done, R.id.select_topic_cancle, R.id.select_topic_history_clear})
    @SingleClick
    public void onClick(View view) {
        // Runs the click handler through SingleClickAspect
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new SelectTopicActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empty text returns silently and emoji text shows a toast; otherwise the name goes to the
     * presenter to create the topic.
     */
    public void addTopic() {
        String acceptData = selectTopicInput.getText().toString();
        if (TextUtils.isEmpty(acceptData)) {
            return;
        }
        if (IsEmojiUntils.containsEmoji(acceptData)) {
            ToastView.toast(context, "请勿输入表情或颜文字！");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("name", acceptData);
        getP().AddTopic(this, map);
    }

    /**
     * Compacts the kept characters to the front of the array, skipping spaces, tabs and newlines:
     * "a b\tc" gives "abc", and null or empty input gives "".
     */
    public String checkString(String string) {
        if (TextUtils.isEmpty(string))
            return "";
        int len = string.length();
        char[] val = string.toCharArray();
        int index = 0;
        for (int i = 0; i < len; i++) {
            if (' ' == val[i] || '\t' == val[i] || '\n' == val[i])
                continue;
            val[index++] = val[i];
        }
        return new String(Arrays.copyOf(val, index));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, closing the screen without calling
        // setResult.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; returning false for other actions leaves
        // default handling to the EditText.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) selectTopicInput
                    .getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            String searchStr = selectTopicInput.getText().toString();
            // Empty text shows a toast and still returns true, consuming the action.
            if (TextUtils.isEmpty(searchStr)) {
                ToastView.toast(this, "请输入您要搜索的内容!");
                return true;
            }
            // Exact, case-sensitive match on the stored text; typed text with no history row gets
            // no row here.
            List<SelectTopicHistory> all = LitePal.findAll(SelectTopicHistory.class);
            boolean isExist = false;
            SelectTopicHistory existing = null;
            for (int i = 0; i < all.size(); i++) {
                if (searchStr.equals(all.get(i).getTopicStr())) {
                    isExist = true;
                    existing = all.get(i);
                    break;
                }
            }
            // Replaces the matching history row with a fresh one for the same topic.
            if (isExist) {
                LitePal.deleteAll(SelectTopicHistory.class, "topicStr = ? ", searchStr);
                SelectTopicHistory topic = new SelectTopicHistory();
                topic.setTopicStr(searchStr);
                topic.setTopic_id(existing.getTopic_id());
                topic.save();
            }
            // Sends the typed name like the Done button; the result arrives in addResult.
            addTopic();
            return true;
        }

        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_topic;
    }

    /**
     * T is erased, so the cast never fails at run time and the original Throwable propagates. The
     * RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler sees
     * the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
