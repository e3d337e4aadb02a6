/*
 * Response envelope that adds one BbsSquareList, read through getResult, to the fields BaseModel
 * provides.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class BbsSquareResult extends BaseModel {

    private BbsSquareList result;

    public BbsSquareList getResult() {
        return result;
    }

    public void setResult(BbsSquareList result) {
        this.result = result;
    }
}
