/*
 * Reports a like change for one adapter row through the adapter's clearLike callback when the view
 * is clicked. The click reaches onClick_aroundBody0 only through SingleClickAspect and the
 * matching closure. The join point uses the static part set up in the class initializer. The
 * fourth argument sent depends on the adapter's type.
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
class UserLikeAdapter$30 implements View.OnClickListener {
  /**
   * Position is the adapter row passed back to the callback, alongside the item's diary and
   * dynamic ids.
   */
  UserLikeAdapter$30(UserLikeAdapter paramUserLikeAdapter, int paramInt, DynamicLikeBean paramDynamicLikeBean) {
    this.outer = paramUserLikeAdapter;
    this.position = paramInt;
    this.item = paramDynamicLikeBean;
  }

 @Override
 @SingleClick
  public void onClick(View paramView){
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] args = {this, paramView, joinPoint};
      aspect.aroundJoinPoint(new UserLikeAdapter$30$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

	 static final void onClick_aroundBody0(UserLikeAdapter$30 o,View view,JoinPoint point){
    // When the adapter type is "1", the adapter-wide mTourist_like_status is sent and the item's
    // diary is never read. type must not be null, or equals throws.
    if (o.outer.type.equals("1")) {
      o.outer.clearLike.clearLike(o.position, o.item.getDiary_id(), o.item.getDynamic_id(), o.outer.mTourist_like_status);
      return;
    }
      // For any other type the diary's own tourist like status is sent, so getDiary must not
      // return null here.
      if(o.item.getDiary().getTourist_like_status() == 1){
          o.outer.clearLike.clearLike(o.position, o.item.getDiary_id(), o.item.getDynamic_id(),  o.item.getDiary().getTourist_like_status());
      }else{
          o.outer.clearLike.clearLike(o.position, o.item.getDiary_id(), o.item.getDynamic_id(), o.item.getDiary().getTourist_like_status());
      }
  }

	static {
	   ajc$preClinit();
	}
	private static void ajc$preClinit() {
		// Must run in the static initializer, because every onClick passes ajc$tjp_0 to makeJP.
		Factory factory = new Factory("UserLikeAdapter.java", UserLikeAdapter$30.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserLikeAdapter$30", "android.view.View", "v", "", "void"), 915);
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
