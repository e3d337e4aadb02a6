/*
 * Click listener for a reply row's avatar. Each click is wrapped in an AspectJ join point and
 * handed to SingleClickAspect, and only if the aspect proceeds does the body run, passing the
 * bound row position to the adapter's likeListener.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ReplyAdapter$1 implements View.OnClickListener {
	/**
	 * Filled by the static block. The null initializer must stay above that block, because static
	 * initializers run in textual order and a later one would reset the field.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final ReplyAdapter this$0;
	final int val$position;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("ReplyAdapter.java", ReplyAdapter$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Message.Adapter.ReplyAdapter$1", "android.view.View", "v", "", "void"), 44);
	}

	ReplyAdapter$1(ReplyAdapter adapter, int i) {
		this.this$0 = adapter;
		this.val$position = i;
	}

	static final void onClick_aroundBody0(ReplyAdapter$1 listener, View view, JoinPoint point) {
		// With no listener registered, the click is dropped silently.
		if (listener.this$0.likeListener != null) {
			listener.this$0.likeListener.onLikeStatus(listener.val$position);
		}
	}

	// the click goes through SingleClickAspect, which filters repeated clicks
	@Override
	@SingleClick
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] state = new Object[]{this, view, point};
			aspect.aroundJoinPoint(new ReplyAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
