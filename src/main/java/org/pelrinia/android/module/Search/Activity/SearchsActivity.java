/*
 * Runs a keyword search screen with two tabbed pages, users and topics, each a fragment held in a
 * ViewPager. The keyword arrives as an intent extra written by show and read in initData, which
 * also builds the pages and reshapes the tab indicator. Submitting a query, by the search button
 * or the keyboard's search action, records it in a LitePal history table so that each string
 * appears once, then hands it to both the user and topic fragments. The pager adapter's
 * instantiateItem keeps the fragment references current, since those objects receive the new
 * keyword.
 */
package org.pelrinia.android.module.Search.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zj.singclick.SingleClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Search.Fragment.SearchPostFragment;
import org.pelrinia.android.module.Search.Fragment.SearchsStudyFragment;
import org.pelrinia.android.module.Search.Fragment.SearchsTopicFragment;
import org.pelrinia.android.module.Search.Fragment.SearchsUserFragment;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

/**
 * 搜索结果界面
 *
 */


public class SearchsActivity extends XActivity implements TextView.OnEditorActionListener {
  @BindView(R.id.searchs_toolbar)
  RelativeLayout searchToolbar;
  @BindView(R.id.searchs_str_clear)
  ImageView mSearchStrClear;
  @BindView(R.id.searchs_edittext)
  EditText mSearchEdittext;
  @BindView(R.id.searchs_btn)
  TextView mSearchBtn;
  @BindView(R.id.searchs_tab_layout)
  TabLayout searchsTabLayout;
  @BindView(R.id.searchs_viewpager)
  ViewPager searchsViewPager;



  private List<org.pelrinia.android.lib.DB.SelectsHistory> topicHistories;

  private List<Fragment> fragments;
  private LearningRecordPager mLearningRecordPager;

  private int type = 0;

  private SearchPostFragment searchPostFragment;
  private SearchsTopicFragment searchsTopicFragment;
  private SearchsUserFragment searchsUserFragment;
  private SearchsStudyFragment searchsStudyFragment;
  private String keyword;


  /**
   * Tab labels for users and topics, read by index in getPageTitle.
   */
  private String[] titles = new String[]{"用户", "话题"};

  private List<String> mDataList = Arrays.asList(titles);
  private String mTopic_id;
  private int position;


  @Override
  public void initData(Bundle savedInstanceState) {
    // Reads the same "keyword" key that show writes.
    keyword = getIntent().getStringExtra("keyword");
    mSearchEdittext.setText(keyword);
    // Registering this activity as the editor action listener is what routes the keyboard's search
    // key to onEditorAction.
    mSearchEdittext.setOnEditorActionListener(this);
    initFragment();
    // Runs after initFragment because the tab views it resizes only exist once the tab layout has
    // been set up with the pager.
    setIndicator(searchsTabLayout, 65, 65);

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_searchs;
  }

  @Override
  public Object newP() {
    return null;
  }

  /**
   * Starts this screen with the query stored under the key "keyword", which initData reads back.
   */
  public static void show(Activity activity, String keyword) {
    Router.newIntent(activity)
        .to(SearchsActivity.class)
        .putString("keyword", keyword)
        .launch();
  }


