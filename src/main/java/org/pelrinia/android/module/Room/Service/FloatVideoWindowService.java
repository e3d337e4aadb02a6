package org.pelrinia.android.module.Room.Service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;

/**
 * Shows the live room's own video (Constents.mVideoViewLayout) in a small floating window while
 * the user is on the home screen; a tap on it brings the room back. RoomLiveActivity starts it
 * when Home is pressed and stops it when it comes back; the view then goes back to its cell.
 */
public class FloatVideoWindowService extends Service {
    private WindowManager windowManager;
    private View floatView;
    // Where the video view stood in the room's screen, so that it goes back there afterwards.
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;

    public class MyBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (floatView == null && Constents.mVideoViewLayout != null) {
            floatView = Constents.mVideoViewLayout;
            if (floatView.getParent() instanceof ViewGroup) {
                homeParent = (ViewGroup) floatView.getParent();
                homeIndex = homeParent.indexOfChild(floatView);
                homeParams = floatView.getLayoutParams();
                homeParent.removeView(floatView);
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    360, 480,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.END;
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.addView(floatView, params);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent back = new Intent(FloatVideoWindowService.this, RoomLiveActivity.class);
                    back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(back);
                }
            });
            Constents.isShowFloatWindow = true;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (floatView != null && windowManager != null) {
            floatView.setOnClickListener(null);
            windowManager.removeView(floatView);
            if (homeParent != null) {
                homeParent.addView(floatView, homeIndex, homeParams);
            }
            floatView = null;
        }
        Constents.isShowFloatWindow = false;
        super.onDestroy();
    }
}
