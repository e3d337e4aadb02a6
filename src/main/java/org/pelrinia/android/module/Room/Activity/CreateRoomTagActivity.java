/*
 * Lets the user build a list of room tags and hands that list back to the screen that opened it.
 * Tags can come from a hot-tag grid, a search list, locally stored history, or a tag newly created
 * on the server. The chosen tags live in selelcts, and each has a chip view in the
 * createRoomTagSelect flow layout; both are appended and removed at the same index so the two stay
 * in step. Each add path checks for a duplicate tag id, refuses a fourth tag, and records the tag
 * text in the LitePal history table. Server replies from CreateRoomTagPresent arrive through
 * setHotData, setSearch, setAddResult and setUserGrade, and the submit icon returns the list and
 * identity bean to the caller.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.SelectTagHistory;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Adapter.CreateRoomTagAdapter;
import org.pelrinia.android.module.Room.Adapter.SearchRoomTagAdapter;
import org.pelrinia.android.module.Room.Model.AddRoomTag;
import org.pelrinia.android.module.Room.Model.HotTagBean;
import org.pelrinia.android.module.Room.Model.HotTagResult;
import org.pelrinia.android.module.Room.persent.CreateRoomTagPresent;
import org.pelrinia.android.module.User.Model.UserGardBean;
import org.pelrinia.android.module.User.Model.UserGardResult;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

/**
 * The presenter type parameter makes getP() return a CreateRoomTagPresent, which is the object
 * every network request in this class goes through.
 */
