/*
 * Shows a flip-style hour, minute and second clock with today's date and weekday, plus play/pause,
 * end, finish, land, share, permission and whitelist buttons. initData must run after the view
 * exists. It finds the views and reads the starting time, running flag and status from the
 * arguments. It then sets the buttons for the running, paused or stopped (status 2) state and
 * sizes the clock through setLandConfig. A host then drives the display through setTime, playTime,
 * pauseTime, stopTime and setLandConfig, which share the last shown time, isPlay and status.
 * Clicks pass through the single-click aspect into onClick_aroundBody0, which forwards each one to
 * its optional listener.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.text.SimpleDateFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.FlipLayout;
import org.pelrinia.android.module.Timing.Model.TimeTAG;
import org.melrodor.mvp.Timing.TimingManager;

/**
 * description 翻页时钟
 */
public class FlipClockFragment extends XFragment implements View.OnClickListener {
    // Join point describing the execution of onClick, used by the single-click aspect
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Annotated for ButterKnife binding. setLandConfig reads and rewrites these cards' layout
     * params, so they must be bound before it runs.
     */
    @BindView(R.id.time_flip_clock_hour_lay)
    CardView timeFlipClockHourLay;
    @BindView(R.id.time_flip_clock_minute_lay)
    CardView timeFlipClockMinuteLay;
    @BindView(R.id.time_flip_clock_secson_lay)
    CardView timeFlipClockSecsonLay;
    @BindView(R.id.time_flip_clock_lay)
    LinearLayout timeFlipClockLay;
    /**
     * Looked up in initData and null until then, which is why playTime, pauseTime and the
     * animators check timeFlipEnd or timeFlipPause for null first.
     */
    FlipLayout bitFlip1;
    FlipLayout bitFlip2;
    View lastPriceLine;
    FlipLayout bitFlip3;
    RelativeLayout timeFlipFinishLay;
    RelativeLayout timeFlipLandLay;
    ImageView timeFlipPause;
    ImageView timeFlipEnd;
    RelativeLayout timeFlipStatusLay;
    RelativeLayout timePermissionLay;
    RelativeLayout timeShareLay;
    RelativeLayout whiteListLay;
    LinearLayout timeTodayDate;
    TextView currentDate;
    TextView currentWeek;
    /**
     * Hour, minute and second most recently shown. setTime compares an incoming hour against ohour
     * to decide whether the hour digit flips, and setLandConfig passes all three to stopTime.
     */
    private int ohour;
    private int ominute;
    private int osecond;
    private boolean isFull;
    /**
     * Whether the timer is running. It is set from the arguments, setTime, playTime, pauseTime and
     * stopTime, and the pause button click reports it to its listener.
     */
    private boolean isPlay = false;
    onFinishtListener onFinishtListener;
    onLandListener onLandListener;
    /**
     * False until the first initData finishes. On a later initData with isPlay false, the buttons
     * are shown with the play icon directly instead of running the pause animation.
     */
    private boolean isInit;
    /**
     * The value 2 marks the stopped state: stopTime sets it, and initData and setLandConfig redraw
     * the stopped view whenever they find it.
     */
    private int status;

    /**
     * Year-month-day pattern for currentDate; both formats use the default locale, and sd's "EEEE"
     * gives the full weekday name for currentWeek.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat sd;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static description of onClick (one View parameter named v, returning void) that
     * each click's join point is made from.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FlipClockFragment.java", FlipClockFragment.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Timing.Fragment.FlipClockFragment",
                        "android.view.View", "v", "", "void"), 222);
    }

    /**
     * Each listener setter only stores the reference. A listener left null makes the matching
     * click do nothing.
     */
    public void setOnWhiteListListener(FlipClockFragment.onWhiteListListener onWhiteListListener) {
        this.onWhiteListListener = onWhiteListListener;
    }

    onWhiteListListener onWhiteListListener;


    public void setOnPermissionListener(FlipClockFragment.onPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }

    onPermissionListener onPermissionListener;

