// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): a sound part of a core message.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class SoundElement extends MessageBaseElement {
    public SoundElement() {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
    }
}
