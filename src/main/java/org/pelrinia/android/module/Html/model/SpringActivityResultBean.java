/*
 * Carries one string, spring_activity, as the payload inside SpringActivityResult, through a plain
 * getter and setter.
 */
package org.pelrinia.android.module.Html.model;

public class SpringActivityResultBean {
    private String spring_activity;

    public String getSpring_activity() {
        return spring_activity;
    }

    public void setSpring_activity(String spring_activity) {
        this.spring_activity = spring_activity;
    }
}
