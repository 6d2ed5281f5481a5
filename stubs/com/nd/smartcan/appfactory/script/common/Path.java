/*
 * Stand-in for the host's path helper (com.nd.smartcan.appfactory.script.common.Path): the folder of a web
 * component's package: under "app_factory/<id>" in the app's assets, or in the app's files folder.
 */
package com.nd.smartcan.appfactory.script.common;

import android.content.Context;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.io.File;

public final class Path {

    private static final String ROOT = "app_factory";

    private Path() {
    }

    public static String getPath(Context context, LightComponent component) {
        String relative = ROOT + File.separator + component.getId();
        if (component.getLocation() == LightComponent.Location.ASSET) {
            return relative;
        }
        return new File(context.getFilesDir(), relative).getPath();
    }
}
