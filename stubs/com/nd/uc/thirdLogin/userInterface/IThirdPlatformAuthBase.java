/*
 * Stand-in for the sign-in SDK's per-platform login handler (com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase).
 */
package com.nd.uc.thirdLogin.userInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.uc.thirdLogin.common.ErrorParamException;

public interface IThirdPlatformAuthBase {

    IThirdPlatformLoginInfo getLoginInfo();

    IThirdPlatformUserInfo getUserInfoAfterAuth(Context context);

    void doLogout(Context context, IThirdPlatformLoginInfo loginInfo, IThirdPlatformLoginListener listener)
            throws ErrorParamException;

    int doLogoutSync(Context context, IThirdPlatformLoginInfo loginInfo);

    /** An intent the platform's app sent back to activity. */
    void handleIntent(Activity activity, IThirdLoginParam param);

    /** Starts the login; the result comes through authorizeCallBack, then the listener. */
    void doAuth(Activity activity, IThirdPlatformLoginListener listener) throws ErrorParamException;

    /** The onActivityResult arguments of the activity doAuth was given. */
    void authorizeCallBack(int requestCode, int resultCode, Intent data);

    void recycle();
}
