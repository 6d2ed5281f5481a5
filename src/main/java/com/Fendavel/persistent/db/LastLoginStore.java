/*
 * Keeps the last login session as JSON in PreferenceStore under "LAST_LOGIN".
 */
package com.Fendavel.persistent.db;

import android.support.annotation.NonNull;

import com.Fendavel.account.TouristSession;
import com.Fendavel.account.UserSession;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.util.StringUtils2;
import com.Fendavel.util2.PreferenceStore;

public class LastLoginStore {

    /**
     *  获取上次登录的信息
     * @return session
     */
    @NonNull
    public static UserSession getLastLogin() {
        PreferenceStore store = PreferenceStore.getInstance();
        String info = store.getString("LAST_LOGIN");
        UserSession session = null;
        if(!StringUtils2.isEmpty(info)) {
            session = JsonUtils.fromJson(UserSession.class, info);
        }
        // An empty entry or a parse that yields null both fall back to a TouristSession, so
        // callers always get a session.
        if (session == null) {
            session = new TouristSession();
        }
        return session;
    }

    /**
     * 保存上次登录的信息
     * @param session session
     */
    public static void saveLastLogin(@NonNull UserSession session) {
        // Overwrites any previous entry with the whole session serialized by JsonUtils.
        PreferenceStore.getInstance().putString("LAST_LOGIN", JsonUtils.toJson(session));
    }

}
