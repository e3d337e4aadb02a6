package org.pelrinia.android.lib.widget.bbsviewpager;

import android.widget.ImageView;

/**
 * What the post's picture pager asks of its screen: load a page's picture (photo, or longImg for a
 * long picture), a tap on a picture, and the page shown now.
 */
public interface Mu5Interface {
    void onIndexChange(int index);

    void onLoadImage(ImageView photo, ImageView longImg, String imgUrl, int position);

    void onClickImage(ImageView photo, String imgUrl, int position);

    void onLongClickImage(ImageView photo, String imgUrl, int position);
}
