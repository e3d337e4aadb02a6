// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): a text part of a core message.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextElement extends MessageBaseElement {
    private final String textContent;

    public TextElement(String textContent) {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        this.textContent = textContent;
    }

    public String getTextContent() {
        return textContent;
    }
}
