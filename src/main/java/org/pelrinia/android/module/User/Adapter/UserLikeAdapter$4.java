/*
 * Makes a span of text clickable, so that a tap reports its row position to the adapter's
 * mBbsInfoListener, and draws that text without an underline. As in the adapter's other click
 * listeners, onClick routes the call through SingleClickAspect with a closure. Only the closure's
 * run reaches onClick_aroundBody0.
 */
package org.pelrinia.android.module.User.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Describe:文字点击后回调 onbbsInfo，不显示下划线
 * */
class UserLikeAdapter$4 extends ClickableSpan {
  /**
   * The position is fixed when the span is created, so a span reused after rows move still reports
   * its original row.
   */
  UserLikeAdapter$4(UserLikeAdapter paramUserLikeAdapter, int paramInt) {
    this.outer = paramUserLikeAdapter;
    this.position = paramInt;
  }

  /**
   * Only the position is forwarded; the clicked view and join point are ignored.
   */
  static final void onClick_aroundBody0(UserLikeAdapter$4 o, View view, JoinPoint joinPoint){
    o.outer.mBbsInfoListener.onbbsInfo(o.position);
  }
	 @Override
	 @SingleClick
	public void onClick(View paramView){
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] args = {this, paramView, joinPoint};
			aspect.aroundJoinPoint(new UserLikeAdapter$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		// super is not called, so ClickableSpan's link color is not applied either and the text
		// keeps the paint's current color.
		textPaint.setUnderlineText(false);
	}
	static {
	   ajc$preClinit();
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("UserLikeAdapter.java", UserLikeAdapter$4.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserLikeAdapter$4", "android.view.View", "widget", "", "void"), 303);
	}

	// Rethrows checked exceptions from the aspect without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	final UserLikeAdapter outer;

	final int position;
	private static JoinPoint.StaticPart ajc$tjp_0;
}
