/*
 * Records the SDK version in persistent storage and reports a version event whenever the stored
 * value differs from Constant.SDK_VER.
 */
package com.nd.cloudatlas.utils;

import com.nd.cloudatlas.CloudAtlasImpl;
import com.nd.cloudatlas.persist.IPersist;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

public class VersionUpdater {

    public VersionUpdater() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 如果当前版本跟已保存的版本不一样，会有埋点并保存当前版本；没有已保存的版本时先重置数据。
     *
     * @param persist 数据持久化对象
     */
    public static void updateIfNeeded(IPersist persist) {
        String dataVer = persist.querySdkVersion();
        if (!Constant.SDK_VER.equals(dataVer)) {
            // A null stored version means none was saved before, so stored data is reset first; a
            // different non-null version keeps its data.
            if (dataVer == null) {
                persist.reset();
            }
            Map<String, String> map = new HashMap<>();
            map.put(Constant.EVENT_ID_CA_SDK_VERSION, Constant.SDK_VER);
            CloudAtlasImpl.onEvent(Constant.EVENT_ID_CA_SDK_VERSION, map);
            // Saving after the event means the next call finds matching versions and does nothing,
            // so the event fires once per version change.
            persist.saveSdkVersion(Constant.SDK_VER);
        }
    }
}
