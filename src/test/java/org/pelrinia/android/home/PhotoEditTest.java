package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.cache.ACache;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.PhotoEdit.filter.GPUImageFilter;
import org.pelrinia.android.lib.PhotoEdit.filter.util.ImageFilterTools;
import org.pelrinia.android.module.push.Activity.CropActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5's photo editing: cropping a picture to an aspect, and the filters' colour looks. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    private static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void cropKeepsTheCentredSquareAndHandsItBack() {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture(400, 200, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 100, out);
        cache.put("EditPhotoCrop", out.toByteArray(), 86400);

        Activity screen = HomeTestSupport.start(CropActivity.class, new Intent());
        HomeTestSupport.click(screen, R.id.crop_1_1);
        HomeTestSupport.click(screen, R.id.crop_done);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        byte[] cropped = cache.getAsBinary("EditPhotoCrop");
        Bitmap result = BitmapFactory.decodeByteArray(cropped, 0, cropped.length);
        assertEquals(200, result.getWidth());
        assertEquals(200, result.getHeight());
    }

    @Test
    public void blackAndWhiteGreysAPictureAndTheOriginalLeavesItAsItIs() {
        Bitmap red = picture(4, 4, Color.rgb(200, 30, 30));
        GPUImageFilter inkwell = ImageFilterTools.createFilterForType(RuntimeEnvironment.getApplication(), ImageFilterTools.FilterType.I_INKWELL);
        int grey = inkwell.apply(red).getPixel(1, 1);
        assertTrue(Math.abs(Color.red(grey) - Color.green(grey)) <= 1 && Math.abs(Color.green(grey) - Color.blue(grey)) <= 1);

        GPUImageFilter original = ImageFilterTools.createFilterForType(RuntimeEnvironment.getApplication(), ImageFilterTools.FilterType.BLEND_NORMAL);
        assertEquals(red.getPixel(1, 1), original.apply(red).getPixel(1, 1));
    }
}
