/*
 * The host activity is captured in onAttach, and the view is inflated and bound in onCreateView.
 * onActivityCreated then joins the bus, attaches the presenter, binds events and calls onReady,
 * which by default runs initData. Views are unbound in onDestroyView, while the presenter is
 * detached only in onDestroy. onApiError handles errors the way the activity does, but acts
 * through the host activity.
 */
package org.pelrinia.android.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.lib.widget.ToastView;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.XDroidConf;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.kit.KnifeKit;
import org.melrodor.mvp.mvp.IPresent;
import org.melrodor.mvp.mvp.IView;
import org.melrodor.mvp.net.ApiInvokeListener;
import org.melrodor.mvp.net.NetError;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds its views, attaches the presenter of
 * newP() and runs initData once the host activity exists. context is the host activity.
 */
public abstract class XFragment<P extends IPresent> extends RxFragment
        implements IView<P>, ApiInvokeListener {
    private P p;
    public Activity context;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context stays null when the fragment is attached to a non-Activity context, and
        // onApiError then does nothing.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no layout there is no view, so bindUI is skipped and unbinder stays null.
        if (getLayoutId() <= 0) return null;
        View rootView = inflater.inflate(getLayoutId(), container, false);
        bindUI(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
        // The presenter is attached before bindEvent and onReady, so both can use getP.
        getP();
        bindEvent();
        onReady(savedInstanceState);
    }

    /**
     * Runs initData once the views and the host activity exist.
     */
    void onReady(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this, rootView);
    }

    @Override
    public void bindEvent() {

    }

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
    public int getOptionsMenuId() {
        return 0;
    }

    public RxPermissions getRxPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(XDroidConf.DEV);
        return rxPermissions;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment itself lives on, so the bindings are
        // dropped here and rebuilt by the next onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        // p is checked directly rather than through getP, so no presenter is created just to
        // detach it.
        if (p != null) {
            p.detachV();
        }
        p = null;
    }

    /**
     * An expired session (type 2) clears the stored log-in and timer and opens the welcome screen;
     * a refusal with a message (type 3) shows it.
     */
    @Override
    public void onApiError(NetError error) {
        // Before onAttach, or with a non-Activity host, there is nothing to show a message on or
        // to close.
        if (context == null) return;
        if (error.getType() == NetError.AuthError) {
            AccountManager.getInstance(context).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(context);
            // Finishing the host closes the whole screen this fragment sits in, not only the
            // fragment.
            context.finish();
        } else if (error.getType() == NetError.BusinessError) {
            ToastView.toast(context, error.getMessage());
        }
    }
}
