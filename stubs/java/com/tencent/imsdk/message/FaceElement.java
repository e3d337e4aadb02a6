// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): a face (emoji) part of a core message.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class FaceElement extends MessageBaseElement {
    private final int faceIndex;

    public FaceElement(int faceIndex) {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        this.faceIndex = faceIndex;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

}
