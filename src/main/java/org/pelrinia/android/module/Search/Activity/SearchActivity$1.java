/*
 * Handles taps on the search toolbar by closing the activity and hiding the soft keyboard. onClick
 * does not run that body itself: it builds a join point from the static part prepared in the class
 * initializer, packs listener, view and join point into SearchActivity$1$AjcClosure1, and passes
 * it to SingleClickAspect, which decides whether onClick_aroundBody0 runs.
 */
package org.pelrinia.android.module.Search.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Toolbar click listener: closes the search page, routed through SingleClickAspect
class SearchActivity$1 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final SearchActivity outer;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("SearchActivity.java", SearchActivity$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Search.Activity.SearchActivity$1",
            "android.view.View", "v", "", "void"), 145);
  }

  SearchActivity$1(SearchActivity activity) {
    outer = activity;
  }

  static final void onClick_aroundBody0(SearchActivity$1 listener, View view, JoinPoint joinPoint) {
    // finish comes first; hideInputManager then takes the outer activity's context and the window
    // token of the clicked view.
    listener.outer.finish();
    SearchActivity.hideInputManager(listener.outer.context, view);
  }

  @Override
  @SingleClick
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
      SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
      // The order must match the casts in SearchActivity$1$AjcClosure1.run: listener, view, join
      // point.
      Object[] arrayOfObject = new Object[]{this, v, joinPoint};
      SearchActivity$1$AjcClosure1 ajcClosure1 = new SearchActivity$1$AjcClosure1(arrayOfObject);
      singleClickAspect.aroundJoinPoint(ajcClosure1.linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original throwable leaves unchanged, checked or
    // not.
    throw (T) thrown;
  }
}
