/*
 * Stand-in for the share SDK's account store of one platform (cn.sharesdk.framework.PlatformDb), which
 * can't be had. No account is ever authorised here, so the store stays empty.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> mValues = new HashMap<>();

    /** The account value under the key (e.g. "nickname"), or null. */
    public String get(String key) {
        synchronized (mValues) {
            return mValues.get(key);
        }
    }

    void clear() {
        synchronized (mValues) {
            mValues.clear();
        }
    }
}
