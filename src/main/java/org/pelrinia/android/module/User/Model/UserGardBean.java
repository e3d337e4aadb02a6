/*
 * Holds an identity id and name, both with setters, and implements Serializable. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and changing the
 * fields changes it.
 */
package org.pelrinia.android.module.User.Model;

import java.io.Serializable;

public class UserGardBean implements Serializable {
    private int identity_id;
    private String identity_name;

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public void setIdentity_name(String identity_name) {
        this.identity_name = identity_name;
    }
}
