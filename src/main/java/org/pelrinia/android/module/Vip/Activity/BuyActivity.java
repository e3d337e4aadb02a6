/*
 * Hosts three purchase pages in a ViewPager under a title strip and opens on the page the caller
 * picks. show puts an int type in the intent; initData builds the fragments, reads type and calls
 * initView, which sets up the toolbar, the title strip, the pager adapter and the starting page.
 * The fragment list and the titles array share one index order, and the pager adapter, the title
 * strip and the pay-result routing all rely on it. A bus subscription passes pay results to the
 * visible fragment until onDestroy.
 */
package org.pelrinia.android.module.Vip.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerHomeTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.WxPayREsult;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Vip.Fragment.BuyRoomFragment;
import org.pelrinia.android.module.Vip.Fragment.BuyTimeFragment;
import org.pelrinia.android.module.Vip.Fragment.BuyVipFragment;
import org.pelrinia.android.module.Vip.Fragment.PayTimeFragment;
import org.pelrinia.android.module.Vip.Fragment.PayVipFragment;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

public class BuyActivity extends XActivity {

    @BindView(R.id.buy_toolbar)
    Toolbar buyToolbar;
    @BindView(R.id.buy_tablayout)
    MagicIndicator buyTablayout;
    @BindView(R.id.buy_viewpager)
    ViewPager buyViewpager;

    private BuyPagerAdapter buyPagerAdapter;
    private List<Fragment> fragments;
    private PayTimeFragment payTimeFragment;
    private PayVipFragment payVipFragment;

    private BuyVipFragment buyVipFragment;
    private BuyRoomFragment buyRoomFragment;
    private BuyTimeFragment buyTimeFragment;

    /**
     * Index order here must match the order fragments are added in initData; mDataList wraps this
     * same array, so the strip and getPageTitle read the same titles.
     */
    private String[] titles = {"VIP","房间卡","学时卡"};
    private List<String> mDataList = Arrays.asList(titles);
    private int type;

    /**
     * The type extra picks the opening page in initView: 0 and 1 map to their own page, and any
     * other value opens page 2.
     */
    public static void show(Activity activity,int type){
        Router.newIntent(activity)
                .to(BuyActivity.class)
                .putInt("type", type )
                .launch();
    }

    @Override
    public Object newP() {
        // No presenter, so this screen's own code sends no requests.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        payTimeFragment = new PayTimeFragment();
        payVipFragment = new PayVipFragment();

        buyVipFragment = new BuyVipFragment();
        buyRoomFragment = new BuyRoomFragment();
        buyTimeFragment = new BuyTimeFragment();

        // Add order sets the page indexes 0, 1 and 2, matching titles and the indexes checked in
        // the pay-result callback.
        fragments.add(buyVipFragment);
        fragments.add(buyRoomFragment);
        fragments.add(buyTimeFragment);
        // A missing extra reads as 0, so a plain launch opens the first page.
        type = getIntent().getIntExtra("type",0);
        initView();
        // A pay result goes only to the fragment of the page shown at that moment. A page index
        // other than 0 to 2 drops it. Keyed by this screen, so onDestroy removes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WxPayREsult>() {
            @Override
            public void onEvent(WxPayREsult wxPayREsult) {
                if(buyViewpager.getCurrentItem() == 0){
                    buyVipFragment.getWxPayResult(wxPayREsult.getStatus());
                }else if(buyViewpager.getCurrentItem() == 1){
                    buyRoomFragment.getWxPayResult(wxPayREsult.getStatus());
                }else if(buyViewpager.getCurrentItem() == 2){
                    buyTimeFragment.getWxPayResult(wxPayREsult.getStatus());
                }
            }


        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public void onApiError(NetError error) {

    }

    public void initView() {
        buyToolbar.setTitle("");
        // The toolbar becomes the action bar here, so the next two calls configure it and clicks
        // on its home arrow reach onOptionsItemSelected.
        setSupportActionBar(buyToolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);// 关闭自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list gives an empty strip instead of a crash.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerHomeTitleView simplePageTransitionView = new SimplePagerHomeTitleView(context);
                simplePageTransitionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePageTransitionView.setText(mDataList.get(index));
                simplePageTransitionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                simplePageTransitionView.setNormalColor(GetResourcesUitils.getColor(context,R.color.tv_color_AD));
                simplePageTransitionView.setSelectedColor(GetResourcesUitils.getColor(context,R.color.tv_color_1F));
                // Tapping a title jumps the pager to that index; the final index parameter is what
                // lets this listener capture it.
                simplePageTransitionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyViewpager.setCurrentItem(index);
                    }
                });
                return simplePageTransitionView;
                }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so only the normal and selected title colours
                // mark the current tab.
                return null;
            }
            });
        buyTablayout.setNavigator(commonNavigator);
        buyPagerAdapter = new BuyPagerAdapter(getSupportFragmentManager());
        buyViewpager.setAdapter(buyPagerAdapter);
        // With three pages, a limit of 2 keeps every fragment's view alive from any position, so
        // swiping does not rebuild pages.
        buyViewpager.setOffscreenPageLimit(2);
        // Binding makes the strip follow pager swipes; the title click listeners handle the other
        // direction.
        ViewPagerHelper.bind(buyTablayout, buyViewpager);
        // Example: type 5 falls through to the last branch and opens page 2.
        if(type == 0){
            buyViewpager.setCurrentItem(0);
        }else if(type == 1){
            buyViewpager.setCurrentItem(1);
        }else {
            buyViewpager.setCurrentItem(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binding fills buyToolbar, buyTablayout and buyViewpager, and initView uses all three.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(BuyActivity.this, Color.parseColor("#1A1B20"));
    }

    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();//点击返回箭头关闭页面
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    class BuyPagerAdapter extends FragmentPagerAdapter {

        public BuyPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Hands back the instance built in initData instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from fragments while titles come from the array, so both must keep
            // the same length; a fourth fragment without a title would make getPageTitle throw
            // ArrayIndexOutOfBoundsException.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {


            return titles[position];
        }
    }
}
