/*
 * Holds the APM settings: server host, app id, user id, sync flag, debug flag, block threshold and
 * DNS resolver. Instances are normally made through the nested Builder, whose build() fills blank
 * fields with defaults before the private constructor copies every builder field across. The
 * deprecated no-arg constructor leaves all fields unset except the 5000 block threshold, so
 * isEmpty() reports such a config as incorrect.
 */
package com.nd.apm;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.apm.collect.IApmDns;
import com.nd.sdp.imapp.fix.Hack;

import java.util.UUID;

/**
 * Pluto Apm Config 类
 **/
@Keep
public class PlutoApmConfig {


    private String serverHost;
    private String appID;
    private String uid;
    private boolean isMobileSync;
    private boolean debug;
    private int blockThreshold = 5000;
    private IApmDns dns = null;

    @Deprecated
    public PlutoApmConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PlutoApmConfig(Builder builder) {
        uid = builder.uid;
        serverHost = builder.serverHost;
        appID = builder.appID;
        isMobileSync = builder.isMobileSync;
        blockThreshold = builder.blockThreshold;
        debug = builder.debug;
        dns = builder.dns;
    }

    public String getServerHost() {
        return serverHost;
    }

    /**
     * @return 品台应用id (各数据产品）
     */
    public String getAppID() {
        return appID;
    }

    /**
     * @return 用户标签
     */
    public String getUid() {
        // A null or empty uid comes back as an empty string, so callers never get null here.
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    /**
     * @return 是否是同步执行的设置
     */
    public boolean isMobileSync() {
        return isMobileSync;
    }

    /**
     * @return 是否DEBUG设置
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * @return DNS解析器
     */
    public IApmDns getDns() {
        return dns;
    }

    @JsonIgnoreProperties
    public boolean isEmpty() {
        // Only a missing server host makes a config empty; blank uid or app id don't count.
        // Builder-made configs always have a host, since build() supplies one.
        boolean result = TextUtils.isEmpty(serverHost);
        if (result) MafLog.log("PlutoApmConfig is incorrect");
        return result;
    }

    public int getBlockThreshold() {
        return blockThreshold;
    }

    public static class Builder {
        private String uid;
        private String serverHost;
        private String appID;
        private boolean isMobileSync = false;
        private boolean debug = false;
        /**
         * Same default as the outer field, so an unset threshold is 5000 whichever way the config
         * is made.
         */
        private int blockThreshold = 5000;
        private IApmDns dns;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder uid(String mUid) {
            uid = mUid;
            return this;
        }

        public Builder server(String mServerHost) {
            serverHost = mServerHost;
            return this;
        }

        public Builder appid(String mAppID) {
            appID = mAppID;
            return this;
        }

        public Builder isMobileSync(boolean mIsMobileSync) {
            isMobileSync = mIsMobileSync;
            return this;
        }

        /**
         * 设置block超时阈值时间
         */
        public Builder blockThreshold(int mBlockThreshold) {
            blockThreshold = mBlockThreshold;
            return this;
        }

        /**
         * Unlike the other setters, setDebug and dns return nothing and can't be chained; call
         * them on the builder before build().
         */
        public void setDebug(boolean mDebug) {
            debug = mDebug;
        }

        public void dns(IApmDns iApmDns) {
            dns = iApmDns;
        }

        /**
         * Defaults apply only to blank fields: a missing host gets the built-in collector URL, a
         * missing uid a fresh random UUID, and a missing app id an empty string. Example: two
         * calls of new Builder().build() yield two different uids.
         */
        public PlutoApmConfig build() {
            if (TextUtils.isEmpty(serverHost)) {
                server("https://report-collector.example/v1");
            }
            if (TextUtils.isEmpty(uid)) {
                uid = String.valueOf(UUID.randomUUID());
            }
            if (TextUtils.isEmpty(appID)) {
                appID = "";
            }
            return new PlutoApmConfig(this);
        }
    }

}
