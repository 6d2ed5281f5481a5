/*
 * Stand-in for the sign-in SDK's third-party login callback (com.nd.uc.thirdLogin.userInterface.
 * IThirdPlatformLoginListener). type: 1 login, 2 logout.
 */
package com.nd.uc.thirdLogin.userInterface;

public interface IThirdPlatformLoginListener {

    void onSuccess(IThirdPlatformLoginInfo loginInfo, int type, IThirdLoginParam param);

    void onCancel(int type, IThirdLoginParam param);
}
