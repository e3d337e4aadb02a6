// Stand-in for HtmlTextView's OnClickATagListener (org.sufficientlysecure.htmltextview, not served
// by any reachable registry): told when a link is tapped; returning true means it was handled,
// otherwise the link is opened.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    boolean onClick(View widget, String spannedText, String href);
}
