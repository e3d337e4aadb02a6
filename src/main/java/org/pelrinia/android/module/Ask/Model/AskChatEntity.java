/*
 * One chat entry for the Q&A room: text content, a face file, an image source, a sender name, a
 * big-emoji index and an int type, plus the IM SDK message it came from. Every field is a plain
 * get/set with no checks, so ints start at 0 and objects at null until set.
 */
package org.pelrinia.android.module.Ask.Model;

import com.tencent.imsdk.v2.V2TIMMessage;

public class AskChatEntity {
    private int bigEmojiconIndex;
    private String content;
    private String faceFile;
    /**
     * The SDK message object itself is kept, so the entry can be traced back to it.
     */
    private V2TIMMessage message;
    private String senderName;
    private String src;
    private int type;

    public int getBigEmojiconIndex() {
        return bigEmojiconIndex;
    }

    public void setBigEmojiconIndex(int bigEmojiconIndex) {
        this.bigEmojiconIndex = bigEmojiconIndex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFaceFile() {
        return faceFile;
    }

    public void setFaceFile(String faceFile) {
        this.faceFile = faceFile;
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
