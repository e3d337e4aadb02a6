package org.pelrinia.android.lib.PhotoEdit.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo editor's picture: shows an image through a filter (GPUImageFilter), at the image's
 * aspect ratio (setRatio), with sticker views added on top as children. capture() gives the
 * filtered picture at the image's size; saveToPictures writes it as a JPEG file.
 */
public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap source;
    private GPUImageFilter filter;
    private float ratio;

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri, Bitmap bitmap);
    }

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Width over height; the view keeps its width and takes the height that this gives. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / ratio);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
                height = maxHeight;
                width = (int) (height * ratio);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** A new picture; it is shown through the current filter. */
    public void setImage(Bitmap bitmap) {
        source = bitmap;
        requestRender();
    }

    public void setImage(File file) {
        setImage(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    /** The filter to show the picture through; null shows it as it is. */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Draws the picture through the current filter. */
    public void requestRender() {
        imageView.setImageBitmap(source == null ? null : capture());
    }

    /** The picture through the current filter, at the picture's own size. */
    public Bitmap capture() {
        if (source == null) {
            return null;
        }
        return filter == null ? source.copy(Bitmap.Config.ARGB_8888, true) : filter.apply(source);
    }

    /** Writes capture() to folderName/fileName as a JPEG, then tells the listener on the main thread (with a null Uri if the file could not be written). */
    public void saveToPictures(String folderName, String fileName, OnPictureSavedListener listener) {
        Bitmap picture = capture();
        if (picture == null) {
            return;
        }
        File folder = new File(folderName);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPictureSaved(null, picture));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPictureSaved(Uri.fromFile(file), picture));
    }
}
