/*
 * Maps screen classes to ad ids, finds the configured ad for a screen, and reports whether that
 * screen's ad was closed within the last day.
 */
package com.Fendavel.modules.AdSense;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Fendavel.Entity.ads.AdConfig;
import com.Fendavel.UI.MlGroupView;
import com.Fendavel.UI.NameGroupView;
import com.Fendavel.UI.PeopleMainEx;
import com.Fendavel.UI.ZjGroupView;
import com.Fendavel.UI.palm.PalmFaceGroupActivity;
import com.Fendavel.UI.stars.StarsGroupView;
import com.Fendavel.util2.PreferenceStore;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

public class AdSenseHelper {
    /**
     * A screen without an entry here gets no ad: the failed unboxing in findAdItem is caught and
     * null is returned.
     */
    private static final Map<Class, Integer> classToAdId = new HashMap<Class, Integer>();
    static {
        classToAdId.put(PeopleMainEx.class, 1);
        classToAdId.put(MlGroupView.class, 2);
        classToAdId.put(ZjGroupView.class, 3);
        classToAdId.put(NameGroupView.class, 4);
        classToAdId.put(PalmFaceGroupActivity.class, 5);
        classToAdId.put(StarsGroupView.class, 6);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Nullable
    public static AdConfig.AdItem findAdItem(@NonNull AdConfig adConfig, @NonNull Class classId) {
        try {
            int adId = classToAdId.get(classId);
            // Returns the first item whose adId parses to the screen's id; a non-numeric adId also
            // ends in the catch and returns null.
            for (AdConfig.AdItem adItem : adConfig.getItems()) {
                if (adId == Integer.valueOf(adItem.getAdId())) {
                    return adItem;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isShownRecently(@NonNull Class classId) {
        PreferenceStore ps = PreferenceStore.getInstance();
        // The timestamp is stored under the class's simple name when the close button is pressed.
        // Closing 23 hours ago gives 82,800,000 ms, which is within the 86,400,000 ms window, so
        // the result is true.
        long lastTime = ps.getLong(classId.getSimpleName());
        long now = System.currentTimeMillis();
        // 一天
        return now - lastTime <= 1000 * 60 * 60 * 24;
    }
}
