/*
 * Renders text as a QR code bitmap with the ZXing QRCodeWriter, drawing modules in a chosen colour
 * on a white background. encodeQrWithLogo first calls encodeQr and then, only if that succeeds,
 * passes the result to overlayWithBackground. That step draws the code onto a new bitmap and puts
 * a scaled-down logo, on a white rounded box, at its centre.
 */
package com.Fendavel.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QrCodeEncoder {
    @SuppressWarnings("FieldCanBeLocal")
    private static final ErrorCorrectionLevel defaultErrorLevel = ErrorCorrectionLevel.H;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 生成一张尺寸为 width x height，颜色为color的二维码
     *
     * @param content    二维码中保存的内容
     * @param width      二维码的宽度
     * @param height     二维码的高度
     * @param color      二维码的前景色
     * @param errorLevel 二维码的纠错水平
     * @return 符合要求的二维码
     */
    @Nullable
    public static Bitmap encodeQr(String content, int width, int height, int color,
                                  @Nullable ErrorCorrectionLevel errorLevel) {

        // A null level falls back to H, the highest correction level. This also applies when
        // encodeQrWithLogo passes null through.
        if (errorLevel == null) {
            errorLevel = defaultErrorLevel;
        }

        Bitmap bitmap = null;

        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // 设置编码字符集
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Keeps the quiet zone around the code to one module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        // 设置QR二维码的纠错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, errorLevel);
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major ARGB buffer: pixel at row i, column j sits at i * width + j. For example,
            // width 200, row 3, column 5 gives index 605.
            int[] pixels = new int[width * height];

            /**
             * 行扫描生成像素点, 前景为color, 背景为白色
             */
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes (x, y), so the column j comes first and the row i
                    // second.
                    if (matrix.get(j, i)) {
                        pixels[i * width + j] = color;
                    } else {
                        // Opaque white for modules that are not set.
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            /**
             * 生成二维码图片
             */
            Bitmap bitmap2 = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            return bitmap2;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException, so callers get null.
        return bitmap;
    }

    /**
     * 生成一张带有小logo的二维码
     *
     * @param content    二维码中保存的内容
     * @param bitmap     二维码的中心的图片
     * @param width      二维码的宽度
     * @param height     二维码的高度
     * @param color      二维码的前景色
     * @param errorLevel 二维码的纠错水平
     * @return 带有LOGO的二维码
     */
    @Nullable
    public static Bitmap encodeQrWithLogo(String content, int width, int height, Bitmap bitmap, int color,
                                          @Nullable ErrorCorrectionLevel errorLevel) {
        Bitmap result = null;

        // Encoding failure leaves result null and the logo is never drawn. A null logo bitmap
        // fails with NullPointerException inside overlayWithBackground.
        Bitmap qrBitmap = encodeQr(content, width, height, color, errorLevel);
        if (qrBitmap != null) {
            // 在二维码中心叠加logo
            result = overlayWithBackground(qrBitmap, bitmap);
        }
        return result;
    }

    /**
     * 将较小的图片缩放后叠加到背景图中心, 并在其下方绘制白色底框
     *
     * @param backgroundBitmap 背景图
     * @param foregroundBitmap 相对与背景图比较小的图片
     * @return 叠加后的新图片
     */
    private static Bitmap overlayWithBackground(Bitmap backgroundBitmap, Bitmap foregroundBitmap) {

        int bgWidth = backgroundBitmap.getWidth();
        int bgHeight = backgroundBitmap.getHeight();
        int fgWidth = foregroundBitmap.getWidth();
        int fgHeight = foregroundBitmap.getHeight();

        // The result is a fresh bitmap the size of the background, so neither input is drawn on.
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newmap);

        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        // Saves the unscaled state so that restore undoes the scale applied below.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // Scale divisor doubles until the logo fits within a quarter of the background on each
        // side.
        float s = 1;

        // 找到适合的缩放比例
        while (fgWidth / s > bgWidth / 4 || fgHeight / s > bgHeight / 4) {
            // Example: background 400, logo 300, limit 400 / 4 = 100. 300 > 100 gives s = 2, 150 >
            // 100 gives s = 4, then 75 fits, so the logo is drawn at a quarter of its size.
            s = s * 2;
        }

        // Scaling about the background centre keeps anything drawn centred in unscaled coordinates
        // still centred. In the 400/300 example the logo spans 50 to 350 before scaling and 162.5
        // to 237.5 after.
        canvas.scale(1 / s, 1 / s, bgWidth / 2, bgHeight / 2);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // The 8-unit padding and 24-unit corner radius are also scaled, so with s = 4 they show as
        // 2 and 6 pixels. Rounded corners are drawn on API 21 and above; older versions get a
        // plain rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(
                    (bgWidth - fgWidth) / 2 - 8,
                    (bgHeight - fgHeight) / 2 - 8,
                    (bgWidth - fgWidth) / 2 + fgWidth + 8,
                    (bgHeight - fgHeight) / 2 + fgHeight + 8,
                    24, 24, paint);
        } else {
            canvas.drawRect((bgWidth - fgWidth) / 2 - 8,
                    (bgHeight - fgHeight) / 2 - 8,
                    (bgWidth - fgWidth) / 2 + fgWidth + 8,
                    (bgHeight - fgHeight) / 2 + fgHeight + 8,
                    paint);
        }
        canvas.drawBitmap(foregroundBitmap, (bgWidth - fgWidth) / 2, (bgHeight - fgHeight) / 2, null);
        // Pops the scale so the canvas is back to its saved state before the bitmap is returned.
        canvas.restore();
        return newmap;
    }
}
