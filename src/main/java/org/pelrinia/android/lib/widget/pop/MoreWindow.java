/*
 * Full-screen popup that shows a blurred snapshot of the activity behind a layout of buttons. The
 * buttons slide in one after another and slide out in reverse order before the popup closes. init
 * must run first to size the popup to the screen and to record the status bar height used as the
 * show offset. showMoreWindow inflates the layout, positions the close button, schedules the entry
 * animations, sets the blurred background from blur and shows the popup. The close button starts
 * closeAnimation, which dismisses on a timer, and destroy frees the cached bitmaps.
 */
package org.pelrinia.android.lib.widget.pop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.FastBlur;
import org.pelrinia.android.lib.utils.KickBackAnimator;

public class MoreWindow extends PopupWindow implements View.OnClickListener{
	private String TAG = MoreWindow.class.getSimpleName();
	private Bitmap mBitmap = null;
	private Bitmap overlay = null;
	private int mWidth;
	private int mHeight;
	private int statusBarHeight;

	/**
	 * Handler on the creating thread that schedules the staggered per-child animations and the
	 * delayed dismiss.
	 */
	private Handler mHandler = new Handler();
	Activity mContext;

	public MoreWindow(Activity context){
		this.mContext = context;
	}

	/**
	 * 初始化window宽高，状态栏高度
	 */
	public void init(){
		Rect frame = new Rect();
		mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible display frame is taken as the status bar height.
		statusBarHeight = frame.top;

		//获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		setWidth(mWidth);
		setHeight(mHeight);
	}

	private Bitmap blur() {
		// The blurred bitmap is cached, so later shows reuse the first snapshot until destroy
		// clears overlay.
		if(null != overlay){
			return overlay;
		}
		long start = System.currentTimeMillis();
		// 获得Activity的截图
		View decorView = mContext.getWindow().getDecorView();
		// 允许当前窗口保存缓存信息
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache(true);
		mBitmap = decorView.getDrawingCache();

		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();

		int scaleRatio = 8;//图片缩小的比例
		// Draws the snapshot into a bitmap one eighth its size on each side, so the blur works on
		// 64 times fewer pixels; a 1080x1920 capture becomes 135x240.
		overlay = Bitmap.createBitmap(
				(int) (width / 8.0f),
				(int) (height / 8.0f),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(overlay);
		canvas.scale(1 / (float)scaleRatio, 1 / (float)scaleRatio);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(mBitmap, 0, 0, paint);
		// FastBlur receives 10 and true; its result replaces overlay and becomes the popup
		// background.
		overlay = FastBlur.doBlur(overlay, (int) 10.0f, true);
		Log.i(TAG, "blur time is:" + (System.currentTimeMillis() - start));
		return overlay;
	}

	private Animation showAnimation1(final View view, int start, int end) {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation slide = new TranslateAnimation(0, 0, start, end);
		slide.setDuration(300);
		TranslateAnimation bounce = new TranslateAnimation(0, 0, -10f, 2f);
		bounce.setDuration(100);
		bounce.setStartOffset(250);
		set.addAnimation(bounce);
		set.addAnimation(slide);
		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		return set;
	}


	public void showMoreWindow(final View anchor, int bottom) {
		final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.center_music_more_window , null);
		setContentView(layout);
		View closePopBtn=layout.findViewById(R.id.center_music_window_close);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The close button sits below more_window_auto and right of more_window_collect, offset
		// 200 px down and 18 px right, with the caller's bottom value as its bottom margin.
		lp.bottomMargin=bottom;
		lp.addRule(RelativeLayout.BELOW, R.id.more_window_auto);
		lp.addRule(RelativeLayout.RIGHT_OF, R.id.more_window_collect);

		lp.topMargin =200;
		lp.leftMargin=18;
		closePopBtn.setLayoutParams(lp);
		closePopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()){
					closeAnimation(layout);
				}
			}
		});

		// The entry animations are scheduled before showAtLocation, so the children are already
		// hidden when the popup first draws.
		showAnimation(layout);

		setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blur()));
		//设置菜单外是否可点击
		setOutsideTouchable(true);
		setFocusable(true);
		// statusBarHeight from init is passed as the y offset from the bottom edge.
		showAtLocation(anchor, Gravity.BOTTOM, 0, statusBarHeight);
	}

	private void showAnimation(final ViewGroup layout) {
		// Each child except the close button is hidden, then made visible and slid up from 600 px
		// to its place 50 ms after the previous one; the child at index 3 starts 150 ms after the
		// call.
		for(int i = 0, count = layout.getChildCount(); i < count; i++){
			final View v = layout.getChildAt(i);
			if(v.getId() == R.id.center_music_window_close){
				continue;
			}
			v.setOnClickListener(this);
			v.setVisibility(View.INVISIBLE);
			final int j = i;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setVisibility(View.VISIBLE);
					ValueAnimator fadeAnim = ObjectAnimator.ofFloat(v, "translationY", 600, 0);
					fadeAnim.setDuration(300);
					KickBackAnimator kickAnimator = new KickBackAnimator();
					kickAnimator.setDuration(150);
					fadeAnim.setEvaluator(kickAnimator);
					fadeAnim.start();
				}
			}, j * 50);
		}
	}

	private void closeAnimation(final ViewGroup layout) {
		for (int i = 0, count = layout.getChildCount(); i < count; i++) {
			final View v = layout.getChildAt(i);
			if (v.getId() == R.id.center_music_window_close) {
				continue;
			}
			v.setOnClickListener(this);
			final int j = i;
			// Children leave in reverse order, 30 ms apart: with 5 children the last one starts at
			// once and index 0 after 120 ms, each sliding 600 px down in 200 ms and hiding when
			// its animation ends.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setVisibility(View.VISIBLE);
					ValueAnimator fadeAnim = ObjectAnimator.ofFloat(v, "translationY", 0, 600);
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
							v.setVisibility(View.INVISIBLE);
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}
					});
				}
			}, (count - j - 1) * 30);

			// Dismissal is timed from the more_window_local child: for count 5 and j 2 that child
			// starts sliding at 60 ms and dismiss runs at 170 ms. If no direct child has this id,
			// closeAnimation never dismisses.
			if (v.getId() == R.id.more_window_local) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				}, (count - j) * 30 + 80);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			default:
				break;
		}
	}

	public void destroy() {
		// overlay is owned here, so it is recycled, while mBitmap belongs to the decor view's
		// drawing cache and is released by destroying that cache. Clearing overlay lets the next
		// blur take a fresh snapshot.
		if(null != overlay){
			overlay.recycle();
			overlay = null;
			System.gc();
		}
		if(null != mBitmap){
			mContext.getWindow().getDecorView().destroyDrawingCache();
			mBitmap = null;
			System.gc();
		}
	}

}
