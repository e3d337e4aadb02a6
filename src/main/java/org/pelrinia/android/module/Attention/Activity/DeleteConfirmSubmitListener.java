/*
 * Runs the delete once the confirm dialog reports its choice. Only when z is true and the activity
 * still has data with a diary does it call getDynamicClear with the dynamic and diary ids. It then
 * posts a ClearDynamicSuccess that carries the diary id on the bus.
 */
package org.pelrinia.android.module.Attention.Activity;

import org.pelrinia.android.lib.Message.ClearDynamicSuccess;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.melrodor.mvp.event.BusProvider;

/**
 * 删除确认
 */
class DeleteConfirmSubmitListener implements MessageTipDialog.onSubmitListener {

    final BbsMoreMenuListener menuListener;

    DeleteConfirmSubmitListener(BbsMoreMenuListener bbsMoreMenuListener) {
        this.menuListener = bbsMoreMenuListener;
    }

    @Override
    public void onSubmitClick(boolean z) {
        if (z && menuListener.activity.data != null && menuListener.activity.data.getDiary() != null) {
            menuListener.activity.getDynamicClear(menuListener.activity.data.getDynamic_id(), menuListener.activity.data.getDiary().getDiary_id());
            ClearDynamicSuccess clearDynamicSuccess = new ClearDynamicSuccess();
            clearDynamicSuccess.setId("" + menuListener.activity.data.getDiary().getDiary_id());
            // Posted right after getDynamicClear returns, without waiting for any result from it.
            BusProvider.getBus().post(clearDynamicSuccess);
        }

    }
}
