/*
 * Handles a pick from the post's more-menu popup by its index and acts on the BbsInfoActivity it
 * holds. 0 asks for delete confirmation, 1 starts sharing, 2 opens PublishActivity with the post
 * data, 3 sets or cancels note top, and 4 opens a report. Branches 2, 3 and 4 read activity.data
 * and skip themselves when it is null. Any other index does nothing.
 */
package org.pelrinia.android.module.Attention.Activity;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.ClearBbsWindows;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.melrodor.mvp.Account.AccountManager;

/**
 * 动态更多菜单的选项处理
 */
class BbsMoreMenuListener implements ClearBbsWindows.onSubmitListener {
    final BbsInfoActivity activity;

    BbsMoreMenuListener(BbsInfoActivity bbsInfoActivity) {
        this.activity = bbsInfoActivity;
    }

    @Override
    public void onSubmit(int i) {
        switch (i) {
            case 0:
                MessageTipDialog messageTipDialog = new MessageTipDialog(activity.context);
                // The confirm handler gets this listener and reaches the activity and its data
                // through it. Data is not checked here; it is checked only when the user answers
                // the dialog.
                messageTipDialog.setOnSubmitClickListener(new DeleteConfirmSubmitListener(BbsMoreMenuListener.this));
                messageTipDialog.showDialog("提示", "确定要删除这篇帖子？", "确定", "取消", true);
                break;
            case 1:
                activity.initBbsShare();
                break;
            case 2:
                if (activity.data != null) {
                    PublishActivity.show(activity.context, activity.data);
                }
                break;
            case 3:
                if (activity.data != null) {
                    // A top_number of 0 sends setNoteTop, and any other value, even a negative
                    // one, sends setCancelNoteTop. Both maps carry the same uid and dynamic_id as
                    // strings.
                    if (activity.data.getTop_number() == 0) {
                        Map<String, String> noteTopMap = new HashMap<>();
                        noteTopMap.put("uid", "" + activity.accountManager.getAccount().getUid());
                        noteTopMap.put("dynamic_id", "" + activity.data.getDynamic_id());
                        activity.getP().setNoteTop(activity.context, noteTopMap);
                    } else {
                        Map<String, String> cancelNoteTopMap = new HashMap<>();
                        cancelNoteTopMap.put("uid", "" + activity.accountManager.getAccount().getUid());
                        cancelNoteTopMap.put("dynamic_id", "" + activity.data.getDynamic_id());
                        activity.getP().setCancelNoteTop(activity.context, cancelNoteTopMap);
                    }
                }
                break;
            case 4:
                if (activity.data == null || activity.data.getDiary() == null) {
                    return;
                }
                // Takes the uid from the AccountManager singleton, not from
                // activity.accountManager. The diary's uid, diary id and dynamic id follow as
                // strings, with "3" and empty strings in the remaining slots.
                ReportActivity.show(activity.context, "" + AccountManager.getInstance(activity.context).getAccount().getUid(), "3", "" + activity.data.getDiary().getUid(), "", "" + activity.data.getDiary().getDiary_id(), "" + activity.data.getDynamic_id(), "", "", "");
                break;
        }
    }
}
