/*
 * Carries one scope string as an IBus.AbsEvent; getTag returns 27 for every instance, whatever the
 * string holds.
 */
package org.pelrinia.android.module.Ask.Model;

import org.melrodor.mvp.event.IBus;

public class AskScopeOfAnswerInfo extends IBus.AbsEvent {

    private String askRoomScopeOfAnswer;

    public String getAskRoomScopeOfAnswer(){
        return askRoomScopeOfAnswer;
    }

    public void setAskRoomScopeOfAnswer(String scope){
        this.askRoomScopeOfAnswer=scope;
    }
    @Override
    public int getTag() {
        return 27;
    }
}
