/*
 * Connects the views of an inflated home header layout to a HomeFragment.HomeHeaderViewHolder and
 * sends their clicks to the holder's onClick. The constructor looks up each required view by id
 * and casts it into the matching holder field. For each clickable view it also installs a
 * debouncing listener and keeps that view in a private field, and unbind later undoes both steps.
 * Construction must come before unbind, and unbind may run only once, because it clears the target
 * and refuses a second call.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class HomeFragment$HomeHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private HomeFragment.HomeHeaderViewHolder target;

  /**
   * Each ...ClickView field keeps the view that received a listener, so unbind can detach it even
   * after the holder's own field has been cleared.
   */
  private View homeLlPlanClickView;

  private View homeLlAskClickView;

  private View homeJumpRoomClickView;

  private View homeHeaderRecommendMoreClickView;

  private View homeLlStudyClickView;

  private View homeLlSleepClickView;

  private View closeClickView;

  private View newUserLookClickView;

  private View homeLlGroupClickView;

  /**
   * Must run on the UI thread with source being the inflated header; any id missing from that
   * layout makes findRequiredView throw, so the layout and this list of ids have to change
   * together.
   */
  @UiThread
  public HomeFragment$HomeHeaderViewHolder_ViewBinding(HomeFragment.HomeHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.home_ll_plan, "field 'homeLlPlan' and method 'onClick'");
    target.homeLlPlan = Utils.castView(view, R.id.home_ll_plan, "field 'homeLlPlan'", LinearLayout.class);
    homeLlPlanClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after an accepted one, so a
    // quick double tap reaches onClick once; every listener here forwards to the same onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_ask, "field 'homeLlAsk' and method 'onClick'");
    target.homeLlAsk = Utils.castView(view, R.id.home_ll_ask, "field 'homeLlAsk'", LinearLayout.class);
    homeLlAskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_jump_room, "field 'homeJumpRoom' and method 'onClick'");
    target.homeJumpRoom = Utils.castView(view, R.id.home_jump_room, "field 'homeJumpRoom'", ImageView.class);
    homeJumpRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so this view has no click field and nothing to detach in unbind.
    target.homeRoomRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_room_recyclerview, "field 'homeRoomRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_header_recommend_more, "field 'homeHeaderRecommendMore' and method 'onClick'");
    target.homeHeaderRecommendMore = Utils.castView(view, R.id.home_header_recommend_more, "field 'homeHeaderRecommendMore'", RelativeLayout.class);
    homeHeaderRecommendMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_study, "field 'homeLlStudy' and method 'onClick'");
    target.homeLlStudy = Utils.castView(view, R.id.home_ll_study, "field 'homeLlStudy'", LinearLayout.class);
    homeLlStudyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_sleep, "field 'homeLlSleep' and method 'onClick'");
    target.homeLlSleep = Utils.castView(view, R.id.home_ll_sleep, "field 'homeLlSleep'", LinearLayout.class);
    homeLlSleepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeRightIcon = Utils.findRequiredViewAsType(source, R.id.home_right_icon, "field 'homeRightIcon'", ImageView.class);
    target.newUserBookRl = Utils.findRequiredViewAsType(source, R.id.new_user_book_rl, "field 'newUserBookRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_user_look, "field 'newUserLook' and method 'onClick'");
    target.newUserLook = Utils.castView(view, R.id.new_user_look, "field 'newUserLook'", ImageView.class);
    newUserLookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is installed here; the holder keeps no field for this view, so unbind
    // detaches the listener but has no holder field to clear.
    view = Utils.findRequiredView(source, R.id.home_ll_group, "method 'onClick'");
    homeLlGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every holder field and then detaches every listener; calling it a second time throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.HomeHeaderViewHolder target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLlPlan = null;
    target.homeLlAsk = null;
    target.homeJumpRoom = null;
    target.homeRoomRecyclerview = null;
    target.homeHeaderRecommendMore = null;
    target.homeLlStudy = null;
    target.homeLlSleep = null;
    target.homeRightIcon = null;
    target.newUserBookRl = null;
    target.close = null;
    target.newUserLook = null;

    // Removing the listeners stops the views from keeping the holder reachable through the
    // anonymous listener classes.
    homeLlPlanClickView.setOnClickListener(null);
    homeLlPlanClickView = null;
    homeLlAskClickView.setOnClickListener(null);
    homeLlAskClickView = null;
    homeJumpRoomClickView.setOnClickListener(null);
    homeJumpRoomClickView = null;
    homeHeaderRecommendMoreClickView.setOnClickListener(null);
    homeHeaderRecommendMoreClickView = null;
    homeLlStudyClickView.setOnClickListener(null);
    homeLlStudyClickView = null;
    homeLlSleepClickView.setOnClickListener(null);
    homeLlSleepClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    newUserLookClickView.setOnClickListener(null);
    newUserLookClickView = null;
    homeLlGroupClickView.setOnClickListener(null);
    homeLlGroupClickView = null;
  }
}
