/*
 * Holds process-wide static state for the room service: a float-window display flag, one shared
 * TXCloudVideoView preview, and a string constant naming a call-decline command.
 */
package org.pelrinia.android.module.Room.Service;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class Constents {

    /**
     * 是否显示悬浮框
     */
    public static boolean isShowFloatWindow;
    /**
     * 视频预览画面
     */
    public static TXCloudVideoView mVideoViewLayout;

    //通话拒绝指令
    public static final String VIDEO_CALL_MESSAGE_DECLINE_DESC = "VIDEO_CALL_MESSAGE_DECLINE_DESC";


}
