package org.pelrinia.android.module.push.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.pelrinia.android.Base.XFullActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.cache.ACache;

/**
 * Crops the photo that EditPhotoActivity left in the cache under "EditPhotoCrop": the user picks an
 * aspect (original, 1:1, 3:4, 4:3, 16:9), the largest centred part of the photo at that aspect is
 * kept, and on "done" it is written back under the same key with RESULT_OK.
 */
public class CropActivity extends XFullActivity {
    static final String KEY = "EditPhotoCrop";
    private static final float[] ASPECTS = {0f, 1f, 3f / 4f, 4f / 3f, 16f / 9f};

    private ACache aCache;
    private Bitmap source;
    private Bitmap cropped;
    private ImageView preview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        aCache = ACache.get(this);
        byte[] bytes = aCache.getAsBinary(KEY);
        source = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (source == null) {
            finish();
            return;
        }
        preview = findViewById(R.id.crop_preview);
        int[] ids = {R.id.crop_original, R.id.crop_1_1, R.id.crop_3_4, R.id.crop_4_3, R.id.crop_16_9};
        for (int i = 0; i < ids.length; i++) {
            final float aspect = ASPECTS[i];
            findViewById(ids[i]).setOnClickListener(v -> showCrop(aspect));
        }
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> done());
        showCrop(0f);
    }

    private void showCrop(float aspect) {
        cropped = crop(source, aspect);
        preview.setImageBitmap(cropped);
    }

    /** The largest centred part of source whose width over height is aspect (0: all of it). */
    static Bitmap crop(Bitmap source, float aspect) {
        int w = source.getWidth(), h = source.getHeight();
        if (aspect <= 0) {
            return source;
        }
        int cw = w, ch = Math.round(w / aspect);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * aspect);
        }
        return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private void done() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        aCache.put(KEY, out.toByteArray(), 86400);
        setResult(RESULT_OK);
        finish();
    }
}
