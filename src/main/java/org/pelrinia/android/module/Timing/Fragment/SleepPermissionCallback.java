/*
 * Handles the result of the sleep permission request for StudyRecordFragment. A full grant sets up
 * the sleep image and then fetches the sleep push topic; a permanent denial opens the permission
 * settings page.
 */
package org.pelrinia.android.module.Timing.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class SleepPermissionCallback implements OnPermissionCallback {
    final StudyRecordFragment fragment;

    SleepPermissionCallback(StudyRecordFragment studyRecordFragment) {
        this.fragment = studyRecordFragment;
    }

    @Override
    public void onGranted(List<String> list, boolean all) {
        // A partial grant, where all is false, does nothing.
        if (all) {
            this.fragment.initSleepImg();
            this.fragment.getPushSleepTopic();
        }
    }

    @Override
    public void onDenied(List<String> list, boolean never) {
        if (never) {
            XXPermissions.startPermissionActivity(this.fragment.context, list);
        }
    }
}
