/*
 * Holds one group_id string, read-only, which is null when unset.
 */
package org.pelrinia.android.module.Crowd.Model;

public class GroupInfoResultBean {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
