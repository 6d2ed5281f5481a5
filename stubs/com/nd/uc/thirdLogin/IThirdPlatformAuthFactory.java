/*
 * Stand-in for the sign-in SDK's per-platform login factory (com.nd.uc.thirdLogin.IThirdPlatformAuthFactory).
 */
package com.nd.uc.thirdLogin;

import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;

public interface IThirdPlatformAuthFactory {

    IThirdPlatformAuthBase getThirdLoginHandler(IThirdLoginParam param) throws ErrorParamException;

    /** Drawable id of the platform's logo. */
    int getLogoId();

    /** String id of the platform's name. */
    int getTextId();

    String getPlatform();
}
