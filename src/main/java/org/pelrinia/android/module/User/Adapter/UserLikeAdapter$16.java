/*
 * Makes a stretch of row text clickable, with no underline. A click passes through
 * SingleClickAspect's around advice, and the body, reached through the matching closure, reports
 * the captured row position to the adapter's mBbsInfoListener.
 */
package org.pelrinia.android.module.User.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserLikeAdapter$16 extends ClickableSpan {
	final UserLikeAdapter adapter;

	final int position;

	UserLikeAdapter$16(UserLikeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	@SingleClick
	public void onClick(View widget) {
		try {
			JoinPoint jp = Factory.makeJP(onClickTjp, this, this, widget);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// The closure casts these back by index, so the order span, widget, join point must
			// stay as it is.
			Object[] timer = { this, widget, jp };
			aspect.aroundJoinPoint(new UserLikeAdapter$16$AjcClosure1(timer)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Static join point part shared by every click on this span class and set once when the class
	 * loads.
	 */
	private static JoinPoint.StaticPart onClickTjp;
	static {
		Factory factory = new Factory("UserLikeAdapter.java",
				UserLikeAdapter$16.class);
		onClickTjp = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick",
								"org.pelrinia.android.module.User.Adapter.UserLikeAdapter$16",
								"android.view.View", "widget", "", "void"),
						564);
	}

	static final void onClickBody(UserLikeAdapter$16 timer, View widget,
			JoinPoint joinPoint) {
		timer.adapter.mBbsInfoListener.onbbsInfo(timer.position);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super is not called, so ClickableSpan's link colour and underline are not applied; the
		// text keeps its own colour, and the underline is also turned off explicitly.
		ds.setUnderlineText(false);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
