/*
 * Stand-in for the sign-in SDK's third-party login parameters (com.nd.uc.thirdLogin.userInterface.IThirdLoginParam).
 */
package com.nd.uc.thirdLogin.userInterface;

public interface IThirdLoginParam {

    /** The platform to log in with, e.g. "nd99". */
    String getPlatformType();

    String getAppKey();

    void setAppKey(String appKey);

    String getAppSecret();

    void setAppSecret(String appSecret);

    String getRedirectURL();

    void setRedirectURL(String redirectURL);
}
