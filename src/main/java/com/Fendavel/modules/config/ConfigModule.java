/*
 * Configuration contract, bound to ConfigModuleImpl through ModuleBinding. It extends
 * AccountChangeListener so account switches reach it, and it gives callers account settings, the
 * preference store, version info and a version-change stream.
 */
package com.Fendavel.modules.config;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Fendavel.Entity.AccountConfig;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.modules.AccountChangeListener;
import com.Fendavel.modules.ModuleBinding;
import com.Fendavel.util2.PreferenceStore;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;

/**
 * 配置管理
 */
@Keep
@ModuleBinding(implementation = ConfigModuleImpl.class)
public interface ConfigModule extends AccountChangeListener {
    @NonNull
    AccountConfig getAccountConfig();

    PreferenceStore getConfigManager();

    enum ConfigSource {
        LOCAL,
        SERVER;

        ConfigSource() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Nullable because with LOCAL, or when a server fetch is skipped or fails, only the cached
     * value comes back, and there may be none.
     */
    @Nullable
    VersionInfo getServerConfig(ConfigSource source);

    Observable<Void> getVersionChangedObservable();
}
