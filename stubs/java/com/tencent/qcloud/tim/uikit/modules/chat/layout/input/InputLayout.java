// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the chat input bar, holding the "more" panel that the app puts in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;

public class InputLayout extends LinearLayout {
    private BaseInputFragment moreInputFragment;

    public InputLayout(Context context) {
        super(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void replaceMoreInput(BaseInputFragment fragment) {
        moreInputFragment = fragment;
    }

    public interface ChatInputHandler {
        void onInputAreaClick();

        void onRecordStatusChanged(int status);
    }
}
