package org.pelrinia.android.lib.TRC.chat.viewfeatures;

/**
 * What a chat screen does for its input bar (ChatInput): a typing notice, and sending the typed
 * text, a camera photo or a picked image.
 */
public interface ChatView {
    void sending();

    void sendText();

    void sendPhoto();

    void sendImage();
}
