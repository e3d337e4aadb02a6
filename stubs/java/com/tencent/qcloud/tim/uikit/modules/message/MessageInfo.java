// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: a chat message as the kit shows it, holding the IM message.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private V2TIMMessage timMessage;
    private String dataPath;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /** The sender; the logged-in user for a message not sent yet. */
    public String getFromUser() {
        if (timMessage != null && timMessage.getSender() != null) {
            return timMessage.getSender();
        }
        return V2TIMManager.getInstance().getLoginUser();
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }
}
