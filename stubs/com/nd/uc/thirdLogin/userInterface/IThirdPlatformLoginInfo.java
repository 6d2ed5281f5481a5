/*
 * Stand-in for the sign-in SDK's third-party login result (com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo).
 */
package com.nd.uc.thirdLogin.userInterface;

public interface IThirdPlatformLoginInfo {
}
