/*
 * Lets the user pick a location and hands it back to the launching activity as a SelectAddressInfo
 * under the "addressInfo" extra with RESULT_OK. Typing non-blank text in the search box hides the
 * location panel, shows the embedded FriendAddressFragment and asks it to load matches, while
 * clearing the box switches back. The fragment reports a chosen address through a callback that
 * sets the result and finishes. The all-address button returns an info carrying only a fixed
 * title. An input filter rejects any typed chunk that holds a character outside an allowed set.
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Fragment.FriendAddressFragment;
import org.pelrinia.android.module.Friend.Model.SelectAddressInfo;
import org.melrodor.mvp.router.Router;

public class FriendAddressActivity extends XActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.search_address_et)
    EditText searchAddressEt;
    @BindView(R.id.location_ll)
    LinearLayout locationLl;
    @BindView(R.id.address_flow)
    FlowLayout addressFlow;
    @BindView(R.id.address_fragment)
    FrameLayout addressFragment;
    @BindView(R.id.location_address_ll)
    LinearLayout locationAddressLl;


    private FragmentManager manager;
    private FriendAddressFragment friendAddressFragment;
    private List<String> list;
    private String cityCode;
    private String adCode;
    private double Latitude;
    private double Longitude;


    /**
     * Launches with request code 44, so the caller gets the chosen address in onActivityResult
     * under that code.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(FriendAddressActivity.class)
                .requestCode(44)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment and list must exist before initView, which registers the selection callback
        // on the fragment and commits it into the container.
        friendAddressFragment = new FriendAddressFragment();
        list = new ArrayList<>();
        initView();
    }


    @Override
    public Object newP() {
        // No presenter is created, so searches go only through the fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_address;
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("地点");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 设置返回键可用
        // Uses the same "addressInfo" key as onClick, so the caller reads a picked address and the
        // all-address choice the same way.
        friendAddressFragment.setOnSelectAddressInfo(new FriendAddressFragment.onSelectAddressInfo() {
            @Override
            public void onSelectAddressInfo(SelectAddressInfo data) {
                Intent data2 = new Intent();
                data2.putExtra("addressInfo", data);
                setResult(RESULT_OK, data2);
                finish();
            }
        });
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace rather than add, so the container holds only this fragment instance.
        transaction.replace(R.id.address_fragment, friendAddressFragment);
        transaction.commit();
        //禁止输入表情或颜文字
        InputFilter filter = new InputFilter() {
            // The class is negated, so a match means the source has at least one character that is
            // not an ASCII letter or digit, a CJK ideograph in U+4E00–U+9FA5, a space or one of
            // the listed ASCII and full-width punctuation marks.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans the whole source sequence, not just start..end.
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    ToastView.toast(context,"请勿输入表情或颜文字！");
                    // Returning "" drops the entire inserted chunk, so pasting "abc" followed by
                    // one disallowed character inserts nothing. Returning null keeps the input as
                    // typed.
                    return "";
                }
                return null;
            }
        };

        searchAddressEt.setFilters(new InputFilter[]{filter});
        searchAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text is trimmed, so whitespace-only input counts as empty. Any change to
                // non-blank text starts a new fragment query with the trimmed text and 1, so
                // typing "  park " queries "park".
                if (charSequence.toString().trim().length() > 0) {
                    locationLl.setVisibility(View.GONE);
                    addressFragment.setVisibility(View.VISIBLE);
                    friendAddressFragment.getData(charSequence.toString().trim(), 1);
                } else {
                    locationLl.setVisibility(View.VISIBLE);
                    addressFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    @OnClick({R.id.all_address_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.all_address_tv) {
            SelectAddressInfo addressInfo = new SelectAddressInfo();
            // Only the title is set. The other fields keep whatever defaults SelectAddressInfo
            // has.
            addressInfo.setTitle("不限");
            Intent data = new Intent();
            data.putExtra("addressInfo", addressInfo);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar up arrow acts as back and finishes without setResult, so the caller receives
        // RESULT_CANCELED and no extra.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
