/*
 * Click listener for the reply button of a diary reply row. Clicks pass through SingleClickAspect
 * as an AspectJ join point. When the aspect proceeds, the closure calls onClick_aroundBody0, which
 * hands the view, the row position and the diary and dynamic ids captured at bind time to
 * mOnClickInterFace.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReplyAdapter$2 implements View.OnClickListener {
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final ReplyAdapter this$0;
	final int val$position;
	final int val$diaryId;
	final int val$dynamicId;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("ReplyAdapter.java", ReplyAdapter$2.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Message.Adapter.ReplyAdapter$2", "android.view.View", "v", "", "void"), 55);
	}

	ReplyAdapter$2(ReplyAdapter adapter, int i, int diaryId, int dynamicId) {
		this.this$0 = adapter;
		this.val$position = i;
		this.val$diaryId = diaryId;
		this.val$dynamicId = dynamicId;
	}

	/**
	 * The position and both ids are fixed per row when it is bound. Nothing happens without
	 * mOnClickInterFace.
	 */
	static final void onClick_aroundBody0(ReplyAdapter$2 listener, View view, JoinPoint point) {
		if (listener.this$0.mOnClickInterFace != null) {
			listener.this$0.mOnClickInterFace.setOnClick(view, listener.val$position, listener.val$diaryId, listener.val$dynamicId);
		}
	}

	// the click goes through SingleClickAspect, which filters repeated clicks
	@Override
	@SingleClick
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// The order must match the indexes read in ReplyAdapter$2$AjcClosure1.run: 0 is the
			// listener, 1 the view, 2 the join point.
			Object[] state = new Object[]{this, view, point};
			aspect.aroundJoinPoint(new ReplyAdapter$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Throws any Throwable unchanged, checked ones included. The RuntimeException return type only
	 * lets callers write throw rethrow$(...) so that the branch ends there.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
