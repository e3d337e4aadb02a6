// Stand-in for RatingReviews (com.taufiqrahman.reviewratings, not served by any reachable
// registry): rows of a label and a coloured bar whose length is its count over the maximum.
// Written from the app's callers.
package com.taufiqrahman.reviewratings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingReviews extends LinearLayout {
    private int numOfBars = 5;
    private int barTextColor = Color.DKGRAY;
    private boolean showAnimation;
    private int barMaxWidth = -1;

    public RatingReviews(Context context) {
        this(context, null);
    }

    public RatingReviews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setmNumOfBars(int numOfBars) {
        this.numOfBars = numOfBars;
    }

    public void setmBarTextColor(int color) {
        barTextColor = color;
    }

    public void setShowAnimation(boolean show) {
        showAnimation = show;
    }

    /** Width in pixels of a full bar. */
    public void setWidth(int width) {
        barMaxWidth = width;
    }

    public void createRatingBars(int maxValue, String[] labels, int[] ratingCounts, int[] colors) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int full = barMaxWidth > 0 ? barMaxWidth : (int) (200 * density);
        int rows = Math.min(numOfBars, labels.length);
        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(labels[i]);
            label.setTextColor(barTextColor);
            label.setPadding(0, 0, (int) (8 * density), 0);
            row.addView(label);
            final View bar = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(colors.length == 0 ? Color.GRAY : colors[i % colors.length]);
            shape.setCornerRadius(4 * density);
            bar.setBackground(shape);
            int count = i < ratingCounts.length ? ratingCounts[i] : 0;
            final int width = maxValue <= 0 ? 0 : (int) (full * Math.min(1f, count / (float) maxValue));
            final LayoutParams lp = new LayoutParams(width, (int) (8 * density));
            row.addView(bar, lp);
            LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowLp.topMargin = (int) (4 * density);
            addView(row, rowLp);
            if (showAnimation) {
                ValueAnimator grow = ValueAnimator.ofInt(0, width);
                grow.setDuration(500);
                grow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        lp.width = (Integer) animation.getAnimatedValue();
                        bar.setLayoutParams(lp);
                    }
                });
                grow.start();
            }
        }
    }
}
