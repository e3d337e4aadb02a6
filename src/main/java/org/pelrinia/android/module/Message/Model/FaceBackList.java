package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class FaceBackList extends BaseModel {
    private int result;

    public int getResult() {
        return result;
    }
}
