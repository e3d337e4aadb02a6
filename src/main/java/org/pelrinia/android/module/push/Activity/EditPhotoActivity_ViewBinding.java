/*
 * Connects the photo editor's layout to EditPhotoActivity's fields and later disconnects it. The
 * constructor looks up nineteen views under one root and stores each in a target field. For the
 * six clickable views it also keeps a reference here and attaches a debounced listener that calls
 * target.onViewClicked with the clicked view. unbind reverses all of this: it nulls the target's
 * fields, removes the six listeners and drops its own references. Create a binding only once the
 * activity's content view is in place, and unbind it only once.
 */
package org.pelrinia.android.module.push.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

/**
 * Binds the photo editor's views and sends clicks on back, submit and the four edit tabs to
 * onViewClicked.
 */
public class EditPhotoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private EditPhotoActivity target;

  /**
   * The six clickable views are kept here because unbind nulls the activity's fields first and
   * still needs these references to remove the listeners.
   */
  private View editPhotoBackView;
  private View editPhotoSubmitView;
  private View editTypeCropView;
  private View editTypeFilterView;
  private View editTypeStickerView;
  private View editTypeTagView;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's window.
   */
  public EditPhotoActivity_ViewBinding(EditPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhotoActivity_ViewBinding(final EditPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type. A
    // layout missing any of these ids therefore fails here, not later with a null field.
    target.editPhotoCropImg = Utils.findRequiredViewAsType(source, R.id.edit_photo_crop_img, "field 'editPhotoCropImg'", ImageView.class);
    target.editPhotoCropTv = Utils.findRequiredViewAsType(source, R.id.edit_photo_crop_tv, "field 'editPhotoCropTv'", TextView.class);
    // The message names both the field and the click method, so a missing view reports which
    // binding needed it; castView then checks that the view is a LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.edit_type_crop, "field 'editTypeCrop' and method 'onViewClicked'");
    target.editTypeCrop = Utils.castView(view, R.id.edit_type_crop, "field 'editTypeCrop'", LinearLayout.class);
    editTypeCropView = view;
    // The debouncing listener ignores clicks on any debounced view until a re-enable posted to the
    // main thread has run, so a quick double tap reaches onViewClicked only once. All six views
    // share that one handler, and it gets only the clicked view to act on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPhotoFilterImg = Utils.findRequiredViewAsType(source, R.id.edit_photo_filter_img, "field 'editPhotoFilterImg'", ImageView.class);
    target.editPhotoFilterTv = Utils.findRequiredViewAsType(source, R.id.edit_photo_filter_tv, "field 'editPhotoFilterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_type_filter, "field 'editTypeFilter' and method 'onViewClicked'");
    target.editTypeFilter = Utils.castView(view, R.id.edit_type_filter, "field 'editTypeFilter'", LinearLayout.class);
    editTypeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPhotoStickerImg = Utils.findRequiredViewAsType(source, R.id.edit_photo_sticker_img, "field 'editPhotoStickerImg'", ImageView.class);
    target.editPhotoStickerTv = Utils.findRequiredViewAsType(source, R.id.edit_photo_sticker_tv, "field 'editPhotoStickerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_type_sticker, "field 'editTypeSticker' and method 'onViewClicked'");
    target.editTypeSticker = Utils.castView(view, R.id.edit_type_sticker, "field 'editTypeSticker'", LinearLayout.class);
    editTypeStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPhotoTagImg = Utils.findRequiredViewAsType(source, R.id.edit_photo_tag_img, "field 'editPhotoTagImg'", ImageView.class);
    target.editPhotoTagTv = Utils.findRequiredViewAsType(source, R.id.edit_photo_tag_tv, "field 'editPhotoTagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_type_tag, "field 'editTypeTag' and method 'onViewClicked'");
    target.editTypeTag = Utils.castView(view, R.id.edit_type_tag, "field 'editTypeTag'", LinearLayout.class);
    editTypeTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, like every view here that is not one of the six clickable ones.
    target.editTypeRadiogroup = Utils.findRequiredViewAsType(source, R.id.edit_type_radiogroup, "field 'editTypeRadiogroup'", LinearLayout.class);
    target.editPhotoViewpager = Utils.findRequiredViewAsType(source, R.id.edit_photo_viewpager, "field 'editPhotoViewpager'", ViewPager.class);
    target.editPhotoFilterRecycerview = Utils.findRequiredViewAsType(source, R.id.edit_photo_filter_recycerview, "field 'editPhotoFilterRecycerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_photo_back, "field 'editPhotoBack' and method 'onViewClicked'");
    target.editPhotoBack = Utils.castView(view, R.id.edit_photo_back, "field 'editPhotoBack'", ImageView.class);
    editPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_photo_submit, "field 'editPhotoSubmit' and method 'onViewClicked'");
    target.editPhotoSubmit = Utils.castView(view, R.id.edit_photo_submit, "field 'editPhotoSubmit'", TextView.class);
    editPhotoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPhotoStickerRecycerview = Utils.findRequiredViewAsType(source, R.id.edit_photo_sticker_recycerview, "field 'editPhotoStickerRecycerview'", RecyclerView.class);
    target.editPhotoImgRecyclerview = Utils.findRequiredViewAsType(source, R.id.edit_photo_img_recyclerview, "field 'editPhotoImgRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditPhotoActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads one of these fields gets null, so such code must
    // not run after unbind.
    target.editPhotoCropImg = null;
    target.editPhotoCropTv = null;
    target.editTypeCrop = null;
    target.editPhotoFilterImg = null;
    target.editPhotoFilterTv = null;
    target.editTypeFilter = null;
    target.editPhotoStickerImg = null;
    target.editPhotoStickerTv = null;
    target.editTypeSticker = null;
    target.editPhotoTagImg = null;
    target.editPhotoTagTv = null;
    target.editTypeTag = null;
    target.editTypeRadiogroup = null;
    target.editPhotoViewpager = null;
    target.editPhotoFilterRecycerview = null;
    target.editPhotoBack = null;
    target.editPhotoSubmit = null;
    target.editPhotoStickerRecycerview = null;
    target.editPhotoImgRecyclerview = null;

    // Each listener captures target, so removing it stops the view from forwarding clicks to the
    // activity and from keeping the activity reachable.
    editPhotoBackView.setOnClickListener(null);
    editPhotoBackView = null;
    editPhotoSubmitView.setOnClickListener(null);
    editPhotoSubmitView = null;
    editTypeCropView.setOnClickListener(null);
    editTypeCropView = null;
    editTypeFilterView.setOnClickListener(null);
    editTypeFilterView = null;
    editTypeStickerView.setOnClickListener(null);
    editTypeStickerView = null;
    editTypeTagView.setOnClickListener(null);
    editTypeTagView = null;
  }
}
