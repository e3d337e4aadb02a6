// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the place a custom message draws its view into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
