/*
 * Search-as-you-type school picker. Each edit of the name field resets the page to 1. A non-empty
 * query sends the user id, page, a limit of 30 and the name to the presenter. Results arrive
 * through setData, which fills the shared list and switches between the list and the no-data
 * panel. An input filter refuses inserted text that holds characters outside an allowed set. A row
 * tap hands a result to the onSelectSchool listener.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Presenter.SchoolPresenter;
import org.pelrinia.android.module.Timing.Adapter.SchoolNameAdapter;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.melrodor.mvp.Account.AccountManager;

public class SchoolFragment extends XFragment<SchoolPresenter> {
    @BindView(R.id.school_name)
    EditText schoolName;

    @BindView(R.id.school_recyclerView)
    RecyclerView schoolRecyclerView;

    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;

    private SchoolNameAdapter adapter;
    /**
     * Backing list shared with the adapter, filled in place by setData.
     */
    private List<SchoolNameBean.ResultBean> list;

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();

        initView();
    }

    /**
     * Page number sent with each request; setData empties the list only while it is 1, which the
     * text watcher restores before every query.
     */
    private int page = 1;
    private void getData(String name) {

        Map<String, String> map = new HashMap<>();
        // Needs a logged-in account from AccountManager; the uid is turned into a string with +"".
        map.put("uid", AccountManager.getInstance(context)
                .getAccount().getUid()+"");
        map.put("page", page+"");
        map.put("limit", "30");
        map.put("name", name);

        getP().getSchoolName(context, map);

        // The adapter gets the query when the request is sent, not when results arrive.
        adapter.setSearchContent(name);
    }

    /**
     * bean must not be null. On page 1 the old results are removed first, so a new query replaces
     * the old one rather than adding to it.
     */
    public void setData(SchoolNameBean bean){
        if (page == 1){
            if (! list.isEmpty()){
                list.clear();
            }
        }

        if (bean.getResult() != null && bean.getResult().size()>0){

            schoolRecyclerView.setVisibility(View.VISIBLE);
            noDataRl.setVisibility(View.GONE);

            this.list.addAll(bean.getResult());

            adapter.notifyDataSetChanged();
        }else {
            schoolRecyclerView.setVisibility(View.GONE);
            noDataRl.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        adapter = new SchoolNameAdapter(context, list,"");
        schoolRecyclerView.setAdapter(adapter);

        schoolRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {  //学校
                if (onSelectSchool != null){
                    onSelectSchool.onSelect(list.get(position+1));
                }
            }
        });


        InputFilter filter = new InputFilter() {
            // A negated character class: find() succeeds as soon as one character of the inserted
            // text is outside the allowed set.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜\ufe41\ufe42｀．]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // Returning null keeps the insertion as typed. Returning "" drops the whole
                // inserted chunk, so a paste with one refused character loses all of it, and a
                // toast is shown.
                if (!matcher.find()) {
                    return null;
                } else {
                    ToastView.toast(context, "请勿输入表情或颜文字！");
                    return "";
                }
            }
        };

        // setFilters replaces any filters the field already had, so this filter is the only one
        // left.
        schoolName.setFilters(new InputFilter[]{filter});

        schoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                page = 1;

                // Emptying the field sends no request; it only hides the list and shows the
                // no-data panel.
                if (s.length() > 0){
                    getData(s.toString());
                }else {
                    schoolRecyclerView.setVisibility(View.GONE);
                    noDataRl.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public SchoolPresenter newP() {
        return new SchoolPresenter();
    }

    /**
     * May be null; the row click checks for it before calling.
     */
    onSelectSchool onSelectSchool;

    public void setOnSelectSchool(onSelectSchool onSelectSchool) {
        this.onSelectSchool = onSelectSchool;
    }

    public interface onSelectSchool{
        void onSelect(SchoolNameBean.ResultBean info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school;
    }
}
