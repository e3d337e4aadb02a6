/*
 * Generates a picture check code with one shared instance. Each createBitmap call picks four
 * random characters and stores them as the current code. It then draws them on a 240 by 80 bitmap
 * with four random lines over them. getCode returns whatever the latest createBitmap stored, so
 * each new picture replaces the previous answer.
 */
package org.pelrinia.android.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A picture check code: createBitmap makes a new random four-character code and draws it with
 * some noise lines; getCode returns the code last drawn.
 */
public class IdentifyingCode {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 240;
    private static final int HEIGHT = 80;
    private static IdentifyingCode instance;
    private final Random random = new Random();
    private String code = "";

    public static synchronized IdentifyingCode getInstance() {
        if (instance == null) {
            instance = new IdentifyingCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            // Each character gets its own colour with every channel below 150, so it stays dark
            // against the light grey background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // The text is spaced across 200 px of width after a 20 px margin, so x is 20, 70, 120
            // and 170. A baseline at 56 px sits the 48 px text in the band.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * (WIDTH - 40) / 4f, HEIGHT * 0.7f, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            // Noise lines take any colour and join two random points inside the bitmap; they are
            // drawn after the text so they cross it.
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
