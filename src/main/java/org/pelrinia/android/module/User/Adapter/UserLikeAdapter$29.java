/*
 * Opens the forward page for one liked dynamic when its view is clicked. onClick does not run the
 * body directly. It builds a join point, wraps the listener, view and join point in the matching
 * closure, and hands that closure to SingleClickAspect. The aspect decides whether the closure
 * runs and so reaches onClick_aroundBody0. The static initializer must fill ajc$tjp_0 before any
 * click, since makeJP reads it.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

/**
 * Describe:点击后打开转发页面
 * */
class UserLikeAdapter$29 implements View.OnClickListener {
  /**
   * Keeps the adapter, whose context starts the activity, and the liked item whose ids are sent.
   */
  UserLikeAdapter$29(UserLikeAdapter paramUserLikeAdapter, DynamicLikeBean paramDynamicLikeBean) {
    this.outer = paramUserLikeAdapter;
    this.item = paramDynamicLikeBean;
  }

  @Override
  @SingleClick
  public void onClick(View paramView) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] args = {this, paramView, joinPoint};
      aspect.aroundJoinPoint(new UserLikeAdapter$29$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

   static final void onClick_aroundBody0(UserLikeAdapter$29 o, View paramView, JoinPoint joinPoint){
    // Both ids become strings by string concatenation, so a null id arrives as the text "null".
    // getDiary must not return null, or the click throws NullPointerException.
    TransmitActivity.show(o.outer.context, "" + o.item.getDynamic_id(), "" + o.item.getDiary().getDiary_id());
   }

	static {
	   ajc$preClinit();
	}
	private static void ajc$preClinit() {
		Factory factory = new Factory("UserLikeAdapter.java", UserLikeAdapter$29.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserLikeAdapter$29", "android.view.View", "v", "", "void"), 906);
	}

	// Rethrows checked exceptions from the aspect without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	final UserLikeAdapter outer;
	final DynamicLikeBean item;

	private static JoinPoint.StaticPart ajc$tjp_0;
}
