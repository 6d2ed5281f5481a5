/*
 * ShareSDK authorisation-page adapter that hides the ShareSDK logo. For SinaWeibo and TencentWeibo
 * it places itself in front of the platform's existing action listener. Each callback restores the
 * saved listener and forwards to it. A cancel or error for any action other than 1 reaches the
 * saved listener as onComplete with action 1 and null results.
 */
package com.nd.ytz.snsshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import java.util.HashMap;

/** 统一授权页面 */
public class AuthUIdapter extends AuthorizeAdapter implements PlatformActionListener {
    /**
     * The listener that was set before interception; it may be null, in which case callbacks are
     * swallowed.
     */
    private PlatformActionListener backListener;

    private void interceptPlatformActionListener(String platFormName) {
        Platform platform = ShareSDK.getPlatform(getActivity(), platFormName);
        if (platform != null) {
            backListener = platform.getPlatformActionListener();
            // From here until a callback fires, results go to this adapter instead of the saved
            // listener.
            platform.setPlatformActionListener(this);
        }
    }

    public void onCreate() {

        hideShareSDKLogo();
        String pName = getPlatformName();
        if ("SinaWeibo".equals(pName) || "TencentWeibo".equals(pName)) {
            interceptPlatformActionListener(pName);
        }

    }

    @Override
    public void onCancel(Platform plat, int action) {
        // Restoring first makes later callbacks go straight to the original listener.
        plat.setPlatformActionListener(backListener);
        if (action == 1) {
            if (backListener != null)
                backListener.onCancel(plat, action);
        } else {
            // For example, onCancel with action 8 becomes backListener.onComplete(plat, 1, null).
            if (backListener != null)
                backListener.onComplete(plat, 1, null);
        }
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        plat.setPlatformActionListener(backListener);
        if (backListener != null)
            backListener.onComplete(plat, action, res);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // Same mapping as onCancel: action 1 forwards the error, while any other action is
        // reported as completing action 1.
        if (action == 1) {
            plat.setPlatformActionListener(backListener);
            if (backListener != null)
                backListener.onError(plat, action, t);
        } else {
            plat.setPlatformActionListener(backListener);
            if (backListener != null)
                backListener.onComplete(plat, 1, null);
        }
    }
}
