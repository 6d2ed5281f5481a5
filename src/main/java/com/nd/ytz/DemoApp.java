/*
 * Application entry point that initializes the shared module manager, and with it the image
 * loader, when the process starts.
 */
package com.nd.ytz;

import android.app.Application;

public class DemoApp extends Application {

    
    @Override
    public void onCreate() {
        super.onCreate();
        InfoModuleManager.getInstance().init(this);
    }

}
