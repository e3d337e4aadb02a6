package org.pelrinia.android.module.Crowd.Model;

/**
 * The study group (crowd) id behind an IM group id.
 */
public class CrowdIdResultBean {
    private int id;

    public int getId() {
        return id;
    }
}
