/*
 * Connects the popup's fields and its tap handler to views in the inflated layout;
 * ButterKnife.bind locates this class by the popup's class name. The constructor looks up each
 * view by id and stores it in the matching field of the target. For the three rows bound to
 * onViewClicked, it also keeps the view and sets a debouncing listener that forwards the tapped
 * view. unbind reverses this, clearing every field and listener, and works only once.
 */
package org.pelrinia.android.lib.widget.pop;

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

public class TryLivePopWindows_ViewBinding implements Unbinder {
  private TryLivePopWindows target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View roomVoiceLayView;

  private View roomMicLayView;

  private View tryLiveCalendarLayView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type, and
   * the message names the field. A layout lacking any of these views therefore fails at
   * construction rather than later.
   */
  public TryLivePopWindows_ViewBinding(TryLivePopWindows target, View source) {
    this.target = target;

    View view;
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
    // This view fills a field and also receives a listener, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.room_voice_lay, "field 'roomVoiceLay' and method 'onViewClicked'");
    target.roomVoiceLay = Utils.castView(view, R.id.room_voice_lay, "field 'roomVoiceLay'", LinearLayout.class);
    roomVoiceLayView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // toggles the row only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onViewClicked can tell the three rows apart by id.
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
    TryLivePopWindows target = this.target;
    // A second call throws, because the first call already set target to null.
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

    // Listeners are removed so these views no longer call back into the popup after unbinding.
    roomVoiceLayView.setOnClickListener(null);
    roomVoiceLayView = null;
    roomMicLayView.setOnClickListener(null);
    roomMicLayView = null;
    tryLiveCalendarLayView.setOnClickListener(null);
    tryLiveCalendarLayView = null;
  }
}
