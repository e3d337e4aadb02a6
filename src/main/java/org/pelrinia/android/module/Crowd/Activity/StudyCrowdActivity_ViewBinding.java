/*
 * Binds seven view fields of StudyCrowdActivity: the toolbar and title, two lists, the
 * my-study-crowd layout, a public-crowd tag and a no-data layout. It also routes clicks on
 * add_crowd_img to target.onClick through DebouncingOnClickListener. unbind clears the fields and
 * that listener, and it can run only once.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class StudyCrowdActivity_ViewBinding implements Unbinder {
   private StudyCrowdActivity target;
   /**
    * The add_crowd_img view, kept so unbind can remove its click listener.
    */
   private View view7f09008f;

   public StudyCrowdActivity_ViewBinding(StudyCrowdActivity activity) {
      // Uses the window's decor view as the root for every lookup.
      this(activity, activity.getWindow().getDecorView());
   }

   public StudyCrowdActivity_ViewBinding(final StudyCrowdActivity target, View view) {
      this.target = target;
      target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      // crowd_list_recyclerview must be a SuperRecyclerView and my_crowd_list_recyclerview a plain
      // RecyclerView; findRequiredViewAsType throws if either id is missing or has another type.
      target.crowdListRecyclerview = Utils.findRequiredViewAsType(view, R.id.crowd_list_recyclerview, "field 'crowdListRecyclerview'", SuperRecyclerView.class);
      target.myCrowdListRecyclerview = Utils.findRequiredViewAsType(view, R.id.my_crowd_list_recyclerview, "field 'myCrowdListRecyclerview'", RecyclerView.class);
      target.myStudyCrowdLay = Utils.findRequiredViewAsType(view, R.id.my_study_crowd_lay, "field 'myStudyCrowdLay'", LinearLayout.class);
      target.publicCrowdTag = Utils.findRequiredViewAsType(view, R.id.public_crowd_tag, "field 'publicCrowdTag'", TextView.class);
      target.noDataRl = Utils.findRequiredViewAsType(view, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
      // The root parameter is reused to hold the clickable view once all fields are bound; target
      // is final so the listener can reach it.
      view = Utils.findRequiredView(view, R.id.add_crowd_img, "method 'onClick'");
      this.view7f09008f = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      StudyCrowdActivity target = this.target;
      // target is nulled first, so a repeat call takes the else branch and throws
      // IllegalStateException.
      if (target != null) {
         this.target = null;
         target.mToolbar = null;
         target.toolbarTitle = null;
         target.crowdListRecyclerview = null;
         target.myCrowdListRecyclerview = null;
         target.myStudyCrowdLay = null;
         target.publicCrowdTag = null;
         target.noDataRl = null;
         // Removes the debouncing listener before dropping the view reference, so a later click
         // cannot reach the unbound activity.
         this.view7f09008f.setOnClickListener(null);
         this.view7f09008f = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
