/*
 * Response model extending BaseModel whose result holds a list of strings, null until filled.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

import org.melrodor.mvp.base.BaseModel;

public class FaceBackList extends BaseModel {
    /** The feedback types' names. */
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
