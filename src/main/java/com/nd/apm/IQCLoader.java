/*
 * Declares the lifecycle a monitoring plugin loader implements: create with a bridge, recycle,
 * destroy, report its type, upload.
 */
package com.nd.apm;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

/**
 * 插件loader
 */
public interface IQCLoader {
    void onCreate(Context context, ILoaderBridge bridge);

    void onRecycle(Context context);

    void onDestroy(Context context);

    QCType getType();

    void onUpload(Context context, Strategy strategy);
}
