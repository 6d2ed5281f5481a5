/*
 * Stand-in for the sign-in SDK's third-party user details (com.nd.uc.thirdLogin.userInterface.IThirdPlatformUserInfo).
 */
package com.nd.uc.thirdLogin.userInterface;

public interface IThirdPlatformUserInfo {
}
