/*
 * Keeps the ad configuration in step with the server through a version string kept in preferences.
 * Each get sends the stored version. A reply whose version differs is saved locally and its
 * version is stored. A matching reply makes the getter load the saved copy instead, and when no
 * saved copy exists it resets the version to "0" and asks the server once more.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.ads.AdConfig;
import com.Fendavel.modules.data.localRequest.version.VersionListRequest;
import com.Fendavel.util2.PreferenceStore;
import com.nd.sdp.imapp.fix.Hack;

public class AdSenseVersionGetter extends DataGetter<AdConfig> {
    private PreferenceStore settings;
    private String adSenseVersion;

    public AdSenseVersionGetter(){
        settings = PreferenceStore.getInstance();
        adSenseVersion = settings.getStringOr("adSenseVer","0");
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private boolean updateAdVersion(AdConfig result){
        // New data means a non-null reply whose version differs from the one sent; for example,
        // stored "3" and reply "3" give false.
        boolean hasNewData = result != null && !adSenseVersion.equals(result.getAdVersion());

        if(hasNewData) {
            saveOrUpdate(result);
            String resultVersion = result.getAdVersion();
            if(!"null".equals(resultVersion))
                settings.putString("adSenseVer", resultVersion);
        }
        return hasNewData;
    }

    private AdConfig loadAdSense() {
        AdConfig result = null;
        try {
            result = (AdConfig) getDataFromLocal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(result == null){
            adSenseVersion = "0";
            result = (AdConfig) getDataFromSever();
            updateAdVersion(result);
        }
        return result;
    }

    AdConfig requestAdSense() {
        VersionListRequest param = new VersionListRequest(adSenseVersion);
        return mHttpModule.post(param, AdConfig.class);
    }

    public AdConfig fetchAdSense() {
        // Sets the storage key first because updateAdVersion may save before any local load has
        // set it.
        mLocalData.setCustomInfo(getCustomInfo());
        AdConfig result = (AdConfig) getDataFromSever();
        boolean hasNewData = updateAdVersion(result);
        return hasNewData ? result : loadAdSense();
    }

    @Override
    String getCustomInfo() {
        return "";
    }

    @Override
    AdConfig doRequest() {
        return requestAdSense();
    }

    @Override
    public AdConfig get() {
        return fetchAdSense();
    }
}
