/*
 * Finds the four @BindView views of the fragment in its inflated layout and assigns them. Each is
 * checked for presence and type, so the fields are ready when the constructor returns. unbind sets
 * all four back to null.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class StudyCrowdFragment_ViewBinding implements Unbinder {
  private StudyCrowdFragment target;

  @UiThread
  public StudyCrowdFragment_ViewBinding(StudyCrowdFragment target, View source) {
    this.target = target;

    target.myStudyCrowdLay = Utils.findRequiredViewAsType(source, R.id.my_study_crowd_lay, "field 'myStudyCrowdLay'", LinearLayout.class);
    target.myCrowdListRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_crowd_list_recyclerview, "field 'myCrowdListRecyclerView'", RecyclerView.class);
    target.publicCrowdTag = Utils.findRequiredViewAsType(source, R.id.public_crowd_tag, "field 'publicCrowdTag'", TextView.class);
    target.studyCrowdRecyclerView = Utils.findRequiredViewAsType(source, R.id.study_crowd_recyclerView, "field 'studyCrowdRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCrowdFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myStudyCrowdLay = null;
    target.myCrowdListRecyclerView = null;
    target.publicCrowdTag = null;
    target.studyCrowdRecyclerView = null;
  }
}
