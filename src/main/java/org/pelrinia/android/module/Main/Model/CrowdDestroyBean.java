/*
 * Pairs a group's details with a user typed only as Object, which callers must cast.
 */
package org.pelrinia.android.module.Main.Model;

public class CrowdDestroyBean {
    private CrowdApplyInfoBean crowd;
    private Object user;

    public CrowdApplyInfoBean getCrowd() {
        return crowd;
    }

    public Object getUser() {
        return user;
    }
}
