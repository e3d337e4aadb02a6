/*
 * Assigns MyStudyCrowdActivity's toolbar, title and list fields from the layout and clears them in
 * unbind. No click listeners are set, so unbind only nulls fields.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class MyStudyCrowdActivity_ViewBinding implements Unbinder {
   private MyStudyCrowdActivity target;

   public MyStudyCrowdActivity_ViewBinding(MyStudyCrowdActivity activity) {
      // The activity's decor view is the lookup root.
      this(activity, activity.getWindow().getDecorView());
   }

   public MyStudyCrowdActivity_ViewBinding(MyStudyCrowdActivity target, View view) {
      this.target = target;
      // Each lookup throws if the id is missing or has another type.
      target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.myStudyCrowdRecyclerview = Utils.findRequiredViewAsType(view, R.id.my_study_crowd_recyclerview, "field 'myStudyCrowdRecyclerview'", SuperRecyclerView.class);
   }

   @Override
   public void unbind() {
      MyStudyCrowdActivity target = this.target;
      // target is nulled first, so a second call takes the else branch and throws.
      if (target != null) {
         this.target = null;
         target.mToolbar = null;
         target.toolbarTitle = null;
         target.myStudyCrowdRecyclerview = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
