/*
 * Binds the view holder's widget fields to views looked up by id under a given root view, and
 * clears them again on unbind. The constructor keeps the holder as target and fills each field
 * with Utils.findRequiredView or findRequiredViewAsType. These fail when an id is absent or has
 * another view type, and the quoted field names appear in those failures. unbind works once: it
 * nulls target first, so a second call throws IllegalStateException, then drops every view
 * reference held by the holder.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

public class RoomLiveActivity$VideoViewHolder_ViewBinding implements Unbinder {
   /**
    * Null after unbind, and doubles as the already-unbound marker checked there.
    */
   private RoomLiveActivity.VideoViewHolder target;

   public RoomLiveActivity$VideoViewHolder_ViewBinding(RoomLiveActivity.VideoViewHolder target, View view) {
      this.target = target;
      // The root must contain every id below; the first missing one aborts binding and leaves the
      // earlier fields already set.
      target.otherView = Utils.findRequiredViewAsType(view, R.id.room_camera_video, "field 'otherView'", TXCloudVideoView.class);
      target.otherUserHeaderig = Utils.findRequiredViewAsType(view, R.id.other_user_headerig, "field 'otherUserHeaderig'", CircleImageView.class);
      // Kept as a plain View, so no type check is made for this id.
      target.otherUserDot = Utils.findRequiredView(view, R.id.other_user_dot, "field 'otherUserDot'");
      target.otherOpenRoomMic = Utils.findRequiredViewAsType(view, R.id.other_open_room_mic, "field 'otherOpenRoomMic'", ImageView.class);
      target.cameraLay = Utils.findRequiredViewAsType(view, R.id.room_camera_lay, "field 'cameraLay'", RelativeLayout.class);
      target.roomCameraInfoLay = Utils.findRequiredViewAsType(view, R.id.room_camera_info_lay, "field 'roomCameraInfoLay'", RelativeLayout.class);
      target.applyJoinLive = Utils.findRequiredViewAsType(view, R.id.room_apply_join_live, "field 'applyJoinLive'", LinearLayout.class);
      target.otherUserTime = Utils.findRequiredViewAsType(view, R.id.other_user_time, "field 'otherUserTime'", TextView.class);
      target.otherOpenRoomVoice = Utils.findRequiredViewAsType(view, R.id.other_open_room_voice, "field 'otherOpenRoomVoice'", ImageView.class);
      target.roomApplyJoinLiveIcon = Utils.findRequiredViewAsType(view, R.id.room_apply_join_live_icon, "field 'roomApplyJoinLiveIcon'", ImageView.class);
      target.userMainTag = Utils.findRequiredViewAsType(view, R.id.user_main_tag, "field 'userMainTag'", TextView.class);
      target.roomCameraLeave = Utils.findRequiredViewAsType(view, R.id.room_camera_leave, "field 'roomCameraLeave'", ImageView.class);
   }

   public void unbind() {
      RoomLiveActivity.VideoViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Each field set in the constructor is nulled here; a field added there must also be
         // added here.
         target.otherView = null;
         target.otherUserHeaderig = null;
         target.otherUserDot = null;
         target.otherOpenRoomMic = null;
         target.cameraLay = null;
         target.roomCameraInfoLay = null;
         target.applyJoinLive = null;
         target.otherUserTime = null;
         target.otherOpenRoomVoice = null;
         target.roomApplyJoinLiveIcon = null;
         target.userMainTag = null;
         target.roomCameraLeave = null;
      }
   }
}
