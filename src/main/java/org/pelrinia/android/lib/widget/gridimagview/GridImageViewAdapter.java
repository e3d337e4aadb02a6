package org.pelrinia.android.lib.widget.gridimagview;

import android.content.Context;
import android.widget.ImageView;

/**
 * How a GridView's owner loads each item (e.g. a member's avatar address) into its cell.
 */
public abstract class GridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
