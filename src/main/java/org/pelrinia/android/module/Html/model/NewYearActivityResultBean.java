/*
 * Holds the single string payload new_yearly_activity that a NewYearActivityResult carries, with a
 * plain getter and setter.
 */
package org.pelrinia.android.module.Html.model;

public class NewYearActivityResultBean {
    private String new_yearly_activity;

    public String getNew_yearly_activity() {
        return new_yearly_activity;
    }

    public void setNew_yearly_activity(String new_yearly_activity) {
        this.new_yearly_activity = new_yearly_activity;
    }
}
