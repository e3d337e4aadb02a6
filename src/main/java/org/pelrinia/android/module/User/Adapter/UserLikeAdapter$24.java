/*
 * Reports a tap on a row view to the adapter's mBbsInfoListener, using the row position captured
 * at construction. The click passes through SingleClickAspect's around advice and runs the body
 * through the matching closure.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UserLikeAdapter$24 implements View.OnClickListener {
	final UserLikeAdapter adapter;

	final int position;

	UserLikeAdapter$24(UserLikeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	@SingleClick
	public void onClick(View v) {
		try {
			JoinPoint jp = Factory.makeJP(onClickTjp, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// The closure reads these slots by index, so the order listener, view, join point must
			// not change.
			Object[] timer = { this, v, jp };

			aspect.aroundJoinPoint(new UserLikeAdapter$24$AjcClosure1(timer)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Static join point part built once when the class initializes and shared by all clicks.
	 */
	private static JoinPoint.StaticPart onClickTjp;
	static {
		Factory factory = new Factory("UserLikeAdapter.java",
				UserLikeAdapter$24.class);
		onClickTjp = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick",
								"org.pelrinia.android.module.User.Adapter.UserLikeAdapter$24",
								"android.view.View", "v", "", "void"), 786);
	}

	static final void onClickBody(UserLikeAdapter$24 timer, View v,
			JoinPoint joinPoint) {
		// The position is the one captured in the constructor, not looked up at click time.
		timer.adapter.mBbsInfoListener.onbbsInfo(timer.position);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
