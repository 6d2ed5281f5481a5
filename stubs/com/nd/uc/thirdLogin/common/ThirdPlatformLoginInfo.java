/*
 * Stand-in for the sign-in SDK's third-party login result (com.nd.uc.thirdLogin.common.ThirdPlatformLoginInfo):
 * the platform's user id, access token and when the token runs out, made by its LoginInfoBuilder. Nothing in
 * this program reads them back, so they are not kept.
 */
package com.nd.uc.thirdLogin.common;

import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;

public class ThirdPlatformLoginInfo implements IThirdPlatformLoginInfo {

    private ThirdPlatformLoginInfo() {
    }

    public static class LoginInfoBuilder {

        public LoginInfoBuilder setUserID(String userId) {
            return this;
        }

        public LoginInfoBuilder setAccessToken(String accessToken) {
            return this;
        }

        /** Time (ms since 1970) the token runs out. */
        public LoginInfoBuilder setInvalidTime(long invalidTime) {
            return this;
        }

        public ThirdPlatformLoginInfo build() {
            return new ThirdPlatformLoginInfo();
        }
    }
}