  private void initFragment() {
    fragments = new ArrayList<>();
    searchPostFragment = new SearchPostFragment();
    searchsTopicFragment = new SearchsTopicFragment();
    searchsUserFragment = new SearchsUserFragment();
    searchsStudyFragment = new SearchsStudyFragment();
    // getItem and getPageTitle both index by position, so this add order puts users at page 0 and
    // topics at page 1, matching titles.
    fragments.add(searchsUserFragment);
    fragments.add(searchsTopicFragment);
    mLearningRecordPager = new LearningRecordPager(getSupportFragmentManager());
    searchsViewPager.setAdapter(mLearningRecordPager);
    // With only two pages, a limit of 3 keeps both fragments retained rather than torn down when
    // off-screen.
    searchsViewPager.setOffscreenPageLimit(3);
    searchsTabLayout.setupWithViewPager(searchsViewPager);

    // The first tab is selected before the listener is attached, so this call does not update
    // position, which keeps its default of 0.
    searchsTabLayout.getTabAt(0).select();
    searchsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Records the page index the user switched to; only this listener writes position.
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
   * tab标签设置
   */
  public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
    // Reads TabLayout's private slidingTabIndicator field by reflection to reach the container
    // holding one view per tab, then gives each tab view zero padding, an equal share of the width
    // and the given left and right margins.
    Class<?> tabLayout = tabs.getClass();
    Field tabStrip = null;
    try {
      tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
    tabStrip.setAccessible(true);
    LinearLayout ll_tab = null;
    try {
      ll_tab = (LinearLayout) tabStrip.get(tabs);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    // Dip values become pixels using the system display density and are truncated by the cast; for
    // example 65 dip at density 2.0 gives 130 pixels, and at 1.5 gives 97.5, truncated to 97.
    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
    int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
    for (int i = 0; i < ll_tab.getChildCount(); i++) {
      View child = ll_tab.getChildAt(i);
      child.setPadding(0, 0, 0, 0);
      // Zero width with weight 1 splits the strip's width equally among the tabs after their
      // margins are taken out.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
      params.leftMargin = left;
      params.rightMargin = right;
      child.setLayoutParams(params);
      child.invalidate();
    }
  }

  // 适配器
  class LearningRecordPager extends FragmentPagerAdapter {

    /**
     * Pages come from the activity's fragments list, so that list must be filled before this
     * adapter is set on the pager.
     */
    public LearningRecordPager(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int i) {
      return fragments.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // A restored fragment may be returned instead of the one from getItem, so the references
      // used for keyword updates follow the instance actually shown.
      Fragment f = (Fragment) super.instantiateItem(container, position);
      // Writing the instance back into the list keeps getItem and the field references pointing at
      // the same object.
      fragments.set(position, f);
      if (f instanceof SearchsUserFragment) {
        searchsUserFragment = (SearchsUserFragment) f;
      } else if (f instanceof SearchsTopicFragment) {
        searchsTopicFragment = (SearchsTopicFragment) f;
      }
      return f;
    }


    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }


  /**
   * One handler serves three views told apart by id: the toolbar closes the screen, the clear icon
   * empties the text, and the button runs the search.
   */
  @OnClick({R.id.searchs_str_clear, R.id.searchs_btn, R.id.searchs_toolbar})
  @SingleClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.searchs_toolbar:
        finish();
        break;
      case R.id.searchs_str_clear:
        if (mSearchEdittext.getText().length() > 0) {
          mSearchEdittext.setText("");
        }
        break;
      case R.id.searchs_btn:
        // isEmpty rejects only null or zero-length text, so a query made of spaces passes and is
        // saved and sent as is.
        if (!TextUtils.isEmpty(mSearchEdittext.getText().toString())) {
          String str = mSearchEdittext.getText().toString();
          hideInputManager(context, mSearchBtn);
          // The loop stops at the first matching row, but deleteAll then removes every row with
          // that string, and the save afterwards leaves exactly one row for it, now the newest;
          // for example, history a, b searched again for a becomes b, a.
          List<org.pelrinia.android.lib.DB.SelectsHistory> dbh = LitePal.findAll(org.pelrinia.android.lib.DB.SelectsHistory.class);
          for (int i = 0; i < dbh.size(); i++) {
            if (str.equals(dbh.get(i).getSearchStr())) {
              LitePal.deleteAll(org.pelrinia.android.lib.DB.SelectsHistory.class, "searchStr = ? ", str);
              break;
            }
          }
          org.pelrinia.android.lib.DB.SelectsHistory selectsHistory = new org.pelrinia.android.lib.DB.SelectsHistory();
          selectsHistory.setSearchStr(str);
          selectsHistory.save();

          // Both fragments get the query whichever tab is showing; these fields may point to
          // restored instances set in instantiateItem.
          searchsUserFragment.setUpdateUser(str);
          searchsTopicFragment.setUpdateTopic(str);
        } else {
          ToastView.toast(SearchsActivity.this, "请输入搜索内容");
        }
        break;
      default:
        break;
    }
  }


  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the keyboard's search action is handled, followed by the same history update and
    // fragment calls as the search button; returning true consumes the action, while any other
    // action returns false so default handling runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      ((InputMethodManager) mSearchEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(SearchsActivity.this.getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
      if (!TextUtils.isEmpty(mSearchEdittext.getText().toString())) {
        String str = mSearchEdittext.getText().toString();
        hideInputManager(context, mSearchBtn);
        List<org.pelrinia.android.lib.DB.SelectsHistory> dbh = LitePal.findAll(org.pelrinia.android.lib.DB.SelectsHistory.class);
        for (int i = 0; i < dbh.size(); i++) {
          if (str.equals(dbh.get(i).getSearchStr())) {
            LitePal.deleteAll(org.pelrinia.android.lib.DB.SelectsHistory.class, "searchStr = ? ", str);
            break;
          }
        }
        org.pelrinia.android.lib.DB.SelectsHistory selectsHistory = new org.pelrinia.android.lib.DB.SelectsHistory();
        selectsHistory.setSearchStr(str);
        selectsHistory.save();


        searchsUserFragment.setUpdateUser(str);
        searchsTopicFragment.setUpdateTopic(str);
      } else {
        ToastView.toast(SearchsActivity.this, "请输入搜索内容");
      }

      return true;
    }
    return false;
  }

  /**
   * 关闭键盘事件
   */
  public static void hideInputManager(Context context, View view) {
    // Does nothing if the view or the input service is null; flag 0 hides the keyboard whether it
    // was opened implicitly or explicitly.
    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (view != null && inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
