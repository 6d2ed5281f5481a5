/*
 * Stand-in for the maker's share library screenshot helper (com.nd.android.snsshare.ScreenShotUtil),
 * which can't be had: a picture of an activity's window as it is drawn now.
 */
package com.nd.android.snsshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ScreenShotUtil {

    private static final ScreenShotUtil INSTANCE = new ScreenShotUtil();

    private ScreenShotUtil() {
    }

    public static ScreenShotUtil getInstance() {
        return INSTANCE;
    }

    /** A copy of the window's picture, or null when it has none (not laid out yet) or memory runs out. */
    public static Bitmap takeScreenShot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.RGB_565);
            decor.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
