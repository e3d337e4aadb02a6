/*
 * Assigns PayVipFragment's mWebView from the inflated fragment view and clears it again on unbind.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class PayVipFragment_ViewBinding implements Unbinder {
    private PayVipFragment target;

    public PayVipFragment_ViewBinding(PayVipFragment target, View source) {
        this.target = target;

        // Throws if pay_vip_webview is missing from the layout or is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.pay_vip_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        PayVipFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
