/*
 * Wires the report screen's views into a ReportActivity: each view is found by id inside the given
 * root, cast to its field type and stored on the activity. Twelve of the fifteen bound views also
 * get a debouncing click listener that forwards the clicked view to the activity's single
 * onClick(View) handler. Each clickable view is also kept in a field of this binder, so that
 * unbind() can detach its listener later. The binder must be built after the layout exists and
 * unbound at most once.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.EditNinePhoto.EditNinePhotoLayout;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private ReportActivity target;

  /**
   * Each ...ClickedView field holds the view that received a listener, apart from the activity's
   * own field, because unbind() clears the activity fields before it detaches listeners.
   */
  private View advertisingClickedView;

  private View personalAttackClickedView;

  private View contentClickedView;

  private View reactionarySpeechClickedView;

  private View otherClickedView;

  private View btnClickedView;

  private View advertisingYesClickedView;

  private View personalAttackYesClickedView;

  private View contentYesClickedView;

  private View reactionarySpeechYesClickedView;

  private View otherYesClickedView;

  private View addImageClickedView;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's current content when this runs.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and the first missing or wrongly typed view stops construction with
   * an IllegalStateException naming the field, leaving the earlier fields already assigned on the
   * target.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step; the description string only
    // appears in the error if the lookup fails.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // For clickable views the lookup and cast are split: the uncast View is kept for the listener,
    // and the description names both the field and onClick so a missing id points at both users.
    view = Utils.findRequiredView(source, R.id.report_tv_advertising, "field 'reportTvAdvertising' and method 'onClick'");
    target.reportTvAdvertising = Utils.castView(view, R.id.report_tv_advertising, "field 'reportTvAdvertising'", TextView.class);
    advertisingClickedView = view;
    // Every listener forwards the clicked view itself, so the view (for example its id) is the
    // only thing that tells the shared handler which of the twelve was tapped. The debouncing base
    // class drops a click that arrives before the re-enable step queued by the previous click has
    // run, so a fast double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_personal_attack, "field 'reportTvPersonalAttack' and method 'onClick'");
    target.reportTvPersonalAttack = Utils.castView(view, R.id.report_tv_personal_attack, "field 'reportTvPersonalAttack'", TextView.class);
    personalAttackClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_content, "field 'reportTvContent' and method 'onClick'");
    target.reportTvContent = Utils.castView(view, R.id.report_tv_content, "field 'reportTvContent'", TextView.class);
    contentClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_reactionary_speech, "field 'reportTvReactionarySpeech' and method 'onClick'");
    target.reportTvReactionarySpeech = Utils.castView(view, R.id.report_tv_reactionary_speech, "field 'reportTvReactionarySpeech'", TextView.class);
    reactionarySpeechClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_other, "field 'reportTvOther' and method 'onClick'");
    target.reportTvOther = Utils.castView(view, R.id.report_tv_other, "field 'reportTvOther'", TextView.class);
    otherClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit field gets no listener; the binder only assigns it.
    target.reportEdContent = Utils.findRequiredViewAsType(source, R.id.report_ed_content, "field 'reportEdContent'", EditText.class);
    // The submit view is cast to Button, while the category choices are TextView, yet it reaches
    // the same onClick handler.
    view = Utils.findRequiredView(source, R.id.report_btn, "field 'reportBtn' and method 'onClick'");
    target.reportBtn = Utils.castView(view, R.id.report_btn, "field 'reportBtn'", Button.class);
    btnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five ..._yes views repeat the pattern of the five category views above, each with its
    // own saved reference and listener.
    view = Utils.findRequiredView(source, R.id.report_tv_advertising_yes, "field 'reportTvAdvertisingYes' and method 'onClick'");
    target.reportTvAdvertisingYes = Utils.castView(view, R.id.report_tv_advertising_yes, "field 'reportTvAdvertisingYes'", TextView.class);
    advertisingYesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_personal_attack_yes, "field 'reportTvPersonalAttackYes' and method 'onClick'");
    target.reportTvPersonalAttackYes = Utils.castView(view, R.id.report_tv_personal_attack_yes, "field 'reportTvPersonalAttackYes'", TextView.class);
    personalAttackYesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_content_yes, "field 'reportTvContentYes' and method 'onClick'");
    target.reportTvContentYes = Utils.castView(view, R.id.report_tv_content_yes, "field 'reportTvContentYes'", TextView.class);
    contentYesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_reactionary_speech_yes, "field 'reportTvReactionarySpeechYes' and method 'onClick'");
    target.reportTvReactionarySpeechYes = Utils.castView(view, R.id.report_tv_reactionary_speech_yes, "field 'reportTvReactionarySpeechYes'", TextView.class);
    reactionarySpeechYesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_other_yes, "field 'reportTvOtherYes' and method 'onClick'");
    target.reportTvOtherYes = Utils.castView(view, R.id.report_tv_other_yes, "field 'reportTvOtherYes'", TextView.class);
    otherYesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image area is cast to EditNinePhotoLayout and the listener sits on the layout itself, so
    // under normal Android touch dispatch a tap reaches onClick only when no child view handles
    // it.
    view = Utils.findRequiredView(source, R.id.report_add_image, "field 'reportAddImage' and method 'onClick'");
    target.reportAddImage = Utils.castView(view, R.id.report_add_image, "field 'reportAddImage'", EditNinePhotoLayout.class);
    addImageClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners; calling it a second time throws
   * IllegalStateException, because target is already null.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as spent before any field is touched.
    this.target = null;

    // Nulling every bound field lets the activity drop its views; any later use of these fields in
    // the activity sees null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.reportTvAdvertising = null;
    target.reportTvPersonalAttack = null;
    target.reportTvContent = null;
    target.reportTvReactionarySpeech = null;
    target.reportTvOther = null;
    target.reportEdContent = null;
    target.reportBtn = null;
    target.reportTvAdvertisingYes = null;
    target.reportTvPersonalAttackYes = null;
    target.reportTvContentYes = null;
    target.reportTvReactionarySpeechYes = null;
    target.reportTvOtherYes = null;
    target.reportAddImage = null;

    // Listeners are removed through the binder's own references, since the activity fields were
    // just cleared; this also breaks each view's link back to the activity through the anonymous
    // listener that captured target.
    advertisingClickedView.setOnClickListener(null);
    advertisingClickedView = null;
    personalAttackClickedView.setOnClickListener(null);
    personalAttackClickedView = null;
    contentClickedView.setOnClickListener(null);
    contentClickedView = null;
    reactionarySpeechClickedView.setOnClickListener(null);
    reactionarySpeechClickedView = null;
    otherClickedView.setOnClickListener(null);
    otherClickedView = null;
    btnClickedView.setOnClickListener(null);
    btnClickedView = null;
    advertisingYesClickedView.setOnClickListener(null);
    advertisingYesClickedView = null;
    personalAttackYesClickedView.setOnClickListener(null);
    personalAttackYesClickedView = null;
    contentYesClickedView.setOnClickListener(null);
    contentYesClickedView = null;
    reactionarySpeechYesClickedView.setOnClickListener(null);
    reactionarySpeechYesClickedView = null;
    otherYesClickedView.setOnClickListener(null);
    otherYesClickedView = null;
    addImageClickedView.setOnClickListener(null);
    addImageClickedView = null;
  }
}
