package org.pelrinia.android.module.push.Model;

public class Filter_Effect_Info {
    private String filterType;
    private int iconId;
    private String name;

    public String getFilterType() {
        return filterType;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }
}
