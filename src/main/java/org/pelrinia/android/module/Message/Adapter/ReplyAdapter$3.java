/*
 * Click listener for the reply button of a row whose diary is null. Once SingleClickAspect lets
 * the click through, it only shows a toast, using the adapter's context, saying the post was
 * deleted.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.widget.ToastView;

class ReplyAdapter$3 implements View.OnClickListener {
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final ReplyAdapter this$0;

	static {
		ajc$preClinit();
	}

	/**
	 * Builds the static description of onClick once, when the class loads, so each click only
	 * needs Factory.makeJP for the parts that change per call.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("ReplyAdapter.java", ReplyAdapter$3.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory
				.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Message.Adapter.ReplyAdapter$3", "android.view.View", "v", "", "void"), 113);
	}

	ReplyAdapter$3(ReplyAdapter adapter) {
		this.this$0 = adapter;
	}

	static final void onClick_aroundBody0(ReplyAdapter$3 listener, View view, JoinPoint point) {
		ToastView.toast(listener.this$0.context, "抱歉，该帖子已被删除");
	}

	// the click goes through SingleClickAspect, which filters repeated clicks
	@Override
	@SingleClick
	public void onClick(View view) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] state = new Object[]{this, view, point};
			aspect.aroundJoinPoint(new ReplyAdapter$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// The caught Throwable is rethrown as is, not wrapped, so exceptions from the aspect
			// reach the caller unchanged.
			throw rethrow$(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
