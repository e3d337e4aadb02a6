/*
 * Links a tip dialog's confirm button to StudyRecordFragment, so confirming starts the record
 * download; the dialog's checked flag is ignored.
 */
package org.pelrinia.android.module.Timing.Fragment;

import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;

class DownloadRecordSubmitListener implements MessageTipDialog.onSubmitListener {
    final StudyRecordFragment fragment;

    DownloadRecordSubmitListener(StudyRecordFragment studyRecordFragment) {
        this.fragment = studyRecordFragment;
    }

    public void onSubmitClick(boolean checked) {
        this.fragment.downLoadRecordData();
    }
}
