/*
 * Connects TopicActivity's fields to views found under a root view and routes clicks on the two
 * follow buttons and the participate button to the activity's onClick. Each clickable view is kept
 * in a field so unbind can remove its listener. unbind then clears every field and the target, and
 * calling it twice throws.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.pelrinia.android.R;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private TopicActivity target;

  /**
   * These three views are held only so unbind can detach their click listeners.
   */
  private View view2131300469;

  private View view2131300464;

  private View view2131300468;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.topicTopTv = Utils.findRequiredViewAsType(source, R.id.topic_top_tv, "field 'topicTopTv'", TextView.class);
    target.topicTopContext = Utils.findRequiredViewAsType(source, R.id.topic_top_context, "field 'topicTopContext'", TextView.class);
    target.topicTabFollow = Utils.findRequiredViewAsType(source, R.id.topic_tab_follow, "field 'topicTabFollow'", TextView.class);
    // Lookup and cast are split because the raw view is needed again for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.topic_top_btn, "field 'topicTopBtn' and method 'onClick'");
    target.topicTopBtn = Utils.castView(view, R.id.topic_top_btn, "field 'topicTopBtn'", TextView.class);
    view2131300468 = view;
    // Passes the clicked view on, so onClick can switch on its id; the debouncing base drops a
    // click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topicTopRela = Utils.findRequiredViewAsType(source, R.id.topic_top_rela, "field 'topicTopRela'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.topicView = Utils.findRequiredView(source, R.id.topic_view, "field 'topicView'");
    target.topicTabLayout = Utils.findRequiredViewAsType(source, R.id.topic_tab_layout, "field 'topicTabLayout'", TabLayout.class);
    target.topicViewpager = Utils.findRequiredViewAsType(source, R.id.topic_viewpager, "field 'topicViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.topic_top_btn_no, "field 'topicTopBtnNo' and method 'onClick'");
    target.topicTopBtnNo = Utils.castView(view, R.id.topic_top_btn_no, "field 'topicTopBtnNo'", TextView.class);
    view2131300469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.titleToolbarTv = Utils.findRequiredViewAsType(source, R.id.title_toolbar_tv, "field 'titleToolbarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_partici_bt, "field 'topicParticiBt' and method 'onClick'");
    target.topicParticiBt = Utils.castView(view, R.id.topic_partici_bt, "field 'topicParticiBt'", LinearLayout.class);
    view2131300464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topicHeaderPic = Utils.findRequiredViewAsType(source, R.id.topic_header_pic, "field 'topicHeaderPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.topicTopTv = null;
    target.topicTopContext = null;
    target.topicTabFollow = null;
    target.topicTopBtn = null;
    target.topicTopRela = null;
    target.topicView = null;
    target.topicTabLayout = null;
    target.topicViewpager = null;
    target.topicTopBtnNo = null;
    target.appBar = null;
    target.titleToolbarTv = null;
    target.topicParticiBt = null;
    target.topicHeaderPic = null;

    // Removes the listeners so the views no longer hold the anonymous classes, which refer back to
    // the target.
    view2131300468.setOnClickListener(null);
    view2131300468 = null;
    view2131300469.setOnClickListener(null);
    view2131300469 = null;
    view2131300464.setOnClickListener(null);
    view2131300464 = null;
  }
}
