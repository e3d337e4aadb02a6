package org.pelrinia.android.module.Friend.Model;

public class TargetsBean {
    private String target_name;

    public String getTarget_name() {
        return target_name;
    }
}
