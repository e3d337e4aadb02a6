package org.pelrinia.android.module.Html;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The web screens' chrome client (VIP purchase, points, gift cards, yearly report): the page's
 * title and progress go to the WebView's defaults; the activity is the screen that hosts it.
 */
public class PaxWebChromeClient extends WebChromeClient {
    protected final Activity activity;

    public PaxWebChromeClient(Activity activity) {
        this.activity = activity;
    }
}
