/*
 * Shows a full-screen popup over an activity with six publish options, a close button and a
 * wrapping list of topics. Each option tap or topic tap reports an integer code to the caller's
 * onSubmitListener, plus a topic id for topics. The constructor inflates and binds the layout and
 * wires the topic list. The overridden showAtLocation dims the host window to alpha 0.3 before
 * showing. The exit paths dialogOutAnim and closeAnimation animate views away and then call
 * dismiss after a delay; dismiss restores full alpha only when the stored type is 0. A downscaled,
 * blurred snapshot of the activity is built once and cached in overlay.
 */
package org.pelrinia.android.lib.widget.pop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.FastBlur;
import org.pelrinia.android.lib.utils.KickBackAnimator;
import org.pelrinia.android.module.Main.Adapter.HomeNewPublishTopicAdapter;
import org.pelrinia.android.module.Main.Model.HomePublishTopicBean;

public class NewPublishPopWindows extends PopupWindow {

    @BindView(R.id.publish_room_iv)
    ImageView publishRoomIv;

    @BindView(R.id.publish_time_iv)
    ImageView publishTimeIv;

    @BindView(R.id.publish_focus_plan_iv)
    ImageView publishFocusPlanIv;

    @BindView(R.id.publish_note_iv)
    ImageView publishNoteIv;

    @BindView(R.id.publish_sleep_iv)
    ImageView publishSleepIv;

    @BindView(R.id.publish_create_group_chat_iv)
    ImageView publishCreateGroupChatIv;

    @BindView(R.id.pop_publish_close)
    ImageView mPopPublishClose;

    @BindView(R.id.publish_room_lay)
    LinearLayout publishRoomLay;

    @BindView(R.id.publish_time_lay)
    LinearLayout publishTimeLay;

    @BindView(R.id.publish_focus_plan_lay)
    LinearLayout publishFocusPlanLay;

    @BindView(R.id.publish_note_lay)
    LinearLayout publishNoteLay;

    @BindView(R.id.publish_sleep_lay)
    LinearLayout publishSleepLay;

    @BindView(R.id.publish_create_group_chat_lay)
    LinearLayout publishCreateGroupChatLay;

    @BindView(R.id.publish_room_tv)
    TextView publishRoomTv;

    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;

    @BindView(R.id.publish_focus_plan_tv)
    TextView publishFocusPlanTv;

    @BindView(R.id.publish_note_tv)
    TextView publishNoteTv;

    @BindView(R.id.publish_sleep_tv)
    TextView publishSleepTv;

    @BindView(R.id.lay)
    RelativeLayout lay;

    @BindView(R.id.publish_create_group_chat_tv)
    TextView publishCreateGroupChatTv;

    @BindView(R.id.tv_play_study)
    TextView tvPlayStudy;

    @BindView(R.id.describe)
    TextView describe;

    @BindView(R.id.pop_publish_topic)
    RecyclerView popPublishTopic;

    private HomeNewPublishTopicAdapter homePublishTopicAdapter;
    private List<HomePublishTopicBean> lists;

    /**
     * Created on the constructing thread, so the delayed dismisses and staggered animation starts
     * all run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    private int mWidth;
    private int mHeight;
    private int statusBarHeight;
    private TextView mSubmit;

    private RelativeLayout mMenuView;

    /**
     * Receives every selection; none of the selection branches in onClick closes the popup on its
     * own.
     */
    private onSubmitListener onSubmitListener;
    private Bitmap mBitmap = null;
    /**
     * Cache for blur: once set, later calls return it without taking a new snapshot.
     */
    private Bitmap overlay = null;
    private Activity context;
    private int index;
    /**
     * Set by dialogOutAnim and read by dismiss; it stays 0 unless dialogOutAnim is called with
     * another value, so the closeAnimation path sees the last stored value.
     */
    private int type;

