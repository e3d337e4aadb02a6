package org.pelrinia.android.lib.model;

import java.io.Serializable;

/**
 * One image of a post, as the server sends it in img_arr and as the app posts it back: the
 * uploaded address (src) and its thumbnail, its size, whether it is a GIF (isGif 1, with a still
 * gifThumb), the local file it came from (localSrc) and its place in the post (sort). Sorting
 * follows sort.
 */
public class ImageModel implements Serializable, Comparable<ImageModel> {
    private String src;
    private String thumb;
    private int width;
    private int height;
    private int isGif;
    private String gifThumb;
    private String localSrc;
    private int sort;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIsGif() {
        return isGif;
    }

    public void setIsGif(int isGif) {
        this.isGif = isGif;
    }

    public String getGifThumb() {
        return gifThumb;
    }

    public void setGifThumb(String gifThumb) {
        this.gifThumb = gifThumb;
    }

    public String getLocalSrc() {
        return localSrc;
    }

    public void setLocalSrc(String localSrc) {
        this.localSrc = localSrc;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int compareTo(ImageModel o) {
        return Integer.compare(sort, o.sort);
    }
}
