/*
 * Handles a tap on a liked-diary row. onClick wraps the call in an AspectJ join point and passes
 * it to SingleClickAspect, and onClickBody runs only when that around advice proceeds through the
 * matching closure. The body picks a destination from the row's diary: the user's own timed diary
 * opens a timer screen, another user's timed diary asks the adapter for shared timing data, and a
 * diary with no timing opens the personal center.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

class UserLikeAdapter$1 implements View.OnClickListener {
	final UserLikeAdapter adapter;
	final DynamicLikeBean item;

	UserLikeAdapter$1(UserLikeAdapter adapter, DynamicLikeBean brsInStance) {
		this.adapter = adapter;
		this.item = brsInStance;
	}

	@Override
	@SingleClick
	public void onClick(View v) {
		try {
			JoinPoint jp = Factory.makeJP(onClickTjp, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// The order listener, view, join point is the order UserLikeAdapter$1$AjcClosure1
			// reads back by index.
			Object[] timer = { this, v, jp };
			aspect.aroundJoinPoint(new UserLikeAdapter$1$AjcClosure1(timer)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// aroundJoinPoint declares Throwable, so rethrow lets checked and unchecked errors
			// through as they are instead of wrapping them.
			throw rethrow(thrown);
		}
	}

	/**
	 * Built once in the static initializer and reused by every click as the static description of
	 * onClick's execution.
	 */
	private static final JoinPoint.StaticPart onClickTjp;
	static {
		Factory factory = new Factory("UserLikeAdapter.java",
				UserLikeAdapter$1.class);
		onClickTjp = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick",
								"org.pelrinia.android.module.User.Adapter.UserLikeAdapter$1",
								"android.view.View", "v", "", "void"), 182);
	}

	static final void onClickBody(UserLikeAdapter$1 timer, View v,
			JoinPoint joinPoint) {
		if (timer.item.getDiary().getTiming() != null) {
			if (timer.item.getDiary().getUid() == timer.adapter.accountManager
					.getAccount().getUid()) {
				// Timer mode 3 takes its id from CheckIsTiming rather than from the item; any
				// other mode uses the item's timing_id, so a timing id of 42 is passed as "42".
				if (timer.adapter.timingManager.getTimer_Mode() == 3) {
					TheTomatoTimerActivity
							.show(timer.adapter.context, ""
									+ (CheckIsTiming
											.getInstance(timer.adapter.context)
											.getTimingId()));
				} else {
					TheTimerActivity.show(timer.adapter.context, ""
							+ timer.item.getDiary().getTiming().getTiming_id());
				}
			} else {
				timer.adapter.getTogetherData(timer.adapter.context, ""
						+ timer.item.getDiary().getTiming().getTiming_id());
			}
		} else if (timer.item.getDiary().getTiming() == null) {
			if (timer.item.getDiary().getUid() != timer.adapter.accountManager
					.getAccount().getUid()) {
				// Mode 2 is used for another user's diary and mode 1 for the user's own; both pass
				// the diary user's uid as text.
				PersonalCenterActivity.show(timer.adapter.context, 2, ""
						+ timer.item.getDiary().getUser().getUid());

			} else {
				PersonalCenterActivity.show(timer.adapter.context, 1, ""
						+ timer.item.getDiary().getUser().getUid());

			}

		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
