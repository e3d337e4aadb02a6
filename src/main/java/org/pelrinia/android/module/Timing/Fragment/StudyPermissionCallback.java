/*
 * Handles the result of the study permission request for StudyRecordFragment, fetching the study
 * push topic once every requested permission is granted.
 */
package org.pelrinia.android.module.Timing.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class StudyPermissionCallback implements OnPermissionCallback {
    final StudyRecordFragment fragment;

    StudyPermissionCallback(StudyRecordFragment studyfragment) {
        this.fragment = studyfragment;
    }

    public void onGranted(List<String> list, boolean all) {
        if (all) {
            this.fragment.getPushStudyTopic();
        }
    }

    public void onDenied(List<String> list, boolean never) {
        // Only a permanent denial sends the user to the settings page; an ordinary denial is
        // dropped silently.
        if (never) {
            XXPermissions.startPermissionActivity(this.fragment.context, list);
        }
    }
}
