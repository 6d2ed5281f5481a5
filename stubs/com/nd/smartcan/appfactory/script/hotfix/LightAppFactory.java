/*
 * Stand-in for the host's registry of light (web) components
 * (com.nd.smartcan.appfactory.script.hotfix.LightAppFactory): the web components installed where the host puts
 * them (see Path): "app_factory/<id>" in the app's files folder (DATA) or in its assets (ASSET).
 */
package com.nd.smartcan.appfactory.script.hotfix;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

import java.io.File;
import java.io.IOException;

public final class LightAppFactory {

    private static final LightAppFactory INSTANCE = new LightAppFactory();

    private final LightComponentList mList = new LightComponentList();

    private LightAppFactory() {
    }

    public static LightAppFactory getInstance() {
        return INSTANCE;
    }

    public LightComponentList getLightComponentList() {
        return mList;
    }

    /** The installed web components, by id and kind. */
    public static final class LightComponentList {

        /** The installed component with this id (of any kind): in the files folder, else in the assets; else null. */
        public LightComponent getItem(String componentId, int type) {
            Context context = AppFactory.instance().getApplicationContext();
            LightComponent data = new LightComponent(componentId, LightComponent.Location.DATA);
            if (new File(Path.getPath(context, data)).isDirectory()) {
                return data;
            }
            LightComponent asset = new LightComponent(componentId, LightComponent.Location.ASSET);
            try {
                String[] files = context.getAssets().list(Path.getPath(context, asset));
                return files != null && files.length > 0 ? asset : null;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
