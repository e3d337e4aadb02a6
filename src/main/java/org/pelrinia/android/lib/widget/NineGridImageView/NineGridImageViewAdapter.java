package org.pelrinia.android.lib.widget.NineGridImageView;

import android.content.Context;
import android.widget.ImageView;

import org.pelrinia.android.lib.model.ImageModel;

import java.util.List;

import cc.shinichi.library.bean.ImageInfo;

/**
 * What a NineGridImageView's owner decides: how an image is loaded into its cell, and what a tap or
 * long tap on a cell does. T is the extra value handed to setImagesData (e.g. the author's name),
 * passed back on a tap.
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, GridImageView imageView, ImageModel imageModel);

    protected ImageView generateImageView(Context context) {
        return new GridImageView(context);
    }

    protected void onItemImageClick(Context context, ImageView imageView, int index, List<ImageInfo> imageInfos, T t) {
    }

    protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<ImageInfo> imageInfos) {
        return false;
    }
}
