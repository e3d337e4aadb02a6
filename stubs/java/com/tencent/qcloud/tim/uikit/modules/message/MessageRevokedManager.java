// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: hears revoked messages for the kit's chat screens.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;

public class MessageRevokedManager extends V2TIMAdvancedMsgListener {
    private static final MessageRevokedManager INSTANCE = new MessageRevokedManager();

    public static MessageRevokedManager getInstance() {
        return INSTANCE;
    }
}
