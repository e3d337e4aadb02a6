// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: a panel that replaces the chat input's "more" panel.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseInputFragment extends Fragment {
    private View chatLayout;

    /** The chat view this panel belongs to. */
    public BaseInputFragment setChatLayout(View chatLayout) {
        this.chatLayout = chatLayout;
        return this;
    }

}
