package com.Fendavel.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.Fendavel.dao.NotifyDao;
import com.Fendavel.util.CommonUtils;

/**
 * The older version's city and user data manager.
 */
public class CityManager {
    private static CityManager instance;
    private final NotifyDao userModule;
    private final CityDao cityDao;

    private CityManager(Context context) {
        userModule = new NotifyDao(context);
        cityDao = new CityDao(context);
    }

    public static synchronized CityManager getInstance(Context context) {
        if (instance == null) {
            instance = new CityManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The weather cities kept. */
    public CityDao getCityDao() {
        return cityDao;
    }

    /** The record of the notices sent. */
    public NotifyDao getUserModule() {
        return userModule;
    }

    /** A picture of the view as it is drawn now (its drawing cache), or null. */
    public static Bitmap getViewBitmap(View view) {
        return CommonUtils.captureView(view);
    }
}
