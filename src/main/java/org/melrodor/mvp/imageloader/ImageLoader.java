/*
 * Loads images into ImageView targets through Glide, from URLs, files, drawable resource ids and
 * Drawables. A lazily created single instance offers public entry points. Each entry point picks
 * its placeholder and error drawables, then hands off to a few private pipelines that differ in
 * scaling, cross-fade, disk caching and bitmap transformation. Most pipelines first check
 * Util.isOnMainThread and return without loading when called from another thread, so callers must
 * use them from the UI thread. Requests built with the application context are not tied to an
 * activity or fragment lifecycle; those built with the passed context follow whatever lifecycle
 * Glide finds for it.
 */
package org.melrodor.mvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import java.io.File;

import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.R;

public class ImageLoader{
    /**
     * Private so that instances come only from getSingleton.
     */
    private ImageLoader() {
    }
/**
 * Double-checked locking: the unlocked null test skips the lock once the instance exists. The
 * second test inside the lock stops two threads that both saw null from creating two instances.
 */
public static ImageLoader getSingleton(){
    if(singleton == null){
        synchronized (ImageLoader.class){
            if(singleton == null){
                singleton =new ImageLoader();
            }
        }
    }
    return singleton;
}
    /**
     * volatile so that a thread reading a non-null value also sees the fully constructed instance
     * published by getSingleton.
     */
    private static volatile ImageLoader singleton;
    /**
     * Shared fitted pipeline: fitCenter scales the image to fit inside the view while keeping its
     * aspect ratio. The 500 ms cross-fade blends from the placeholder when the load finishes.
     */
    private  void displayImage(String url, Context context, ImageView imageView, int emptyId,
            int errorId) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context).load(url).fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade(500)) // CrossFade相关.
                    .placeholder(emptyId)
                    .error(errorId)
                    .into(imageView);
        }
    }
    /**
     * Same as displayImage with a cross-fade but without fitCenter, so Glide picks its scaling
     * from the ImageView's scale type.
     */
    private  void displayFImage(String url, Context context, ImageView imageView, int emptyId,
                               int errorId) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context).load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(500)) // CrossFade相关.
                    .placeholder(emptyId)
                    .error(errorId)
                    .into(imageView);
        }
    }
    /**
     * Chat images use one default drawable for both loading and failure and show no animation, so
     * the result appears at once; fitCenter appears twice in the chain and applies once.
     */
    public void displayChatImage(String url, Context context, ImageView imageView){
        GlideApp.with(context).load(url).fitCenter().placeholder(R.drawable.bg_morentu).error(R.drawable.bg_morentu)
                .fitCenter().dontAnimate().into(imageView);
    }
    /**
     * Crops to fill the view, then rounds the corners by 16 pixels; in this order the corners of
     * the cropped result are rounded, not those of the source. It goes through Glide rather than
     * GlideApp and always uses the application context.
     */
    private  void displayBbsImage(String url, Context context, ImageView imageView, int emptyId,
                               int errorId) {
        if (Util.isOnMainThread()) {
            // the placeholder drawable is also used as the error drawable
            Glide.with(context.getApplicationContext()).load(url)
                    .dontAnimate()
                    .placeholder(emptyId)
                    .error(emptyId)
                    .transform(new CenterCrop(), new RoundedCorners(16))
                    .into(imageView);
        }
    }
    /**
     * Fitted load with no animation that keeps only the decoded, transformed result in the disk
     * cache (DiskCacheStrategy.RESOURCE), not the original downloaded data.
     */
    private  void displayFangImage(String url, Context context, ImageView imageView, int emptyId,
                                int errorId) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context).load(url).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .placeholder(emptyId)
                    .error(errorId)
                    .into(imageView);
        }
    }
    /**
     * Pieces of the android.resource URI assembled by resourceIdToUri.
     */
    public static final String FOREWARD_SLASH = "/";
    public static final String ANDROID_RESOURCE = "android.resource://";
    /**
     * Public wrappers from here on only choose drawables and delegate; this one uses the same
     * drawable for loading and failure.
     */
    public void displayImage(String url, Context context, ImageView imageView) {
        displayImage(url, context, imageView, R.drawable.bbs_info_zhanwei, R.drawable.bbs_info_zhanwei);
    }
    public void displayFImage(String url, Context context, ImageView imageView) {
        displayFImage(url, context, imageView, R.drawable.bbs_info_zhanwei, R.drawable.bbs_info_zhanwei);
    }
    /**
     * Live and course images use the video background drawable both while loading and on failure.
     */
    public void displayLiveMainImage(String url, Context context, ImageView imageView) {
        displayImage(url, context, imageView, R.drawable.course_video_bg, R.drawable.course_video_bg);
    }
    public void displayBbsImage(String url, Context context, ImageView imageView) {
        displayBbsImage(url, context, imageView, R.drawable.bbs_info_zhanwei, R.drawable.bbs_info_zhanwei);
    }
    public void displayBannerImage(String url, Context context, ImageView imageView) {
        displayBannerImage(url, context, imageView, R.drawable.bbs_info_zhanwei, R.drawable.bbs_info_zhanwei);
    }
    public void displayCourseImage(String url, Context context, ImageView imageView) {
        displayImage(url, context, imageView, R.drawable.course_video_bg, R.drawable.course_video_bg);
    }
