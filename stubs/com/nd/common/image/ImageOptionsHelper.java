/*
 * Stand-in for the maker's common library image options helper (com.nd.common.image.ImageOptionsHelper),
 * which can't be had: the library's usual display options of universal-image-loader (cached in memory
 * and on disk, RGB 565), for the caller to finish.
 */
package com.nd.common.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ImageOptionsHelper {

    private ImageOptionsHelper() {
    }

    public static DisplayImageOptions.Builder createBuilder(Context context) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
    }
}
