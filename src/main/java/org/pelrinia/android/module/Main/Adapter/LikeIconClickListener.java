/*
 * Handles taps on a post's like icon and passes through SingleClickAspect in the same way as
 * ItemClickListener. onClickBody toggles the like at once: it changes the count and status on the
 * shared bean, updates the count text and icon, and reports the change to the adapter's
 * likeListener. The adapter gives LikeLayClickListener identical logic for the surrounding layout,
 * so the two must be kept in step.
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

class LikeIconClickListener implements View.OnClickListener {
  final HomeRecommedAdapter adapter;
  final HomeRecommendBean item;
  final TextView likeNum;
  final ShineButton likeIcon;
  final BaseViewHolder helper;

  LikeIconClickListener(HomeRecommedAdapter adapter, HomeRecommendBean item, TextView likeNum, ShineButton likeIcon, BaseViewHolder helper) {
    this.adapter = adapter;
    this.item = item;
    this.likeNum = likeNum;
    this.likeIcon = likeIcon;
    this.helper = helper;
  }

  static final void onClickBody(LikeIconClickListener this_,View v, JoinPoint thisJoinPoint) {
            // With no likeListener, or a bean without a note, nothing changes, not even the count.
            if (this_.adapter.likeListener != null && this_.item.getHomeRecommendNote() != null) {
                // Example: a liked post with 10 favourites drops to 9, the listener receives
                // status 1, and only then is the status set to 0. The listener always gets the
                // status from before the toggle.
                if (this_.item.getHomeRecommendNote().getLike_status() == 1) {
                    int num = this_.item.getHomeRecommendNote().getFav_nums();
                    this_.item.getHomeRecommendNote().setFav_nums(num - 1);
                    String favNumsText = LikeNum.favNums(this_.item.getHomeRecommendNote().getFav_nums());
                    this_.likeNum.setText(favNumsText);
                    this_.likeIcon.setChecked(false, false, false);

                    // The position is the holder's absolute adapter position minus one, read at
                    // tap time.
                    this_.adapter.likeListener.onLikeStatus(this_.item.getHomeRecommendNote().getLike_status(),  this_.item.getHomeRecommendNote().getDynamic_id(),  this_.item.getHomeRecommendNote().getDiary_id(), this_.helper.getAbsoluteAdapterPosition() - 1);
                    this_.item.getHomeRecommendNote().setLike_status(0);
                } else {
                    int num = this_.item.getHomeRecommendNote().getFav_nums();
                    this_.item.getHomeRecommendNote().setFav_nums(num + 1);
                    String favNumsText = LikeNum.favNums(this_.item.getHomeRecommendNote().getFav_nums());
                    this_.likeNum.setText(favNumsText);
                    // Liking passes true for both extra flags, while unliking passes false.
                    this_.likeIcon.setChecked(true, true, true);
                    this_.adapter.likeListener.onLikeStatus(this_.item.getHomeRecommendNote().getLike_status(),  this_.item.getHomeRecommendNote().getDynamic_id(),  this_.item.getHomeRecommendNote().getDiary_id(), this_.helper.getAbsoluteAdapterPosition() - 1);
                    this_.item.getHomeRecommendNote().setLike_status(1);

                }
            }
        }

  private static JoinPoint.StaticPart clickPoint;
  /**
   * Runs once from the static initializer; onClick reuses this static part for every click.
   */
  private static void initPoints() {
    Factory factory = new Factory("HomeRecommedAdapter.java", LikeIconClickListener.class);
    clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Main.Adapter.HomeRecommedAdapter$4", "android.view.View", "v", "", "void"), 362);
  }

static {
    initPoints();
  }

  @Override
  @SingleClick
  public void onClick(View v){try {JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);SingleClickAspect aspectOf = SingleClickAspect.aspectOf();Object[] state = {this, v, joinPoint};aspectOf.aroundJoinPoint(new LikeIconClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));} catch (Throwable e) {throw rethrow(e);}}

/**
 * Lets onClick rethrow any Throwable from the advice without wrapping it.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable t)  throws T{throw (T) t;}
}
