// Stand-in for cn.bingoogolapple.photopicker.imageloader.BGAImage (BGAPhotoPicker; the served
// versions need the old support library): displays an image (URL or file path) in an ImageView at
// the given size with Glide, the placeholder while it loads, and reports success or failure.
package cn.bingoogolapple.photopicker.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BGAImage {

    public static void display(final ImageView imageView, int placeholderResId, final String path, int width,
                               int height, final BGAImageLoader.DisplayDelegate delegate) {
        // Always loads through Glide and shows placeholderResId both while loading and on error.
        // BGAPhotoPicker's BGAImage instead passes the call to an image loader that it picks by
        // which image library is present.
        Glide.with(imageView)
                .load(path)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .override(width > 0 && height > 0 ? width : Target.SIZE_ORIGINAL,
                        width > 0 && height > 0 ? height : Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        if (delegate != null) {
                            delegate.onFailed(path);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (delegate != null) {
                            delegate.onSuccess(imageView, path);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }
}
