/*
 * Keeps a token deadline in PreferenceStore and logs in again by token once the deadline has
 * passed.
 */
package com.Fendavel.Widget;

import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModuleImpl;
import com.Fendavel.util2.PreferenceStore;

import java.util.Random;

public class TokenRefreshManager {
    private long tokenDeadline;
    private PreferenceStore prefs = PreferenceStore.getInstance();
    private static volatile TokenRefreshManager instance;

    private TokenRefreshManager() {
        tokenDeadline = prefs.getLong("token_deadline");
    }

    public static TokenRefreshManager getInstance() {
        if (instance == null) {
            synchronized (TokenRefreshManager.class) {
                if (instance == null) {
                    instance = new TokenRefreshManager();
                }
            }
        }

        return instance;
    }

    /**
     * Needs a login, a set deadline (0 means none) and the current time at or past it. The
     * deadline is not moved here, so this keeps returning true until resetTokenDeadline is called.
     */
    public boolean refreshTokenIfExpired() {
        boolean refreshToken = false;

        if (ModuleProvider.getAccountModule().isLogined() && tokenDeadline != 0 && System.currentTimeMillis() >= tokenDeadline) {
            ((AccountModuleImpl) ModuleProvider.getAccountModule()).loginByToken();
            refreshToken = true;
        }

        return refreshToken;
    }

    public void resetTokenDeadline() {
        Random rand = new Random();
        // The deadline is 1440 to 2880 minutes ahead, that is 24 to 48 hours; the largest product,
        // 2880 * 60 * 1000 = 172,800,000, still fits in an int before widening.
        tokenDeadline = System.currentTimeMillis() + (1440 + rand.nextInt(1441)) * 60 * 1000;

        prefs.putLong("token_deadline", tokenDeadline);
    }
}
