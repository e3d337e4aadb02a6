/*
 * Wraps one IntegralSubsidiaryList in a result field, the same way IntegralResult wraps the
 * summary data.
 */
package org.pelrinia.android.module.Integral.Model;

import org.melrodor.mvp.base.BaseModel;

public class IntegralSubsidiaryResult extends BaseModel{
    private IntegralSubsidiaryList result;

    public IntegralSubsidiaryList getResult() {
        return result;
    }

    public void setResult(IntegralSubsidiaryList result) {
        this.result = result;
    }
}
