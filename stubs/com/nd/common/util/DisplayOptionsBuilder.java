/*
 * Stand-in for the maker's common library builder of image display options
 * (com.nd.common.util.DisplayOptionsBuilder), which can't be had: universal-image-loader options as
 * com.nd.common.image.ImageOptionsHelper makes them, with the pictures shown while loading and on failure.
 */
package com.nd.common.util;

import android.content.Context;

import com.nd.common.image.ImageOptionsHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class DisplayOptionsBuilder {

    private final DisplayImageOptions.Builder mBuilder;

    private DisplayOptionsBuilder(Context context) {
        mBuilder = ImageOptionsHelper.createBuilder(context);
    }

    public static DisplayOptionsBuilder from(Context context) {
        return new DisplayOptionsBuilder(context);
    }

    /** The drawable shown while the picture loads (and for an empty address). */
    public DisplayOptionsBuilder loadingImage(int resId) {
        mBuilder.showImageOnLoading(resId).showImageForEmptyUri(resId);
        return this;
    }

    /** The drawable shown when the picture can't be loaded. */
    public DisplayOptionsBuilder errorImage(int resId) {
        mBuilder.showImageOnFail(resId);
        return this;
    }

    public DisplayImageOptions build() {
        return mBuilder.build();
    }
}
