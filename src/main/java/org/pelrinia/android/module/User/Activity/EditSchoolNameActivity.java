/*
 * Lets the user search school names by typing, lists matches in a paged list with pull-to-refresh
 * and load-more, and returns the tapped school's name and id as the activity result. Each edit
 * that passes the input filter resets page to 1 and calls getSearchData, which checks the network
 * and then asks the presenter for 30 rows of the current page. Results arrive through setData,
 * which empties the list when page 1 comes back and appends otherwise. page, searchText and list
 * are shared by the text watcher, the refresh and load-more callbacks and setData, so setData
 * relies on page still matching the request it answers.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Timing.Adapter.SchoolNameAdapter;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.pelrinia.android.module.User.present.SchoolNamePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

public class EditSchoolNameActivity extends XActivity<SchoolNamePresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * One-based page number sent as "page": typing and refresh set it back to 1, and each
     * load-more adds one.
     */
    private int page = 1;
    @BindView(R.id.edit_school_toolbar)
    Toolbar editSchoolToolbar;
    @BindView(R.id.edit_close)
    ImageView editClose;
    @BindView(R.id.edit_school_name)
    EditText editSchoolName;
    @BindView(R.id.school_name_recy)
    SuperRecyclerView schoolNameRecy;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private SchoolNameAdapter schoolNameAdapter;
    /**
     * Shared with the adapter, which shows these rows; item clicks read from it by position, so
     * its order must match the display.
     */
    private List<SchoolNameBean.ResultBean> list;
    private String searchContent;
    /**
     * The last non-empty text typed; refresh, load-more and reload all search with it, and it
     * stays null until the user types.
     */
    private String searchText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_school_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; code that touches them before this point sees null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        editSchoolToolbar.setTitle("");
        setSupportActionBar(editSchoolToolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        schoolNameRecy.setLayoutManager(new LinearLayoutManager(context));
        schoolNameRecy.setRefreshEnabled(true);
        schoolNameRecy.setLoadMoreEnabled(true);
        schoolNameRecy.setLoadingListener(this);
        loadinglayout.setEmptyText("暂无数据");
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getSearchData(searchText, true);
            }
        });
        schoolNameRecy.setRefreshEnabled(true);
        schoolNameRecy.setLoadMoreEnabled(true);
        schoolNameRecy.setLoadingListener(this);
        list = new ArrayList<>();
        searchContent = editSchoolName.getText().toString();
        schoolNameAdapter = new SchoolNameAdapter(context, list, searchContent);
        schoolNameRecy.setAdapter(schoolNameAdapter);
        schoolNameRecy.setLayoutManager(new LinearLayoutManager(context));
        schoolNameAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes straight into list; the name goes back under "school_name"
                // and the int id under "school_id".
                String name = list.get(i).getName();
                int id = list.get(i).getId();
                Intent intent = new Intent();
                intent.putExtra("school_name", name);
                intent.putExtra("school_id", id);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The clear button is visible only while the field holds text, here for any text already
        // present at start.
        if (editSchoolName.getText().length() == 0) {
            editClose.setVisibility(View.GONE);
        } else {
            editClose.setVisibility(View.VISIBLE);
        }

        // Rejects emoji and other characters outside the allowed set
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The class is negated, so finding any single character outside the listed set is
                // enough to reject the input.
                Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+\'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    ToastView.toast(EditSchoolNameActivity.this, "请勿输入表情或颜文字！");
                    return "";
                }
                return null;
            }
        };
        editSchoolName.setFilters(new InputFilter[]{filter});

        editSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Going back to page 1 makes setData replace the old rows instead of appending the
                // new keyword's results to them.
                page = 1;
                schoolNameAdapter.notifyDataSetChanged();
                // Emptying the field only hides the clear button; no search is sent and the
                // previous results stay on screen.
                if (s.length() > 0) {
                    searchText = s.toString();
                    getSearchData(searchText, true);
                    editClose.setVisibility(View.VISIBLE);
                } else {
                    editClose.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public SchoolNamePresent newP() {
        return new SchoolNamePresent();
    }

    /**
     * With page 1 and rows already present, the list is cleared before the new rows are added; on
     * page 2 after 30 rows, 30 more are appended, giving 60.
     */
    public void setData(SchoolNameBean data, boolean refresh) {
        if (page == 1 && !list.isEmpty()) {
            list.clear();
            schoolNameRecy.setLoadMoreEnabled(true);
            // A second completeRefresh/completeLoadMore also runs one second later, on top of the
            // immediate calls at the end.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    schoolNameRecy.completeRefresh();
                    schoolNameRecy.completeLoadMore();
                }
            }, 1000);
        }
        // The empty view is shown only for an empty first page; an empty later page just ends
        // loading and keeps the rows already listed.
        if ((data.getResult() == null || data.getResult().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        }
        boolean b = data.getResult() != null && data.getResult().size() > 0;
        if (b) {
            list.addAll(data.getResult());
            schoolNameAdapter.notifyDataSetChanged();
        } else {
            schoolNameAdapter.notifyDataSetChanged();
        }
        schoolNameRecy.completeRefresh();
        schoolNameRecy.completeLoadMore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 111 lets the caller pick out this result in onActivityResult.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(EditSchoolNameActivity.class)
                .requestCode(111)
                .launch();
    }

    @OnClick(R.id.edit_close)
    public void onViewClicked() {
        // setText("") also fires afterTextChanged, which resets page and hides the button again.
        if (editSchoolName.getText().length() > 0) {
            editSchoolName.setText("");
            editClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reruns the last typed keyword from page 1 and passes false as the flag.
        page = 1;
        getSearchData(searchText, false);
    }

    @Override
    public void onLoadMore() {
        // page goes up before the request, so the following 30-row page is fetched. Offline it
        // goes up too: the no-network view's reload then asks for that page.
        page++;
        getSearchData(searchText, false);
    }

    /**
     * The flag is handed to the presenter unchanged: typing and reload pass true, while refresh
     * and load-more pass false.
     */
    public void getSearchData(String keyword, boolean b) {
        int state = NetUtil.getNetWorkState(context);
        // -1 is treated as no network. No request is sent, and the layout's reload callback
        // repeats the search with searchText.
        if (state == -1) {
            loadinglayout.setStatus(LoadingLayout.No_Network);

        } else {
            // Success is set before the request goes out, so any empty or no-network view is
            // replaced at once.
            loadinglayout.setStatus(LoadingLayout.Success);
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
            map.put("page", "" + page);
            map.put("limit", "30");
            map.put("name", keyword);
            getP().getSchoolName(this, map, b);
            // The adapter gets the field's current text, which can differ from keyword, for
            // example after the field is cleared and the list is then refreshed.
            schoolNameAdapter.setSearchContent(editSchoolName.getText().toString());
        }
    }
}
