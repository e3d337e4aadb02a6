package org.pelrinia.android.lib.TRC.chat.event;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Observable;

/**
 * The app's one listener for new IM messages: once made (after the IM log-in), it passes each
 * message that arrives on to its observers.
 */
public class MessageEvent extends Observable {

    private static volatile MessageEvent instance;

    private MessageEvent() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                onNewMessage(msg);
            }
        });
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /** Hands a new message to every observer. */
    public void onNewMessage(V2TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
