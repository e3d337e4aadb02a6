package org.pelrinia.android.lib.widget.letterview;

/**
 * A row of the member search: a name, type 1 for the "no result" placeholder.
 */
public class Contact {
    private String mName;
    private int mType;

    public Contact(String name, int type) {
        mName = name;
        mType = type;
    }

    public String getmName() {
        return mName;
    }

    public int getmType() {
        return mType;
    }
}
