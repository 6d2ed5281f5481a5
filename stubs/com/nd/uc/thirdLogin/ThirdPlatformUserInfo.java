/*
 * Stand-in for the sign-in SDK's third-party user details (com.nd.uc.thirdLogin.ThirdPlatformUserInfo),
 * made by its UserInfoBuilder.
 */
package com.nd.uc.thirdLogin;

import com.nd.uc.thirdLogin.userInterface.IThirdPlatformUserInfo;

public class ThirdPlatformUserInfo implements IThirdPlatformUserInfo {

    private ThirdPlatformUserInfo() {
    }

    public static class UserInfoBuilder {

        public ThirdPlatformUserInfo build() {
            return new ThirdPlatformUserInfo();
        }
    }
}
