// Stand-in for Tencent IM SDK (com.tencent.imsdk.message): the core message as the app reads it,
// a view of a V2TIMMessage's parts.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private final V2TIMMessage v2Message;
    private int priority;

    public Message(V2TIMMessage v2Message) {
        this.v2Message = v2Message;
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        List<MessageBaseElement> list = new ArrayList<>();
        for (V2TIMElem elem : v2Message.getElems()) {
            if (elem instanceof V2TIMTextElem) {
                list.add(new TextElement(((V2TIMTextElem) elem).getText()));
            } else if (elem instanceof V2TIMFaceElem) {
                list.add(new FaceElement(((V2TIMFaceElem) elem).getIndex()));
            } else if (elem instanceof V2TIMImageElem) {
                list.add(new ImageElement(((V2TIMImageElem) elem).getPath()));
            } else if (elem instanceof V2TIMVideoElem) {
                list.add(new VideoElement(((V2TIMVideoElem) elem).getVideoPath(), ((V2TIMVideoElem) elem).getSnapshotPath()));
            } else if (elem instanceof V2TIMSoundElem) {
                list.add(new SoundElement());
            } else {
                list.add(new MessageBaseElement(v2Message.getElemType()));
            }
        }
        return list;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
