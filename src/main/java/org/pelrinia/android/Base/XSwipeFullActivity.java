/*
 * Base activity that places a subclass's layout inside a swipe-back container over a translucent
 * black shadow, and ties an MVP presenter and view delegate to the activity lifecycle. onCreate
 * registers a connectivity receiver, creates and attaches the presenter, then builds the
 * container, inflates the layout into it, binds views and events, and finally calls initData.
 * Dragging the page reports fractions that fade the shadow, and network changes are reposted to
 * the bus. onResume and onPause drive analytics and the delegate. onDestroy removes the receivers,
 * the bus registration, the presenter's view and the delegate.
 */
package org.pelrinia.android.Base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.NetStatusMsg;
import org.pelrinia.android.lib.Message.receiver.NetBroadcastReceiver;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.XDroidConf;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.kit.KnifeKit;
import org.melrodor.mvp.mvp.IPresent;
import org.melrodor.mvp.mvp.IView;
import org.melrodor.mvp.mvp.VDelegate;
import org.melrodor.mvp.mvp.VDelegateBase;
import org.melrodor.mvp.net.ApiInvokeListener;
import org.melrodor.mvp.net.NetError;

public abstract class XSwipeFullActivity<P extends IPresent> extends RxAppCompatActivity
        implements IView<P>, ApiInvokeListener, NetBroadcastReceiver.NetEvent,
        SwipeBackLayout.SwipeBackListener {
    /**
     * Static handle to the most recently created instance. onDestroy clears it only when it still
     * points at the activity being destroyed, so an older activity's teardown leaves a newer one's
     * value in place.
     */
    public static NetBroadcastReceiver.NetEvent event;
    private VDelegate vDelegate;
    private P p;
    public Activity context;
    private ImageView ivShadow;
    private CustomSwipeBackLayout swipeBackLayout;
    private final static SwipeBackLayout.DragEdge DEFAULT_DRAG_EDGE = SwipeBackLayout.DragEdge.LEFT;
    private Intent intent;
    private RxPermissions rxPermissions;
    /**
     * Registered in each onResume for the "exit_app" action. On receipt it unregisters itself,
     * casts the Context it was delivered to into an Activity, and finishes it.
     */
    private BroadcastReceiver exitAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            XSwipeFullActivity.this.unregisterReceiver(this);
            ((Activity) context).finish();
        }
    };
    private Unbinder unbinder;
    private NetBroadcastReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        event = this;
        // Listens for CONNECTIVITY_ACTION broadcasts until this activity is destroyed.
        myReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myReceiver, filter);
        // The presenter is created and attached before any views are bound, so bindUI, bindEvent
        // and initData can already use getP().
        this.getP();
        // Only a positive layout id builds the swipe container. With 0, swipeBackLayout and
        // ivShadow stay null, and setEnableSwipe, setDragEdge, setDragDirectMode and
        // setOnFinishListener would throw NullPointerException.
        if (getLayoutId() > 0) {
            setContentView(getContainer());
            // The layout is inflated with a null parent, so layout_ attributes on its root element
            // are not applied before it is added to swipeBackLayout.
            View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
            swipeBackLayout.addView(view);
            bindUI(null);
            bindEvent();
        }
        // Runs whether or not a layout was set, and gets the saved state unchanged.
        initData(savedInstanceState);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * @return 包含阴影层和侧滑返回控件的根布局
     */
    private View getContainer() {
        // The shadow is added first with match-parent params, so it lies beneath swipeBackLayout.
        // The swipe layout reports drag progress back to this activity through
        // onViewPositionChanged.
        RelativeLayout layout = new RelativeLayout(this);
        swipeBackLayout = new CustomSwipeBackLayout(this);
        swipeBackLayout.setDragEdge(DEFAULT_DRAG_EDGE);
        swipeBackLayout.setOnSwipeBackListener(this);
        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(getResources().getColor(R.color.black_p50));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(ivShadow, params);
        layout.addView(swipeBackLayout);
        return layout;
    }

    /**
     * @param enable 设置是否启用滑动返回
     */
    public void setEnableSwipe(boolean enable) {
        swipeBackLayout.setEnablePullToBack(enable);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        swipeBackLayout.setDragEdge(dragEdge);
    }

    public void setDragDirectMode(SwipeBackLayout.DragDirectMode dragDirectMode) {
        swipeBackLayout.setDragDirectMode(dragDirectMode);
    }

    public CustomSwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setOnFinishListener(SwipeBackLayout.OnFinishListener onFinishListener) {
        swipeBackLayout.setOnFinishListener(onFinishListener);
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // Shadow opacity falls as the page leaves the screen: a fractionScreen of 0.25 gives alpha
        // 0.75, and a full swipe of 1.0 makes the shadow invisible.
        ivShadow.setAlpha(1 - fractionScreen);
    }

    @Override
    public void onNetChange(int netMobile) {
        // Posted as sticky, so bus subscribers that register later still receive the last network
        // state.
        BusProvider.getBus().postSticky(new NetStatusMsg(netMobile));
    }

    @Override
    public void bindUI(View rootView) {
        // rootView is ignored; views are bound against the activity itself, and the returned
        // Unbinder is kept in unbinder.
        unbinder = KnifeKit.bind(this);
    }

    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = VDelegateBase.create(context);
        }
        return vDelegate;
    }

    public P getP() {
        // newP() may return null, in which case no view is attached and callers get null.
        if (p == null) {
            p = newP();
        }
        // Each call, not only the first, reattaches this view whenever the presenter currently has
        // none.
        if (p != null && !p.hasV()) {
            p.attachV(this);
        }
        return p;
    }

    /**
     * 是否使用eventBus  默认不使用
     */
    @Override
    public boolean useEventBus() {
        // Overriding this to return true makes onStart register this activity on the bus and
        // onDestroy unregister it.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        getvDelegate().resume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("exit_app");
        // The receiver stays registered across onPause. It is removed either by its own onReceive
        // or in onDestroy.
        registerReceiver(exitAppReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getvDelegate().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param context   Context
     * @param className 界面的类名
     * @return 是否在前台显示
     */
    public static boolean isForeground(Context context, String className) {
        // A null context or an empty class name returns false without querying the system.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is inspected. The result is true when that task's top
        // activity class name equals className exactly.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // The app counts as foreground when some process is named exactly after this package and
        // has IMPORTANCE_FOREGROUND. Any other importance for that process, or a null process
        // list, gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
        try {
            unregisterReceiver(exitAppReceiver);
        } catch (IllegalArgumentException ignored) {
            // Already removed when the "exit_app" broadcast arrived, or never registered.
        }
        if (event == this) {
            event = null;
        }
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        // getP() reattaches the view if needed, then detachV runs. Afterwards p and vDelegate are
        // set to null, so a later getP or getvDelegate would build new instances.
        if (getP() != null) {
            getP().detachV();
        }
        getvDelegate().destory();
        p = null;
        vDelegate = null;
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The default id 0 inflates nothing; a subclass returns a menu resource id to get a menu.
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public RxPermissions getRxPermissions() {
        // Builds a new RxPermissions on every call, with logging on only when XDroidConf.DEV is
        // true.
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(XDroidConf.DEV);
        return rxPermissions;
    }

    public void onApiError(NetError error) {
        // Type 2 clears the stored login and time info, shows the message, opens
        // LoginWelcomeActivity and finishes this screen. Type 3 only shows the message. Every
        // other type is ignored.
        if (error.getType() == 2) {
            AccountManager.getInstance(this).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(this);
            this.finish();
        } else if (error.getType() == 3) {
            ToastView.toast(context, error.getMessage());
        }
    }
}
