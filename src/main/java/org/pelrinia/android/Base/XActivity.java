/*
 * onCreate registers a connectivity receiver and creates and attaches the presenter. If
 * getLayoutId() is positive, it then sets the layout, binds the views and binds events, and it
 * calls initData in every case. onResume registers the "exit_app" receiver once and keeps it
 * registered through pauses. onDestroy unregisters both receivers, detaches the presenter and
 * unbinds the views. The static event field points at the newest screen so network changes reach
 * it, and onNetChange republishes them on the bus.
 */
package org.pelrinia.android.Base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import org.pelrinia.android.lib.Message.NetStatusMsg;
import org.pelrinia.android.lib.Message.receiver.NetBroadcastReceiver;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.lib.widget.ToastView;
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

/**
 * Base of the app's screens: sets the layout of getLayoutId(), binds its views, creates and attaches
 * the presenter of newP(), then runs initData. It also handles the common request errors (an
 * expired session goes back to the welcome screen), the network and "exit_app" broadcasts, and
 * analytics pause/resume.
 */
public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity
        implements IView<P>, ApiInvokeListener, NetBroadcastReceiver.NetEvent {
    /**
     * The screen that NetBroadcastReceiver tells of network changes: the most recently created.
     */
    public static NetBroadcastReceiver.NetEvent event;
    private VDelegate vDelegate;
    private P p;
    public Activity context;
    private RxPermissions rxPermissions;
    private Unbinder unbinder;
    private NetBroadcastReceiver netReceiver;
    private boolean exitReceiverRegistered;
    /**
     * Unregisters itself and clears the flag before finishing, so onDestroy does not unregister it
     * a second time, which would throw.
     */
    private final BroadcastReceiver exitAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            XActivity.this.unregisterReceiver(this);
            exitReceiverRegistered = false;
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Each new screen replaces the previous one here. onDestroy clears the field only while it
        // still points at this screen, so destroying an older screen leaves the newest in place.
        event = this;
        netReceiver = new NetBroadcastReceiver();
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The presenter is attached before the views and initData, so initData can use getP
        // straight away.
        this.getP();
        // With a layout id of 0 or less, no view is set or bound, but initData still runs.
        if (getLayoutId() > 0) {
            setLayout();
            bindUI(null);
            bindEvent();
        }
        initData(savedInstanceState);
    }

    /**
     * Sets the content view from getLayoutId().
     */
    protected void setLayout() {
        setContentView(getLayoutId());
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onNetChange(int netMobile) {
        // Posted as sticky, so a subscriber that registers later still gets the last network
        // state.
        BusProvider.getBus().postSticky(new NetStatusMsg(netMobile));
    }

    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = VDelegateBase.create(context);
        }
        return vDelegate;
    }

    /**
     * Creates the presenter from newP once. It attaches this screen again whenever the presenter
     * has no view, for example after detachV.
     */
    public P getP() {
        if (p == null) {
            p = newP();
        }
        if (p != null && !p.hasV()) {
            p.attachV(this);
        }
        return p;
    }

    @Override
    public boolean useEventBus() {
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
        // The flag keeps a second resume from registering the receiver twice. Because the receiver
        // stays registered through onPause, a screen in the background also closes on "exit_app".
        if (!exitReceiverRegistered) {
            registerReceiver(exitAppReceiver, new IntentFilter("exit_app"));
            exitReceiverRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getvDelegate().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (exitReceiverRegistered) {
            unregisterReceiver(exitAppReceiver);
            exitReceiverRegistered = false;
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        if (event == this) {
            event = null;
        }
        if (getP() != null) {
            getP().detachV();
        }
        getvDelegate().destory();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Dropping the reference means a later getP builds a fresh presenter from newP.
        p = null;
        vDelegate = null;
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu is inflated only for a positive id, so the default of 0 shows none.
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public RxPermissions getRxPermissions() {
        // A new RxPermissions is made on each call, with logging on only when XDroidConf.DEV is
        // set.
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(XDroidConf.DEV);
        return rxPermissions;
    }

    /**
     * An expired session (type 2) clears the stored log-in and timer and opens the welcome screen;
     * a refusal with a message (type 3) shows it.
     */
    @Override
    public void onApiError(NetError error) {
        if (error.getType() == NetError.AuthError) {
            AccountManager.getInstance(this).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(this);
            // Finishing keeps this screen from sitting under the welcome screen once the session
            // has expired.
            this.finish();
        } else if (error.getType() == NetError.BusinessError) {
            ToastView.toast(context, error.getMessage());
        }
    }
}
