/*
 * Walks a list of HomeBean items in order and, for each item with a non-empty img_arr, uses Glide
 * to load the first image's thumbnail and then its src image, writing the src image's pixel size
 * back into that image entry. startService puts the list into an Intent, and onHandleIntent reads
 * it back, resets count and calls getImage. The fields datas and count are shared by getImage and
 * every Glide callback. Each step advances count and calls getImage again, so items are taken one
 * after another.
 */
package org.pelrinia.android.module.Main.Model;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataService extends IntentService {

    /**
     * Index of the next item in datas. It is reset to 0 for each new intent.
     */
    private int           count = 0;
    /**
     * List taken from the latest intent; getImage reads it by count, and the src-image callbacks
     * write sizes into its items.
     */
    private List<HomeBean> datas;

    public DataService() {
        super("");
    }

    /**
     * Puts the list under the key "data", which onHandleIntent reads back. The list must implement
     * Serializable because it is cast to Serializable here.
     */
    public static void startService(Context context, List<HomeBean> datas) {
        Intent intent = new Intent(context, DataService.class);
        intent.putExtra("data", (Serializable) datas);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        datas = (List<HomeBean>) intent.getSerializableExtra("data");
        count = 0;
        getImage();
    }

    /**
     * Posts the string "finish" on the default EventBus when given an empty list and returns; a
     * non-empty list returns without posting anything.
     */
    private void handleGirlItemData(List<HomeBean> datas) {
        if (datas.size() == 0) {
            EventBus.getDefault().post("finish");
            return;
        }


    }

    /**
     * Handles the item at count, then moves on by calling itself. Example with three items where
     * only item 0 has images: item 0's thumbnail loads and count becomes 1. Item 1 has no images,
     * so count becomes 2, and item 2 likewise makes it 3. The bounds check stops the walk, and
     * only then is item 0's src image requested.
     */
    public void getImage() {
        // count is advanced once per item (thumbnail callbacks or the no-image branch)
        if (count >= datas.size()) {
            return;
        }
        // The item is held in a local variable, so the src-image callback below still writes into
        // this item after count has moved on.
        HomeBean data = datas.get(count);
        if (!(data.getImg_arr() == null) && data.getImg_arr().size() > 0) {
            Glide.with(getApplicationContext()).load(data.getImg_arr().get(0).getThumb()).diskCacheStrategy(
                    DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            if (resource instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                            } else if (resource instanceof GifDrawable) {
                                GifDrawable gif = (GifDrawable) resource;
                                int width = gif.getIntrinsicWidth();
                                int height = gif.getIntrinsicHeight();
                            }
                            // Advancing before the src request means the walk does not wait for
                            // the full-size image; that image's size lands later in the captured
                            // item.
                            count++;
                            getImage();

                            // load the original image to record its real size
                            Glide.with(getApplicationContext()).load(data.getImg_arr().get(0).getSrc()).diskCacheStrategy(
                                    DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Drawable>() {

                                        @Override
                                        public void onResourceReady(Drawable resource,
                                                                    Transition<? super Drawable> transition) {
                                            if (resource instanceof BitmapDrawable) {
                                                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                                int width = bitmap.getWidth();
                                                int height = bitmap.getHeight();
                                                // Width and height come from the bitmap for a
                                                // BitmapDrawable or from the intrinsic size for a
                                                // GifDrawable; any other drawable type leaves the
                                                // sizes untouched.
                                                data.getImg_arr().get(0).setWidth(width);
                                                data.getImg_arr().get(0).setHeight(height);
                                            } else if (resource instanceof GifDrawable) {
                                                GifDrawable gif = (GifDrawable) resource;
                                                int width = gif.getIntrinsicWidth();
                                                int height = gif.getIntrinsicHeight();
                                                data.getImg_arr().get(0).setWidth(width);
                                                data.getImg_arr().get(0).setHeight(height);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            // A failed load leaves this item's size unset; the
                                            // walk has already moved on to the next item.
                                            super.onLoadFailed(errorDrawable);
                                        }
                                    });
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed thumbnail still advances count, so one bad URL does not
                            // stop the walk; no src request is made for that item.
                            super.onLoadFailed(errorDrawable);
                            count++;
                            getImage();
                        }
                    });
        } else {
            count++;
            getImage();
        }
    }
}
