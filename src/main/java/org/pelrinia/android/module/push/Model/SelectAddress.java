/*
 * An address choice that can be passed between Android components as a Parcelable. The title, type
 * and isSelect flag can be set. adCode and cityCode can only be read, and only the Parcel
 * constructor fills them.
 */
package org.pelrinia.android.module.push.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectAddress implements Parcelable {
    private String adCode;
    private String cityCode;
    private int isSelect;
    private String title;
    private int type;

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SelectAddress() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: adCode, cityCode, isSelect, title, type.
     * Adding or moving a field in one method but not the other shifts every later value.
     */
    protected SelectAddress(Parcel in) {
        adCode = in.readString();
        cityCode = in.readString();
        isSelect = in.readInt();
        title = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adCode);
        dest.writeString(cityCode);
        dest.writeInt(isSelect);
        dest.writeString(title);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel, so it must
     * stay public and static.
     */
    public static final Creator<SelectAddress> CREATOR = new Creator<SelectAddress>() {
        @Override
        public SelectAddress createFromParcel(Parcel in) {
            return new SelectAddress(in);
        }

        @Override
        public SelectAddress[] newArray(int size) {
            return new SelectAddress[size];
        }
    };
}
