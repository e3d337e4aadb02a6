/*
 * Handles taps on the layout around a post's like icon and passes through SingleClickAspect like
 * the other row listeners. onClickBody matches LikeIconClickListener step for step, so tapping the
 * icon or its surrounding area toggles the same bean, count text and icon. It adjusts the count
 * and the icon, tells likeListener the status from before the change, and then flips the stored
 * status.
 */
package org.pelrinia.android.module.Main.Adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Main.Model.HomeRecommendBean;

class LikeLayClickListener implements View.OnClickListener {
  final HomeRecommedAdapter adapter;
  final HomeRecommendBean item;
  final TextView likeNum;
  final ShineButton likeIcon;
  final BaseViewHolder helper;

  LikeLayClickListener(HomeRecommedAdapter adapter, HomeRecommendBean item, TextView likeNum, ShineButton likeIcon, BaseViewHolder helper) {
    this.adapter = adapter;
    this.item = item;
    this.likeNum = likeNum;
    this.likeIcon = likeIcon;
    this.helper = helper;
  }

  static final void onClickBody(LikeLayClickListener this_,View v, JoinPoint thisJoinPoint) {
            // Does nothing at all while the adapter has no likeListener or the bean has no note,
            // so the count and icon stay as they were.
            if (this_.adapter.likeListener != null && this_.item.getHomeRecommendNote() != null) {
                // Example: an unliked post with 4 favourites goes to 5, the listener receives
                // status 0, and then the status becomes 1.
                if (this_.item.getHomeRecommendNote().getLike_status() == 1) {
                    int num = this_.item.getHomeRecommendNote().getFav_nums();
                    this_.item.getHomeRecommendNote().setFav_nums(num - 1);
                    String favNumsText = LikeNum.favNums(this_.item.getHomeRecommendNote().getFav_nums());
                    this_.likeNum.setText(favNumsText);
                    this_.likeIcon.setChecked(false, false, false);

                    // The listener is called before the status flips, which is why it receives the
                    // old value.
                    this_.adapter.likeListener.onLikeStatus(this_.item.getHomeRecommendNote().getLike_status(),  this_.item.getHomeRecommendNote().getDynamic_id(),  this_.item.getHomeRecommendNote().getDiary_id(), this_.helper.getAbsoluteAdapterPosition() - 1);
                    this_.item.getHomeRecommendNote().setLike_status(0);
                } else {
                    int num = this_.item.getHomeRecommendNote().getFav_nums();
                    this_.item.getHomeRecommendNote().setFav_nums(num + 1);
                    String favNumsText = LikeNum.favNums(this_.item.getHomeRecommendNote().getFav_nums());
                    this_.likeNum.setText(favNumsText);
                    this_.likeIcon.setChecked(true, true, true);
                    // The position comes from getAbsoluteAdapterPosition minus one at tap time,
                    // matching the offset ItemClickListener uses.
                    this_.adapter.likeListener.onLikeStatus(this_.item.getHomeRecommendNote().getLike_status(),  this_.item.getHomeRecommendNote().getDynamic_id(),  this_.item.getHomeRecommendNote().getDiary_id(), this_.helper.getAbsoluteAdapterPosition() - 1);
                    this_.item.getHomeRecommendNote().setLike_status(1);

                }
            }
        }

  private static JoinPoint.StaticPart clickPoint;
  /**
   * Called once from the static initializer to build the shared static join-point part.
   */
  private static void initPoints() {
    Factory factory = new Factory("HomeRecommedAdapter.java", LikeLayClickListener.class);
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Main.Adapter.HomeRecommedAdapter$5", "android.view.View", "v", "", "void"), 387);
  }

static {
    initPoints();
  }

  @Override
  @SingleClick
  public void onClick(View v){try {JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);SingleClickAspect aspectOf = SingleClickAspect.aspectOf();Object[] state = {this, v, joinPoint};aspectOf.aroundJoinPoint(new LikeLayClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));} catch (Throwable e) {throw rethrow(e);}}

/**
 * Rethrows the advice's Throwable as is, without wrapping.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable t)  throws T{throw (T) t;}
}
