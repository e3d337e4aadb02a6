/*
 * Routes taps on a text view. A press or release that lands on a clickable span is consumed, and
 * on release the first span found at that character fires. Any other press or release is also
 * consumed, and its release becomes the view's own performClick. All other actions, such as moves
 * and cancels, go to LinkMovementMethod.
 */
package org.pelrinia.android.lib.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes links (@names, topics, web addresses) in a text view tappable, while a tap elsewhere in
 * the text still reaches the view itself (its row click).
 */
public class CustomMovementMethod extends LinkMovementMethod {
    /**
     * Created on first call and then reused for every text view; the class keeps no per-view
     * state, so one instance can serve all of them.
     */
    private static CustomMovementMethod instance;

    public static CustomMovementMethod getInstance() {
        if (instance == null) {
            instance = new CustomMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // The touch point is converted to layout coordinates by removing padding and adding
            // scroll; for example, a touch at x=50 with 12px left padding and no scroll becomes
            // x=38 in the layout.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            // getOffsetForHorizontal snaps a point past a line's end to that line's last
            // character, so the x check stops taps in the blank space right of a line ending in a
            // link from counting as link taps.
            if (links.length != 0 && x <= layout.getLineRight(line)) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span at the offset fires; DOWN is still consumed so that the
                    // matching UP reaches this method.
                    links[0].onClick(widget);
                }
                return true;
            }
            if (action == MotionEvent.ACTION_UP) {
                return widget.performClick();
            }
            // Consuming DOWN keeps the gesture coming here, so its UP can reach performClick.
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
