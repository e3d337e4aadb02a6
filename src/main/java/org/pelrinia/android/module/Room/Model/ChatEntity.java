/*
 * Holds one chat item for display: an int type and role, a sender name, face file and image source
 * strings, a big-emoji index, reply type, note content and id, an int tag, and the IM SDK's
 * V2TIMMessage it came from. Every member is a plain getter or setter with no checks, so unset
 * ints read 0 and unset references read null.
 */
package org.pelrinia.android.module.Room.Model;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ChatEntity {

    private int type;
    private String faceFile;
    private String grpSendName;
    private int role;
    private int bigEmojiconIndex;

    private int releytype;
    private String noteContent;
    private String noteId;
    /**
     * Holds the SDK message object by reference; setMessage stores it as given, so later changes
     * to that object show through getMessage.
     */
    private V2TIMMessage message;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    private int tag;

    /**
     * getSenderName and getGrpSendName both read grpSendName, and setSenderName writes it, so the
     * two accessor pairs are interchangeable views of one field.
     */
    public String getSenderName(){
        return grpSendName;
    }

    public void setSenderName(String senderId){
        this.grpSendName = senderId;
    }

    public V2TIMMessage getMessage(){
        return message;
    }

    public void setMessage(V2TIMMessage senderId){
        this.message = senderId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type){
        this.type = type;
    }

    public String getFaceFile() {
        return this.faceFile;
    }

    public void setFaceFile(String faceFile){
        this.faceFile = faceFile;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role){
        this.role = role;
    }

    public int getBigEmojiconIndex() {
        return this.bigEmojiconIndex;
    }

    public void setBigEmojiconIndex(int bigEmojiconIndex) {
        this.bigEmojiconIndex = bigEmojiconIndex;
    }

    public String getGrpSendName() {
        return grpSendName;
    }

    public void setGrpSendName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getReleytype() {
        return releytype;
    }

    public void setReleytype(int releytype) {
        this.releytype = releytype;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }
}
