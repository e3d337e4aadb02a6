/*
 * Holds one education record: the strings education_url, identity_card_back and
 * identity_card_just, school and major names, and an int status. There are no setters, so these
 * values are read-only through the class's methods, and status reads 0 when unset.
 */
package org.pelrinia.android.module.User.Model;

public class UserEducationList {
    private String education_url;
    private String identity_card_back;
    private String identity_card_just;
    private String major_name;
    private String school_name;
    private int status;

    public String getEducation_url() {
        return education_url;
    }

    public String getIdentity_card_back() {
        return identity_card_back;
    }

    public String getIdentity_card_just() {
        return identity_card_just;
    }

    public String getMajor_name() {
        return major_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public int getStatus() {
        return status;
    }
}
