/*
 * Response model extending BaseModel that wraps a single MusicListList, which is null until
 * setResult is called.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class MusicListResult extends BaseModel {
    private MusicListList result;

    public MusicListList getResult() {
        return result;
    }

    public void setResult(MusicListList result) {
        this.result = result;
    }
}
