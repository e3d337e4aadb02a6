/*
 * Binds the header holder's seven view fields to views looked up by id in the given source view,
 * and clears them again on unbind. Each lookup fails with the quoted field description if the view
 * is missing or has another type. The draft-list row is looked up once, stored, and given a click
 * listener that calls the holder's onClick. unbind can run only once: it clears the holder
 * reference first, so a second call throws.
 */
package org.pelrinia.android.module.User.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class UserNoteFragment$UserNoteHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private UserNoteFragment.UserNoteHeaderViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's own field has been set
   * to null.
   */
  private View noteDraftListRlView;

  public UserNoteFragment$UserNoteHeaderViewHolder_ViewBinding(
      final UserNoteFragment.UserNoteHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.notNoteImg = Utils.findRequiredViewAsType(source, R.id.not_note_img, "field 'notNoteImg'", ImageView.class);
    target.userNoteBtn = Utils.findRequiredViewAsType(source, R.id.user_note_btn, "field 'userNoteBtn'", RelativeLayout.class);
    target.notNoteRl = Utils.findRequiredViewAsType(source, R.id.not_note_rl, "field 'notNoteRl'", RelativeLayout.class);
    target.bgNoteBt = Utils.findRequiredViewAsType(source, R.id.bg_note_bt, "field 'bgNoteBt'", TextView.class);
    target.dynamicPrivateRl = Utils.findRequiredViewAsType(source, R.id.dynamic_private_rl, "field 'dynamicPrivateRl'", RelativeLayout.class);
    // The plain view is fetched first so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.note_draft_list_rl, "field 'noteDraftListRl' and method 'onClick'");
    target.noteDraftListRl = Utils.castView(view, R.id.note_draft_list_rl, "field 'noteDraftListRl'", RelativeLayout.class);
    noteDraftListRlView = view;
    // DebouncingOnClickListener drops a click that follows too quickly after one it has just
    // handled, then forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.noteDraftNum = Utils.findRequiredViewAsType(source, R.id.note_draft_num, "field 'noteDraftNum'", TextView.class);
  }

  @Override
  public void unbind() {
    UserNoteFragment.UserNoteHeaderViewHolder target = this.target;
    // The reference is read and checked before it is cleared, so calling unbind twice throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notNoteImg = null;
    target.userNoteBtn = null;
    target.notNoteRl = null;
    target.bgNoteBt = null;
    target.dynamicPrivateRl = null;
    target.noteDraftListRl = null;
    target.noteDraftNum = null;

    noteDraftListRlView.setOnClickListener(null);
    noteDraftListRlView = null;
  }
}
