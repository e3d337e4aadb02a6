/*
 * Wraps one IntegralList in a result field, and IntegralPersent hands the whole object to the
 * activity's setData.
 */
package org.pelrinia.android.module.Integral.Model;

import org.melrodor.mvp.base.BaseModel;

public class IntegralResult extends BaseModel {
    private IntegralList result;

    public IntegralList getResult() {
        return result;
    }

    public void setResult(IntegralList result) {
        this.result = result;
    }
}
