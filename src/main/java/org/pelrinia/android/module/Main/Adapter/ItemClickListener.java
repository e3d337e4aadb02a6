/*
 * Handles taps on a whole recommendation row. onClick doesn't run the handler itself: it builds an
 * AspectJ join point and closure and passes them to SingleClickAspect's around advice, which
 * decides whether onClickBody runs. onClickBody forwards the holder's current position minus one
 * to the adapter's onClickListener.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
  final HomeRecommedAdapter adapter;
  final BaseViewHolder helper;

  ItemClickListener(HomeRecommedAdapter adapter, BaseViewHolder helper) {
    this.adapter = adapter;
    this.helper = helper;
  }

  static final void onClickBody(ItemClickListener this_,View v, JoinPoint thisJoinPoint) {
            // The position is read at tap time, so it stays correct after insertions above the
            // row. onClickListener must already be set.
            this_.adapter.onClickListener.onClick(this_.helper.getAdapterPosition() - 1);
        }

  private static JoinPoint.StaticPart clickPoint;
  /**
   * Runs once from the static initializer, so each click only creates its own per-call join point.
   */
  private static void initPoints() {
    Factory factory = new Factory("HomeRecommedAdapter.java", ItemClickListener.class);
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Main.Adapter.HomeRecommedAdapter$1", "android.view.View", "v", "", "void"), 78);
  }

static {
    initPoints();
  }

  @Override
  @SingleClick
  public void onClick(View v){try {JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);SingleClickAspect aspectOf = SingleClickAspect.aspectOf();Object[] state = {this, v, joinPoint};aspectOf.aroundJoinPoint(new ItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));} catch (Throwable e) {throw rethrow(e);}}

/**
 * Rethrows any Throwable from the advice unwrapped, since onClick cannot declare checked
 * exceptions.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable t)  throws T{throw (T) t;}
}
