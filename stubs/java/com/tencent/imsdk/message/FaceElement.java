// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): a face (emoji) part of a core message.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class FaceElement extends MessageBaseElement {
    private final int faceIndex;
    private final byte[] faceData;

    public FaceElement(int faceIndex, byte[] faceData) {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        this.faceIndex = faceIndex;
        this.faceData = faceData;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public byte[] getFaceData() {
        return faceData;
    }
}
