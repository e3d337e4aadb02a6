/*
 * BaseModel response whose result payload is an AttentionFriendsSharingList; getResult returns
 * null until a result is set.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class AttentionFriendsSharingResult extends BaseModel {

    private AttentionFriendsSharingList result;

    public AttentionFriendsSharingList getResult() {
        return result;
    }

    public void setResult(AttentionFriendsSharingList result) {
        this.result = result;
    }
}
