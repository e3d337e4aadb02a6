// Stand-in for cc.shinichi.library's WatermarkSettings: makes a watermark image of an icon with
// a text beside it, for the app to draw onto saved pictures.
package cc.shinichi.library.tool.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WatermarkSettings {
    private static WatermarkSettings instance;
    private final float density;

    private WatermarkSettings(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized WatermarkSettings getmInstance(Context context) {
        if (instance == null) {
            instance = new WatermarkSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** The icon with the text to its right, white with a dark shadow, on a clear background. */
    public Bitmap createWatermark(Bitmap icon, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12 * density, icon.getHeight() * 0.6f));
        paint.setShadowLayer(2 * density, 0, 0, Color.DKGRAY);
        float gap = 4 * density;
        int width = (int) (icon.getWidth() + gap + paint.measureText(text) + gap);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) Math.max(icon.getHeight(), fm.bottom - fm.top);
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(icon, 0, (height - icon.getHeight()) / 2f, null);
        canvas.drawText(text, icon.getWidth() + gap, (height - fm.bottom - fm.top) / 2f, paint);
        return out;
    }
}
