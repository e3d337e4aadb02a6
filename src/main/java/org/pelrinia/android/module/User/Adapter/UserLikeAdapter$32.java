/*
 * Reports a like change for one adapter row through the adapter's clearLike callback. It always
 * sends the adapter-wide mTourist_like_status, never a status from the item. The click goes
 * through SingleClickAspect, which receives the closure holding the listener, view and join point
 * and decides whether the body runs.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.User.Model.DynamicLikeBean;

/**
 * Describe:点击后回调 clearLike
 * */
class UserLikeAdapter$32 implements View.OnClickListener {
  /**
   * Position is the adapter row handed back to clearLike together with the item's ids.
   */
  UserLikeAdapter$32(UserLikeAdapter paramUserLikeAdapter, int paramInt, DynamicLikeBean paramDynamicLikeBean) {
    this.outer = paramUserLikeAdapter;
    this.position = paramInt;
    this.item = paramDynamicLikeBean;
  }

 @Override
 @SingleClick(200L)
  public void onClick(View paramView){
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] args = {this, paramView, joinPoint};
      aspect.aroundJoinPoint(new UserLikeAdapter$32$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

	static final void onClick_aroundBody0(UserLikeAdapter$32 o,View view,JoinPoint point){
    // The item's diary object is never read here, only its diary and dynamic ids, so a null diary
    // does not break this click.
    o.outer.clearLike.clearLike(o.position, o.item.getDiary_id(), o.item.getDynamic_id(), o.outer.mTourist_like_status);
  }
	static {
	   ajc$preClinit();
	}
	private static void ajc$preClinit() {
		// Must run in the static initializer, because every onClick passes ajc$tjp_0 to makeJP.
		Factory factory = new Factory("UserLikeAdapter.java", UserLikeAdapter$32.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserLikeAdapter$32", "android.view.View", "v", "", "void"), 998);
	}

	// Rethrows checked exceptions from the aspect without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	final UserLikeAdapter outer;
	final int position;

	final DynamicLikeBean item;
	private static JoinPoint.StaticPart ajc$tjp_0;
}
