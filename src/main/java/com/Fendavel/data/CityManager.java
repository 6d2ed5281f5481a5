package com.Fendavel.data;

import android.graphics.Bitmap;
import android.view.View;

import com.Fendavel.util.CommonUtils;

/**
 * The older version's city and user data manager.
 */
public class CityManager {

    /** A picture of the view as it is drawn now (its drawing cache), or null. */
    public static Bitmap getViewBitmap(View view) {
        return CommonUtils.captureView(view);
    }
}
