/*
 * Handles the permission result for CrowdChatFragment$17: the camera opens only when every
 * requested permission is granted, so a partial grant does nothing. A denial with nerver true
 * opens the permission settings page for the denied permissions; any other denial is dropped.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class CrowdChatFragment$17$1 implements OnPermissionCallback {

    final CrowdChatFragment$17 clickListener;

    CrowdChatFragment$17$1(CrowdChatFragment$17 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all){
            this.clickListener.fragment.openCamera();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean nerver) {
        if (nerver){
            XXPermissions.startPermissionActivity(clickListener.fragment.getActivity(), permissions);
        }
    }
}
