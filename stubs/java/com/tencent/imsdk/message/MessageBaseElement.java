// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): one part of a core message.
package com.tencent.imsdk.message;

public class MessageBaseElement {
    private final int elementType;

    public MessageBaseElement(int elementType) {
        this.elementType = elementType;
    }

    /** 1 text, 8 face: the same numbers as V2TIMMessage's element types. */
    public int getElementType() {
        return elementType;
    }
}
