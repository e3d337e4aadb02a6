/*
 * Binds the views of a HorTryLivePopWindows into that object's fields and wires three of its
 * layouts to its click handler. The constructor looks up every view by id in source, casts it, and
 * stores it on the target. It also registers a debounced click listener on the voice, mic and
 * calendar layouts, and each listener forwards the clicked view to target.onViewClicked. Calling
 * unbind nulls every field and detaches those three listeners. After that, the binding is spent
 * and a second unbind throws.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.pelrinia.android.R;

public class HorTryLivePopWindows_ViewBinding implements Unbinder {
  /**
   * Holds the target from construction until unbind. Null here means the bindings were already
   * cleared, which unbind checks first.
   */
  private HorTryLivePopWindows target;

  /**
   * The voice, mic and calendar layouts are kept in these three fields only so that unbind can
   * remove the click listeners set on them.
   */
  private View roomVoiceLayView;

  private View roomMicLayView;

  private View tryLiveCalendarLayView;

  public HorTryLivePopWindows_ViewBinding(HorTryLivePopWindows target, View source) {
    this.target = target;

    // This one local is reused for each of the three clickable layouts. Each needs the plain View
    // for setOnClickListener and also a typed cast for the target field.
    View view;
    // Each required lookup fails with an exception that names the field if the id is absent from
    // source or the view is of another type. The layout must therefore contain every id listed
    // here.
    target.tryLiveTitle = Utils.findRequiredViewAsType(source, R.id.try_live_title, "field 'tryLiveTitle'", TextView.class);
    target.tryLiveVideo = Utils.findRequiredViewAsType(source, R.id.try_live_video, "field 'tryLiveVideo'", TXCloudVideoView.class);
    target.tryLiveCardview = Utils.findRequiredViewAsType(source, R.id.try_live_cardview, "field 'tryLiveCardview'", CardView.class);
    target.tryLiveCancle = Utils.findRequiredViewAsType(source, R.id.try_live_cancle, "field 'tryLiveCancle'", TextView.class);
    target.tryLiveSubmit = Utils.findRequiredViewAsType(source, R.id.try_live_submit, "field 'tryLiveSubmit'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.tryLiveVideoCut = Utils.findRequiredViewAsType(source, R.id.try_live_video_cut, "field 'tryLiveVideoCut'", LinearLayout.class);
    target.tryLiveNet = Utils.findRequiredViewAsType(source, R.id.try_live_net, "field 'tryLiveNet'", TextView.class);
    target.roomVoiceIcon = Utils.findRequiredViewAsType(source, R.id.room_voice_icon, "field 'roomVoiceIcon'", ImageView.class);
    target.roomVoiceTitle = Utils.findRequiredViewAsType(source, R.id.room_voice_title, "field 'roomVoiceTitle'", TextView.class);
    // The view is fetched untyped first so that the same instance can be cast into the field and
    // also receive the listener. The description names both the field and the method so that a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.room_voice_lay, "field 'roomVoiceLay' and method 'onViewClicked'");
    target.roomVoiceLay = Utils.castView(view, R.id.room_voice_lay, "field 'roomVoiceLay'", LinearLayout.class);
    roomVoiceLayView = view;
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled. The voice, mic and calendar layouts all share target.onViewClicked, which receives
    // the clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomMicIcon = Utils.findRequiredViewAsType(source, R.id.room_mic_icon, "field 'roomMicIcon'", ImageView.class);
    target.roomMicTitle = Utils.findRequiredViewAsType(source, R.id.room_mic_title, "field 'roomMicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_mic_lay, "field 'roomMicLay' and method 'onViewClicked'");
    target.roomMicLay = Utils.castView(view, R.id.room_mic_lay, "field 'roomMicLay'", LinearLayout.class);
    roomMicLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tryLiveTitleIcon = Utils.findRequiredViewAsType(source, R.id.try_live_title_icon, "field 'tryLiveTitleIcon'", ImageView.class);
    target.tryLiveTitleNum = Utils.findRequiredViewAsType(source, R.id.try_live_title_num, "field 'tryLiveTitleNum'", TextView.class);
    target.tryLiveTitleEdit = Utils.findRequiredViewAsType(source, R.id.try_live_title_edit, "field 'tryLiveTitleEdit'", EditText.class);
    target.tryLiveCalendarIcon = Utils.findRequiredViewAsType(source, R.id.try_live_calendar_icon, "field 'tryLiveCalendarIcon'", ImageView.class);
    target.tryLiveCalendarRight = Utils.findRequiredViewAsType(source, R.id.try_live_calendar_right, "field 'tryLiveCalendarRight'", ImageView.class);
    target.tryLiveCalendarName = Utils.findRequiredViewAsType(source, R.id.try_live_calendar_name, "field 'tryLiveCalendarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.try_live_calendar_lay, "field 'tryLiveCalendarLay' and method 'onViewClicked'");
    target.tryLiveCalendarLay = Utils.castView(view, R.id.try_live_calendar_lay, "field 'tryLiveCalendarLay'", RelativeLayout.class);
    tryLiveCalendarLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tryLiveClose = Utils.findRequiredViewAsType(source, R.id.try_live_close, "field 'tryLiveClose'", RelativeLayout.class);
    target.tryLiveOpenTime = Utils.findRequiredViewAsType(source, R.id.try_live_open_time, "field 'tryLiveOpenTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clears below still reach
    // it. If the field is already null, the method throws instead of clearing twice.
    HorTryLivePopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryLiveTitle = null;
    target.tryLiveVideo = null;
    target.tryLiveCardview = null;
    target.tryLiveCancle = null;
    target.tryLiveSubmit = null;
    target.lay = null;
    target.tryLiveVideoCut = null;
    target.tryLiveNet = null;
    target.roomVoiceIcon = null;
    target.roomVoiceTitle = null;
    target.roomVoiceLay = null;
    target.roomMicIcon = null;
    target.roomMicTitle = null;
    target.roomMicLay = null;
    target.tryLiveTitleIcon = null;
    target.tryLiveTitleNum = null;
    target.tryLiveTitleEdit = null;
    target.tryLiveCalendarIcon = null;
    target.tryLiveCalendarRight = null;
    target.tryLiveCalendarName = null;
    target.tryLiveCalendarLay = null;
    target.tryLiveClose = null;
    target.tryLiveOpenTime = null;

    // The anonymous listeners capture target, so they are removed to stop these views from keeping
    // it reachable after unbind.
    roomVoiceLayView.setOnClickListener(null);
    roomVoiceLayView = null;
    roomMicLayView.setOnClickListener(null);
    roomMicLayView = null;
    tryLiveCalendarLayView.setOnClickListener(null);
    tryLiveCalendarLayView = null;
  }
}
