/*
 * Stand-in for the share SDK's hook into its authorisation page (cn.sharesdk.framework.authorize
 * .AuthorizeAdapter), which can't be had. The SDK shows that page for a platform being authorised; no
 * platform can be authorised here, so the page never opens and the hook is never created by the SDK.
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;

public class AuthorizeAdapter {

    private Activity mActivity;
    private String mPlatformName;

    /** The authorisation page's activity. */
    public Activity getActivity() {
        return mActivity;
    }

    /** The name of the platform being authorised. */
    public String getPlatformName() {
        return mPlatformName;
    }

    /** Asks the page not to show the SDK's logo (this stand-in shows no logo). */
    public void hideShareSDKLogo() {
    }
}
