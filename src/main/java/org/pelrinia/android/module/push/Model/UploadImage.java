/*
 * One picture in an upload: its src, thumb and gifThumb strings, a local source and the picker's
 * LocalMedia, its size, type and selection flags, and a sort position. It is Serializable and
 * orders itself by sort, so sorting a list of these arranges the pictures by that position.
 */
package org.pelrinia.android.module.push.Model;

import com.luck.picture.lib.entity.LocalMedia;
import java.io.Serializable;

public class UploadImage implements Serializable, Comparable<UploadImage> {
    private String gifThumb;
    private int height;
    private byte[] imageByte;
    private int imgtype;
    private int isGif;
    private int isSelect;
    private LocalMedia localMedia;
    private String localSrc;
    private int sort;
    private String src;
    private String thumb;
    private int width;

    public String getGifThumb() {
        return gifThumb;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageByte(byte[] imageByte) {
        this.imageByte = imageByte;
    }

    public int getImgtype() {
        return imgtype;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }

    public int getIsGif() {
        return isGif;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public String getLocalSrc() {
        return localSrc;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getThumb() {
        return thumb;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Orders by sort, ascending, using Integer.compare, which avoids the overflow that a
     * subtraction could hit. For sorts 2 and 5 it returns a negative number, so 2 comes first.
     * Equal sorts compare as 0 even when the images differ.
     */
    @Override
    public int compareTo(UploadImage o) {
        return Integer.compare(sort, o.sort);
    }
}
