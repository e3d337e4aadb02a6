/*
 * Draws a horizontal seek bar from four child views stacked in this FrameLayout: a full-width
 * track, a secondary fill, a primary fill and a slider, added in that order so later ones draw on
 * top. Progress is clamped to 0..mMax and turned into a fill width and a slider left margin in
 * proportion to the content width, whenever progress or the view size changes. dispatchTouchEvent
 * maps the touch x to progress and reports to an OnSeekBarChangeListener. onTouchEvent separately
 * posts UpdateStatusMsg events on the bus, so other code learns whether the bar is being touched.
 */
package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.melrodor.mvp.event.BusProvider;

public class TextSeekBar extends FrameLayout {
    /**
     * Raw progress, kept in 0..mMax by setProgress; mMin is never applied here, only added in
     * getProgress.
     */
    private int mProgress = 0;
    private int mSecondaryProgress = 0;

    private int mMax = 100;
    private int mMin = 0;
    /**
     * Set on the first progress change of a gesture so onStartTrackingTouch fires once per
     * gesture; cleared on up or cancel.
     */
    private boolean mTrackingTouch = false;
    private View mProgressBg;
    private View mSecondaryProgressBg;
    private View mBg;
    private FrameLayout mSlider;
    /**
     * Initial height in pixels of all four children; setProgressSize replaces it later.
     */
    private int mBGSize = 20;
    private int mBGRadius = 10;
    private int mCircleSize = 180;

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mOnSeekBarChangeListener = l;
    }

    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    public TextSeekBar(@NonNull Context context) {
        super(context);
        initialize(context);
    }

    public TextSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TextSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutParams bgBLp = new LayoutParams(LayoutParams.MATCH_PARENT, mBGSize);
        bgBLp.gravity = Gravity.CENTER_VERTICAL;
        mBg = new View(context);
        addView(mBg, bgBLp);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#20FFFFFF")); //背景颜色
        bg.setCornerRadius(mBGRadius);
        mBg.setBackgroundDrawable(bg);

        // Starts at width 0; updateSecondaryProgress sets the real width once the view has been
        // measured.
        LayoutParams secondaryBar1 = new LayoutParams(0, mBGSize);
        secondaryBar1.gravity = Gravity.CENTER_VERTICAL;
        mSecondaryProgressBg = new View(context);
        addView(mSecondaryProgressBg, secondaryBar1);
        GradientDrawable bg1 = new GradientDrawable();
        bg1.setColor(0xFFFF5959);   //背景颜色
        bg1.setCornerRadius(mBGRadius);
        mSecondaryProgressBg.setBackgroundDrawable(bg1);

        LayoutParams bgPLp = new LayoutParams(0, mBGSize);
        bgPLp.gravity = Gravity.CENTER_VERTICAL;
        GradientDrawable bg2 = new GradientDrawable();
        bg2.setColor(Color.parseColor("#ffffe60f"));
        bg2.setCornerRadius(mBGRadius);
        mProgressBg = new View(context);
        mProgressBg.setBackgroundDrawable(bg2);
        addView(mProgressBg, bgPLp);

        // the slider has its own layout params, sized like the progress bar's
        LayoutParams sliderLp = new LayoutParams(0, mBGSize, Gravity.CENTER_VERTICAL);
        // Width 0, so in updateProgress the free travel equals the whole content width and the
        // slider's margin lines up with the end of the primary fill.
        mSlider = new FrameLayout(context);
        mSlider.setBackgroundColor(Color.BLACK);
        addView(mSlider, sliderLp);
        GradientDrawable bg3 = new GradientDrawable();
        bg3.setColor(Color.BLACK); //背景颜色
        bg3.setCornerRadius(40.0f);
        // Being clickable makes super.onTouchEvent consume ACTION_DOWN, so this view keeps
        // receiving the MOVE and UP events of the gesture.
        setClickable(true);
    }

    /**
     * The slider's height changes too.
     */
    public void setProgressSize(int size) {
        // Only heights change; widths stay as updateProgress and updateSecondaryProgress last set
        // them. The casts hold because initialize added every child to this FrameLayout.
        FrameLayout.LayoutParams bgPLp = (FrameLayout.LayoutParams) mProgressBg.getLayoutParams();
        bgPLp.height = size;
        mProgressBg.setLayoutParams(bgPLp);

        FrameLayout.LayoutParams sliderLp = (FrameLayout.LayoutParams) mSlider.getLayoutParams();
        sliderLp.height = size;
        mSlider.setLayoutParams(sliderLp);

        FrameLayout.LayoutParams bgSLp = (FrameLayout.LayoutParams) mSecondaryProgressBg.getLayoutParams();
        bgSLp.height = size;
        mSecondaryProgressBg.setLayoutParams(bgSLp);

        FrameLayout.LayoutParams bgBLp = (FrameLayout.LayoutParams) mBg.getLayoutParams();
        bgBLp.height = size;
        mBg.setLayoutParams(bgBLp);
    }

    public void setProgressBackground(Drawable drawable) {
        mBg.setBackgroundDrawable(drawable);
    }

    public void setProgressDrawable(Drawable drawable) {
        mProgressBg.setBackgroundDrawable(drawable);
    }

    public void setSecondaryProgressDrawable(Drawable drawable) {
        mSecondaryProgressBg.setBackgroundDrawable(drawable);
    }

    public void setMax(int max) {
        // A zero or negative max makes updateProgress and updateSecondaryProgress skip all sizing.
        // The reset goes through setProgress, which does nothing when progress is already 0.
        mMax = max;
        initProgress();
    }

    public void initProgress() {
        setProgress(0);
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public int getMax() {
        return mMax;
    }

    public void setMin(int min) {
        mMin = min;
        initProgress();
    }

    public int getProgress() {
        // Integer division truncates: mProgress 359 with mMin 0 gives 5.
        return (mProgress + mMin) / 60;
    }

    public static String getTime(int time) {
        // Whole quotient of time / 60 followed by a fixed suffix; 150 gives 2 and the suffix.
        return (time / 60) + "分钟";
    }

    private void setProgress(int progress, boolean fromUser) {
        // With mMax 100, -5 becomes 0 and 130 becomes 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > mMax) {
            progress = mMax;
        }
        // An unchanged value skips both relayout and the listener callback.
        if (mProgress != progress) {
            mProgress = progress;
            updateProgress(fromUser);
        }
    }

    private void updateProgress(boolean fromUser) {
        int padding_left = getPaddingLeft();
        int padding_right = getPaddingRight();
        int width = getWidth() - padding_left - padding_right;

        // Before the first layout, getWidth() is 0, so sizing is skipped but the listener still
        // fires; onSizeChanged applies the widths later. Example: content width 400, mMax 100,
        // progress 25 gives a fill of 100 px and, with a slider width of 0, a slider margin of
        // 100.
        if (width > 0 && mMax > 0) {
            LayoutParams bar = (LayoutParams) mProgressBg.getLayoutParams();
            bar.width = (mProgress * width) / mMax;
            mProgressBg.setLayoutParams(bar);

            LayoutParams slider = (LayoutParams) mSlider.getLayoutParams();
            int diff = width - slider.width;
            slider.leftMargin = (diff * mProgress) / mMax;
            mSlider.setLayoutParams(slider);
        }

        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this, mProgress, fromUser);
        }
    }

    public void setSecondaryProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        // Unlike setProgress, this relayouts even when the value is unchanged and never notifies
        // the listener.
        if (progress > mMax) {
            progress = mMax;
        }
        mSecondaryProgress = progress;
        updateSecondaryProgress();
    }

    private void updateSecondaryProgress() {
        int padding_left = getPaddingLeft();
        int padding_right = getPaddingRight();
        int width = getWidth() - padding_left - padding_right;

        if (width > 0 && mMax > 0) {
            LayoutParams bar = (LayoutParams) mSecondaryProgressBg.getLayoutParams();
            bar.width = (mSecondaryProgress * width) / mMax;
            mSecondaryProgressBg.setLayoutParams(bar);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_DOWN:
            BusProvider.getBus().postSticky(new UpdateStatusMsg(true));
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            BusProvider.getBus().postSticky(new UpdateStatusMsg(false));
            break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int x = (int) event.getX();

        int padding_left = getPaddingLeft();
        int padding_right = getPaddingRight();
        int width = getWidth() - padding_left - padding_right;
        // x is clamped to the content area, then made relative to it. With left padding 20, width
        // 400 and mMax 100: x = -10 becomes 0, so progress is 0; x = 120 becomes 100, so progress
        // is 25.
        if (x < padding_left) {
            x = padding_left;
        }
        if (x > width + padding_left) {
            x = width + padding_left;
        }
        x -= padding_left;


        if (action == MotionEvent.ACTION_DOWN) {
            int progress = (mMax * x) / width;
            // A tap at the current value neither starts tracking nor changes progress, yet the
            // following UP still calls onStopTrackingTouch.
            if (progress != mProgress) {
                if (!mTrackingTouch) {
                    mTrackingTouch = true;
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener.onStartTrackingTouch(this);
                    }
                }
                setProgress(progress, true);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            int progress = (mMax * x) / width;
            if (progress != mProgress) {
                if (!mTrackingTouch) {
                    mTrackingTouch = true;
                    if (mOnSeekBarChangeListener != null) {
                        mOnSeekBarChangeListener.onStartTrackingTouch(this);
                    }
                }
                setProgress(progress, true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTrackingTouch = false;
            if (mOnSeekBarChangeListener != null) {
                mOnSeekBarChangeListener.onStopTrackingTouch(this);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Widths are stored in pixels, so they are recomputed for the new size; the listener is
        // called with fromUser false.
        updateProgress(false);
        updateSecondaryProgress();
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(TextSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(TextSeekBar seekBar);

        void onStopTrackingTouch(TextSeekBar seekBar);
    }
}
