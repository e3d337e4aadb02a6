/*
 * Runs the photo editor under Robolectric on solid-colour JPEGs written to the app's cache
 * directory. The pictures are passed as a serializable list of UploadImage under the "paths"
 * extra, the same input the publish screen gives. edit and picked build that input, and shown
 * reads the top-left pixel of the first displayed picture. The tests compare that pixel before and
 * after a filter, after a round trip through CropActivity, and in the file handed back on submit.
 * The crop's result is delivered to the editor by hand with receiveResult, so that call has to
 * come after the crop's done click.
 */
package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.home.HomeTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;

/** Job 5's photo editing, as the publish screen opens it on the picked pictures: cropping (the chosen filter kept), the saved picture as shown, and a picture it can't crop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoEditTest {

    /** The editor on one picture of this size, as PublishActivity opens it. */
    private static Activity edit(int width, int height) throws IOException {
        // The list is cast to Serializable so the Serializable overload of putExtra is chosen.
        // ArrayList is serializable, so the whole list travels under "paths".
        List<UploadImage> picked = new ArrayList<>();
        // Every call writes to the same file name, picked.jpg, so each test gets exactly one
        // picture file.
        picked.add(picked("picked.jpg", width, height));
        return HomeTestSupport.start(EditPhotoActivity.class, new Intent().putExtra("paths", (Serializable) picked));
    }

    /** A picture of this size saved under this name, as the publish screen hands it to the editor. */
    private static UploadImage picked(String name, int width, int height) throws IOException {
        // One colour fills the whole bitmap, so any single pixel stands for the picture. JPEG
        // quality 100 keeps the colour close to the one set.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 170, 80));
        // The Robolectric application's cache directory, where the editor can read the file by its
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Width and height are set from the requested size, not read back from the file.
        UploadImage image = new UploadImage();
        image.setSrc(file.getPath());
        image.setWidth(width);
        image.setHeight(height);
        image.setImgtype(1);
        return image;
    }

    /** A pixel of the picture as the editor shows it. */
    private static int shown(Activity editor) {
        // The picture is the first child of the edit_photo_img container. The on-screen check
        // makes a hidden picture fail here instead of still giving a pixel.
        ImageView picture = (ImageView) ((ViewGroup) editor.findViewById(R.id.edit_photo_img)).getChildAt(0);
        assertTrue(AppHost.onScreen(picture));
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void cropKeepsTheCentredSquareAndTheChosenFilterAndTheSavedPictureIsTheOneShown() throws IOException {
        // A 400 by 200 picture is 2:1, so its shown height must be half its width, and a centred
        // 1:1 crop keeps the shorter side: 200 by 200.
        Activity editor = edit(400, 200);
        int plain = shown(editor);
        // the picture fills the editor's width, at its own proportions
        View picture = editor.findViewById(R.id.edit_photo_img);
        assertEquals(editor.findViewById(R.id.edit_photo_viewpager).getWidth(), picture.getWidth());
        assertEquals(picture.getWidth() / 2, picture.getHeight());
        HomeTestSupport.click(editor, R.id.edit_type_filter);
        RecyclerView filters = editor.findViewById(R.id.edit_photo_filter_recycerview);
        // The view at adapter position 3 being on screen shows that more than one filter fits in
        // the visible row.
        assertTrue(AppHost.onScreen(filters.findViewHolderForAdapterPosition(3).itemView)); // several to a row
        // Choosing the filter at position 1 must change the shown pixel. plain and filtered are
        // compared next.
        tap(filters.findViewHolderForAdapterPosition(1).itemView);
        int filtered = shown(editor);
        assertNotEquals(plain, filtered);

        HomeTestSupport.click(editor, R.id.edit_type_crop);
        // Peeking leaves the intent queued so AppHost.follow can still start the crop. asked is
        // kept so receiveResult can answer that same request.
        Intent asked = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Activity crop = AppHost.follow(editor);
        assertEquals(CropActivity.class, crop.getClass());
        // Choosing 1:1 and then done makes the crop finish with its result.
        HomeTestSupport.click(crop, R.id.crop_1_1);
        HomeTestSupport.click(crop, R.id.crop_done);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The test reads the crop from the "EditPhotoCrop" ACache entry. Decoding it checks the
        // square's side is min(400, 200) = 200.
        byte[] cropped = ACache.get(RuntimeEnvironment.getApplication()).getAsBinary("EditPhotoCrop");
        Bitmap result = BitmapFactory.decodeByteArray(cropped, 0, cropped.length);
        assertEquals(200, result.getWidth());
        assertEquals(200, result.getHeight());
        // Robolectric does not pass results between activities on its own, so the crop's code and
        // intent are handed to the editor. settle then lets the editor redraw.
        shadowOf(editor).receiveResult(asked, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.settle();
        // The pixel still equals the filtered one, so the chosen filter survives the crop.
        assertEquals(filtered, shown(editor));

        // the saved picture, handed back to the publish screen, is the one shown: filtered once
        tap(editor.findViewById(R.id.edit_photo_submit));
        List<?> saved = (List<?>) shadowOf(editor).getResultIntent().getSerializableExtra("paths");
        int file = BitmapFactory.decodeFile(((UploadImage) saved.get(0)).getSrc()).getPixel(0, 0);
        // Each channel is compared within 3 so that JPEG rounding when the file is saved does not
        // fail the match.
        assertEquals(Color.green(filtered), Color.green(file), 3);
        assertEquals(Color.red(filtered), Color.red(file), 3);
        assertEquals(Color.blue(filtered), Color.blue(file), 3);
    }

    @Test
    public void aStickerOnTheFirstPictureLeavesTheSecondAsItWasPicked() throws IOException {
        // The two pictures have the same size but different names, so neither file overwrites the
        // other.
        List<UploadImage> picked = new ArrayList<>();
        picked.add(picked("desk.jpg", 300, 200));
        picked.add(picked("lamp.jpg", 300, 200));
        Activity editor = HomeTestSupport.start(EditPhotoActivity.class, new Intent().putExtra("paths", (Serializable) picked));
        HomeTestSupport.click(editor, R.id.edit_type_sticker);
        RecyclerView stickers = editor.findViewById(R.id.edit_photo_sticker_recycerview);
        // The sticker at position 0 is added while the first picture is the one shown.
        tap(stickers.findViewHolderForAdapterPosition(0).itemView);

        tap(editor.findViewById(R.id.edit_photo_submit));
        List<?> saved = (List<?>) shadowOf(editor).getResultIntent().getSerializableExtra("paths");
        // Both pictures come back, in the order they were picked.
        assertEquals(2, saved.size());
        // the first picture is drawn again with its sticker; the second, untouched, is handed back as picked
        assertNotEquals(picked.get(0).getSrc(), ((UploadImage) saved.get(0)).getSrc());
        assertEquals(picked.get(1).getSrc(), ((UploadImage) saved.get(1)).getSrc());
    }

    @Test
    public void aLongPictureIsNotCropped() throws IOException {
        // A 200 by 2000 picture is ten times taller than it is wide, and the editor refuses to
        // crop it.
        Activity editor = edit(200, 2000);
        HomeTestSupport.click(editor, R.id.edit_type_crop);

        assertEquals("当前图片暂不支持编辑", HomeTestSupport.lastToast());
        // No crop screen may have been started, so follow is expected to find nothing.
        assertNull(AppHost.follow(editor));
    }
}
