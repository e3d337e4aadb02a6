/*
 * Handles a row's clear-like button. The click passes through SingleClickAspect's around advice,
 * and the body, reached through the matching closure, asks the adapter's clearLike callback to
 * remove the like when the diary still exists.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

class UserLikeAdapter$13 implements View.OnClickListener {
	final UserLikeAdapter adapter;
	final DynamicLikeBean item;
	/**
	 * Row index captured when the listener is created; clearLike receives it unchanged.
	 */
	final int position;

	UserLikeAdapter$13(UserLikeAdapter adapter, DynamicLikeBean brsInStance,
			int position) {
		this.adapter = adapter;
		this.item = brsInStance;
		this.position = position;
	}

	@SingleClick
	@Override
	public void onClick(View v) {
		try {
			JoinPoint jp = Factory.makeJP(onClickTjp, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] timer = { this, v, jp };

			aspect.aroundJoinPoint(new UserLikeAdapter$13$AjcClosure1(timer)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Errors raised by the advice or the body reach the caller unwrapped.
			throw rethrow(thrown);
		}
	}

	private static JoinPoint.StaticPart onClickTjp;
	static {
		Factory factory = new Factory("UserLikeAdapter.java",
				UserLikeAdapter$13.class);
		onClickTjp = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick",
								"org.pelrinia.android.module.User.Adapter.UserLikeAdapter$13",
								"android.view.View", "v", "", "void"), 460);
	}

	static final void onClickBody(UserLikeAdapter$13 timer, View v,
			JoinPoint joinPoint) {

		// A null diary means the post is gone, so a fixed toast saying it was deleted is shown
		// instead of the call.
		if (timer.item.getDiary() != null) {
			// Passes the row position, the diary and dynamic ids, and the adapter's
			// mTourist_like_status as it stands at click time.
			timer.adapter.clearLike.clearLike(timer.position,
					timer.item.getDiary_id(), timer.item.getDynamic_id(),
					timer.adapter.mTourist_like_status);
		} else {
			ToastView.toast(timer.adapter.context, "抱歉，该帖子已被删除");
		}

	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
