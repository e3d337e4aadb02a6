/*
 * One room tag: the id and name as received, plus a selected flag, the only writable field, used
 * to mark the user's choice.
 */
package org.pelrinia.android.module.Ask.Model;

public class TagListBean {
    private boolean selected;
    private int tag_id;
    private String tag_name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }
}
