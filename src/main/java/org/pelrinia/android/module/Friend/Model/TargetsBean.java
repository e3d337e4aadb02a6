package org.pelrinia.android.module.Friend.Model;

import java.io.Serializable;

public class TargetsBean implements Serializable {
    private String target_name;

    public String getTarget_name() {
        return target_name;
    }
}
