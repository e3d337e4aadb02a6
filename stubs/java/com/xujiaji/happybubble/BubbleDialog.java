// Stand-in for HappyBubble's BubbleDialog (com.xujiaji.happybubble, not served by any reachable
// registry): a dialog whose content sits in a BubbleLayout beside the clicked view, with the look
// pointing at that view. Written from the app's callers.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

public class BubbleDialog extends AppCompatDialog {

    /** Where the bubble goes relative to the clicked view. */
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Position[] positions = {Position.TOP};
    private boolean throughEvent;

    public BubbleDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public <T extends BubbleDialog> T addContentView(View view) {
        contentView = view;
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    public <T extends BubbleDialog> T setClickedView(View view) {
        clickedView = view;
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    public <T extends BubbleDialog> T setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    /** Positions to try in order; the first one that fits on screen is used. */
    public <T extends BubbleDialog> T setPosition(Position... positions) {
        if (positions != null && positions.length > 0) {
            this.positions = positions;
        }
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    /**
     * @param throughEvent touches outside the bubble reach the screen below
     * @param cancelable   a touch outside closes the bubble
     */
    public <T extends BubbleDialog> T setThroughEvent(boolean throughEvent, boolean cancelable) {
        this.throughEvent = throughEvent;
        setCanceledOnTouchOutside(cancelable);
        @SuppressWarnings("unchecked") T self = (T) this;
        return self;
    }

    /** Takes the content out of the bubble, so the view can be put in another one. */
    public void removeAllViews() {
        if (bubbleLayout != null) {
            bubbleLayout.removeAllViews();
        }
    }

    @Override
    public void show() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubbleLayout.addView(contentView);
        }
        if (bubbleLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubbleLayout.getParent()).removeView(bubbleLayout);
        }
        setContentView(bubbleLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
            if (throughEvent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
            place(window);
        }
        super.show();
    }

    /**
     * The look always stays centred on the bubble, even when lp.x is clamped at a screen edge.
     * HappyBubble instead moves the look so that it still points at the clicked view.
     */
    private void place(Window window) {
        if (clickedView == null) {
            return;
        }
        int[] at = new int[2];
        clickedView.getLocationOnScreen(at);
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int bw = bubbleLayout.getMeasuredWidth();
        int bh = bubbleLayout.getMeasuredHeight();
        int screenW = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenH = getContext().getResources().getDisplayMetrics().heightPixels;
        Position chosen = positions[0];
        for (Position p : positions) {
            boolean fits = p == Position.TOP ? at[1] >= bh
                    : p == Position.BOTTOM ? at[1] + clickedView.getHeight() + bh <= screenH
                    : p == Position.LEFT ? at[0] >= bw
                    : at[0] + clickedView.getWidth() + bw <= screenW;
            if (fits) {
                chosen = p;
                break;
            }
        }
        int x;
        int y;
        switch (chosen) {
            case TOP:
                bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
                x = at[0] + clickedView.getWidth() / 2 - bw / 2;
                y = at[1] - bh;
                break;
            case BOTTOM:
                bubbleLayout.setLook(BubbleLayout.Look.TOP);
                x = at[0] + clickedView.getWidth() / 2 - bw / 2;
                y = at[1] + clickedView.getHeight();
                break;
            case LEFT:
                bubbleLayout.setLook(BubbleLayout.Look.RIGHT);
                x = at[0] - bw;
                y = at[1] + clickedView.getHeight() / 2 - bh / 2;
                break;
            default:
                bubbleLayout.setLook(BubbleLayout.Look.LEFT);
                x = at[0] + clickedView.getWidth();
                y = at[1] + clickedView.getHeight() / 2 - bh / 2;
                break;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = Math.max(0, Math.min(x, screenW - bw));
        lp.y = Math.max(0, y);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