public void displayFangImage(String url, Context context, ImageView imageView){
    displayFangImage(url, context, imageView, R.drawable.bbs_info_zhanwei, R.drawable.bbs_info_zhanwei);
    }
    /**
     * The only wrapper whose drawables differ: a placeholder avatar while loading, a user logo on
     * failure.
     */
    public void displayCirImage(String url, Context context, ImageView imageView) {
        displayImage(url, context, imageView, R.drawable.avatar_placeholder_icon, R.drawable.user_logo);
    }

    public void displayLongImage(String url, Context context, ImageView imageView) {
        displayImage(url, context, imageView, R.drawable.bbs_info_zhanwei, R.drawable.bbs_info_zhanwei);
    }

    /**
     * Banner pipeline: fitted with no animation; the second fitCenter sets the same transformation
     * again and changes nothing.
     */
    private  void displayBannerImage(String url, Context context, ImageView imageView, int emptyId,
                                  int errorId) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context).load(url)
                    .fitCenter()
                    .dontAnimate().placeholder(emptyId).error(errorId).fitCenter().into(imageView);
        }
    }

    /**
     * Loads a local file center-cropped at the size Glide derives from the view, since no override
     * is given.
     */
    public  void displayImage(Context context, File file, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(file).centerCrop().into(imageView);
        }
    }

    /**
     * override makes Glide decode at width by height pixels instead of the view's measured size;
     * centerCrop then fills that size and crops the overflow.
     */
    public void displayImage(Context context, File file, ImageView imageView, int width,
            int height) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext())
                    .load(file)
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * URL counterpart of the sized file load; centerCrop and override are request options, so
     * their order in the chain does not change the result.
     */
    public  void displayImage(Context context, String url, ImageView imageView, int width,
            int height) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(url).centerCrop().override(width,height).into(imageView);
        }
    }

    /**
     * override takes width first, so 750 is the target width in pixels and the width argument
     * becomes the target height. A white drawable serves for both loading and failure.
     */
    public void LongCourse(String url, Context context, ImageView imageView, int width) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context).load(url).override(750, width).placeholder(R.drawable.white_zhanwei_icon)
                    .error(R.drawable.white_zhanwei_icon)
                    .into(imageView);
        }
    }

    /**
     * Turns the resource id into an android.resource URI via resourceIdToUri and loads it like any
     * other URI, with no transformation.
     */
    public void displayImage(Context context, int resourceId, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(resourceIdToUri(context, resourceId)).into(imageView);
        }
    }

    /**
     * Circular variants apply GlideCircleTransform to the loaded bitmap; this one starts from a
     * drawable resource id.
     */
    public void displayCircleImage(Context context, int resourceId, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(resourceIdToUri(context, resourceId)).transform(new  GlideCircleTransform()).into(imageView);
        }
    }

    public void displayCircleImage(Context context, Drawable drawable, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(drawable).transform(new  GlideCircleTransform()).into(imageView);
        }
    }

    /**
     * Also returns without loading when context is null, because displayTransformationImage calls
     * getApplicationContext on it.
     */
    public void displayCircleImage(Context context, String url, ImageView imageView) {
        if (Util.isOnMainThread()&&context!=null) {
            displayTransformationImage(context, url, imageView,new  GlideCircleTransform());
        }
    }

    /**
     * BlurTransformation is built with the caller's context; the main-thread check happens in
     * displayTransformationImage.
     */
    public void displayBlurImage(Context context, String url, ImageView imageView) {
        displayTransformationImage(context, url, imageView, new BlurTransformation(context));
    }

    /**
     * Common path for bitmap transformations: the avatar placeholder shows while loading and on
     * error, with no animation, whatever the transformation.
     */
    public void displayTransformationImage(Context context, String url, ImageView imageView, Transformation<Bitmap> transformation) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(url).transform(transformation).error(R.drawable.avatar_placeholder_icon).placeholder(R.drawable.avatar_placeholder_icon).dontAnimate().into(
                    imageView);
        }
    }

    public Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }

}
