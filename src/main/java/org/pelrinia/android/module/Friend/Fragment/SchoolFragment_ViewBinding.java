/*
 * Looks up the fragment's name field, result list and no-data layout by their ids in the root view
 * and assigns them to SchoolFragment's fields. unbind sets all three back to null and throws
 * IllegalStateException if it is called after the bindings are already cleared.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  public SchoolFragment_ViewBinding(SchoolFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so all three fields are non-null after the constructor.
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", EditText.class);
    target.schoolRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recyclerView, "field 'schoolRecyclerView'", RecyclerView.class);
    target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the views is what makes a repeated unbind fail the check
    // above.
    this.target = null;

    target.schoolName = null;
    target.schoolRecyclerView = null;
    target.noDataRl = null;
  }
}
