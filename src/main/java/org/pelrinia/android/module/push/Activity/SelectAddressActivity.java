/*
 * Lets the user pick an address from a list and returns the choice to the launching activity as an
 * "address" extra with RESULT_OK. Rows live in one list that starts with a placeholder row of type
 * 1. initData builds that list, iniView hands it to the adapter and wires the item-click result
 * path. The search button and the keyboard search action both store the query, reset page to 1 and
 * cut the list back to the placeholder. onLoadMore advances page, so SearchStr and page together
 * hold the paging state these handlers share.
 */
package org.pelrinia.android.module.push.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.push.Adapter.SearchAddressAdapter;
import org.pelrinia.android.module.push.Model.SelectAddress;
import org.melrodor.mvp.router.Router;

/**
 * Acts as its own editor-action listener for the search field and its own loading listener for the
 * recycler view.
 */
public class SelectAddressActivity extends XActivity implements TextView.OnEditorActionListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.searchs_toolbar)
    RelativeLayout searchsToolbar;
    @BindView(R.id.searchs_edittext)
    EditText searchsEdittext;
    @BindView(R.id.searchs_str_clear)
    ImageView searchsStrClear;
    @BindView(R.id.searchs_btn)
    TextView searchsBtn;
    @BindView(R.id.selelct_address_recyclerview)
    SuperRecyclerView selelctAddressRecyclerview;
    /**
     * The same list object is given to the adapter in iniView and is changed in place by the
     * search handlers, so index 0 stays the placeholder after every rebuild.
     */
    private List<SelectAddress> lists;
    private SearchAddressAdapter searchAddressAdapter;
    private String SearchStr;
    private String cityCode;
    private String adCode;
    /**
     * One-based page counter: set to 1 by each new search and raised by one per load-more
     * callback.
     */
    private int page = 1;
    private double Latitude;
    private double Longitude;
    /**
     * Starts this screen with request code 33, so the caller receives the picked address in its
     * result callback under that code.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(SelectAddressActivity.class)
                .requestCode(33)
                .launch();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {

        // Only the counter moves here; a load-more after two earlier ones takes page from 3 to 4.
        page++;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The placeholder row is built first so it sits at position 0, which the click handler
        // treats as "no address".
        lists = new ArrayList<>();
        SelectAddress address = new SelectAddress();
        address.setIsSelect(0);
        address.setTitle("不显示位置");
        address.setType(1);
        lists.add(address);
        // Runs after the list exists, because iniView passes this exact list to the adapter.
        iniView();

    }

    @Override
    public Object newP() {
        return null;
    }

    public void iniView() {

        searchAddressAdapter = new SearchAddressAdapter(context, lists);
        selelctAddressRecyclerview.setAdapter(searchAddressAdapter);//设置Adapter
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);//线性布局
        // With refresh off and load-more on, onLoadMore is the only loading callback that reaches
        // this activity.
        selelctAddressRecyclerview.setRefreshEnabled(false);
        selelctAddressRecyclerview.setLoadMoreEnabled(true);
        selelctAddressRecyclerview.setLoadingListener(this);
        selelctAddressRecyclerview.setLayoutManager(layoutManager2);//设置布局
        searchsEdittext.setOnEditorActionListener(this);
        searchAddressAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//点击回调
                // An empty list skips the handler, so no result is set and the screen stays open.
                if (lists != null && lists.size() > 0) {
                    // Position 0 sends an empty string instead of a Parcelable, so the caller must
                    // handle both value types under the same "address" key.
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("address", "");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Clamps positions past the end to the last row, e.g. with 3 rows a
                        // position of 5 becomes 2.
                        if (position > lists.size() - 1) {
                            position = lists.size() - 1;
                        }
                        Intent intent = new Intent();
                        // The cast throws ClassCastException at run time if the SelectAddress
                        // object is not Parcelable.
                        intent.putExtra("address", (Parcelable) lists.get(position));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler to the views in this
        // activity's window.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.searchs_toolbar, R.id.searchs_str_clear, R.id.searchs_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
            case R.id.searchs_toolbar:
                finish();
                break;
            case R.id.searchs_str_clear:
                // The text is reset only when there is some, so an empty field is left untouched.
                if (searchsEdittext.getText().length() > 0) {
                    searchsEdittext.setText("");
                }
                break;
            case R.id.searchs_btn:
                // A blank query shows a toast and keeps the previous query, page and list as they
                // were.
                if (!TextUtils.isEmpty(searchsEdittext.getText().toString())) {
                    SearchStr = searchsEdittext.getText().toString();
                    // The page goes back to 1 and the list is rebuilt with only the placeholder,
                    // so a new query starts paging from scratch.
                    page = 1;
                    lists.clear();
                    SelectAddress address = new SelectAddress();
                    address.setIsSelect(0);
                    address.setTitle("不显示位置");
                    address.setType(1);
                    lists.add(address);
                } else {
                    ToastView.toast(context, "请输入搜索内容");
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled: it hides the keyboard, then runs the same
        // steps as the search button.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) searchsEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (!TextUtils.isEmpty(searchsEdittext.getText().toString())) {
                SearchStr = searchsEdittext.getText().toString();
                page = 1;
                lists.clear();
                SelectAddress address = new SelectAddress();
                address.setIsSelect(0);
                address.setTitle("不显示位置");
                address.setType(1);
                lists.add(address);
            } else {
                ToastView.toast(context, "请输入搜索内容");
            }
            // Returning true consumes the search action; any other action returns false and falls
            // through to default editor handling.
            return true;
        }
        return false;
    }
}
