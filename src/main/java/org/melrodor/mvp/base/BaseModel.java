/*
 * Holds the error code and message of a response and answers the IModel questions by comparing the
 * code with fixed sets of values. Each is* check reads only error_code. getErrorMsg and
 * getRequestCode return the same fields as getMsg and getError_code, and isNull always returns
 * false.
 */
package org.melrodor.mvp.base;

import org.melrodor.mvp.net.IModel;

public class BaseModel implements IModel {
    /**
     * An unset code is 0, which is in none of the sets below, so each is* check returns false.
     */
    protected int error_code;
    protected String msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * No code appears in more than one of these sets, so at most one is* check can be true for a
     * given code.
     */
    @Override
    public boolean isAuthError() {
        return getError_code() == 2013 || getError_code() == 2014;
    }

    @Override
    public boolean isRoomError() {
        return getError_code() == 7004|| getError_code() == 7003|| getError_code() == 7005;
    }

    @Override
    public boolean isRoomRenZheng() {
        return getError_code() == 200021;
    }

    @Override
    public boolean isDelBbs() {
        return getError_code() == 9018;
    }



    @Override
    public boolean isCrowdError() {
        return getError_code() == 600021;
    }

    @Override
    public boolean isTimeError() {
        return getError_code() == 9013  || getError_code() == 9020;
    }

    @Override
    public boolean isPushError() {
        return getError_code() == 9023;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }

    @Override
    public int getRequestCode() {
        return error_code;
    }
}