public class CreateRoomTagActivity extends XActivity<CreateRoomTagPresent> {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.create_room_tag_history)
    FlowLayout createRoomTagHistory;
    @BindView(R.id.create_room_tag_history_lay)
    LinearLayout createRoomTagHistoryLay;
    @BindView(R.id.create_room_tag_select)
    FlowLayout createRoomTagSelect;
    @BindView(R.id.create_room_tag_select_lay)
    LinearLayout createRoomTagSelectLay;
    @BindView(R.id.create_room_tag_edit)
    EditText createRoomTagEdit;
    @BindView(R.id.create_room_tag_recyclerview)
    RecyclerView createRoomTagRecyclerview;
    @BindView(R.id.room_tag_submit)
    ImageView roomTagSubmit;
    @BindView(R.id.room_tag_submit_lay)
    RelativeLayout roomTagSubmitLay;
    @BindView(R.id.create_room_tag_identity)
    LinearLayout createRoomTagIdentity;
    @BindView(R.id.create_room_tag_identity_tv)
    TextView createRoomTagIdentityTv;
    @BindView(R.id.room_search_tag_recyclerview)
    RecyclerView roomSearchTagRecyclerview;
    @BindView(R.id.room_search_tag_content)
    LinearLayout roomSearchTagContent;
    /**
     * Grid adapter over lists; the adapter's add callback passes it an index into lists.
     */
    private CreateRoomTagAdapter createRoomTagAdapter;
    /**
     * Hot tags from the server, appended by setHotData and never cleared, so every reply adds to
     * the grid.
     */
    private List<HotTagBean> lists;
    /**
     * Tags chosen so far, in the same order as the chips in createRoomTagSelect. Chip removal
     * depends on this order: the tag at index i and the chip at child index i are removed
     * together.
     */
    private List<HotTagBean> selelcts;
    private SearchRoomTagAdapter searchRoomTagAdapter;
    /**
     * Current search results plus, when needed, one extra type 1 entry holding the typed text for
     * a tag that does not exist yet. setSearch rebuilds it on each reply.
     */
    private List<HotTagBean> searchs;
    /**
     * Up to 15 history rows loaded once in getHistory; the history chips are not rebuilt when new
     * tags are saved during this screen.
     */
    private List<SelectTagHistory> historyTopic;
    /**
     * Identity shown in createRoomTagIdentityTv. It comes from the intent, setUserGrade, or a
     * request-code-34 result, and is returned to the caller on submit.
     */
    private UserGardBean userGardBean;

    /**
     * Starts this screen for a result with request code 31, passing the tags already chosen and
     * the identity bean as serializable extras. The list is cast to Serializable, so the caller
     * must pass a list type that really is serializable or the cast fails.
     */
    public static void show(Activity context, List<HotTagBean> hotTagBeanList,UserGardBean userGardBean) {
        Router.newIntent(context)
                .to(CreateRoomTagActivity.class)
                .putSerializable("hotTagBeans", (Serializable) hotTagBeanList)
                .putSerializable("userGardBean",userGardBean)
                .requestCode(31)
                .launch();
    }

    /**
     * The three lists are created before initView because both adapters capture these exact list
     * objects. Later updates mutate them in place and only call notifyDataSetChanged.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        selelcts = new ArrayList<>();
        searchs = new ArrayList<>();
        List<HotTagBean> hotTagBeans = (List<HotTagBean>) getIntent().getSerializableExtra("hotTagBeans");
        userGardBean=(UserGardBean) getIntent().getSerializableExtra("userGardBean");
        // A null or empty extra leaves selelcts empty, so the selected-tags section is hidden
        // below and no chips are built.
        if (hotTagBeans != null && hotTagBeans.size() > 0) {
            selelcts.addAll(hotTagBeans);
        }
        initView();
        // Reads history before the hot-tag request is sent; the hot tags fill in later, when the
        // presenter calls setHotData.
        getHistory();
        getHotData();
        if (selelcts.size() == 0) {
            createRoomTagSelectLay.setVisibility(View.GONE);
        } else {
            createRoomTagSelectLay.setVisibility(View.VISIBLE);
            // Chips for preselected tags are built only after initView, because their delete
            // handlers use the bound views.
            initselects();
        }
        if (userGardBean!=null){
            createRoomTagIdentityTv.setText(userGardBean.getIdentity_name());
        }else {
            // With no bean in the intent, the identity is fetched through the presenter;
            // setUserGrade is the method that stores such a result in the field and the label.
            getP().getUserGrade(context);
        }
    }

    /**
     * Builds one chip (label plus delete icon) per preselected tag, in list order, so chip index
     * matches list index from the start. Each tag is also saved to history as it is built, so
     * reopening with the same tags refreshes their history rows.
     */
    public void initselects() {
        for (int size = 0; size < selelcts.size(); size++) {
            final HotTagBean hotTagBean = selelcts.get(size);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundResource(R.drawable.bg_select_room_tag);
            // This params object is built but never attached to linearLayout, so the chip keeps
            // whatever default params FlowLayout gives it.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setPadding((int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5),
                    (int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5));
            TextView tv = new TextView(context);
            tv.setText(selelcts.get(size).getName());
            tv.setTextColor(Color.parseColor("#1F1F1F"));
            tv.setTextSize(12f);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.del_room_tag);
            // Minus two is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, and the
            // left margin spaces the icon from the label.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
            params1.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
            params1.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(params1);
            // The handler searches by tag id at click time instead of keeping a fixed index,
            // because earlier removals shift positions. Example: with tags [A, B, C], deleting A
            // moves B to index 0, so B's handler later finds it at 0 and removes child 0.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < selelcts.size(); i++) {
                        if (hotTagBean.getTag_id() == selelcts.get(i).getTag_id()) {
                            // View and list are removed at the same index; this keeps the order
                            // match that later removals depend on.
                            createRoomTagSelect.removeViewAt(i);
                            selelcts.remove(i);
                            if (selelcts.size() == 0) {
                                createRoomTagSelectLay.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
            });
            // Deleting any row with the same text before saving keeps a single history row per tag
            // text instead of piling up duplicates.
            LitePal.deleteAll(SelectTagHistory.class, "topicStr = ? ", hotTagBean.getName());
            SelectTagHistory selectTagHistory = new SelectTagHistory();
            selectTagHistory.setTopicStr(hotTagBean.getName());
            selectTagHistory.setTag_id(hotTagBean.getTag_id());
            selectTagHistory.save();
            linearLayout.addView(tv);
            linearLayout.addView(imageView);
            createRoomTagSelect.addView(linearLayout);
        }
    }

    /**
     * Sets up the toolbar, the search list, the input filters with the text watcher that switches
     * between search and hot content, and the two-column hot-tag grid. Each list's click path
     * repeats the same duplicate check, cap check, chip build and history write.
     */
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Shows the toolbar's up arrow; its click is handled in onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        searchRoomTagAdapter = new SearchRoomTagAdapter(context, searchs);
        LinearLayoutManager manage = new LinearLayoutManager(context);
        roomSearchTagRecyclerview.setAdapter(searchRoomTagAdapter);
        roomSearchTagRecyclerview.setLayoutManager(manage);
        searchRoomTagAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The clicked row is read from searchs at position + 1, not at position. Type 0
                // means an existing server tag, added directly. Any other type, such as the
                // typed-text entry made by setSearch, is first created on the server through
                // addTag.
                if (searchs.get(position + 1).getType() == 0) {
                    boolean canAdd = true;
                    if (selelcts != null && selelcts.size() > 0) {
                        for (int i = 0; i < selelcts.size(); i++) {
                            // The loop does not stop at the first match, but the outcome only
                            // depends on whether any selected tag shares the id.
                            if (selelcts.get(i).getTag_id() == searchs.get(position + 1).getTag_id()) {
                                canAdd = false;
                            }
                        }
                    }
                    if (!canAdd) {
                        ToastView.toast(context, "请勿重复添加话题！");
                        return;
                    }
                    // The cap is an exact check for three. Each add path here refuses only when
                    // the list already holds three, so a list passed in with more than three is
                    // not blocked by this check.
                    if (selelcts.size() == 3) {
                        ToastView.toast(context, "最多添加三个标签！");
                        return;
                    }
                    selelcts.add(searchs.get(position + 1));
                    if (selelcts.size() > 0) {
                        createRoomTagSelectLay.setVisibility(View.VISIBLE);
                    }
                    final HotTagBean hotTagBean = searchs.get(position + 1);
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setBackgroundResource(R.drawable.bg_select_room_tag);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setPadding((int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5),
                            (int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5));
                    TextView tv = new TextView(context);
                    tv.setText(searchs.get(position + 1).getName());
                    tv.setTextColor(Color.parseColor("#1F1F1F"));
                    tv.setTextSize(12f);
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.del_room_tag);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
                    params1.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
                    params1.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(params1);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < selelcts.size(); i++) {
                                if (hotTagBean.getTag_id() == selelcts.get(i).getTag_id()) {
                                    createRoomTagSelect.removeViewAt(i);
                                    selelcts.remove(i);
                                    if (selelcts.size() == 0) {
                                        createRoomTagSelectLay.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                            }
                        }
                    });
                    LitePal.deleteAll(SelectTagHistory.class, "topicStr = ? ", hotTagBean.getName());
                    SelectTagHistory selectTagHistory = new SelectTagHistory();
                    selectTagHistory.setTopicStr(hotTagBean.getName());
                    selectTagHistory.setTag_id(hotTagBean.getTag_id());
                    selectTagHistory.save();
                    linearLayout.addView(tv);
                    linearLayout.addView(imageView);
                    createRoomTagSelect.addView(linearLayout);
                    // After a search pick, the hot/history content is shown again and the field is
                    // cleared. Clearing also fires afterTextChanged with empty text, which makes
                    // the same visibility switch.
                    roomSearchTagContent.setVisibility(View.VISIBLE);
                    roomSearchTagRecyclerview.setVisibility(View.GONE);
                    createRoomTagEdit.setText("");
                } else {
                    addTag(searchs.get(position + 1).getName());
                }

            }
        });
        // Rejects a whole inserted chunk if it contains any character outside the allowed set:
        // Latin letters, digits, the CJK unified range, and the listed ASCII and full-width
        // punctuation. A warning toast is shown when that happens.
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() looks for the first disallowed character anywhere in source, not only
                // between start and end. Returning null keeps the input as typed, and returning
                // the empty string drops all of it.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                } else {
                    ToastView.toast(context, "请勿输入表情或颜文字！");
                    return "";
                }
            }
        };
        // Filters run in array order, so the character check comes before the six-character length
        // cap. A paste of eight allowed characters keeps the first six, while a paste holding one
        // disallowed character is dropped entirely.
        createRoomTagEdit.setFilters(new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(6)});
        createRoomTagEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit sends a new search request and shows the search list; an
                // empty field shows the hot/history content again. No debounce is applied, so
                // typing three characters sends three requests.
                if (s.length() > 0) {
                    getSearchData(s.toString());
                    roomSearchTagContent.setVisibility(View.GONE);
                    roomSearchTagRecyclerview.setVisibility(View.VISIBLE);
                } else {
                    roomSearchTagContent.setVisibility(View.VISIBLE);
                    roomSearchTagRecyclerview.setVisibility(View.GONE);
                }
            }
        });
        // Two columns for the hot-tag grid; the adapter reports taps as an index into lists
        // through setAddListener.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        createRoomTagAdapter = new CreateRoomTagAdapter(context, lists);
        createRoomTagRecyclerview.setAdapter(createRoomTagAdapter);
        createRoomTagRecyclerview.setLayoutManager(manager);
        createRoomTagAdapter.setAddListener(new CreateRoomTagAdapter.setAddListener() {
            @Override
            public void add(int p) {
                // The grid path runs the same duplicate-id and three-tag checks as the search
                // path, then adds the bean from lists at index p itself, not a copy.
                boolean canAdd = true;
                if (selelcts != null && selelcts.size() > 0) {
                    for (int i = 0; i < selelcts.size(); i++) {
                        if (selelcts.get(i).getTag_id() == lists.get(p).getTag_id()) {
                            canAdd = false;
                        }
                    }
                }
                if (!canAdd) {
                    ToastView.toast(context, "请勿重复添加话题！");
                    return;
                }
                if (selelcts.size() == 3) {
                    ToastView.toast(context, "最多添加三个标签！");
                    return;
                }
                // The tag is appended to selelcts before its chip is appended to the flow layout;
                // both go at the end, which keeps their indexes matched.
                selelcts.add(lists.get(p));
                if (selelcts.size() > 0) {
                    createRoomTagSelectLay.setVisibility(View.VISIBLE);
                }
                final HotTagBean hotTagBean = lists.get(p);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setBackgroundResource(R.drawable.bg_select_room_tag);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setPadding((int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5),
                        (int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5));
                TextView tv = new TextView(context);
                tv.setText(lists.get(p).getName());
                tv.setTextColor(Color.parseColor("#1F1F1F"));
                tv.setTextSize(12f);
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.del_room_tag);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
                params1.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
                params1.gravity = Gravity.CENTER_VERTICAL;
                imageView.setLayoutParams(params1);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < selelcts.size(); i++) {
                            if (hotTagBean.getTag_id() == selelcts.get(i).getTag_id()) {
                                createRoomTagSelect.removeViewAt(i);
                                selelcts.remove(i);
                                if (selelcts.size() == 0) {
                                    createRoomTagSelectLay.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                    }
                });
                LitePal.deleteAll(SelectTagHistory.class, "topicStr = ? ", hotTagBean.getName());
                SelectTagHistory selectTagHistory = new SelectTagHistory();
                selectTagHistory.setTopicStr(hotTagBean.getName());
                selectTagHistory.setTag_id(hotTagBean.getTag_id());
                selectTagHistory.save();
                linearLayout.addView(tv);
                linearLayout.addView(imageView);
                createRoomTagSelect.addView(linearLayout);
            }
        });
    }

    /**
     * Factory the XActivity base uses to create the presenter that getP() returns.
     */
    @Override
    public CreateRoomTagPresent newP() {
        return new CreateRoomTagPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_room_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to views in this activity's layout.
        ButterKnife.bind(this);
    }

    /**
     * The identity row opens the identity picker with the current bean. Submit returns the
     * selected list and the identity bean with RESULT_OK, then closes this screen.
     */
    @OnClick({R.id.room_tag_submit,R.id.create_room_tag_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_room_tag_identity:
                RoomGardenActivity.show(context,userGardBean);
                break;
            case R.id.room_tag_submit:
                Intent intent = new Intent();
                // selelcts is an ArrayList, so the cast to Serializable holds; the caller reads it
                // back under the same hotTagBeans key that show uses.
                intent.putExtra("hotTagBeans", (Serializable) selelcts);
                intent.putExtra("userGardBean",userGardBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Only a result with request code 34 and RESULT_OK replaces the identity bean and its
     * label. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==34&&resultCode==RESULT_OK){
            // Assumes data is non-null and carries the bean whenever the result is OK; a missing
            // extra would leave userGardBean null and make the next line throw.
            userGardBean= (UserGardBean) data.getSerializableExtra("userGardBean");
            createRoomTagIdentityTv.setText(userGardBean.getIdentity_name());
        }
    }

    /**
     * Loads up to 15 history rows ordered by updateTime, newest first, and adds one clickable text
     * chip per row to the history flow layout. The section is hidden when there are no rows.
     */
    public void getHistory() {
        historyTopic = LitePal.order("updateTime desc").limit(15).find(SelectTagHistory.class);
        if (historyTopic.size() > 0) {
            createRoomTagHistoryLay.setVisibility(View.VISIBLE);
            //逆序循环
            for (int i = historyTopic.size() - 1; i >= 0; i--) {
                TextView textView = new TextView(this);
                textView.setText(historyTopic.get(i).getTopicStr());
                textView.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
                textView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 8));
                textView.setTextSize(13);
                textView.setBackgroundResource(R.drawable.bg_select_room_tag);
                // Captured as final so the click handler can read this row after the loop has
                // moved on.
                final SelectTagHistory h = historyTopic.get(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean canAdd = true;
                        if (selelcts != null && selelcts.size() > 0) {
                            for (int k = 0; k < selelcts.size(); k++) {
                                if (selelcts.get(k).getTag_id() == h.getTag_id()) {
                                    canAdd = false;
                                }
                            }
                        }
                        if (!canAdd) {
                            ToastView.toast(context, "请勿重复添加话题！");
                            return;
                        }
                        if (selelcts.size() == 3) {
                            ToastView.toast(context, "最多添加三个标签！");
                            return;
                        }
                        // Unlike the other add paths, this one writes the history row before
                        // adding the tag to selelcts; both happen only after the duplicate and cap
                        // checks pass.
                        LitePal.deleteAll(SelectTagHistory.class, "topicStr = ? ", h.getTopicStr());
                        SelectTagHistory selectTagHistory = new SelectTagHistory();
                        selectTagHistory.setTopicStr(h.getTopicStr());
                        selectTagHistory.setTag_id(h.getTag_id());
                        selectTagHistory.save();
                        // History rows store only text and id, so a fresh HotTagBean is built with
                        // just those two values; any other fields keep their defaults.
                        HotTagBean h2 = new HotTagBean();
                        h2.setName(h.getTopicStr());
                        h2.setTag_id(h.getTag_id());
                        selelcts.add(h2);
                        if (selelcts.size() > 0) {
                            createRoomTagSelectLay.setVisibility(View.VISIBLE);
                        }
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setBackgroundResource(R.drawable.bg_select_room_tag);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearLayout.setPadding((int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5),
                                (int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5));
                        TextView tv = new TextView(context);
                        tv.setText(h.getTopicStr());
                        tv.setTextColor(Color.parseColor("#1F1F1F"));
                        tv.setTextSize(12f);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.del_room_tag);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
                        params1.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
                        params1.gravity = Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(params1);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < selelcts.size(); i++) {
                                    if (h.getTag_id() == selelcts.get(i).getTag_id()) {
                                        createRoomTagSelect.removeViewAt(i);
                                        selelcts.remove(i);
                                        if (selelcts.size() == 0) {
                                            createRoomTagSelectLay.setVisibility(View.GONE);
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                        linearLayout.addView(tv);
                        linearLayout.addView(imageView);
                        createRoomTagSelect.addView(linearLayout);
                    }
                });
                createRoomTagHistory.addView(textView);
            }
        } else {
            createRoomTagHistoryLay.setVisibility(View.GONE);
        }
    }

    /**
     * Always asks for the first page of ten hot tags; the reply is appended by setHotData.
     */
    public void getHotData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10");
        getP().getRoomHotTag(context, map);
    }

    /**
     * Sends the typed text as the name filter, first page of ten. The text is also passed
     * separately so setSearch can compare it against the returned names.
     */
    public void getSearchData(String text) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10");
        map.put("name", text);
        getP().getRoomSearchTag(context, map, text);
    }

    /**
     * Rebuilds searchs from a search reply. If no returned tag name equals the typed text exactly,
     * a type 1 entry holding just that text is appended, so the user can create it. For example,
     * typing "abc" with results ["abcd"] gives ["abcd", "abc" with type 1]; if "abc" itself is
     * returned, nothing is appended.
     */
    public void setSearch(HotTagResult resultBeans, String name) {
        searchs.clear();
        // getResult() is dereferenced without a null check, so the reply must always carry a
        // result object; only the tag list inside it may be null or empty.
        if (resultBeans.getResult().getTag_list() != null && resultBeans.getResult().getTag_list().size() > 0) {
            searchs.addAll(resultBeans.getResult().getTag_list());
            boolean canAdd = true;
            for (int i = 0; i < searchs.size(); i++) {
                if (searchs.get(i).getName().equals(name)) {
                    canAdd = false;
                }
            }
            if (canAdd) {
                HotTagBean hotTagb = new HotTagBean();
                hotTagb.setName(name);
                hotTagb.setType(1);
                searchs.add(hotTagb);
            }
            searchRoomTagAdapter.notifyDataSetChanged();
        } else {
            HotTagBean hotTagb = new HotTagBean();
            hotTagb.setName(name);
            hotTagb.setType(1);
            searchs.add(hotTagb);
            searchRoomTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to lists without clearing it, so calling this twice would show each tag twice in the
     * grid; a null or empty tag list changes nothing.
     */
    public void setHotData(HotTagResult resultBeans) {
        if (resultBeans.getResult().getTag_list() != null && resultBeans.getResult().getTag_list().size() > 0) {
            lists.addAll(resultBeans.getResult().getTag_list());
            createRoomTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the server to create a tag with the given name; the created tag comes back through
     * setAddResult.
     */
    public void addTag(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        getP().addRoomTag(context, map);
    }

    /**
     * Adds a tag returned by the create request, using its server id and name. The duplicate and
     * three-tag checks run again here because the selection may have changed while the request was
     * pending.
     */
    public void setAddResult(AddRoomTag result) {
        boolean canAdd = true;
        if (selelcts != null && selelcts.size() > 0) {
            for (int i = 0; i < selelcts.size(); i++) {
                // A tag that already exists on the server and is already selected ends up here
                // with a matching id, so it is refused instead of added twice.
                if (selelcts.get(i).getTag_id() == result.getResult().getTag_id()) {
                    canAdd = false;
                }
            }
        }
        if (!canAdd) {
            ToastView.toast(context, "请勿重复添加话题！");
            return;
        }
        if (selelcts.size() == 3) {
            ToastView.toast(context, "最多添加三个标签！");
            return;
        }
        // A new bean is built from the reply's name and id instead of reusing the search entry;
        // its id is what the chip's delete handler matches on.
        final HotTagBean hotTagBean = new HotTagBean();
        hotTagBean.setName(result.getResult().getName());
        hotTagBean.setTag_id(result.getResult().getTag_id());
        selelcts.add(hotTagBean);
        if (selelcts.size() > 0) {
            createRoomTagSelectLay.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundResource(R.drawable.bg_select_room_tag);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setPadding((int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5));
        TextView tv = new TextView(context);
        tv.setText(hotTagBean.getName());
        tv.setTextColor(Color.parseColor("#1F1F1F"));
        tv.setTextSize(12f);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.del_room_tag);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
        params1.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
        params1.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < selelcts.size(); i++) {
                    if (hotTagBean.getTag_id() == selelcts.get(i).getTag_id()) {
                        createRoomTagSelect.removeViewAt(i);
                        selelcts.remove(i);
                        if (selelcts.size() == 0) {
                            createRoomTagSelectLay.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        });
        LitePal.deleteAll(SelectTagHistory.class, "topicStr = ? ", hotTagBean.getName());
        SelectTagHistory selectTagHistory = new SelectTagHistory();
        selectTagHistory.setTopicStr(hotTagBean.getName());
        selectTagHistory.setTag_id(hotTagBean.getTag_id());
        selectTagHistory.save();
        linearLayout.addView(tv);
        linearLayout.addView(imageView);
        createRoomTagSelect.addView(linearLayout);
        // Like the search path, this returns to the hot/history view and clears the field; the
        // clear fires afterTextChanged with empty text.
        roomSearchTagContent.setVisibility(View.VISIBLE);
        roomSearchTagRecyclerview.setVisibility(View.GONE);
        createRoomTagEdit.setText("");
    }

    /**
     * Stores the fetched identity and shows its name. The result object must not be null, because
     * its getResult() is dereferenced with no check.
     */
    public void setUserGrade(UserGardResult result) {
        userGardBean=result.getResult();
        createRoomTagIdentityTv.setText(result.getResult().getIdentity_name());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back key. No result is set on this path, so the
        // caller gets the default cancelled result and its list is left unchanged.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
