/*
 * Receives the answer from the clear-all confirmation dialog. On a positive answer with a
 * non-empty notice list, it asks the activity's presenter to clear the current user's group
 * messages.
 */
package org.pelrinia.android.module.Message.Activity;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.melrodor.mvp.Account.AccountManager;

class CrowdDynamicMsgActivity$2 implements MessageTipDialog.onSubmitListener {

    final CrowdDynamicMsgActivity activity;

    CrowdDynamicMsgActivity$2(CrowdDynamicMsgActivity crowdDynamicMsgActivity) {
        this.activity = crowdDynamicMsgActivity;
    }

    @Override
    public void onSubmitClick(boolean isTure) {
        if (isTure) {
            //确定
            if (activity.list.size() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", AccountManager.getInstance(activity.context).getAccount().getUid() + "");
                activity.getP().clearCrowdMsg(activity.context, map);
            }
        }

    }
}
