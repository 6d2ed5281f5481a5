/*
 * Stand-in for the share SDK's action callback (cn.sharesdk.framework.PlatformActionListener), which
 * can't be had: how a platform answers an authorize, share or user-info action.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
