/*
 * Builds the parameter map for the app factory's social share menu and fires the event that
 * presents it.
 */
package com.Fendavel.modules.share;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public final class ShareHelper {

    public static void triggerShareMenu(@NonNull Activity activity, MapScriptable<String, Object> map) {
        AppFactory.instance().triggerEvent(activity, "event_socialshare_present_menu", map);
    }

    public static class ShareBuilder {
        MapScriptable<String, Object> params = new MapScriptable<>();

        /**
         * Every map starts with the app name as title and the fixed biz type.
         */
        public ShareBuilder(String appName) {
            params.put("shareTitle", appName);
            params.put("shareBizType", "com.nd.social.im");
            // Never runs; only keeps a reference to the hotfix Hack class
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public ShareBuilder setContent(String content) {
            // Empty content leaves the key out rather than storing an empty value; setImagePath
            // does the same for the path.
            if (!TextUtils.isEmpty(content))
                params.put("shareContent", content);
            return this;
        }

        public ShareBuilder setImagePath(String path) {
            if (!TextUtils.isEmpty(path))
                params.put("shareImgLocalPath", path);
            return this;
        }

        /**
         * Returns the builder's own map, not a copy, so later setter calls still change it.
         */
        public MapScriptable<String, Object> build() {
            return params;
        }
    }
}
