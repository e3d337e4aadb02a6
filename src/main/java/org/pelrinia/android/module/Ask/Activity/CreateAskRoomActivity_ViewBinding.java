/*
 * Connects CreateAskRoomActivity's annotated fields to views found under a root view and forwards
 * clicks on six of those views to its onClick. The lookups are required ones that throw if a view
 * is missing or has the wrong type, so a layout that drops one of these ids fails at binding time.
 * Each clickable view is also kept in a field so that unbind can detach its listener. unbind nulls
 * every field and may be called only once.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.camear.CameraPreview;
import org.pelrinia.android.lib.camear.FocusView;

public class CreateAskRoomActivity_ViewBinding implements Unbinder {
  private CreateAskRoomActivity target;

  /**
   * Kept only so unbind can remove the listeners; there is one field for each view whose clicks go
   * to onClick.
   */
  private View view7f09012a;

  private View view7f090124;

  private View view7f090121;

  private View view7f0903a4;

  private View view7f0900a9;

  private View view7f090391;

  public CreateAskRoomActivity_ViewBinding(CreateAskRoomActivity target) {
    // Uses the decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAskRoomActivity_ViewBinding(final CreateAskRoomActivity target, View source) {
    this.target = target;

    View view;
    target.addAskTitleLay = Utils.findRequiredViewAsType(source, R.id.add_ask_title_lay, "field 'addAskTitleLay'", LinearLayout.class);
    target.askTitleTv = Utils.findRequiredViewAsType(source, R.id.ask_title_tv, "field 'askTitleTv'", EditText.class);
    // Clickable views are found as plain Views and then cast, so one reference can be stored in
    // the activity field and also given the listener.
    view = Utils.findRequiredView(source, R.id.ask_scope_of_answer_lay, "field 'askScopeOfAnswerLay' and method 'onClick'");
    target.askScopeOfAnswerLay = Utils.castView(view, R.id.ask_scope_of_answer_lay, "field 'askScopeOfAnswerLay'", LinearLayout.class);
    view7f09012a = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.askScopeOfAnswer = Utils.findRequiredViewAsType(source, R.id.ask_scope_of_answer, "field 'askScopeOfAnswer'", TextView.class);
    target.askScopeOfAnswerTv = Utils.findRequiredViewAsType(source, R.id.ask_scope_of_answer_tv, "field 'askScopeOfAnswerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ask_room_start_time_lay, "field 'askRoomStartTimeLay' and method 'onClick'");
    target.askRoomStartTimeLay = Utils.castView(view, R.id.ask_room_start_time_lay, "field 'askRoomStartTimeLay'", LinearLayout.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomStartTimeTv = Utils.findRequiredViewAsType(source, R.id.room_start_time_tv, "field 'roomStartTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ask_room_end_time_lay, "field 'askRoomEndTimeLay' and method 'onClick'");
    target.askRoomEndTimeLay = Utils.castView(view, R.id.ask_room_end_time_lay, "field 'askRoomEndTimeLay'", LinearLayout.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomEndTimeTv = Utils.findRequiredViewAsType(source, R.id.room_end_time_tv, "field 'roomEndTimeTv'", TextView.class);
    target.askRoomTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.ask_room_tag_recyclerView, "field 'askRoomTagRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.create_make_tv, "field 'createMakeTv' and method 'onClick'");
    target.createMakeTv = Utils.castView(view, R.id.create_make_tv, "field 'createMakeTv'", TextView.class);
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.craeteAskCamerapreview = Utils.findRequiredViewAsType(source, R.id.craete_ask_camerapreview, "field 'craeteAskCamerapreview'", CameraPreview.class);
    target.craeteAskFocusView = Utils.findRequiredViewAsType(source, R.id.craete_ask_focusView, "field 'craeteAskFocusView'", FocusView.class);
    // The close icon has only a click handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.create_ask_room_close_iv, "method 'onClick'");
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAskRoomActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the activity no longer holds these views after unbinding.
    target.addAskTitleLay = null;
    target.askTitleTv = null;
    target.askScopeOfAnswerLay = null;
    target.askScopeOfAnswer = null;
    target.askScopeOfAnswerTv = null;
    target.askRoomStartTimeLay = null;
    target.roomStartTimeTv = null;
    target.askRoomEndTimeLay = null;
    target.roomEndTimeTv = null;
    target.askRoomTagRecyclerView = null;
    target.createMakeTv = null;
    target.agreementTv = null;
    target.craeteAskCamerapreview = null;
    target.craeteAskFocusView = null;

    // Removing the listeners stops these views from calling back into the activity.
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
  }
}
