/*
 * Shows its children one at a time and, while started, moves to the next child every INTERVAL ms.
 * A runnable on a main-thread handler drives this by posting itself again after each run.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Rows that take turns, one at a time, moving up every few seconds (the home screen's hot topics
 * in the search bar), while its timer runs.
 */
public class VerticalMarqueeLayout extends ViewFlipper {
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one child or none there is nothing to switch to, but the runnable still posts
            // itself again, so rows added later start cycling.
            if (getChildCount() > 1) {
                showNext();
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public VerticalMarqueeLayout(Context context) {
        super(context);
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewList(List<View> views) {
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }

    public void startTimer() {
        // The flag keeps a second start from posting a second chain, which would advance the rows
        // twice as often.
        if (!running) {
            running = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopTimer() {
        running = false;
        // Removing the pending post breaks the chain, since only run posts the next one.
        handler.removeCallbacks(next);
    }
}
