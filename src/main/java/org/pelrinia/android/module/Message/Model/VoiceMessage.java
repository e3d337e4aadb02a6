/*
 * Renders a sound message into an adapter row's chat bubble and gives the message a summary for
 * lists. showMessage first clears the row and returns early if the message was revoked. Otherwise
 * it adds a text view with the duration, and a bubble click handler that plays the sound element's
 * path through the shared AudioPlayer. The send status is shown last. getSummary prefers the
 * revoke summary over the fixed voice label.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;

/**
 * Chat message with a sound element: shows its length in seconds and plays it when tapped.
 */
public class VoiceMessage extends Message {

    public VoiceMessage(V2TIMMessage message) {
        // Stores the wrapped message in the inherited field that showMessage and getSummary read.
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        // Clearing first keeps views from a previous message out of a recycled row, even when a
        // revoked message returns here.
        if (checkRevoke(viewHolder)) return;
        final V2TIMSoundElem elem = message.getSoundElem();
        TextView textView = new TextView(BaseApp.getContext());
        // The duration is followed by two apostrophes, so a duration of 5 shows as 5''.
        textView.setText(elem.getDuration() + "''");
        getBubbleView(viewHolder).addView(textView);
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().startPlay(elem.getPath(), new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                    }
                });
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        // A non-null revoke summary replaces the voice label.
        if (revoke != null) return revoke;
        return "[语音]";
    }

    @Override
    public void save() {

    }
}
