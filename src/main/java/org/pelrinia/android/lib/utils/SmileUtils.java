/*
 * Returns a Spannable in which every occurrence of each code in EmoticonUtil.emoticonData is
 * covered by an ImageSpan of a square picture 20 dp wide. For code i the picture is decoded from
 * the asset emoticon/emoji_i.png, falling back to the emoji_0 drawable. Codes are matched in array
 * order against the original, unchanged string.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import org.pelrinia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Shows emoji codes (EmoticonUtil) in text as their pictures: emoticon/emoji_i.png from the
 * assets, or the plain emoji picture where that asset is missing. Other text stays as it is.
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        String s = spannable.toString();
        // Converts 20 dp to pixels: on a density 3 screen that is 60 px, and every picture gets
        // these bounds.
        int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < EmoticonUtil.emoticonData.length; i++) {
            String code = EmoticonUtil.emoticonData[i];
            int from = s.indexOf(code);
            while (from >= 0) {
                // A fresh drawable is decoded for each occurrence, so each span holds its own
                // instance.
                Drawable drawable = emojiDrawable(context, i);
                // Null only when even the fallback drawable can't be loaded; the remaining
                // occurrences of this code then stay as text.
                if (drawable == null) {
                    break;
                }
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), from, from + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Continues after this match, so matches of one code never overlap.
                from = s.indexOf(code, from + code.length());
            }
        }
        return spannable;
    }

    private static Drawable emojiDrawable(Context context, int index) {
        // Locale.ROOT keeps the index in ASCII digits whatever the device language;
        // try-with-resources closes the stream on every path.
        try (InputStream in = context.getAssets().open(String.format(Locale.ROOT, "emoticon/emoji_%d.png", index))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data that isn't an image; that case falls through to the
            // fallback, like a missing asset.
            if (bitmap != null) {
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        } catch (IOException e) {
            // no such asset: the plain picture below
        }
        return ContextCompat.getDrawable(context, R.drawable.emoji_0);
    }
}