    public NewPublishPopWindows(final Activity context, onSubmitListener onSubmitListener, final List<HomePublishTopicBean> list, int index, View v) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = (RelativeLayout) inflater.inflate(R.layout.new_pop_publish, null);
        // Must run before popPublishTopic is touched below, because binding is what fills the
        // annotated fields from mMenuView.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;
        this.lists = list;
        // The adapter receives the same list reference that the click handler indexes, so both see
        // the same items.
        homePublishTopicAdapter = new HomeNewPublishTopicAdapter(context, list);
        popPublishTopic.setAdapter(homePublishTopicAdapter);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        popPublishTopic.setLayoutManager(flexboxLayoutManager);
        homePublishTopicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reports type 4 with the id of the item one past the tapped position, so tapping
                // position 0 sends lists.get(1).getTopic_id(); the list must hold an element at
                // position + 1.
                onSubmitListener.onSubmit(4, lists.get(position + 1).getTopic_id());
            }
        });

        // Both branches size the popup to the full display height in pixels, and the width matches
        // the parent.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setHeight(dm.heightPixels);
        } else {
            setHeight(dm.heightPixels);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A focusable popup receives key events such as back while it is shown.
        setFocusable(true);
        // 设置动画
        setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Full-size show path. It measures the status bar from the top of the visible frame and sizes
     * the popup to the display. It pins the close button below the sleep option and right of the
     * note option. It starts the staggered entry, sets the blurred backdrop, and shows the popup
     * offset upward by the status bar height.
     */
    private void initDialog(int marginBottom, View v) {
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        this.statusBarHeight = statusBarHeight;

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        setWidth(mWidth);
        setHeight(mHeight);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = marginBottom;
        params.addRule(RelativeLayout.BELOW, R.id.publish_sleep_lay);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.publish_note_lay);
        // Layout margins are raw pixels here, not dp, so the close button's offset varies with
        // screen density.
        params.topMargin = 200;
        params.leftMargin = 18;
        mPopPublishClose.setLayoutParams(params);
        // This replaces the click listener that binding put on the close button, so after this
        // call a close tap runs closeAnimation instead of dialogOutAnim(0).
        mPopPublishClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    // The isShowing check keeps a tap from starting a second exit sequence after
                    // the popup has already been dismissed.
                    closeAnimation(mMenuView);
                }
            }
        });
        // Runs before the show so that the children are already hidden when the window first
        // draws; each one then slides in on its own delay.
        showAnimation(mMenuView);

        // After the first show this reuses the cached overlay, so later shows display the earlier
        // snapshot rather than the current screen.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), blur()));

        setOutsideTouchable(true);
        setFocusable(true);

        this.showAtLocation(v, Gravity.BOTTOM, 0, statusBarHeight);
    }


    /**
     * Dims the host activity to alpha 0.3 and keeps it full size, then shows the popup. Callers
     * that go through initDialog also reach this method.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The attached animations play when the views are next drawn, which happens as the popup
        // appears.
        dialogInAnim();
        final WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 0.3f;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void dialogInAnim() {
        mMenuView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_in_anim));
        popPublishTopic.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        tvPlayStudy.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        describe.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        publishRoomLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        publishTimeLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        publishFocusPlanLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        publishNoteLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        publishSleepLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        publishCreateGroupChatLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
        mPopPublishClose.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_shoort));
    }

    /**
     * 对话框退出动画
     */
    public void dialogOutAnim(final int type) {
        // Stored before the delayed dismiss runs, because dismiss reads it to decide whether to
        // restore alpha.
        this.type = type;
        // Dismisses 100 ms later no matter how long the exit animations are. Posting before
        // attaching them is harmless, since the runnable cannot run until this method has
        // returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
        mMenuView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_out_anim));
        popPublishTopic.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        tvPlayStudy.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        describe.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        publishRoomLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        publishTimeLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        publishFocusPlanLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        publishNoteLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        publishSleepLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        publishCreateGroupChatLay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
        mPopPublishClose.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_exit));
    }

    @Override
    public void dismiss() {
        final WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        // Only type 0 restores full alpha. For example, dialogOutAnim(1) dismisses the popup but
        // leaves the activity at 0.3.
        if (type == 0) {
            wl.alpha = 1f;
        }
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.dismiss();
    }

    /**
     * The six option layouts send fixed codes: note 0, time 1, sleep 2, focus plan 3, room 5,
     * group chat 6. Topics use 4 through the adapter, and these taps always pass id 0.
     */
    @OnClick({R.id.pop_publish_close, R.id.publish_sleep_lay, R.id.publish_focus_plan_lay,
            R.id.publish_note_lay, R.id.publish_time_lay, R.id.publish_create_group_chat_lay,
            R.id.publish_room_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_publish_close:
                dialogOutAnim(0);
                break;
            case R.id.publish_sleep_lay:
                onSubmitListener.onSubmit(2, 0);
                break;
            case R.id.publish_focus_plan_lay:
                onSubmitListener.onSubmit(3, 0);
                break;
            case R.id.publish_note_lay:
                onSubmitListener.onSubmit(0, 0);
                break;
            case R.id.publish_time_lay:
                onSubmitListener.onSubmit(1, 0);
                break;
            case R.id.publish_room_lay:
                onSubmitListener.onSubmit(5, 0);
                break;
            case R.id.publish_create_group_chat_lay:
                onSubmitListener.onSubmit(6, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The id is a topic id only for type 4; every other code passes 0.
     */
    public interface onSubmitListener {
        void onSubmit(int type, int id);
    }

    /**
     * Snapshots the decor view's drawing cache and draws it at one-eighth scale into a new
     * ARGB_8888 bitmap. It blurs that with radius 10 and returns and caches the result.
     */
    private Bitmap blur() {
        if (null != overlay) {
            return overlay;
        }
        long startMs = System.currentTimeMillis();

        //得到当前界面的装饰视图
        View view = context.getWindow().getDecorView();
        //允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);

        mBitmap = view.getDrawingCache();
        // Truncating division: a 1080x2340 cache gives a 135x292 bitmap, since 2340 / 8 = 292.5 is
        // cut to 292.
        int width = (int) ((float) mBitmap.getWidth() / 8);
        int height = (int) ((float) mBitmap.getHeight() / 8);
        overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 lets the full-size cache be drawn at (0, 0) and land exactly
        // inside the small bitmap; the filter flag smooths the reduction.
        canvas.scale(1 / 8F, 1 / 8F);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        // Blurring the reduced bitmap keeps the work small, and the result replaces overlay.
        overlay = FastBlur.doBlur(overlay, 10, true);
        Log.i("aaaaaaaaa", "blur time is:" + (System.currentTimeMillis() - startMs));
        return overlay;
    }

    /**
     * Walks only the direct children of layout, skipping the close button. Each child is hidden,
     * then revealed and slid up from 600 px to 0 over 300 ms. Child i starts after i * 50 ms, so
     * index 3 begins at 150 ms; skipped indices still count toward the delay.
     */
    private void showAnimation(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            if (child.getId() == R.id.pop_publish_close) {
                continue;
            }
            child.setVisibility(View.INVISIBLE);
            final int j = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ObjectAnimator fadeAnim = ObjectAnimator
                            .ofFloat(child, "translationY", 600, 0);
                    fadeAnim.setDuration(300);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(150);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                }
            }, j * 50);
        }
    }

    /**
     * Slides the direct children down from 0 to 600 px over 200 ms in reverse order, skipping the
     * close button. The delay is (count - i - 1) * 30 ms, so with 5 children index 4 starts at 0
     * ms and index 0 at 120 ms. Each child is hidden when its slide ends.
     */
    private void closeAnimation(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            if (child.getId() == R.id.pop_publish_close) {
                continue;
            }
            final int j = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Makes the child visible first, so a child that was still hidden can play the
                    // outward slide.
                    child.setVisibility(View.VISIBLE);
                    ObjectAnimator fadeAnim = ObjectAnimator
                            .ofFloat(child, "translationY", 0, 600);
                    fadeAnim.setDuration(200);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(100);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();

                    fadeAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            }, (layout.getChildCount() - j - 1) * 30);
            // Dismiss is scheduled only when a direct child carries the room option's id. With 5
            // children and that child at index 1, its slide starts at 90 ms and dismiss runs at 4
            // * 30 + 80 = 200 ms, before that 200 ms slide has finished.
            if (child.getId() == R.id.publish_room_lay) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, (layout.getChildCount() - j) * 30 + 80);
            }
        }
    }
}
