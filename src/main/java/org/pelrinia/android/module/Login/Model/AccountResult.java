package org.pelrinia.android.module.Login.Model;

import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.base.BaseModel;

/**
 * Reply of the log-in calls (SMS, password, one-tap): the logged-in account.
 */
public class AccountResult extends BaseModel {
    private Account result;

    public Account getResult() {
        return result;
    }

    public void setResult(Account result) {
        this.result = result;
    }
}
