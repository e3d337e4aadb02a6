package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.cache.ACache;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.push.Activity.CropActivity;
import org.pelrinia.android.module.push.Activity.EditPhotoActivity;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5's photo editing, as the publish screen opens it on the picked pictures: cropping, and a picture it can't crop. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    /** The editor on one picture of this size, as PublishActivity opens it. */
    private static Activity edit(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        UploadImage image = new UploadImage();
        image.setSrc(file.getPath());
        image.setWidth(width);
        image.setHeight(height);
        image.setImgtype(1);
        List<UploadImage> picked = new ArrayList<>();
        picked.add(image);
        return HomeTestSupport.start(EditPhotoActivity.class, new Intent().putExtra("paths", (Serializable) picked));
    }

    @Test
    public void cropKeepsTheCentredSquare() throws IOException {
        Activity editor = edit(400, 200);
        HomeTestSupport.click(editor, R.id.edit_type_crop);
        Activity crop = AppHost.follow(editor);
        assertEquals(CropActivity.class, crop.getClass());
        HomeTestSupport.click(crop, R.id.crop_1_1);
        HomeTestSupport.click(crop, R.id.crop_done);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        byte[] cropped = ACache.get(RuntimeEnvironment.getApplication()).getAsBinary("EditPhotoCrop");
        Bitmap result = BitmapFactory.decodeByteArray(cropped, 0, cropped.length);
        assertEquals(200, result.getWidth());
        assertEquals(200, result.getHeight());
    }

    @Test
    public void aLongPictureIsNotCropped() throws IOException {
        Activity editor = edit(200, 2000);
        HomeTestSupport.click(editor, R.id.edit_type_crop);

        assertEquals("当前图片暂不支持编辑", HomeTestSupport.lastToast());
        assertNull(AppHost.follow(editor));
    }
}
