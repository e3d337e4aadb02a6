/*
 * Butter Knife binding that assigns UserNoteFragment's user_note_recycler view on construction and
 * sets that field back to null on unbind.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class UserNoteFragment_ViewBinding implements Unbinder {
  private UserNoteFragment target;

  public UserNoteFragment_ViewBinding(UserNoteFragment target, View source) {
    this.target = target;

    // The field is named userNoteRecyclerview, while the layout id is user_note_recycler; an
    // absent id or wrong type throws.
    target.userNoteRecyclerview = Utils.findRequiredViewAsType(source, R.id.user_note_recycler, "field 'userNoteRecyclerview'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserNoteFragment target = this.target;
    // A repeated unbind throws once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoteRecyclerview = null;
  }
}
