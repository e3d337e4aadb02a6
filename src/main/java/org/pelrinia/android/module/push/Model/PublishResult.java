/*
 * Response wrapper carrying a PublishModel as its result; PublishBbsPresent.submitBbs passes the
 * whole wrapper to the view's getSubmitStatus.
 */
package org.pelrinia.android.module.push.Model;

import org.melrodor.mvp.base.BaseModel;

public class PublishResult extends BaseModel {
    private PublishModel result;

    public PublishModel getResult() {
        return result;
    }

    public void setResult(PublishModel result) {
        this.result = result;
    }

}
