/*
 * Pairs the BaseModel base with one TimingRoomList payload in result, which stays null until
 * setResult is called.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TimingRoomResult extends BaseModel {

    private TimingRoomList result;

    public TimingRoomList getResult() {
        return result;
    }

    public void setResult(TimingRoomList result) {
        this.result = result;
    }
}
