/*
 * Connects ModifyCrowdNameActivity's four view fields and its complete_tv click to the layout, and
 * undoes this in unbind. The constructor looks up each view under the given root and routes clicks
 * on complete_tv through DebouncingOnClickListener to target.onClick, keeping that view so unbind
 * can detach the listener.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class ModifyCrowdNameActivity_ViewBinding implements Unbinder {
   private ModifyCrowdNameActivity target;
   private View view7f090368;

   public ModifyCrowdNameActivity_ViewBinding(ModifyCrowdNameActivity activity) {
      // Uses the window's decor view as the root, so every lookup searches the whole activity
      // layout.
      this(activity, activity.getWindow().getDecorView());
   }

   public ModifyCrowdNameActivity_ViewBinding(final ModifyCrowdNameActivity target, View view) {
      this.target = target;
      // findRequiredViewAsType throws if an id is missing or has another type, naming the field in
      // the message.
      target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.modifyCrowdName = Utils.findRequiredViewAsType(view, R.id.modify_crowd_name, "field 'modifyCrowdName'", EditText.class);
      target.nameLengthTv = Utils.findRequiredViewAsType(view, R.id.name_length_tv, "field 'nameLengthTv'", TextView.class);
      view = Utils.findRequiredView(view, R.id.complete_tv, "method 'onClick'");
      this.view7f090368 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      ModifyCrowdNameActivity target = this.target;
      // A second unbind finds target null and throws; the first call clears target and each bound
      // field, so nothing here keeps the views or the activity reachable.
      if (target != null) {
         this.target = null;
         target.toolbar = null;
         target.toolbarTitle = null;
         target.modifyCrowdName = null;
         target.nameLengthTv = null;
         this.view7f090368.setOnClickListener(null);
         this.view7f090368 = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