    public void setOnShareListener(FlipClockFragment.onShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    onShareListener onShareListener;

    public void setOnIsPlayListener(FlipClockFragment.onIsPlayListener onIsPlayListener) {
        this.onIsPlayListener = onIsPlayListener;
    }

    onIsPlayListener onIsPlayListener;

    public void setOnEndtListener(FlipClockFragment.onEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    onEndListener onEndListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flip_clock;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        sd = new SimpleDateFormat("EEEE");
        // getView() must be non-null here, so initData only works once the fragment's view has
        // been created.
        bitFlip1 = getView().findViewById(R.id.bit_flip_1);
        bitFlip2 = getView().findViewById(R.id.bit_flip_2);
        lastPriceLine = getView().findViewById(R.id.last_price_line);
        bitFlip3 = getView().findViewById(R.id.bit_flip_3);
        timeFlipFinishLay = getView().findViewById(R.id.time_flip_finish_lay);
        timeFlipLandLay = getView().findViewById(R.id.time_flip_land_lay);
        timeFlipPause = getView().findViewById(R.id.time_flip_pause);
        timeFlipEnd = getView().findViewById(R.id.time_flip_end);
        timeFlipStatusLay = getView().findViewById(R.id.time_flip_status_lay);
        timePermissionLay = getView().findViewById(R.id.time_permission_lay);
        timeShareLay = getView().findViewById(R.id.time_share_lay);
        whiteListLay = getView().findViewById(R.id.white_list_lay);

        timeTodayDate =  getView().findViewById(R.id.time_today_date);
        currentDate = getView().findViewById(R.id.current_date);
        currentWeek = getView().findViewById(R.id.current_week);
        // Called after the text views and formats exist; setDate's null guard makes any earlier
        // call a no-op.
        setDate();

        // All seven click targets share this fragment as listener and are told apart by view id in
        // onClick_aroundBody0.
        timeFlipFinishLay.setOnClickListener(this);
        timeFlipLandLay.setOnClickListener(this);
        timeFlipPause.setOnClickListener(this);
        timeFlipEnd.setOnClickListener(this);
        timePermissionLay.setOnClickListener(this);
        timeShareLay.setOnClickListener(this);
        whiteListLay.setOnClickListener(this);
        // Missing keys read as 0 or false, but a fragment created without an arguments Bundle
        // would throw here.
        ohour = getArguments().getInt("hour");
        ominute = getArguments().getInt("minute");
        osecond = getArguments().getInt("second");
        // This local value is what pauseTime and setLandConfig receive below.
        boolean isFull = getArguments().getBoolean("isFull");
        isPlay = getArguments().getBoolean("isPlay");
        status = getArguments().getInt("status");
        // Shows the starting values without animation, passing 24 for the hour digit and 60 for
        // minutes and seconds.
        bitFlip1.flip(ohour, 24, TimeTAG.hour);
        bitFlip2.flip(ominute, 60, TimeTAG.min);
        bitFlip3.flip(osecond, 60, TimeTAG.sec);
        if (TimingManager.getInstance(context).is_xueba_mode()) {
            whiteListLay.setVisibility(View.VISIBLE);
        } else {
            whiteListLay.setVisibility(View.GONE);
        }
        // When timer mode is 1 and strict_learn_mode holds, the play, pause and stop setup is
        // skipped; the block at the end of this method sets the buttons instead.
        if (!(TimingManager.getInstance(context).getTimer_Mode() == 1 && strict_learn_mode())) {
            if (status == 2) {
                stopTime(ohour, ominute, osecond);
            } else {
                // Running: only the pause button shows, with the pause icon, and nothing is
                // animated.
                if (isPlay) {
                    timeFlipEnd.setAlpha(1.0f);
                    timeFlipEnd.setVisibility(View.GONE);
                    timeFlipPause.setVisibility(View.VISIBLE);
                    timeFlipPause.setImageResource(R.drawable.time_pause);
                } else if (isInit) {
                    timeFlipEnd.setAlpha(1.0f);
                    timeFlipEnd.setVisibility(View.VISIBLE);
                    timeFlipPause.setVisibility(View.VISIBLE);
                    timeFlipPause.setImageResource(R.drawable.time_play);
                } else {
                    // First start while not running: pauseTime animates the end button into view
                    // and sets the play icon.
                    pauseTime(isFull);
                }
            }
        }
        // When status is 2, this calls stopTime a second time.
        setLandConfig(isFull, isPlay);
        isInit = true;
        // Overrides the state set above: pause is hidden and only the end button remains.
        if (TimingManager.getInstance(context).getTimer_Mode() == 1 && strict_learn_mode()) {
            timeFlipPause.setVisibility(View.GONE);
            timeFlipEnd.setAlpha(1.0f);
            timeFlipEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when learn mode is 3 or strict mode is on. Combined with timer mode 1, it blocks
     * playTime and pauseTime and hides the pause button.
     */
    private boolean strict_learn_mode() {
        return TimingManager.getInstance(context).getLearn_mode() == 3 || TimingManager.getInstance(context).is_strict_mode();
    }


    /**
     * Refreshes date and weekday from the current clock. Checking only currentDate and
     * simpleDateFormat relies on currentWeek and sd being set in the same initData pass.
     */
    private void setDate() {
        if(currentDate != null && simpleDateFormat != null){
            currentDate.setText(simpleDateFormat.format(System.currentTimeMillis()));
            currentWeek.setText(sd.format(System.currentTimeMillis()));
        }
    }

    /**
     * Moves the digits to a new time. The hour digit flips when the hour rose or wrapped, the
     * minute digit when tmp is a multiple of 60, and the second digit on every call. For minutes
     * and seconds, the fourth smoothFlip argument is false when mode is 1 and true otherwise.
     */
    public void setTime(int tmp, int hour, int minute, int second, int mode, boolean playIng) {
        isPlay = playIng;
        setDate();
        // Must be computed before ohour is overwritten. Example: ohour 4 and hour 5 give 1; ohour
        // 23 and hour 0 give -23, the wrap case tested below.
        int others_hour = hour - ohour;
        ohour = hour;
        ominute = minute;
        osecond = second;
        if (others_hour >= 1 || others_hour==-23) {
            bitFlip1.smoothFlip(1, 24, TimeTAG.hour, false, others_hour);
        }
        // When tmp is an exact multiple of 3600 but the hour difference did not already flip the
        // digit, the hour still flips. For example, tmp 7200 with the hour unchanged passes a
        // difference of 0.
        if (tmp % 3600 == 0 && !(others_hour >= 1 || others_hour==-23)) {
            if (mode == 1) {
                bitFlip1.smoothFlip(1, 24, TimeTAG.hour, false, others_hour);
            } else {
                bitFlip1.smoothFlip(1, 24, TimeTAG.hour, false, others_hour);
            }
        }
        // Example: tmp 120 flips the minute digit, while tmp 125 leaves it alone.
        if (tmp % 60 == 0) {
            if (mode == 1) {
                bitFlip2.smoothFlip(1, 60, TimeTAG.min, false, minute);
            } else {
                bitFlip2.smoothFlip(1, 60, TimeTAG.min, true, minute);

            }
        }


        // Runs on every call regardless of tmp, so each call advances the seconds digit once.
        if (mode == 1) {
            bitFlip3.smoothFlip(1, 60, TimeTAG.sec, false, second);
        } else {
            bitFlip3.smoothFlip(1, 60, TimeTAG.sec, true, second);

        }

    }

    /**
     * Static, with the fragment passed in explicitly, so that AjcClosure1.run can call it with the
     * values from its state array. Ids not listed here are ignored.
     */
    static final void onClick_aroundBody0(FlipClockFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.time_flip_finish_lay:
                if (fragment.onFinishtListener != null) {
                    fragment.onFinishtListener.onFinish();
                }
                break;
            case R.id.time_flip_land_lay:
                if (fragment.onLandListener != null) {
                    fragment.onLandListener.onLind();
                }
                break;
            case R.id.time_flip_pause:
                if (fragment.onIsPlayListener != null) {
                    // Reports the current running flag and leaves the toggle to the listener; this
                    // fragment changes isPlay only through playTime, pauseTime, setTime and
                    // stopTime.
                    fragment.onIsPlayListener.onIsPlay(fragment.isPlay);
                }
                break;
            case R.id.time_flip_end:
                if (fragment.onEndListener != null) {
                    // The end and share listeners receive the clicked view; the other listeners
                    // receive nothing.
                    fragment.onEndListener.onEnd(v);
                }
                break;
            case R.id.time_permission_lay:
                if (fragment.onPermissionListener != null) {
                    fragment.onPermissionListener.onPermission();
                }
                break;
            case R.id.time_share_lay:
                if (fragment.onShareListener != null) {
                    fragment.onShareListener.onShare(v);
                }
                break;
            case R.id.white_list_lay:
                if (fragment.onWhiteListListener != null) {
                    fragment.onWhiteListListener.onWhiteList();
                }
                break;
            default:
                break;
        }
    }

    @SingleClick(500)
    @Override
    public void onClick(View v) {
        // Route the click through the single-click aspect to drop repeated taps
        try {
            // A fresh join point is made per click, with this fragment as both this and target and
            // v as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // This order must match the casts in AjcClosure1.run: index 0 fragment, 1 view, 2 join
            // point.
            Object[] state = {this, v, joinPoint};
            // aroundJoinPoint decides whether to proceed; if it does, the closure's run calls
            // onClick_aroundBody0.
            aspect.aroundJoinPoint(new FlipClockFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so any throwable, checked or not, leaves onClick
            // unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Switches to running: the end button is made fully visible, then slid and faded out and
     * hidden by the animation, while the icon changes to pause at once.
     */
    public void playTime(boolean isFull) {
        if (TimingManager.getInstance(context).getTimer_Mode() == 1 && strict_learn_mode()) {
            return;
        }
        // Nothing is done before initData has found the views.
        if (timeFlipEnd == null) return;
        isPlay = true;
        timeFlipEnd.setAlpha(1.0f);
        timeFlipEnd.setVisibility(View.VISIBLE);
        // 45 dp is the sliding distance shared with pauseTime.
        toXContinueAnimator(45f, true);
        timeFlipPause.setImageResource(R.drawable.time_pause);
    }

    /**
     * Switches to paused: the pause button shrinks and slides aside while the end button fades and
     * slides in, and the icon changes to play at once.
     */
    public void pauseTime(boolean isFull) {
        if (TimingManager.getInstance(context).getTimer_Mode() == 1 && strict_learn_mode()) {
            return;
        }
        if (timeFlipEnd == null) return;
        isPlay = false;
        timeFlipEnd.setAlpha(1.0f);
        timeFlipEnd.setVisibility(View.VISIBLE);
        toXPauseAnimator(45f);
        timeFlipPause.setImageResource(R.drawable.time_play);
    }

    /**
     * Shows a fixed final time with the pause button hidden and the end button shown. Setting
     * status to 2 makes later setLandConfig calls repeat this. It has no null check, so it must
     * not run before initData.
     */
    public void stopTime(int hour, int minute, int second) {
        setDate();
        isPlay = false;
        status = 2;
        ohour = hour;
        ominute = minute;
        osecond = second;
        bitFlip1.flip(hour, 24, TimeTAG.hour);
        bitFlip2.flip(minute, 60, TimeTAG.min);
        bitFlip3.flip(second, 60, TimeTAG.sec);
        timeFlipPause.setVisibility(View.GONE);
        timeFlipEnd.setAlpha(1.0f);
        timeFlipEnd.setVisibility(View.VISIBLE);
    }


    /**
     * Plays a 500 ms slide of both buttons back to their resting x positions while the end button
     * fades from 1 to 0, then a 100 ms grow of the pause button from 0.9 to 1.
     */
    public void toXContinueAnimator(float dpValue, boolean isGone) {
        if (timeFlipPause == null) return;
        // The pause, end and land buttons stay unclickable until the animation stops, so taps
        // cannot start a second animation midway.
        timeFlipPause.setClickable(false);
        timeFlipEnd.setClickable(false);
        timeFlipLandLay.setClickable(false);
        ViewAnimator
                .animate(timeFlipEnd)
                .dp().translationX(dpValue, 0f)
                .alpha(1, 0)
                .dp().translationX(dpValue, 0f)
                .duration(500)
                .andAnimate(timeFlipPause)
                .dp().translationX(-dpValue, 0f)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .thenAnimate(timeFlipPause)
                .scale(0.9f, 1.0f).duration(100)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // With isGone true, the faded end button is also removed from view;
                        // playTime passes true.
                        if (isGone) {
                            timeFlipEnd.setVisibility(View.GONE);
                        }
                        timeFlipPause.setClickable(true);
                        timeFlipEnd.setClickable(true);
                        timeFlipLandLay.setClickable(true);
                    }
                });
    }

    /**
     * Same sequence as toXContinueAnimator, but the buttons slide along the y axis.
     */
    public void toYContinueAnimator(float dpValue, boolean isGone) {
        if (timeFlipPause == null) return;
        timeFlipPause.setClickable(false);
        timeFlipEnd.setClickable(false);
        timeFlipLandLay.setClickable(false);
        ViewAnimator
                .animate(timeFlipEnd)
                .dp().translationY(dpValue, 0f)
                .alpha(1, 0)
                .dp().translationY(dpValue, 0f)
                .duration(500)
                .andAnimate(timeFlipPause)
                .dp().translationY(-dpValue, 0f)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .thenAnimate(timeFlipPause)
                .scale(0.9f, 1.0f).duration(100)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (isGone) {
                            timeFlipEnd.setVisibility(View.GONE);
                        }
                        timeFlipPause.setClickable(true);
                        timeFlipEnd.setClickable(true);
                        timeFlipLandLay.setClickable(true);
                    }
                });
    }

    /**
     * Reverses toXContinueAnimator: the pause button shrinks to 0.9 over 100 ms, then slides left
     * by dpValue while the end button fades in and slides right by dpValue over 500 ms.
     */
    public void toXPauseAnimator(float dpValue) {
        if (timeFlipPause == null) return;
        timeFlipPause.setClickable(false);
        timeFlipEnd.setClickable(false);
        timeFlipLandLay.setClickable(false);
        ViewAnimator
                .animate(timeFlipPause)
                .scale(1.0f, 0.9f).duration(100)
                .thenAnimate(timeFlipPause)
                .dp().translationX(0, -dpValue)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .andAnimate(timeFlipEnd)
                .alpha(0, 1)
                .dp().translationX(0, dpValue)
                .duration(500)
                .dp().translationX(0, dpValue).start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        timeFlipPause.setClickable(true);
                        timeFlipEnd.setClickable(true);
                        timeFlipLandLay.setClickable(true);
                        // Makes sure the end button is visible once it has faded in, even if it
                        // was hidden before.
                        timeFlipEnd.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Same sequence as toXPauseAnimator, but along the y axis.
     */
    public void toYPauseAnimator(float dpValue) {
        if (timeFlipPause == null) return;
        timeFlipPause.setClickable(false);
        timeFlipEnd.setClickable(false);
        timeFlipLandLay.setClickable(false);
        ViewAnimator
                .animate(timeFlipPause)
                .scale(1.0f, 0.9f).duration(100)
                .thenAnimate(timeFlipPause)
                .dp().translationY(0, -dpValue)
                .interpolator(new DecelerateInterpolator())
                .duration(500)
                .andAnimate(timeFlipEnd)
                .alpha(0, 1)
                .dp().translationY(0, dpValue)
                .duration(500)
                .dp().translationY(0, dpValue).start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        timeFlipPause.setClickable(true);
                        timeFlipEnd.setClickable(true);
                        timeFlipLandLay.setClickable(true);
                        timeFlipEnd.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void setOnFinishtListener(onFinishtListener onFinishtListener) {
        this.onFinishtListener = onFinishtListener;
    }

    public void setOnLandListener(onLandListener onLandListener) {
        this.onLandListener = onLandListener;
    }

    /**
     * Returns null to the base class instead of creating an object.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Resizes the clock for full or normal display and re-applies the stopped view when status is
     * 2. In full mode it uses 128 text, 175 dp cells with 14 dp side margins, a 21 dp date top
     * margin and a 16 dp status bottom margin. Otherwise it uses 76 text, 104 dp cells, 10 dp
     * margins, 111 dp and 115 dp.
     */
    public void setLandConfig(boolean isFull, boolean isPlay) {
        setDate();
        if (!(TimingManager.getInstance(context).getTimer_Mode() == 1 && strict_learn_mode())) {
            if (status == 2) {
                stopTime(ohour, ominute, osecond);
            }
        }
        // Only the full branch sets the orientation; the other branch leaves it at its current
        // value.
        if (isFull) {
            timeFlipClockLay.setOrientation(LinearLayout.HORIZONTAL);

            bitFlip1.setFLipTextSize(128f);
            bitFlip2.setFLipTextSize(128f);
            bitFlip3.setFLipTextSize(128f);
            // The casts require the three cards to sit in a LinearLayout; weight 1 gives each the
            // same share of the row.
            LinearLayout.LayoutParams flip2_params7 = (LinearLayout.LayoutParams) timeFlipClockHourLay.getLayoutParams();
            LinearLayout.LayoutParams flip2_params8 = (LinearLayout.LayoutParams) timeFlipClockMinuteLay.getLayoutParams();
            LinearLayout.LayoutParams flip2_params9 = (LinearLayout.LayoutParams) timeFlipClockSecsonLay.getLayoutParams();
            flip2_params7.weight = 1.0f;
            flip2_params8.weight = 1.0f;
            flip2_params9.weight = 1.0f;
            flip2_params7.width = (int) getResources().getDimension(R.dimen.dp_175);
            flip2_params7.height = (int) getResources().getDimension(R.dimen.dp_175);
            flip2_params7.leftMargin = (int) getResources().getDimension(R.dimen.dp_14);
            flip2_params7.rightMargin = (int) getResources().getDimension(R.dimen.dp_14);
            flip2_params8.width = (int) getResources().getDimension(R.dimen.dp_175);
            flip2_params8.height = (int) getResources().getDimension(R.dimen.dp_175);
            flip2_params8.leftMargin = (int) getResources().getDimension(R.dimen.dp_14);
            flip2_params8.rightMargin = (int) getResources().getDimension(R.dimen.dp_14);
            flip2_params9.width = (int) getResources().getDimension(R.dimen.dp_175);
            flip2_params9.height = (int) getResources().getDimension(R.dimen.dp_175);
            flip2_params9.leftMargin = (int) getResources().getDimension(R.dimen.dp_14);
            flip2_params9.rightMargin = (int) getResources().getDimension(R.dimen.dp_14);
            timeFlipClockHourLay.setLayoutParams(flip2_params7);
            timeFlipClockMinuteLay.setLayoutParams(flip2_params8);
            timeFlipClockSecsonLay.setLayoutParams(flip2_params9);

            // The casts here and below require these views to sit in RelativeLayouts.
            RelativeLayout.LayoutParams timeTodayDate_params = (RelativeLayout.LayoutParams) timeTodayDate.getLayoutParams();
            timeTodayDate_params.topMargin = (int) getResources().getDimension(R.dimen.dp_21);
            timeTodayDate.setLayoutParams(timeTodayDate_params);

            // Only the bottom margin is kept; the other margins are cleared.
            RelativeLayout.LayoutParams time_flip_status_lay_params = (RelativeLayout.LayoutParams) timeFlipStatusLay.getLayoutParams();
            time_flip_status_lay_params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_16);
            time_flip_status_lay_params.leftMargin = 0;
            time_flip_status_lay_params.rightMargin = 0;
            time_flip_status_lay_params.topMargin = 0;
            timeFlipStatusLay.setLayoutParams(time_flip_status_lay_params);

        } else {


            bitFlip1.setFLipTextSize(76f);
            bitFlip2.setFLipTextSize(76f);
            bitFlip3.setFLipTextSize(76f);
            LinearLayout.LayoutParams flip2_params7 = (LinearLayout.LayoutParams) timeFlipClockHourLay.getLayoutParams();
            LinearLayout.LayoutParams flip2_params8 = (LinearLayout.LayoutParams) timeFlipClockMinuteLay.getLayoutParams();
            LinearLayout.LayoutParams flip2_params9 = (LinearLayout.LayoutParams) timeFlipClockSecsonLay.getLayoutParams();
            flip2_params7.weight = 1.0f;
            flip2_params8.weight = 1.0f;
            flip2_params9.weight = 1.0f;
            flip2_params7.width = (int) getResources().getDimension(R.dimen.dp_104);
            flip2_params7.height = (int) getResources().getDimension(R.dimen.dp_104);
            flip2_params7.leftMargin = (int) getResources().getDimension(R.dimen.dp_10);
            flip2_params7.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
            flip2_params8.width = (int) getResources().getDimension(R.dimen.dp_104);
            flip2_params8.height = (int) getResources().getDimension(R.dimen.dp_104);
            flip2_params8.leftMargin = (int) getResources().getDimension(R.dimen.dp_10);
            flip2_params8.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
            flip2_params9.width = (int) getResources().getDimension(R.dimen.dp_104);
            flip2_params9.height = (int) getResources().getDimension(R.dimen.dp_104);
            flip2_params9.leftMargin = (int) getResources().getDimension(R.dimen.dp_10);
            flip2_params9.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
            timeFlipClockHourLay.setLayoutParams(flip2_params7);
            timeFlipClockMinuteLay.setLayoutParams(flip2_params8);
            timeFlipClockSecsonLay.setLayoutParams(flip2_params9);

            RelativeLayout.LayoutParams timeTodayDate_params = (RelativeLayout.LayoutParams) timeTodayDate.getLayoutParams();
            timeTodayDate_params.topMargin = (int) getResources().getDimension(R.dimen.dp_111);
            timeTodayDate.setLayoutParams(timeTodayDate_params);

            RelativeLayout.LayoutParams time_flip_status_lay_params = (RelativeLayout.LayoutParams) timeFlipStatusLay.getLayoutParams();
            time_flip_status_lay_params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_115);
            time_flip_status_lay_params.leftMargin = 0;
            time_flip_status_lay_params.rightMargin = 0;
            time_flip_status_lay_params.topMargin = 0;
            timeFlipStatusLay.setLayoutParams(time_flip_status_lay_params);

        }


    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so it never fails and the throwable is
        // rethrown as it is.
        throw (T) thrown;
    }

    /**
     * Called when the finish layout is clicked.
     */
    public interface onFinishtListener {
        void onFinish();
    }

    /**
     * Called when the land layout is clicked.
     */
    public interface onLandListener {
        void onLind();
    }

    /**
     * Called when the pause button is clicked, with the running flag at that moment.
     */
    public interface onIsPlayListener {
        void onIsPlay(boolean isPlay);
    }

    /**
     * Called with the clicked view when the end button is clicked.
     */
    public interface onEndListener {
        void onEnd(View v);
    }

    /**
     * Called when the permission layout is clicked.
     */
    public interface onPermissionListener {
        void onPermission();
    }

    /**
     * Called with the clicked view when the share layout is clicked.
     */
    public interface onShareListener {
        void onShare(View v);
    }

    /**
     * Called when the whitelist layout is clicked; that layout is visible only when is_xueba_mode
     * was true at initData.
     */
    public interface onWhiteListListener {
        void onWhiteList();
    }

}
