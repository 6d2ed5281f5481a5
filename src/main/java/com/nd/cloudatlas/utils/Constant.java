/*
 * Holds shared constants for the event SDK: the field and event id used to report the SDK version,
 * the version string, and service hosts plus an upload service name, each read from the FORMAL
 * environment entry when the class loads.
 */
package com.nd.cloudatlas.utils;

import com.nd.cloudatlas.ENV_TYPE;
import com.nd.sdp.imapp.fix.Hack;

public class Constant {

    // 事件组件id字段名称
    public static final String COMPONENT_ID = "ComponentID";
    // sdk版本事件id
    public static final String EVENT_ID_CA_SDK_VERSION = "ca_sdk_version";
    // sdk版本号
    public static final String SDK_VER = "1.3.3.6";
    // 事件上传地址
    public static String HOST = ENV_TYPE.FORMAL.getHost();
    // 配置文件获取地址
    public static String CONFIG_HOST = ENV_TYPE.FORMAL.getConfigHost();

    // VTrack服务地址
    public static String sVTrackHost = ENV_TYPE.FORMAL.getVTrackHost();
    // Cs服务地址
    public static String sCsHost = ENV_TYPE.FORMAL.getCsHost();
    // 上传服务名称
    public static String sUploadServiceName = ENV_TYPE.FORMAL.getUploadServiceName();

    public Constant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
