/*
 * Holds one status int, read-only, which is 0 when unset.
 */
package org.pelrinia.android.module.Crowd.Model;

public class AddCrowdStatusResultBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
