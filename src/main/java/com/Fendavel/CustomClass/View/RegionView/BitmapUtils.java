/*
 * Reads a drawable resource's pixel size without decoding its pixels, and builds scaled bitmaps
 * that fit requested bounds while keeping the aspect ratio. getScaledBitmap asks getResourceSize
 * for the original size, multiplies both sides by the rate, and passes the result to
 * decodeScaledBitmap, which decodes the full bitmap and resizes it to fit inside that box.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public class BitmapUtils {

    public static int getResourceWidth(@NonNull Context context, int resDrawable) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource returns no bitmap and only fills outWidth
        // and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resDrawable, options);
        return options.outWidth;
    }

    @Nullable
    public static Bitmap getScaledBitmap(@NonNull Context context, int resDrawable, float scaleRate) {
        // A zero id or a negative rate gives null, while a rate of exactly 0 is replaced by 0.5
        // after a warning.
        if (resDrawable == 0 || scaleRate < 0) {
            return null;
        }
        if (scaleRate == 0f) {
            Log.w("BitmapUtils", "the image's scale rate you input is 0");
            scaleRate = 0.5f;
        }

        int[] oSize = new int[2];
        getResourceSize(context, resDrawable, oSize);
        // For example, a 400x300 resource at rate 0.5 requests 200x150. The int casts truncate, so
        // a tiny rate can give 0, and decodeScaledBitmap then returns null.
        return decodeScaledBitmap(context.getResources(), resDrawable, (int) (oSize[0] * scaleRate), (int) (oSize[1] * scaleRate));
    }

    @Nullable
    public static Bitmap decodeScaledBitmap(@NonNull Resources res, int resDrawable, int reqWidth, int reqHeight) {
        if (resDrawable <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return null;
        }

        int newWidth;
        int newHeight;

        Bitmap drawable = BitmapFactory.decodeResource(res, resDrawable);
        int oHeight = drawable.getHeight();
        int oWidth = drawable.getWidth();

        final float widthRate = (reqWidth * 1.0f) / oWidth;
        final float heightRate = (reqHeight * 1.0f) / oHeight;

        // The smaller of the two rates is applied to both sides, so the result fits inside the
        // requested box. For example, 400x200 into 100x100 gives widthRate 0.25 and heightRate
        // 0.5, so the result is 100x50.
        if (heightRate > widthRate) {    //using one side to scale another
            newHeight = (int) (oHeight * widthRate);
            newWidth = reqWidth;
        } else {
            newWidth = (int) (oWidth * heightRate);
            newHeight = reqHeight;
        }

        return Bitmap.createScaledBitmap(drawable, newWidth, newHeight, true);
    }

    public static void getResourceSize(@NonNull Context context, int resDrawable, @NonNull int[] oSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resDrawable, options);
        // The caller's array must hold at least two elements: width goes in index 0 and height in
        // index 1.
        oSize[0] = options.outWidth;
        oSize[1] = options.outHeight;
    }
}
