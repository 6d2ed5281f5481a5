/*
 * Stand-in for the share SDK's account store of one platform (cn.sharesdk.framework.PlatformDb), which
 * can't be had. No account is ever authorised here, so the store stays empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    /** The account value under the key (e.g. "nickname"), or null: no account is authorised here. */
    public String get(String key) {
        return null;
    }
}
