/*
 * Holds the server's answer to an update check: latest version number and name, a download url,
 * update notes, a holiday year, a minimum supported version and a force-update flag. Each field
 * reads from the JSON key named by its @FieldAlias, and @JsonRoot on the class names mSource. The
 * class has getters only, with no setters.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.JsonRoot;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@JsonRoot(name = "mSource")
@Keep
public class VersionInfo implements Serializable {

    /**
     * 最新版本的版本号
     */
    @FieldAlias(name = "iServerVer")
    private int mServerVersion;

    @FieldAlias(name = "sVerCode")
    private String mServerVersionName;

    /**
     * 最新版本的apk下载地址
     */
    @FieldAlias(name = "sDownUrl")
    private String mDownloadUrl;

    /**
     * 升级信息
     */
    @FieldAlias(name = "sUpdateInfo")
    private String mUpdateInfo;

    /**
     * 当前假期年份
     */
    @FieldAlias(name = "iHolidayVer")
    private int mYear;

    /**
     * 最小支持版本
     */
    @FieldAlias(name = "lMinVer")
    private int mMinVersion;

    /**
     * 1表示强制升级
     */

    @FieldAlias(name = "bUpdate")
    private int mUpdate;

    private String mSource = null;

    public VersionInfo() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getServerVersion() {
        return mServerVersion;
    }

    public String getServerVersionName() {
        return mServerVersionName;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUpdateInfo() {
        return mUpdateInfo;
    }

    public String getSource() {
        return mSource;
    }

    public int getYear() {
        return mYear;
    }

    public int getMinVersion() {
        return mMinVersion;
    }

    /**
     * 是否强制升级
     */
    private static final int FORCE_UPDATE = 1;

    /**
     * Only the exact value 1 forces an update; 0 or any other value, such as 2, does not.
     */
    public boolean isForceUpdate() {
        return mUpdate == FORCE_UPDATE;
    }

    @Override
    public String toString() {
        return "VersionInfo{" +
                "mServerVersion='" + mServerVersion + '\'' +
                ", mServerVersionName='" + mServerVersionName + '\'' +
                ", mDownloadUrl='" + mDownloadUrl + '\'' +
                ", mUpdateInfo='" + mUpdateInfo + '\'' +
                ", mYear=" + mYear +
                ", mMinVersion=" + mMinVersion +
                ", mUpdate=" + mUpdate +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VersionInfo that = (VersionInfo) o;

        // Two infos match when version number, version name and holiday year agree; the url,
        // notes, minimum version and force flag are not compared.
        return mServerVersion == that.mServerVersion && mServerVersionName.equals(that
                .mServerVersionName) && mYear == that.mYear;
    }
}
