/*
 * Binds HtmlTextViewActivity's HTML view, back image and title view to its layout. Back-image taps
 * go to onViewClicked, which finishes the activity. unbind clears those fields and the listener.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HtmlTextViewActivity_ViewBinding implements Unbinder {
  private HtmlTextViewActivity target;

  /**
   * Held only so unbind can remove the click listener from the back image.
   */
  private View view7f0906d0;

  public HtmlTextViewActivity_ViewBinding(HtmlTextViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlTextViewActivity_ViewBinding(final HtmlTextViewActivity target, View source) {
    this.target = target;

    View view;
    target.htmlTextview = Utils.findRequiredViewAsType(source, R.id.html_textview, "field 'htmlTextview'", HtmlTextView.class);
    // The back view is looked up once. The same reference is cast into the field and given the
    // listener, because one id serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.html_text_back, "field 'htmlTextBack' and method 'onViewClicked'");
    target.htmlTextBack = Utils.castView(view, R.id.html_text_back, "field 'htmlTextBack'", ImageView.class);
    view7f0906d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.htmlTextTitle = Utils.findRequiredViewAsType(source, R.id.html_text_title, "field 'htmlTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlTextViewActivity target = this.target;
    // A repeated unbind throws rather than doing nothing, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmlTextview = null;
    target.htmlTextBack = null;
    target.htmlTextTitle = null;

    view7f0906d0.setOnClickListener(null);
    view7f0906d0 = null;
  }
}
