/*
 * Holds two cached values: the account configuration loaded from the user database and the version
 * info restored from the SERVER_CONFIG preference at construction. A SERVER request made while the
 * network is connected fetches fresh version info. Only if the fetched info differs from the cache
 * does it replace the cache, get persisted as JSON under the same key and trigger an emission on
 * the change subject. An account change reloads the account config and then runs that server
 * refresh synchronously on the calling thread.
 */
package com.Fendavel.modules.config;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.AccountConfig;
import com.Fendavel.Entity.LocalData;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.net.request.ApiException;
import com.Fendavel.modules.data.localRequest.versioninfo.VersionRequest;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.persistent.http.NetworkErrorException;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util2.PreferenceStore;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

@Keep
class ConfigModuleImpl implements ConfigModule {
    /**
     * Never left null by initAccountConfig, which substitutes an empty AccountConfig when the
     * database has none.
     */
    private AccountConfig mAccountConfig;
    /**
     * Null until a stored or fetched value exists; getServerConfig returns it as is.
     */
    private VersionInfo mVersionInfo;

    public ConfigModuleImpl() {
        String content = PreferenceStore.getInstance().getString("SERVER_CONFIG");
        mVersionInfo = JsonUtils.fromJson(VersionInfo.class, content);
        initAccountConfig();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Field initializers run before the constructor body, so the subject exists even though it is
     * declared below the constructor. A PublishSubject reaches only current subscribers, so anyone
     * subscribing after a change misses it.
     */
    private PublishSubject<Void> mVersionChangedSubject = PublishSubject.create();

    private VersionInfo getVersionInfo() {
        VersionRequest request = new VersionRequest();
        String result = ModuleProvider.getHttpModule().post(request, VersionInfo.class).getSource();
        if (result != null) {
            // The response is parsed as a list and only its first element is used.
            return (VersionInfo) JsonUtils.fromJsonList(VersionInfo.class, result).get(0);
        } else {
            return null;
        }
    }

    private void initAccountConfig() {
        LocalData<AccountConfig> localData = new LocalData<>(AccountConfig.class);
        mAccountConfig = ModuleProvider.getDbModule().getUserDb().loadLocalData(localData);
        if (mAccountConfig == null) {
            mAccountConfig = new AccountConfig();
        }
    }

    @NonNull
    @Override
    public AccountConfig getAccountConfig() {
        // Falls back to a fresh empty AccountConfig so the @NonNull contract holds.
        return mAccountConfig == null ? new AccountConfig() : mAccountConfig;
    }

    @Override
    public PreferenceStore getConfigManager() {
        return PreferenceStore.getInstance();
    }

    @Override
    public VersionInfo getServerConfig(ConfigSource source) {
        // LOCAL, or no network connection, skips the request and returns the cache.
        if (source == ConfigSource.SERVER && CommonUtils.isNetworkConnected(ComponentConfig.getAppContext())) {
            try {
                VersionInfo serverInfo = getVersionInfo();
                // An equal result changes nothing, so subscribers are notified only when the value
                // really differs.
                if (serverInfo != null && !serverInfo.equals(mVersionInfo)) {
                    mVersionInfo = serverInfo;
                    String content = JsonUtils.toJson(mVersionInfo);
                    PreferenceStore.getInstance().putString("SERVER_CONFIG", content);
                    // The cache and the store are updated before emitting, so a subscriber calling
                    // getServerConfig(LOCAL) already gets the new value.
                    mVersionChangedSubject.onNext(null);
                }
            } catch (ApiException e) {
                // Request errors are only logged; the previous cached value is returned below.
                e.printStackTrace();
            } catch (NetworkErrorException e) {
                e.printStackTrace();
            }
        }
        return mVersionInfo;
    }

    @Override
    public Observable<Void> getVersionChangedObservable() {
        // Emissions are delivered on the Android main thread, whatever thread triggered the fetch.
        return mVersionChangedSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onAccountChanged(String uid) {
        // The account config is reloaded from the user database first, then the server version is
        // refreshed within the same call.
        initAccountConfig();
        getServerConfig(ConfigSource.SERVER);
    }
}
