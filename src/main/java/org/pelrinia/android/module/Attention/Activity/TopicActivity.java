/*
 * Shows one topic's screen: a collapsing header with the topic's name, content and follower
 * counts, a follow/unfollow toggle, and a two-tab pager of hot and newest posts. initData reads
 * the topic id from the launching intent, builds the pager and tabs, then asks TopicPresent for
 * the topic; setData fills the header from the reply. The follow buttons flip visibility at once
 * in onClick and send getTopicAttention or getTopicCancle; the matching setAttentionData or
 * setCancleData then shows a toast and refreshes the counts. Every request map carries the same
 * topic_id plus the current account's uid.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zj.singclick.SingleClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Fragment.HotTopicFragment;
import org.pelrinia.android.module.Attention.Fragment.NewestTopicFragment;
import org.pelrinia.android.module.Attention.Model.TopicResult;
import org.pelrinia.android.module.Attention.present.TopicPresent;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class TopicActivity extends XActivity<TopicPresent> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.topic_top_tv)
    TextView topicTopTv;

    @BindView(R.id.topic_top_context)
    TextView topicTopContext;

    @BindView(R.id.topic_tab_follow)
    TextView topicTabFollow;

    @BindView(R.id.topic_top_btn)
    TextView topicTopBtn;

    @BindView(R.id.topic_top_rela)
    RelativeLayout topicTopRela;

    @BindView(R.id.topic_view)
    View topicView;

    @BindView(R.id.topic_tab_layout)
    TabLayout topicTabLayout;

    @BindView(R.id.topic_viewpager)
    ViewPager topicViewpager;

    @BindView(R.id.topic_top_btn_no)
    TextView topicTopBtnNo;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.title_toolbar_tv)
    TextView titleToolbarTv;

    @BindView(R.id.topic_partici_bt)
    LinearLayout topicParticiBt;

    @BindView(R.id.topic_header_pic)
    ImageView topicHeaderPic;

    //默认选中的pager
    private int type = 0;
    /**
     * Position in this list is the tab position: index 0 is HotTopicFragment and index 1 is
     * NewestTopicFragment, matching the order of titles.
     */
    private List<Fragment> fragments;
    private HotTopicFragment mHotTopicFragment;
    private NewestTopicFragment mNewestTopicFragment;
    private LearningRecordPager mLearningRecordPager;
    /**
     * Tab labels read by position in getPageTitle, so their order and length must match fragments.
     */
    private String[] titles = new String[]{"热门", "最新"};
    private List<String> mDataList = Arrays.asList(titles);

    /**
     * Read from the "topic_id" extra that show puts in; it stays null if the activity was started
     * without it.
     */
    private String mTopic_id;

    /**
     * Order matters: mTopic_id must be read before initFragment copies it into the fragments'
     * arguments, and setIndicator must run after initFragment because the tab views only exist
     * once setupWithViewPager has run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTopic_id = getIntent().getStringExtra("topic_id");
        initFragment();
        initView();
        getData();
        setIndicator(topicTabLayout, 65, 65);
    }

    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final int headerHeight = (int) getResources().getDimension(R.dimen.dp_145);

        // 折叠超过一半时显示工具栏标题
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and turns negative while collapsing.
                // With a scroll range of 300 px the threshold is 150: an offset of -150 shows the
                // toolbar title, -149 hides it.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2) {
                    titleToolbarTv.setVisibility(View.VISIBLE);
                } else {
                    titleToolbarTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts this screen with the id stored under the same "topic_id" key that initData reads
     * back.
     */
    public static void show(Activity activity, String topic_id) {
        Router.newIntent(activity)
                .to(TopicActivity.class)
                .putString("topic_id", topic_id)
                .launch();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null id into the text "null". The follow and unfollow maps
        // put mTopic_id as is.
        map.put("topic_id", mTopic_id + "");
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getTopic(this, map);
    }

    public void setData(TopicResult data) {
        String name = data.getResult().getName();
        topicTopTv.setText(name + "");
        titleToolbarTv.setText(name);
        topicTopContext.setText(data.getResult().getHot_key() + "条内容");
        topicTabFollow.setText(data.getResult().getAttention_nums() + "人关注");
        // user_attention 0 shows the follow button; any other value shows its counterpart, so
        // exactly one of the two is visible.
        if (data.getResult().getUser_attention() == 0) {
            topicTopBtn.setVisibility(View.VISIBLE);
            topicTopBtnNo.setVisibility(View.GONE);
        } else {
            topicTopBtn.setVisibility(View.GONE);
            topicTopBtnNo.setVisibility(View.VISIBLE);
        }
        // A null or empty URL uses the bundled header drawable directly; otherwise Glide loads the
        // URL and shows that drawable while loading and if loading fails.
        if (TextUtils.isEmpty(data.getResult().getBack_img_url())) {
            topicHeaderPic.setImageResource(R.drawable.follows_topic_top1);
        } else {
            GlideApp.with(context).load(data.getResult().getBack_img_url()).error(R.drawable.follows_topic_top1).placeholder(R.drawable.follows_topic_top1).into(topicHeaderPic);
        }


    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // One Bundle instance is shared as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", mTopic_id);
        mNewestTopicFragment = new NewestTopicFragment();
        mHotTopicFragment = new HotTopicFragment();
        mNewestTopicFragment.setArguments(bundle);
        mHotTopicFragment.setArguments(bundle);
        fragments.add(mHotTopicFragment);
        fragments.add(mNewestTopicFragment);
        mLearningRecordPager = new LearningRecordPager(getSupportFragmentManager());
        topicViewpager.setAdapter(mLearningRecordPager);
        // A limit of 3 covers both pages, so neither fragment's view is torn down when switching
        // tabs.
        topicViewpager.setOffscreenPageLimit(3);
        topicTabLayout.setupWithViewPager(topicViewpager);
        // type must be a valid tab index (0 or 1 here) or getTabAt returns null.
        topicTabLayout.getTabAt(type).select();
        topicViewpager.setOffscreenPageLimit(3);
    }

    @SingleClick
    @OnClick({R.id.topic_top_btn, R.id.topic_top_btn_no, R.id.topic_partici_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_top_btn:
                // The buttons swap before the request is sent; nothing here swaps them back if the
                // request fails.
                topicTopBtn.setVisibility(View.GONE);
                topicTopBtnNo.setVisibility(View.VISIBLE);
                getAttentionData();
                break;
            case R.id.topic_top_btn_no:
                topicTopBtn.setVisibility(View.VISIBLE);
                topicTopBtnNo.setVisibility(View.GONE);
                getCancleData();
                break;
            case R.id.topic_partici_bt:
                PublishActivity.showTopic(context, mTopic_id);
                break;
            default:
                break;
        }
    }

    public void getCancleData() {
        Map<String, String> map = new HashMap<>();
        map.put("topic_id", mTopic_id);
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getTopicCancle(context, map);
    }

    /**
     * Only the name and counts are refreshed: the toolbar title and button visibility are left as
     * onClick set them.
     */
    public void setCancleData(TopicResult data) {
        ToastView.toast(context, "取消关注成功");
        String name = data.getResult().getName();
        topicTopTv.setText(name + "");
        topicTopContext.setText(data.getResult().getHot_key() + "条内容");
        topicTabFollow.setText(data.getResult().getAttention_nums() + "人关注");
    }

    public void getAttentionData() {
        Map<String, String> map = new HashMap<>();
        map.put("topic_id", mTopic_id);
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getTopicAttention(context, map);
    }

    public void setAttentionData(TopicResult data) {
        ToastView.toast(context, "关注成功");
        String name = data.getResult().getName();
        topicTopTv.setText(name + "");
        topicTopContext.setText(data.getResult().getHot_key() + "条内容");
        topicTabFollow.setText(data.getResult().getAttention_nums() + "人关注");
    }

    /**
     * Reads the activity's fragments and titles fields directly, so it must be created after
     * initFragment has filled fragments.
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

        /**
         * pager标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * 设置tab左右间距(dp)
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reaches into TabLayout by reflection for its "slidingTabIndicator" field, the
        // LinearLayout that holds one child view per tab. If the lookup fails the stack trace is
        // printed and tabStrip stays null.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // setAccessible lifts Java access checks so get can read the field's value from this
        // TabLayout.
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels using system display metrics and truncates: 65 dp at density 2.0
        // gives 130 px, at 1.5 gives 97 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the strip, and the
            // margins then inset each tab on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public TopicPresent newP() {
        return new TopicPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, and the binding searches the window's decor view, so fields
        // are filled only if the layout is set by then.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is treated as back; returning
        // true marks it handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
