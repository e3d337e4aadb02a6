/*
 * Wraps a SysMessageList as the result of a BaseModel response, adding only its getter and setter.
 */
package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class SysMessageResult extends BaseModel {

    private SysMessageList result;

    public SysMessageList getResult() {
        return result;
    }

    public void setResult(SysMessageList result) {
        this.result = result;
    }
}
