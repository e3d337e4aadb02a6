/*
 * Holds the user/im_sign reply, with the new signature read as getResult().getIm_sign(). A missing
 * result object means the reply carried no signature.
 */
package org.pelrinia.android.module.Login.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Reply of user/im_sign: a renewed IM signature for the logged-in user.
 */
public class IMSignBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String im_sign;

        public String getIm_sign() {
            return im_sign;
        }

        public void setIm_sign(String im_sign) {
            this.im_sign = im_sign;
        }
    }
}
