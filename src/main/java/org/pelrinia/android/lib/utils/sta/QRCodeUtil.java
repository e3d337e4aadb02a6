/*
 * Encodes a string into a QR code with ZXing's QRCodeWriter, using UTF-8, low error correction and
 * no margin. It copies the bit matrix into an ARGB bitmap of black and white pixels. Both
 * createQRImage overloads run the same encoding. When an icon is given, they pass the result to
 * addLogo, which draws the icon centered at a fifth of the code's width. One overload returns the
 * bitmap. The other writes it as a JPEG file and reports success.
 */
package org.pelrinia.android.lib.utils.sta;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * @param url     二维码中的内容
     * @param savePath 二维码保存路径
     * @param icon LOGO
     * @return 二维码生成成功与否
     */
    public static boolean createQRImage(String url, int QR_WIDTH, int QR_HEIGHT, Bitmap icon, String savePath) {
        // Returns false for null or empty input, an encoding or I/O failure, or a failed logo
        // composite. Otherwise it returns the result of JPEG compression at quality 100 into
        // savePath.
        Bitmap qrBitmap;
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return false;
            }
            //设置二维码参数
            Map<EncodeHintType, Object> hst = new HashMap<>();
            //设置编码字符集
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置QR二维码的纠错级别（H为最高级别）具体级别信息
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            //设置QR二维码边距,值越小，生成的二维码外围的空白区域就越小，甚至组成二维码的图像会衔接到最边缘
            hst.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            // Holds one int per pixel in row-major order at index y * QR_WIDTH + x, so a 200x200
            // code needs 40,000 entries. Set bits become opaque black and clear bits opaque white.
            int[] colors = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y))
                        colors[y * QR_WIDTH + x] = 0xff000000;
                    else
                        colors[y * QR_WIDTH + x] = 0xffffffff;
                }
            }
            //使用得到的int数组创建bitmap对象
            qrBitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            // The stride equals the width because colors has no padding between rows.
            qrBitmap.setPixels(colors, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            if (icon != null) {
                qrBitmap = addLogo(qrBitmap, icon);
            }

            // Catches the null that addLogo returns when its drawing fails.
            if (qrBitmap == null) return false;
            // try-with-resources closes the stream even if compress throws. A path that can't be
            // opened raises FileNotFoundException, which the IOException branch below catches.
            try (FileOutputStream out = new FileOutputStream(savePath)) {
                return qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();

            return  false;
        }

    }
    
    /**
     * Encodes the same way as the file-writing overload but returns the bitmap. It returns null on
     * empty input or a WriterException, and also when logo compositing fails.
     */
    public static Bitmap createQRImage(String url, int QR_WIDTH, int QR_HEIGHT, Bitmap icon) {
        Bitmap qrBitmap;
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            //设置二维码参数
            Map<EncodeHintType, Object> hst = new HashMap<>();
            //设置编码字符集
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置QR二维码的纠错级别（H为最高级别）具体级别信息
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            //设置QR二维码边距,值越小，生成的二维码外围的空白区域就越小，甚至组成二维码的图像会衔接到最边缘
            hst.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            int[] colors = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y))
                        colors[y * QR_WIDTH + x] = 0xff000000;
                    else
                        colors[y * QR_WIDTH + x] = 0xffffffff;
                }
            }
            //使用得到的int数组创建bitmap对象
            qrBitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(colors, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            if (icon != null) {
                qrBitmap = addLogo(qrBitmap, icon);
            }
            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    //添加icon
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap icon) {
        if (qrBitmap == null) return null;

        if (icon == null) return qrBitmap;

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = icon.getWidth();
        int logoHeight = icon.getHeight();
        // A zero-size code has nothing to draw on, so the result is null. A zero-size logo would
        // make the scale factor infinite, so the code comes back unchanged.
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) return null;

        if (logoWidth == 0 || logoHeight == 0) return qrBitmap;

        //logo大小为二维码的1/5
        float scaleFactor = qrBitmapWidth * 1.0F / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the center and then drawing the logo at its unscaled centered position
            // keeps it centered after scaling. For example, a 500 px code with a 250 px logo gives
            // scale 0.4, so the logo shows 100 px wide in the middle. Only the width sets the
            // factor, which is applied to both axes to keep the logo's aspect ratio.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(icon, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns null instead of a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

}
