/*
 * Stand-in for the maker's crash-collection SDK (com.nd.crashcollection.lib.CrashInfo), which is not
 * to be had: one stored crash, a row of CrashDatabase, with the values UploadCrashInfoService puts
 * into its report.
 */
package com.nd.crashcollection.lib;

public class CrashInfo {

    /** Row id in CrashDatabase; the upload server acknowledges crashes by this id. */
    private long id;
    /** Build.VERSION.SDK_INT of the device. */
    private int androidSdk;
    /** Build.VERSION.RELEASE of the device. */
    private String androidRelease;
    /** The default locale when the crash happened, e.g. "zh_CN". */
    private String language;
    /** The app's versionName. */
    private String appVersion;
    /** Type name of the active network when the crash happened ("WIFI", "MOBILE"), "NONE" without one. */
    private String networkType;
    /** Class name of the uncaught exception. */
    private String crashType;
    /** The crashing thread's name followed by the full stack trace. */
    private String crashInfo;
    /** System.currentTimeMillis() of the crash. */
    private long crashTime;
    /** Hex MD5 of the stack trace, so the server can group equal crashes; null when it could not be made. */
    private String crashStackMd5;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAndroidSdk() {
        return androidSdk;
    }

    public void setAndroidSdk(int androidSdk) {
        this.androidSdk = androidSdk;
    }

    public String getAndroidRelease() {
        return androidRelease;
    }

    public void setAndroidRelease(String androidRelease) {
        this.androidRelease = androidRelease;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getCrashType() {
        return crashType;
    }

    public void setCrashType(String crashType) {
        this.crashType = crashType;
    }

    public String getCrashInfo() {
        return crashInfo;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }

    public String getCrashStackMd5() {
        return crashStackMd5;
    }

    public void setCrashStackMd5(String crashStackMd5) {
        this.crashStackMd5 = crashStackMd5;
    }
}
